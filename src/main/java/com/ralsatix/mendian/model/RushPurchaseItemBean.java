/*
 * Plain data holder for one product in a restriction-activity sale. It holds the sales volume, the
 * product and activity product ids, the name, the activity price beside the regular price, the
 * remaining count and a millisecond time value. All of these go through getters and setters with
 * no derived values.
 */
package com.ralsatix.mendian.model;

public class RushPurchaseItemBean {
    private int salesVolume;

    private String restrictionActivityProductName;

    public String getRestrictionActivityProductName() {
        return restrictionActivityProductName;
    }

    public void setRestrictionActivityProductName(String restrictionActivityProductName) {
        this.restrictionActivityProductName = restrictionActivityProductName;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public long getRestrictionActivityProductId() {
        return restrictionActivityProductId;
    }

    public void setRestrictionActivityProductId(long restrictionActivityProductId) {
        this.restrictionActivityProductId = restrictionActivityProductId;
    }

    /**
     * These ids are long, wider than Product's int productId, so narrowing one into that field
     * needs the value to fit the int range.
     */
    private long productId;
    private long restrictionActivityProductId;
    public String getPromotionImage() {
        return promotionImage;
    }

    public void setPromotionImage(String promotionImage) {
        this.promotionImage = promotionImage;
    }

    public double getActivityProductPrice() {
        return activityProductPrice;
    }

    public void setActivityProductPrice(double activityProductPrice) {
        this.activityProductPrice = activityProductPrice;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    private String promotionImage;
    /**
     * The activity price and the regular price are separate doubles; nothing here checks that one
     * is below the other or computes a discount.
     */
    private double activityProductPrice;
    /**
     * An int with no lower bound; it is not derived from salesVolume.
     */
    private int remainCount;
    private double productPrice;
    /**
     * A millisecond value whose meaning this class does not fix; callers decide whether it marks a
     * start, an end or a remaining time.
     */
    private long timeMillis;
}
