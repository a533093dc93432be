/*
 * Has two constructors for the two forms: (status, title) leaves the views null, and (view,
 * textView, status) leaves the title null, so callers read the getter that matches how the tab was
 * built. There are no setters, so every field stays as constructed.
 */
package com.ralsatix.mendian.model;

import android.view.View;
import android.widget.TextView;

/**
 * One order-status tab: the status it lists, with either its title or its views (title and
 * underline).
 */
public class OrderClickModule {

    private int orderStatus;
    private String orderStr;
    private View view;
    private TextView textView;

    public OrderClickModule(int orderStatus, String orderStr) {
        this.orderStatus = orderStatus;
        this.orderStr = orderStr;
    }

    /**
     * Here the status comes last, while the other constructor takes it first.
     */
    public OrderClickModule(View view, TextView textView, int orderStatus) {
        this.view = view;
        this.textView = textView;
        this.orderStatus = orderStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStr() {
        return orderStr;
    }

    public View getView() {
        return view;
    }

    public TextView getTextView() {
        return textView;
    }
}
