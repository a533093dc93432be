/*
 * Immutable event holding one int code set at construction.
 */
package com.ralsatix.mendian.event;

/**
 * 通用消息, what 为消息码
 */
public class MessageEvent {
    private final int what;

    public MessageEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
