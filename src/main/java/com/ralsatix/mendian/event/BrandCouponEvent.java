/*
 * Immutable event carrying only the brand id, read through its single getter.
 */
package com.ralsatix.mendian.event;

/**
 * 领取了某品牌的优惠券
 */
public class BrandCouponEvent {
    private final int brandId;

    public BrandCouponEvent(int brandId) {
        this.brandId = brandId;
    }

    public int getBrandId() {
        return brandId;
    }
}
