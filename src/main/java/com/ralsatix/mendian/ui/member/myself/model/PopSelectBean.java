package com.ralsatix.mendian.ui.member.myself.model;

/**
 * One choice of a screening popup: the code it stands for and its label.
 */
public class PopSelectBean {

    private int type;
    private String name;

    public PopSelectBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
