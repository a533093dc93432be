/*
 * Describes one coupon as the server sends it, plus two flags that the coupon list sets for
 * itself. Amounts are doubles, validity times come both as longs and as strings, and coupon type,
 * range and coexistence are int codes. The class has no logic: each getter returns exactly what
 * was last set.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券
 */
public class Coupon implements Serializable {

    /**
     * Fixed so that serialized coupons stay readable across compatible changes. selected and
     * clickEnable are not transient, so they are serialized with the rest.
     */
    private static final long serialVersionUID = 1L;
    /**
     * id and couponId are independent identifiers, and the one-argument constructor sets only
     * couponId, leaving id at 0.
     */
    private long id;
    private long couponId;
    private String couponName;
    private String templateName;
    /**
     * Money values are doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004; round before
     * showing or comparing amounts.
     */
    private double money;
    private double limitMoney;
    /**
     * The amount an order saves with this coupon.
     */
    private double couponPrice;
    /**
     * 0 for a fixed amount off, else the discount rate.
     */
    private double discount;
    /**
     * 2 for a discount rate.
     */
    private int couponType;
    /**
     * 0 general (通用券), 5 free postage (免邮券), 1 for one category, others a limited range.
     */
    private int rangeType;
    /**
     * 1 when a general coupon may be used together with other general ones.
     */
    private int coexist;
    /**
     * status is an int code and useStatus a separate string; neither is derived from the other
     * here.
     */
    private int status;
    private String useStatus;
    private int userRange;
    private String userRangeStr;
    /**
     * The long and string forms of each validity time are set separately, so updating one leaves
     * the other as it was.
     */
    private long validityStartTime;
    private long validityEndTime;
    private String validityStartTimeStr;
    private String validityEndTimeStr;
    /**
     * Null until set, so callers that list the tips must guard against null.
     */
    private List<String> couponUseTips;
    private String relatedUrl;
    /**
     * Chosen in the coupon list; not part of the server's data.
     */
    private boolean selected;
    /**
     * Whether it may still be chosen; not part of the server's data.
     */
    private boolean clickEnable;

    /**
     * Leaves every field at its default: ids and amounts at 0, strings and lists null, and both
     * screen flags false.
     */
    public Coupon() {
    }

    /**
     * A coupon of id -1 stands for "no coupon" in the order's coupon choice.
     */
    public Coupon(long couponId) {
        // For example, new Coupon(-1) yields couponId -1 with id 0, zero amounts and selected
        // false, so the placeholder reads as an unselected entry until something sets it
        // otherwise.
        this.couponId = couponId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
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

    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public int getRangeType() {
        return rangeType;
    }

    public void setRangeType(int rangeType) {
        this.rangeType = rangeType;
    }

    public int getCoexist() {
        return coexist;
    }

    public void setCoexist(int coexist) {
        this.coexist = coexist;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }

    public int getUserRange() {
        return userRange;
    }

    public void setUserRange(int userRange) {
        this.userRange = userRange;
    }

    public String getUserRangeStr() {
        return userRangeStr;
    }

    public void setUserRangeStr(String userRangeStr) {
        this.userRangeStr = userRangeStr;
    }

    public long getValidityStartTime() {
        return validityStartTime;
    }

    public void setValidityStartTime(long validityStartTime) {
        this.validityStartTime = validityStartTime;
    }

    public long getValidityEndTime() {
        return validityEndTime;
    }

    public void setValidityEndTime(long validityEndTime) {
        this.validityEndTime = validityEndTime;
    }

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

    public List<String> getCouponUseTips() {
        return couponUseTips;
    }

    public void setCouponUseTips(List<String> couponUseTips) {
        this.couponUseTips = couponUseTips;
    }

    public String getRelatedUrl() {
        return relatedUrl;
    }

    public void setRelatedUrl(String relatedUrl) {
        this.relatedUrl = relatedUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isClickEnable() {
        return clickEnable;
    }

    public void setClickEnable(boolean clickEnable) {
        this.clickEnable = clickEnable;
    }
}
