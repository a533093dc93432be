/*
 * Groups the coupons offered for one split order with the coupon chosen from them, the brand ID of
 * that split order and its goods total. It can be created empty and filled through setters, or
 * built in one step with the four-argument constructor.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

public class OrderCouponBean implements Serializable {

    private static final long serialVersionUID = 813709139443508460L;

    /** 优惠券列表 */
    private List<Coupon> list;

    /** 所选优惠券 */
    private Coupon selectCoupon;

    /** 分裂单 品牌ID */
    private long brandId;

    /** 商品总价 */
    private double mTotalPrice;

    /**
     * Leaves list and selectCoupon null, brandId 0 and the total 0.0 until the setters are called.
     */
    public OrderCouponBean(){

    }

    /**
     * Stores the arguments as given; nothing checks that selectCoupon is one of the coupons in
     * list.
     */
    public OrderCouponBean(List<Coupon> list,Coupon selectCoupon,long brandId,double totalPrice){
        this.list = list;
        this.selectCoupon = selectCoupon;
        this.brandId = brandId;
        mTotalPrice = totalPrice;
    }

    /**
     * The total is kept in the field mTotalPrice but read and written under the property name
     * totalPrice.
     */
    public double getTotalPrice() { return mTotalPrice; }

    public void setTotalPrice(double totalPrice) { mTotalPrice = totalPrice; }

    public List<Coupon> getList() {
        return list;
    }

    public void setList(List<Coupon> list) {
        this.list = list;
    }

    public Coupon getSelectCoupon(){return selectCoupon;}

    public void setSelectCoupon(Coupon selectCoupon){this.selectCoupon = selectCoupon;}

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }
}
