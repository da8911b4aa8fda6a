/*
 * Request body holding the product ids for a new order.
 */
package com.zenvatec.shopsqueue.api.dto;

/**
 * Body of a new order: the ids of the chosen products, all of one shop.
 */
public class NewShoppingList {
    public final int[] productIds;

    public NewShoppingList(int[] productIds) {
        // The caller's array is stored, not copied, so later changes to that array show in the
        // body.
        this.productIds = productIds;
    }
}
