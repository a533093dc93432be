/*
 * Holds four order counters as plain ints with getters and setters, so the class is serializable.
 * A count that was never set reads 0, which callers cannot tell apart from a real zero. Nothing
 * here checks that counts are non-negative or agree with one another.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

/**
 * The store's order counts shown on the mine page.
 */
public class OrderCount implements Serializable {

    /**
     * A fixed serial version keeps serialized copies readable while the field set stays the same.
     */
    private static final long serialVersionUID = 1L;

    private int unpaidCount;
    private int paidCount;
    private int deliverCount;
    private int unfinishedRefundOrderCount;

    public int getUnpaidCount() {
        return unpaidCount;
    }

    public void setUnpaidCount(int unpaidCount) {
        this.unpaidCount = unpaidCount;
    }

    public int getPaidCount() {
        return paidCount;
    }

    public void setPaidCount(int paidCount) {
        this.paidCount = paidCount;
    }

    public int getDeliverCount() {
        return deliverCount;
    }

    public void setDeliverCount(int deliverCount) {
        this.deliverCount = deliverCount;
    }

    public int getUnfinishedRefundOrderCount() {
        return unfinishedRefundOrderCount;
    }

    public void setUnfinishedRefundOrderCount(int unfinishedRefundOrderCount) {
        this.unfinishedRefundOrderCount = unfinishedRefundOrderCount;
    }
}
