/*
 * Wraps one page in a DataList, where total is the count given with the reply and list holds this
 * page's ProductItem entries.
 */
package com.ralsatix.mendian.model;

import java.util.List;

/**
 * One page of the store's own products (the newer product-list reply).
 */
public class MemberNewProduct {

    private DataList dataList;

    public DataList getDataList() {
        return dataList;
    }

    public void setDataList(DataList dataList) {
        this.dataList = dataList;
    }

    /**
     * A reply without a DataList leaves dataList null, so callers check it before reading total or
     * list.
     */
    public static class DataList {
        private int total;
        private List<ProductItem> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ProductItem> getList() {
            return list;
        }

        public void setList(List<ProductItem> list) {
            this.list = list;
        }
    }
}
