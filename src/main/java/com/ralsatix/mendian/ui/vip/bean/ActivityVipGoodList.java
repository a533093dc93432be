/*
 * Plain holder for one page of VIP activity goods: its number, an isMore int and the
 * ActivityVipInfo records. Every field stays 0 or null until its setter fills it.
 */
package com.ralsatix.mendian.ui.vip.bean;

import java.util.List;

/**
 * One page of VIP activity goods.
 */
public class ActivityVipGoodList {

    private int current;
    private int isMore;
    private List<ActivityVipInfo> records;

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

    public List<ActivityVipInfo> getRecords() {
        return records;
    }

    public void setRecords(List<ActivityVipInfo> records) {
        this.records = records;
    }
}
