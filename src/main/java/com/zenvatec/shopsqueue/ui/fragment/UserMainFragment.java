/*
 * Drives the user's home screen: a map of nearby shops, a search box, a bottom sheet with details
 * of one picked shop and a second sheet listing the user's bookings and orders. A HomeViewModel
 * held for the fragment's lifetime fetches data; this fragment observes its bookings and
 * nearbyShops resources and turns each new value into marker, sheet and list updates. The flow
 * starts when the device location arrives: it is stored on the view model and triggers the first
 * shop load, and later searches, resets and distances all read that stored location. Cancellations
 * go through a confirm dialog whose result returns via onActivityResult with request code 2 for
 * bookings or 3 for orders.
 */
package com.zenvatec.shopsqueue.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.recyclerview.widget.RecyclerView;

import app.location.util.MapUtils;
import app.api.ApiCall;
import app.ui.binding.CheckoutFormBinding;
import app.ui.binding.ActionBarBinding;
import app.ui.binding.PanelBinding;
import app.api.model.ApiException;
import app.api.model.Identifiable;
import app.ui.listeners.MapBinder;
import app.ui.bookings.UserBookingListAdapter;
import app.nav.args.BaseBindingFragment;
import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.ErrorDialogFragment;
import app.ui.callbacks.BackPressCallback;
import app.ui.events.Resource;
import app.viewmodel.HomeViewModel;
import app.viewmodel.ViewModelFactory;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.zenvatec.shopsqueue.R;
import com.zenvatec.shopsqueue.ShopsQueueApplication;
import com.zenvatec.shopsqueue.api.dto.BookingWithCount;
import com.zenvatec.shopsqueue.api.dto.Shop;
import com.zenvatec.shopsqueue.api.dto.ShopResult;
import com.zenvatec.shopsqueue.ui.MapboxHelper;

import java.net.HttpURLConnection;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;


/**
 * The two BottomSheetBehavior fields and mapHelper are only set in onViewCreated, so any method
 * that touches them must run after the view exists.
 */
public class UserMainFragment extends BaseBindingFragment<CheckoutFormBinding>
{
    public BottomSheetBehavior currentShopSheet, userBookingsSheet;
    public HomeViewModel viewModel;
    public ViewModelFactory viewModelFactory;
    public MapboxHelper mapHelper;

    // Shops must be zoomed and centered at the same time only once, after an API response
    public boolean mustFitShops = false;

