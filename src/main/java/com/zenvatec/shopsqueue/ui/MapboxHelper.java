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

import app.ui.callbacks.listeners.ValueConsumer;
import app.ui.listeners.MapClickHandler;
import app.ui.listeners.RemoveViewOnClick;

import c.c.b.p.p;
import c.d.d.a0.a.f_2;
import c.d.d.a0.a.i_2;
import c.d.d.a0.a.k;
import c.d.d.q.a_2;
import c.d.d.q.b_2;
import c.d.d.w.e0;
import c.d.d.w.v;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.NativeMapView;
import com.mapbox.mapboxsdk.maps.renderer.MapRenderer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.zenvatec.shopsqueue.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MapboxHelper implements LifecycleObserver {
    public final MapView mapView;
    public final Map<Integer, i_2> markers = new HashMap<>();
    public final int defaultZoom;
    public final Map<LatLng, Runnable> placeCallbacks = new HashMap<>();
    public k symbolManager;
    public boolean styleLoading;
    public List<Runnable> pendingActions = new LinkedList<>();

    public MapboxHelper(MapView mapView, Fragment fragment) {
        this.mapView = mapView;
        defaultZoom = fragment.getResources().getInteger(R.integer.mapbox_default_zoom);
        Lifecycle lifecycle = fragment.getViewLifecycleOwner().getLifecycle();
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED))
            onCreate();
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED))
            onStart();
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
            onResume();
        lifecycle.addObserver(this);

        // Starts loading the style right away without queuing any action.
        loadStyle(null);
    }

    public static void animateCamera(CameraPosition targetPosition, v map) {
        a_2 update = b_2.a(targetPosition);
        map.h();
        // Animates over 300 ms.
        map.d.a(map, update, 300, null);
    }

    public static void addMapClickListener(ValueConsumer<LatLng> clickListener, v map) {
        MapClickHandler onMapClickListener = new MapClickHandler(clickListener);
        map.addOnMapClickListener(onMapClickListener);
    }

    public static void notifyCameraTarget(ValueConsumer<LatLng> onMapReadyListener, v map) {
        CameraPosition pos = map.c();
        onMapReadyListener.accept(pos.target);
    }

    /**
     * Replaces the marker stored under requestCode. A null location only removes it. Before the
     * style is ready, the call is queued and retried after loading.
     */
    public final void updateMarker(int requestCode, LatLng location, String imageId) {
        if (symbolManager == null) {
            loadStyle(() -> updateMarker(requestCode, location, imageId));
            return;
        }

        // If the marker is present, remove it
        if (markers.containsKey(requestCode)) {
            k manager = symbolManager;
            i_2 symbol = Objects.requireNonNull(markers.get(requestCode));
            manager.b.k(symbol.a.get("id").getAsLong());
            manager.e();
            markers.remove(requestCode);
        }

        // The new symbol is stored in markers only inside the style callback, so it appears there
        // later than this call returns.
        if (location != null) {
            // Update the map to show the marker on the proper location
            mapView.c((v map) -> map.f(style -> {
                i_2 symbol =
                        createMarker(symbolManager, location, imageId);
                markers.put(requestCode, symbol);
            }));
        }
    }

    /**
     * Builds a symbol with the next id from the manager and advances that counter, so ids stay
     * distinct. The place marker is drawn 1.3 times the size of other icons.
     */
    public final i_2 createMarker(k symbolManager, LatLng location, String imageId) {
        float iconSize = 1.0f;
        if (imageId.equals("custom-place-marker"))
            iconSize = 1.3f;
        Point point = Point.fromLngLat(location.longitude, location.latitude);
        Float iconSizeValue = iconSize;
        long symbolId = symbolManager.j;
        if (point == null)
            throw new RuntimeException("geometry field is required");

        // Build the symbol properties
        JsonObject properties = new JsonObject();
        properties.addProperty("symbol-sort-key", (Number) null);
        properties.addProperty("icon-size", iconSizeValue);
        properties.addProperty("icon-image", imageId);
        properties.addProperty("icon-rotate", (Number) null);
        properties.add("icon-offset", p.e(null));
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
        properties.add("text-offset", p.e(null));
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
        i_2 symbol = new i_2(symbolId, symbolManager, properties, point);
        symbol.c = false;
        symbol.a.add("custom_data", null);
        symbolManager.b.j(symbol.a.get("id").getAsLong(), symbol);
        symbolManager.j += 1L;
        symbolManager.e();
        return symbol;
    }

    public void resetMarkers() {
        if (symbolManager == null) {
            loadStyle(this::resetMarkers);
        } else {
            // Save the marker of the user location
            i_2 userMarker = markers.get(3742378);

            // Reset the symbol manager
            k manager = symbolManager;
            manager.b.b();
            manager.e();

            // Reset the map
            markers.clear();
            placeCallbacks.clear();

            // And finally move the user marker, if present
            if (userMarker != null) {
                LatLng userLocation = userMarker.b();
                updateMarker(3742378, userLocation, "custom-user-location-marker");
                // The camera moves to the user only if it has not been pointed anywhere yet.
                mapView.c(map -> moveCameraIfUnset(userLocation, map));
            }
        }
    }

    /**
     * One place centers the map at the default zoom. An empty list falls through to the size check
     * and throws.
     */
    public void zoomToFit(List<LatLng> places, v mapboxMap) {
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
            throw new c.d.d.s.b_2(markers.size());

        // Calculate the bounds bounding all the places
        double latMin = 90d, lonMin = Double.MAX_VALUE;
        double latMax = -90d, lonMax = -Double.MAX_VALUE;
        for (LatLng m : markers) {
            final double latitude = m.latitude, longitude = m.longitude;
            latMin = Math.min(latMin, latitude);
            lonMin = Math.min(lonMin, longitude);
            latMax = Math.max(latMax, latitude);
            lonMax = Math.max(lonMax, longitude);
        }
        LatLngBounds bounds = new LatLngBounds(
                latMax, // northLat
                lonMax, // eastLon
                latMin, // southLat
                lonMin // westLon
        );

        // Zoom the map to fit all the markers into the screen
        int padding = 3;
        a_2 cameraUpdate = b_2.b(bounds, padding);
        mapboxMap.g(cameraUpdate);
    }

    /**
     * A target of exactly (0, 0) counts as unset. A real view on that point is treated the same
     * way.
     */
    public void moveCameraIfUnset(LatLng location, v map) {
        // Move the camera here only if we didn't look somewhere else meanwhile
        CameraPosition cameraPosition = map.c();
        if (cameraPosition.target.equals(new LatLng(0, 0)))
            moveCameraTo(location);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // The renderer can be null, so pausing and resuming are skipped in that case.
        final MapRenderer mapRenderer = mapView.j;
        if (mapRenderer != null)
            mapRenderer.onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        final MapRenderer mapRenderer = mapView.j;
        if (mapRenderer != null)
            mapRenderer.onResume();
    }

    /**
     * Replaces any previous symbol manager. Markers from an earlier manager are not carried over.
     */
    public void onStyleLoaded(v map, e0 style) {
        symbolManager = new k(mapView, map, style);

        // Add click listener for markers
        f_2<i_2> clickListener = symbol -> {
            // Check if it's the user location and, in that case, show the data overlay
            if ("custom-user-location-marker".equals(symbol.a()))
                mapView.c(this::showDataOverlay);

            // Run the click callback, if any
            Runnable runnable = placeCallbacks.get(symbol.b());
            if (runnable != null)
                runnable.run();
        };
        // Clicks on the user marker open the overlay. Clicks on place markers run the callback
        // stored for that exact location.
        symbolManager.h.add(clickListener);

        // Allow markers to overlap onto labels
        c.d.d.c0.b.a_2<Boolean> textAllowOverlap = new c.d.d.c0.b.a_2<>("text-allow-overlap", Boolean.TRUE);
        symbolManager.d.put("text-allow-overlap", textAllowOverlap);
        ((SymbolLayer) symbolManager.k).b(textAllowOverlap);
        c.d.d.c0.b.a_2<Boolean> iconAllowOverlap = new c.d.d.c0.b.a_2<>("icon-allow-overlap", Boolean.TRUE);
        symbolManager.d.put("icon-allow-overlap", iconAllowOverlap);
        ((SymbolLayer) symbolManager.k).b(iconAllowOverlap);

        // Add icons for map markers
        Context context = mapView.getContext();
        // Each icon is registered only when the style does not already hold an image with that id.
        style.f("getImage");
        if (((NativeMapView) style.a).r("custom-place-marker") == null) {
            Bitmap placeIcon = c.d.d.d0.f_2.w(context.getDrawable(R.drawable.ic_map_marker_24dp));
            if (placeIcon == null)
                throw new IllegalArgumentException("Provided drawable couldn't be converted to a Bitmap.");
            style.a("custom-place-marker", placeIcon, false);
        }
        style.f("getImage");
        if (((NativeMapView) style.a).r("custom-user-location-marker") == null) {
            Bitmap userIcon = c.d.d.d0.f_2.w(context.getDrawable(R.drawable.ic_user_location_24dp));
            if (userIcon == null)
                throw new IllegalArgumentException("Provided drawable couldn't be converted to a Bitmap.");
            style.a("custom-user-location-marker", userIcon, false);
        }

        map.b.h(false);

        // Run already-queued actions
        for (Runnable action : pendingActions)
            action.run();
        styleLoading = false;
    }

    public void moveCameraTo(LatLng location) {
        double zoom = defaultZoom;
        final CameraPosition position = new CameraPosition(location,
                zoom, -1, -1, null);
        mapView.c(map -> animateCamera(position, map));
    }

    /**
     * Shows only at zoom 23 or more and only when the map's parent is a CoordinatorLayout. Any
     * exception is printed and otherwise ignored.
     */
    @SuppressWarnings("all")
    public final void showDataOverlay(v map) {
        try {
            final double MIN_ZOOM = 23;
            double zoom = map.c()
                    .zoom;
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
            // Each byte is XORed with the array length. For a length of 5, every byte is XORed
            // with 5.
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

        mapView.c((v map) -> map.f(style -> {
            createMarker(symbolManager, location, "custom-place-marker");
            placeCallbacks.put(location, onClickListener);
        }));
    }

    /**
     * Collects the action and starts at most one style load at a time. While a load is in flight
     * (styleLoading), later callers only queue their action. Each queued action runs once the
     * style and symbol manager exist.
     */
    public final void loadStyle(@Nullable Runnable onStyleLoadedListener) {
        if (onStyleLoadedListener != null)
            pendingActions.add(onStyleLoadedListener);
        if (styleLoading)
            return;
        styleLoading = true;

        mapView.c((v map) -> {
            // The dark style is used when this call returns true for the context, the streets
            // style otherwise.
            String style = c.d.d.d0.f_2.G(mapView.getContext()) ?
                    "mapbox://styles/mapbox/dark-v10"
                    :
                    "mapbox://styles/mapbox/streets-v11";
            map.j(style, styleObj -> onStyleLoaded(map, styleObj));
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        mapView.g(null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Clearing the manager makes later marker calls load the style again before drawing.
        mapView.h();
        symbolManager = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        mapView.i();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        mapView.j();
    }
}
