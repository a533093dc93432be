/*
 * Holds a paged list of SupplierOrderItem entries with a paging object and a flag for further
 * pages. Values pass through getters and setters unchanged; serializing it also requires the list
 * elements and page object to be serializable.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

/**
 * 档口订单最外层下的结构
 */

public class SupplierOrder implements Serializable {

    private static final long serialVersionUID = 7917972987167399941L;
    private OrderPageInfo pageQuery;
    private List<SupplierOrderItem> storeOrderList;
    private boolean isMore;

    public OrderPageInfo getPageQuery() {
        return pageQuery;
    }

    public void setPageQuery(OrderPageInfo pageQuery) {
        this.pageQuery = pageQuery;
    }

    public List<SupplierOrderItem> getStoreOrderList() {
        return storeOrderList;
    }

    public void setStoreOrderList(List<SupplierOrderItem> storeOrderList) {
        this.storeOrderList = storeOrderList;
    }

    /**
     * Named getIsMore rather than isMore, so tools that follow JavaBean naming see a boolean
     * property called isMore.
     */
    public boolean getIsMore() {
        return isMore;
    }

    public void setIsMore(boolean isMore) {
        this.isMore = isMore;
    }

}
