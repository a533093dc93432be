package com.ralsatix.mendian.model;

/**
 * A stock tag of the platform's goods.
 */
public class ProductTag {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