    /**
     * Finds every required child view, walking the tree in nested steps, and wraps them in the
     * binding classes. Each lookup first stores its ID in missingId and any null result breaks out
     * of the labelled block to the throw below. For example, if userBookingsList is absent,
     * missingId holds R.id.userBookingsList and parent is bookingsView, so the error names that
     * resource. The casts assume the sheet roots are a ConstraintLayout and a LinearLayout and the
     * root is a CoordinatorLayout.
     */
    @NonNull
    @Override
    public CheckoutFormBinding createBinding(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup container) {
        View root = inflater.inflate(R.layout.user_fragment, container, false);

        // On a missing view, its parent gives the resources to name the missing ID
        View parent = root;
        int missingId;
        findViews:
        {
            missingId = R.id.currentShopBottomSheet;
            View currentShopView = root.findViewById(missingId);
            if (currentShopView == null)
                break findViews;

            // Children of the shop sheet are looked up inside that sheet, so parent switches to it
            // until the sheet is bound.
            parent = currentShopView;
            missingId = R.id.currentShopAddress;
            TextView shopAddress = currentShopView.findViewById(missingId);
            if (shopAddress == null)
                break findViews;
            missingId = R.id.currentShopBookButton;
            MaterialButton bookButton = currentShopView.findViewById(missingId);
            if (bookButton == null)
                break findViews;
            missingId = R.id.currentShopCancelButton;
            MaterialButton cancelButton = currentShopView.findViewById(missingId);
            if (cancelButton == null)
                break findViews;
            missingId = R.id.currentShopDistance;
            TextView shopDistance = currentShopView.findViewById(missingId);
            if (shopDistance == null)
                break findViews;
            missingId = R.id.currentShopName;
            TextView shopName = currentShopView.findViewById(missingId);
            if (shopName == null)
                break findViews;
            missingId = R.id.currentShopQueueCount;
            TextView queueCount = currentShopView.findViewById(missingId);
            if (queueCount == null)
                break findViews;
            missingId = R.id.shoppingButton;
            MaterialButton shoppingButton = currentShopView.findViewById(missingId);
            if (shoppingButton == null)
                break findViews;
            missingId = R.id.starButton;
            AppCompatImageButton starButton = currentShopView.findViewById(missingId);
            if (starButton == null)
                break findViews;
            ActionBarBinding currentShopBinding = new ActionBarBinding((ConstraintLayout) currentShopView,
                    shopName, bookButton, cancelButton, shopDistance, shopAddress, queueCount,
                    shoppingButton, starButton);

            // Back to the root for the search field and the bookings sheet itself.
            parent = root;
            missingId = R.id.shopSearchEditText;
            TextInputEditText searchInput = root.findViewById(missingId);
            if (searchInput == null)
                break findViews;
            missingId = R.id.shopSearchLayout;
            TextInputLayout searchLayout = root.findViewById(missingId);
            if (searchLayout == null)
                break findViews;
            missingId = R.id.userBookingsBottomSheet;
            View bookingsView = root.findViewById(missingId);
            if (bookingsView == null)
                break findViews;

            parent = bookingsView;
            missingId = R.id.userBookingsEmptyView;
            TextView emptyView = bookingsView.findViewById(missingId);
            if (emptyView == null)
                break findViews;
            missingId = R.id.userBookingsList;
            RecyclerView bookingsList = bookingsView.findViewById(missingId);
            if (bookingsList == null)
                break findViews;
            missingId = R.id.userBookingsLoading;
            ProgressBar bookingsLoading = bookingsView.findViewById(missingId);
            if (bookingsLoading == null)
                break findViews;
            PanelBinding panelBinding = new PanelBinding((LinearLayout) bookingsView,
                    emptyView, bookingsList, bookingsLoading);

            parent = root;
            missingId = R.id.userShopsMap;
            MapView map = root.findViewById(missingId);
            if (map == null)
                break findViews;

            return new CheckoutFormBinding((CoordinatorLayout) root, currentShopBinding,
                    searchInput, searchLayout, panelBinding, map);
        }
        // Reached only through a break; a full success returns from inside the block.
        throw new NullPointerException("Missing required view with ID: "
                .concat(parent.getResources().getResourceName(missingId)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled or failed result is ignored, including a declined location settings
        // prompt.
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            // Order cancellation confirmed
            case 3:
                if (data == null)
                    return;

                // The order id travels under the same "bookingId" key that onCancelBookingClicked
                // writes for both kinds of item; -1 means the extra is absent and nothing is
                // deleted.
                int shoppingListId = data.getIntExtra("bookingId", -1);
                if (shoppingListId != -1) {
                    // The bookings resource goes to loading before the call so the sheet shows its
                    // progress bar until a view model listener posts the outcome.
                    viewModel.bookings.postLoading();
                    ApiCall<Void> call = viewModel.shoppingListRepository.deleteShoppingList(shoppingListId);
                    call.successListeners.add(viewModel::onShoppingListDeleted);
                    call.errorListeners.add(viewModel::onShoppingListDeleteFailed);
                }
                break;

            // Booking cancellation confirmed
            case 2:
                if (data == null)
                    return;

                int bookingId = data.getIntExtra("bookingId", -1);
                if (bookingId != -1) {
                    viewModel.bookings.postLoading();
                    ApiCall<Void> call = viewModel.bookingRepository.deleteBooking(bookingId);
                    call.successListeners.add(viewModel::onBookingDeleted);
                    call.errorListeners.add(viewModel::onBookingDeleteFailed);
                }
                break;

            // After the user returns from location settings, the location is requested again; the
            // result lands in onLocationReceived.
            case MapUtils.REQUEST_LOCATION_SETTINGS:
                MapUtils.fetchLocation(this, this::onLocationReceived);
                break;
        }
    }

    /**
     * The star is toggled before the request, and the new selection decides the call: an
     * unselected star becomes selected and adds the shop, a selected one removes it. The shop
     * resource is marked loading while the change is sent, and the view model listeners handle
     * success or failure.
     */
    public void onFavouriteClicked(ShopResult shopResult, View button) {
        boolean shouldAdd = !button.isSelected();
        button.setSelected(shouldAdd);
        int shopId = shopResult.getId();
        viewModel.nearbyShops.postLoading();
        int userId = MapUtils.currentUser.getId();
        ApiCall<Void> call = shouldAdd
                ? viewModel.favouritesRepository.addShopToUserFavourites(userId, shopId)
                : viewModel.favouritesRepository.removeShopFromUserFavourites(userId, shopId);
        call.successListeners.add(viewModel::onFavouritesUpdated);
        call.errorListeners.add(viewModel::onFavouritesUpdateFailed);
    }

    /**
     * Loads shops around an arbitrary map point, which is the callback handed to MapBinder in
     * onViewCreated.
     */
    public void fetchShopsAt(LatLng point) {
        viewModel.loadShopsNearby(point.getLatitude(), point.getLongitude());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The factory comes from the application's component, and setHasOptionsMenu makes the
        // framework call onCreateOptionsMenu and onOptionsItemSelected.
        viewModelFactory = ShopsQueueApplication.appComponent.viewModelFactory();
        setHasOptionsMenu(true);

        // Passing the fragment as owner scopes the view model to this fragment, so it outlives
        // view recreation and keeps location, query and resources.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(HomeViewModel.class);
    }

    /**
     * A BookingWithCount is treated as a booking (request code 2); any other item as an order
     * (request code 3). Both put the id under "bookingId", which onActivityResult reads for either
     * code.
     */
    public void onCancelBookingClicked(MenuItem item, Identifiable booking) {
        if (booking instanceof BookingWithCount) {
            Bundle extras = new Bundle();
            extras.putInt("bookingId", booking.getId());
            ConfirmDialogFragment.showWithResult(this,
                    2,
                    getString(R.string.cancel_booking_confirm_message),
                    extras);
        } else {
            Bundle extras = new Bundle();
            extras.putInt("bookingId", booking.getId());
            ConfirmDialogFragment.showWithResult(this,
                    3,
                    getString(R.string.cancel_order_confirm_message),
                    extras);
        }
    }

    /**
     * Back presses are consumed in steps: a non-blank query is cleared first; otherwise, if either
     * sheet is expanded, the shop sheet is hidden and the list collapsed. Only when neither
     * applies does it return false so the press falls through.
     */
    public boolean onBackPressed(@Nullable Void aVoid) {
        String query = Objects.requireNonNull(binding.shopSearchEditText.getText()).toString().trim();
        if (query.length() > 0) {
            resetSearch();
            return true;
        }

        boolean currentShopVisible = currentShopSheet.getState() == BottomSheetBehavior.STATE_EXPANDED;
        boolean listVisible = userBookingsSheet.getState() == BottomSheetBehavior.STATE_EXPANDED;

        if (!(currentShopVisible || listVisible))
            return false;

        currentShopSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        userBookingsSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        return true;
    }

    /**
     * Returning false for other IME actions or an invalid name leaves the event unconsumed, so the
     * keyboard behaves as normal.
     */
    public boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH)
            return false;

