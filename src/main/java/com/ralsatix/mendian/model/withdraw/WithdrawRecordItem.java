/*
 * One row of a withdrawal record page: the record id, trade id, applied amount and status, a
 * slimmer form of WithdrawOrderDetail with only getters and setters.
 */
package com.ralsatix.mendian.model.withdraw;

public class WithdrawRecordItem {

    /**
     * The numeric id is separate from the string tradeId.
     */
    private long id;
    private String tradeId;
    private double applyMoney;
    private int status;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public double getApplyMoney() {
        return applyMoney;
    }

    public void setApplyMoney(double applyMoney) {
        this.applyMoney = applyMoney;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
