/*
 * Hosts a MemberProductFragment for a product tag. The tag id is read from the intent, defaulting
 * to 0 when absent, and handed to the fragment's arguments under the same key. onResume and
 * onPause report page start and end plus resume and pause to Umeng analytics under one page name.
 */
package com.ralsatix.mendian.ui.member.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.BaseActivity;

public class MemberProductActivity extends BaseActivity {
    public static final String PARAMS_TAG_ID = "params_tag_id";

    public static void startActivity(Activity context, long tagId) {
        Intent intent = new Intent(context, MemberProductActivity.class);
        intent.putExtra(PARAMS_TAG_ID, tagId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_product);
        long tagId = getIntent().getLongExtra(PARAMS_TAG_ID, 0L);
        // Runs on every create, including recreation; replace keeps a single fragment in the
        // container.
        instance = new MemberProductFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(PARAMS_TAG_ID, tagId);
        instance.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost of that change not surviving a restore.
        fragmentTransaction.replace(R.id.member_product_root, instance).commitAllowingStateLoss();
    }

    /**
     * Public handle to the fragment created in onCreate; null before onCreate runs.
     */
    public MemberProductFragment instance;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("商品管理");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("商品管理");
        MobclickAgent.onPause(this);
    }
}
