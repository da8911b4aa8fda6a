package app.ui.listeners;

import c.d.d.w.v;
import app.ui.callbacks.listeners.ValueConsumer;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class MapClickHandler implements v.k {
    public final ValueConsumer presenter;

    public MapClickHandler(ValueConsumer presenter) {
        this.presenter = presenter;
    }

    /**
     * Forwards the clicked LatLng to the presenter and always returns true.
     */
    @Override
    public final boolean a(LatLng latLng) {
        presenter.accept(latLng);
        return true;
    }
}
