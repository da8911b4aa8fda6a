/*
 * Stand-in for Google Play services' settings client: the settings are satisfied when Android's
 * LocationManager has the GPS provider enabled.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    private final LocationManager locationManager;

    SettingsClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            return Tasks.forResult(new LocationSettingsResponse());
        // The request argument is ignored. Play services fails with a ResolvableApiException that
        // can show a turn-on dialog, and this plain exception offers none.
        return Tasks.forException(new IllegalStateException("Location is turned off"));
    }
}
