/*
 * Holds one page of products for a category or brand listing, together with the filter data and
 * label text shown beside it. Every field is a plain value with a matching getter and setter and
 * no checks, so any field stays null or zero until something sets it. The product list and page
 * query travel together. The shortcut and category filter lists use the same ArrayList<FilterList>
 * type that FilterChoose's constructors accept, so they can be handed over without conversion.
 */
package com.ralsatix.mendian.model;

import java.util.ArrayList;
import java.util.List;

public class CategoryProducts {
    private String brandLogo;
    private String brandName;
    /**
     * Kept as a raw int rather than a boolean, so any value can be stored, and nothing here gives
     * meaning to particular values.
     */
    private int brandBusinessFlag;
    private PageQuery pageQuery;
    /**
     * Paired with pageQuery, but the class does not check that the list size agrees with the page
     * data.
     */
    private List<HomeGoodsMeta> productList;
    private String categoryName;
    private Category category;
    private String shortcutCategory;
    /**
     * Declared as ArrayList rather than List, so a caller of the setter must supply an ArrayList
     * instance. The getter returns the stored list itself, so changes made through it show up in
     * this object.
     */
    private ArrayList<FilterList> shortcutList;
    private ArrayList<FilterList> categoryFilterList;
    /**
     * The title strings below are free text kept apart from the filter lists, and nothing ties
     * them to entries in shortcutList or categoryFilterList.
     */
    private String inStockTitle;
    private String onSaleTitle;
    private String priceTitle;
    private String minPriceTitle;
    private String maxPriceTitle;
    private String subCategoryTitle;

    public int getBrandBusinessFlag() {
        return brandBusinessFlag;
    }

    public void setBrandBusinessFlag(int brandBusinessFlag) {
        this.brandBusinessFlag = brandBusinessFlag;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public PageQuery getPageQuery() {
        return pageQuery;
    }

    public void setPageQuery(PageQuery pageQuery) {
        this.pageQuery = pageQuery;
    }

    public List<HomeGoodsMeta> getProductList() {
        return productList;
    }

    public void setProductList(List<HomeGoodsMeta> productList) {
        this.productList = productList;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public String getShortcutCategory() {
        return shortcutCategory;
    }

    public void setShortcutCategory(String shortcutCategory) {
        this.shortcutCategory = shortcutCategory;
    }

    public ArrayList<FilterList> getShortcutList() {
        return shortcutList;
    }

    public void setShortcutList(ArrayList<FilterList> shortcutList) {
        this.shortcutList = shortcutList;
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
