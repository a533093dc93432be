/*
 * A serializable page of a brand's product list. It holds the paging state, the products, the
 * supplier store's name and image, a permission code, a campaign image, and the wholesale-limit
 * state with its two prompt texts. Each field has a plain getter and setter with no checks, so
 * callers decide how the integer codes map to behaviour.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌商品列表
 */
public class BrandProductBean implements Serializable {

    private static final long serialVersionUID = -2896937118883650059L;
    /**
     * pageQuery describes the page that productListData holds, but the two are set independently.
     * Keeping them consistent is up to whoever fills the bean.
     */
    private PageQuery pageQuery;
    private List<Product> productListData;
    private String supplierStoreImage;
    private String supplierStoreName;
    /**
     * hasPermission is an int code, and it is 0 when never set.
     */
    private int hasPermission;
    private String campaignImage;
    /**
     * The state and both tip texts are set separately. The tips are not chosen from the state in
     * this class.
     */
    private int wholesaleLimitState;//抢购状态
    private String wholesaleLimitTip1;//抢购状态提示文案
    private String wholesaleLimitTip2;//提示文案2

    public int getWholesaleLimitState() {
        return wholesaleLimitState;
    }

    public void setWholesaleLimitState(int wholesaleLimitState) {
        this.wholesaleLimitState = wholesaleLimitState;
    }

    public String getWholesaleLimitTip1() {
        return wholesaleLimitTip1;
    }

    public void setWholesaleLimitTip1(String wholesaleLimitTip1) {
        this.wholesaleLimitTip1 = wholesaleLimitTip1;
    }

    public String getWholesaleLimitTip2() {
        return wholesaleLimitTip2;
    }

    public void setWholesaleLimitTip2(String wholesaleLimitTip2) {
        this.wholesaleLimitTip2 = wholesaleLimitTip2;
    }

    public PageQuery getPageQuery() {
        return pageQuery;
    }

    public void setPageQuery(PageQuery pageQuery) {
        this.pageQuery = pageQuery;
    }

    public List<Product> getProductListData() {
        return productListData;
    }

    public void setProductListData(List<Product> productListData) {
        this.productListData = productListData;
    }

    public String getSupplierStoreImage() {
        return supplierStoreImage;
    }

    public void setSupplierStoreImage(String supplierStoreImage) {
        this.supplierStoreImage = supplierStoreImage;
    }

    public String getSupplierStoreName() {
        return supplierStoreName;
    }

    public void setSupplierStoreName(String supplierStoreName) {
        this.supplierStoreName = supplierStoreName;
    }

    public int getHasPermission() {
        return hasPermission;
    }

    public void setHasPermission(int hasPermission) {
        this.hasPermission = hasPermission;
    }

    public String getCampaignImage() {
        return campaignImage;
    }

    public void setCampaignImage(String campaignImage) {
        this.campaignImage = campaignImage;
    }

}
