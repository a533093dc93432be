package com.ralsatix.mendian.ui.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.qiyukf.unicorn.api.ConsultSource;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.contants.QiYuKeFuContants;
import com.ralsatix.mendian.event.MemberMainEvent;
import com.ralsatix.mendian.event.MemberProductListEvent;
import com.ralsatix.mendian.model.ShareContent;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.ui.AllWebActiviy;
import com.ralsatix.mendian.ui.cart.CartActivity;
import com.ralsatix.mendian.ui.messagecenter.MyConsultUtils;
import com.ralsatix.mendian.ui.photo.MyPhotoPagerActivity;
import com.ralsatix.mendian.utils.AppUtils;
import com.ralsatix.mendian.utils.CookieUtil;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.wxapi.SharePopWindow;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyWebView extends LinearLayout {

    private Handler mHandler = new Handler();
    private View mMainView;
    public WebView webView;
    private ProgressBar mProgressBar;
    /**
     * When blank, page titles from the WebView are forwarded to the listener; a non-blank value
     * set through setTitle suppresses that forwarding in both onPageFinished and onReceivedTitle.
     */
    private String mTitle;
    private SharePopWindow mSharePopWindow;
    private ShareContent mShareContent;
    /**
     * Reused list that holds the single image URL handed to the photo viewer; it is cleared before
     * each use, so it never carries more than one entry.
     */
    private List<String> imgList = new ArrayList<>();
    private OnWebViewLoadListener listener;

    public MyWebView(Context context) {
        super(context);
        init();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Starts the load, takes focus so the page can receive key input, then passes the same URL to
     * CookieUtil.synCookies.
     */
    public void setUrl(String url) {
        webView.loadUrl(url);
        webView.requestFocus();
        CookieUtil.synCookies(getContext(), url);
    }


    /**
     * Stores the title and the listener together; a non-blank title stops page titles from being
     * forwarded to the listener.
     */
    public void setTitle(String title,OnWebViewLoadListener listener) {
        mTitle = title;
        this.listener=listener;
    }

    public void setListener(OnWebViewLoadListener listener) {
        this.listener = listener;
    }


    /**
     * The inflated my_browse layout must contain the browse_my, web_progressbar and webview ids;
     * settings are applied before the clients are attached.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.my_browse, this);
        mMainView = findViewById(R.id.browse_my);
        mProgressBar= (ProgressBar) findViewById(R.id.web_progressbar);
        mShareContent = new ShareContent();
        webView = (WebView) findViewById(R.id.webview);
        initWebSetting();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // The listener sees every URL before any interception, including ones that are
                // then consumed here.
                if(listener!=null){
                    listener.getLoadUrl(url);
                }
                LogUtils.e("webview:", url);
                if (url.contains("myjj://cart")) {
                    toShoppingCartFragment();
                    return true;
                } else if (url.contains("myjj://confirm")) {
                    String s = url.substring("myjj://confirm".length() + 1);
                    return true;
                } else if (url.contains("myjj://service")) {
                  toKefuPage(url);
                    return true;
                } else if (url.startsWith("web:closePage;")) {//关闭当前页面
                    closeWeb();
                    return true;
                } else if (url.contains("myjj://skuImg/")) {//放大图片的页面
                    String img = url.substring("myjj://skuImg/".length());
                    amplificationImg(img);
                    return true;
                }else if (url.contains("myjj://uploadproduct")) {
                    // The event is posted for subscribers elsewhere; the values 3 and 1 are passed
                    // through exactly as written.
                    EventBus.getDefault().post(new MemberProductListEvent(3, AllWebActiviy.PRODUCT_ID, 1));
                    return  true;
                }else if (url.contains("myjj://stock")) {
                    // MemberMainEvent subscribers tell this request apart from the home request by
                    // its code, 20 here and 10 below.
                    EventBus.getDefault().post(new MemberMainEvent(20));
                    return true;
                }else if (url.contains("myjj://home")) {
                    EventBus.getDefault().post(new MemberMainEvent(10));
                    return true;
                }  else if (url.contains("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse(url));
                    // NEW_TASK lets startActivity work even when the view's context is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                    return true;
                }else {
                    // The default WebViewClient returns false, so the WebView itself loads any URL
                    // not matched above.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(listener!=null){
                    listener.pageFinished(true,url);
                }
                // The page title is read here only on KitKat and later, and only when no title was
                // set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (StringUtils.isBlank(mTitle) && listener != null) {
                        listener.setTitle(view.getTitle());
                    }
                }

            }
        });

        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it again and updates it, so the bar
                // reappears when the next load starts.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(GONE);
                } else {
                    if (mProgressBar.getVisibility() == GONE) {
                        mProgressBar.setVisibility(VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (StringUtils.isBlank(mTitle) && listener != null) {
                    listener.setTitle(title);
                }
                super.onReceivedTitle(view, title);
            }
        });

        // Downloads are handed to an external viewer through ACTION_VIEW; any exception from
        // startActivity, such as no activity able to handle the URL, is caught so the page stays
        // usable.
        webView.setDownloadListener(new DownloadListener(){

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    getContext().startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Opens the photo pager at index 0 on a one-item list with deletion hidden; when the host is
     * AllWebActiviy, it starts the pager for a result with request code 10.
     */
    private void amplificationImg(String img) {
        if (imgList != null && imgList.size() > 0) {
            imgList.clear();
        }
        imgList.add(img);
        Intent intent = new Intent(getContext(), MyPhotoPagerActivity.class);
        intent.putExtra("current_item", 0);
        intent.putExtra("photos", (Serializable) imgList);
        intent.putExtra("show_delete", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (getContext() instanceof AllWebActiviy) {
            ((AllWebActiviy)getContext()).startActivityForResult(intent,10);
        } else {
            getContext().startActivity(intent);
        }
    }

    private void closeWeb() {
        // Only an Activity can be finished; with any other context this does nothing.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            activity.finish();
        }
    }


    private void toShoppingCartFragment() {
        getContext().startActivity(new Intent(getContext(),CartActivity.class));

    }

    private void toKefuPage(String url) {
        String sourceTitle = "示例商户应用";
        int srcIndex = url.indexOf("myjj://service?src=");
        if (srcIndex >= 0) {
            sourceTitle = url.substring(srcIndex + "myjj://service?src=".length());
            try {
                sourceTitle = URLDecoder.decode(sourceTitle.trim(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        LogUtils.e("sourceTitle", sourceTitle);
        ConsultSource consultSource = new ConsultSource("", sourceTitle, "");
        // The consult is routed to the help group from the constants before MyConsultUtils opens
        // the page.
        consultSource.groupId = QiYuKeFuContants.HELP_GROUP_ID;
        MyConsultUtils.openConsultPage(getContext(), consultSource);
    }

    /**
     * Enables JavaScript, DOM storage and database storage, keeps the database in the app cache
     * directory, and on Lollipop and later blocks mixed content.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebSetting() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // 设置支持DOM storage API
        webSettings.setDomStorageEnabled(true);
        // 设置支持Database Storage API
        webSettings.setDatabaseEnabled(true);

        // 缓存路径
        String dbPath = getContext().getCacheDir().getAbsolutePath();
        webSettings.setDatabasePath(dbPath);
        String ua = webSettings.getUserAgentString();
        // The suffix is appended with no separator: DOMAIN_NAME, "/", then the app version name
        // right after the existing agent string.
        ua = ua + HttpConstants.DOMAIN_NAME + "/" + AppUtils.getVersionName();
        webSettings.setUserAgentString(ua);
        // Page script reaches JsToJava under the global name "androidShare".
        webView.addJavascriptInterface(new JsToJava(), "androidShare");
    }

    private class JsToJava {

        public JsToJava() {
        }

        @JavascriptInterface
        public void jsMethod(String paramFromJS) {

        }

    }

    /**
     * Callbacks to the host: a title to display, each finished page, and every URL seen by
     * shouldOverrideUrlLoading.
     */
    public interface OnWebViewLoadListener{
        public void setTitle(String title);
        public void pageFinished(boolean isFinish,String url);
        public void getLoadUrl(String url);
    }

}
