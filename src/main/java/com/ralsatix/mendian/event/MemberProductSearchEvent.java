/*
 * Immutable event carrying one search string, passed through unchanged.
 */
package com.ralsatix.mendian.event;

/**
 * 店铺商品的搜索词
 */
public class MemberProductSearchEvent {
    private final String searchText;

    public MemberProductSearchEvent(String searchText) {
        this.searchText = searchText;
    }

    public String getSearchText() {
        return searchText;
    }
}
