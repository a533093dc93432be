/*
 * Wraps a click listener and calls the overridable actionRecord hook, which does nothing here,
 * before passing each click on to the wrapped listener.
 */
package com.ralsatix.mendian.text;

import android.view.View;

public class OnClickListenerProxy implements View.OnClickListener {

    private View.OnClickListener mOnClickListener;

    public OnClickListenerProxy(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        actionRecord();
        mOnClickListener.onClick(view);
    }

    protected void actionRecord() {

    }
}
