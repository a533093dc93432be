/*
 * Contract for list items that fill themselves from one HomeCategoryModule.
 */
package com.ralsatix.mendian.ui.category.views;

import com.ralsatix.mendian.model.HomeCategoryModule;

/**
 * 可用首页模块数据填充的item
 */
public interface HomeModuleViewItem {
    void fill(HomeCategoryModule module);
}
