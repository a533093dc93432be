/*
 * Serializable summary of one product in an order with its per-SKU quantities. The outer level
 * holds the product's name, image, clothes number, two prices, a buyCount and lists of colour and
 * size names. Each nested ProductSkuList entry pairs a skuId with one colour, one size and that
 * SKU's own count. Nothing links the two levels: the outer buyCount is not summed from the
 * entries, and the name lists are not derived from them. Whoever fills the object keeps them in
 * agreement.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

/**
 * The SKUs of a product in an order: colours, sizes and the count bought of each.
 */
public class ProductSkuInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String productName;
    private String mainImg;
    private String clothesNumber;
    private double unitPrice;
    private double productPrice;
    /**
     * Kept apart from the entries' counts; for example, entries with counts 2 and 3 would agree
     * with a value of 5, but this class does not check that.
     */
    private int buyCount;
    /**
     * Both name lists are stored by reference and returned as they are, and each is null until
     * set.
     */
    private List<String> colorNameList;
    private List<String> sizeNameList;
    private List<ProductSkuList> productSkuList;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public String getClothesNumber() {
        return clothesNumber;
    }

    public void setClothesNumber(String clothesNumber) {
        this.clothesNumber = clothesNumber;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public List<String> getColorNameList() {
        return colorNameList;
    }

    public void setColorNameList(List<String> colorNameList) {
        this.colorNameList = colorNameList;
    }

    public List<String> getSizeNameList() {
        return sizeNameList;
    }

    public void setSizeNameList(List<String> sizeNameList) {
        this.sizeNameList = sizeNameList;
    }

    public List<ProductSkuList> getProductSkuList() {
        return productSkuList;
    }

    public void setProductSkuList(List<ProductSkuList> productSkuList) {
        this.productSkuList = productSkuList;
    }

    /**
     * One SKU's row. As a static nested class it serializes on its own with its own serial
     * version. Its buyCount is separate from the outer buyCount.
     */
    public static class ProductSkuList implements Serializable {

        private static final long serialVersionUID = 1L;

        private long skuId;
        private String colorName;
        private String sizeName;
        private int buyCount;

        public long getSkuId() {
            return skuId;
        }

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }

        public String getColorName() {
            return colorName;
        }

        public void setColorName(String colorName) {
            this.colorName = colorName;
        }

        public String getSizeName() {
            return sizeName;
        }

        public void setSizeName(String sizeName) {
            this.sizeName = sizeName;
        }

        public int getBuyCount() {
            return buyCount;
        }

        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }
    }
}
