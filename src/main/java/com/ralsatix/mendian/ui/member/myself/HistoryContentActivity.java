/*
 * Shows one help-center question with its HTML answer and lets the user rate the answer as helpful
 * or not. startActivity passes the problem id as an extra. onCreate binds the views, sets up the
 * WebView, fetches the question through HelpCenterManager and wires the two rating buttons; a
 * successful rating replaces both buttons with a thank-you line. The answer HTML is kept in
 * htmlThree so it can be rendered again. NetworkImageGetter and AsyncLoadNetworkPic share one
 * image file on external storage: the getter reads it if present, and otherwise starts a download
 * whose completion renders the answer again with the getter.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.HelpCenterManager;
import com.ralsatix.mendian.model.helper.HotAnswerBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 历史问题咨询详情页面
 */

public class HistoryContentActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.history_content_title)
    TitleBar historyContentTitle;
    @Bind(R.id.history_conten_issue)
    TextView historyContenIssue;
    @Bind(R.id.history_webview)
    WebView historyWebview;
    @Bind(R.id.history_conten_help)
    TextView historyContenHelp;
    @Bind(R.id.history_conten_nohelp)
    TextView historyContenNohelp;
    @Bind(R.id.history_conten_result)
    TextView historyContenResult;
    @Bind(R.id.history_conten_answer)
    TextView historyContenAnswer;
    /**
     * Checked by onClick before a rating is sent. Within this class they keep their false value,
     * so repeat ratings are stopped by hiding both buttons once a rating succeeds.
     */
    private boolean isHelp = false;
    private boolean noHelp = false;
    /**
     * Problem id read from the intent; it is 0 when the extra is missing, and then onCreate makes
     * no fetch.
     */
    private int mProBlemId;
    private NetworkImageGetter mImageGetter;
    /**
     * Raw answer HTML from the last successful fetch, rendered again by AsyncLoadNetworkPic once
     * an image download finishes.
     */
    private String htmlThree;
    /**
     * One file name under the external storage directory, used for every downloaded http image, so
     * all images share one cached file.
     */
    private String picName = "networkPic.jpg";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a Context that is not an activity, such as the
     * application context, without the start failing.
     */
    public static void startActivity(Context context, int problemid) {
        Intent historyIntent = new Intent(context, HistoryContentActivity.class);
        historyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        historyIntent.putExtra("problem_id", problemid);
        context.startActivity(historyIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_content);
        ButterKnife.bind(this);

        // A missing extra falls back to 0, the value that later stops the network request.
        if (getIntent() != null)
            mProBlemId = getIntent().getIntExtra("problem_id", 0);

        // Views are set up before intData so that the asynchronous response finds the answer
        // view's link movement method and mImageGetter already in place.
        initView();
        initWebView();
        LogUtils.d("mProBlemId", mProBlemId + "");
        if (mProBlemId != 0)
            intData(mProBlemId);
        initListener();
    }

    /**
     * Turns on JavaScript, DOM storage, zoom and wide viewport, and turns off caching with
     * LOAD_NO_CACHE. The two file-URL flags at the end let script loaded from a file URL read
     * other local files and any origin.
     */
    private void initWebView() {
        WebSettings webSetting = historyWebview.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setAllowContentAccess(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        if (Build.VERSION.SDK_INT >= 21) {
            webSetting.setMixedContentMode(webSetting.getMixedContentMode());
        }
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // enable navigator.geolocation
        webSetting.setLoadWithOverviewMode(true);
        // Long.MAX_VALUE removes any size limit on the app cache.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)
        webSetting.setAllowUniversalAccessFromFileURLs(true);
        // 是否允许通过file url加载的Javascript读取其他的本地文件
        webSetting.setAllowFileAccessFromFileURLs(true);
    }

    private void initListener() {
        historyContenHelp.setOnClickListener(this);
        historyContenNohelp.setOnClickListener(this);
    }

    private void initView() {
        historyContentTitle.setTitle("帮助中心");
        mImageGetter = new NetworkImageGetter();
        historyContenAnswer.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Asks HelpCenterManager for the question with this id. On success the question text fills the
     * issue view, and a non-empty answer is stored in htmlThree and rendered as HTML through
     * CustomTagHandler with no image getter. A null bean or an empty answer leaves the views
     * unchanged. On failure the server message is shown as a toast.
     */
    private void intData(int proBlemId) {
        HelpCenterManager.getHelp_HotAnswer(proBlemId, new RequestListener<HotAnswerBean>() {
            @Override
            public void onSuccess(HotAnswerBean hotAnswerBean) {
                if (hotAnswerBean != null) {
                    historyContenIssue.setText(hotAnswerBean.getQuestion());
                    if (!TextUtils.isEmpty(hotAnswerBean.getAnswer())) {
                        HistoryContentActivity.this.htmlThree = hotAnswerBean.getAnswer();
                        LogUtils.d("hotAnswerBean", htmlThree);
                        //使用自定义的TagHander方式加载html网络图片
                        historyContenAnswer.setText(Html.fromHtml(htmlThree, null, new CustomTagHandler(HistoryContentActivity.this, historyContenAnswer.getTextColors())));
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Parses the HTML with Jsoup and sets width 100% and height auto on each img with a non-empty
     * class attribute, then returns the whole document serialised again. Images without a class
     * are left as they were.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            if (element.className() != null && element.className().length() > 0) {
                element.attr("width", "100%").attr("height", "auto");
            }
        }
        return doc.toString();
    }

    /**
     * A click on either button sends one rating, 0 for helpful and 1 for not helpful, as long as
     * the matching guard is still false.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.history_conten_help:
                //有帮助
                if (!isHelp) {
                    setUserful(0);
                }
                break;
            case R.id.history_conten_nohelp:
                //没有帮助
                if (!noHelp) {
                    setUserful(1);
                }
                break;
        }
    }

    /**
     * Sends the rating for mProBlemId. Only after the server accepts it does the thank-you text
     * for that value replace both buttons. A failed request shows the error toast and leaves the
     * buttons in place for another try. A value other than 0 or 1 would still hide the buttons but
     * set no text.
     */
    private void setUserful(final int userful) {
        HelpCenterManager.getHelp_USED(mProBlemId, userful, new RequestListener<String>() {
            @Override
            public void onSuccess(String result) {
                switch (userful) {
                    case 0:
                        historyContenResult.setText("感谢支持！");
                        break;
                    case 1:
                        historyContenResult.setText("感谢反馈，我们会尽快改进！");
                        break;
                }
                historyContenHelp.setVisibility(View.GONE);
                historyContenNohelp.setVisibility(View.GONE);
                historyContenResult.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Html.ImageGetter that handles only sources starting with http, all served from the one
     * cached file. If the file exists, it is decoded and sized to its intrinsic width and height.
     * Otherwise a download starts and null is returned for this render.
     */
    private final class NetworkImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            File file = new File(Environment.getExternalStorageDirectory(), picName);
            // 对文件路径进行判断，由于Html.formHtml加载网络图片默认带有http或者https标记，所以这里只需要判断Hmtl文本中是否包含http:或https:，而不是srcq=
            if (source.startsWith("http")) {
                boolean isExists = file.exists();
                if (isExists) {
                    drawable = Drawable.createFromPath(file.getAbsolutePath());
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                } else {
// 如果图片不存在, 就异步加载文件到sd卡里, 等下次直接用
                    AsyncLoadNetworkPic networkPic = new AsyncLoadNetworkPic();
                    networkPic.execute(source);
                }
            }
            return drawable;
        }
    }

    /**
     * Downloads the first URL argument into the shared image file on a background thread. Then, on
     * the UI thread, it renders htmlThree again with mImageGetter so the getter finds the file
     * this time.
     */
    private final class AsyncLoadNetworkPic extends AsyncTask<String, Integer, Void> {

        @Override
        protected Void doInBackground(String... params) {
            loadNetPic(params);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // 图片下载后处理UI,最简单就是重新设置下内容, 重新设置下TextView的内容, 不然就算图片加载了也不能实时显示
            historyContenAnswer.setText(Html.fromHtml(htmlThree, mImageGetter, null));
        }

        /**
         * Opens a GET connection with a 5-second connect timeout and, only on a 200 response,
         * copies the body into the file in 1024-byte chunks. Other response codes are only logged
         * and no file is written. Exceptions are printed and not rethrown, and both streams are
         * closed in finally whether or not the copy finished.
         */
        private void loadNetPic(String... params) {
            String path = params[0];
            File file = new File(Environment.getExternalStorageDirectory(), picName);
            InputStream in = null;
            FileOutputStream out = null;
            try {
                URL url = new URL(path);
                HttpURLConnection connUrl = (HttpURLConnection) url
                        .openConnection();
                connUrl.setConnectTimeout(5000);
                connUrl.setRequestMethod("GET");
                if (connUrl.getResponseCode() == 200) {
                    in = connUrl.getInputStream();
                    out = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } else {
                    Log.i("", connUrl.getResponseCode() + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

}
