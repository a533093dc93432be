/*
 * Describes one item line on an after-sale application: its name, colour, size, clothes number,
 * money, bought count and detail images.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring a serialVersionUID, so Java derives one from the class
 * shape. Any change to its fields or methods then makes earlier serialized forms fail to load with
 * InvalidClassException.
 */
public class SkuApplyBean implements Serializable {

    /**
     * A single image String sits beside firstDetailImageArr. The class keeps the two apart, so
     * setting one does not fill the other.
     */
    private String firstDetailImage;

    private String name;

    private String color;

    private String size;

    private String clothesNumber;

    private double money;

    private int buyCount;

    private List<String> firstDetailImageArr;

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public String getClothesNumber() {
        return clothesNumber;
    }

    public void setClothesNumber(String clothesNumber) {
        this.clothesNumber = clothesNumber;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getFirstDetailImage() {
        return firstDetailImage;
    }

    public void setFirstDetailImage(String firstDetailImage) {
        this.firstDetailImage = firstDetailImage;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public List<String> getFirstDetailImageArr() {
        return firstDetailImageArr;
    }

    public void setFirstDetailImageArr(List<String> firstDetailImageArr) {
        this.firstDetailImageArr = firstDetailImageArr;
    }
}
