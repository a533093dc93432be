/*
 * Carries an int tag together with a list of ShopProductTagBean as a mutable event object. The
 * constructor and setter keep the list reference they are given, and both values can be replaced
 * after creation.
 */
package com.ralsatix.mendian.ui.member.product.publish;

import com.ralsatix.mendian.model.ShopProductTagBean;

import java.util.List;

public class PushSelectTagEvent {
    private List<ShopProductTagBean> mShopProductTagBeanList;
    private int tag;

    public PushSelectTagEvent(int tag, List<ShopProductTagBean> shopProductTagBeanList) {
        this.tag = tag;
        mShopProductTagBeanList = shopProductTagBeanList;
    }

    public List<ShopProductTagBean> getShopProductTagBeanList() {
        return mShopProductTagBeanList;
    }

    public void setShopProductTagBeanList(List<ShopProductTagBean> shopProductTagBeanList) {
        mShopProductTagBeanList = shopProductTagBeanList;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
