/*
 * Bundles one OrderItem, a list of Goods and an order number string, with plain getters and
 * setters. orderNoStr is stored apart from the OrderItem, so nothing keeps the two in agreement.
 */
package com.ralsatix.mendian.model;

import java.util.List;

public class SuccessOrderInfo {
    private OrderItem order;
    private List<Goods> buyAlsoProduct;
    private String orderNoStr;

    public OrderItem getOrder() {
        return order;
    }

    public void setOrder(OrderItem order) {
        this.order = order;
    }

    public List<Goods> getBuyAlsoProduct() {
        return buyAlsoProduct;
    }

    public void setBuyAlsoProduct(List<Goods> buyAlsoProduct) {
        this.buyAlsoProduct = buyAlsoProduct;
    }

    public String getOrderNoStr() {
        return orderNoStr;
    }

    public void setOrderNoStr(String orderNoStr) {
        this.orderNoStr = orderNoStr;
    }
}
