/*
 * Holds one page of store order records with two paging counters, all passed through getters and
 * setters unchanged. isMore is an int here, whereas SupplierOrder keeps a boolean of the same
 * name.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

public class StoreOrder implements Serializable {

    private static final long serialVersionUID = -5244661502419533627L;
    /**
     * No particular number is given a meaning here; the reader of isMore decides which values
     * signal further pages.
     */
    private int isMore;
    private int pages;
    private List<StoreOrderItem> records;

    public int getIsMore() {
        return isMore;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<StoreOrderItem> getRecords() {
        return records;
    }

    public void setRecords(List<StoreOrderItem> records) {
        this.records = records;
    }
}
