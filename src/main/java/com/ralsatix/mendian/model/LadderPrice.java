package com.ralsatix.mendian.model;

/**
 * 阶梯价: the price from a number of pieces on.
 */
public class LadderPrice {

    private long count;
    private double price;

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
