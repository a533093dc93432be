/*
 * One page of StoreAfterSaleOrderItemBean records with the current and isMore counters as ints.
 * The fields default to 0 and null and are stored as given, with no checks.
 */
package com.ralsatix.mendian.model.storeaftersale;

import java.util.List;

public class StoreAfterSaleOrderListBean {

    private int current;
    private int isMore;
    private List<StoreAfterSaleOrderItemBean> records;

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

    public List<StoreAfterSaleOrderItemBean> getRecords() {
        return records;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setRecords(List<StoreAfterSaleOrderItemBean> records) {
        this.records = records;
    }
}
