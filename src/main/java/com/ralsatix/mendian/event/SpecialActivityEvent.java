/*
 * Immutable event carrying one int code fixed at construction.
 */
package com.ralsatix.mendian.event;

/**
 * 拼团/秒杀活动有变动
 */
public class SpecialActivityEvent {
    private final int what;

    public SpecialActivityEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
