/*
 * A Serializable tag bean with an id, a name, a product count and a selection flag.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

/**
 * A store product tag. choosed marks it as bound to the product in question.
 */
public class ShopProductTagBean implements Serializable {

    private static final long serialVersionUID = -3986035985041029411L;
    /**
     * The fields are public as well as having accessors, so code can write them directly without a
     * setter running; both routes reach the same value.
     */
    public long id;
    public String tagName;
    public int productCount;
    /**
     * False on a fresh instance, so a tag counts as unchosen until it is set.
     */
    public boolean choosed;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
