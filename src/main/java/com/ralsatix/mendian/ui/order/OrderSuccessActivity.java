/*
 * Shows the confirmation page after an order is paid, with the buyer, address, order number,
 * amount paid and an optional row of goods others also bought. onCreate binds the views, notifies
 * subscribers, reads the order id, shows a progress dialog and starts a single request. mListener
 * fills the views from the reply or shows an error, and dismisses the dialog in both cases. The
 * title bar button leaves this page for an order list.
 */
package com.ralsatix.mendian.ui.order;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.event.MemberProductListEvent;
import com.ralsatix.mendian.manager.PayManager;
import com.ralsatix.mendian.model.Goods;
import com.ralsatix.mendian.model.OrderItem;
import com.ralsatix.mendian.model.SuccessOrderInfo;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.web.BrowseActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.RecommendationView;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单支付成功页面
 */
public class OrderSuccessActivity extends BaseActivity {

    @Bind(R.id.order_success_rootview)
    View mMainView;

    @Bind(R.id.order_success_titlebar)
    TitleBar mTitlebar;

    @Bind(R.id.order_success_user_name)
    TextView mUserName;

    @Bind(R.id.order_success_user_address)
    TextView mUserAddress;

    @Bind(R.id.order_success_number)
    TextView mNumber;

    @Bind(R.id.order_success_pay_price)
    TextView mPayPrice;


    @Bind(R.id.recommendation_title)
    TextView mRecommendationTitle;

    @Bind(R.id.recommendation_gridview)
    GridView mRecommendationListview;

    @Bind(R.id.order_success_recommend)
    RecommendationView mRemommendationLayout;


    private Handler mHander = new Handler();
    /**
     * Taken from the "order_id" intent extra. It is null when the extra is absent and is passed
     * unchanged to PayManager.
     */
    private String orderId;
    private boolean mIsShare = false;

    private ProgressDialog mProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_success);
        ButterKnife.bind(this);
        // Posted on the default EventBus before any view is filled, so subscribers hear of it even
        // if the later request fails.
        EventBus.getDefault().post(new MemberProductListEvent(1));

        orderId = getIntent().getStringExtra("order_id");

        mTitlebar.setTitle("支付中心");
        mTitlebar.setFunctionButton("查看订单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An application-wide flag picks the web order page or the native OrderActivity,
                // and 10 is passed through unchanged. finish() then removes this page in either
                // case.
                if (YApplication.getInstance().isWebOrder) {
                    BrowseActivity.startActivity(OrderSuccessActivity.this, HttpConstants.WEB_ORDER, false);
                } else {
                    OrderActivity.startActivity(OrderSuccessActivity.this, 10);
                }
                finish();

            }
        });


        // 将顶层控件获取焦点
        View topRemindView = findViewById(R.id.order_success_remind);
        // A view must be focusable in touch mode to accept requestFocus, so this gives first focus
        // to the top reminder view rather than to views further down.
        topRemindView.setFocusable(true);
        topRemindView.setFocusableInTouchMode(true);
        topRemindView.requestFocus();

        mRecommendationTitle.setText("与此同时也购买了");
        // Kept hidden until onSuccess receives a non-empty list.
        mRemommendationLayout.setVisibility(View.GONE);

        // Shown before the request starts. Each listener callback dismisses it.
        mProgressDialog = DialogUtil.getCommonProgressDialog(this, "数据请求中...", true);
        mProgressDialog.show();

        // The reply arrives through mListener. That field's initializer runs when the activity is
        // constructed, before onCreate, so it is not null here.
        PayManager.getSuccessOrderInfo(orderId, mListener);
    }

    private RequestListener<SuccessOrderInfo> mListener = new RequestListener<SuccessOrderInfo>() {
        @Override
        public void onSuccess(SuccessOrderInfo result) {

            OrderItem orderItem = result.getOrder();

            List<Goods> likeBuyGoods = result.getBuyAlsoProduct();

            // A null or empty list leaves the recommendation view hidden.
            if (likeBuyGoods != null && likeBuyGoods.size() > 0) {
                mRemommendationLayout.setData(likeBuyGoods);
                mRemommendationLayout.setVisibility(View.VISIBLE);
            }
            mNumber.setText(result.getOrderNoStr());
            // The total is formatted through the two_decimal_places_rmb string resource, with
            // totalMoney as its argument.
            mPayPrice.setText(getResources().getString(R.string.two_decimal_places_rmb, orderItem.getTotalMoney()));
            mUserName.setText("收货人：" + orderItem.getBuyer());
            mUserAddress.setText("收货地址：" + orderItem.getAddress());
            mProgressDialog.dismiss();
        }

        @Override
        public void onFailed(int errorCode, String msg) {
            ToastUtils.show(msg);
            // Only msg is shown. errorCode is not used here.
            mProgressDialog.dismiss();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This pairs with the onPageEnd call in onPause and must use the same page name so the
        // page's time is recorded.
        MobclickAgent.onPageStart("订单成功页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page is ended before the session is paused, the reverse of the order used in
        // onResume.
        MobclickAgent.onPageEnd("订单成功页面");
        MobclickAgent.onPause(this);
    }
}
