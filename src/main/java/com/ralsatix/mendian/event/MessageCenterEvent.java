/*
 * Immutable event carrying a single int code.
 */
package com.ralsatix.mendian.event;

/**
 * 消息中心: 消息已读
 */
public class MessageCenterEvent {
    private final int what;

    public MessageCenterEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
