/*
 * A Serializable id-and-text pair for one colour or size value. Its id is an int, unlike the
 * String id in SkuProp.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

public class SkuColorOrSize implements Serializable {

    private static final long serialVersionUID = -1386375352097442335L;
    private int id;
    private String propertyValue;

    /**
     * Leaves id at 0 and propertyValue null. It sits beside the two-argument constructor so that
     * an instance can still be made without arguments.
     */
    public SkuColorOrSize() {
    }

    public SkuColorOrSize(int id, String propertyValue) {
        this.id = id;
        this.propertyValue = propertyValue;
    }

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
}
