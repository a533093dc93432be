/*
 * Flat reservation record: its id, the creation and appointment times, the member's name and
 * phone, and a product description. Times are kept as text, so nothing here parses them or handles
 * time zones, and any ordering by time needs them parsed first.
 * ReservationDetailInfo.ReservationDetail extends this class and adds product fields.
 */
package com.ralsatix.mendian.model;

/**
 * A customer's reservation to try on a product in the store.
 */
public class ReservationBean {

    /**
     * A primitive long, so a reply without an id gives 0 rather than null.
     */
    private long shopMemberReservationsOrderId;
    private String createTime;
    private String shopMemberName;
    private String shopMemberPhone;
    private String appointmentTime;
    private String shopProductInfo;

    public long getShopMemberReservationsOrderId() {
        return shopMemberReservationsOrderId;
    }

    public void setShopMemberReservationsOrderId(long shopMemberReservationsOrderId) {
        this.shopMemberReservationsOrderId = shopMemberReservationsOrderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getShopMemberName() {
        return shopMemberName;
    }

    public void setShopMemberName(String shopMemberName) {
        this.shopMemberName = shopMemberName;
    }

    public String getShopMemberPhone() {
        return shopMemberPhone;
    }

    public void setShopMemberPhone(String shopMemberPhone) {
        this.shopMemberPhone = shopMemberPhone;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getShopProductInfo() {
        return shopProductInfo;
    }

    public void setShopProductInfo(String shopProductInfo) {
        this.shopProductInfo = shopProductInfo;
    }
}
