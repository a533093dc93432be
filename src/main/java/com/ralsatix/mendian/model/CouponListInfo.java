/*
 * Bundles a page of coupons with the PageQuery for that page and a set of free-text strings for
 * the surrounding screen. Every field is independent and is set through its own setter without
 * validation, so a missing entry simply stays null.
 */
package com.ralsatix.mendian.model;

import java.util.List;

public class CouponListInfo {
    private PageQuery pageQuery;
    /**
     * The list reference is stored and returned as is, so this holder and any caller share the
     * same list object.
     */
    private List<Coupon> couponList;
    /**
     * These strings, the URL-named one included, are only stored here; nothing builds, checks or
     * joins them.
     */
    private String view;
    private String couponCenterUrl;
    private String couponGetTips;
    private String couponHistoryTips;
    private String directionForUse;
    private String myCoupon;
    private String noCoupon;
    /**
     * Stored as a String rather than a boolean or int, so callers must compare its text, and null
     * and an empty string are distinct states.
     */
    private String couponFetchFlag;

    public List<Coupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }

    public PageQuery getPageQuery() {
        return pageQuery;
    }

    public void setPageQuery(PageQuery pageQuery) {
        this.pageQuery = pageQuery;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getCouponCenterUrl() {
        return couponCenterUrl;
    }

    public void setCouponCenterUrl(String couponCenterUrl) {
        this.couponCenterUrl = couponCenterUrl;
    }

    public String getCouponGetTips() {
        return couponGetTips;
    }

    public void setCouponGetTips(String couponGetTips) {
        this.couponGetTips = couponGetTips;
    }

    public String getCouponHistoryTips() {
        return couponHistoryTips;
    }

    public void setCouponHistoryTips(String couponHistoryTips) {
        this.couponHistoryTips = couponHistoryTips;
    }

    public String getDirectionForUse() {
        return directionForUse;
    }

    public void setDirectionForUse(String directionForUse) {
        this.directionForUse = directionForUse;
    }

    public String getMyCoupon() {
        return myCoupon;
    }

    public void setMyCoupon(String myCoupon) {
        this.myCoupon = myCoupon;
    }

    public String getNoCoupon() {
        return noCoupon;
    }

    public void setNoCoupon(String noCoupon) {
        this.noCoupon = noCoupon;
    }

    public String getCouponFetchFlag() {
        return couponFetchFlag;
    }

    public void setCouponFetchFlag(String couponFetchFlag) {
        this.couponFetchFlag = couponFetchFlag;
    }
}
