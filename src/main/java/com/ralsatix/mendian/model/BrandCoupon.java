/*
 * A serializable record of one brand coupon: amount, minimum-spend limit, validity window,
 * validity text and issuer, all kept as strings. Nothing here parses or checks the amounts or
 * dates. Formatting and comparison happen wherever the values are read.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

public class BrandCoupon implements Serializable{

    /**
     * The explicit serial version keeps previously serialized coupons readable after compatible
     * field changes. Without it, a recomputed version would make them fail to load.
     */
    private static final long serialVersionUID = 1002313865457084460L;
    private String id;
    /**
     * Several fields start with a capital letter, so their setters assign them without this. The
     * lowercase parameter names differ in case and do not shadow the fields.
     */
    private String Money;
    private String name;
    private String preferentialCondition;
    private String ValidityStartTime;
    private String ValidityEndTime;
    /**
     * validTime is stored separately from the start and end times. No code here derives it from
     * them.
     */
    private String validTime;
    private String LimitMoney;
    private String publisher;

    public String getLimitMoney() {
        return LimitMoney;
    }

    public void setLimitMoney(String limitMoney) {
        LimitMoney = limitMoney;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        Money = money;
    }

    public String getValidityEndTime() {
        return ValidityEndTime;
    }

    public void setValidityEndTime(String validityEndTime) {
        ValidityEndTime = validityEndTime;
    }

    public String getValidityStartTime() {
        return ValidityStartTime;
    }

    public void setValidityStartTime(String validityStartTime) {
        ValidityStartTime = validityStartTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPreferentialCondition() {
        return preferentialCondition;
    }

    public void setPreferentialCondition(String preferentialCondition) {
        this.preferentialCondition = preferentialCondition;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }
}
