/*
 * Holds a certification record together with the option lists its choices are made from. Each of
 * the five NormalBean option lists has a matching String of chosen ids: storeStyleList with
 * choosedStoreStyle, storeAreaScopeList with choosedStoreAreaScope, storeAgeList with
 * choosedStoreAge, purchaseChannels with purchaseChannelSelected, and priceLevel with
 * priceLevelSelected. Nothing here checks that a chosen id appears in its list. The code that
 * fills and reads the object is what keeps each pair consistent.
 */
package com.ralsatix.mendian.model;

import java.util.List;

/**
 * A store's certification record with the option lists; the chosen ids are comma-separated.
 */
public class StoreAuthentication {

    private String referenceNumber;
    private String legalPerson;
    private String businessName;
    private String province;
    private String city;
    /**
     * Named county here, where StoreAccept uses area, and businessAddress where StoreAccept uses
     * detailAddress; code copying between the two classes must map these by hand.
     */
    private String county;
    private String businessAddress;
    /**
     * A list of image strings, stored as the reference passed to the setter; it is null until set,
     * not an empty list.
     */
    private List<String> qualificationProofImages;
    private List<NormalBean> storeStyleList;
    private List<NormalBean> storeAreaScopeList;
    private List<NormalBean> storeAgeList;
    private List<NormalBean> purchaseChannels;
    /**
     * Singular name, but like the other four NormalBean fields it is a list of options.
     */
    private List<NormalBean> priceLevel;
    /**
     * The chosen ids are kept as one String per option list, so a caller that needs them one by
     * one must split the string itself; no method here does it.
     */
    private String choosedStoreStyle;
    private String choosedStoreAreaScope;
    private String choosedStoreAge;
    /**
     * The naming switches from choosedX to XSelected for the last two pairs; both kinds are plain
     * Strings of the same sort.
     */
    private String purchaseChannelSelected;
    private String priceLevelSelected;

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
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

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public List<String> getQualificationProofImages() {
        return qualificationProofImages;
    }

    public void setQualificationProofImages(List<String> qualificationProofImages) {
        this.qualificationProofImages = qualificationProofImages;
    }

    public List<NormalBean> getStoreStyleList() {
        return storeStyleList;
    }

    public void setStoreStyleList(List<NormalBean> storeStyleList) {
        this.storeStyleList = storeStyleList;
    }

    public List<NormalBean> getStoreAreaScopeList() {
        return storeAreaScopeList;
    }

    public void setStoreAreaScopeList(List<NormalBean> storeAreaScopeList) {
        this.storeAreaScopeList = storeAreaScopeList;
    }

    public List<NormalBean> getStoreAgeList() {
        return storeAgeList;
    }

    public void setStoreAgeList(List<NormalBean> storeAgeList) {
        this.storeAgeList = storeAgeList;
    }

    public List<NormalBean> getPurchaseChannels() {
        return purchaseChannels;
    }

    public void setPurchaseChannels(List<NormalBean> purchaseChannels) {
        this.purchaseChannels = purchaseChannels;
    }

    public List<NormalBean> getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(List<NormalBean> priceLevel) {
        this.priceLevel = priceLevel;
    }

    public String getChoosedStoreStyle() {
        return choosedStoreStyle;
    }

    public void setChoosedStoreStyle(String choosedStoreStyle) {
        this.choosedStoreStyle = choosedStoreStyle;
    }

    public String getChoosedStoreAreaScope() {
        return choosedStoreAreaScope;
    }

    public void setChoosedStoreAreaScope(String choosedStoreAreaScope) {
        this.choosedStoreAreaScope = choosedStoreAreaScope;
    }

    public String getChoosedStoreAge() {
        return choosedStoreAge;
    }

    public void setChoosedStoreAge(String choosedStoreAge) {
        this.choosedStoreAge = choosedStoreAge;
    }

    public String getPurchaseChannelSelected() {
        return purchaseChannelSelected;
    }

    public void setPurchaseChannelSelected(String purchaseChannelSelected) {
        this.purchaseChannelSelected = purchaseChannelSelected;
    }

    public String getPriceLevelSelected() {
        return priceLevelSelected;
    }

    public void setPriceLevelSelected(String priceLevelSelected) {
        this.priceLevelSelected = priceLevelSelected;
    }
}
