package com.ralsatix.mendian.ui.slideswaphelper;

/**
 * Implemented by items that expose the width of their sliding action panel.
 */
public interface Extension {
    /**
     * Returns the width of the action panel associated with this item.
     *
     * 返回与这条关联的Action部分的宽度
     */
    float getActionWidth();
}
