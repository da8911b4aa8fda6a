/*
 * Edits an existing shop or creates a new one: the shopId argument picks the mode, with 0 meaning
 * a new shop. Loading puts the shop and its owners into the view model's owners state, and
 * showContent then fills in the name field, the map location and the owners list. The picked
 * location is kept in the view model so the view can be rebuilt and saving can read it. The
 * location picker is reached by a map tap or a button, and its result comes back through saved
 * state that is read in onResume. onRetry checks the name and location, then posts either an add
 * or an update.
 */
package com.zenvatec.shopsqueue.ui.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.location.util.MapUtils;
import app.api.ApiCall;
import app.ui.binding.MapSearchBinding;
import app.api.model.ShopWithUsers;
import app.ui.bookings.UserListAdapter;
import app.nav.args.AdminShopEditFragmentArgs;
import app.nav.args.AdminShopEditPickLocation;
import app.nav.args.BaseStateFragment;
import app.ui.callbacks.listeners.ValueConsumer;
import app.ui.events.EventLiveData;
import app.viewmodel.ShopOwnersViewModel;
import app.viewmodel.ViewModelFactory;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.zenvatec.shopsqueue.R;
import com.zenvatec.shopsqueue.ShopsQueueApplication;
import com.zenvatec.shopsqueue.api.dto.NewShop;
import com.zenvatec.shopsqueue.api.dto.Shop;
import com.zenvatec.shopsqueue.api.dto.UserDetails;
import com.zenvatec.shopsqueue.model.PickedLocation;
import com.zenvatec.shopsqueue.ui.MapboxHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class AdminShopEditFragment extends BaseStateFragment<ShopWithUsers, MapSearchBinding> {
    public ViewModelFactory viewModelFactory;
    /**
     * Holds the owners state and pickedLocation; both outlive the view because the view model is
     * scoped to this fragment.
     */
    public ShopOwnersViewModel viewModel;
    public MapboxHelper mapboxHelper;

    //region Binding / Base overrides
    @NonNull
    @Override
    public MapSearchBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return MapSearchBinding.inflate(inflater, container, false);
    }

    /**
     * Despite its name, returns the shopId argument. requireArguments throws if the fragment has
     * no arguments bundle; a bundle without the key gives 0.
     */
    @Override
    public int getPreloadedCount() {
        // Shop ID argument, 0 when a new shop is being created
        Bundle bundle = requireArguments();
        HashMap<String, Object> arguments = new HashMap<>();
        // The class loader is set on the bundle before any value is read from it.
        bundle.setClassLoader(AdminShopEditFragmentArgs.class.getClassLoader());
        arguments.put("shopId", bundle.containsKey("shopId") ? bundle.getInt("shopId") : 0);
        return (Integer) arguments.get("shopId");
    }

    @Override
    public EventLiveData<ShopWithUsers> getStateLiveData() {
        return viewModel.owners;
    }

    @Override
    public View getContentView() {
        return binding.contentLoading;
    }

    @Override
    public View getActionButton() {
        return binding.adminShopSave;
    }
    //endregion

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory comes from the application component and is created before the view model is
        // requested.
        viewModelFactory = ShopsQueueApplication.appComponent.viewModelFactory();
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ShopOwnersViewModel.class);
    }

    @Override
    public void onLoadStarted() {
        int shopId = getPreloadedCount();
        // Only load when nothing or another shop is loaded
        if (viewModel.owners.getValue() == null
                || viewModel.owners.getValue().data == null
                || viewModel.owners.getValue().data.shop.getId() != shopId) {
            if (shopId == 0) {
                // New shop
                viewModel.owners.postSuccess(null);
            } else {
                viewModel.owners.postLoading();
                ApiCall<Shop> call = viewModel.shopRepository.getShopById(shopId);
                // The fetched shop is passed to loadOwners to fill owners, and any failure is
                // posted into the same state.
                call.successListeners.add(viewModel::loadOwners);
                call.errorListeners.add(viewModel.owners::postError);
            }
        }
    }

    @Override
    public void onRetry() {
        // pickedLocation is required
        if (viewModel.pickedLocation == null)
            Toast.makeText(requireContext(), R.string.pick_location_required, Toast.LENGTH_SHORT).show();

        if (!MapUtils.allTrue(
                MapUtils.validateName(binding.nameInputLayout),
                viewModel.pickedLocation != null
        )) {
            // Some validation check failed, don't proceed
            return;
        }

        // pickedLocation is non-null here because the check above returned otherwise.
        NewShop newShop = new NewShop(
                viewModel.pickedLocation.getLatitude(),
                viewModel.pickedLocation.getLongitude(),
                viewModel.pickedLocation.getAddress(),
                binding.nameInputLayout.getEditText().getText().toString()
        );

        // The same shopId argument chooses between creating and updating, and in both cases the
        // result lands in owners.
        if (getPreloadedCount() == 0) {
            // New shop
            viewModel.owners.postLoading();
            ApiCall<Shop> call = viewModel.shopRepository.addNewShop(newShop);
            call.successListeners.add(viewModel::onShopAdded);
            call.errorListeners.add(viewModel.owners::postError);
        } else {
            // Existing shop
            int shopId = getPreloadedCount();
            viewModel.owners.postLoading();
            ApiCall<Shop> call = viewModel.shopRepository.updateShop(shopId, newShop);
            call.successListeners.add(viewModel::onShopUpdated);
            call.errorListeners.add(viewModel.owners::postError);
        }
    }

    @Override
    public void setLoadingVisible(int visible) {
        // The two views below are only hidden here. Their shown state depends on content, which
        // showPickedLocation and showOwners set.
        binding.adminShopGroup.setVisibility(visible);
        if (visible != View.VISIBLE) {
            binding.adminShopPickLocation.setVisibility(visible);
            binding.adminShopOwnersEmpty.setVisibility(visible);
        }
    }

    @Override
    public void showContent(@Nullable ShopWithUsers shop) {
        getContentView().setVisibility(View.GONE);

        if (shop != null) {
            Shop shopDetails = shop.shop;
            requireActivity().setTitle(shopDetails.getName());
            binding.nameInput.setText(shopDetails.getName());
            // This also overwrites viewModel.pickedLocation with the shop's stored position.
            showPickedLocation(new PickedLocation(shopDetails.getLatitude(), shopDetails.getLongitude(), shopDetails.getAddress()));
            showOwners(shop.users);
        } else {
            // New shop
            showPickedLocation(null);
            showOwners(Collections.emptyList());
            requireActivity().setTitle(R.string.new_shop_title);
        }
    }

    /**
     * If requestLocationPermission returns false, onRequestPermissionsResult calls this again once
     * every permission is granted. The current location, possibly null, is passed to the picker as
     * startLocation.
     */
    public final void pickLocation() {
        if (MapUtils.requestLocationPermission(this)) {
            AdminShopEditPickLocation args =
                    new AdminShopEditPickLocation();
            args.arguments.put("startLocation", viewModel.pickedLocation);
            MapUtils.navigateWithArgs(this, args);
        }
    }

    public final void showPickedLocation(@Nullable PickedLocation pickedLocation) {
        // Stored first so that onRetry and a rebuilt view see the same location.
        viewModel.pickedLocation = pickedLocation;

        if (pickedLocation == null) {
            // INVISIBLE keeps the map's layout space while the pick prompt is shown.
            binding.adminShopMap.setVisibility(View.INVISIBLE);
            binding.adminShopPickLocation.setVisibility(View.VISIBLE);
        } else {
            binding.adminShopMap.setVisibility(View.VISIBLE);
            binding.adminShopPickLocation.setVisibility(View.GONE);

            LatLng location = pickedLocation.toLatLng();
            mapboxHelper.moveCameraTo(location);
            // The marker is placed under the fixed id 1.
            mapboxHelper.updateMarker(1, location, "custom-place-marker");
        }
    }

    public final void showOwners(@NonNull List<UserDetails> owners) {
        ((UserListAdapter) Objects.requireNonNull(binding.adminShopOwnersList.getAdapter()))
                .submitList(owners);

        if (owners.isEmpty()) {
            binding.adminShopOwnersList.setVisibility(View.INVISIBLE);
            binding.adminShopOwnersEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.adminShopOwnersList.setVisibility(View.VISIBLE);
            binding.adminShopOwnersEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returns null when the picker has left no result, so a stored location is only replaced
        // by a new pick.
        PickedLocation value = MapUtils.popSavedState(this, "picked_location");
        if (value != null) showPickedLocation(value);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Clicks go to the base onActionClick.
        getActionButton().setOnClickListener(this::onActionClick);

        // The helper is kept in the field because showPickedLocation uses it. It must exist before
        // the restore below runs.
        MapboxHelper helper = mapboxHelper = new MapboxHelper(binding.adminShopMap, this);
        ValueConsumer<LatLng> mapClickListener = latLng -> pickLocation();
        // The click listener is attached only once the map is ready; any tap on the map opens the
        // picker.
        helper.mapView.getMapAsync(map -> MapboxHelper.addMapClickListener(mapClickListener, map));
        binding.adminShopPickLocation.setOnClickListener(v -> pickLocation());
        // Restores the map and marker after the view is rebuilt, using the location kept in the
        // view model.
        if (viewModel.pickedLocation != null)
            showPickedLocation(viewModel.pickedLocation);

        // The adapter must be set before showOwners runs.
        binding.adminShopOwnersList.setAdapter(new UserListAdapter());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Picking resumes only for this request code and only when every grant result is
        // PERMISSION_GRANTED.
        if (requestCode == MapUtils.REQUEST_LOCATION && MapUtils.allEqual(grantResults, PackageManager.PERMISSION_GRANTED)) {
            pickLocation();
        }
    }
}
