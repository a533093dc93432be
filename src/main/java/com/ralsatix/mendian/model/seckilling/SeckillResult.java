/*
 * Bundles orderId, miaoShaRet, miaoShaRetTip and surplusCount as a mutable bean with no logic, so
 * none of the four limits or fills another.
 */
package com.ralsatix.mendian.model.seckilling;

public class SeckillResult {

    /**
     * A primitive long, so an unset id reads as 0 and can't be told apart from an explicit zero.
     */
    private long orderId;
    private int miaoShaRet;
    private int surplusCount;
    private String miaoShaRetTip;

    public String getMiaoShaRetTip() {
        return miaoShaRetTip;
    }

    public void setMiaoShaRetTip(String miaoShaRetTip) {
        this.miaoShaRetTip = miaoShaRetTip;
    }

    public int getSurplusCount() {
        return surplusCount;
    }

    public void setSurplusCount(int surplusCount) {
        this.surplusCount = surplusCount;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getMiaoShaRet() {
        return miaoShaRet;
    }

    public void setMiaoShaRet(int miaoShaRet) {
        this.miaoShaRet = miaoShaRet;
    }
}
