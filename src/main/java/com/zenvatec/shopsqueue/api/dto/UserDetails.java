/*
 * Adds the account's active flag and, for an owner, its shop to User. Equality and the hash add
 * both to User's fields.
 */
package com.zenvatec.shopsqueue.api.dto;

import java.util.Objects;

/**
 * A user with its account state and, for an owner, its shop.
 */
public class UserDetails extends User {
    public boolean active;
    public Shop shop;

    public boolean isActive() {
        return active;
    }

    public Shop getShop() {
        return shop;
    }

    /**
     * The id of the owner's shop, 0 for a user without one.
     */
    public int getShopId() {
        return shop == null ? 0 : shop.getId();
    }

    @Override
    public boolean equals(Object o) {
        // The casts only run after User.equals has confirmed that o is of the same class.
        return super.equals(o) && active == ((UserDetails) o).active && Objects.equals(shop, ((UserDetails) o).shop);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), active, shop);
    }
}
