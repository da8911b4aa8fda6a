/*
 * Lists the user's favourite shops and, when one is tapped, hands it to the previous back stack
 * entry under the key picked_shop. The adapter is created with the fragment and installed on the
 * list in onViewCreated. It is then fed by renderFavourites, which observes favouriteShops on a
 * fragment-scoped FavouriteShopsViewModel set up in onActivityCreated. Each Resource toggles the
 * progress bar and then either shows a one-time error dialog or submits the list, showing the
 * empty text when there are no shops.
 */
package com.zenvatec.shopsqueue.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.location.util.MapUtils;
import app.ui.binding.FrameListBinding;
import app.ui.dialog.ErrorDialogFragment;
import app.nav.args.BaseBindingFragment;
import app.ui.bookings.ShopListAdapter;
import app.viewmodel.FavouriteShopsViewModel;
import app.viewmodel.ViewModelFactory;
import app.ui.events.Resource;

import com.zenvatec.shopsqueue.R;
import com.zenvatec.shopsqueue.ShopsQueueApplication;
import com.zenvatec.shopsqueue.api.dto.Shop;

import java.util.List;

/**
 * Shows the user's favourite shops.
 */
public class UserFavouriteShopsFragment extends BaseBindingFragment<FrameListBinding> {
    public ViewModelFactory viewModelFactory;
    /**
     * Created with the fragment rather than the view, so the same adapter is reused when the view
     * is recreated while the fragment instance lives.
     */
    public ShopListAdapter shopsAdapter = new ShopListAdapter();

    @NonNull
    @Override
    public FrameListBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.user_favourite_shops, container, false);
        // missingId tracks the view being looked up so the exception names the first one absent;
        // if the empty view and list exist but the progress bar does not, it ends as
        // R.id.userFavouriteShopsLoading.
        int missingId = R.id.userFavouriteShopsEmptyView;
        TextView emptyView = view.findViewById(R.id.userFavouriteShopsEmptyView);
        if (emptyView != null) {
            missingId = R.id.userFavouriteShopsList;
            RecyclerView shopsList = view.findViewById(R.id.userFavouriteShopsList);
            if (shopsList != null) {
                missingId = R.id.userFavouriteShopsLoading;
                ProgressBar loading = view.findViewById(R.id.userFavouriteShopsLoading);
                if (loading != null) {
                    return new FrameListBinding((FrameLayout) view, emptyView, shopsList, loading);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view model is not kept in a field; only its favouriteShops observation, tied to the
        // view lifecycle, is needed.
        new ViewModelProvider(this, viewModelFactory)
                .get(FavouriteShopsViewModel.class)
                .favouriteShops
                .observe(getViewLifecycleOwner(), this::renderFavourites);
    }

    public void renderFavourites(Resource<List<Shop>> shopsResource) {
        binding.progress.setVisibility(shopsResource.loading ? View.VISIBLE : View.GONE);
        // handled stops a redelivered error Resource from opening the dialog again.
        if (shopsResource.isIdle() && !shopsResource.handled) {
            shopsResource.handled = true;
            ErrorDialogFragment.create(requireContext(), shopsResource.error)
                    .show(getParentFragmentManager(), null);
        } else if (shopsResource.success) {
            List<Shop> favourites = shopsResource.data;
            // A null list counts as empty, so the empty text shows for both null and zero shops.
            if (favourites == null || favourites.isEmpty())
                binding.emptyText.setVisibility(View.VISIBLE);
            else
                binding.emptyText.setVisibility(View.GONE);
            shopsAdapter.submitList(favourites);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModelFactory = ShopsQueueApplication.appComponent.viewModelFactory();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.list.setAdapter(shopsAdapter);
        shopsAdapter.clickListener = shop -> MapUtils.putIntoPreviousBackStackState(
                this,
                "picked_shop",
                shop
        );
        MapUtils.addDividerDecoration(binding.list);
    }
}
