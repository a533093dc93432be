package com.ralsatix.mendian.model;

import java.io.Serializable;

/**
 * What login tells about the account.
 */
public class FirstLogin implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 0 on the first login.
     */
    private int activeFlag;

    public int getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(int activeFlag) {
        this.activeFlag = activeFlag;
    }
}
