/*
 * Immutable event whose boolean says how to read the int: false means a category id and true a tag
 * id. Both are set once.
 */
package com.ralsatix.mendian.event;

/**
 * 进货页选了分类 (tag 为 true 时是标签 id)
 */
public class StockCategoryEvent {
    private final boolean tag;
    private final int categoryId;

    public StockCategoryEvent(boolean tag, int categoryId) {
        this.tag = tag;
        this.categoryId = categoryId;
    }

    public boolean getTag() {
        return tag;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
