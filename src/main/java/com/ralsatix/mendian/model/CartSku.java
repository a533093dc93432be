/*
 * A serializable SKU reference inside a cart line: property ids, a snapshot string, the remaining
 * stock and the SKU id.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

public class CartSku implements Serializable {
    private static final long serialVersionUID = -555136695876245123L;
    private String property_ids;
    private String sku_snapshot;
    /**
     * remain_count is stored as given. Nothing here checks it against a buy count.
     */
    private int remain_count;
    private int skuId;
    public CartSku(){}

    /**
     * The long id is narrowed with an int cast, which keeps only the low 32 bits. For example,
     * 2147483648L is stored as -2147483648.
     */
    public CartSku(String key, long skuId) {
        this.property_ids = key;
        this.skuId = (int) skuId;
    }

    public String getProperty_ids() {
        return property_ids;
    }

    public void setProperty_ids(String property_ids) {
        this.property_ids = property_ids;
    }

    public String getSku_snapshot() {
        return sku_snapshot;
    }

    public void setSku_snapshot(String sku_snapshot) {
        this.sku_snapshot = sku_snapshot;
    }

    public int getRemain_count() {
        return remain_count;
    }

    public void setRemain_count(int remain_count) {
        this.remain_count = remain_count;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }
}
