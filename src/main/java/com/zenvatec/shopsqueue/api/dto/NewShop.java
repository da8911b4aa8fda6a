/*
 * Immutable request body holding a shop's coordinates, address and name, all set once in the
 * constructor.
 */
package com.zenvatec.shopsqueue.api.dto;

/**
 * Body of a shop creation or update.
 */
public class NewShop {
    /**
     * Latitude and longitude are stored as given, and no range is checked.
     */
    public final double latitude;
    public final double longitude;
    public final String address;
    public final String name;

    public NewShop(double latitude, double longitude, String address, String name) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.name = name;
    }
}
