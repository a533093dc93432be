/*
 * Pairs one page of coupon products with the PageQuery describing that page, so a caller reads
 * both from a single object; either may be null.
 */
package com.ralsatix.mendian.model;

import java.util.List;

public class CouPonGoodListInfo {
    private PageQuery pageQuery;
    private List<CouPonGood> productList;

    public List<CouPonGood> getProductList() {
        return productList;
    }

    public void setProductList(List<CouPonGood> productList) {
        this.productList = productList;
    }

    public PageQuery getPageQuery() {
        return pageQuery;
    }

    public void setPageQuery(PageQuery pageQuery) {
        this.pageQuery = pageQuery;
    }
}
