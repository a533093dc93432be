/*
 * Models the order-detail response: the nested OrderItem, expiry and auto-confirm timing, discount
 * amounts, shipping and tracking text, cancel, split and refund messages, a refund log and
 * after-sale flags. Each member is a plain field with accessors and no logic, so every value
 * reaches the page exactly as the producer set it. Unlike the beans above, this class does not
 * implement Serializable.
 */
package com.ralsatix.mendian.model;

import java.util.List;

/**
 * @describe 详情页面的商品信息的Bean
 *
 */
public class OrderDetailsInfo {


    /**
     * The order itself as a nested OrderItem; it is null until setOrder is called, so reading
     * through it needs a null check.
     */
    private OrderItem order;
    private long expireTime;

    private long autoConfirmTime; //自动确认 ms

    private double deductibleAmount;//抵用金
    private double discountAmount;  //积分抵用金额
    /**
     * Times here are Strings (payTime, shipTime, trackTime, dealTime, createTime), while
     * expireTime and autoConfirmTime are longs; this class does no formatting or parsing between
     * them.
     */
    private String payTime;
    private String shipTime;
    private String trackTime;
    private String trackContext;
    private String shipMsg;
    private String cancelingMsg;
    /**
     * 取消理由等系列
     */
    private String closedMsg;
    private String splitMsg;
    private String splitReason;
    /**
     * A text form kept beside the numeric autoConfirmTime; the class never converts between the
     * two, so the producer must set both for them to agree.
     */
    private String autoConfirmTimeString;

    private String dealTime;

    /**
     * Kept separate from the closedMsg text above; each is set on its own, and either can be null
     * while the other is filled.
     */
    private List<String> cancelReasonList;

    private String refundedMsg;

    private String createTime;

    private String refundTips;

    /**
     * A list of Operation entries that is null until set; the getter returns the stored list, not
     * a copy.
     */
    private List<Operation> userRefundLogList;

    /**
     * A double here, while OrderDetailSkuInfo holds orderTotalMoney as a String, so moving the
     * value between the two classes needs a conversion.
     */
    private double orderTotalMoney;

    /**
     * A primitive boolean, so it reads false until setShowAfterSale(true) is called; its getter
     * uses the get prefix rather than is.
     */
    private boolean showAfterSale;

    private String refundOrderText;

    private String refundButton;


    public String getRefundButton() {
        return refundButton;
    }

    public void setRefundButton(String refundButton) {
        this.refundButton = refundButton;
    }

    public List<Operation> getUserRefundLogList() {
        return userRefundLogList;
    }

    public void setUserRefundLogList(List<Operation> userRefundLogList) {
        this.userRefundLogList = userRefundLogList;
    }

    public String getRefundOrderText() {
        return refundOrderText;
    }

    public void setRefundOrderText(String refundOrderText) {
        this.refundOrderText = refundOrderText;
    }

    public boolean getShowAfterSale() {
        return showAfterSale;
    }

    public void setShowAfterSale(boolean showAfterSale) {
        this.showAfterSale = showAfterSale;
    }

    public double getOrderTotalMoney() {
        return orderTotalMoney;
    }

    public void setOrderTotalMoney(double orderTotalMoney) {
        this.orderTotalMoney = orderTotalMoney;
    }

    public String getRefundTips() {
        return refundTips;
    }

    public void setRefundTips(String refundTips) {
        this.refundTips = refundTips;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getDeductibleAmount() {
        return deductibleAmount;
    }

    public void setDeductibleAmount(double deductibleAmount) {
        this.deductibleAmount = deductibleAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public String getAutoConfirmTimeString() {
        return autoConfirmTimeString;
    }

    public void setAutoConfirmTimeString(String autoConfirmTimeString) {
        this.autoConfirmTimeString = autoConfirmTimeString;
    }

    /**
     * Pairs with getDiscountAmount above even though the autoConfirmTimeString accessors sit
     * between them; both act on the discountAmount field.
     */
    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public OrderItem getOrder() {
        return order;
    }

    public void setOrder(OrderItem order) {
        this.order = order;
    }

    public long getAutoConfirmTime() {
        return autoConfirmTime;
    }

    public void setAutoConfirmTime(long autoConfirmTime) {
        this.autoConfirmTime = autoConfirmTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getTrackTime() {
        return trackTime;
    }

    public void setTrackTime(String trackTime) {
        this.trackTime = trackTime;
    }

    public String getTrackContext() {
        return trackContext;
    }

    public void setTrackContext(String trackContext) {
        this.trackContext = trackContext;
    }

    public String getShipMsg() {
        return shipMsg;
    }

    public void setShipMsg(String shipMsg) {
        this.shipMsg = shipMsg;
    }

    public String getCancelingMsg() {
        return cancelingMsg;
    }

    public void setCancelingMsg(String cancelingMsg) {
        this.cancelingMsg = cancelingMsg;
    }

    public String getClosedMsg() {
        return closedMsg;
    }

    public void setClosedMsg(String closedMsg) {
        this.closedMsg = closedMsg;
    }

    public String getSplitMsg() {
        return splitMsg;
    }

    public void setSplitMsg(String splitMsg) {
        this.splitMsg = splitMsg;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public List<String> getCancelReasonList() {
        return cancelReasonList;
    }

    public void setCancelReasonList(List<String> cancelReasonList) {
        this.cancelReasonList = cancelReasonList;
    }

    public String getSplitReason() {
        return splitReason;
    }

    public void setSplitReason(String splitReason) {
        this.splitReason = splitReason;
    }

    public String getShipTime() {
        return shipTime;
    }

    public void setShipTime(String shipTime) {
        this.shipTime = shipTime;
    }

    public String getRefundedMsg() {
        return refundedMsg;
    }

    public void setRefundedMsg(String refundedMsg) {
        this.refundedMsg = refundedMsg;
    }
}
