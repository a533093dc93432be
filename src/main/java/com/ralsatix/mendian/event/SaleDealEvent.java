/*
 * Immutable event carrying one int code.
 */
package com.ralsatix.mendian.event;

/**
 * 售后已处理
 */
public class SaleDealEvent {
    private final int what;

    public SaleDealEvent(int what) {
        this.what = what;
    }
}
