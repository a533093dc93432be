/*
 * The cart body grouped by brand: a product count, the brand ids, and one Cart per brand group.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

public class CartBrandData implements Serializable {

    /**
     * products_count is stored as given. Nothing here recomputes it from result_list, so the two
     * can disagree if only one is updated.
     */
    private int products_count;
    private List<Integer> brandids;
    private List<Cart> result_list;

    public List<Integer> getBrandids() {
        return brandids;
    }

    public void setBrandids(List<Integer> brandids) {
        this.brandids = brandids;
    }

    public int getProducts_count() {
        return products_count;
    }

    public void setProducts_count(int products_count) {
        this.products_count = products_count;
    }

    public List<Cart> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<Cart> result_list) {
        this.result_list = result_list;
    }
    
}
