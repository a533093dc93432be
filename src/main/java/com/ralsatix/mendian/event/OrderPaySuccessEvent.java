/*
 * Immutable event holding the payment result in an int fixed at construction.
 */
package com.ralsatix.mendian.event;

/**
 * 支付结果: 1 支付成功, 0 未支付
 */
public class OrderPaySuccessEvent {
    private final int type;

    public OrderPaySuccessEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
