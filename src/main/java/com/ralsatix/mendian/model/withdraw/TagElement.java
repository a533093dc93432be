/*
 * Plain bean for one property value row: the value text, its property name and value group ids, a
 * status, the owning store and supplier, and create and update times. It has no logic, and each of
 * the nine fields has just a getter and a setter.
 */
package com.ralsatix.mendian.model.withdraw;

/**
 * A sku property value (colour or size) the store added.
 */
public class TagElement {

    /**
     * The value, name and group ids are int, while the store and supplier ids are long.
     */
    private int id;
    private String propertyValue;
    private int propertyNameId;
    private int propertyValueGroupId;
    private int status;
    private long storeId;
    private long supplierId;
    /**
     * Both times are long numbers here, unlike the string times of WithdrawOrderDetail, and
     * nothing in this class sets their unit.
     */
    private long createTime;
    private long updateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
    }

    public int getPropertyNameId() {
        return propertyNameId;
    }

    public void setPropertyNameId(int propertyNameId) {
        this.propertyNameId = propertyNameId;
    }

    public int getPropertyValueGroupId() {
        return propertyValueGroupId;
    }

    public void setPropertyValueGroupId(int propertyValueGroupId) {
        this.propertyValueGroupId = propertyValueGroupId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
