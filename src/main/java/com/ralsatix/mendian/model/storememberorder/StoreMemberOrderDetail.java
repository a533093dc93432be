/*
 * Holds a single ShopMemberOrderMap behind a plain getter and setter, with no other state or
 * logic.
 */
package com.ralsatix.mendian.model.storememberorder;

public class StoreMemberOrderDetail {
    private ShopMemberOrderMap shopMemberOrderMap;

    public ShopMemberOrderMap getShopMemberOrderMap() {
        return shopMemberOrderMap;
    }

    public void setShopMemberOrderMap(ShopMemberOrderMap shopMemberOrderMap) {
        this.shopMemberOrderMap = shopMemberOrderMap;
    }
}
