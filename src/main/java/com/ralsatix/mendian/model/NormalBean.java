package com.ralsatix.mendian.model;

/**
 * One choice of a store-profile option (style, area, age, channel, price level).
 */
public class NormalBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
