/*
 * An immutable map pick: the coordinates and the address found for them, passed between screens as
 * a Parcelable. toLatLng turns the point into a Mapbox LatLng for the map. Equality needs exactly
 * the same coordinates and the same address.
 */
package com.zenvatec.shopsqueue.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.Objects;

/**
 * A place chosen on the map, with its address.
 */
public class PickedLocation implements Parcelable {
    public final double latitude;
    public final double longitude;
    public final String address;

    /**
     * All fields are final, so an instance never changes after construction.
     */
    public PickedLocation(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public LatLng toLatLng() {
        // Builds a new LatLng on every call; no instance is kept.
        return new LatLng(latitude, longitude);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PickedLocation that = (PickedLocation) o;
        return Double.compare(that.latitude, latitude) == 0 && Double.compare(that.longitude, longitude) == 0
                && Objects.equals(address, that.address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(latitude, longitude, address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads back in this same order: latitude, longitude, address.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(address);
    }

    public static final Creator<PickedLocation> CREATOR = new Creator<PickedLocation>() {
        @Override
        public PickedLocation createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readDouble gets the latitude
            // and the second the longitude, matching writeToParcel.
            return new PickedLocation(in.readDouble(), in.readDouble(), in.readString());
        }

        @Override
        public PickedLocation[] newArray(int size) {
            return new PickedLocation[size];
        }
    };
}
