/*
 * Describes one special activity on a shop product: its prices, counts, times and status, and the
 * product's name, image and id. The three int constants match the int type of activityStatusInt.
 * activityStatus is a separate String, and the class keeps no link between the two. Times are
 * Strings, so ordering or comparing them needs parsing first. No setter checks its value, so a new
 * bean reads 0, 0.0 or null in every field.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

public class SpecialActivityBean implements Serializable {

    /**
     * 未开始
     */
    public static final int ACTIVITY_STATUS_WAIT_START = 1;
    /**
     * 正在进行
     */
    public static final int ACTIVITY_STATUS_ONGOING = 2;
    /**
     * 已结束
     */
    public static final int ACTIVITY_STATUS_END = 3;

    /**
     * A fixed id, so serialized forms still load after compatible field additions; changing it
     * makes them fail.
     */
    private static final long serialVersionUID = -2757102540036245337L;

    /**
     * activityPrice and activityProductPrice are two separate doubles, and neither is derived from
     * the other here. A double cannot hold most decimal fractions exactly: 19.9, for example, is
     * stored as the nearest binary value.
     */
    private double activityPrice;

    private int activityProductCount;

    private double activityProductPrice;

    private String activityStartTime;

    private String activityStatus;

    private String activityTitle;

    private String activityEndTime;

    /**
     * A third time String next to the start and end times, set independently of both.
     */
    private String activityHandEndTime;

    private long id;

    private int activityMemberCount;

    private int userCount;

    /**
     * A new bean reads 0 here, which matches none of the constants 1, 2 and 3, so an unset value
     * falls to the default branch of any switch over them.
     */
    private int activityStatusInt;

    private int salesVolume;

    private String shopProductMainimg;

    /**
     * A String, unlike the long id of the activity itself.
     */
    private String shopProductId;

    private String shopProductName;

    private int conditionType;

    /**
     * A plain int set on its own. Nothing here compares meetProductCount with orderedProductCount
     * or with conditionType.
     */
    private int meetProductCount;

    private int orderedProductCount;


    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public int getMeetProductCount() {
        return meetProductCount;
    }

    public void setMeetProductCount(int meetProductCount) {
        this.meetProductCount = meetProductCount;
    }

    public int getOrderedProductCount() {
        return orderedProductCount;
    }

    public void setOrderedProductCount(int orderedProductCount) {
        this.orderedProductCount = orderedProductCount;
    }

    public int getConditionType() {
        return conditionType;
    }

    public void setConditionType(int conditionType) {
        this.conditionType = conditionType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(double activityPrice) {
        this.activityPrice = activityPrice;
    }

    public int getActivityProductCount() {
        return activityProductCount;
    }

    public void setActivityProductCount(int activityProductCount) {
        this.activityProductCount = activityProductCount;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public String getShopProductName() {
        return shopProductName;
    }

    public void setShopProductName(String shopProductName) {
        this.shopProductName = shopProductName;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getShopProductMainimg() {
        return shopProductMainimg;
    }

    public void setShopProductMainimg(String shopProductMainimg) {
        this.shopProductMainimg = shopProductMainimg;
    }

    public int getActivityStatusInt() {
        return activityStatusInt;
    }

    public void setActivityStatusInt(int activityStatusInt) {
        this.activityStatusInt = activityStatusInt;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public int getActivityMemberCount() {
        return activityMemberCount;
    }

    public void setActivityMemberCount(int activityMemberCount) {
        this.activityMemberCount = activityMemberCount;
    }

    public double getActivityProductPrice() {
        return activityProductPrice;
    }

    public void setActivityProductPrice(double activityProductPrice) {
        this.activityProductPrice = activityProductPrice;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public String getActivityHandEndTime() {
        return activityHandEndTime;
    }

    public void setActivityHandEndTime(String activityHandEndTime) {
        this.activityHandEndTime = activityHandEndTime;
    }

    public String getShopProductId() {
        return shopProductId;
    }

    public void setShopProductId(String shopProductId) {
        this.shopProductId = shopProductId;
    }
}
