/*
 * Plain data for a shop: id, name, address, coordinates and queue count. It travels between
 * screens either as a Parcelable, through writeToParcel and CREATOR, or as a Serializable. The
 * copy constructor lets ShopResult start from a Shop. equals and hashCode cover every field, so a
 * changed queue count alone makes two copies of the same shop differ.
 */
package com.zenvatec.shopsqueue.api.dto;

import android.os.Parcel;
import android.os.Parcelable;

import app.api.model.Identifiable;

import java.io.Serializable;
import java.util.Objects;

/**
 * A shop with its place and the number of users in its queue.
 */
public class Shop implements Identifiable, Parcelable, Serializable {
    public int id;
    public String name;
    public String address;
    public double latitude;
    public double longitude;
    /**
     * The number of users in the shop's queue, as the API returns it.
     */
    public int count;

    public Shop() {
    }

    /**
     * Copies every field one by one. The strings are shared rather than duplicated, which is
     * harmless because strings are immutable.
     */
    public Shop(Shop shop) {
        this.id = shop.id;
        this.name = shop.name;
        this.address = shop.address;
        this.latitude = shop.latitude;
        this.longitude = shop.longitude;
        this.count = shop.count;
    }

    @Override
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getCount() {
        return count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Shop shop = (Shop) o;
        // Double.compare requires the coordinates to match exactly, and it counts NaN as equal to
        // NaN.
        return id == shop.id && Double.compare(shop.latitude, latitude) == 0
                && Double.compare(shop.longitude, longitude) == 0 && count == shop.count
                && Objects.equals(name, shop.name) && Objects.equals(address, shop.address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, address, latitude, longitude, count);
    }

    @Override
    public int describeContents() {
        // 0, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel must read in exactly this order: int, two strings, two doubles, int. If
        // the order is swapped, values land in the wrong fields without any error.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(count);
    }

    public static final Creator<Shop> CREATOR = new Creator<Shop>() {
        @Override
        public Shop createFromParcel(Parcel in) {
            Shop shop = new Shop();
            shop.id = in.readInt();
            shop.name = in.readString();
            shop.address = in.readString();
            shop.latitude = in.readDouble();
            shop.longitude = in.readDouble();
            shop.count = in.readInt();
            return shop;
        }

        @Override
        public Shop[] newArray(int size) {
            return new Shop[size];
        }
    };
}
