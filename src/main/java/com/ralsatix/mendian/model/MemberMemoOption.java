package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

/**
 * The choices of one customer-memo attribute (career, character, earning).
 */
public class MemberMemoOption implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<OptionsBean> options;

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }
}
