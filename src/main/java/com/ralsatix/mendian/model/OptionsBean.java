package com.ralsatix.mendian.model;

import java.io.Serializable;

/**
 * One choice of a customer-memo attribute; id -1 is the free-text choice.
 */
public class OptionsBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
