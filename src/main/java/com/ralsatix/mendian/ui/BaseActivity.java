/*
 * Shared parent Activity whose one helper closes the soft keyboard for whichever view has focus.
 */
package com.ralsatix.mendian.ui;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Activity基类。子类自己绑定视图（ButterKnife）、注册EventBus和统计页面，基类只给它们共同的AppCompat父类
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 收起软键盘
     */
    protected void hideSoftKeyboard() {
        View view = getCurrentFocus();
        // With nothing focused there is no window token to pass, so the call is skipped.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
