/*
 * Standalone page that puts a CartFragment made by newInstance(true) into its container.
 */
package com.ralsatix.mendian.ui.cart;

import android.os.Bundle;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.BaseActivity;

/**
 * 购物车界面：单独打开的购物车（商品详情、网页 myjj://cart），内容同购物车页签，带返回键
 */
public class CartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        // Only on a fresh start: after recreation the fragment manager restores the fragment, and
        // adding one again would stack a second.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.cart_activity_container, CartFragment.newInstance(true))
                    .commitAllowingStateLoss();
        }
    }
}
