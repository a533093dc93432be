/*
 * Pairs the time of a refund-log step, a raw long, with the step's name; these read 0 and null
 * until set.
 */
package com.ralsatix.mendian.model;

/**
 * One step of an order's refund log.
 */
public class Operation {

    private long time;
    private String name;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
