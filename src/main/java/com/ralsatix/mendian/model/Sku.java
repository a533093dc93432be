/*
 * Groups one SkuProp that names a property with the list of SkuProp values for that property. Both
 * are filled through setters and start null.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

/**
 * A sku property (propName id "7" colour, "8" size) with its values.
 */
public class Sku implements Serializable {

    private static final long serialVersionUID = 646114650577650787L;
    private SkuProp propName;
    /**
     * Uses the same SkuProp type as propName, so each value carries its own String id and text.
     */
    private List<SkuProp> propValues;

    public SkuProp getPropName() {
        return propName;
    }

    public void setPropName(SkuProp propName) {
        this.propName = propName;
    }

    public List<SkuProp> getPropValues() {
        return propValues;
    }

    public void setPropValues(List<SkuProp> propValues) {
        this.propValues = propValues;
    }
}
