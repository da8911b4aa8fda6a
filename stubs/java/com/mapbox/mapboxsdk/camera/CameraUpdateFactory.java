/*
 * Stand-in for the Mapbox Maps SDK: camera updates to a position, or to fit a box on the screen.
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return map -> position;
    }

    /**
     * Centres the box, at the highest zoom whose 512-pixel world tiles hold it on the map's view.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return map -> {
            double lngSpan = Math.max(bounds.longitudeEast - bounds.longitudeWest, 1e-9);
            double latSpan = Math.max(bounds.latitudeNorth - bounds.latitudeSouth, 1e-9);
            double widthPx = Math.max(map.getWidth() - 2 * padding, 1);
            double heightPx = Math.max(map.getHeight() - 2 * padding, 1);
            // Latitude spans are scaled linearly here, not by the SDK's Mercator projection, so
            // boxes away from the equator get a different zoom.
            double zoom = Math.min(Math.log(widthPx * 360 / (512 * lngSpan)), Math.log(heightPx * 180 / (512 * latSpan))) / Math.log(2);
            return new CameraPosition(bounds.getCenter(), Math.max(0, Math.min(22, zoom)), 0, 0, null);
        };
    }
}
