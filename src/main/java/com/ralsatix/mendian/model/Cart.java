/*
 * One brand's group in the cart: the brand, its line items, a tip for when purchase is blocked,
 * coupon and permission codes, and an editing flag.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

public class Cart implements Serializable {

    private static final long serialVersionUID = -3303254096662179892L;

    /**
     * The fields and their accessors both keep the underscores, as in getBrand_info and
     * getItem_list. Rename a field and its accessors together.
     */
    private Brand brand_info;
    private List<CartNewItem> item_list;
    private String wholesaleLimitTip;//不能购买时提示文案
    private int hasCoupon;//是否可领取优惠券
    
    /**
     * isEditing starts false and is not transient, so a serialized copy keeps whatever editing
     * mode was set. The setter is named setIsEditing while the getter is isEditing, so bean tools
     * see them as different properties.
     */
    private boolean isEditing = false;
    private int hasPermission;//是否有该品牌权限

    public List<CartNewItem> getItem_list() {
        return item_list;
    }

    public void setItem_list(List<CartNewItem> item_list) {
        this.item_list = item_list;
    }

    public boolean isEditing() {
        return isEditing;
    }

    public void setIsEditing(boolean isEditing) {
        this.isEditing = isEditing;
    }

    public Brand getBrand_info() {
        return brand_info;
    }

    public void setBrand_info(Brand brand_info) {
        this.brand_info = brand_info;
    }

    public String getWholesaleLimitTip() {
        return wholesaleLimitTip;
    }

    public void setWholesaleLimitTip(String wholesaleLimitTip) {
        this.wholesaleLimitTip = wholesaleLimitTip;
    }

    public int getHasCoupon() {
        return hasCoupon;
    }

    public void setHasCoupon(int hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public int getHasPermission() {
        return hasPermission;
    }

    public void setHasPermission(int hasPermission) {
        this.hasPermission = hasPermission;
    }
}
