/*
 * Holds the current page number and that page's SeckillProduct records; unlike the other page
 * holders here, it has no isMore or total field.
 */
package com.ralsatix.mendian.model.seckilling;

import java.util.List;

/**
 * One page of seckill products.
 */
public class SeckillingInfo {

    private int current;
    private List<SeckillProduct> records;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public List<SeckillProduct> getRecords() {
        return records;
    }

    public void setRecords(List<SeckillProduct> records) {
        this.records = records;
    }
}
