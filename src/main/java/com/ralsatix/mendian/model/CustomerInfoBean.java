/*
 * Pairs a label with its text for one line of customer details; both are set through the
 * constructor and can be replaced later.
 */
package com.ralsatix.mendian.model;

/**
 * One labelled line of a customer's details.
 */
public class CustomerInfoBean {

    private String labelName;
    private String content;

    /**
     * Label first, then content; both are Strings, so swapped arguments compile without notice.
     */
    public CustomerInfoBean(String labelName, String content) {
        this.labelName = labelName;
        this.content = content;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
