/*
 * Carries one page of orders: paging state in pageQuery, the orders in orderList, a list of
 * cancel-reason texts, and an expire time.
 */
package com.ralsatix.mendian.model;

import java.util.List;

/**
 * One page of orders.
 */
public class Order {

    private OrderPageInfo pageQuery;
    private List<OrderItem> orderList;
    private List<String> cancelReasonList;
    /**
     * expireTime is a plain long with no unit fixed here, and it reads 0 when absent.
     */
    private long expireTime;

    public OrderPageInfo getPageQuery() {
        return pageQuery;
    }

    public void setPageQuery(OrderPageInfo pageQuery) {
        this.pageQuery = pageQuery;
    }

    public List<OrderItem> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderItem> orderList) {
        this.orderList = orderList;
    }

    public List<String> getCancelReasonList() {
        return cancelReasonList;
    }

    public void setCancelReasonList(List<String> cancelReasonList) {
        this.cancelReasonList = cancelReasonList;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
