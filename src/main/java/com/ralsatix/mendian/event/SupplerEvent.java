/*
 * Immutable event bundling the chosen supplier product's item number, image address and long id.
 * All three are fixed at construction and returned unchanged.
 */
package com.ralsatix.mendian.event;

/**
 * 选了供应商商品: 货号, 图片, 商品 id
 */
public class SupplerEvent {
    private final String itemNo;
    private final String imageUrl;
    private final long productId;

    public SupplerEvent(String itemNo, String imageUrl, long productId) {
        this.itemNo = itemNo;
        this.imageUrl = imageUrl;
        this.productId = productId;
    }

    public String getItemNo() {
        return itemNo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getProductId() {
        return productId;
    }
}
