/*
 * Immutable event carrying a single int type code.
 */
package com.ralsatix.mendian.event;

/**
 * 订单有变动, 列表刷新
 */
public class OrderEvent {
    private final int type;

    public OrderEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
