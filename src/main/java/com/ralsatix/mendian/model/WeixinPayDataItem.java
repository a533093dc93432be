/*
 * Plain holder for the values of a WeChat Pay app request, filled field by field with no logic.
 * errorMsg sits beside these values, so one object can carry either the request or the reason it
 * can't be made.
 */
package com.ralsatix.mendian.model;

/**
 * WeChat Pay request data from the server, or errorMsg when it can't be paid.
 */
public class WeixinPayDataItem {

    private String errorMsg;
    private String appId;
    private String partnerId;
    private String prepayId;
    /**
     * package is a reserved word in Java, so it cannot serve as the field name here.
     */
    private String packageValue;
    private String nonceStr;
    /**
     * Held as a long that defaults to 0 if never set.
     */
    private long timeStamp;
    /**
     * The signature is kept as given; nothing here checks it.
     */
    private String sign;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
