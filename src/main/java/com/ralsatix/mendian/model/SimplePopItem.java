/*
 * Pairs a String key with an int value. The only constructor takes both, so no no-argument
 * instance can be made, but setters can replace either value later.
 */
package com.ralsatix.mendian.model;

public class SimplePopItem {

    private String key;
    private int value;

    public SimplePopItem(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
