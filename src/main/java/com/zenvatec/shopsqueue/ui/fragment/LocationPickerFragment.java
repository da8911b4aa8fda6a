/*
 * Lets the user choose a location on a Mapbox map in one of three ways: tapping the map, searching
 * for an address, or using the device's position. The chosen location goes back to the previous
 * back-stack entry under "picked_location" when the FAB is pressed. showLocation is the method
 * that sets viewModel.pickedLocation; it also writes the address, moves the camera and marker, and
 * reveals the FAB. A map tap hides the FAB, shows the coordinates and starts a reverse geocode,
 * whose address result reaches showLocation through onPlaceSelected. onCreate sets args and the
 * factory, and onViewCreated creates mapboxHelper, both before onActivityCreated uses them.
 */
package com.zenvatec.shopsqueue.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;



import app.ApiUrls;
import app.ui.binding.MapFormBinding;
import app.ui.callbacks.FirstResultCallback;
import app.ui.callbacks.NearestResultCallback;
import app.ui.callbacks.listeners.ValueConsumer;
import app.nav.args.BaseBindingFragment;
import app.nav.args.LocationPickerFragmentArgs;
import app.ui.dialog.ErrorDialogFragment;
import app.viewmodel.LocationPickerViewModel;
import app.viewmodel.ViewModelFactory;
import app.location.util.MapUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mapbox.api.geocoding.v5.MapboxGeocoding;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.zenvatec.shopsqueue.R;
import com.zenvatec.shopsqueue.ShopsQueueApplication;
import com.zenvatec.shopsqueue.model.PickedLocation;
import com.zenvatec.shopsqueue.ui.MapboxHelper;

import java.io.Serializable;
import java.util.Objects;

public class LocationPickerFragment extends BaseBindingFragment<MapFormBinding> {
    /**
     * Assigned in onCreate from the application component.
     */
    public ViewModelFactory viewModelFactory;

    /**
     * Holds pickedLocation and userLocation. Because a ViewModel outlives configuration changes,
     * the last pick survives a recreated view.
     */
    public LocationPickerViewModel viewModel;
    /**
     * Wraps binding.map and is created in onViewCreated. Every camera and marker update goes
     * through it.
     */
    public MapboxHelper mapboxHelper;

