/*
 * A Serializable pair of a String id and its property text. Sku uses it both for the property name
 * and for each of that property's values.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

public class SkuProp implements Serializable {

    private static final long serialVersionUID = -3382536107943106496L;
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
