/*
 * Shows a screen where the user picks the local, test or online environment. A tap stores the
 * choice in preferences and moves on to the start screen. The activity itself is the click
 * listener for all three buttons.
 */
package com.ralsatix.mendian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.widgets.TitleBar;

/**
 * Description: 环境选择
 *
 * 新增内容:开机选择环境的时候,我们选择环境时,需要保存到preferences里
 */
public class EnvironmentalActivity extends BaseActivity implements View.OnClickListener {
    //title标题
    @Bind(R.id.environmental_title) TitleBar mTitle;
    //选择本地 ,正式,测试,三个环境的按钮
    @Bind(R.id.environmental_local) TextView mLocal;
    @Bind(R.id.environmental_test) TextView mTest;
    @Bind(R.id.environmental_online) TextView mOnline;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_environmental);
        // Binding must follow setContentView, since the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);

        mTitle.setTitle("环境选择");

        mLocal.setOnClickListener(this);
        mTest.setOnClickListener(this);
        mOnline.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
       //设置switch开关 选择相应的环境
        String environment = "";
        switch (v.getId()) {
            //本地 switch for local
            case R.id.environmental_local:
                environment = "local";
                break;
            //测试 switch for test
            case R.id.environmental_test:
                environment = "test";
                break;
            //正式 switch for online
            case R.id.environmental_online:
                environment = "online";
                break;
        }
        //save 将相应的环境保存到本地 name = environmental
        PreferencesUtils.saveEnvironmental("environmental", environment);
        startActivity(new Intent(this, StartActivity.class));
        // Finishing removes this screen, so Back from the start screen does not return here.
        finish();
    }
}
