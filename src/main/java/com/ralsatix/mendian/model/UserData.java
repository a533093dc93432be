/*
 * Wraps a single StoreBusiness reference, which is null until set and is returned as stored.
 */
package com.ralsatix.mendian.model;

/**
 * 查询到用户店铺信息
 */
public class UserData {

    private StoreBusiness storeBusiness;

    public StoreBusiness getStoreBusiness() {
        return storeBusiness;
    }

    public void setStoreBusiness(StoreBusiness storeBusiness) {
        this.storeBusiness = storeBusiness;
    }

}
