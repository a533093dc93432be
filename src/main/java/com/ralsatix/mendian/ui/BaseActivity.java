package com.ralsatix.mendian.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * Activity基类。子类自己绑定视图（ButterKnife）、注册EventBus和统计页面，基类只给它们共同的AppCompat父类
 */
public class BaseActivity extends AppCompatActivity {
}
