/*
 * Holds the sign-in rule text and title as two Strings. The class is Serializable, and its fixed
 * serialVersionUID keeps stored forms readable after compatible field changes.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

/**
 * 签到
 */
public class SignContent implements Serializable {

    private static final long serialVersionUID = -734515170702171057L;
    /**
     * 规则
     */
    private String signRule;
    /**
     * 签到标题
     */
    private String signTitle;

    public String getSignRule() {
        return signRule;
    }

    public void setSignRule(String signRule) {
        this.signRule = signRule;
    }

    public String getSignTitle() {
        return signTitle;
    }

    public void setSignTitle(String signTitle) {
        this.signTitle = signTitle;
    }


}
