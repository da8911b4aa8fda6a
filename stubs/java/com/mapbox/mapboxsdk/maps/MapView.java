/*
 * Stand-in for the Mapbox Maps SDK: a plain view that draws nothing. Its map is ready once the view
 * is created, and getMapAsync hands it over after the current message, as the real one does.
 */
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private MapboxMap mapboxMap;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (mapboxMap == null) {
            pending.add(callback);
            return;
        }
        MapboxMap map = mapboxMap;
        handler.post(() -> callback.onMapReady(map));
    }

    public void onCreate(Bundle savedInstanceState) {
        if (mapboxMap != null)
            return;
        mapboxMap = new MapboxMap(this);
        for (OnMapReadyCallback callback : pending)
            getMapAsync(callback);
        pending.clear();
    }

    /**
     * These lifecycle calls do nothing here, while the SDK starts, resumes, pauses and stops its
     * renderer in them.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
