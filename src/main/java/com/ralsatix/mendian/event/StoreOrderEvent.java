/*
 * Immutable event carrying one int type code.
 */
package com.ralsatix.mendian.event;

/**
 * 门店订单有变动
 */
public class StoreOrderEvent {
    private final int type;

    public StoreOrderEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
