/*
 * Immutable event whose code MemberMainActivity turns into a tab click.
 */
package com.ralsatix.mendian.event;

/**
 * 切换首页的 tab: 10 首页, 20 进货
 */
public class MemberMainEvent {
    private final int what;

    public MemberMainEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
