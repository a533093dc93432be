/*
 * Holds the data for an after-sales application: three lists of option/value choices and two order
 * objects. Each field has a plain getter and setter that stores and returns the same reference it
 * was given, with no checks. Because nothing is copied, a caller that changes a list after setting
 * it changes the list this bean holds.
 */
package com.ralsatix.mendian.model;

import java.util.List;

public class ApplyAfterSalesInfo {

    /**
     * Each entry is an ApplyOption that pairs a display option with its value. Any of the three
     * lists is null until its setter runs.
     */
    private List<ApplyOption> applyReturnCountList;
    private List<ApplyOption> applyReturnReasonList;
    private List<ApplyOption> receiveStatusList;
    /**
     * The field named orderItem is typed OrderDetail, while orderNew is typed OrderItem. Go by the
     * declared type, not the name, when reading either one.
     */
    private OrderDetail orderItem;
    private OrderItem orderNew;

    public List<ApplyOption> getApplyReturnCountList() {
        return applyReturnCountList;
    }

    public void setApplyReturnCountList(List<ApplyOption> applyReturnCountList) {
        this.applyReturnCountList = applyReturnCountList;
    }

    public List<ApplyOption> getApplyReturnReasonList() {
        return applyReturnReasonList;
    }

    public void setApplyReturnReasonList(List<ApplyOption> applyReturnReasonList) {
        this.applyReturnReasonList = applyReturnReasonList;
    }

    public List<ApplyOption> getReceiveStatusList() {
        return receiveStatusList;
    }

    public void setReceiveStatusList(List<ApplyOption> receiveStatusList) {
        this.receiveStatusList = receiveStatusList;
    }

    public OrderDetail getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(OrderDetail orderItem) {
        this.orderItem = orderItem;
    }

    public OrderItem getOrderNew() {
        return orderNew;
    }

    public void setOrderNew(OrderItem orderNew) {
        this.orderNew = orderNew;
    }

    /**
     * ApplyOption is an inner class, not a static one. Creating one directly therefore needs an
     * enclosing ApplyAfterSalesInfo instance, as in outer.new ApplyOption().
     */
    public class ApplyOption {
        private String option;
        private String value;

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
