/*
 * Holds the three amounts as separate doubles; nothing here derives one from the others, so a
 * caller sets each one.
 */
package com.ralsatix.mendian.model;

/**
 * The store's funds: total, usable now and waiting to come in.
 */
public class MyStoreFound {

    /**
     * A double carries binary rounding: 0.1 + 0.2 yields 0.30000000000000004, which shows if an
     * amount is printed unformatted.
     */
    private double countMoney;
    private double realUseMoney;
    private double waitInMoney;

    public double getCountMoney() {
        return countMoney;
    }

    public void setCountMoney(double countMoney) {
        this.countMoney = countMoney;
    }

    public double getRealUseMoney() {
        return realUseMoney;
    }

    public void setRealUseMoney(double realUseMoney) {
        this.realUseMoney = realUseMoney;
    }

    public double getWaitInMoney() {
        return waitInMoney;
    }

    public void setWaitInMoney(double waitInMoney) {
        this.waitInMoney = waitInMoney;
    }
}
