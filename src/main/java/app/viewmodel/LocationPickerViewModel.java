/*
 * Holds the location picker's state across configuration changes. Both fields start as null.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.zenvatec.shopsqueue.model.PickedLocation;

/**
 * The location picker's choice, and the user's position when it is known.
 */
public class LocationPickerViewModel extends ViewModel {
    public PickedLocation pickedLocation;
    public LatLng userLocation;
}
