/*
 * Bundles one page of Product results with the context they were fetched for: a PageQuery, the
 * category or brand name, the tag list, the category filter list and a set of display titles.
 * Every field is independent and filled through its setter. None is derived from another, so a
 * title and the filter it labels can disagree unless the caller keeps them in step.
 */
package com.ralsatix.mendian.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of stock products for a category, brand or tag, with the filter titles.
 */
public class StockProducts {

    private PageQuery pageQuery;
    /**
     * Holds only the current page; paging state lives in pageQuery, and nothing here checks that
     * the list size matches it.
     */
    private List<Product> productList;
    private String categoryName;
    private String brandName;
    private List<ProductTag> tagList;
    /**
     * Its accessors use the concrete ArrayList type, while productList and tagList accept any
     * List.
     */
    private ArrayList<FilterList> categoryFilterList;
    /**
     * Each title field below is a separate String, one per filter or section. Each stays null
     * until set, so code that shows them must handle null.
     */
    private String inStockTitle;
    private String onSaleTitle;
    private String priceTitle;
    /**
     * minPriceTitle and maxPriceTitle are set apart from priceTitle; nothing links the three.
     */
    private String minPriceTitle;
    private String maxPriceTitle;
    private String subCategoryTitle;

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

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public List<ProductTag> getTagList() {
        return tagList;
    }

    public void setTagList(List<ProductTag> tagList) {
        this.tagList = tagList;
    }

    public ArrayList<FilterList> getCategoryFilterList() {
        return categoryFilterList;
    }

    public void setCategoryFilterList(ArrayList<FilterList> categoryFilterList) {
        this.categoryFilterList = categoryFilterList;
    }

    public String getInStockTitle() {
        return inStockTitle;
    }

    public void setInStockTitle(String inStockTitle) {
        this.inStockTitle = inStockTitle;
    }

    public String getOnSaleTitle() {
        return onSaleTitle;
    }

    public void setOnSaleTitle(String onSaleTitle) {
        this.onSaleTitle = onSaleTitle;
    }

    public String getPriceTitle() {
        return priceTitle;
    }

    public void setPriceTitle(String priceTitle) {
        this.priceTitle = priceTitle;
    }

    public String getMinPriceTitle() {
        return minPriceTitle;
    }

    public void setMinPriceTitle(String minPriceTitle) {
        this.minPriceTitle = minPriceTitle;
    }

    public String getMaxPriceTitle() {
        return maxPriceTitle;
    }

    public void setMaxPriceTitle(String maxPriceTitle) {
        this.maxPriceTitle = maxPriceTitle;
    }

    public String getSubCategoryTitle() {
        return subCategoryTitle;
    }

    public void setSubCategoryTitle(String subCategoryTitle) {
        this.subCategoryTitle = subCategoryTitle;
    }
}
