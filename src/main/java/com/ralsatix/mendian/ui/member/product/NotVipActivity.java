/*
 * Shows a prompt to users who are not VIP, with a close button, a phone number to dial and a link
 * to online support. The message comes from an intent extra with a fixed fallback, and the phone
 * number comes from stored preferences with a default. Page start and end are reported to the
 * analytics agent in onResume and onPause.
 */
package com.ralsatix.mendian.ui.member.product;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qiyukf.unicorn.api.ConsultSource;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.contants.QiYuKeFuContants;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.messagecenter.MyConsultUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.StringUtils;

/**
 * 用户不是vip 时候的提示页面
 */
public class NotVipActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.not_vip_close)
    ImageView mClose;
    @Bind(R.id.show_text)
    TextView mShowText;
    @Bind(R.id.not_vip_call)
    TextView mCall;
    @Bind(R.id.not_vip_kefu)
    TextView mKefu;

    private String showText;

    public static final String SHOW_TEXT = "show_text";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_vip);
        ButterKnife.bind(this);
        // A missing or blank extra falls back to the built-in message.
        showText = getIntent().getStringExtra(SHOW_TEXT);
        if (StringUtils.isBlank(showText)) {
            showText = "您还不是VIP客户";
        }
        mShowText.setText(showText);
        // A stored "kefu_phone" preference wins over the default; whatever is shown here is what
        // the call button later dials.
        mCall.setText(PreferencesUtils.getString("kefu_phone", "400-000-0000"));
        initClick();
    }

    private void initClick() {
        mClose.setOnClickListener(this);
        mCall.setOnClickListener(this);
        mKefu.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name so the agent can measure time
        // spent on this page.
        MobclickAgent.onPageStart("非Vip用户提示页面");
        MobclickAgent.onResume(this);         //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("非Vip用户提示页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.not_vip_close:
                finish();
                break;
            case R.id.not_vip_call:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mCall.getText().toString().trim()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.not_vip_kefu:
                String source_title = "非VIP用户提示页";
                ConsultSource source = new ConsultSource("", source_title, "");
                // The consult source carries this page's title and the help group id, so the
                // support session is routed to that group.
                source.groupId = QiYuKeFuContants.HELP_GROUP_ID;
                MyConsultUtils.openConsultPage(this, source);
                break;
        }
    }
}
