/*
 * Serializable pair of a label and a time, both Strings with no format checked; ShopMemberOrderMap
 * keeps a list of these as an order's timeline.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

public class TimeBean implements Serializable {

    private static final long serialVersionUID = -3567401401923507637L;
    private String timeName;
    private String time;

    public String getTimeName() {
        return timeName;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
