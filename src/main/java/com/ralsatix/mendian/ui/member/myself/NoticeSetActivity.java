/*
 * Lets the store edit a short notice text, load the current one from the server and save it back.
 * onCreate binds the views, shows a support phone number taken from preferences, hides
 * mNoticeHideLayout and starts the notice request. It then wires the save button, a live character
 * counter and two support actions, one dialling the number and one opening an in-app consultation.
 * getData and keepData work through AccountManager callbacks and only change text and show toasts.
 * The counter text is set both by the watcher and by getData's callbacks.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qiyukf.unicorn.api.ConsultSource;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.contants.QiYuKeFuContants;
import com.ralsatix.mendian.manager.AccountManager;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.messagecenter.MyConsultUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

/**
 * @ 类名称 ：NoticeSetActivity 公告设置
 */

public class NoticeSetActivity extends BaseActivity {
    public static final String EXTRA_IS_OPEN_WXA =  "extra_is_open_wxa";
    /** 条形填写栏 */
    @Bind(R.id.notice_set_bar)
    TitleBar mTitleBar;
    /** 公告内容 */
    @Bind(R.id.notice_set_content)
    EditText mEditContent;
    @Bind(R.id.notice_set_content_count)
    TextView mCount;
    @Bind(R.id.notice_set_keep)
    TextView mKeepData;
    /** 客服电话 */
    @Bind(R.id.notice_set_call)
    TextView mCall;
    /** 隐藏 */
    @Bind(R.id.notice_hide_layout)
    RelativeLayout mNoticeHideLayout;
    /** 客服 */
    @Bind(R.id.notice_set_kefu)
    TextView mKefu;
    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_set);
        ButterKnife.bind(this);
        mTitleBar.setTitle("公告设置");
        // Falls back to the literal number when no "kefu_phone" preference is stored.
        mCall.setText(PreferencesUtils.getString("kefu_phone", "400-000-0000"));

        // The layout is hidden before data loads, and nothing in this class shows it again.
        mNoticeHideLayout.setVisibility(View.GONE);
        getData();

        mKeepData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent exactly as typed, untrimmed and possibly empty.
                String content = mEditContent.getText().toString();
                keepData(content);
            }
        });

        mEditContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows length over 50, for example "(12/50)". Blank text, including text that is
                // only spaces, is shown as "(0/50)".
                String content = s.toString();

                if(StringUtils.isNotBlank(content)){
                    mCount.setText("("+content.length()+"/50)");
                }else {
                    mCount.setText("(0/50)");
                }
            }
        });

        mCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity throws when no app handles ACTION_DIAL, so the catch turns that
                // into a toast instead of a crash.
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call; trim drops spaces around the shown number.
                    intent.setData(Uri.parse("tel:" + mCall.getText().toString().trim()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.show("未找到拨打电话界面");
                }
            }
        });

        mKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives the consultation this page's title so support can see where it came from.
                String sourceTitle = "公告设置未开通小程序提示页";
                ConsultSource consultSource = new ConsultSource("", sourceTitle, "");
                consultSource.groupId = QiYuKeFuContants.HELP_GROUP_ID;
                MyConsultUtils.openConsultPage(NoticeSetActivity.this, consultSource);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd and onPause below, so time on this page is counted between resume
        // and pause.
        MobclickAgent.onPageStart("公告设置"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("公告设置");
        MobclickAgent.onPause(this);
    }

    /**
     * Loads the saved notice into the editor and sets the counter from the response length. On
     * failure the editor is left as it is and the counter is reset to "(0/50)".
     */
    private void getData(){
        AccountManager.getNotice(new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                if(StringUtils.isNotBlank(s)){
                        mEditContent.setText(s);
                        // Moves the cursor to the end of the loaded text so typing appends to it.
                        mEditContent.setSelection(mEditContent.getText().toString().length());
                        mCount.setText("("+s.length()+"/50)");
                    }else{
                         mCount.setText("(0/50)");
                    }

            }

            @Override
            public void onFailed(int resultCode, String failMessage) {
                ToastUtils.show(failMessage);
                mCount.setText("(0/50)");
            }
        });
    }

    /**
     * Saves content to the server; on success only a toast is shown, and the editor is not
     * reloaded.
     */
    private void keepData(String content){
        AccountManager.updateNotice(content, new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtils.show("已保存");
            }

            @Override
            public void onFailed(int resultCode, String failMessage) {
                ToastUtils.show(NoticeSetActivity.this, failMessage);
            }
        });
    }
}
