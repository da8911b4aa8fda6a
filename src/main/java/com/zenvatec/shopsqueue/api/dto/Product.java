/*
 * A shop product with id, name, ean and price. It is Identifiable through its id and Serializable,
 * and equality covers all four fields.
 */
package com.zenvatec.shopsqueue.api.dto;

import app.api.model.Identifiable;

import java.io.Serializable;
import java.util.Objects;

/**
 * A product of a shop.
 */
public class Product implements Identifiable, Serializable {
    public int id;
    public String name;
    public String ean;
    public double price;

    @Override
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEan() {
        return ean;
    }

    public double getPrice() {
        return price;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Product product = (Product) o;
        // Double.compare treats two NaN prices as equal and 0.0 and -0.0 as different, which ==
        // does not.
        return id == product.id && Double.compare(product.price, price) == 0
                && Objects.equals(name, product.name) && Objects.equals(ean, product.ean);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, ean, price);
    }
}
