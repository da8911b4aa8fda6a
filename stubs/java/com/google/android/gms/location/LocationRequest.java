/*
 * Stand-in for Google Play services: how often and how many location updates are wanted.
 */
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private int priority = 102;
    private long interval = 3600000;
    private long fastestInterval = 600000;
    private float smallestDisplacement;
    private int numUpdates = Integer.MAX_VALUE;
    private long expirationDuration = Long.MAX_VALUE;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public int getPriority() {
        return priority;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    /**
     * Any value is kept here. Play services rejects a negative interval, and until a fastest
     * interval is set explicitly it makes that a sixth of the new interval.
     */
    public LocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    public LocationRequest setFastestInterval(long fastestInterval) {
        this.fastestInterval = fastestInterval;
        return this;
    }

    public float getSmallestDisplacement() {
        return smallestDisplacement;
    }

    public LocationRequest setSmallestDisplacement(float smallestDisplacement) {
        this.smallestDisplacement = smallestDisplacement;
        return this;
    }

    public int getNumUpdates() {
        return numUpdates;
    }

    public LocationRequest setNumUpdates(int numUpdates) {
        this.numUpdates = numUpdates;
        return this;
    }

    public long getExpirationDuration() {
        return expirationDuration;
    }

    public LocationRequest setExpirationDuration(long millis) {
        this.expirationDuration = millis;
        return this;
    }
}
