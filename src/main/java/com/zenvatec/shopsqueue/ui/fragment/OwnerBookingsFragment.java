/*
 * Shop owner screen showing the booking queue of one shop and a menu badge for pending shopping
 * lists. A fragment-scoped ShopDetailsViewModel supplies shopWithBookings, whose loading, success
 * and error states onBookingsStateChanged routes to showLoading, showBookings or an error dialog.
 * An activity-scoped ShoppingListsViewModel supplies the lists that onPrepareOptionsMenu counts.
 * createBinding binds the refresh root and the called-user card, while onViewCreated binds the
 * list section into nextUsersBinding and only then starts observing; the cancel-all confirmation
 * returns through onActivityResult, which deletes all bookings of the shop.
 */
package com.zenvatec.shopsqueue.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiCall;
import app.ui.binding.ButtonRowBinding;
import app.ui.binding.GroupCardBinding;
import app.ui.binding.RefreshBinding;
import app.ui.events.Resource;
import app.location.util.MapUtils;
import app.api.model.ShopWithBookings;
import app.nav.args.BaseBindingFragment;
import app.ui.bookings.BaseListAdapter;
import app.ui.bookings.BookingListAdapter;
import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.ErrorDialogFragment;
import app.viewmodel.ShoppingListsViewModel;
import app.viewmodel.ShopDetailsViewModel;
import app.viewmodel.ViewModelFactory;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.zenvatec.shopsqueue.R;
import com.zenvatec.shopsqueue.ShopsQueueApplication;
import com.zenvatec.shopsqueue.api.dto.Booking;
import com.zenvatec.shopsqueue.api.dto.ShoppingList;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class OwnerBookingsFragment extends BaseBindingFragment<RefreshBinding> {
    /**
     * Request code given to ConfirmDialogFragment for cancel-all and matched in onActivityResult;
     * results carrying any other code are ignored there.
     */
    private static final int YES_NO_DIALOG_CODE = 1;

    public ViewModelFactory viewModelFactory;
    /**
     * Created in onCreate with this fragment as owner, so it survives configuration changes but
     * belongs to this fragment's own ViewModel store.
     */
    public ShopDetailsViewModel ownerViewModel;
    /**
     * Assigned in onActivityCreated from the activity's store; onPrepareOptionsMenu dereferences
     * it, so it must be set before the menu is prepared.
     */
    public ShoppingListsViewModel shoppingListsViewModel;
    /**
     * Bound in onViewCreated rather than in createBinding; null until then, and showBookings and
     * showLoading both dereference it.
     */
    public ButtonRowBinding nextUsersBinding;

    @Override
    public RefreshBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.owner_fragment, container, false);
        // Every required view must be present, else the missing one is reported
        int missingId = R.id.ownerCallNextUser;
        // missingId tracks the outer lookups and cardMissingId those inside the card, so each
        // failure message names the first view not found, resolved through the view that was
        // searched.
        ExtendedFloatingActionButton callNextUser = view.findViewById(R.id.ownerCallNextUser);
        if (callNextUser != null) {
            missingId = R.id.ownerCurrentCalledUser;
            View currentCalledUser = view.findViewById(R.id.ownerCurrentCalledUser);
            if (currentCalledUser != null) {
                // Views of the included card are looked up inside the card
                int cardMissingId = R.id.ownerLatestUserCalled;
                Group latestUserCalled = currentCalledUser.findViewById(R.id.ownerLatestUserCalled);
                if (latestUserCalled != null) {
                    cardMissingId = R.id.ownerLatestUserCalledName;
                    TextView latestUserCalledName = currentCalledUser.findViewById(R.id.ownerLatestUserCalledName);
                    if (latestUserCalledName != null) {
                        cardMissingId = R.id.ownerLatestUserCalledTitle;
                        TextView latestUserCalledTitle = currentCalledUser.findViewById(R.id.ownerLatestUserCalledTitle);
                        if (latestUserCalledTitle != null) {
                            cardMissingId = R.id.ownerNoLatestUserMessage;
                            TextView noLatestUserMessage = currentCalledUser.findViewById(R.id.ownerNoLatestUserMessage);
                            if (noLatestUserMessage != null) {
                                // The card binding is built as soon as its four views are found,
                                // before the remaining outer lookups; the card root is cast to
                                // ConstraintLayout.
                                GroupCardBinding includedCard = new GroupCardBinding((ConstraintLayout) currentCalledUser,
                                        latestUserCalled, latestUserCalledName, latestUserCalledTitle, noLatestUserMessage);
                                missingId = R.id.ownerLayoutGroup;
                                Group layoutGroup = view.findViewById(R.id.ownerLayoutGroup);
                                if (layoutGroup != null) {
                                    // The inflated root itself is the SwipeRefreshLayout and is
                                    // passed twice, as the binding root and as its refresh field.
                                    SwipeRefreshLayout refresh = (SwipeRefreshLayout) view;
                                    missingId = R.id.ownerShopError;
                                    TextView shopError = view.findViewById(R.id.ownerShopError);
                                    if (shopError != null) {
                                        return new RefreshBinding(refresh, callNextUser, includedCard, layoutGroup,
                                                refresh, shopError);
                                    }
                                }
                                String resourceName = view.getResources().getResourceName(missingId);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                        }
                    }
                }
                String resourceName = currentCalledUser.getResources().getResourceName(cardMissingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        shoppingListsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(ShoppingListsViewModel.class);
        // Loading is started before observing; because the ViewModel belongs to the activity,
        // lists already loaded are replayed to the new observer at once.
        shoppingListsViewModel.loadShoppingLists();
        shoppingListsViewModel.getShoppingLists().observe(getViewLifecycleOwner(), this::onListsLoaded);
    }

    public void onListsLoaded(Resource<List<ShoppingList>> res) {
        // The menu is rebuilt after every list load, empty or not, so onPrepareOptionsMenu recounts
        // the badge.
        if (res.success)
            requireActivity().invalidateOptionsMenu();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == YES_NO_DIALOG_CODE && resultCode == Activity.RESULT_OK) {
            // Yes clicked
            // The loading state is emitted before the request, so the screen shows progress right
            // away. Success and failure are handed to the ViewModel through the call's callback
            // lists.
            ownerViewModel.shopWithBookings.postLoading();
            // The shop id comes from the ViewModel's current shop; success is routed to
            // reloadBookings and failure to onBookingsError.
            ApiCall<Void> call = ownerViewModel.queueRepository.deleteBookingsByShop(ownerViewModel.shop.getId());
            call.successListeners.add(ownerViewModel::reloadBookings);
            call.errorListeners.add(ownerViewModel::onBookingsError);
        }
    }

    /**
     * Receives ownerViewModel.shopWithBookings. On failure the refresh spinner stops, and a dialog opens only
     * if the Resource is not yet handled.
     */
    public void onBookingsStateChanged(Resource<ShopWithBookings> res) {
        if (res.loading) {
            showLoading();
        } else if (res.success) {
            // A success Resource must carry data; requireNonNull throws NullPointerException
            // otherwise instead of passing null into showBookings.
            showBookings(Objects.requireNonNull(res.data));
        } else {
            binding.refresh.setRefreshing(false);
            if (!res.handled) {
                ErrorDialogFragment.create(requireContext(), res.error)
                        .show(getParentFragmentManager(), null);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModelFactory = ShopsQueueApplication.appComponent
                .viewModelFactory();
        ownerViewModel = new ViewModelProvider(this, viewModelFactory)
                .get(ShopDetailsViewModel.class);
        // Without this, the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not
        // called.
        setHasOptionsMenu(true);
    }

    public final void showBookings(ShopWithBookings shopWithBookings) {
        // Layout view: make FAB and Refresh enabled and show data
        binding.ownerCallNextUser.setEnabled(true);
        // Stops the spinner that showLoading started.
        binding.refresh.setRefreshing(false);

        // Update shop name
        requireActivity().setTitle(shopWithBookings.shop.getName());

        // The first booking is the user shown on the card and the rest form the list: for bookings
        // [A, B, C] the card shows A and the list gets [B, C]; a single booking leaves the list
        // empty; with none, first stays null and both empty messages show.
        Booking first = null;
        List<Booking> nextUsers = Collections.emptyList();
        if (shopWithBookings.bookings.size() != 0) {
            first = shopWithBookings.bookings.get(0);
            // subList is a view backed by the bookings list rather than a copy, so the adapter
            // receives elements of that same list.
            nextUsers = shopWithBookings.bookings.subList(1, shopWithBookings.bookings.size());
        }

        // INVISIBLE keeps the called-user group's space in the card while the empty message shows,
        // whereas GONE on the message in the other branch releases its space.
        if (first == null) {
            // Show empty message
            binding.ownerCurrentCalledUser.ownerLatestUserCalled.setVisibility(View.INVISIBLE);
            binding.ownerCurrentCalledUser.ownerNoLatestUserMessage.setVisibility(View.VISIBLE);
        } else {
            // Show the first user
            binding.ownerCurrentCalledUser.ownerLatestUserCalled.setVisibility(View.VISIBLE);
            binding.ownerCurrentCalledUser.ownerNoLatestUserMessage.setVisibility(View.GONE);
            binding.ownerCurrentCalledUser.ownerLatestUserCalledName.setText(first.getUser().getName());
        }

        if (nextUsers.isEmpty()) {
            // No more users: show the empty message
            nextUsersBinding.ownerNextUsersEmpty.setVisibility(View.VISIBLE);
        } else {
            nextUsersBinding.ownerNextUsersEmpty.setVisibility(View.GONE);
        }

        // The adapter is set in onViewCreated before observing starts, so requireNonNull holds as
        // long as that order stays; the cast requires it to be a BookingListAdapter.
        BaseListAdapter listAdapter = (BookingListAdapter) nextUsersBinding.ownerNextUsers.getAdapter();
        Objects.requireNonNull(listAdapter)
                .submitList(nextUsers);
    }

    public final void showLoading() {
        // Disables the call-next button and hides the error text and empty message while loading;
        // showBookings enables the button again.
        binding.refresh.setRefreshing(true);
        binding.ownerCallNextUser.setEnabled(false);
        binding.ownerShopError.setVisibility(View.GONE);
        nextUsersBinding.ownerNextUsersEmpty.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Returns true for the two handled items; false lets other handlers process any other
        // item.
        switch (item.getItemId()) {
            case R.id.ownerProducts:
                MapUtils.navigateWithArgs(this, new ActionOnlyNavDirections(R.id.action_ownerBookingsFragment_to_ownerProductsFragment));
                return true;
            case R.id.ownerShoppingLists:
                MapUtils.navigateWithArgs(this, new ActionOnlyNavDirections(R.id.action_ownerBookingsFragment_to_ownerOrdersFragment));
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // The orders item uses a custom action view, so its icon and title are copied by hand onto
        // the ImageView inside that view.
        MenuItem ordersItem = menu.findItem(R.id.ownerShoppingLists);
        ImageView icon = ordersItem.getActionView().findViewById(R.id.menuItemIcon);
        icon.setImageDrawable(ordersItem.getIcon());
        icon.setContentDescription(ordersItem.getTitle());

        TextView badge = ordersItem.getActionView().findViewById(R.id.menuItemBadge);
        Resource<List<ShoppingList>> listResource = shoppingListsViewModel.getShoppingLists().getValue();
        if (listResource != null && listResource.data != null) {
            // Counts lists that are not ready: with three lists of which two are not ready the
            // badge reads 2; when all are ready, or no data has arrived yet, the badge is hidden.
            int badgeCount = 0;
            for (ShoppingList list : listResource.data)
                if (!list.isReady())
                    badgeCount++;

            if (badgeCount != 0) {
                badge.setVisibility(View.VISIBLE);
                badge.setText(String.valueOf(badgeCount));
            } else {
                badge.setVisibility(View.GONE);
            }
        } else {
            badge.setVisibility(View.GONE);
        }

        // Taps on an action view do not reach onOptionsItemSelected by themselves, so this
        // listener forwards them there.
        ordersItem.getActionView().setOnClickListener(it -> onOptionsItemSelected(ordersItem));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Bind the list section of the layout, failing on any missing view
        int missingId = R.id.ownerCancelAll;
        MaterialButton cancelAll = view.findViewById(R.id.ownerCancelAll);
        if (cancelAll != null) {
            missingId = R.id.ownerNextUsers;
            RecyclerView nextUsers = view.findViewById(R.id.ownerNextUsers);
            if (nextUsers != null) {
                missingId = R.id.ownerNextUsersEmpty;
                TextView nextUsersEmpty = view.findViewById(R.id.ownerNextUsersEmpty);
                if (nextUsersEmpty != null) {
                    missingId = R.id.ownerNextUsersTitle;
                    TextView nextUsersTitle = view.findViewById(R.id.ownerNextUsersTitle);
                    if (nextUsersTitle != null) {
                        // nextUsersBinding uses the fragment root as its root view.
                        nextUsersBinding = new ButtonRowBinding(view, cancelAll, nextUsers, nextUsersEmpty, nextUsersTitle);
                        binding.ownerCallNextUser.setOnClickListener(v -> ownerViewModel.callNextUser());
                        // Pull-to-refresh calls loadBookings on the fragment's ViewModel.
                        binding.refresh.setOnRefreshListener(() -> ownerViewModel.loadBookings());
                        nextUsersBinding.ownerNextUsers.setAdapter(new BookingListAdapter());
                        // The dialog reports back through onActivityResult with
                        // YES_NO_DIALOG_CODE, where only RESULT_OK deletes the bookings.
                        nextUsersBinding.ownerCancelAll.setOnClickListener(v -> ConfirmDialogFragment.show(
                                this, YES_NO_DIALOG_CODE, getString(R.string.owner_cancel_all_message)
                        ));

                        // Observed last, because showBookings needs nextUsersBinding and its adapter to
                        // exist.
                        ownerViewModel.shopWithBookings.observe(getViewLifecycleOwner(), this::onBookingsStateChanged);
                        return;
                    }
                }
            }
        }
        // Reached only when one of the list-section views was not found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Both menu resources are inflated into the same Menu, so onPrepareOptionsMenu can find
        // ownerShoppingLists and onOptionsItemSelected receives items from either.
        inflater.inflate(R.menu.owner_fragment_menu, menu);
        inflater.inflate(R.menu.owner_orders_fragment_menu, menu);
    }
}
