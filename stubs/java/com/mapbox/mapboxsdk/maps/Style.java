/*
 * Stand-in for the Mapbox Maps SDK: a loaded map style, holding the marker images by id.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class Style {
    private final Map<String, Bitmap> images = new HashMap<>();

    /**
     * The sdf flag is ignored; the SDK uses it to make the image tintable.
     */
    public void addImage(String name, Bitmap image, boolean sdf) {
        images.put(name, image);
    }

    public Bitmap getImage(String id) {
        return images.get(id);
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }
}
