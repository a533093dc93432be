/*
 * Groups what one after-sale view needs: a ServiceTicket, a ProcessOrder, a FinanceTicket, a list
 * of Address entries and several ready-made strings for display. The class only stores and returns
 * values. Nothing here checks them or ties one field to another, so showStatusName is not kept in
 * step with the ticket's status. Unset references read as null and afterSaleFlag reads as 0.
 */
package com.ralsatix.mendian.model;

import java.util.List;

public class SaleServiceInfo {

    /**
     * The getter returns the stored list itself and the setter keeps the caller's list, so a
     * change made through either reference shows in both; a null list stays null.
     */
    private List<Address> addresses;

    private String rejectReason;

    private ServiceTicket serviceTicket;

    private String showStatusName;

    private String refundTips;

    private String replaceBrokenTip;

    private String replaceDeclare;

    private String refundDeclare;

    /**
     * Kept as a String, unlike the long time fields in ServiceTicket, so it is shown as given and
     * cannot be ordered by time without parsing.
     */
    private String trackTime;

    private String trackContext;

    /**
     * An int rather than a boolean, so any value can be stored; a new instance holds 0 until it is
     * set.
     */
    private int afterSaleFlag;

    private ProcessOrder processOrder;

    private FinanceTicket financeTicket;

    public List<Address> getAddresses() {
        return addresses;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    public ServiceTicket getServiceTicket() {
        return serviceTicket;
    }

    public void setServiceTicket(ServiceTicket serviceTicket) {
        this.serviceTicket = serviceTicket;
    }

    public String getShowStatusName() {
        return showStatusName;
    }

    public void setShowStatusName(String showStatusName) {
        this.showStatusName = showStatusName;
    }

    public String getRefundTips() {
        return refundTips;
    }

    public void setRefundTips(String refundTips) {
        this.refundTips = refundTips;
    }

    public String getReplaceBrokenTip() {
        return replaceBrokenTip;
    }

    public void setReplaceBrokenTip(String replaceBrokenTip) {
        this.replaceBrokenTip = replaceBrokenTip;
    }

    public String getReplaceDeclare() {
        return replaceDeclare;
    }

    public void setReplaceDeclare(String replaceDeclare) {
        this.replaceDeclare = replaceDeclare;
    }

    public String getRefundDeclare() {
        return refundDeclare;
    }

    public void setRefundDeclare(String refundDeclare) {
        this.refundDeclare = refundDeclare;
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

    public int getAfterSaleFlag() {
        return afterSaleFlag;
    }

    public void setAfterSaleFlag(int afterSaleFlag) {
        this.afterSaleFlag = afterSaleFlag;
    }

    public ProcessOrder getProcessOrder() {
        return processOrder;
    }

    public void setProcessOrder(ProcessOrder processOrder) {
        this.processOrder = processOrder;
    }

    public FinanceTicket getFinanceTicket() {
        return financeTicket;
    }

    public void setFinanceTicket(FinanceTicket financeTicket) {
        this.financeTicket = financeTicket;
    }

}
