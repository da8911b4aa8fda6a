/*
 * Stand-in for the Mapbox annotation plugin: a marker at a point, drawn with an image of the style.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class Symbol {
    private final long id;
    private final LatLng latLng;
    private final String iconImage;

    Symbol(long id, LatLng latLng, String iconImage) {
        this.id = id;
        this.latLng = latLng;
        this.iconImage = iconImage;
    }

    public long getId() {
        return id;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getIconImage() {
        return iconImage;
    }
}
