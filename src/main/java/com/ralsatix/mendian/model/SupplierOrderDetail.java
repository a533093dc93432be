/*
 * Combines one SupplierOrderItem with a list of TimeBean entries, passed through plain getters and
 * setters. Java serialization of this object succeeds only if the contained objects are
 * serializable too.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

public class SupplierOrderDetail implements Serializable{
    private static final long serialVersionUID = -8794063280767319267L;

    private List<TimeBean> dateList;
    private SupplierOrderItem storeOrder;

    public List<TimeBean> getDateList() {
        return dateList;
    }

    public void setDateList(List<TimeBean> dateList) {
        this.dateList = dateList;
    }

    public SupplierOrderItem getStoreOrder() {
        return storeOrder;
    }

    public void setStoreOrder(SupplierOrderItem storeOrder) {
        this.storeOrder = storeOrder;
    }
}
