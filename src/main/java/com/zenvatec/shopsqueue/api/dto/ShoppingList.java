/*
 * One order: the shop, the ordering user's name, the products, the total, whether it is ready, and
 * when it was created. Equality is deep: the shop is compared with Shop.equals and the products
 * list element by element.
 */
package com.zenvatec.shopsqueue.api.dto;

import app.api.model.Identifiable;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * An order: products of one shop sent by a user.
 */
public class ShoppingList implements Identifiable, Serializable {
    public int id;
    public Shop shop;
    public String userName;
    public List<Product> products;
    /**
     * The order's sum as the API sends it. Nothing here recomputes it from products.
     */
    public double total;
    public boolean ready;
    public Date createdAt;

    @Override
    public int getId() {
        return id;
    }

    public Shop getShop() {
        return shop;
    }

    public String getUserName() {
        return userName;
    }

    public List<Product> getProducts() {
        return products;
    }

    public double getTotal() {
        return total;
    }

    public boolean isReady() {
        return ready;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ShoppingList that = (ShoppingList) o;
        // List.equals needs the same products in the same order. The same items in another order
        // make two lists differ.
        return id == that.id && Double.compare(that.total, total) == 0 && ready == that.ready
                && Objects.equals(shop, that.shop) && Objects.equals(userName, that.userName)
                && Objects.equals(products, that.products) && Objects.equals(createdAt, that.createdAt);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, shop, userName, products, total, ready, createdAt);
    }
}
