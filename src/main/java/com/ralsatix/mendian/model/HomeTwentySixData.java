/*
 * Holds one page of that module's goods: current is the page, pages the page count, and records
 * the HomeGoodsMeta entries. It reports a page count rather than a more flag.
 */
package com.ralsatix.mendian.model;

import java.util.List;

/**
 * One page of the goods of the "模板8-26" home module.
 */
public class HomeTwentySixData {

    private int current;
    private int pages;
    private List<HomeGoodsMeta> records;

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

    public List<HomeGoodsMeta> getRecords() {
        return records;
    }

    public void setRecords(List<HomeGoodsMeta> records) {
        this.records = records;
    }
}
