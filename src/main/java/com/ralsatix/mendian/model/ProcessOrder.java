package com.ralsatix.mendian.model;

/**
 * The order that carries out an after-sale exchange.
 */
public class ProcessOrder {

    private String expressInfo; // 收货人,电话,地址

    public String getExpressInfo() {
        return expressInfo;
    }

    public void setExpressInfo(String expressInfo) {
        this.expressInfo = expressInfo;
    }
}
