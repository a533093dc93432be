/*
 * Holds the display details of one shipment as four strings: a status name, an item number, an
 * express number and a warehouse name, each with a getter and setter.
 */
package com.ralsatix.mendian.model;

public class ExpressDetailsInfo {
    private  String orderStatusName;

    /**
     * itemNum and expressNumber are kept as strings, so no numeric parsing happens here and
     * leading zeros survive.
     */
    private  String itemNum;

    private String  expressNumber;

    private String wareHouseName;



    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public String getWareHouseName() {
        return wareHouseName;
    }

    public void setWareHouseName(String wareHouseName) {
        this.wareHouseName = wareHouseName;
    }
}
