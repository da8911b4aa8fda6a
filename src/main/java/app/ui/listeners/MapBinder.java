package app.ui.listeners;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;

import app.ui.callbacks.listeners.ValueConsumer;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.zenvatec.shopsqueue.ui.MapboxHelper;

/**
 * Registers a listener on the map once it is ready.
 */
public final class MapBinder implements OnMapReadyCallback {
    public final ValueConsumer<LatLng> cameraTargetListener;

    public MapBinder(ValueConsumer<LatLng> cameraTargetListener) {
        this.cameraTargetListener = cameraTargetListener;
    }

    /**
     * Called with the ready map; the added callback sends the map's camera target to the listener
     * whenever it fires.
     */
    @Override
    public final void onMapReady(MapboxMap map) {
        MapboxMap.OnCameraIdleListener callback = () -> MapboxHelper.notifyCameraTarget(cameraTargetListener, map);
        map.addOnCameraIdleListener(callback);
    }
}
