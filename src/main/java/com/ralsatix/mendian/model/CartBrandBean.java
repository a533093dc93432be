/*
 * Groups the cart lines of one brand with the brand's id, name, permission flag, coupon count and
 * wholesale-limit tip, plus a screen-only editing flag. It has no logic, so the list and counts
 * are whatever a setter last stored.
 */
package com.ralsatix.mendian.model;

import java.util.List;

/**
 * 购物车中一个品牌的商品
 */
public class CartBrandBean {

    private long brandId;
    private String brandName;
    /**
     * 1 when the store may buy from this brand.
     */
    private int hasPermission;
    private int brandHasCouponCount;
    private String wholesaleLimitTip;
    /**
     * Null until set, so code that iterates the brand's lines must check for null as well as for
     * an empty list.
     */
    private List<CartProduct> cartProductItemVOList;
    /**
     * Whether the brand's block is in edit mode on screen; not part of the server's data.
     */
    private boolean isEditing;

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

    public int getHasPermission() {
        return hasPermission;
    }

    public void setHasPermission(int hasPermission) {
        this.hasPermission = hasPermission;
    }

    public int getBrandHasCouponCount() {
        return brandHasCouponCount;
    }

    public void setBrandHasCouponCount(int brandHasCouponCount) {
        this.brandHasCouponCount = brandHasCouponCount;
    }

    public String getWholesaleLimitTip() {
        return wholesaleLimitTip;
    }

    public void setWholesaleLimitTip(String wholesaleLimitTip) {
        this.wholesaleLimitTip = wholesaleLimitTip;
    }

    public List<CartProduct> getCartProductItemVOList() {
        return cartProductItemVOList;
    }

    public void setCartProductItemVOList(List<CartProduct> cartProductItemVOList) {
        this.cartProductItemVOList = cartProductItemVOList;
    }

    /**
     * Starts false in a freshly built bean, so a brand block is out of edit mode until
     * setIsEditing(true) is called.
     */
    public boolean isEditing() {
        return isEditing;
    }

    public void setIsEditing(boolean isEditing) {
        this.isEditing = isEditing;
    }
}
