/*
 * Settings screen for a member account: it shows the current version, flags an available update
 * and routes taps to the about page, the registration agreement, a customer-service consult page,
 * an update check or logout. onCreate binds the views through ButterKnife before initView reads
 * them, and the activity itself is the one click listener, dispatching by view id. needUpdate
 * compares the stored last_version with the running version, and checkUpdate then shows a dialog
 * that may force the user to update or leave. Logout clears stored cookies and account data,
 * notifies other screens through EventBus and replaces this screen with the login screen.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qiyukf.unicorn.api.ConsultSource;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.contants.QiYuKeFuContants;
import com.ralsatix.mendian.event.LoginSuccessEvent;
import com.ralsatix.mendian.event.MemberMainEvent;
import com.ralsatix.mendian.manager.AccountManager;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.login.MemberLoginActivity;
import com.ralsatix.mendian.ui.messagecenter.MyConsultUtils;
import com.ralsatix.mendian.ui.web.BrowseActivity;
import com.ralsatix.mendian.update.DownloadFileService;
import com.ralsatix.mendian.utils.AppUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.RestartAPPTool;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;
import com.ralsatix.mendian.widgets.UpdateDialog;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built on the first checkHttp call and kept; while it is non-null, checkHttp does nothing.
     */
    private PopupWindow popupwindow;
    @Bind(R.id.setting_titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.member_setting_about)
    RelativeLayout mSettingAboutBtn;
    @Bind(R.id.member_setting_register_xieyi)
    RelativeLayout mRegisterXieyiBtn;
    @Bind(R.id.member_setting_kefu)
    RelativeLayout mSettingKefuBtn;
    @Bind(R.id.member_setting_update_tip_img)
    ImageView mUpdateTipImg;
    @Bind(R.id.member_setting_check_update)
    RelativeLayout mCheckUpdateBtn;
    @Bind(R.id.member_setting_current_version)
    TextView mCurrentVersion;
    @Bind(R.id.member_self_login_out)
    RelativeLayout mLoginOutBtn;

    /**
     * Any context other than a SettingActivity gets FLAG_ACTIVITY_NEW_TASK, which Android requires
     * when the caller is not an Activity, for example the application context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        if (!(context instanceof SettingActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come after setContentView and before initView, which dereferences the bound
        // fields.
        ButterKnife.bind(this);
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The same page name goes to onPageStart here and onPageEnd in onPause so the analytics
        // agent can pair them into one visit to this screen.
        MobclickAgent.onPageStart("设置");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("设置");
        MobclickAgent.onPause(this);
    }

    private void initView() {
        mTitlebar.setTitle("设置");
        // INVISIBLE rather than GONE keeps the tip image's space in its row either way. The
        // version is shown with a v prefix, so 1.4.2 becomes v1.4.2.
        mUpdateTipImg.setVisibility(needUpdate() ? View.VISIBLE : View.INVISIBLE);
        mCurrentVersion.setText("v" + AppUtils.getVersionName());

        // All five rows share this activity as listener; onClick tells them apart by view id.
        mSettingAboutBtn.setOnClickListener(this);
        mRegisterXieyiBtn.setOnClickListener(this);
        mSettingKefuBtn.setOnClickListener(this);
        mCheckUpdateBtn.setOnClickListener(this);
        mLoginOutBtn.setOnClickListener(this);
    }

    private void checkHttp() {
        if (popupwindow == null) {
            View view = View.inflate(this, R.layout.long_check_http, null);
            Button button_local = (Button) view.findViewById(R.id.id_btn_local);
            Button button_test = (Button) view.findViewById(R.id.id_btn_test);
            Button button_online = (Button) view.findViewById(R.id.id_btn_online);

            popupwindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // A non-null background together with focusable and outside-touchable lets a tap
            // outside the popup or the back key dismiss it.
            popupwindow.setBackgroundDrawable(new BitmapDrawable());
            popupwindow.setFocusable(true);
            popupwindow.setOutsideTouchable(true);

            // The stored choice, defaulting to local, picks which button is drawn in the highlight
            // colour; any other stored value leaves all three unhighlighted.
            String http = PreferencesUtils.getString("http", "local");
            switch (http) {
                case "local":
                    changeBtnColor(button_local);
                    break;
                case "test":
                    changeBtnColor(button_test);
                    break;
                case "online":
                    changeBtnColor(button_online);
                    break;
            }

            popupwindow.setAnimationStyle(R.style.share_pop_bottom_anim);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each button stores its environment name under the same http key read above,
                    // closes the popup, then calls RestartAPPTool.restartAPP.
                    switch (v.getId()) {
                        case R.id.id_btn_local: {
                            PreferencesUtils.saveString(SettingActivity.this, "http", "local");
                            popupwindow.dismiss();
                            RestartAPPTool.restartAPP(SettingActivity.this);
                            break;
                        }
                        case R.id.id_btn_test: {
                            PreferencesUtils.saveString(SettingActivity.this, "http", "test");
                            popupwindow.dismiss();
                            RestartAPPTool.restartAPP(SettingActivity.this);
                            break;
                        }
                        case R.id.id_btn_online: {
                            PreferencesUtils.saveString(SettingActivity.this, "http", "online");
                            popupwindow.dismiss();
                            RestartAPPTool.restartAPP(SettingActivity.this);
                            break;
                        }
                    }
                }
            };

            button_local.setOnClickListener(listener);
            button_test.setOnClickListener(listener);
            button_online.setOnClickListener(listener);
            popupwindow.showAtLocation(getLayoutInflater().inflate(R.layout.activity_setting, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private void changeBtnColor(Button btn) {
        btn.setTextColor(getResources().getColor(R.color.main_red));
    }


    /**
     * When an update is needed but no new_apk_url is stored, neither a dialog nor a toast appears;
     * the toast is only for the up-to-date case.
     */
    private void checkUpdate() {
        if (needUpdate()) {
            String apkUrl = PreferencesUtils.getString("new_apk_url", "");
            if (StringUtils.isNotBlank(apkUrl)) {
                showDialog(apkUrl);
            }
        } else {
            ToastUtils.show("已是最新版本");
        }
    }

    private void showDialog(String url) {
        final boolean force = PreferencesUtils.getBoolean(this, "force_update", false);
        final String updateTitle = PreferencesUtils.getString(this, "version_update_title", "");
        String updateContent = PreferencesUtils.getString(this, "version_update_content", "");
        final UpdateDialog updateDialog = new UpdateDialog(SettingActivity.this);
        updateDialog.setData(updateTitle, updateContent, new UpdateDialog.DialogListener() {
            @Override
            public void onOkClick() {
                // The download runs in DownloadFileService, apart from this dialog; a forced
                // update also finishes this activity so the settings screen cannot be used past
                // the prompt.
                Intent intent = new Intent(SettingActivity.this, DownloadFileService.class);
                startService(intent);
                if (force) {
                    updateDialog.dismiss();
                    SettingActivity.this.finish();
                } else {
                    updateDialog.dismiss();
                }
            }

            @Override
            public void onCancelClick() {
                updateDialog.dismiss();
            }
        });

        // For a forced update the dialog cannot be cancelled by touch or back, and its cancel
        // button is hidden. The key listener instead turns the back key into dismissing the dialog
        // and finishing this activity; returning false leaves the key event unconsumed.
        if (force) {
            updateDialog.setCanceledOnTouchOutside(false);
            updateDialog.setCancelable(false);
            updateDialog.hideCancelButton();
            updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        updateDialog.dismiss();
                        SettingActivity.this.finish();
                    }
                    return false;
                }
            });
        }

        updateDialog.show();
    }

    /**
     * Returns true only when the stored last_version is strictly newer than the running version,
     * comparing the first three dot-separated parts as integers from left to right. Example: last
     * 1.2.10 against current 1.2.9 matches on 1 and 2, then 10 > 9 gives true, where a plain
     * string comparison would not.
     */
    private boolean needUpdate() {
        try {
            String lastVersion = PreferencesUtils.getString("last_version", "0.0.0");
            String currentVersion = AppUtils.getVersionName();
            String[] lastArray = lastVersion.split("\\.");
            String[] currentArray = currentVersion.split("\\.");
            for (int i = 0; i < 3; i++) {
                int first = Integer.parseInt(lastArray[i]);
                int second = Integer.parseInt(currentArray[i]);
                if (first > second) {
                    return true;
                } else if (first < second) {
                    return false;
                }
            }
        } catch (Exception e) {
            // A version with fewer than three parts or a non-numeric part throws and counts as no
            // update, as do equal versions, which fall through the loop. With nothing stored, the
            // default 0.0.0 never exceeds a real version.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.member_setting_about: {
                BrowseActivity.startActivity(SettingActivity.this, HttpConstants.ABOUT_APP, false);
                break;
            }
            case R.id.member_setting_register_xieyi: {
                BrowseActivity.startActivity(SettingActivity.this, HttpConstants.MEMBER_REGISTER_AGREEMENT, false);
                break;
            }
            case R.id.member_setting_kefu: {
                // The consult source carries the app host as its URL, a fixed title and an empty
                // description, and is routed to the help group before MyConsultUtils opens the
                // chat.
                final String url = HttpConstants.HOST;
                final String title = "订单详情";
                final String description = "";
                ConsultSource source = new ConsultSource(url, title, description);
                source.groupId = QiYuKeFuContants.HELP_GROUP_ID;
                MyConsultUtils.openConsultPage(SettingActivity.this, source);
                break;
            }
            case R.id.member_setting_check_update: {
                checkUpdate();
                break;
            }
            case R.id.member_self_login_out: {
                // Disabling the button first means a second tap cannot start logOut again before
                // finish takes effect.
                mLoginOutBtn.setEnabled(false);
                logOut();
                break;
            }
        }
    }
    private void logOut() {
        //注销的时候，把本地cookie清空
        PreferencesUtils.saveString("local_cookie", "");
        PreferencesUtils.saveString("cookie", "");
        // The device id is read again and stored on the application object after the cookies are
        // cleared.
        YApplication.getInstance().deviceId = YApplication.getDeviceId(getApplicationContext());
        PreferencesUtils.saveBoolean("is_supplier", false);

        // Other screens are told first, then the account is cleared and the login screen opened,
        // and a LoginSuccessEvent carrying false is posted before this screen finishes.
        EventBus.getDefault().post(new MemberMainEvent(10));
        AccountManager.logoutAndClear();
        Intent intent=new Intent(SettingActivity.this,MemberLoginActivity.class);
        startActivity(intent);
        EventBus.getDefault().post(new LoginSuccessEvent(false));
        finish();
    }
}
