/*
 * A ScrollView subclass that adds no behaviour; its three constructors only pass their arguments
 * on, so it scrolls exactly as ScrollView does.
 */
package com.ralsatix.mendian.ui.member.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll container of the article editor.
 */
public class MyScrollow extends ScrollView {

    public MyScrollow(Context context) {
        super(context);
    }

    public MyScrollow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
