/*
 * Stand-in for the Mapbox Maps SDK: where the map camera looks.
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class CameraPosition {
    public final LatLng target;
    public final double zoom;
    public final double tilt;
    public final double bearing;

    /**
     * The padding is dropped here, while the SDK's position keeps it.
     */
    public CameraPosition(LatLng target, double zoom, double tilt, double bearing, double[] padding) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
