/*
 * Holds one goods entry of a VIP activity list: names, images, id, member and non-member minimum
 * prices, member level and total sales. It is a plain mutable bean with a getter and setter per
 * field. Being Serializable lets it go into an Intent or Bundle.
 */
package com.ralsatix.mendian.ui.vip.bean;

import java.io.Serializable;

public class ActivityVipInfo implements Serializable {

    private String categoryNames;
    private String detailImages;
    /**
     * The adapter loads this URL as the card image. A null value still goes through the image
     * loader.
     */
    private String firstDetailImage;
    /**
     * The adapter passes this to the goods detail screen when the card is tapped.
     */
    private int id;
    /**
     * The adapter shows this only when the member value is non-zero, and masks it otherwise.
     */
    private double memberLadderPriceMin;
    private int memberLevel;
    /**
     * The adapter shows this as the struck-through reference price.
     */
    private double minLadderPrice;
    private String name;
    /**
     * The adapter shows this in units of ten thousand once it reaches 10000.
     */
    private int saleTotalCount;

    public String getCategoryNames() {
        return categoryNames;
    }

    public void setCategoryNames(String categoryNames) {
        this.categoryNames = categoryNames;
    }

    public String getDetailImages() {
        return detailImages;
    }

    public void setDetailImages(String detailImages) {
        this.detailImages = detailImages;
    }

    public String getFirstDetailImage() {
        return firstDetailImage;
    }

    public void setFirstDetailImage(String firstDetailImage) {
        this.firstDetailImage = firstDetailImage;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getMemberLadderPriceMin() {
        return memberLadderPriceMin;
    }

    public void setMemberLadderPriceMin(double memberLadderPriceMin) {
        this.memberLadderPriceMin = memberLadderPriceMin;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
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

    public int getSaleTotalCount() {
        return saleTotalCount;
    }

    public void setSaleTotalCount(int saleTotalCount) {
        this.saleTotalCount = saleTotalCount;
    }
}
