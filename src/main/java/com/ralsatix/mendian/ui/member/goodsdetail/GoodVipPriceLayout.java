/*
 * A horizontal LinearLayout that keeps the Context it was built with. Each constructor calls
 * setOrientation(HORIZONTAL) after super, so any orientation set in XML attributes is overridden.
 */
package com.ralsatix.mendian.ui.member.goodsdetail;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 商品详情 关于VIP价格Layout
 */
public class GoodVipPriceLayout extends LinearLayout {

    private Context mContext;

    public GoodVipPriceLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        initContext(context);
    }

    public GoodVipPriceLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        initContext(context);
    }


    public GoodVipPriceLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        initContext(context);
    }

    /**
     * Shared by all three constructors to store the Context.
     */
    private void initContext(Context context) {
        mContext = context;

    }
}
