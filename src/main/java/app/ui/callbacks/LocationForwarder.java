/*
 * Adapts Play services location updates to a plain OnSuccessListener, passing it only the most
 * recent Location from each result.
 */
package app.ui.callbacks;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Location callback that forwards each received result to the wrapped delegate.
 */
public final class LocationForwarder extends LocationCallback {
    public final OnSuccessListener<Location> delegate;

    public LocationForwarder(OnSuccessListener<Location> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // When a result carries several fixes, getLastLocation returns the newest one, and the
        // earlier ones are not forwarded.
        delegate.onSuccess(locationResult.getLastLocation());
    }
}
