/*
 * Immutable event carrying one search string, passed through as given, blank or null included.
 */
package com.ralsatix.mendian.event;

/**
 * 链接商品的搜索词
 */
public class HrefProductSearchEvent {
    private final String searchText;

    public HrefProductSearchEvent(String searchText) {
        this.searchText = searchText;
    }

    public String getSearchText() {
        return searchText;
    }
}
