/*
 * Stand-in for the Mapbox annotation plugin: the symbols of a map, kept in memory by id. A run
 * delivers a tap on a symbol through click(Symbol).
 */
package com.mapbox.mapboxsdk.plugins.annotation;

import androidx.collection.LongSparseArray;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.ArrayList;
import java.util.List;

public class SymbolManager {
    private final LongSparseArray<Symbol> annotations = new LongSparseArray<>();
    private final List<OnSymbolClickListener> clickListeners = new ArrayList<>();
    private long currentId;

    /**
     * All arguments are ignored. The plugin's manager adds its source and layer to the style and
     * listens to map taps; here taps reach symbols only through click.
     */
    public SymbolManager(MapView mapView, MapboxMap mapboxMap, Style style) {
    }

    public Symbol create(SymbolOptions options) {
        Symbol symbol = new Symbol(currentId++, options.latLng, options.iconImage);
        annotations.put(symbol.getId(), symbol);
        return symbol;
    }

    public void delete(Symbol symbol) {
        annotations.remove(symbol.getId());
    }

    public void deleteAll() {
        annotations.clear();
    }

    public LongSparseArray<Symbol> getAnnotations() {
        return annotations;
    }

    public void addClickListener(OnSymbolClickListener listener) {
        clickListeners.add(listener);
    }

    /**
     * A tap on the symbol: each click listener gets it until one consumes it.
     */
    public boolean click(Symbol symbol) {
        for (OnSymbolClickListener listener : new ArrayList<>(clickListeners))
            if (listener.onAnnotationClick(symbol))
                return true;
        return false;
    }

    /**
     * Overlap only matters to a renderer; nothing is drawn here.
     */
    public void setIconAllowOverlap(Boolean value) {
    }

    public void setTextAllowOverlap(Boolean value) {
    }
}
