/*
 * Carries the binding and login state: whether a phone or WeChat binding or more data is still
 * needed, an audit status, the phone number, a first-login flag and prompt text. All of it sits
 * behind plain getters and setters.
 */
package com.ralsatix.mendian.model;

public class BindPhoneOrWeiXinInfo {

    /**
     * The phone requirement is a boolean. needBindWeixin and needFillData below are strings, so
     * callers compare those two as text instead of testing them as flags.
     */
    private boolean needBindPhone;
    private int auditStatus;
    private String phoneNumber;
    private String needFillData;
    private String needBindWeixin;
    private boolean isFirstLogin;
    private String tip;
    private String msg;

    public String getNeedBindWeixin() {
        return needBindWeixin;
    }

    public void setNeedBindWeixin(String needBindWeixin) {
        this.needBindWeixin = needBindWeixin;
    }

    public boolean isNeedBindPhone() {
        return needBindPhone;
    }

    public void setNeedBindPhone(boolean needBindPhone) {
        this.needBindPhone = needBindPhone;
    }

    public String getNeedFillData() {
        return needFillData;
    }

    public void setNeedFillData(String needFillData) {
        this.needFillData = needFillData;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * This getter uses the getIs prefix rather than is. Tools that derive property names from
     * accessors therefore see the property as isFirstLogin.
     */
    public boolean getIsFirstLogin() {
        return isFirstLogin;
    }

    public void setIsFirstLogin(boolean isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
