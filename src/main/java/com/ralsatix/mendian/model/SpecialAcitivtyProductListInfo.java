/*
 * One page of Product records, with the current page number and the total page count. All three
 * are set independently, so current is never checked against pages, and records may be null.
 */
package com.ralsatix.mendian.model;

import java.util.List;

public class SpecialAcitivtyProductListInfo {

    private int current;
    private int pages;
    private List<Product> records;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<Product> getRecords() {
        return records;
    }

    public void setRecords(List<Product> records) {
        this.records = records;
    }
}
