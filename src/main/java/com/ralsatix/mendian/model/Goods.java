/*
 * Represents a product listed for sale: its id and name, several images, the goods number, price
 * figures and the brand it belongs to. It holds data only, and every getter returns its field as
 * last set.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商品
 */
public class Goods implements Serializable {

    /**
     * Fixed for serialization. Writing a Goods also writes its Brand and, through that, the
     * brand's products, so all of them must be serializable.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String image;
    private String defaultImg;
    private String promotionImage;
    private List<String> detailImageArray;
    private String clothesNumber;
    /**
     * Stored as a double while cash is a String, so comparing or adding the two means parsing cash
     * first, e.g. turning "12.50" into 12.5.
     */
    private double minLadderPrice;
    private String cash;
    private double income;
    /**
     * A shared reference: the same Brand object can be set on several Goods, and a change to it
     * shows in all of them.
     */
    private Brand brand;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDefaultImg() {
        return defaultImg;
    }

    public void setDefaultImg(String defaultImg) {
        this.defaultImg = defaultImg;
    }

    public String getPromotionImage() {
        return promotionImage;
    }

    public void setPromotionImage(String promotionImage) {
        this.promotionImage = promotionImage;
    }

    public List<String> getDetailImageArray() {
        return detailImageArray;
    }

    public void setDetailImageArray(List<String> detailImageArray) {
        this.detailImageArray = detailImageArray;
    }

    public String getClothesNumber() {
        return clothesNumber;
    }

    public void setClothesNumber(String clothesNumber) {
        this.clothesNumber = clothesNumber;
    }

    public double getMinLadderPrice() {
        return minLadderPrice;
    }

    public void setMinLadderPrice(double minLadderPrice) {
        this.minLadderPrice = minLadderPrice;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public Brand getBrand() {
        return brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }
}
