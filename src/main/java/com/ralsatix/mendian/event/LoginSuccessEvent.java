/*
 * Immutable event carrying a single boolean fixed at construction.
 */
package com.ralsatix.mendian.event;

/**
 * 登录 (true) 或退出 (false)
 */
public class LoginSuccessEvent {
    private final boolean success;

    public LoginSuccessEvent(boolean success) {
        this.success = success;
    }

    public boolean getSuccess() {
        return success;
    }
}
