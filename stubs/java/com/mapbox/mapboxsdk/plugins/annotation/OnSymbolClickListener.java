/*
 * Stand-in for the Mapbox annotation plugin.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

public interface OnSymbolClickListener {
    boolean onAnnotationClick(Symbol symbol);
}
