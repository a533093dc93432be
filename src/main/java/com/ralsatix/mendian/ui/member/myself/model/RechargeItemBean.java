/*
 * Plain mutable holder of one money entry: id, remarks, the amount operated, the balance after it
 * and the creation time, each with a getter and setter and no checks. PaymentDetail extends it
 * with a type and an order number.
 */
package com.ralsatix.mendian.ui.member.myself.model;

/**
 * One entry of the store's income and expense record.
 */
public class RechargeItemBean {

    /**
     * Unset fields stay at Java defaults: 0 for the numbers, null for remarks.
     */
    private int id;
    private String remarks;
    private double operMoney;
    private double remainderMoney;
    private long createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public double getOperMoney() {
        return operMoney;
    }

    public void setOperMoney(double operMoney) {
        this.operMoney = operMoney;
    }

    public double getRemainderMoney() {
        return remainderMoney;
    }

    public void setRemainderMoney(double remainderMoney) {
        this.remainderMoney = remainderMoney;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
