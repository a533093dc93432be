/*
 * Serializable bean for one delivery address, holding separate region names and detail text
 * alongside a preassembled full-address string and a string id; it only stores values and checks
 * nothing.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

/**
 * 收货地址
 */
public class Address implements Serializable {

    /**
     * A fixed serialVersionUID keeps older serialized forms readable as long as it stays
     * unchanged.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Unset, this is 0 and isDefault is false, the Java field defaults.
     */
    private long addrId;
    private String receiverName;
    private String telephone;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String addrDetail;
    private boolean isDefault;
    /**
     * addressId and addrFull come with the default address of an order confirmation.
     */
    private String addressId;
    /**
     * Set and read on its own; nothing here builds it from the province, city, district and detail
     * fields.
     */
    private String addrFull;

    public long getAddrId() {
        return addrId;
    }

    public void setAddrId(long addrId) {
        this.addrId = addrId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    /**
     * Getter and setter are named getIsDefault and setIsDefault.
     */
    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAddrFull() {
        return addrFull;
    }

    public void setAddrFull(String addrFull) {
        this.addrFull = addrFull;
    }
}
