package com.ralsatix.mendian.model.helper;

/**
 * A type of help-centre questions, shown as a tab.
 */
public class HotStypeProblem {

    private int id;
    private String typeValue;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }
}
