/*
 * Stand-in for Google Play services' fused location provider: it delivers the location that
 * Android's LocationManager holds for the GPS provider, first the last known one, then each change.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private static final Map<LocationCallback, LocationListener> listeners = new HashMap<>();
    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressWarnings("MissingPermission")
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        // A null looper falls back to the main looper here, whereas Play services delivers
        // callbacks on the calling thread's looper.
        Looper target = looper == null ? Looper.getMainLooper() : looper;
        int[] left = {request.getNumUpdates()};
        LocationListener listener = location -> {
            if (left[0]-- <= 0)
                return;
            callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            if (left[0] == 0)
                removeLocationUpdates(callback);
        };
        removeLocationUpdates(callback);
        listeners.put(callback, listener);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(),
                request.getSmallestDisplacement(), listener, target);
        Handler handler = new Handler(target);
        Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null)
            handler.post(() -> {
                if (listeners.get(callback) == listener)
                    listener.onLocationChanged(last);
            });
        if (request.getExpirationDuration() != Long.MAX_VALUE)
            handler.postDelayed(() -> {
                if (listeners.get(callback) == listener)
                    removeLocationUpdates(callback);
            }, request.getExpirationDuration());
        // Returns an already completed task, while Play services completes the task only once the
        // request is registered.
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null)
            locationManager.removeUpdates(listener);
        return Tasks.forResult(null);
    }
}
