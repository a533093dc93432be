/*
 * Describes a refund record by type name, number, time and memo, as plain fields with no logic.
 */
package com.ralsatix.mendian.model;

/**
 * 退款单
 */
public class FinanceTicket {

    private String returnTypeName;
    private String returnNo;
    /**
     * A raw long; the caller must format any date text from it.
     */
    private long returnTime;
    private String returnMemo;

    public String getReturnTypeName() {
        return returnTypeName;
    }

    public void setReturnTypeName(String returnTypeName) {
        this.returnTypeName = returnTypeName;
    }

    public String getReturnNo() {
        return returnNo;
    }

    public void setReturnNo(String returnNo) {
        this.returnNo = returnNo;
    }

    public long getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(long returnTime) {
        this.returnTime = returnTime;
    }

    public String getReturnMemo() {
        return returnMemo;
    }

    public void setReturnMemo(String returnMemo) {
        this.returnMemo = returnMemo;
    }
}
