/*
 * Combines three totals with a nested ShopMemberCouponList that wraps the record list; all values
 * are stored as given.
 */
package com.ralsatix.mendian.model.membercoupon;

import java.util.List;

/**
 * Write-off records of member coupons: totals (members, coupons, money) and one page of records.
 */
public class UsedMemberCouponList {

    /**
     * These three fields are public as well as having accessors, so code can change them directly
     * without going through the setters.
     */
    public int memberSize;
    public int count;
    public double allMoney;
    private ShopMemberCouponList shopMemberCouponList;

    public int getMemberSize() {
        return memberSize;
    }

    public void setMemberSize(int memberSize) {
        this.memberSize = memberSize;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(double allMoney) {
        this.allMoney = allMoney;
    }

    public ShopMemberCouponList getShopMemberCouponList() {
        return shopMemberCouponList;
    }

    public void setShopMemberCouponList(ShopMemberCouponList shopMemberCouponList) {
        this.shopMemberCouponList = shopMemberCouponList;
    }

    /**
     * Static nested wrapper whose only content is the list of UsedMemberCoupon records. Both the
     * wrapper and its list are null until set, so callers reach the records through two references
     * that may be null.
     */
    public static class ShopMemberCouponList {
        private List<UsedMemberCoupon> records;

        public List<UsedMemberCoupon> getRecords() {
            return records;
        }

        public void setRecords(List<UsedMemberCoupon> records) {
            this.records = records;
        }
    }
}
