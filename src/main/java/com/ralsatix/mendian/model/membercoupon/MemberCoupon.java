/*
 * Plain holder of one coupon template: its id, name, amount, threshold, status, three counters and
 * a validity window kept as text. Each field is set and returned as given; the class computes
 * nothing and enforces no rule between its values.
 */
package com.ralsatix.mendian.model.membercoupon;

/**
 * A coupon template the store offers its customers.
 */
public class MemberCoupon {

    private long id;
    private String name;
    /**
     * 0 when the coupon has no name of its own.
     */
    private int fillinName;
    /**
     * money and limitMoney are doubles, and no range is checked on either.
     */
    private double money;
    /**
     * 0 when it has no threshold.
     */
    private double limitMoney;
    /**
     * status is a bare int; this class defines no codes for it.
     */
    private int status;
    /**
     * grantCount, getCount and usedCount are independent, and no relation among them is checked
     * here.
     */
    private int grantCount;
    private int getCount;
    private int usedCount;
    private String validityStartTimeStr;
    private String validityEndTimeStr;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFillinName() {
        return fillinName;
    }

    public void setFillinName(int fillinName) {
        this.fillinName = fillinName;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getLimitMoney() {
        return limitMoney;
    }

    public void setLimitMoney(double limitMoney) {
        this.limitMoney = limitMoney;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGrantCount() {
        return grantCount;
    }

    public void setGrantCount(int grantCount) {
        this.grantCount = grantCount;
    }

    /**
     * The getter name comes from adding get before the field name getCount.
     */
    public int getGetCount() {
        return getCount;
    }

    public void setGetCount(int getCount) {
        this.getCount = getCount;
    }

    public int getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }

    /**
     * The start and end of validity are kept as text; nothing parses them or checks that the start
     * comes before the end.
     */
    public String getValidityStartTimeStr() {
        return validityStartTimeStr;
    }

    public void setValidityStartTimeStr(String validityStartTimeStr) {
        this.validityStartTimeStr = validityStartTimeStr;
    }

    public String getValidityEndTimeStr() {
        return validityEndTimeStr;
    }

    public void setValidityEndTimeStr(String validityEndTimeStr) {
        this.validityEndTimeStr = validityEndTimeStr;
    }
}
