package com.ralsatix.mendian.model;

/**
 * A category discount of the cart (满减): full is the amount from which it applies.
 */
public class CategoryDiscountItem {

    private double full;

    public double getFull() {
        return full;
    }

    public void setFull(double full) {
        this.full = full;
    }
}
