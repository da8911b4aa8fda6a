/*
 * Entry in the user's bookings list, with value equality over all four fields. It is one of the
 * two item kinds the bookings adapter shows.
 */
package com.zenvatec.shopsqueue.api.dto;

import app.api.model.Identifiable;

import java.util.Date;
import java.util.Objects;

/**
 * One of the user's bookings, with how many users are ahead in that shop's queue.
 */
public class BookingWithCount implements Identifiable {
    public int id;
    public Shop shop;
    public Date createdAt;
    /**
     * Zero means no one is ahead, and the adapter then shows the your-turn message instead of a
     * count.
     */
    public int queueCount;

    @Override
    public int getId() {
        return id;
    }

    public Shop getShop() {
        return shop;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public int getQueueCount() {
        return queueCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BookingWithCount that = (BookingWithCount) o;
        // queueCount takes part in the comparison, so the same booking with a new count is not
        // equal to its earlier copy.
        return id == that.id && queueCount == that.queueCount && Objects.equals(shop, that.shop)
                && Objects.equals(createdAt, that.createdAt);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, shop, createdAt, queueCount);
    }
}
