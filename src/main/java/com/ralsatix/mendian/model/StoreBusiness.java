/*
 * A Serializable bean for one store. It holds the store's ids and names, a contact number, its
 * location, the name and icon of the bound account, three int flags and a supplier id. Values go
 * in through setters and come back unchanged. Status codes are never checked against their allowed
 * values, so any int can be stored.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

/**
 * The store itself. vip 1 is a VIP store; dataAuditStatus: 0 under review, 1 verified, 2 not verified, -1 rejected, -2 disabled.
 */
public class StoreBusiness implements Serializable {

    /**
     * Pinned so serialized stores stay readable; changing it breaks deserialization of copies
     * written earlier.
     */
    private static final long serialVersionUID = -4583879427182290415L;
    /**
     * The store id is a String while supplierId is a long, so the two cannot be compared without
     * conversion.
     */
    private String id;
    private String businessName;
    private String businessNumber;
    private String phoneNumber;
    private String province;
    private String city;
    private String county;
    private String bindWeixinName;
    private String bindWeixinIcon;
    /**
     * An int, not a boolean: an unset store reads 0, and any other value is kept as given.
     */
    private int isOpenWxa;
    private int vip;
    /**
     * An unset instance reads 0, which by the codes in the class comment is the under-review
     * state, so a value that was never set cannot be told apart from that state.
     */
    private int dataAuditStatus;
    private long supplierId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessNumber() {
        return businessNumber;
    }

    public void setBusinessNumber(String businessNumber) {
        this.businessNumber = businessNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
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

    public String getBindWeixinName() {
        return bindWeixinName;
    }

    public void setBindWeixinName(String bindWeixinName) {
        this.bindWeixinName = bindWeixinName;
    }

    public String getBindWeixinIcon() {
        return bindWeixinIcon;
    }

    public void setBindWeixinIcon(String bindWeixinIcon) {
        this.bindWeixinIcon = bindWeixinIcon;
    }

    public int getIsOpenWxa() {
        return isOpenWxa;
    }

    public void setIsOpenWxa(int isOpenWxa) {
        this.isOpenWxa = isOpenWxa;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getDataAuditStatus() {
        return dataAuditStatus;
    }

    public void setDataAuditStatus(int dataAuditStatus) {
        this.dataAuditStatus = dataAuditStatus;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }
}
