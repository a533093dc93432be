/*
 * A single serializable item that holds a filter value's id and its display text. Both are
 * strings, so ids are compared as text, not as numbers.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

/**
 * One value of a category filter (a shortcut's choice).
 */
public class ProductFilterVOList implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String propertyValue;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
