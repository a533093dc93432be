/*
 * Screen that hosts one ActivityFragment in FROM_ACTIVITY mode for the activity id passed in the
 * intent. That page can set the title bar text through setSpecialTitle.
 */
package com.ralsatix.mendian.ui.member.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.widgets.TitleBar;

/**
 * 专场：一个活动会场的模块页（ActivityFragment，FROM_ACTIVITY），标题为会场名
 */
public class SpecialEventActivity extends BaseActivity {

    private static final String ACTIVITY_ID = "activity_id";

    public ActivityFragment fragment;
    private TitleBar mTitleBar;

    public static void startActivity(Context context, int activityId) {
        Intent intent = new Intent(context, SpecialEventActivity.class);
        intent.putExtra(ACTIVITY_ID, activityId);
        // A context that is not an Activity has no task to start the screen into, so
        // FLAG_ACTIVITY_NEW_TASK is added.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_event);
        mTitleBar = (TitleBar) findViewById(R.id.special_event_title);
        // On a fresh start the fragment is created and added. After a recreation the fragment
        // manager has already restored it, so it is only looked up and is not added twice.
        if (savedInstanceState == null) {
            fragment = ActivityFragment.newInstance(ActivityFragment.FROM_ACTIVITY,
                    getIntent().getIntExtra(ACTIVITY_ID, 0));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.special_event_container, fragment)
                    .commit();
        } else {
            fragment = (ActivityFragment) getSupportFragmentManager().findFragmentById(R.id.special_event_container);
        }
    }

    /**
     * 会场名作标题；空的不改
     */
    public void setSpecialTitle(String title) {
        if (StringUtils.isNotBlank(title)) {
            mTitleBar.setTitle(title);
        }
    }
}
