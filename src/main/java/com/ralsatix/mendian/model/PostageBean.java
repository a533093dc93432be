/*
 * Serializable holder for one string of SKU data used for a postage request. The constructor with
 * an argument sets that string; the empty one leaves it null.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

public class PostageBean implements Serializable {

    private static final long serialVersionUID = -3079263050281635139L;
    private String skuinfos;

    public PostageBean() {
    }

    public PostageBean(String skuinfos) {
        // An explicit call to Object's constructor, which the compiler would add anyway.
        super();
        this.skuinfos = skuinfos;
    }

    public String getSkuinfos() {
        return skuinfos;
    }

    public void setSkuinfos(String skuinfos) {
        this.skuinfos = skuinfos;
    }

}
