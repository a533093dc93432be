/*
 * Carries a brand's merchant profile: a description, a list of showcase image strings, province
 * and city, and a creation time, as plain fields with getters and setters and no logic.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌商家信息
 */
public class BrandBusiness implements Serializable {

    private static final long serialVersionUID = 1L;
    private String brandDescription;
    /**
     * Serialized along with the object, so the List implementation stored here must itself be
     * serializable.
     */
    private List<String> brandShowImgArray;
    private String province;
    private String city;
    /**
     * A raw long with no unit fixed here; formatting it for display is left to callers.
     */
    private long createTime;

    public String getBrandDescription() {
        return brandDescription;
    }

    public void setBrandDescription(String brandDescription) {
        this.brandDescription = brandDescription;
    }

    public List<String> getBrandShowImgArray() {
        return brandShowImgArray;
    }

    public void setBrandShowImgArray(List<String> brandShowImgArray) {
        this.brandShowImgArray = brandShowImgArray;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
