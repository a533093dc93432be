/*
 * Shows shipment tracking for either an order number or an after-sale service id passed in the
 * intent, and the order number wins when both are present. onCreate binds the views, configures
 * the WebView, loads the tracking page and requests a text summary from OrderManager. A swipe
 * repeats both steps, and the request callbacks stop the refresh spinner. fillData shows or hides
 * each summary row depending on whether its field is blank, and tapping the summary opens
 * OrderDetailsActivity only for orders.
 */
package com.ralsatix.mendian.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.OrderManager;
import com.ralsatix.mendian.model.ExpressDetailsInfo;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.AppUtils;
import com.ralsatix.mendian.utils.CookieUtil;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

public class ExpressDetailsActivity extends BaseActivity {

    /**
     * Intent extra key read in onCreate and also passed on to OrderDetailsActivity.
     */
    public static final String ORDER_NO = "order_no";

    /**
     * The startActivity helper never sets this key, so callers showing after-sale tracking must
     * build their own intent.
     */
    public static final String SERVICE_ID = "service_id";

    @Bind(R.id.express_details_titlebar)
    TitleBar mTitleBar;

    @Bind(R.id.express_details_info_layout)
    View mInfoLayout;

    @Bind(R.id.express_details_order_status)
    TextView mOrderStatus;

    @Bind(R.id.express_details_order_source)
    TextView mOrderSource;

    @Bind(R.id.express_details_order_waybill)
    TextView mWayBillId;

    @Bind(R.id.express_details_order_goods_num)
    TextView mGoodsNum;

    @Bind(R.id.express_details_webview)
    WebView mWebView;

    @Bind(R.id.express_details_swipe)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Reloads the web page and re-requests the summary. Only the request callbacks turn the
     * spinner off.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadUrl();
            fetchData();
        }
    };

    private String mOrderNo;

    private String mServiceId;

    /**
     * Sets only ORDER_NO, so screens opened through this helper always track an order and never a
     * service.
     */
    public static void startActivity(Context context, String orderNo) {
        Intent intent = new Intent(context, ExpressDetailsActivity.class);
        // 如果是非Activity启动，需要设置FLAG_ACTIVITY_NEW_TASK
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(ORDER_NO, orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_details);
        // Has to come after setContentView so the @Bind fields can be found, and before any use of
        // mTitleBar or mWebView.
        ButterKnife.bind(this);
        mTitleBar.setTitle("查看物流");
        mOrderNo = getIntent().getStringExtra(ORDER_NO);
        mServiceId = getIntent().getStringExtra(SERVICE_ID);
        // Runs before the first loadUrl so JavaScript and the user agent already apply to that
        // request.
        initWebSetting();
        loadUrl();
        fetchData();
        mSwipeRefreshLayout.setOnRefreshListener(mRefreshListener);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_red));
        // With only a service id, the summary is not clickable, because OrderDetailsActivity needs
        // an order number.
        if (StringUtils.isNotBlank(mOrderNo)) {
            mInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ExpressDetailsActivity.this, OrderDetailsActivity.class);
                    intent.putExtra(ORDER_NO, mOrderNo);
                    startActivity(intent);
                }
            });
        }
    }


    /**
     * Calls getExpressDetails when mOrderNo is set, otherwise getAfterSaleExpressDetails when
     * mServiceId is set, and sends no request if both are blank. Both success and failure clear
     * the refreshing state, and failure shows the server message as a toast.
     */
    private void fetchData() {
        if (StringUtils.isNotBlank(mOrderNo)) {
            // 订单物流
            OrderManager.getExpressDetails(mOrderNo, new RequestListener<ExpressDetailsInfo>() {
                @Override
                public void onSuccess(ExpressDetailsInfo result) {
                    fillData(result);
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onFailed(int statusCode, String errMsg) {
                    ToastUtils.show(errMsg);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        } else if (StringUtils.isNotBlank(mServiceId)) {
            // 售后单物流
            OrderManager.getAfterSaleExpressDetails(mServiceId, new RequestListener<ExpressDetailsInfo>() {
                @Override
                public void onSuccess(ExpressDetailsInfo result) {
                    fillData(result);
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onFailed(int statusCode, String errMsg) {
                    ToastUtils.show(errMsg);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    /**
     * A blank field hides its row. A filled field shows its row again.
     */
    private void fillData(ExpressDetailsInfo info) {
        if (StringUtils.isNotBlank(info.getOrderStatusName())) {
            mOrderStatus.setText("订单状态：" + info.getOrderStatusName());
            mOrderStatus.setVisibility(View.VISIBLE);
        } else {
            mOrderStatus.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(info.getWareHouseName())) {
            mOrderSource.setText("承运来源：" + info.getWareHouseName());
            mOrderSource.setVisibility(View.VISIBLE);
        } else {
            mOrderSource.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(info.getExpressNumber())) {
            mWayBillId.setText("运单号码：" + info.getExpressNumber());
            mWayBillId.setVisibility(View.VISIBLE);
        } else {
            mWayBillId.setVisibility(View.GONE);
        }

        // A blank count or the string "0" hides the row. For example "0" hides it, while "3" shows
        // "商品件数：3".
        if (!StringUtils.isNotBlank(info.getItemNum()) || "0".equals(info.getItemNum())) {
            mGoodsNum.setVisibility(View.GONE);
        } else {
            mGoodsNum.setText("商品件数：" + info.getItemNum());
            mGoodsNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses the URL by the same precedence as fetchData. With neither id set, the empty string
     * is passed on unchanged.
     */
    private void loadUrl() {
        String url = "";
        if (StringUtils.isNotBlank(mOrderNo)) {
            url = OrderManager.getOrderExpressUrl(mOrderNo);
        } else if (StringUtils.isNotBlank(mServiceId)) {
            url = OrderManager.getServiceExpressUrl(mServiceId);
        }
        // Runs before loadUrl so the cookies CookieUtil sets for this URL are in place for the
        // page request.
        CookieUtil.synCookies(getApplicationContext(), url);
        mWebView.loadUrl(url);
    }

    private void initWebSetting() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setSavePassword(false);
        // Appends HttpConstants.DOMAIN_NAME, a "/" and the app's version name to the default user
        // agent string with no separator before them.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + HttpConstants.DOMAIN_NAME + "/" + AppUtils.getVersionName());
    }

    @Override
    protected void onDestroy() {
        // Child views are removed and the WebView destroyed before super.onDestroy. Nulling the
        // field drops the activity's reference to it.
        mWebView.removeAllViews();
        mWebView.destroy();
        mWebView = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is paired with onPageEnd in onPause under the same page name, so each
        // visit counts as one page view.
        MobclickAgent.onPageStart("物流详情");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("物流详情");
        MobclickAgent.onPause(this);
    }
}
