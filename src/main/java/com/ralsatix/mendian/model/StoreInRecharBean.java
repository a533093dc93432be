/*
 * Holds a total count and a list of entries. Each entry has remarks, an in/out type code, an
 * amount and a creation time stored as a long.
 */
package com.ralsatix.mendian.model;

import java.util.List;

public class StoreInRecharBean {

    /**
     * Set separately from list, and nothing keeps it equal to list.size().
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String remarks;
        private int inOutType;
        /**
         * Stored as a double, so adding up many entries can pick up rounding error; for example,
         * 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double operMoney;
        /**
         * A long whose unit is not fixed here; an unset entry reads 0.
         */
        private long createTime;

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getInOutType() {
            return inOutType;
        }

        public void setInOutType(int inOutType) {
            this.inOutType = inOutType;
        }

        public double getOperMoney() {
            return operMoney;
        }

        public void setOperMoney(double operMoney) {
            this.operMoney = operMoney;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