    @Override
    public MapFormBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.location_picker, container, false);
        // id tracks the view being looked up, so the exception names the first required view that
        // is missing.
        int id = R.id.fabPickLocation;
        FloatingActionButton fab = view.findViewById(R.id.fabPickLocation);
        if (fab != null) {
            id = R.id.locationSearchEditText;
            TextInputEditText input = view.findViewById(R.id.locationSearchEditText);
            if (input != null) {
                id = R.id.locationSearchLayout;
                TextInputLayout layout = view.findViewById(R.id.locationSearchLayout);
                if (layout != null) {
                    id = R.id.map;
                    MapView map = view.findViewById(R.id.map);
                    if (map != null) {
                        return new MapFormBinding((ConstraintLayout) view, fab, input, layout, map);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException(("Missing required view with ID: ").concat(missingId));
    }


    /**
     * Built in onCreate. Its startLocation is null when the argument was not supplied.
     */
    public LocationPickerFragmentArgs args;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Look up the view model in the store, creating it with the factory if missing
        viewModel = new ViewModelProvider(this, viewModelFactory).get(LocationPickerViewModel.class);

        if (this.viewModel.pickedLocation == null) {
            // args and mapboxHelper are assigned in onCreate and onViewCreated. Both must have run
            // before this point.
            if (this.args.getStartLocation() == null)
                pickCurrentLocation();
            else {
                showLocation(this.args.getStartLocation());
            }
        } else {
            showLocation(this.viewModel.pickedLocation);
        }

        ValueConsumer<LatLng> clickConsumer = this::onMapClick;
        // The click listener is attached only after the map finishes loading asynchronously, so
        // taps before that point are not handled.
        this.mapboxHelper.mapView.getMapAsync(map -> MapboxHelper.addMapClickListener(clickConsumer, map));
    }

    /**
     * The FAB stays hidden until a result reaches showLocation. The search is limited to addresses
     * and biased toward userLocation, which only pickCurrentLocation sets. userPos, which may be
     * null, is also passed to the callback along with onSearchResult.
     */
    public final void searchAddress(String input) {
        binding.fab.hide();
        LatLng userPos = viewModel.userLocation;
        ValueConsumer<CarmenFeature> resultConsumer = this::onSearchResult;
        MapboxGeocoding.Builder searchQuery = MapboxGeocoding.builder();
        searchQuery.baseUrl(ApiUrls.GEOCODING_URL);
        // requireNonNull throws here if no Mapbox access token is set.
        searchQuery.accessToken(Objects.requireNonNull(Mapbox.getAccessToken()));
        searchQuery.query(input);
        searchQuery.geocodingTypes("address");
        if (userPos != null)
            searchQuery.proximity(Point.fromLngLat(userPos.getLongitude(), userPos.getLatitude()));
        searchQuery.build().enqueueCall(new NearestResultCallback(resultConsumer, userPos));
    }

    public void onSearchResult(CarmenFeature result) {
        // No match, or a failed search, leaves the screen as it is.
        if (result == null)
            return;
        // An address result's geometry is read as a single Point. A null geometry is ignored, in
        // the same way as a missing result.
        Point point = (Point) result.geometry();
        if (point == null)
            return;
        PickedLocation suggestion = new PickedLocation(point.latitude(), point.longitude(), result.placeName());
        showLocation(suggestion);
    }

    public void onPlaceSelected(LatLng latLng, String pointName) {
        // The reverse-geocoded address becomes the location's name, and the tapped coordinates are
        // kept as its position.
        PickedLocation location = new PickedLocation(latLng.getLatitude(), latLng.getLongitude(), pointName);
        showLocation(location);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the options menu, so onCreateOptionsMenu adds the current-location item.
        setHasOptionsMenu(true);
        Bundle arguments = requireArguments();
        LocationPickerFragmentArgs pickerArgs = new LocationPickerFragmentArgs();
        arguments.setClassLoader(LocationPickerFragmentArgs.class.getClassLoader());
        // A missing startLocation is stored as null, which makes onActivityCreated fall back to the
        // device's position.
        if (arguments.containsKey("startLocation")) {
            // PickedLocation must be Parcelable or Serializable to be read from the arguments.
            // Otherwise this throws.
            if (!Parcelable.class.isAssignableFrom(PickedLocation.class)
                    && !Serializable.class.isAssignableFrom(PickedLocation.class)) {
                throw new UnsupportedOperationException(PickedLocation.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            }
            PickedLocation startLocation = (PickedLocation) arguments.get("startLocation");
            pickerArgs.arguments.put("startLocation", startLocation);
        } else {
            pickerArgs.arguments.put("startLocation", null);
        }
        this.args = pickerArgs;
        viewModelFactory = ShopsQueueApplication.appComponent.viewModelFactory();
    }

    public final void onMapClick(LatLng place) {
        // The FAB stays hidden until the reverse lookup's address passes through onPlaceSelected
        // into showLocation. Until then the pick in the view model is not updated.
        binding.fab.hide();

        // The coordinates are shown as "latitude;longitude" while the address lookup runs.
        String latLon = MapUtils.truncateToSixDecimals(place.getLatitude()) + ";" + MapUtils.truncateToSixDecimals(place.getLongitude());
        binding.input.setText(latLon);

        mapboxHelper.moveCameraTo(place);
        // Uses the same marker id and icon as showLocation.
        mapboxHelper.updateMarker(1, place, "custom-place-marker");

        ValueConsumer<String> addressConsumer = address -> onPlaceSelected(place, address);

        MapboxGeocoding.Builder query = MapboxGeocoding.builder();
        query.baseUrl(ApiUrls.GEOCODING_URL);
        query.accessToken(Objects.requireNonNull(Mapbox.getAccessToken()));
        // GeoJSON points take longitude first, then latitude.
        query.query(Point.fromLngLat(place.getLongitude(), place.getLatitude()));
        query.build().enqueueCall(new FirstResultCallback(addressConsumer));
    }

    /**
     * Every way of picking a location ends here.
     */
    public final void showLocation(PickedLocation location) {
        // Stored in the view model so onActivityCreated can restore it instead of the start argument
        // or device position.
        viewModel.pickedLocation = location;
        LatLng latLng = location.toLatLng();
        binding.input.setText(location.getAddress());
        binding.fab.show();
        mapboxHelper.moveCameraTo(latLng);
        mapboxHelper.updateMarker(1, latLng, "custom-place-marker");
    }

    public final void pickCurrentLocation() {
        OnSuccessListener<Location> onSuccessListener = location -> {
            // A null location means no position fix was available, so an error dialog is shown and
            // nothing is picked.
            if (location == null) {
                ErrorDialogFragment.newInstance(getString(R.string.gps_disabled_error))
                        .show(getParentFragmentManager(), null);
                return;
            }

            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // The position is saved for proximity in address searches and then handled like a map
            // tap, so its address is looked up.
            this.viewModel.userLocation = latLng;
            onMapClick(latLng);
        };
        // Location settings are checked first. The position is requested only after permission,
        // and the GPS state is passed along.
        MapUtils.ensureLocationEnabled(this, isGpsEnabled ->
                MapUtils.requestLocationAfterPermission(this, onSuccessListener, isGpsEnabled));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        this.mapboxHelper = new MapboxHelper(binding.map, this);
        // Make sure it's not visible
        binding.fab.hide();
        binding.fab.setOnClickListener(v -> {
            // Hands the current pick, which may still be null, to the previous back-stack entry
            // under "picked_location".
            MapUtils.putIntoPreviousBackStackState(this, "picked_location", this.viewModel.pickedLocation);
        });
        binding.input.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                MapUtils.hideKeyboard((EditText) textView);
                searchAddress(textView.getText().toString().trim());
            }
            // Returning false means the editor action is not consumed, so its default handling
            // still runs.
            return false;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the location-settings request retries getting the
        // position. Any other result is ignored.
        if (requestCode != MapUtils.REQUEST_LOCATION_SETTINGS || resultCode != Activity.RESULT_OK)
            return;
        pickCurrentLocation();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.location_picker_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The current-location item re-runs the device-position flow and consumes the click. Other
        // items return false.
        if (item.getItemId() == R.id.locationPickerMenuUserLocation) {
            pickCurrentLocation();
            return true;
        }
        return false;
    }
}
