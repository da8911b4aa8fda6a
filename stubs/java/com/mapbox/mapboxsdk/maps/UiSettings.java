/*
 * Stand-in for the Mapbox Maps SDK: the map's gesture settings; nothing takes gestures here.
 */
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {
    /**
     * This does nothing here, while the SDK's setting turns rotate gestures on or off.
     */
    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
