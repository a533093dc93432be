/*
 * Immutable event carrying one boolean flag set in the constructor.
 */
package com.ralsatix.mendian.event;

/**
 * 商品是否已发布
 */
public class EditPushEvent {
    private final boolean pushed;

    public EditPushEvent(boolean pushed) {
        this.pushed = pushed;
    }

    public boolean isPushed() {
        return pushed;
    }
}
