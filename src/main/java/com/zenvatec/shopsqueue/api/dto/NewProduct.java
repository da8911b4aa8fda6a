/*
 * Immutable request body holding a product's name, EAN and price.
 */
package com.zenvatec.shopsqueue.api.dto;

/**
 * Body of a product creation or update.
 */
public class NewProduct {
    public final String name;
    public final String ean;
    public final double price;

    public NewProduct(String name, String ean, double price) {
        this.name = name;
        this.ean = ean;
        this.price = price;
    }
}
