/*
 * Pairs one PageQuery with a list of Product, the same shape ArticleListInfo uses for articles.
 * Both references are stored as given.
 */
package com.ralsatix.mendian.model;

import java.util.List;

public class WarehouseCategory {

    private PageQuery pageQuery;
    private List<Product> productList;

    public PageQuery getPageQuery() {
        return pageQuery;
    }

    public void setPageQuery(PageQuery pageQuery) {
        this.pageQuery = pageQuery;
    }

    public List<Product> getProductList() {
        return productList;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }
}
