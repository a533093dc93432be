/*
 * Bean for one withdrawal's details: the applied and traded amounts, the account, the trade way
 * and number, a remark, and the times it was made, dealt with and frozen. There is no logic beyond
 * getters and setters, so nothing checks that status and the times agree.
 */
package com.ralsatix.mendian.model.withdraw;

/**
 * A withdrawal. status: 0 in progress, 1 done, 2 refused, 3 frozen.
 */
public class WithdrawOrderDetail {

    private String tradeId;
    private int status;
    /**
     * All times are strings, kept as given, so this class neither parses nor orders them.
     */
    private String createTime;
    /**
     * applyMoney and tradeMoney are separate fields and may hold different amounts; both are
     * double, so sums of them carry binary rounding.
     */
    private double applyMoney;
    private String account;
    private String tradeWay;
    private String tradeNo;
    private double tradeMoney;
    private String dealTime;
    private String remark;
    /**
     * freezeTime goes with the frozen status 3, but a value can be set under any status.
     */
    private String freezeTime;

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getApplyMoney() {
        return applyMoney;
    }

    public void setApplyMoney(double applyMoney) {
        this.applyMoney = applyMoney;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getTradeWay() {
        return tradeWay;
    }

    public void setTradeWay(String tradeWay) {
        this.tradeWay = tradeWay;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public double getTradeMoney() {
        return tradeMoney;
    }

    public void setTradeMoney(double tradeMoney) {
        this.tradeMoney = tradeMoney;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFreezeTime() {
        return freezeTime;
    }

    public void setFreezeTime(String freezeTime) {
        this.freezeTime = freezeTime;
    }
}
