/*
 * Holds one row of the after-sale order list: refund identifiers, status, brand and totals for a
 * sub-order. It has no logic, so each setter stores its field and each getter returns it. Unlike
 * StoreAfterSaleOrderDetailBean, this bean keeps refundType and refundCost as Strings.
 */
package com.ralsatix.mendian.model.storeaftersale;

public class StoreAfterSaleOrderItemBean {
    private String refundOrderId;// 退换货单编号,
    /**
     * A String, so a check of the type must compare text, as in "0".equals(getRefundType()), which
     * also returns false when the field is null.
     */
    private String refundType;// 退货类型0退货1换货,
    /**
     * Kept as text, so arithmetic needs Double.parseDouble. That call throws NumberFormatException
     * on a non-numeric value and NullPointerException on null.
     */
    private String refundCost;// 退货金额,
    private int refundStatus;// 退换货状态(对应后台状态),
    private String refundStatusName;// 退货状态名称(根据待办事宜优先级按顺序排列),
    private String orderNo;// 子订单号,
    private String brandName;// 品牌名称,
    private int totalBuyCount;//商品总数
    private double practicalTotalPay;//实付商品金额
    private double totalExpressMoney;//实付运费金额
    /**
     * A primitive long that is 0 when unset; it is the only numeric identifier in this class,
     * while refundOrderId and orderNo are Strings.
     */
    private long orderItemId;//子订单id
    /**
     * Kept as text and never parsed here.
     */
    private String applyTime;

    public String getRefundOrderId() {
        return refundOrderId;
    }

    public void setRefundOrderId(String refundOrderId) {
        this.refundOrderId = refundOrderId;
    }

    public String getRefundType() {
        return refundType;
    }

    public String getRefundCost() {
        return refundCost;
    }

    public void setRefundCost(String refundCost) {
        this.refundCost = refundCost;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getRefundStatusName() {
        return refundStatusName;
    }

    public void setRefundStatusName(String refundStatusName) {
        this.refundStatusName = refundStatusName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public long getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(long orderItemId) {
        this.orderItemId = orderItemId;
    }

    public int getTotalBuyCount() {
        return totalBuyCount;
    }

    public void setTotalBuyCount(int totalBuyCount) {
        this.totalBuyCount = totalBuyCount;
    }

    public double getPracticalTotalPay() {
        return practicalTotalPay;
    }

    public void setPracticalTotalPay(double practicalTotalPay) {
        this.practicalTotalPay = practicalTotalPay;
    }

    public double getTotalExpressMoney() {
        return totalExpressMoney;
    }

    public void setTotalExpressMoney(double totalExpressMoney) {
        this.totalExpressMoney = totalExpressMoney;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }
}
