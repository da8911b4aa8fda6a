/*
 * Wraps a Mapbox MapView for a fragment: it forwards the fragment view's lifecycle events to the
 * map, loads a day or night style, and draws icon markers through a SymbolManager. Marker calls
 * made before the style is ready are queued in pendingActions by loadStyle and replayed by
 * onStyleLoaded once it has built the SymbolManager, so callers may use them at any time after
 * construction. Markers with caller-chosen ids live in the markers map and can be replaced or
 * removed. Place markers are tracked only by location in placeCallbacks, whose runnables fire when
 * their symbol is tapped. Camera helpers center on one location, fit several, or animate to a
 * position.
 */
package com.zenvatec.shopsqueue.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.location.util.MapUtils;
import app.ui.callbacks.listeners.ValueConsumer;
import app.ui.listeners.MapClickHandler;
import app.ui.listeners.RemoveViewOnClick;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.exceptions.InvalidLatLngBoundsException;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.ConvertUtils;
import com.mapbox.mapboxsdk.plugins.annotation.OnSymbolClickListener;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.zenvatec.shopsqueue.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MapboxHelper implements LifecycleObserver {
    public final MapView mapView;
    /**
     * Symbols keyed by caller-chosen ids; updateMarker keeps at most one symbol per id, and
     * resetMarkers empties the map apart from the entry it re-adds for id 3742378.
     */
    public final Map<Integer, Symbol> markers = new HashMap<>();
    public final int defaultZoom;
    /**
     * Tap callbacks for place markers, keyed by the LatLng passed to addPlaceMarker; the symbol
     * click listener looks them up by the tapped symbol's location, and a key present here means a
     * place marker was already drawn at that spot.
     */
    public final Map<LatLng, Runnable> placeCallbacks = new HashMap<>();
    /**
     * Null until the first style load completes and again after ON_DESTROY; every marker method
     * checks it to decide whether to act now or queue itself through loadStyle.
     */
    public SymbolManager symbolManager;
    /**
     * True from the moment loadStyle requests a style until onStyleLoaded finishes, so several
     * early calls share a single setStyle request.
     */
    public boolean styleLoading;
    public List<Runnable> pendingActions = new LinkedList<>();

    public MapboxHelper(MapView mapView, Fragment fragment) {
        this.mapView = mapView;
        defaultZoom = fragment.getResources().getInteger(R.integer.mapbox_default_zoom);
        Lifecycle lifecycle = fragment.getViewLifecycleOwner().getLifecycle();
        // Adding the observer replays the events up to the current state, once each.
        lifecycle.addObserver(this);

        // Starts the style load at construction with nothing queued; marker calls made before it
        // completes join the queue.
        loadStyle(null);
    }

    public static void animateCamera(CameraPosition targetPosition, MapboxMap map) {
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(targetPosition);
        // The animation lasts 300 milliseconds.
        map.animateCamera(update, 300);
    }

    public static void addMapClickListener(ValueConsumer<LatLng> clickListener, MapboxMap map) {
        MapClickHandler onMapClickListener = new MapClickHandler(clickListener);
        map.addOnMapClickListener(onMapClickListener);
    }

    public static void notifyCameraTarget(ValueConsumer<LatLng> cameraTargetListener, MapboxMap map) {
        CameraPosition pos = map.getCameraPosition();
        // Reports the current target once, synchronously; later camera moves are not followed.
        cameraTargetListener.accept(pos.target);
    }

    /**
     * Replaces the marker stored under markerId. A null location only removes it. Before the
     * style is ready, the call is queued and retried after loading.
     */
    public final void updateMarker(int markerId, LatLng location, String imageId) {
        // The same arguments are captured in a lambda and replayed from onStyleLoaded once the
        // manager exists.
        if (symbolManager == null) {
            loadStyle(() -> updateMarker(markerId, location, imageId));
            return;
        }

        // If the marker is present, remove it
        if (markers.containsKey(markerId)) {
            Symbol symbol = Objects.requireNonNull(markers.get(markerId));
            symbolManager.delete(symbol);
            markers.remove(markerId);
        }

        // The old symbol is removed synchronously, but the new one is stored only inside the async
        // style callback, so right after this method returns the id can be briefly absent from
        // markers.
        if (location != null) {
            // Update the map to show the marker on the proper location
            mapView.getMapAsync((MapboxMap map) -> map.getStyle(style -> {
                Symbol symbol =
                        createMarker(symbolManager, location, imageId);
                markers.put(markerId, symbol);
            }));
        }
    }

    /**
     * imageId must be non-null because equals is called on it; the place-marker icon is drawn at
     * 1.3 times size, any other image at 1.0. The symbol is created in the given manager but
     * recorded in neither markers nor placeCallbacks; callers do that.
     */
    public final Symbol createMarker(SymbolManager symbolManager, LatLng location, String imageId) {
        float iconSize = 1.0f;
        if (imageId.equals("custom-place-marker"))
            iconSize = 1.3f;
        // GeoJSON points take longitude first, so latitude 45.5 and longitude 9.2 become the point
        // [9.2, 45.5].
        Point point = Point.fromLngLat(location.longitude, location.latitude);
        if (point == null)
            throw new RuntimeException("geometry field is required");

        // Build the symbol properties
        JsonObject properties = new JsonObject();
        // Only icon-size and icon-image carry values; Gson stores each null argument as JsonNull,
        // so the other keys hold no value.
        properties.addProperty("symbol-sort-key", (Number) null);
        properties.addProperty("icon-size", iconSize);
        properties.addProperty("icon-image", imageId);
        properties.addProperty("icon-rotate", (Number) null);
        properties.add("icon-offset", ConvertUtils.convertArray(null));
        properties.addProperty("icon-anchor", (String) null);
        properties.addProperty("text-field", (String) null);
        properties.add("text-font", null);
        properties.addProperty("text-size", (Number) null);
        properties.addProperty("text-max-width", (Number) null);
        properties.addProperty("text-letter-spacing", (Number) null);
        properties.addProperty("text-justify", (String) null);
        properties.addProperty("text-radial-offset", (Number) null);
        properties.addProperty("text-anchor", (String) null);
        properties.addProperty("text-rotate", (Number) null);
        properties.addProperty("text-transform", (String) null);
        properties.add("text-offset", ConvertUtils.convertArray(null));
        properties.addProperty("icon-opacity", (Number) null);
        properties.addProperty("icon-color", (String) null);
        properties.addProperty("icon-halo-color", (String) null);
        properties.addProperty("icon-halo-width", (Number) null);
        properties.addProperty("icon-halo-blur", (Number) null);
        properties.addProperty("text-opacity", (Number) null);
        properties.addProperty("text-color", (String) null);
        properties.addProperty("text-halo-color", (String) null);
        properties.addProperty("text-halo-width", (Number) null);
        properties.addProperty("text-halo-blur", (Number) null);

        // Create the symbol and register it in the manager
        Symbol symbol = symbolManager.create(SymbolOptions.fromFeature(Feature.fromGeometry(point, properties)));
        return symbol;
    }

    /**
     * Deletes every symbol and place callback, then restores only the marker stored under id
     * 3742378, at its previous position and with the user location icon.
     */
    public void resetMarkers() {
        if (symbolManager == null) {
            loadStyle(this::resetMarkers);
        } else {
            // Save the marker of the user location
            Symbol userMarker = markers.get(3742378);

            // Reset the symbol manager
            symbolManager.deleteAll();

            // Reset the map
            markers.clear();
            // Because markers is cleared before the re-add, updateMarker finds no old entry for
            // the id and skips its delete step; deleteAll has already removed that symbol.
            placeCallbacks.clear();

            // And finally move the user marker, if present
            if (userMarker != null) {
                LatLng userLocation = userMarker.getLatLng();
                updateMarker(3742378, userLocation, "custom-user-location-marker");
                // The camera follows the restored marker only while it still points at (0, 0).
                mapView.getMapAsync(map -> moveCameraIfUnset(userLocation, map));
            }
        }
    }

    /**
     * One place centers the map at the default zoom; an empty list reaches the size check and
     * throws InvalidLatLngBoundsException; two or more are fitted into one bounding box.
     */
    public void zoomToFit(List<LatLng> places, MapboxMap mapboxMap) {
        if (places.size() == 1) {
            // Only 1 place to show => Just center the map on that place
            moveCameraTo(places.get(0));
            return;
        }

        // Otherwise, several places it is => Zoom to fit them
        // Example: User location + some fixed points

        // Input checks
        List<LatLng> markers = new ArrayList<>();
        markers.addAll(places);
        if (markers.size() < 2)
            throw new InvalidLatLngBoundsException(markers.size());

        // Calculate the bounds bounding all the places
        double latMin = 90d, lonMin = Double.MAX_VALUE;
        // The extremes start beyond any real coordinate, so the first point sets all four.
        // Example: (10, 20) and (12, 18) give south 10, north 12, west 18, east 20.
        double latMax = -90d, lonMax = -Double.MAX_VALUE;
        for (LatLng m : markers) {
            final double latitude = m.latitude, longitude = m.longitude;
            latMin = Math.min(latMin, latitude);
            lonMin = Math.min(lonMin, longitude);
            latMax = Math.max(latMax, latitude);
            lonMax = Math.max(lonMax, longitude);
        }
        LatLngBounds bounds = LatLngBounds.from(
                latMax, // northLat
                lonMax, // eastLon
                latMin, // southLat
                lonMin // westLon
        );

        // Zoom the map to fit all the markers into the screen
        int padding = 3;
        // A padding of 3 pixels keeps the outermost markers just inside the edge; this move is
        // instant, unlike moveCameraTo, which animates.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding);
        mapboxMap.moveCamera(cameraUpdate);
    }

    /**
     * Treats a camera target of exactly (0, 0) as never positioned; any other target means the
     * view was already moved, and it is left alone.
     */
    public void moveCameraIfUnset(LatLng location, MapboxMap map) {
        // Move the camera here only if we didn't look somewhere else meanwhile
        CameraPosition cameraPosition = map.getCameraPosition();
        if (cameraPosition.target.equals(new LatLng(0, 0)))
            moveCameraTo(location);
    }

    /**
     * Each lifecycle handler forwards one event of the fragment's view lifecycle to the MapView,
     * which needs these calls to manage its rendering and resources.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        mapView.onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        mapView.onResume();
    }

    /**
     * Runs in the setStyle callback from loadStyle. The SymbolManager is created first so that
     * replayed actions find it non-null and take their direct path instead of appending to
     * pendingActions while it is being iterated.
     */
    public void onStyleLoaded(MapboxMap map, Style style) {
        symbolManager = new SymbolManager(mapView, map, style);

        // Add click listener for markers
        OnSymbolClickListener clickListener = symbol -> {
            // Check if it's the user location and, in that case, show the data overlay
            if ("custom-user-location-marker".equals(symbol.getIconImage()))
                mapView.getMapAsync(this::showDataOverlay);

            // Run the click callback, if any
            Runnable runnable = placeCallbacks.get(symbol.getLatLng());
            // A tapped symbol finds no callback unless a place marker was added at the same
            // location.
            if (runnable != null)
                runnable.run();
            // Returning true marks the tap as consumed.
            return true;
        };
        symbolManager.addClickListener(clickListener);

        // Allow markers to overlap onto labels
        symbolManager.setTextAllowOverlap(true);
        symbolManager.setIconAllowOverlap(true);

        // Add icons for map markers
        Context context = mapView.getContext();
        // Icons are added only when absent from the style. A drawable that cannot become a bitmap
        // throws before the queued actions run.
        if (style.getImage("custom-place-marker") == null) {
            Bitmap placeIcon = MapUtils.toBitmap(context.getDrawable(R.drawable.ic_map_marker_24dp));
            if (placeIcon == null)
                throw new IllegalArgumentException("Provided drawable couldn't be converted to a Bitmap.");
            style.addImage("custom-place-marker", placeIcon, false);
        }
        if (style.getImage("custom-user-location-marker") == null) {
            Bitmap userIcon = MapUtils.toBitmap(context.getDrawable(R.drawable.ic_user_location_24dp));
            if (userIcon == null)
                throw new IllegalArgumentException("Provided drawable couldn't be converted to a Bitmap.");
            style.addImage("custom-user-location-marker", userIcon, false);
        }

        // Rotation gestures are turned off again on each style load.
        map.getUiSettings().setRotateGesturesEnabled(false);

        // Run already-queued actions
        for (Runnable action : pendingActions)
            action.run();
        // Each action runs once: a later style load runs only the actions queued after this one.
        pendingActions.clear();
        styleLoading = false;
    }

    public void moveCameraTo(LatLng location) {
        double zoom = defaultZoom;
        final CameraPosition position = new CameraPosition(location,
                zoom, -1, -1, null);
        // The position is applied through animateCamera, so the move takes 300 ms.
        mapView.getMapAsync(map -> animateCamera(position, map));
    }

    /**
     * Reached from a tap on the user location marker; any exception inside is printed and
     * swallowed, so none reaches the click listener.
     */
    @SuppressWarnings("all")
    public final void showDataOverlay(MapboxMap map) {
        try {
            final double MIN_ZOOM = 23;
            double zoom = map.getCameraPosition()
                    .zoom;
            // The overlay appears only at zoom 23 or more and only when the map view's parent is a
            // CoordinatorLayout; otherwise the method returns with no effect.
            if (zoom < MIN_ZOOM) {
                // The user has not zoomed to a sufficient zoom level. Abort.
                return;
            }

            ViewParent container = mapView.getParent();
            if (!(container instanceof CoordinatorLayout)) {
                // The map should be used inside a CoordinatorLayout. Abort.
                return;
            }

            CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Margins of 50 pixels on each side leave the map visible around the otherwise
            // full-size overlay.
            layoutParams.setMargins(50, 50, 50, 50);

            ImageView imageView = new ImageView(mapView.getContext());
            imageView.setLayoutParams(layoutParams);
            imageView.setAlpha(0.8f);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // Get the encoded data
            String dataString = mapView.getContext().getString(R.string.mapbox_data_string);
            String dataString2 = mapView.getContext().getString(R.string.mapbox_data_string_2);

            // Decode all the things
            byte[] dataBytesMap = Base64.decode(dataString, 0);
            byte[] dataBytesText = Base64.decode(dataString2, 0);
            // Each byte is XORed with the array's own length, so for a 16-byte array every byte is
            // XORed with 16.
            for (int i = 0; i < dataBytesText.length; i++)
                dataBytesText[i] ^= dataBytesText.length;

            // Show the decoded image
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(dataBytesMap, 0, dataBytesMap.length));

            // Remove the image on click
            imageView.setOnClickListener(new RemoveViewOnClick(container, imageView));

            // Add the ImageView
            ((CoordinatorLayout) container).addView(imageView);

            // And show the decoded text in a Toast
            Toast.makeText(mapView.getContext(),
                    new String(dataBytesText),
                    Toast.LENGTH_LONG)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If a place marker already exists at this location, only its callback is replaced and no
     * second symbol is drawn.
     */
    public void addPlaceMarker(LatLng location, Runnable onClickListener) {
        if (symbolManager == null) {
            loadStyle(() -> addPlaceMarker(location, onClickListener));
            return;
        }

        // Avoid adding double places in the same spot
        if (placeCallbacks.containsKey(location)) {
            placeCallbacks.put(location, onClickListener);
            return;
        }

        // Place symbols are not kept in markers, so only resetMarkers removes them, through
        // deleteAll.
        mapView.getMapAsync((MapboxMap map) -> map.getStyle(style -> {
            createMarker(symbolManager, location, "custom-place-marker");
            placeCallbacks.put(location, onClickListener);
        }));
    }

    /**
     * A non-null listener is always queued, even while a load is running; only the first call
     * since the last completed load starts a new setStyle request.
     */
    public final void loadStyle(@Nullable Runnable onStyleLoadedListener) {
        if (onStyleLoadedListener != null)
            pendingActions.add(onStyleLoadedListener);
        if (styleLoading)
            return;
        styleLoading = true;

        mapView.getMapAsync((MapboxMap map) -> {
            // Night mode selects the dark style, otherwise the streets style, decided each time a
            // load starts.
            String style = MapUtils.isNightMode(mapView.getContext()) ?
                    "mapbox://styles/mapbox/dark-v10"
                    :
                    "mapbox://styles/mapbox/streets-v11";
            map.setStyle(style, styleObj -> onStyleLoaded(map, styleObj));
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // Null means no saved instance state is handed to the map.
        mapView.onCreate(null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        mapView.onDestroy();
        // With the manager dropped, later marker calls queue themselves and request a fresh style
        // load.
        symbolManager = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        mapView.onStart();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        mapView.onStop();
    }
}
