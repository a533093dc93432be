/*
 * Pairs the paging state in pageQuery with the page's MessageItem list in data; each is null until
 * set.
 */
package com.ralsatix.mendian.model;

import java.util.List;

public class MessageListInfo {

    private PageQuery pageQuery;
    private List<MessageItem> data;

    public PageQuery getPageQuery() {
        return pageQuery;
    }

    public void setPageQuery(PageQuery pageQuery) {
        this.pageQuery = pageQuery;
    }

    public List<MessageItem> getData() {
        return data;
    }

    public void setData(List<MessageItem> data) {
        this.data = data;
    }
}
