/*
 * A serializable brand detail that bundles the brand, its business data, a favourite flag and a
 * sales count, each behind a plain getter and setter.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

/**
 * 品牌详情
 */
public class BrandData implements Serializable{

    /**
     * Serializing a BrandData also serializes brand and brandBusiness, so it succeeds only if
     * those objects are serializable too.
     */
    private static final long serialVersionUID = -1097307694534814913L;
    /**
     * favoriteFlag is an int code, not a boolean, and it is 0 until set.
     */
    private int favoriteFlag;
    private Brand brand;
    private BrandBusiness brandBusiness;
    /**
     * The sales count is kept as a string, not a number.
     */
    private String saleNum;
    
    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public int getFavoriteFlag() {
        return favoriteFlag;
    }

    public BrandBusiness getBrandBusiness() {
        return brandBusiness;
    }

    public void setBrandBusiness(BrandBusiness brandBusiness) {
        this.brandBusiness = brandBusiness;
    }

    public void setFavoriteFlag(int favoriteFlag) {
        this.favoriteFlag = favoriteFlag;
    }

    public Brand getBrand() {
        return brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

}
