/*
 * Immutable event carrying the new name string.
 */
package com.ralsatix.mendian.event;

/**
 * 客户的备注名改了
 */
public class MemoNameEvent {
    private final String name;

    public MemoNameEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
