/*
 * Immutable event carrying a single int code fixed at construction.
 */
package com.ralsatix.mendian.event;

/**
 * what 1 关闭门店下单确认页
 */
public class ClossStoreIssuEvent {
    private final int what;

    public ClossStoreIssuEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
