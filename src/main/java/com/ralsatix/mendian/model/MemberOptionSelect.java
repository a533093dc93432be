package com.ralsatix.mendian.model;

import java.io.Serializable;

/**
 * The choices picked for one customer-memo attribute: option ids joined by commas, and the
 * free text of the "other" choice.
 */
public class MemberOptionSelect implements Serializable {

    private static final long serialVersionUID = 1L;

    private String selected_ids;
    private String other;

    public String getSelected_ids() {
        return selected_ids;
    }

    public void setSelected_ids(String selected_ids) {
        this.selected_ids = selected_ids;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
