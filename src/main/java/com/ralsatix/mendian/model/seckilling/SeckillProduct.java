/*
 * Plain holder of one seckill product: its id, image, start time and state, each stored as set.
 */
package com.ralsatix.mendian.model.seckilling;

/**
 * One seckill product. state: 0 not started, 1 running, 2 ended.
 */
public class SeckillProduct {

    private long productId;
    private String productImg;
    /**
     * A long with no unit fixed here; it is 0 until set.
     */
    private long miaoshaStartTime;
    private int state;

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public long getMiaoshaStartTime() {
        return miaoshaStartTime;
    }

    public void setMiaoshaStartTime(long miaoshaStartTime) {
        this.miaoshaStartTime = miaoshaStartTime;
    }

    public int getState() {
        return state;
    }

    /**
     * The setter accepts any int; values outside the three documented states are not rejected.
     */
    public void setState(int state) {
        this.state = state;
    }
}
