/*
 * Serializable record of one bought line: product identity, brand, the chosen SKU, quantity,
 * prices, two status flags and an optional nested Goods object. Colour and size are kept twice,
 * once joined in skuSnapshot and once apart in colorStr and sizeStr. Values are only stored and
 * returned. totalMoney is not computed from money and buyCount here, so whoever fills the object
 * must keep them consistent. Numeric fields default to 0 until set.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

/**
 * One goods line of an order.
 */
public class OrderDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private long productId;
    private String productName;
    private String productMainImg;
    private String clothesNumber;
    private long brandId;
    private String brandName;
    private long skuId;
    /**
     * Nothing here keeps this joined form in step with colorStr and sizeStr, so a change to one
     * form must be made to the other by the caller.
     */
    private String skuSnapshot; // 颜色和尺码，以两个空格隔开
    private String colorStr;
    private String sizeStr;
    private int buyCount;
    /**
     * Amounts are doubles, so sums can carry binary rounding; for example 0.1 + 0.2 gives
     * 0.30000000000000004, and totals need rounding before display.
     */
    private double money;
    private double marketPrice;
    private double totalMoney;
    /**
     * An object whose state was never set reads 0, which matches neither listed value.
     */
    private int platformProductState; // 1=下架 2=失效
    /**
     * The int default is 0, so a line built without this value counts as unable to apply for
     * after-sale.
     */
    private int afterSaleFlag; // 0=不能申请售后 1=可申请
    /**
     * A reference field, null until set; the getter returns it unchanged, so readers must handle
     * null.
     */
    private Goods product;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductMainImg() {
        return productMainImg;
    }

    public void setProductMainImg(String productMainImg) {
        this.productMainImg = productMainImg;
    }

    public String getClothesNumber() {
        return clothesNumber;
    }

    public void setClothesNumber(String clothesNumber) {
        this.clothesNumber = clothesNumber;
    }

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public String getSkuSnapshot() {
        return skuSnapshot;
    }

    public void setSkuSnapshot(String skuSnapshot) {
        this.skuSnapshot = skuSnapshot;
    }

    public String getColorStr() {
        return colorStr;
    }

    public void setColorStr(String colorStr) {
        this.colorStr = colorStr;
    }

    public String getSizeStr() {
        return sizeStr;
    }

    public void setSizeStr(String sizeStr) {
        this.sizeStr = sizeStr;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getPlatformProductState() {
        return platformProductState;
    }

    public void setPlatformProductState(int platformProductState) {
        this.platformProductState = platformProductState;
    }

    public int getAfterSaleFlag() {
        return afterSaleFlag;
    }

    public void setAfterSaleFlag(int afterSaleFlag) {
        this.afterSaleFlag = afterSaleFlag;
    }

    public Goods getProduct() {
        return product;
    }

    public void setProduct(Goods product) {
        this.product = product;
    }
}
