/*
 * Holds one brand as the app receives it: ids and names, logo and description, the store's buying
 * permission, coupon and wholesale-limit flags, and optionally the brand's products. It is a plain
 * bean with no logic. Each getter returns its field as last set, and the int flags stay 0 until
 * set.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌
 */
public class Brand implements Serializable {

    /**
     * Pinned at 1 so instances written earlier still read back after compatible field changes;
     * without it Java derives the id from the class shape.
     */
    private static final long serialVersionUID = 1L;
    private long brandId;
    private String brandName;
    private String brandIdentity;
    private String logo;
    private String description;
    /**
     * Text, not a number: callers must parse it before any arithmetic, and it is null if never
     * set.
     */
    private String productNum;
    /**
     * Non-blank when the brand is marked as a specialist one.
     */
    private String productPermission;
    /**
     * 1 when the store may buy from this brand.
     */
    private int hasPermission;
    /**
     * 0 when the brand has no coupon to receive.
     */
    private int hasCoupon;
    /**
     * 1 when the brand limits wholesale purchases; wholesaleLimitTip2 then describes the limit.
     */
    private int wholesaleLimitState;
    private String wholesaleLimitTip2;
    /**
     * Java serialization writes this list with the brand, so the list and each Product in it must
     * be serializable or writing the Brand fails; it is null until set.
     */
    private List<Product> products;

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

    public String getBrandIdentity() {
        return brandIdentity;
    }

    public void setBrandIdentity(String brandIdentity) {
        this.brandIdentity = brandIdentity;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public String getProductPermission() {
        return productPermission;
    }

    public void setProductPermission(String productPermission) {
        this.productPermission = productPermission;
    }

    public int getHasPermission() {
        return hasPermission;
    }

    public void setHasPermission(int hasPermission) {
        this.hasPermission = hasPermission;
    }

    public int getHasCoupon() {
        return hasCoupon;
    }

    public void setHasCoupon(int hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public int getWholesaleLimitState() {
        return wholesaleLimitState;
    }

    public void setWholesaleLimitState(int wholesaleLimitState) {
        this.wholesaleLimitState = wholesaleLimitState;
    }

    public String getWholesaleLimitTip2() {
        return wholesaleLimitTip2;
    }

    public void setWholesaleLimitTip2(String wholesaleLimitTip2) {
        this.wholesaleLimitTip2 = wholesaleLimitTip2;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }
}
