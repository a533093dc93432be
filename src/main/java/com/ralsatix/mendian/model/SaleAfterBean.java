/*
 * Reply for an after-sale list: a total count and a list of SaleAfterItem rows. total is stored
 * apart from the list, and nothing here ties it to list.size(). The nested item is Serializable
 * while the outer holder is not, so an item can be serialized on its own; SaleAfterManaDetail
 * extends it.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the store's after-sale requests.
 */
public class SaleAfterBean {

    private int total;
    private List<SaleAfterItem> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SaleAfterItem> getList() {
        return list;
    }

    public void setList(List<SaleAfterItem> list) {
        this.list = list;
    }

    /**
     * One after-sale request of a customer's order.
     */
    public static class SaleAfterItem implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Ids are strings, so they are compared as text.
         */
        private String afterSaleId;
        private String orderNumber;
        /**
         * The int default is 0, so an unset type reads as the first listed type.
         */
        private int type; // 0=仅退款 1=退货退款
        /**
         * An unset status reads 0, the first listed state.
         */
        private int status; // 0=待处理 1=退款成功 2=退款失败 3=待收货
        private String refundName;
        /**
         * A single String here, while SaleAfterManaDetail carries refund images as a List.
         */
        private String refundSummaryImages;
        private String color;
        private String refundSize;
        private int refundCount;
        /**
         * A double amount, so display needs rounding, as with other money fields.
         */
        private double applyBackMoney;
        /**
         * Kept as a number, unlike the string times in ReservationBean, so formatting happens
         * where the value is shown.
         */
        private long createTime;

        public String getAfterSaleId() {
            return afterSaleId;
        }

        public void setAfterSaleId(String afterSaleId) {
            this.afterSaleId = afterSaleId;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getRefundName() {
            return refundName;
        }

        public void setRefundName(String refundName) {
            this.refundName = refundName;
        }

        public String getRefundSummaryImages() {
            return refundSummaryImages;
        }

        public void setRefundSummaryImages(String refundSummaryImages) {
            this.refundSummaryImages = refundSummaryImages;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getRefundSize() {
            return refundSize;
        }

        public void setRefundSize(String refundSize) {
            this.refundSize = refundSize;
        }

        public int getRefundCount() {
            return refundCount;
        }

        public void setRefundCount(int refundCount) {
            this.refundCount = refundCount;
        }

        public double getApplyBackMoney() {
            return applyBackMoney;
        }

        public void setApplyBackMoney(double applyBackMoney) {
            this.applyBackMoney = applyBackMoney;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
