/*
 * Stand-in for the Mapbox annotation plugin: turns option arrays into JSON for symbol properties.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

import com.google.gson.JsonArray;

public final class ConvertUtils {
    private ConvertUtils() {
    }

    public static JsonArray convertArray(Float[] value) {
        if (value == null)
            return null;
        JsonArray array = new JsonArray();
        for (Float element : value)
            array.add(element);
        return array;
    }
}
