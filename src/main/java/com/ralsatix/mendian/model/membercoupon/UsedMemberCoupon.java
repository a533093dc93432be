/*
 * Carries one used-coupon record: a check time kept as text, a memberNicheng string and a double
 * amount, with no logic.
 */
package com.ralsatix.mendian.model.membercoupon;

public class UsedMemberCoupon {
    /**
     * These fields are public, so code can read or write them directly and bypass the setters.
     * Nothing parses checkTime, so its format is whatever the caller stores.
     */
    public String checkTime;
    public String memberNicheng;
    public double money;
    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }


    public String getMemberNicheng() {
        return memberNicheng;
    }

    public void setMemberNicheng(String memberNicheng) {
        this.memberNicheng = memberNicheng;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
