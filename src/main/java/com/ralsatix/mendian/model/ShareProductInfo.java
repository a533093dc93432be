/*
 * A Serializable bean for one shared product: a share command id, product id, name, main image,
 * price and sales volume, each behind a plain getter and setter.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

public class ShareProductInfo implements Serializable {

    /**
     * Pinned so serialized copies stay readable while the class stays compatible; changing it
     * makes copies serialized earlier fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -652309016938358563L;
    /**
     * A long while productId is an int, so the two ids are not interchangeable without a cast.
     */
    private long shareCommandId;
    private int productId;
    private String productName;
    private String productMainImg;
    /**
     * Stored as a double; an unset instance reads 0.0, just as the unset int fields read 0.
     */
    private double productPrice;
    private int salesVolume;

    public long getShareCommandId() {
        return shareCommandId;
    }

    public void setShareCommandId(long shareCommandId) {
        this.shareCommandId = shareCommandId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductMainImg() {
        return productMainImg;
    }

    public void setProductMainImg(String productMainImg) {
        this.productMainImg = productMainImg;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }
}
