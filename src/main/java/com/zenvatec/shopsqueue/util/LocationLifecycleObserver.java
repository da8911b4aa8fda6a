/*
 * Ties location updates to a lifecycle. Once added as an observer, it requests updates with the
 * given request on ON_START and removes them on ON_STOP, so updates flow only while the lifecycle
 * is started.
 */
package com.zenvatec.shopsqueue.util;

import android.annotation.SuppressLint;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;

/**
 * Requests location updates while the observed lifecycle is started, and removes them when it stops.
 */
public class LocationLifecycleObserver implements LifecycleObserver {
    public final FusedLocationProviderClient locationProvider;
    public final LocationRequest locationRequest;
    public final LocationCallback locationCallback;

    public LocationLifecycleObserver(FusedLocationProviderClient locationProvider,
                                     LocationRequest locationRequest,
                                     LocationCallback locationCallback) {
        this.locationProvider = locationProvider;
        this.locationRequest = locationRequest;
        this.locationCallback = locationCallback;
    }

    /**
     * Lint's permission check is turned off here, so the caller must have location permission
     * granted before the lifecycle starts.
     */
    @SuppressLint("MissingPermission")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void startLocationUpdates() {
        // Results arrive on the main looper, so the callback can work with views.
        locationProvider.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stopLocationUpdates() {
        // Removal is keyed by the callback object, which is why the same final instance serves
        // both calls.
        locationProvider.removeLocationUpdates(locationCallback);
    }
}