        if (!MapUtils.validateName(binding.shopSearchLayout))
            return false;

        MapUtils.hideKeyboard(((EditText) v));

        String query = v.getText().toString().trim();
        // Old markers are cleared and mustFitShops is raised so the next successful result is
        // zoomed to fit; the search reuses the stored location with the new query.
        mapHelper.resetMarkers();
        mustFitShops = true;
        viewModel.updateLocation(viewModel.location.getLatitude(),
                viewModel.location.getLongitude(),
                query);
        return true;
    }

    /**
     * Maps a bookings resource to the sheet's views in three cases: loading shows only the
     * progress bar, an idle one that is not loading is treated as failed, and otherwise the data
     * is shown.
     */
    public final void updateBookingsState(Resource<List<Identifiable>> listResource) {
        UserBookingListAdapter adapter = (UserBookingListAdapter) binding.userBookingsBottomSheet.userBookingsList.getAdapter();
        // The adapter is set in onViewCreated before the observer is attached, so it is expected
        // here.
        Objects.requireNonNull(adapter);

        if (listResource.loading) {
            binding.userBookingsBottomSheet.userBookingsLoading.setVisibility(View.VISIBLE);
            binding.userBookingsBottomSheet.userBookingsList.setVisibility(View.GONE);
            binding.userBookingsBottomSheet.userBookingsEmptyView.setVisibility(View.GONE);
            return;
        }

        binding.userBookingsBottomSheet.userBookingsLoading.setVisibility(View.GONE);
        if (listResource.isIdle()) {
            // The handled flag makes each failed resource show one dialog, even when LiveData
            // redelivers the same value to a new observer after view recreation.
            if (!listResource.handled) {
                listResource.handled = true;
                ErrorDialogFragment fragment;
                // An HTTP 409 from the API gets a dedicated already-booked message; other errors
                // are turned into a dialog by ErrorDialogFragment.create.
                if (listResource.error instanceof ApiException
                        && ((ApiException) listResource.error).statusCode == HttpURLConnection.HTTP_CONFLICT)
                    fragment = ErrorDialogFragment.newInstance(getString(R.string.user_booking_already_present));
                else
                    fragment = ErrorDialogFragment.create(requireContext(), listResource.error);
                fragment.show(getChildFragmentManager(), null);
            }
            return;
        }

        List<Identifiable> data = Objects.requireNonNull(listResource.data);
        adapter.submitList(data);

        // Any successful load, empty or not, hides the shop sheet and expands the list.
        currentShopSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        userBookingsSheet.setState(BottomSheetBehavior.STATE_EXPANDED);

        // An empty list hides the list and shows the empty view instead.
        if (data.isEmpty()) {
            binding.userBookingsBottomSheet.userBookingsList.setVisibility(View.GONE);
            binding.userBookingsBottomSheet.userBookingsEmptyView.setVisibility(View.VISIBLE);
        } else {
            binding.userBookingsBottomSheet.userBookingsList.setVisibility(View.VISIBLE);
            binding.userBookingsBottomSheet.userBookingsEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Places the user marker and stores a copy of the position in viewModel.location, the point
     * later used by searches, resets and shop distances, then starts the first shop fetch there.
     */
    public final void onLocationReceived(Location currentLocation) {
        LatLng userPosition = new LatLng(currentLocation.getLatitude(),
                currentLocation.getLongitude());
        MapboxHelper helper = mapHelper;
        helper.updateMarker(3742378, userPosition,
                "custom-user-location-marker");

        // Zoom camera only the first time
        helper.mapView.getMapAsync(mapboxMap ->
                helper.moveCameraIfUnset(userPosition, mapboxMap));

        // Initial fetch of results
        viewModel.location = new LatLng(userPosition.getLatitude(), userPosition.getLongitude());
        viewModel.loadShopsNearby(userPosition.getLatitude(), userPosition.getLongitude());
    }

    /**
     * Fills the shop sheet for one shop and rewires its buttons; listeners are replaced on each
     * call so they always refer to the shop now shown.
     */
    public final void showShopDetails(ShopResult shop) {
        userBookingsSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        currentShopSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        binding.currentShopBottomSheet.currentShopName.setText(shop.getName());
        binding.currentShopBottomSheet.currentShopAddress.setText(shop.getAddress());
        LatLng shopPosition = new LatLng(shop.getLatitude(), shop.getLongitude());
        mapHelper.moveCameraTo(shopPosition);
        binding.currentShopBottomSheet.currentShopDistance.setText(getString(R.string.shop_distance_field,
                shopPosition.distanceTo(viewModel.location) / 1000L));
        // The count is passed twice: once to pick the plural form and once as the format argument.
        binding.currentShopBottomSheet.currentShopQueueCount.setText(getResources().getQuantityString(R.plurals.shop_queue_count,
                shop.getCount(),
                shop.getCount()));

        binding.currentShopBottomSheet.starButton.setSelected(shop.isFavourite());
        binding.currentShopBottomSheet.starButton.setOnClickListener(v -> onFavouriteClicked(shop, v));

        // Check if there's an active booking of this shop
        Resource<List<Identifiable>> bookingsResource = viewModel.bookings.getValue();
        int alreadyPresentBooking = -1;
        // Only a successful bookings resource with data is scanned; the first BookingWithCount
        // whose shop id matches supplies the booking id, and -1 means no match.
        if (bookingsResource != null && bookingsResource.success) {
            List<Identifiable> data = bookingsResource.data;
            if (data != null) {
                for (Identifiable booking : data) {
                    if (booking instanceof BookingWithCount
                            && ((BookingWithCount) booking).getShop().getId() == shop.getId()) {
                        alreadyPresentBooking = booking.getId();
                        break;
                    }
                }
            }
        }

        // Without an active booking the user may book or shop; with one, only cancel is offered.
        if (alreadyPresentBooking == -1) {
            binding.currentShopBottomSheet.currentShopBookButton.setVisibility(View.VISIBLE);
            binding.currentShopBottomSheet.shoppingButton.setVisibility(View.VISIBLE);
            binding.currentShopBottomSheet.currentShopCancelButton.setVisibility(View.GONE);
        } else {
            binding.currentShopBottomSheet.currentShopBookButton.setVisibility(View.GONE);
            binding.currentShopBottomSheet.shoppingButton.setVisibility(View.GONE);
            binding.currentShopBottomSheet.currentShopCancelButton.setVisibility(View.VISIBLE);
        }

        // The lambda needs an effectively final copy; the cancel button is only visible when this
        // is not -1.
        final int finalBookingId = alreadyPresentBooking;
        binding.currentShopBottomSheet.currentShopBookButton.setOnClickListener(v -> viewModel.addBooking(shop.getId()));
        binding.currentShopBottomSheet.currentShopCancelButton.setOnClickListener(v -> cancelBooking(finalBookingId));
        binding.currentShopBottomSheet.shoppingButton.setOnClickListener(v ->
                MapUtils.navigateWithArgs(UserMainFragment.this, MapUtils.userMainToShopProducts(shop.getId())));
    }

    /**
     * Opens the booking cancel confirmation with request code 2 and the id under "bookingId", the
     * same path the list's delete action takes for bookings.
     */
    public final void cancelBooking(int bookingId) {
        Bundle extras = new Bundle();
        extras.putInt("bookingId", bookingId);
        ConfirmDialogFragment.showWithResult(this,
                2,
                getString(R.string.cancel_booking_confirm_message),
                extras);
    }

    /**
     * On success, adds one tappable marker per shop that opens its details and collects their
     * positions; on failure, shows an error dialog once.
     */
    public final void showShopsOnMap(Resource<Set<ShopResult>> shopsResource) {
        if (shopsResource.success) {
            Set<ShopResult> data = Objects.requireNonNull(shopsResource.data);
            // An empty set shows a toast but still runs the code below, which then adds no
            // markers.
            if (data.isEmpty())
                Toast.makeText(requireContext(), R.string.no_shops_found, Toast.LENGTH_LONG).show();

            List<LatLng> allCoords = new LinkedList<>();
            for (ShopResult shopResult : data) {
                LatLng placePos = new LatLng(shopResult.getLatitude(), shopResult.getLongitude());
                allCoords.add(placePos);

                mapHelper.addPlaceMarker(placePos, () -> showShopDetails(shopResult));
            }

            // The flag is cleared even for an empty result, so a later result is not zoomed until
            // another search sets it again.
            if (mustFitShops) {
                mustFitShops = false;
                MapboxHelper helper = mapHelper;
                if (!allCoords.isEmpty()) {
                    // Wait for the map to be initialized
                    helper.mapView.getMapAsync(mapboxMap -> helper.zoomToFit(allCoords, mapboxMap));
                }
            }
            return;
        }

        // Same once-only error rule as the bookings resource, using its handled flag.
        if (shopsResource.isIdle() && !shopsResource.handled) {
            shopsResource.handled = true;
            ErrorDialogFragment.create(requireContext(), shopsResource.error)
                    .show(getChildFragmentManager(), null);
        }
    }

    /**
     * Clears the query, reloads shops and bookings around the stored location, recentres the map
     * there and brings the bookings list forward.
     */
    public final void resetSearch() {
        binding.shopSearchEditText.setText("");
        // Drop the search query and reload the shops around the user
        viewModel.query = "";
        LatLng location = viewModel.location;
        viewModel.loadShopsNearby(location.getLatitude(), location.getLongitude());
        viewModel.loadBookings();
        mapHelper.moveCameraTo(viewModel.location);
        currentShopSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        userBookingsSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unmatched items return false so other handlers may process them.
        switch (item.getItemId()) {
            case R.id.userFavouriteShops:
                MapUtils.navigateWithArgs(this, new ActionOnlyNavDirections(R.id.action_userMainFragment_to_userFavouriteShopsFragment));
                return true;
            case R.id.userRefreshBookings:
                resetSearch();
                return true;

            default:
                return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A shop saved under "picked_shop" is shown in the detail sheet when the fragment resumes.
        Shop shop = MapUtils.popSavedState(this, "picked_shop");
        if (shop != null) {
            showShopDetails(new ShopResult(shop, true));
        }

        // Bookings are reloaded on each resume.
        viewModel.loadBookings();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The map helper and sheet behaviours are created before any observer is attached, since
        // the observer callbacks use them at once.
        mapHelper = new MapboxHelper(binding.userShopsMap, this);
        mapHelper.mapView.getMapAsync(new MapBinder(this::fetchShopsAt));

        currentShopSheet = BottomSheetBehavior.from(binding.currentShopBottomSheet.root);
        userBookingsSheet = BottomSheetBehavior.from(binding.userBookingsBottomSheet.root);

        // Bookings observer
        UserBookingListAdapter listAdapter = new UserBookingListAdapter();
        // The list's delete action routes to onCancelBookingClicked, which picks booking or order
        // handling by item type.
        listAdapter.deleteListener = this::onCancelBookingClicked;
        binding.userBookingsBottomSheet.userBookingsList.setAdapter(listAdapter);
        // Observers are bound to the view lifecycle, so they stop with the view while the view
        // model keeps its data.
        viewModel.bookings.observe(getViewLifecycleOwner(), this::updateBookingsState);

        // Shops observer
        viewModel.nearbyShops.observe(getViewLifecycleOwner(), this::showShopsOnMap);

        // Fetch user location
        MapUtils.fetchLocation(this, this::onLocationReceived);

        // The shop sheet starts hidden until a shop is picked.
        currentShopSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        // The back callback is tied to the view lifecycle and forwards each press to
        // onBackPressed.
        BackPressCallback callback = new BackPressCallback(true, this::onBackPressed, this);
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
        binding.shopSearchEditText.setOnEditorActionListener(this::onSearchEditorAction);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.user_main_fragment_menu, menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The location is requested again only when the request is the location one and every
        // requested permission was granted.
        if (requestCode == MapUtils.REQUEST_LOCATION
                && MapUtils.allEqual(grantResults, PackageManager.PERMISSION_GRANTED))
            MapUtils.fetchLocation(this, this::onLocationReceived);
    }
}
