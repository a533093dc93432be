/*
 * Screen that shows the live-streaming page in a WebView and lets the user close it with a text
 * view that appears once a page has loaded. onCreate reads the canLive flag, configures the
 * WebView, loads a URL built from that flag and then wires the close text. Back presses walk the
 * WebView's history before leaving the screen. onDestroy detaches the WebView and destroys it.
 */
package com.ralsatix.mendian.ui.member.store;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.CookieUtil;
import com.ralsatix.mendian.widgets.TitleBar;

public class LiveActivity extends BaseActivity {

	@Bind(R.id.live_titleBar) TitleBar mLiveTitleBar;
	@Bind(R.id.live_web_content) WebView mLiveWebContent;
	@Bind(R.id.activity_live_unstand) TextView mActivityLiveUnstand;
	@Bind(R.id.live_apply_successLiner) LinearLayout mLiveApplySuccessLiner;

	/**
	 * Read once in onCreate and appended to the page URL, so it must be set before initView runs.
	 */
	private boolean mIsCanLive;//是否可直播

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live);
		ButterKnife.bind(this);

		if (getIntent() != null) {
			// Defaults to true when the extra is absent.
			mIsCanLive = getIntent().getBooleanExtra("canLive", true);
		}

		initView();

		initLinstener();

	}

	private void initLinstener() {
		mActivityLiveUnstand.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				finish();
			}
		});
	}

	private void initView() {

		//标题
		mLiveTitleBar.setTitle("直播");

		WebSettings webSettings = mLiveWebContent.getSettings();
		//设置WebSettings的JavasScript属性为可用模式，默认是disabled
		webSettings.setJavaScriptEnabled(true);
		//允许JS自动打开窗口
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// 设置是否允许访问文件数据
		webSettings.setAllowFileAccess(true);
		//设置是否支持缩放及显示缩放控制器
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		//优先使用缓存，无缓存时从网络获取
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// 开启DOM storage功能
		webSettings.setDomStorageEnabled(true);
		//开启数据库存储功能
		webSettings.setDatabaseEnabled(true);

		// String concatenation appends the flag as text, for example LIVE_CONTENT followed by true
		// or false.
		String url = HttpConstants.LIVE_CONTENT + mIsCanLive;

		mLiveWebContent.loadUrl(url);
		mLiveWebContent.requestFocus();

        //设置app登录的Cookies信息
        CookieUtil.synCookies(this,url);


		mLiveWebContent.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loads every link inside this WebView rather than handing it to another app.
				view.loadUrl(url);
                return true;
			}

			//开始载入页面时调用
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			//在页面加载结束时调用
			@Override
			public void onPageFinished(WebView view, String url) {
				// Makes the close text visible after each page finishes; nothing in this screen
				// hides it again.
				mActivityLiveUnstand.setVisibility(View.VISIBLE);
			}

			@Override public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
					SslError sslError) {
				// Any certificate error cancels the load, so that page is not displayed.
				sslErrorHandler.cancel();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// Back steps through the page history first; the activity handles it only when no
			// history is left.
			if (mLiveWebContent != null && mLiveWebContent.canGoBack()) {
				mLiveWebContent.goBack();
				return true;
			}

			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 销毁WebView
	 */
	@Override protected void onDestroy() {

		if (mLiveWebContent != null) {
			// Removes the WebView from its parent before stopping and destroying it, so the view
			// tree no longer holds it when destroy runs.
			ViewParent parent = mLiveWebContent.getParent();
			if (parent != null) {
				((ViewGroup) parent).removeView(mLiveWebContent);
			}

			mLiveWebContent.stopLoading();
			mLiveWebContent.getSettings().setJavaScriptEnabled(false);
			mLiveWebContent.clearHistory();
			mLiveWebContent.clearView();
			mLiveWebContent.removeAllViews();
			mLiveWebContent.destroy();
		}

		super.onDestroy();

	}

}
