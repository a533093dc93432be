/*
 * Shows the details of one payment record, identified by an int id passed in the ORDER_NUM extra.
 * onCreate reads the id, binds the views, then calls initView before initData, because initData
 * uses the loading dialog that initView creates. initData requests the record from
 * RechargeManager. Types 4 and 5 reveal the order-info section and fill it with setPayOrderData,
 * while every other type fills the header through setPayTitle and hides that section. The dialog
 * is dismissed on both success and failure.
 */
package com.ralsatix.mendian.ui.member.myself.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.RechargeManager;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.myself.model.PaymentDetail;
import com.ralsatix.mendian.utils.DateUtils;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

public class PaymentDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which callers pass the payment record id as an int.
     */
    public final static String ORDER_NUM = "order_num";

    private ProgressDialog mLoadingDialog;
    @Bind(R.id.payment_detail_title)
    TitleBar paymentDetailTitle;
    @Bind(R.id.pay_order_orderNum)
    TextView payOrderOrderNum;
    @Bind(R.id.pay_order_type)
    TextView payOrderType;
    @Bind(R.id.pay_order_income)
    TextView payOrderIncome;
    @Bind(R.id.pay_order_time)
    TextView payOrderTime;
    @Bind(R.id.pay_order_balan)
    TextView payOrderBalan;
    @Bind(R.id.pay_order_info_num)
    TextView payOrderInfoNum;
    @Bind(R.id.pay_order_list)
    LinearLayout payOrderList;
    @Bind(R.id.pay_order_info_paynum)
    TextView payOrderInfoPaynum;
    @Bind(R.id.order_info_linear)
    LinearLayout orderInfoLinear;
    /**
     * 0 when the extra is absent, and 0 means no request is made.
     */
    private int paymentOrderID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail);
        paymentOrderID = getIntent().getIntExtra(ORDER_NUM, 0);
        LogUtils.d("paymentOrderID", paymentOrderID + "");
        // Must run before initView, which sets the title on the bound paymentDetailTitle.
        ButterKnife.bind(this);

        initView();

        initData();
    }

    private void initData() {
        // The dialog is shown only when there is an id to load and it is not already showing, so
        // an id of 0 leaves the screen with its layout content and no dialog.
        if (paymentOrderID != 0 && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        if (paymentOrderID != 0) {
            RechargeManager.getPaymentDetail(paymentOrderID, new RequestListener<PaymentDetail>() {
                @Override
                public void onSuccess(PaymentDetail paymentDetail) {
                    // A null detail fills nothing, but the dialog is still dismissed below.
                    if (paymentDetail != null) {
                        // setPayOrderData takes no argument, so for types 4 and 5 the header text
                        // views keep whatever the layout gives them.
                        if (paymentDetail.getType() == 4 || paymentDetail.getType() == 5) {
                            orderInfoLinear.setVisibility(View.VISIBLE);
                            setPayOrderData();
                        } else {
                            setPayTitle(paymentDetail);
                            orderInfoLinear.setVisibility(View.GONE);
                        }
                    }
                    mLoadingDialog.dismiss();
                }

                @Override
                public void onFailed(int code, String msg) {
                    ToastUtils.show(msg);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * 获取大标题信息
     */
    private void setPayTitle(PaymentDetail paymentDetail) {
        payOrderOrderNum.setText(paymentDetail.getOrderNo());
        payOrderType.setText(paymentDetail.getRemarks());
        // Appending "" turns the numeric amount into text before it is passed to setText.
        payOrderIncome.setText(paymentDetail.getOperMoney() + "");
        payOrderBalan.setText(paymentDetail.getRemainderMoney() + "");
        payOrderTime.setText(DateUtils.DateFormatYMDHMS(paymentDetail.getCreateTime()));

    }

    /**
     * 获取商品详情信息
     */
    private void setPayOrderData() {
        // Clearing first keeps a repeated call from stacking rows onto earlier ones.
        payOrderList.removeAllViews();
        // Full-width, 5-pixel-high layout used for the separator line after each row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5);
        // Adds exactly two item rows, each followed by a white 5-pixel separator.
        for (int i = 0; i < 2; i++) {
            View view = View.inflate(this, R.layout.payment_order_item, null);
            view.findViewById(R.id.pay_order_image);
            view.findViewById(R.id.pay_order_name);
            view.findViewById(R.id.pay_order_num);
            View line = new View(this);
            line.setBackgroundColor(getResources().getColor(R.color.white));
            payOrderList.addView(view);
            payOrderList.addView(line, params);
        }
    }

    private void initView() {
        paymentDetailTitle.setTitle("收支详情");
        // Creates the dialog that initData shows and every request callback dismisses.
        mLoadingDialog = DialogUtil.getCommonProgressDialog(this, "获取详情中...", true);
    }


}
