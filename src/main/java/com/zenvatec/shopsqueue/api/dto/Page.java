/*
 * Holds one page of results: its index, the number of items over all pages, and the items of this
 * page.
 */
package com.zenvatec.shopsqueue.api.dto;

import java.util.List;

/**
 * One page of a paged list, numbered from 0.
 */
public class Page<T> {
    public int page;
    public int totalItems;
    public List<T> data;

    public int getPage() {
        return page;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public List<T> getData() {
        return data;
    }
}
