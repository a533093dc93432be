/*
 * Hosts a web page in MyWebView for a URL passed in the launching Intent, under a title bar that
 * can show a share button and a search button. Back navigation first walks the web history, then
 * closes the screen. Share data starts as the launched URL and the title bar text. A JavaScript
 * bridge can later replace it, and the pop-up reads whatever is current when tapped. The page
 * reloads its original URL on a payment-success event and re-syncs cookies after a successful
 * login result. Analytics page start and end are paired in onResume and onPause.
 */
package com.ralsatix.mendian.ui.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONException;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.OrderPaySuccessEvent;
import com.ralsatix.mendian.model.ShareContent;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.search.SearchStoreActivity;
import com.ralsatix.mendian.utils.CookieUtil;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.widgets.TitleBar;
import com.ralsatix.mendian.wxapi.SharePopWindow;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrowseActivity extends BaseActivity {

	public static final String EXTRA_TITLE = "extra_title";
	public static final String EXTRA_URL = "extra_url";
	private static final String FROM_TYPE = "from_type";
	public static final int FROM_MY_COUPON = 1;
	public static final int FROM_MY_STORE = 2;
	private static final String SHOW_SHARE = "show_share";

	/**
	 * onActivityResult checks this request code before re-syncing cookies for the page URL.
	 */
	public static final int LOGIN_FROM_BROWSE = 12138;

	/**
	 * Set to -1 when the extra is absent, which matches neither FROM_ constant.
	 */
	private int mFromType;

	private MyWebView mWebView;

	private String mTitle;
	private String mUrl;
	/**
	 * Defaults to true, so the plain, title and share-flag launchers show the share button unless
	 * told otherwise. The fromType launcher forces it off.
	 */
	private boolean mIsShowShare;
	private boolean isRegister;

	private SharePopWindow mSharePopWindow;

	private ShareContent mShareContent;

	private TitleBar mTitleBar;

	/**
	 * The activity is created on the main thread, so this handler posts JavaScript bridge work
	 * back onto the UI thread.
	 */
	private Handler mHandler = new Handler();

	private View mMainView;

	public static void startActivity(Context mContext, String url) {
		// A null or empty URL starts nothing.
		if (TextUtils.isEmpty(url)) return;
		Intent intent = new Intent(mContext, BrowseActivity.class);
		intent.putExtra(EXTRA_URL, url);
		// A non-Activity context has no task to launch into, so the new-task flag is required
		// there.
		if (!(mContext instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	public static void startActivity(Context mContext, String url, boolean isShowShare) {
		if (TextUtils.isEmpty(url)) return;
		Intent intent = new Intent(mContext, BrowseActivity.class);
		intent.putExtra(EXTRA_URL, url);
		intent.putExtra(SHOW_SHARE, isShowShare);
		if (!(mContext instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	public static void startActivity(Context mContext, String url, String title) {
		if (TextUtils.isEmpty(url)) return;
		Intent intent = new Intent(mContext, BrowseActivity.class);
		intent.putExtra(EXTRA_URL, url);
		intent.putExtra(EXTRA_TITLE, title);
		if (!(mContext instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	public static void startActivity(Context mContext, String url, int fromType) {
		if (TextUtils.isEmpty(url)) return;
		Intent intent = new Intent(mContext, BrowseActivity.class);
		intent.putExtra(EXTRA_URL, url);
		intent.putExtra(FROM_TYPE, fromType);
		// Pages opened from coupon or store entry points never show the share button.
		intent.putExtra(SHOW_SHARE, false);
		if (!(mContext instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browse);

		mTitleBar = (TitleBar) findViewById(R.id.browse_header_bar);

		Intent intent = getIntent();
		mUrl = intent.getStringExtra(EXTRA_URL);
		mTitle = intent.getStringExtra(EXTRA_TITLE);
		mFromType = intent.getIntExtra(FROM_TYPE, -1);
		mTitleBar.setTitle(mTitle);
		mIsShowShare = intent.getBooleanExtra(SHOW_SHARE, true);
		// This only installs a click listener, so it is fine to call before mShareContent exists.
		// The content is read when the button is tapped.
		share(mIsShowShare);
		changeRightButton(mFromType);
		mShareContent = new ShareContent();

		mWebView = (MyWebView) findViewById(R.id.browse_web);

		mMainView = findViewById(R.id.browse_main);

		// The title bar's left button steps back through the web history first and closes the
		// activity only when there is none left.
		mTitleBar.getLeftView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mWebView.webView.canGoBack()) {
					mWebView.webView.goBack();
				} else {
					back();
				}
			}
		});

		// The launched URL is the default share link until the JavaScript bridge supplies another
		// one.
		mShareContent.setUrl(mUrl);

		mWebView.setUrl(mUrl);
		mWebView.setTitle(mTitle, new MyWebView.OnWebViewLoadListener() {
			@Override
			public void setTitle(String mWebTitle) {
				//	判断是否有title,并且不是网页地址
				if (mWebTitle != null && mWebTitle.length() > 0 && mWebTitle.indexOf(".htm") == -1) {
					// For example, a page title of "list.html" contains ".htm" and is ignored, so
					// the title from the Intent stays.
					mTitleBar.setTitle(mWebTitle);
				}
			}

			@Override
			public void getLoadUrl(String url) {

			}

			@Override
			public void pageFinished(boolean haveHistory, String url) {

			}
		});
	}

	private void changeRightButton(int fromType) {
		// The search button is added only for FROM_MY_STORE. Any other value leaves the right side
		// unchanged.
		if (fromType == FROM_MY_STORE) {
			mTitleBar.setRightDrawable(getResources().getDrawable(R.drawable.home_search), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(BrowseActivity.this, SearchStoreActivity.class);
					startActivity(intent);
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		if (mWebView != null) {
			((ViewGroup) mWebView.getParent()).removeView(mWebView.webView);
			mWebView.removeAllViews();
			mWebView.webView.destroy();
			mWebView.webView = null;
		}
		if (mHandler != null) {
			// Dropping queued posts stops a pending JavaScript share update from running after the
			// activity is destroyed.
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
		// Unregisters from the event bus so payment events stop reaching this destroyed activity.
		EventBusUtils.unregister(this);
		super.onDestroy();
	}

	private void share(boolean isShare) {
		if (isShare) {
			mTitleBar.showShare(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					shareContent();
				}
			});
		}
	}

	private void shareContent() {
		if (mShareContent == null) return;

		// A tap while the pop-up is already showing does nothing. Otherwise a fresh pop-up is
		// built from the current share content.
		if (mSharePopWindow == null || !mSharePopWindow.isShowing()) {
			mSharePopWindow = new SharePopWindow(this, mShareContent);
			// If no title came from the page bridge, the title bar's text is used. For example, an
			// empty share title with a bar reading "Coupons" becomes "Coupons".
			if (StringUtils.isBlank(mShareContent.getTitle()) && StringUtils.isNotBlank(mTitleBar.getTitle())) {
				mShareContent.setTitle(mTitleBar.getTitle());
			}

			mSharePopWindow.setData(mShareContent);
			mSharePopWindow.showAtLocation(mMainView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cookies are re-synced for the original URL only on a successful result for the login
		// request code.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == LOGIN_FROM_BROWSE) {
				CookieUtil.synCookies(this, mUrl);
			}
		}
	}

	@Override
	public void onBackPressed() {
		back();
	}


	/**
	 * 返回键
	 */
	private void back() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes back through web history while there is any, and consumes the key
		// press. Otherwise normal handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.webView.canGoBack()) {
			mWebView.webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Runs on the main thread and reloads the launched URL, not the page the user navigated to.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(OrderPaySuccessEvent event) {
		mWebView.setUrl(mUrl);
	}

	private class GetShareDataInterface {

		@JavascriptInterface
		public void OnGetShareData(String jsonData) {
			// The raw JSON string is stored as the description. A JSONException from fastjson is
			// unchecked and is only logged.
			if (jsonData == null) return;
			try {
				mShareContent.setDescription(jsonData);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public class JSInteraction {
		@JavascriptInterface
		public void  shareContent(final String title, final String image, final String link, final String description) {
			// JavaScript interface methods are called off the UI thread, so the update is posted
			// to the main-thread handler.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// All four values must be non-blank, otherwise the page's share request is
					// ignored.
					if (StringUtils.isBlank(title) || StringUtils.isBlank(image)
							|| StringUtils.isBlank(link) || StringUtils.isBlank(description))
						return;
					// The whole object is replaced, so the earlier default URL and title are
					// dropped in favour of the page's values.
					mShareContent = new ShareContent();
					mShareContent.setDescription(description);
					mShareContent.setImageUrl(image);
					mShareContent.setTitle(title);
					mShareContent.setUrl(link);
					// The button is re-installed only when sharing was allowed at launch.
					share(mIsShowShare);
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page name must match the one passed in onPause so the analytics page session is
		// closed correctly.
		MobclickAgent.onPageStart("Browse网页");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Browse网页");
		MobclickAgent.onPause(this);
	}
}
