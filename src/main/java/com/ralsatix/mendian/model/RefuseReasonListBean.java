package com.ralsatix.mendian.model;

/**
 * A refusal reason of the store's after-sale screens: the same data as
 * StoreAfterSaleSkuInfo.RefuseReasonListBean, whose members it shares.
 */
public class RefuseReasonListBean extends StoreAfterSaleSkuInfo.RefuseReasonListBean {

    public boolean getSelect() {
        return isSelect();
    }
}
