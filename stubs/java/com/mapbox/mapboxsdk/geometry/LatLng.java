/*
 * Stand-in for the Mapbox Maps SDK: a point in degrees, with the great-circle distance between two.
 */
package com.mapbox.mapboxsdk.geometry;

import java.util.Objects;

public class LatLng {
    private static final double EARTH_RADIUS_METRES = 6371008.8;

    public double latitude;
    public double longitude;

    /**
     * No range check here; the SDK's LatLng throws for a latitude outside -90 to 90 or a
     * non-finite longitude.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Distance to the other point in metres (haversine).
     */
    public double distanceTo(LatLng other) {
        double lat1 = Math.toRadians(latitude), lat2 = Math.toRadians(other.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(other.longitude - longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LatLng)) return false;
        LatLng latLng = (LatLng) o;
        return Double.compare(latLng.latitude, latitude) == 0 && Double.compare(latLng.longitude, longitude) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(latitude, longitude);
    }

    @Override
    public String toString() {
        return "LatLng [latitude=" + latitude + ", longitude=" + longitude + "]";
    }
}
