/*
 * Describes one cart line for saving: product, SKU, quantity and a selection flag. All four are
 * plain ints with no checks, so a zero or negative count passes through unchanged.
 */
package com.ralsatix.mendian.model;

/**
 * One cart line as it is sent to the server (serialized with JSON.toJSONString).
 */
public class CartSaveInfo {

    private int productId;
    private int skuId;
    private int buyCount;
    /**
     * An int flag rather than a boolean; if never set it stays 0.
     */
    private int isSelected;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }
}
