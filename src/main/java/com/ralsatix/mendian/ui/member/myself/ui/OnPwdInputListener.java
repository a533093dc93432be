/*
 * Callback that receives the keypad's entered text as a string.
 */
package com.ralsatix.mendian.ui.member.myself.ui;

public interface OnPwdInputListener {
    void onPwdInput(String pwd);
}
