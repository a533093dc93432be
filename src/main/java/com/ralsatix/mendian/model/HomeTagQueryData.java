package com.ralsatix.mendian.model;

import java.util.List;

/**
 * One page of the goods of a home tag.
 */
public class HomeTagQueryData {

    private int current;
    /**
     * 1 when more pages follow.
     */
    private int isMore;
    private List<Product> records;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getIsMore() {
        return isMore;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public List<Product> getRecords() {
        return records;
    }

    public void setRecords(List<Product> records) {
        this.records = records;
    }
}
