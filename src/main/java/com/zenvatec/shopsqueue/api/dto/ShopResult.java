/*
 * A Shop as a search result, with a favourite flag and a distance in metres. Equality adds the
 * flag to Shop's fields.
 */
package com.zenvatec.shopsqueue.api.dto;

/**
 * A shop found near a place, marked when it is one of the user's favourites.
 */
public class ShopResult extends Shop {
    public boolean favourite;
    /**
     * Distance from the searched place, in metres.
     */
    public double distance;

    public ShopResult() {
    }

    public ShopResult(Shop shop, boolean favourite) {
        super(shop);
        this.favourite = favourite;
    }

    public boolean isFavourite() {
        return favourite;
    }

    @Override
    public boolean equals(Object o) {
        // The cast only runs once Shop.equals has found o to be of the same class.
        return super.equals(o) && favourite == ((ShopResult) o).favourite;
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + (favourite ? 1 : 0);
    }
}
