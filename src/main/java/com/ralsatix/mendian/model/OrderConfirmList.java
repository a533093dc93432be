/*
 * Holds one brand's block of an order being confirmed: brand id, name and logo, its products, the
 * coupons it can use, a wholesale-limit value, the free-postage text and four prices.
 * totalProductPrice, postage and payPrice sit beside localPrice, which the app fills itself.
 * Nothing here links them, so whoever sets localPrice computes it again whenever the coupon or the
 * products change.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

/**
 * One brand's part of an order being confirmed: its goods, coupons, postage and prices.
 */
public class OrderConfirmList implements Serializable {

    /**
     * Serializing succeeds only if every Product and Coupon in the lists, and the list objects
     * themselves, are Serializable too.
     */
    private static final long serialVersionUID = 1L;

    private long brandId;
    private String brandName;
    private String brandLogo;
    private List<Product> productList;
    private List<Coupon> selelctCouponList; // 本品牌可用的优惠券
    private int matchWholesaleLimit;
    private String freePostageName;
    private double totalProductPrice;
    private double postage;
    private double payPrice;
    /**
     * For example, a product total of 300 with a 20 coupon and 10 postage gives 300 - 20 + 10 =
     * 290.
     */
    private double localPrice; // 本地算出的品牌价：商品总价-优惠券+运费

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

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public List<Product> getProductList() {
        return productList;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }

    public List<Coupon> getSelelctCouponList() {
        return selelctCouponList;
    }

    public void setSelelctCouponList(List<Coupon> selelctCouponList) {
        this.selelctCouponList = selelctCouponList;
    }

    public int getMatchWholesaleLimit() {
        return matchWholesaleLimit;
    }

    public void setMatchWholesaleLimit(int matchWholesaleLimit) {
        this.matchWholesaleLimit = matchWholesaleLimit;
    }

    public String getFreePostageName() {
        return freePostageName;
    }

    public void setFreePostageName(String freePostageName) {
        this.freePostageName = freePostageName;
    }

    public double getTotalProductPrice() {
        return totalProductPrice;
    }

    public void setTotalProductPrice(double totalProductPrice) {
        this.totalProductPrice = totalProductPrice;
    }

    public double getPostage() {
        return postage;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public double getLocalPrice() {
        return localPrice;
    }

    public void setLocalPrice(double localPrice) {
        this.localPrice = localPrice;
    }
}
