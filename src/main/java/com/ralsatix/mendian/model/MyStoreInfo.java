/*
 * Holds the store's id and four text fields, each set and read through its own accessor with no
 * checks; id is a long that reads 0 until set.
 */
package com.ralsatix.mendian.model;

/**
 * The store's own profile: name, phone, address and introduction.
 */
public class MyStoreInfo {

    private long id;
    private String name;
    private String phone;
    /**
     * The address is one string, not split into parts.
     */
    private String address;
    private String introduction;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
