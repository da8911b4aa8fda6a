package app.ui.listeners;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import app.ui.callbacks.listeners.ValueConsumer;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class MapClickHandler implements MapboxMap.OnMapClickListener {
    public final ValueConsumer presenter;

    public MapClickHandler(ValueConsumer presenter) {
        this.presenter = presenter;
    }

    /**
     * Forwards the clicked LatLng to the presenter and always returns true.
     */
    @Override
    public final boolean onMapClick(LatLng latLng) {
        presenter.accept(latLng);
        return true;
    }
}
