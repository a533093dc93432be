/*
 * Immutable event pairing a type code with a filter selection. Both are fixed at construction, and
 * the selection is whatever the sender passed, null included.
 */
package com.ralsatix.mendian.event;

import com.ralsatix.mendian.model.FilterChoose;

/**
 * 筛选页的结果, type 101 带 filterChoose
 */
public class CategoryFilterEvent {
    private final int type;
    private final FilterChoose filterChoose;

    public CategoryFilterEvent(int type, FilterChoose filterChoose) {
        this.type = type;
        this.filterChoose = filterChoose;
    }

    public int getType() {
        return type;
    }

    public FilterChoose getFilterChoose() {
        return filterChoose;
    }
}
