/*
 * Holds one page of SubscribeOrder records with the paging counters total, current and isMore. The
 * class has no logic, so each value is whatever was last set: the ints start at 0 and records
 * starts at null.
 */
package com.ralsatix.mendian.model;

import java.util.List;

public class SubScribeOrderInfo {

    private int total;
    private int current;
    private int isMore;
    private List<SubscribeOrder> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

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

    public List<SubscribeOrder> getRecords() {
        return records;
    }

    public void setRecords(List<SubscribeOrder> records) {
        this.records = records;
    }
}
