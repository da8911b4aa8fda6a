/*
 * Shows a paged, pull-to-refresh list of shops and hands the one the user taps to the previous
 * back stack entry under the key picked_shop. onCreate fetches the view model factory, and
 * onViewCreated installs the adapter, its click handler and the refresh listener.
 * onActivityCreated runs after both: it builds the fragment-scoped ShopsViewModel, wires scroll
 * paging and starts observing shops. Each emitted Resource goes to renderShopsState, which toggles
 * the refresh spinner and then either shows one error dialog or pushes the data into the adapter.
 */
package com.zenvatec.shopsqueue.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.location.util.MapUtils;
import app.ui.binding.DualRefreshBinding;
import app.ui.dialog.ErrorDialogFragment;
import app.nav.args.BaseBindingFragment;
import app.ui.bookings.ShopListAdapter;
import app.viewmodel.ShopsViewModel;
import app.viewmodel.ViewModelFactory;
import app.ui.events.Resource;

import com.zenvatec.shopsqueue.R;
import com.zenvatec.shopsqueue.ShopsQueueApplication;
import com.zenvatec.shopsqueue.api.dto.Shop;

import java.util.Collection;
import java.util.Objects;

/**
 * A fragment that allows the user to pick an existing shop.
 * The picked shop is set as "picked_shop" in the previous back stack entry.
 */
public class ShopPickerFragment extends BaseBindingFragment<DualRefreshBinding> {
    public ViewModelFactory viewModelFactory;
    public ShopsViewModel pickerViewModel;

    @NonNull
    @Override
    public DualRefreshBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.shop_picker, container, false);
        // The layout root must be a SwipeRefreshLayout or this cast throws ClassCastException; the
        // same object is passed below both as the binding root and as the refresh layout.
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view;
        RecyclerView shopsList = view.findViewById(R.id.adminShopsList);
        if (shopsList == null) {
            String resourceName = view.getResources().getResourceName(R.id.adminShopsList);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new DualRefreshBinding((SwipeRefreshLayout) view, refreshLayout, shopsList);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        pickerViewModel = new ViewModelProvider(this, viewModelFactory).get(ShopsViewModel.class);
        // Wired here rather than in onViewCreated because pickerViewModel is only assigned on the
        // line above.
        MapUtils.addScrollListener(binding.adminShopsList, pickerViewModel::loadNextPage);
        pickerViewModel.shops.observe(getViewLifecycleOwner(), this::renderShopsState);
    }

    public void renderShopsState(Resource<? extends Collection<Shop>> shops) {
        binding.refreshLayout.setRefreshing(shops.loading);
        // The handled flag keeps the dialog from reappearing when LiveData redelivers the same
        // Resource to a new observer, for example after the view is recreated.
        if (shops.isIdle() && !shops.handled) {
            shops.handled = true;
            ErrorDialogFragment.create(requireContext(), shops.error)
                    .show(getParentFragmentManager(), null);
        } else if (shops.success) {
            // Expects the adapter installed in onViewCreated; requireNonNull fails fast if none is
            // set.
            Objects.requireNonNull((ShopListAdapter) binding.adminShopsList.getAdapter())
                    .submitCollection(shops.data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModelFactory = ShopsQueueApplication.appComponent.viewModelFactory();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ShopListAdapter adapter = new ShopListAdapter();
        adapter.clickListener = selectedShop -> MapUtils.putIntoPreviousBackStackState(
                this,
                "picked_shop",
                selectedShop
        );
        binding.adminShopsList.setAdapter(adapter);
        MapUtils.addDividerDecoration(binding.adminShopsList);
        // A lambda is needed because pickerViewModel is still null at this point in the lifecycle;
        // a method reference would evaluate the field now and throw, while the lambda reads it
        // only when a refresh happens.
        binding.refreshLayout.setOnRefreshListener(() -> pickerViewModel.loadFirstPage());
    }
}
