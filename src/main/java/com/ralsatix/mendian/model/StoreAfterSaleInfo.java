/*
 * Carries a store's after-sale query result as plain fields with getters and setters: refund
 * limits and fees, the order number in two forms, and a list of refusal-reason entries. Nothing is
 * computed or checked here, and references stay null until set.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

/**
 * 进入售后查询到店铺售后信息
 */
public class StoreAfterSaleInfo implements Serializable {

    /**
     * MostrefundFee : 83.2
     * RefuseReasonList : []
     * refundType : 2
     * totalExpressMoney : 0.0
     */


    private static final long serialVersionUID = -8921176787282273234L;
    /**
     * MostrefundFee and RefuseReasonList begin with a capital letter, matching the keys in the
     * sample above; their setters assign without this. because the lowercase parameter names do
     * not shadow them.
     */
    private double MostrefundFee;
    private int refundType;
    private double totalExpressMoney;

    /**
     * orderNo and orderNoStr are set separately and nothing keeps them in step, so one may be
     * filled while the other is still 0 or null.
     */
    private long orderNo;
    private String orderNoStr;

    private List<RefuseReasonListBean> RefuseReasonList;

    public double getMostrefundFee() {
        return MostrefundFee;
    }

    public void setMostrefundFee(double mostrefundFee) {
        MostrefundFee = mostrefundFee;
    }

    public List<RefuseReasonListBean> getRefuseReasonList() {
        return RefuseReasonList;
    }

    public void setRefuseReasonList(List<RefuseReasonListBean> refuseReasonList) {
        RefuseReasonList = refuseReasonList;
    }

    public int getRefundType() {
        return refundType;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public double getTotalExpressMoney() {
        return totalExpressMoney;
    }

    public void setTotalExpressMoney(double totalExpressMoney) {
        this.totalExpressMoney = totalExpressMoney;
    }




    public long getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNoStr() {
        return orderNoStr;
    }

    public void setOrderNoStr(String orderNoStr) {
        this.orderNoStr = orderNoStr;
    }
}
