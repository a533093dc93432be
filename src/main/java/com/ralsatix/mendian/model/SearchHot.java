/*
 * Carries one page of hot keywords, together with the paging data and the address of the next
 * page. These three values are independent fields, and nothing here keeps them consistent.
 */
package com.ralsatix.mendian.model;

import java.util.List;

/**
 * 热搜关键字
 */
public class SearchHot {

    /**
     * 关键字列表
     */
    private List<SearchKeyWord> list;
    /**
     * 分页信息
     */
    private PageQuery pageQuery;
    /**
     * 下一条数据url
     */
    private String nextDataUrl;


    public List<SearchKeyWord> getList() {
        return list;
    }

    public void setList(List<SearchKeyWord> list) {
        this.list = list;
    }

    public PageQuery getPageQuery() {
        return pageQuery;
    }

    public void setPageQuery(PageQuery pageQuery) {
        this.pageQuery = pageQuery;
    }

    public String getNextDataUrl() {
        return nextDataUrl;
    }

    public void setNextDataUrl(String nextDataUrl) {
        this.nextDataUrl = nextDataUrl;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing SearchHot, as in hot.new
     * SearchKeyWord().
     */
    public class SearchKeyWord {
        private String keyword;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
