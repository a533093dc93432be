/*
 * Payment screen for a store order, paid from a dedicated stock fund. It reads the total price and
 * order id from the launching intent, shows the price and, when the pay button is tapped, asks for
 * confirmation before calling `OrderManager.payStoreIssu`. On success it reads `orderNo` from the
 * JSON response and posts a `ClossStoreIssuEvent` and a `StoreOrderEvent` of type 1; the latter
 * makes `StoreOrderFragment` reload from page 1. It then opens `OrderDetailsActivity` for that
 * order number and finishes.
 */
package com.ralsatix.mendian.ui.member.storeorder;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.ClossStoreIssuEvent;
import com.ralsatix.mendian.event.StoreOrderEvent;
import com.ralsatix.mendian.manager.OrderManager;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.order.OrderDetailsActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import org.greenrobot.eventbus.EventBus;

public class StorePayActivity extends BaseActivity {
    @Bind(R.id.store_pay_title)
    TitleBar mStorePayTitle;
    @Bind(R.id.store_pay_price)
    TextView mStorePayPrice;
    @Bind(R.id.store_pay_pay)
    Button mStorePayPay;
    private double totalPrice;
    private ProgressDialog mProgressDialog;
    private String mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_pay);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // A missing extra leaves the price at 0 and the order id null; both are sent unchanged
            // to the payment request.
            totalPrice = getIntent().getDoubleExtra("totalPrice", 0);
            mOrderId = getIntent().getStringExtra("mOrderId");
        }
        // `initView` must run before `initListener` is used, because it creates `mProgressDialog`,
        // which the pay handler shows and dismisses.
        initView();
        initListener();
    }

    private void initListener() {
        mStorePayPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击支付
                DialogUtil.showAlertDialog2(StorePayActivity.this, "此订单将使用进货专属金支付!", "再想想", new DialogUtil.PositiveListener() {
                    @Override
                    public void OnPositiveClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }, "付款", new DialogUtil.NegativeListener() {
                    @Override
                    public void OnNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                        // Guards against calling `show` on a dialog that is already visible.
                        if (!mProgressDialog.isShowing()) {
                            mProgressDialog.show();
                        }
                        OrderManager.payStoreIssu(mOrderId, totalPrice, new RequestListener<String>() {
                            @Override
                            public void onSuccess(String response) {
                                // Assumes the response body is a JSON object carrying an `orderNo`
                                // field.
                                JSONObject object = (JSONObject) JSON.parse(response);
                                Long orderNo = object.getLong("orderNo");
                                mProgressDialog.dismiss();
                                // Both events are posted before `finish`, so subscribers such as
                                // the store order list refresh while this screen closes.
                                EventBus.getDefault().post(new ClossStoreIssuEvent(1));
                                EventBus.getDefault().post(new StoreOrderEvent(1));
                                OrderDetailsActivity.startActivity(StorePayActivity.this, String.valueOf(orderNo), false);
                                finish();
                            }

                            @Override
                            public void onFailed(int errorCode, String message) {
                                ToastUtils.show(message);
                                mProgressDialog.dismiss();
                            }
                        });
                    }
                });

            }
        });
    }

    private void initView() {
        mStorePayTitle.setTitle("支付订单");
        // The price text comes from a string resource with `totalPrice` as its format argument.
        mStorePayPrice.setText(getResources().getString(R.string.two_decimal_places_rmb, totalPrice));
        mProgressDialog = DialogUtil.getCommonProgressDialog(this, "加载中...", false);

    }
}
