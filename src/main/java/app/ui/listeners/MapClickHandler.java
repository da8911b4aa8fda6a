/*
 * Adapts a Mapbox map click listener to a ValueConsumer, handing each clicked LatLng to it.
 */
package app.ui.listeners;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import app.ui.callbacks.listeners.ValueConsumer;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class MapClickHandler implements MapboxMap.OnMapClickListener {
    public final ValueConsumer clickListener;

    public MapClickHandler(ValueConsumer clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Forwards the clicked LatLng to the listener and always returns true.
     */
    @Override
    public final boolean onMapClick(LatLng latLng) {
        clickListener.accept(latLng);
        // Returning true marks the click as consumed by this handler.
        return true;
    }
}
