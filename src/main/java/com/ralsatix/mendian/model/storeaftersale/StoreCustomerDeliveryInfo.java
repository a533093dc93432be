/*
 * Holds an order's number and status, the receiver's details, a supplier receive address and a
 * list of express companies. All are plain fields that stay null until set, and no method relates
 * one to another.
 */
package com.ralsatix.mendian.model.storeaftersale;

import java.util.List;

public class StoreCustomerDeliveryInfo {

    private String orderNumber;
    /**
     * orderStatus is a String here, while ShopMemberOrderMap and SupplierOrderItem hold order
     * status as an int.
     */
    private String orderStatus;
    /**
     * receiver and receiverName are separate fields, and neither is filled from the other.
     */
    private String receiver;
    private String receiverName;
    private String receiverPhone;
    private String receiverAddress;
    /**
     * A single String; it is not split into parts or checked.
     */
    private String supplierReceiveAddress;
    /**
     * Holds the same element type as ShopMemberOrderMap.allExpressCompanys; the list is stored by
     * reference.
     */
    private List<StoreExpressCompanyBean> allExpressCompanys;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getSupplierReceiveAddress() {
        return supplierReceiveAddress;
    }

    public void setSupplierReceiveAddress(String supplierReceiveAddress) {
        this.supplierReceiveAddress = supplierReceiveAddress;
    }

    public List<StoreExpressCompanyBean> getAllExpressCompanys() {
        return allExpressCompanys;
    }

    public void setAllExpressCompanys(List<StoreExpressCompanyBean> allExpressCompanys) {
        this.allExpressCompanys = allExpressCompanys;
    }
}
