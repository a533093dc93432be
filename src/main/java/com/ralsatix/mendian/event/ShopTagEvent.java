/*
 * Event with a fixed code. The one-argument constructor leaves selectedList null, so only the
 * two-argument form supplies the list that code 1001 carries. The list is held by reference, not
 * copied.
 */
package com.ralsatix.mendian.event;

import com.ralsatix.mendian.model.ShopProductTagBean;

import java.util.List;

/**
 * 商品标签: 1001 选好了标签 (selectedList), 1002 标签有变动
 */
public class ShopTagEvent {
    private final int what;
    private List<ShopProductTagBean> selectedList;

    public ShopTagEvent(int what) {
        this.what = what;
    }

    public ShopTagEvent(int what, List<ShopProductTagBean> selectedList) {
        this.what = what;
        this.selectedList = selectedList;
    }

    public int getWhat() {
        return what;
    }

    public List<ShopProductTagBean> getSelectedList() {
        return selectedList;
    }
}
