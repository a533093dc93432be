/*
 * Routes the launch by first storing the running version name. It then opens ChooseGradeActivity
 * while the CHOOSE_GRADE preference is 0 or unset, and MemberMainActivity otherwise. It finishes
 * itself, so back never returns to it.
 */
package com.ralsatix.mendian;

import android.content.Intent;
import android.os.Bundle;

import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.ChooseGradeActivity;
import com.ralsatix.mendian.utils.AppUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;

/**
 * 启动页：记下当前版本（YApplication 据此判断升级后是否要重新登录），首次进入先选择等级，之后进入主界面
 */
public class StartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferencesUtils.saveString("current_version_name", AppUtils.getVersionName());
        if (PreferencesUtils.getInt(PreferencesUtils.CHOOSE_GRADE, 0) == 0) {
            startActivity(new Intent(this, ChooseGradeActivity.class));
        } else {
            startActivity(new Intent(this, MemberMainActivity.class));
        }
        finish();
    }
}
