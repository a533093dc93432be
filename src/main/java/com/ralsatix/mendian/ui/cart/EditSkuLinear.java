/*
 * LinearLayout subclass with no behaviour of its own; its three constructors pass straight to the
 * superclass, so it can be created in code or inflated from XML.
 */
package com.ralsatix.mendian.ui.cart;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 购物车编辑sku线性布局
 */

public class EditSkuLinear extends LinearLayout {
    public EditSkuLinear(Context context) {
        super(context);
    }

    public EditSkuLinear(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EditSkuLinear(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
