/*
 * A Serializable order with its status code and status name, type name, item count, paid and
 * delivery amounts, receiver details, tracking number and carrier name, three int flags, and its
 * list of StoreOrderDetail lines. The status appears twice, as an int code and as display text,
 * and nothing here keeps the two in step. count is independent of orderItemList. payMoney is not
 * derived from the lines or from expressMoney.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

/**
 * One order of a store customer in the order list.
 */
public class StoreOrderItem implements Serializable {

    private static final long serialVersionUID = 1464698331891338141L;
    private String id;
    /**
     * Stored as a String, unlike the long times in the other beans, so it is shown as given and
     * never parsed here.
     */
    private String createTime;
    private int orderStatus;
    private String orderStatusName;
    private String orderTypeName;
    /**
     * Not derived from orderItemList. For two lines with counts 2 and 3 it reads 5 only if the
     * caller sets it to 5.
     */
    private int count;
    /**
     * Whether expressMoney is included in payMoney is not decided here; the two are stored
     * separately as doubles.
     */
    private double payMoney;
    private double expressMoney;
    private String receiverName;
    private String receiverPhone;
    private String receiverAddress;
    private String expressNo;
    private String expreeSupplierCnname;
    /**
     * isRefund, isProdxy and display are ints that read 0 when unset; no allowed values are
     * enforced.
     */
    private int isRefund;
    private int isProdxy;
    private int display;
    /**
     * Stored as the reference passed to the setter and null until set, so code listing the lines
     * must check for null before iterating.
     */
    private List<StoreOrderDetail> orderItemList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public double getExpressMoney() {
        return expressMoney;
    }

    public void setExpressMoney(double expressMoney) {
        this.expressMoney = expressMoney;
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

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getExpreeSupplierCnname() {
        return expreeSupplierCnname;
    }

    public void setExpreeSupplierCnname(String expreeSupplierCnname) {
        this.expreeSupplierCnname = expreeSupplierCnname;
    }

    public int getIsRefund() {
        return isRefund;
    }

    public void setIsRefund(int isRefund) {
        this.isRefund = isRefund;
    }

    public int getIsProdxy() {
        return isProdxy;
    }

    public void setIsProdxy(int isProdxy) {
        this.isProdxy = isProdxy;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public List<StoreOrderDetail> getOrderItemList() {
        return orderItemList;
    }

    public void setOrderItemList(List<StoreOrderDetail> orderItemList) {
        this.orderItemList = orderItemList;
    }
}
