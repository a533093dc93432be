package com.ralsatix.mendian.ui.member.myself.model;

/**
 * One entry of the income and expense record in full, with its type and order number.
 */
public class PaymentDetail extends RechargeItemBean {

    private int type; // 4、5 为订单
    private String orderNo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
