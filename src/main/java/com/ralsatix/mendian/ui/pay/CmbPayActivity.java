/*
 * Shows a payment page in a bridge-enabled WebView, loading a URL taken from the launching intent.
 * onCreate reads the URL and finishes at once if it is blank. Otherwise it wires the title bar's
 * back button, lets init configure the WebView and its clients, then starts the load. URLs
 * containing the return path, the back key and the title-bar button all close the screen through
 * back(), while other URLs go first to the secure keyboard helper. Page titles update the title
 * bar unless they contain ".htm".
 */
package com.ralsatix.mendian.ui.pay;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import cmb.pb.util.CMBKeyboardFunc;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.widgets.TitleBar;

public class CmbPayActivity extends BaseActivity {
	/**
	 * Set by back() on every exit through it, so the caller gets the same code whether the user
	 * backed out or the page reached the return URL.
	 */
	public static final int RESULT_CODE = 10;
	public static final String CMB_PAY_URL = "cmb_pay_url";
	private BridgeWebView mWebview;
	private ProgressBar mProgressBar;

	private TitleBar mTitleBar;
	private String mPayUrl;
	/**
	 * Matched as a substring, so any URL containing it, with or without a query string, closes the
	 * screen.
	 */
	public static final String RETURN_URL = "pay/return_url/bankcard.do";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cmb_pay);
		mPayUrl = getIntent().getStringExtra(CMB_PAY_URL);
		// Checked before any view lookup, so with no URL the WebView is never configured or
		// loaded; the return stops init from running after finish.
		if (StringUtils.isBlank(mPayUrl)) {
			finish();
			return;
		}

		mTitleBar = (TitleBar) findViewById(R.id.cmb_pay_titlebar);
		mTitleBar.getLeftView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				back();
			}
		});

		init();
		loadUrl();
	}

	private void init() {
		mWebview = (BridgeWebView) findViewById(R.id.cmb_webview);
		mProgressBar = (ProgressBar) findViewById(R.id.web_progressbar);
		WebSettings settings = mWebview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSaveFormData(false);
		settings.setSavePassword(false);
		settings.setSupportZoom(false);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		mWebview.registerHandler("initCmbSignNetPay", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				LogUtils.e("register data =", data);
			}
		});
		mWebview.callHandler("initCmbSignNetPay", "data from java", new CallBackFunction() {

			@Override
			public void onCallBack(String data) {
				Toast.makeText(CmbPayActivity.this, "callHander data =" + data, Toast.LENGTH_SHORT).show();
				LogUtils.e("callHander data =", data);
			}
		});

		// Extending MyWebViewClient keeps its bridge handling and its onPageFinished title update
		// under the URL interception added here.
		mWebview.setWebViewClient(new MyWebViewClient(mWebview) {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LogUtils.e("overrideloadUrl", url);
				// Checked before the keyboard helper, so the return URL always ends the activity
				// instead of loading.
				if (url.contains(RETURN_URL)) {
					back();
					return true;
				}

				// Let the CMB secure keyboard handle its own URL calls
				CMBKeyboardFunc kbFunc = new CMBKeyboardFunc(CmbPayActivity.this);
				if (kbFunc.HandleUrlCall(mWebview, url)) {
					return true;
				}

				// URLs not claimed above get the bridge client's default handling.
				return super.shouldOverrideUrlLoading(view, url);
			}
		});

		mWebview.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar hides; any lower value shows it again, so a later navigation
				// after a finished page still shows progress.
				if (newProgress == 100) {
					mProgressBar.setVisibility(View.GONE);
				} else {
					if (mProgressBar.getVisibility() == View.GONE)
						mProgressBar.setVisibility(View.VISIBLE);

					mProgressBar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				if (StringUtils.isNotBlank(title)) {
					LogUtils.e("onReceivedTitle", title);
					doSetTitle(title);
				}
				super.onReceivedTitle(view, title);
			}
		});
	}

	private void loadUrl() {
		mWebview.loadUrl(mPayUrl);
	}

	private void doSetTitle(String title) {
		// A title such as "pay.htm" is ignored, which leaves the previous title in place.
		if (title != null && title.length() > 0 && title.indexOf(".htm") == -1) {
			mTitleBar.setTitle(title);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and never steps back through WebView history; it always leaves
		// with RESULT_CODE.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void back() {
		setResult(RESULT_CODE);
		finish();
	}

	class MyWebViewClient extends BridgeWebViewClient {

		public MyWebViewClient(BridgeWebView webView) {
			super(webView);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Below API 19 this step is skipped, and the title then comes only from
			// onReceivedTitle.
			if (Build.VERSION.SDK_INT >= 19) {
				if (StringUtils.isNotBlank(view.getTitle())) {
					LogUtils.e("onPageFinished", view.getTitle());
					doSetTitle(view.getTitle());
				}
			}
		}
	}
}
