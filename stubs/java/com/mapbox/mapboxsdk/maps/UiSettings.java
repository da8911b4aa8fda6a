/*
 * Stand-in for the Mapbox Maps SDK: the map's gesture settings, kept in memory.
 */
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {
    private boolean rotateGesturesEnabled = true;

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }
}
