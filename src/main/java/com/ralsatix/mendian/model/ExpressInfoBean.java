/*
 * Holds a shipment's tracking: the company name, the order number and a list of dated steps, each
 * step a nested bean of two strings.
 */
package com.ralsatix.mendian.model;

import java.util.List;

/**
 * 物流信息
 */
public class ExpressInfoBean {

    private String commpany;
    private String orderNo;
    /**
     * Null until set, so display code must guard against it.
     */
    private List<ExpressInfoItem> list;

    public String getCommpany() {
        return commpany;
    }

    public void setCommpany(String commpany) {
        this.commpany = commpany;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public List<ExpressInfoItem> getList() {
        return list;
    }

    public void setList(List<ExpressInfoItem> list) {
        this.list = list;
    }

    /**
     * One step of the delivery, latest first.
     */
    public static class ExpressInfoItem {

        /**
         * The date is kept as the text received, so sorting or comparing steps by time needs
         * parsing first.
         */
        private String date;
        private String context;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }
    }
}
