/*
 * Serializable pairing of a shop product id with its shopOwnDetail text. The fields are public, so
 * they can be read or written directly as well as through the accessors.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

public class ProductOwnDetail  implements Serializable {

    public long getShopProductId() {
        return shopProductId;
    }

    public void setShopProductId(long shopProductId) {
        this.shopProductId = shopProductId;
    }

    public String getShopOwnDetail() {
        return shopOwnDetail;
    }

    public void setShopOwnDetail(String shopOwnDetail) {
        this.shopOwnDetail = shopOwnDetail;
    }

    public  long shopProductId;
    public  String  shopOwnDetail;
}
