/*
 * Shows a web page for first-login account activation and decides, when the user leaves, whether
 * to enter the main screen or log out. startActivity passes the URL in an intent extra, and
 * onCreate loads that URL into MyWebView. A load listener copies page titles into the title bar
 * and sets lastPage once a loaded URL contains the final password-setting page path. Both the
 * title bar's left view and the system back key call back(), which reads that flag.
 */
package com.ralsatix.mendian.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ralsatix.mendian.MainActivity;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.AccountManager;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.login.LoginActivity;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

/********************
 * 首次登陆激活网页
 */
public class FirstActionActivity extends BaseActivity {

    private MyWebView mWebView;

    private TitleBar mTitleBar;
    private String mUrl;
    /**
     * Key shared by startActivity, which writes the URL, and onCreate, which reads it.
     */
    private static final String EXTRA_URL = "first_actition_url";
    /**
     * Set only in getLoadUrl and never reset, so once the final page loads, leaving from any later
     * page still counts as activated.
     */
    private boolean lastPage;

    public static void startActivity(Context context, String url) {
        // A null or empty URL starts nothing, without any message.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, FirstActionActivity.class);
            intent.putExtra(EXTRA_URL, url);
            if (!(context instanceof Activity)) {
                // Starting from a non-Activity context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse);
        mTitleBar = (TitleBar) findViewById(R.id.browse_header_bar);
        mTitleBar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        mUrl = getIntent().getStringExtra(EXTRA_URL);
        mWebView = (MyWebView) findViewById(R.id.browse_web);
        mWebView.setUrl(mUrl);
        mWebView.setTitle("", new MyWebView.OnWebViewLoadListener() {
            @Override
            public void setTitle(String title) {
                // Titles containing ".htm" are ignored, so "Set password" is shown but
                // "index.html" leaves the current title unchanged.
                if (title != null && title.length() > 0 && title.indexOf(".htm") == -1) {
                    mTitleBar.setTitle(title);
                }

            }

            @Override
            public void pageFinished(boolean f, String url) {
            }

            @Override
            public void getLoadUrl(String url) {
                // A substring match, so a host or query string around the path still counts.
                if (url.contains("static/app/PasswordSetting5.html")) {
                    lastPage = true;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // On success, MainActivity opens and any recorded LoginActivity is finished, so login is
        // gone from the back stack.
        if (lastPage) {//激活成功登陆
            ToastUtils.show(FirstActionActivity.this, "账号激活成功");
            startActivity(new Intent(FirstActionActivity.this, MainActivity.class));
            if (LoginActivity.sInstance != null) {
                LoginActivity.sInstance.finish();
            }
        } else {
            // Leaving before the final page logs the account out.
            AccountManager.logout();
        }
        // Runs on both paths, so this screen always closes.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaches the inner web view, destroys it and clears the field before the activity is
        // torn down.
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            parent.removeView(mWebView.webView);
            mWebView.removeAllViews();
            mWebView.webView.destroy();
            mWebView.webView = null;
        }
        super.onDestroy();
    }
}
