/*
 * Wraps a list of message items together with a paging object. Both fields are public as well as
 * having accessors, so code may read or replace them without going through the getters.
 */
package com.ralsatix.mendian.model;

import java.util.List;

/**
 * 系统消息通用data包装
 */

public class StoreSysMessageData {

    public PageQuery getPageQuery() {
        return pageQuery;
    }

    public void setPageQuery(PageQuery pageQuery) {
        this.pageQuery = pageQuery;
    }

    public PageQuery pageQuery;

    public List<StoreMessageItem> getData() {
        return data;
    }

    public void setData(List<StoreMessageItem> data) {
        this.data = data;
    }


    public List<StoreMessageItem> data;

}
