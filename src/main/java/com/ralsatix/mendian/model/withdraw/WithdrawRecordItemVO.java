/*
 * One page of withdrawal records: the current page number, the page count and the total count,
 * beside that page's WithdrawRecordItem list, which is kept by reference and stays null until set.
 */
package com.ralsatix.mendian.model.withdraw;

import java.util.List;

public class WithdrawRecordItemVO {

    private int current;
    private int pages;
    private int total;
    private List<WithdrawRecordItem> records;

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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<WithdrawRecordItem> getRecords() {
        return records;
    }

    public void setRecords(List<WithdrawRecordItem> records) {
        this.records = records;
    }
}
