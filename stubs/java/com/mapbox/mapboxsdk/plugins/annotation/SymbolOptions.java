/*
 * Stand-in for the Mapbox annotation plugin: what a new symbol looks like and where it stands.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class SymbolOptions {
    LatLng latLng;
    String iconImage;

    /**
     * Options from a GeoJSON feature: its point, and its "icon-image" property.
     */
    public static SymbolOptions fromFeature(Feature feature) {
        SymbolOptions options = new SymbolOptions();
        // Other geometries throw here, where the plugin returns null. Only icon-image is read,
        // while the plugin reads every symbol property.
        Point point = (Point) feature.geometry();
        options.latLng = new LatLng(point.latitude(), point.longitude());
        JsonObject properties = feature.properties();
        JsonElement image = properties == null ? null : properties.get("icon-image");
        if (image != null && !image.isJsonNull())
            options.iconImage = image.getAsString();
        return options;
    }
}
