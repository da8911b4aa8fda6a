/*
 * Stand-in for the Mapbox Maps SDK (a native renderer that cannot load here): it keeps the access
 * token that the app starts it with.
 */
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {
    private static Mapbox instance;
    private final String accessToken;

    private Mapbox(String accessToken) {
        this.accessToken = accessToken;
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        instance = new Mapbox(accessToken);
        return instance;
    }

    public static synchronized String getAccessToken() {
        // Before getInstance this gives null, where the SDK throws a MapboxConfigurationException.
        return instance == null ? null : instance.accessToken;
    }
}
