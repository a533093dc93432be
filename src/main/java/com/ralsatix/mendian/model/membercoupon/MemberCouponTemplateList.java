/*
 * One page of MemberCoupon records with the current page number and the isMore flag as ints. These
 * default to 0 and the list to null until set.
 */
package com.ralsatix.mendian.model.membercoupon;

import java.util.List;

/**
 * One page of the store's coupon templates.
 */
public class MemberCouponTemplateList {

    private int current;
    private int isMore;
    private List<MemberCoupon> records;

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

    public List<MemberCoupon> getRecords() {
        return records;
    }

    /**
     * The list is stored by reference, not copied.
     */
    public void setRecords(List<MemberCoupon> records) {
        this.records = records;
    }
}
