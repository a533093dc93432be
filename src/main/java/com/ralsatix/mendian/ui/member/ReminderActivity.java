/*
 * Shows a screen about the store mini-program, with a back button, a customer-service phone
 * number, an online-support entry and a link to the VIP opening flow. ButterKnife fills the view
 * fields in onCreate before initClick attaches this activity as their one click handler. Each
 * click is then routed by view ID. The FROM_SELF intent flag decides whether back returns to the
 * member home screen. Opening the screen also clears the "first_reminder" preference.
 */
package com.ralsatix.mendian.ui.member;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qiyukf.unicorn.api.ConsultSource;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.MemberMainActivity;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.contants.QiYuKeFuContants;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.goodsdetail.OpenVipActivity;
import com.ralsatix.mendian.ui.messagecenter.MyConsultUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;

/**
 * 小程序功能介绍页面
 */
public class ReminderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key; true when the screen was opened from within the member area rather than as
     * an entry prompt.
     */
    public static final String FROM_SELF = "from_self";

    @Bind(R.id.reminder_back)
    TextView mBack;
    @Bind(R.id.reminder_call)
    TextView mCall;
    @Bind(R.id.reminder_kefu)
    TextView mKefu;
    @Bind(R.id.reminder_tip)
    TextView reminderTip;
    @Bind(R.id.reminder_to_flow)
    TextView reminderToFlow;

    private boolean fromSelf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared on every open, so any code that checks "first_reminder" sees the prompt as
        // already shown.
        PreferencesUtils.saveBoolean("first_reminder", false);
        //第一次去提示页面
        setContentView(R.layout.activity_reminder);
        ButterKnife.bind(this);
        // Defaults to false when the extra is missing, which makes back open MemberMainActivity.
        fromSelf = getIntent().getBooleanExtra(FROM_SELF, false);
        Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        reminderTip.setTypeface(font);
        // Uses a stored support number if one exists, otherwise the built-in default; the call
        // button later dials whatever text this view shows.
        mCall.setText(PreferencesUtils.getString("kefu_phone", "400-000-0000"));

        initClick();
    }

    private void initClick() {
        mBack.setOnClickListener(this);
        mCall.setOnClickListener(this);
        mKefu.setOnClickListener(this);
        reminderToFlow.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start/end and resume/pause are paired in onResume and onPause so each visit is
        // counted with its duration.
        MobclickAgent.onPageStart("提示开通小程序页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("提示开通小程序页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reminder_back:
                // Unless opened with FROM_SELF, back opens MemberMainActivity explicitly before
                // finishing, rather than returning to whatever came before.
                if (!fromSelf) {
                    startActivity(new Intent(this, MemberMainActivity.class));
                }
                finish();
                break;
            case R.id.reminder_call:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call; the displayed text is trimmed so it makes a clean tel: URI.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mCall.getText().toString().trim()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.reminder_kefu:
                String sourceTitle = "开通小程序提示";
                // The source title tells the support session which screen the user came from.
                ConsultSource consultSource=new ConsultSource("",sourceTitle,"");//需要设置对应的资料
                consultSource.groupId= QiYuKeFuContants.HELP_GROUP_ID;//需要设置对应的客服分组
                MyConsultUtils.openConsultPage(this,consultSource);
                break;
            case R.id.reminder_to_flow:
                // Opens the VIP opening screen while leaving this one on the back stack.
                startActivity(new Intent(this, OpenVipActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
        }
    }
}
