/*
 * Stand-in for Google Play services' location API (a service of the device): the clients work over
 * Android's LocationManager.
 */
package com.google.android.gms.location;

import android.app.Activity;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }
}
