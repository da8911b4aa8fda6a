/*
 * Stand-in for the Mapbox Maps SDK: a change of the camera position.
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {
    CameraPosition getCameraPosition(MapboxMap mapboxMap);
}
