/*
 * Stand-in for the Mapbox annotation plugin: what a new symbol looks like and where it stands.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class SymbolOptions {
    LatLng latLng;
    String iconImage;
    float iconSize = 1f;

    public SymbolOptions withLatLng(LatLng latLng) {
        this.latLng = latLng;
        return this;
    }

    public SymbolOptions withIconImage(String iconImage) {
        this.iconImage = iconImage;
        return this;
    }

    public SymbolOptions withIconSize(Float iconSize) {
        this.iconSize = iconSize;
        return this;
    }
}
