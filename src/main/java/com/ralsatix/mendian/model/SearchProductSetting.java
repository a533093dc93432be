/*
 * A titled list of Goods for an empty search. Both fields are references that are null until set,
 * and the getter returns the same List object, so changes made through it affect this holder.
 */
package com.ralsatix.mendian.model;

import java.util.List;

/**
 * The goods recommended when a search finds nothing.
 */
public class SearchProductSetting {

    private String title;
    private List<Goods> productList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Goods> getProductList() {
        return productList;
    }

    public void setProductList(List<Goods> productList) {
        this.productList = productList;
    }
}
