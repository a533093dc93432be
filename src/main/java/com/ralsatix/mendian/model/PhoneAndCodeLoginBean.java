/*
 * Holds two strings from a phone-and-code login result: a password-setup tip and a no-password
 * flag. The flag is kept as raw text, and nothing here parses it to a boolean.
 */
package com.ralsatix.mendian.model;

public class PhoneAndCodeLoginBean {

    private String passwordSetTips;
    
    private String noPasswordFlag;

    
    public String getPasswordSetTips() {
        return passwordSetTips;
    }

    public void setPasswordSetTips(String passwordSetTips) {
        this.passwordSetTips = passwordSetTips;
    }

    public String getNoPasswordFlag() {
        return noPasswordFlag;
    }

    public void setNoPasswordFlag(String noPasswordFlag) {
        this.noPasswordFlag = noPasswordFlag;
    }
}
