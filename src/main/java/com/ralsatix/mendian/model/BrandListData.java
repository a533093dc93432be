/*
 * Wraps the list of brands that a brand-list response delivers, with no other state.
 */
package com.ralsatix.mendian.model;

import java.util.List;

/**
 * 品牌列表
 */
public class BrandListData {

    private List<Brand> brandList;

    public List<Brand> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<Brand> brandList) {
        this.brandList = brandList;
    }
}
