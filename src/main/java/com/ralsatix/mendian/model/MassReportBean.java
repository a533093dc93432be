/*
 * Holds one page of mass messages: current is the page number, isMore tells whether paging should
 * stop, and records holds the page's MassReportItem entries.
 */
package com.ralsatix.mendian.model;

import java.util.List;

/**
 * One page of the store's mass messages.
 */
public class MassReportBean {

    private int current;
    /**
     * 0 when this is the last page.
     */
    private int isMore;
    /**
     * records is null until set, so callers check it before iterating.
     */
    private List<MassReportItem> records;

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

    public List<MassReportItem> getRecords() {
        return records;
    }

    public void setRecords(List<MassReportItem> records) {
        this.records = records;
    }
}
