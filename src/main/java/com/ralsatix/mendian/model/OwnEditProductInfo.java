/*
 * Pairs one EditProductItem with an int ratio count. It is Serializable but declares no
 * serialVersionUID, so the JVM computes one from the class shape, and changing the fields breaks
 * older serialized data.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

public class OwnEditProductInfo implements Serializable {

    private EditProductItem shopProduct;
    private int ratioCount;

    public int getRatioCount() {
        return ratioCount;
    }

    public void setRatioCount(int ratioCount) {
        this.ratioCount = ratioCount;
    }

    public EditProductItem getShopProduct() {
        return shopProduct;
    }

    public void setShopProduct(EditProductItem shopProduct) {
        this.shopProduct = shopProduct;
    }
}
