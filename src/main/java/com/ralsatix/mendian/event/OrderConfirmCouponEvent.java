/*
 * Event with a fixed type plus optional coupon data. The one-argument constructor leaves brandId
 * and the list null and the total at 0.0, so only the four-argument form supplies them. brandId is
 * a boxed Long, so unboxing it after the short form throws NullPointerException.
 */
package com.ralsatix.mendian.event;

import com.ralsatix.mendian.model.Coupon;

import java.util.List;

/**
 * 确认订单页: type 1 为品牌选优惠券, 2 重算总价
 */
public class OrderConfirmCouponEvent {
    private final int type;
    private Long brandId;
    private List<Coupon> mCouponList;
    private double mtotalPrice;

    public OrderConfirmCouponEvent(int type) {
        this.type = type;
    }

    public OrderConfirmCouponEvent(int type, Long brandId, List<Coupon> mCouponList, double mtotalPrice) {
        this.type = type;
        this.brandId = brandId;
        this.mCouponList = mCouponList;
        this.mtotalPrice = mtotalPrice;
    }

    public int getType() {
        return type;
    }

    public Long getBrandId() {
        return brandId;
    }

    public List<Coupon> getmCouponList() {
        return mCouponList;
    }

    public double getMtotalPrice() {
        return mtotalPrice;
    }
}
