/*
 * One chosen SKU in the cart: its SKU id, property ids and buy count. There is a no-argument
 * constructor and a three-argument one that sets all the fields.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

public class CartSelectSku implements Serializable {

    private static final long serialVersionUID = -6297230762635826693L;

    /**
     * skuId is a String here, while CartSku keeps skuId as an int. Converting between the two
     * needs parsing or formatting.
     */
    private String skuId;//对应的skuId

    private String propertyIds;//对应的propertyIds

    private int buyCount;//购买数量

    public CartSelectSku() {
    }

    public CartSelectSku(String skuId, String propertyIds, int buyCount) {
        this.skuId = skuId;
        this.propertyIds = propertyIds;
        this.buyCount = buyCount;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getPropertyIds() {
        return propertyIds;
    }

    public void setPropertyIds(String propertyIds) {
        this.propertyIds = propertyIds;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }
}
