/*
 * Shows the shop owner's shopping lists in a RecyclerView, with a progress bar and an empty-state
 * text. The lists come from a ShoppingListsViewModel that is shared at activity scope.
 * onActivityCreated starts a load and observes its Resource stream, and onOrdersStateChanged turns
 * each Resource into progress, an error dialog or a new list for the adapter. Tapping a list
 * navigates to a bottom sheet built by MapUtils, and the options menu jumps to the owner's
 * products screen. onViewCreated runs before onActivityCreated, so the adapter the observer writes
 * into already exists when the first Resource arrives.
 */
package com.zenvatec.shopsqueue.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.recyclerview.widget.RecyclerView;

import app.location.util.MapUtils;
import app.ui.binding.ListLoadingBinding;
import app.ui.bookings.ShoppingListAdapter;
import app.ui.dialog.ErrorDialogFragment;
import app.nav.args.BaseBindingFragment;
import app.ui.events.Resource;
import app.viewmodel.ShoppingListsViewModel;
import app.viewmodel.ViewModelFactory;
import com.zenvatec.shopsqueue.R;
import com.zenvatec.shopsqueue.ShopsQueueApplication;
import com.zenvatec.shopsqueue.api.dto.ShoppingList;

import java.util.List;

public class OwnerOrdersFragment extends BaseBindingFragment<ListLoadingBinding> {
    public ViewModelFactory viewModelFactory;
    public ShoppingListAdapter adapter;

    @Override
    public ListLoadingBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Views are looked up by hand. missingId is moved ahead of each lookup, so the exception
        // names the first required view that is not found. The root is cast to FrameLayout, so any
        // other root type throws ClassCastException.
        View view = inflater.inflate(R.layout.owner_shopping_lists_fragment, container, false);
        int missingId = R.id.ownerOrdersEmptyView;
        TextView emptyText = view.findViewById(R.id.ownerOrdersEmptyView);
        if (emptyText != null) {
            missingId = R.id.ownerOrdersList;
            RecyclerView list = view.findViewById(R.id.ownerOrdersList);
            if (list != null) {
                missingId = R.id.ownerOrdersLoading;
                ProgressBar progress = view.findViewById(R.id.ownerOrdersLoading);
                if (progress != null) {
                    return new ListLoadingBinding((FrameLayout) view, emptyText, list, progress);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to the activity, so this ShoppingListsViewModel is shared with anything else that gets
        // it from the same activity.
        ShoppingListsViewModel viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(ShoppingListsViewModel.class);
        // This runs each time the fragment's view is created, so returning to this screen fetches
        // the lists again.
        viewModel.loadShoppingLists();
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed
        // and a new one is added with the next view.
        viewModel.shoppingLists.observe(getViewLifecycleOwner(), this::onOrdersStateChanged);
    }

    public void onOrdersStateChanged(Resource<List<ShoppingList>> event) {
        binding.progress.setVisibility(event.loading ? View.VISIBLE : View.GONE);

        // handled is set on the Resource object before the dialog opens. When LiveData redelivers
        // the same value to a new observer, for example after the view is recreated, the dialog is
        // not shown a second time.
        if (event.isIdle() && !event.handled) {
            event.handled = true;
            ErrorDialogFragment.create(requireContext(), event.error)
                    .show(getParentFragmentManager(), null);
            return;
        }

        // Any other non-success state leaves the current list and the empty text as they are.
        if (!event.success) {
            return;
        }

        List<ShoppingList> data = event.data;
        // Null data counts as empty: the empty text is shown and submitList receives null.
        if (data == null || data.isEmpty())
            binding.emptyText.setVisibility(View.VISIBLE);
        else
            binding.emptyText.setVisibility(View.GONE);

        adapter.submitList(data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModelFactory = ShopsQueueApplication.appComponent.viewModelFactory();

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        adapter = new ShoppingListAdapter();
        binding.list.setAdapter(adapter);
        adapter.clickListener = list -> MapUtils.navigateWithArgs(this, MapUtils.shoppingListToBottomSheet(list));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.owner_orders_fragment_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true consumes the item. Any other id returns false so that another handler can
        // take it.
        if (item.getItemId() == R.id.ownerProducts) {
            MapUtils.navigateWithArgs(this, new ActionOnlyNavDirections(R.id.action_ownerOrdersFragment_to_ownerProductsFragment));
            return true;
        }
        return false;
    }
}
