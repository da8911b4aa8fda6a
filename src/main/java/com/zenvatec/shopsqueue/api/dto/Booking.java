/*
 * Queue booking returned by the API, with value equality over id, user and creation time.
 */
package com.zenvatec.shopsqueue.api.dto;

import app.api.model.Identifiable;

import java.util.Date;
import java.util.Objects;

/**
 * A place in a shop's queue, with the user who booked it.
 */
public class Booking implements Identifiable {
    public int id;
    public User user;
    public Date createdAt;

    @Override
    public int getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a Booking.
        if (o == null || getClass() != o.getClass()) return false;
        Booking booking = (Booking) o;
        return id == booking.id && Objects.equals(user, booking.user) && Objects.equals(createdAt, booking.createdAt);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal bookings get equal hashes.
        return Objects.hash(id, user, createdAt);
    }
}
