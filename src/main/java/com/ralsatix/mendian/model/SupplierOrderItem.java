/*
 * Serializable record of one supplier stock order: its number, its status, its money totals, its
 * express details and the products in it. Each field is set and read as given, and no method
 * computes, checks or links one field to another.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

/**
 * One stock order placed with a supplier.
 */
public class SupplierOrderItem implements Serializable {

    /**
     * Fixed stream version; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 2224903741311642237L;
    private long orderNo;
    private String createTime;
    /**
     * orderStatus and orderStatusStr are set separately, so nothing here keeps the code and its
     * text in step.
     */
    private int orderStatus;
    private String orderStatusStr;
    /**
     * storeOrderItemCount is not derived from storeOrderItemList, so the two can differ when only
     * one of them is set.
     */
    private int storeOrderItemCount;
    /**
     * totalMoney, totalPay, totalExpressMoney and actualDiscountAll are independent doubles; no
     * sum or difference between them is computed or checked here.
     */
    private double totalMoney;
    private double totalPay;
    private double totalExpressMoney;
    private double actualDiscountAll;
    private String expressName;
    private String expressPhone;
    private String expressAddress;
    private String expressCompanyName;
    private String expressNo;
    /**
     * This list is written along with the order, so Java serialization of an instance succeeds
     * only if each Product in the list is serializable too.
     */
    private List<Product> storeOrderItemList;

    public long getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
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

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        this.orderStatusStr = orderStatusStr;
    }

    public int getStoreOrderItemCount() {
        return storeOrderItemCount;
    }

    public void setStoreOrderItemCount(int storeOrderItemCount) {
        this.storeOrderItemCount = storeOrderItemCount;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getTotalPay() {
        return totalPay;
    }

    public void setTotalPay(double totalPay) {
        this.totalPay = totalPay;
    }

    public double getTotalExpressMoney() {
        return totalExpressMoney;
    }

    public void setTotalExpressMoney(double totalExpressMoney) {
        this.totalExpressMoney = totalExpressMoney;
    }

    public double getActualDiscountAll() {
        return actualDiscountAll;
    }

    public void setActualDiscountAll(double actualDiscountAll) {
        this.actualDiscountAll = actualDiscountAll;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressPhone() {
        return expressPhone;
    }

    public void setExpressPhone(String expressPhone) {
        this.expressPhone = expressPhone;
    }

    public String getExpressAddress() {
        return expressAddress;
    }

    public void setExpressAddress(String expressAddress) {
        this.expressAddress = expressAddress;
    }

    public String getExpressCompanyName() {
        return expressCompanyName;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        this.expressCompanyName = expressCompanyName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public List<Product> getStoreOrderItemList() {
        return storeOrderItemList;
    }

    /**
     * The setter keeps the caller's list itself, not a copy, so later changes to that list show
     * through this object.
     */
    public void setStoreOrderItemList(List<Product> storeOrderItemList) {
        this.storeOrderItemList = storeOrderItemList;
    }
}
