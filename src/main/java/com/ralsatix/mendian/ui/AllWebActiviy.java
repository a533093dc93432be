/*
 * Shows a web page in a MyWebView: a plain URL passed as an extra, a goods-detail page opened
 * after a VIP check, or a goods-detail link received through an ACTION_VIEW intent. Goods-detail
 * URLs are loaded in onResume rather than onCreate, so the page reloads on each return to the
 * screen. The one exception is the return right after the SKU image screen reports RESULT_OK. Back
 * presses walk the web history before leaving, and onDestroy tears down the inner WebView.
 */
package com.ralsatix.mendian.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.ProductManager;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.member.product.NotVipActivity;
import com.ralsatix.mendian.ui.web.MyWebView;
import com.ralsatix.mendian.utils.ArithUtil;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

public class AllWebActiviy extends BaseActivity{
    public static final String WEB_URL = "web_url";
    private String mUrl;
    private MyWebView mWeb;
    public static final int SHOW_SKU_IMG = 0xa;
    /**
     * Written by checkVIP with the id of the last product opened through the VIP path.
     */
    public static int PRODUCT_ID;

    //是否重新加载界面数据
    private boolean notifyData = true;

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, AllWebActiviy.class);
        intent.putExtra(WEB_URL, url);
        context.startActivity(intent);
    }
    public static void startActivity(final Context context, int id) {

        checkVIP(context, id);


    }

    private static void checkVIP(final Context context, final int id) {

        // A result of 0 opens NotVipActivity with a refusal message, and 1 opens this activity on
        // GOODS_DETAIL plus the id; any other value does nothing, and a failed request only shows
        // the returned message as a toast.
        ProductManager.checkVIPProduct(id, new RequestListener<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                if (data == 0) {
                    Intent intent = new Intent(context, NotVipActivity.class);
                    intent.putExtra("show_text", "您还不是VIP客户，无权浏览VIP商品。");
                    context.startActivity(intent);
                } else if (data == 1){
                    String url = HttpConstants.GOODS_DETAIL + id;
                    PRODUCT_ID = id;
                    Intent intent = new Intent(context, AllWebActiviy.class);
                    intent.putExtra(WEB_URL, url);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onFailed(int statusCode, String msg) {
                ToastUtils.show(context, msg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_web);
        mUrl = getIntent().getStringExtra(WEB_URL);
        getOutUrl();
        mWeb = (MyWebView) findViewById(R.id.goods_detail_web);
        LogUtils.e("allwebactivity",mUrl);
        if(StringUtils.isNotBlank(mUrl)){

            // Goods-detail URLs are skipped here because onResume, which always follows onCreate,
            // loads them.
            if(!mUrl.contains(HttpConstants.GOODS_DETAIL)){
                mWeb.setUrl(mUrl);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(StringUtils.isNotBlank(mUrl) && mUrl.contains(HttpConstants.GOODS_DETAIL) && notifyData){
            mWeb.setUrl(mUrl);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Re-arms reloading for the next resume once the activity leaves the foreground.
        notifyData = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult runs before onResume, so clearing the flag here stops the reload for
        // just that one return.
        if (requestCode == SHOW_SKU_IMG && resultCode == RESULT_OK) {
            notifyData = false;
        }
    }
    private void getOutUrl(){
        Intent i_getvalue = getIntent();
        String action = i_getvalue.getAction();

        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = i_getvalue.getData();
            // Cuts off as many characters as the link prefix has and keeps the rest; e.g. the
            // prefix followed by 123 gives GOODS_DETAIL plus 123, while a non-numeric rest leaves
            // mUrl as the extra gave it.
            if (uri != null && uri.toString().length() >= "yjj://mandroid.goodsdetail.com?product_id=".length()) {
                String uriVal = uri.toString();
                uriVal = uriVal.substring("yjj://mandroid.goodsdetail.com?product_id=".length());
                if(ArithUtil.isNumeric(uriVal)){
                    mUrl = HttpConstants.GOODS_DETAIL + uriVal;
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWeb.webView.canGoBack()) {
            mWeb.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        // Detaches the inner WebView from mWeb's parent, clears mWeb and destroys the WebView
        // before the activity itself is destroyed.
        if (mWeb != null) {
            ((ViewGroup) mWeb.getParent()).removeView(mWeb.webView);
            mWeb.removeAllViews();
            mWeb.webView.destroy();
            mWeb.webView = null;
        }
        super.onDestroy();
    }
}
