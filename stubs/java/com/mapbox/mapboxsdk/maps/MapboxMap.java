/*
 * Stand-in for the Mapbox Maps SDK: the map's camera, style and listeners, kept in memory; nothing
 * is drawn. A run fires the listeners through click(LatLng) and the camera moves.
 */
package com.mapbox.mapboxsdk.maps;

import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class MapboxMap {
    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<OnMapClickListener> mapClickListeners = new ArrayList<>();
    private final List<OnCameraIdleListener> cameraIdleListeners = new ArrayList<>();
    private final List<Style.OnStyleLoaded> styleCallbacks = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0, 0, 0, null);
    private Style style;

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        // Idle listeners run at once, inside this call. The SDK reports the camera idle later,
        // from its render loop.
        cameraPosition = update.getCameraPosition(this);
        for (OnCameraIdleListener listener : new ArrayList<>(cameraIdleListeners))
            listener.onCameraIdle();
    }

    /**
     * Nothing is drawn, so the camera reaches the end of the animation after the current message.
     */
    public void animateCamera(CameraUpdate update, int durationMs) {
        handler.post(() -> moveCamera(update));
    }

    /**
     * Loads the style after the current message, as the renderer does, then calls back.
     */
    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        // The URI is ignored, and every style loaded here is empty, with no layers or images,
        // while the SDK fetches and parses the style at the URI.
        style = null;
        styleCallbacks.add(callback);
        handler.post(() -> {
            style = new Style();
            List<Style.OnStyleLoaded> callbacks = new ArrayList<>(styleCallbacks);
            styleCallbacks.clear();
            for (Style.OnStyleLoaded loaded : callbacks)
                loaded.onStyleLoaded(style);
        });
    }

    public void getStyle(Style.OnStyleLoaded callback) {
        if (style != null)
            callback.onStyleLoaded(style);
        else
            styleCallbacks.add(callback);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        mapClickListeners.add(listener);
    }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListeners.add(listener);
    }

    /**
     * A tap on the map at the point: each click listener gets it until one consumes it.
     */
    public boolean click(LatLng point) {
        for (OnMapClickListener listener : new ArrayList<>(mapClickListeners))
            if (listener.onMapClick(point))
                return true;
        return false;
    }

    public int getWidth() {
        return mapView.getWidth();
    }

    public int getHeight() {
        return mapView.getHeight();
    }

    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }
}
