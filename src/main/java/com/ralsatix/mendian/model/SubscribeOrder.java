/*
 * Plain holder of one subscription: who it is for (name, phone, address), when it is for (time)
 * and which shop product it concerns. All of these are Strings, and none is checked or parsed.
 */
package com.ralsatix.mendian.model;

public class SubscribeOrder {

    private String time;
    private String name;
    private String phone;
    private String address;
    /**
     * shopProductId is a String here, while other classes in this document hold product ids as
     * long, so a value moved between them needs converting.
     */
    private String shopProductId;
    private String shopProductName;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShopProductId() {
        return shopProductId;
    }

    public void setShopProductId(String shopProductId) {
        this.shopProductId = shopProductId;
    }

    public String getShopProductName() {
        return shopProductName;
    }

    public void setShopProductName(String shopProductName) {
        this.shopProductName = shopProductName;
    }
}
