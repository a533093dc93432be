/*
 * Gathers the form values in one object, filled either all at once through the thirteen-argument
 * constructor or field by field through setters. Location is held as separate province, city and
 * area strings plus a detail address. Each category choice is held as one String of ids. imgs is
 * the one field the constructor leaves out, so it stays null until setImgs is called. imageUrl is
 * a separate single String.
 */
package com.ralsatix.mendian.model;

import java.util.List;

/**
 * The store certification form: what is typed, chosen and uploaded.
 */
public class StoreAccept {

    private String referenceNumber;
    private String name;
    private String storeName;
    private String province;
    private String city;
    private String area;
    private String imageUrl;
    /**
     * The fields ending in Ids each hold their ids as one String; the format of that string is
     * never parsed or checked here.
     */
    private String styleIds;
    private String areaIds;
    private String ageIds;
    private String channelIds;
    private String gradeIds;
    private String detailAddress;
    /**
     * Stored as the reference passed to setImgs, so later changes to that list show up here.
     */
    private List<String> imgs;

    /**
     * Leaves every field null, for filling through setters.
     */
    public StoreAccept() {
    }

    /**
     * All thirteen parameters are Strings, so their order matters: swapping two, such as area and
     * areaIds, still compiles and silently stores the wrong value in each field.
     */
    public StoreAccept(String referenceNumber, String name, String storeName, String province, String city,
                       String area, String imageUrl, String styleIds, String areaIds, String ageIds,
                       String channelIds, String gradeIds, String detailAddress) {
        this.referenceNumber = referenceNumber;
        this.name = name;
        this.storeName = storeName;
        this.province = province;
        this.city = city;
        this.area = area;
        this.imageUrl = imageUrl;
        this.styleIds = styleIds;
        this.areaIds = areaIds;
        this.ageIds = ageIds;
        this.channelIds = channelIds;
        this.gradeIds = gradeIds;
        this.detailAddress = detailAddress;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getStyleIds() {
        return styleIds;
    }

    public void setStyleIds(String styleIds) {
        this.styleIds = styleIds;
    }

    public String getAreaIds() {
        return areaIds;
    }

    public void setAreaIds(String areaIds) {
        this.areaIds = areaIds;
    }

    public String getAgeIds() {
        return ageIds;
    }

    public void setAgeIds(String ageIds) {
        this.ageIds = ageIds;
    }

    public String getChannelIds() {
        return channelIds;
    }

    public void setChannelIds(String channelIds) {
        this.channelIds = channelIds;
    }

    public String getGradeIds() {
        return gradeIds;
    }

    public void setGradeIds(String gradeIds) {
        this.gradeIds = gradeIds;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
