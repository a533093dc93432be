/*
 * Plain holder for one named dynamic property: its name, its int id and its String value. Each is
 * read and written through its own getter and setter with no checks.
 */
package com.ralsatix.mendian.model;

public class ProductParamsBean {
    private String dynaPropName;
    private int  dynaPropId;
    private String value;

    public String getDynaPropName() {
        return dynaPropName;
    }

    public void setDynaPropName(String dynaPropName) {
        this.dynaPropName = dynaPropName;
    }

    public int getDynaPropId() {
        return dynaPropId;
    }

    public void setDynaPropId(int dynaPropId) {
        this.dynaPropId = dynaPropId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
