/*
 * Describes one product in a coupon's product list, with ids, sales counts, a name, an image
 * string and a minimum ladder price, all exposed through plain getters and setters.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

/**
 * With no explicit serialVersionUID, Java derives one from the class shape, so adding or changing
 * fields makes previously serialized instances unreadable.
 */
public class CouPonGood implements Serializable {
    private int brandId;
    private int productId;
    private int salesVolume;
    private int saleTotalCount;
    private String name;
    private String campaignImage;
    /**
     * Stored as a double, so a price such as 0.1 is kept as the nearest binary value, and display
     * code decides how to format it.
     */
    private double minLadderPrice;

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getCampaignImage() {
        return campaignImage;
    }

    public void setCampaignImage(String campaignImage) {
        this.campaignImage = campaignImage;
    }

    public double getMinLadderPrice() {
        return minLadderPrice;
    }

    public void setMinLadderPrice(double minLadderPrice) {
        this.minLadderPrice = minLadderPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getSaleTotalCount() {
        return saleTotalCount;
    }

    public void setSaleTotalCount(int saleTotalCount) {
        this.saleTotalCount = saleTotalCount;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }
}
