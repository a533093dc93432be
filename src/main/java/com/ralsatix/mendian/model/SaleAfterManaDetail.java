/*
 * Extends SaleAfterItem with the refundable amount, a fixed-amount flag, the history steps, the
 * reason and a list of image URLs. It is Serializable through its parent, so its own fields join
 * that serialization. Operation is a separately serializable step with a name and a timestamp
 * string.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

/**
 * An after-sale request in full: the amount that may be refunded and the steps taken so far.
 */
public class SaleAfterManaDetail extends SaleAfterBean.SaleAfterItem {

    /**
     * Stored apart from the inherited applyBackMoney; nothing here compares the two.
     */
    private double refundMoney;
    /**
     * The int default is 0, so an object without this value does not count as a fixed full-amount
     * refund.
     */
    private int prodex; // 1=退款金额固定为全额
    /**
     * Steps are stored in the order the reply gives them, and the list is null until set.
     */
    private List<Operation> operationList;
    private String refundReason;
    private List<String> refundImages;

    public double getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(double refundMoney) {
        this.refundMoney = refundMoney;
    }

    public int getProdex() {
        return prodex;
    }

    public void setProdex(int prodex) {
        this.prodex = prodex;
    }

    public List<Operation> getOperationList() {
        return operationList;
    }

    public void setOperationList(List<Operation> operationList) {
        this.operationList = operationList;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public List<String> getRefundImages() {
        return refundImages;
    }

    public void setRefundImages(List<String> refundImages) {
        this.refundImages = refundImages;
    }

    /**
     * One step of the request's history; actionName is "title,description".
     */
    public static class Operation implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * A reader splitting on the comma gets the two parts; for example "Refund,Approved" gives
         * the title "Refund" and the description "Approved". A title that contains a comma would
         * split in the wrong place.
         */
        private String actionName;
        private String actionTime; // yyyy-MM-dd HH:mm:ss

        public String getActionName() {
            return actionName;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        public String getActionTime() {
            return actionTime;
        }

        public void setActionTime(String actionTime) {
            this.actionTime = actionTime;
        }
    }
}
