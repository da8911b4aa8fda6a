/*
 * Turns each Play services location result into one OnSuccessListener call that carries the
 * result's latest Location; earlier fixes in the same batch are not passed on.
 */
package app.ui.callbacks;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.OnSuccessListener;

public final class LocationRelay extends LocationCallback {
    public final OnSuccessListener<Location> delegate;

    public LocationRelay(OnSuccessListener<Location> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        delegate.onSuccess(locationResult.getLastLocation());
    }
}
