/*
 * Shows one after-sale refund record fetched by its id and refreshes it on every resume. fetchData
 * asks OrderManager for the detail bean, keeps it in mOrderDetailBean for the click listeners, and
 * calls fillOrderData to reset and refill the header, summary, refund details, proof images and
 * action log. fillOrderStatusInfo chooses icons, texts and bottom buttons from the refund status
 * and attaches the revoke, apply-again, platform, return-shipping or logistics listeners. Deadline
 * statuses run a countdown through messages on mHandler that carry the remaining milliseconds; a
 * countdown that expires fetches again.
 */
package com.ralsatix.mendian.ui.order.aftersale;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.OrderManager;
import com.ralsatix.mendian.model.storeaftersale.StoreAfterSaleOrderDetailBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.storeorder.adapter.RefundDetailPhotoAdapter;
import com.ralsatix.mendian.ui.order.OrderDetailsActivity;
import com.ralsatix.mendian.utils.DateUtils;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.MyGridView;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后单详情
 */
public class StoreAfterSaleDetailActivity extends BaseActivity {
    // 倒计时消息类型
    public static final int COUNT_DOWN_CONFIRM_TYPE = 1;
    /**
     * The countdown type constants are used as Message.what, so handleMessage can tell ticks apart
     * and removeMessages can drop queued ticks of one type.
     */
    public static final int COUNT_DOWN_WAIT_BUYER_SEND_TYPE = 2;
    public static final int COUNT_DOWN_WAIT_REFUND_TYPE = 3;
    /**
     * Intent extra key under which startActivity stores the refund order id; onCreate and initView
     * read it back with the same key.
     */
    public static final String PARAMS_ORDER_ID = "params_order_id";

    @Bind(R.id.store_after_sale_detail_titlebar)
    TitleBar mTitlebar;//标题栏
    @Bind(R.id.order_details_goods_status_icon)
    ImageView mOrderStatusIcon;//订单状态图标
    @Bind(R.id.order_details_order_status)
    TextView mOrderStatusTv;//订单状态
    @Bind(R.id.order_details_order_status_desc)
    TextView mOrderStatusDescTv;//订单状态描述
    @Bind(R.id.order_details_order_count_down)
    TextView mOrderCountDownTv;//状态倒计时
    @Bind(R.id.order_details_order_count_down_desc)
    TextView mOrderCountDownDescTv;//状态倒计时后缀
    @Bind(R.id.order_details_status_container)
    RelativeLayout mStatusContainer;
    @Bind(R.id.order_details_order_status_express_check)
    TextView mExpressCheckBtn;//物流查询
    @Bind(R.id.order_details_platformin_stop_reciver_tv)
    TextView mPlatforminStopTv;//已终止平台介入
    @Bind(R.id.order_details_status_express_layout)
    View mOrderStatusExpressLayout;
    @Bind(R.id.order_details_status_express_recived_tv)
    TextView mOrderStatusExpressRecivedTv;
    @Bind(R.id.order_details_status_express_company_tv)
    TextView mOrderStatusExpressCompanyTv;
    @Bind(R.id.order_details_status_express_date_tv)
    TextView mOrderStatusExpressDateTv;
    @Bind(R.id.store_after_sale_detail_refuse_reason_title)
    TextView mRefuseReasonTitle;//拒绝内容/超时关闭标题，商家备注
    @Bind(R.id.store_after_sale_detail_refuse_reason_tv)
    TextView mRefuseReasonTv;//拒绝内容/超时关闭原因，商家备注内容
    @Bind(R.id.store_after_sale_detail_refuse_reason_layout)
    LinearLayout mRefuseReasonLayout;
    @Bind(R.id.store_after_sale_detail_describe_layout)
    LinearLayout mDescribeLayout;
    @Bind(R.id.store_after_sale_detail_platform_handle_layout)
    LinearLayout mPlatformHandleLayout;
    @Bind(R.id.store_after_sale_detail_platform_handle_tv)
    TextView mPlatformHandleTv;//平台处理意见
    @Bind(R.id.store_after_sale_detail_saler_address_info_layout)
    View mSalerAddressInfoLayout;
    @Bind(R.id.store_after_sale_detail_saler_address_name)
    TextView mSalerAddressName;//收货人
    @Bind(R.id.store_after_sale_detail_saler_address_phone)
    TextView mSalerAddressPhone;//收货电话
    @Bind(R.id.store_after_sale_detail_saler_address_details)
    TextView mSalerAddressDetails;//收货地址

    @Bind(R.id.store_after_sale_detail_orderno_layout)
    View mOrderNoLayout;//订单号布局
    @Bind(R.id.store_after_sale_detail_orderno_tv)
    TextView mOrderNoTv;//订单号
    @Bind(R.id.store_after_sale_item_bottom_tv)
    TextView mProductDescTv;//产品数
    @Bind(R.id.store_after_sale_detail_type_tv)
    TextView mOrderTypeTv;//售后服务类型
    @Bind(R.id.store_after_sale_detail_type_layout)
    LinearLayout mOrderTypeLayout;
    @Bind(R.id.store_after_sale_detail_price_tv)
    TextView mOrderRefundPriceTv;//退款总额
    @Bind(R.id.store_after_sale_detail_price_layout)
    LinearLayout mOrderRefundPriceLayout;
    @Bind(R.id.store_after_sale_detail_goodscount_tv)
    TextView mRefundGoodsCountTv;//退货数量
    @Bind(R.id.store_after_sale_detail_goodscount_layout)
    LinearLayout mRefundGoodsCountLayout;
    @Bind(R.id.store_after_sale_detail_reason_tv)
    TextView mReasonTv;//申请原因
    @Bind(R.id.store_after_sale_detail_reason_layout)
    LinearLayout mReasonLayout;
    @Bind(R.id.store_after_sale_detail_refund_remark_tv)
    TextView mRefundRemarkTv;//退款说明
    @Bind(R.id.store_after_sale_detail_number_tv)
    TextView mOrderNumberTv;//售后服务编号
    @Bind(R.id.store_after_sale_detail_number_layout)
    LinearLayout mOrderNumberLayout;
    @Bind(R.id.store_after_sale_detail_time_list_layout)
    LinearLayout mTimeListLayout;
    @Bind(R.id.store_after_sale_detail_refund_img)
    MyGridView mRefundImgGridView;
    @Bind(R.id.store_after_sale_detail_bottom_red_btn)
    TextView mBottomRedBtn;
    @Bind(R.id.store_after_sale_detail_bottom_white_btn)
    TextView mBottomWhiteBtn;
    @Bind(R.id.store_after_sale_detail_bottom_layout)
    LinearLayout mBottomLayout;

    /**
     * Created once in initView and reused by every fetchData call, so it must exist before the
     * first onResume.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Holds the bean from the latest successful, non-null fetch, and stays null until one arrives.
     * The apply-again, delivery and toAfterRefundActivity code reads order data from it.
     */
    private StoreAfterSaleOrderDetailBean mOrderDetailBean;
    /**
     * Refund order id taken from the launching intent. It is used for fetching, revoking, platform
     * intervention and logistics lookup.
     */
    private String mRefundOrderId;

    /**
     *
     * @param context
     * @param refundOrderId 售后单号
     */
    public static void startActivity(Context context, String refundOrderId) {
        // Builds the launch intent carrying only the refund order id.
        Intent intent = new Intent(context, StoreAfterSaleDetailActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context, such as an application context, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PARAMS_ORDER_ID, refundOrderId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_after_sale_detail);
        // Views must be bound before initView, which sets the title bar text right away.
        ButterKnife.bind(this);
        mRefundOrderId = getIntent().getStringExtra(PARAMS_ORDER_ID);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate means returning from the revoke, return-shipping,
        // apply or logistics screens always redraws the record with fresh server data.
        fetchData(mRefundOrderId);
    }

    @Override
    protected void onDestroy() {
        // Drops any queued countdown tick so no tick or expiry fetch runs after the activity is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        mTitlebar.setTitle("售后单详情");
        mRefundOrderId = getIntent().getStringExtra(PARAMS_ORDER_ID);
        // The progress dialog is created here, and fetchData uses it unconditionally, so initView
        // must run before the first fetch.
        mProgressDialog = DialogUtil.getCommonProgressDialog(this, "获取最新订单详情信息...", true);
    }

    /**
     * 获取售后单详情信息
     * @param refundId
     */
    private void fetchData(String refundId) {
        // A fetch can start while an earlier one is still in progress, for example after countdown
        // expiry or a revoke, so the dialog is shown only if it is not already visible.
        if (!mProgressDialog.isShowing())
            mProgressDialog.show();

        OrderManager.getStoreAfterSaleOrderDetail(refundId, new RequestListener<StoreAfterSaleOrderDetailBean>() {
            @Override
            public void onSuccess(StoreAfterSaleOrderDetailBean orderDetailBean) {
                // A null bean keeps the previous screen and the previous mOrderDetailBean, but the
                // dialog is still dismissed.
                if (orderDetailBean != null) {
                    mOrderDetailBean = orderDetailBean;
                    fillOrderData(orderDetailBean);
                }

                mProgressDialog.dismiss();
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure the screen keeps its last data; only the server message is shown.
                mProgressDialog.dismiss();
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 填充售后单信息
     * @param orderDetailBean
     */
    private void fillOrderData(StoreAfterSaleOrderDetailBean orderDetailBean) {
        // fillOrderStatusInfo runs first because it cancels the old countdown and resets
        // visibility. The other fill steps only set text and content and do not depend on the
        // status.
        fillOrderStatusInfo(orderDetailBean);
        fillOrderProductInfo(orderDetailBean);
        fillOrderItemInfo(orderDetailBean);
        fillRefundImageProof(orderDetailBean.getRefundProofImages());
        fillRefundActionTime(orderDetailBean.getActionLogList());
    }

    /**
     * 填充售后单状态信息
     * @param orderDetailBean
     */
    private void fillOrderStatusInfo(StoreAfterSaleOrderDetailBean orderDetailBean) {
        mOrderStatusTv.setText(orderDetailBean.getRefundStatusName());

        // Cancels ticks from the previous fetch. Without this, a refetch would start a second
        // countdown chain alongside the first, and both would update the same text view.
        mHandler.removeCallbacksAndMessages(null);
        // Every optional view is hidden first, so each status case below only has to turn on what
        // it needs. Views shown for an earlier status do not linger after a refetch.
        mOrderStatusDescTv.setVisibility(View.GONE);
        mRefuseReasonLayout.setVisibility(View.GONE);
        mOrderCountDownTv.setVisibility(View.GONE);
        mOrderCountDownDescTv.setVisibility(View.GONE);
        mExpressCheckBtn.setVisibility(View.GONE);
        mPlatforminStopTv.setVisibility(View.GONE);
        mOrderStatusExpressCompanyTv.setVisibility(View.GONE);
        mOrderStatusExpressDateTv.setVisibility(View.GONE);
        mOrderStatusExpressRecivedTv.setVisibility(View.GONE);
        mOrderStatusExpressLayout.setVisibility(View.GONE);
        mPlatformHandleLayout.setVisibility(View.GONE);
        mDescribeLayout.setVisibility(View.GONE);
        mSalerAddressInfoLayout.setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.GONE);
        mBottomRedBtn.setVisibility(View.GONE);
        mBottomWhiteBtn.setVisibility(View.GONE);

        // Status codes 1 to 9 choose the layout, and 7 and 9 share the revoked layout. Any other
        // value, including 0, matches default and leaves the status text set with everything
        // optional hidden.
        switch (orderDetailBean.getRefundStatus()) {
            case 1:
                // 待确认
                mOrderStatusIcon.setImageResource(R.drawable.icon_after_sale_wait_seller_confirm);
                // A delay of 0 marks this first message as not ticked, so a deadline that is
                // already negative is not refetched right away. This prevents the screen from
                // fetching repeatedly.
                startCountDown(COUNT_DOWN_CONFIRM_TYPE, orderDetailBean.getSurplusAffirmTime(), 0);

                // 显示倒计时
                mOrderCountDownTv.setVisibility(View.VISIBLE);
                mOrderCountDownDescTv.setText("后自动确认");
                mOrderCountDownDescTv.setVisibility(View.VISIBLE);
                mBottomRedBtn.setText("撤销售后");
                mBottomRedBtn.setOnClickListener(mRevokeListener);
                mBottomRedBtn.setVisibility(View.VISIBLE);
                mBottomLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                // 待买家退货
                mOrderStatusIcon.setImageResource(R.drawable.icon_after_sale_wait_buyer_send);
                mOrderCountDownTv.setVisibility(View.VISIBLE);
                mOrderStatusDescTv.setText("请及时发货");
                mOrderStatusDescTv.setVisibility(View.VISIBLE);
                mOrderCountDownDescTv.setText("后超时失效");
                mOrderCountDownDescTv.setVisibility(View.VISIBLE);

                startCountDown(COUNT_DOWN_WAIT_BUYER_SEND_TYPE, orderDetailBean.getSurplusDeliverTIme(), 0);

                mRefuseReasonTitle.setText("卖家备注");
                if (StringUtils.isNotBlank(orderDetailBean.getStoreAgreeRemark())) {
                    mRefuseReasonTv.setText(orderDetailBean.getStoreAgreeRemark());
                    mRefuseReasonLayout.setVisibility(View.VISIBLE);
                }

                mDescribeLayout.setVisibility(View.VISIBLE);

                mBottomRedBtn.setText("立即退货");
                mBottomRedBtn.setVisibility(View.VISIBLE);
                mBottomRedBtn.setOnClickListener(mDeliveryListener);
                mBottomWhiteBtn.setText("撤销售后");
                mBottomWhiteBtn.setVisibility(View.VISIBLE);
                mBottomWhiteBtn.setOnClickListener(mRevokeListener);
                mBottomLayout.setVisibility(View.VISIBLE);

                // The receiver block is hidden only when name, address and phone are all blank. If
                // any one is present the block is shown, and the phone line is filled only when it
                // is not blank.
                if (StringUtils.isBlank(orderDetailBean.getReceiver())
                        && StringUtils.isBlank(orderDetailBean.getReceiveAddress())
                        && StringUtils.isBlank(orderDetailBean.getReceiverPhone())) {
                    mSalerAddressInfoLayout.setVisibility(View.GONE);
                } else {
                    mSalerAddressInfoLayout.setVisibility(View.VISIBLE);
                    mSalerAddressName.setText("收货人 : " + orderDetailBean.getReceiver());
                    mSalerAddressDetails.setText("收货地址 : " + orderDetailBean.getReceiveAddress());
                    if (StringUtils.isNotBlank(orderDetailBean.getReceiverPhone()))
                        mSalerAddressPhone.setText(orderDetailBean.getReceiverPhone());
                }

                break;
            case 3:
                // 待卖家收货
                mOrderStatusIcon.setImageResource(R.drawable.icon_after_sale_wait_deliver);
                // Only refund type 2 shows the customer's courier and tracking number, as "company
                // : number", with the logistics button.
                if (orderDetailBean.getRefundType() == 2) {
                    mOrderStatusExpressCompanyTv.setText(orderDetailBean.getCustomerExpressCompanyName() + " : " + orderDetailBean.getCustomerExpressNo());
                    mOrderStatusExpressCompanyTv.setVisibility(View.VISIBLE);
                    mOrderStatusExpressLayout.setVisibility(View.VISIBLE);
                    mExpressCheckBtn.setVisibility(View.VISIBLE);
                    mExpressCheckBtn.setOnClickListener(mExpressCheckListener);
                }
                mOrderCountDownDescTv.setText("后自动确认收货");
                mOrderCountDownDescTv.setVisibility(View.VISIBLE);

                // The countdown view itself is not made visible here; showCountDownStr makes it
                // visible on the first tick.
                startCountDown(COUNT_DOWN_CONFIRM_TYPE, orderDetailBean.getSurplusSupplierAutoTakeTime(), 0);

                // States 1 and 2 hide the countdown suffix and show the stopped-intervention text,
                // while the countdown itself keeps running and updating its text.
                if (orderDetailBean.getPlatformInterveneState() == 1
                        || orderDetailBean.getPlatformInterveneState() == 2) {
                    mOrderCountDownDescTv.setVisibility(View.GONE);
                    mPlatforminStopTv.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                // 退款成功
                mOrderStatusIcon.setImageResource(R.drawable.icon_after_sale_refund_success);
                if (orderDetailBean.getRefundType() == 2) {
                    mOrderStatusExpressCompanyTv.setText(orderDetailBean.getCustomerExpressCompanyName() + " : " + orderDetailBean.getCustomerExpressNo());
                    mOrderStatusExpressCompanyTv.setVisibility(View.VISIBLE);
                    mOrderStatusExpressLayout.setVisibility(View.VISIBLE);
                    mExpressCheckBtn.setVisibility(View.VISIBLE);
                    mExpressCheckBtn.setOnClickListener(mExpressCheckListener);
                }
                break;
            case 5:
                // 拒绝
                mOrderStatusIcon.setImageResource(R.drawable.icon_after_sale_refuse);

                mRefuseReasonTitle.setText("拒绝理由 : ");
                if (StringUtils.isNotBlank(orderDetailBean.getStoreRefuseReason())) {
                    mRefuseReasonTv.setText(orderDetailBean.getStoreRefuseReason());
                    mRefuseReasonLayout.setVisibility(View.VISIBLE);
                }

                mDescribeLayout.setVisibility(View.VISIBLE);

                mBottomRedBtn.setText("重新申请售后");
                mBottomRedBtn.setVisibility(View.VISIBLE);
                mBottomRedBtn.setOnClickListener(mApplyAgainListener);

                // The bottom layout is shown in the states 0 and 3 or 4 branches, hidden in the 1
                // or 2 branch, and left hidden for any other state, even though the red button was
                // set visible above.
                if (orderDetailBean.getPlatformInterveneState() == 0) {
                    mBottomWhiteBtn.setText("申请平台介入");
                    // Re-enabling is needed because mApplyPlatformListener leaves the button
                    // disabled after a successful request. If the server still reports state 0 on
                    // the next fetch, this makes the button usable again.
                    mBottomWhiteBtn.setEnabled(true);
                    mBottomWhiteBtn.setOnClickListener(mApplyPlatformListener);
                    mBottomWhiteBtn.setVisibility(View.VISIBLE);
                    mBottomLayout.setVisibility(View.VISIBLE);
                } else if (orderDetailBean.getPlatformInterveneState() == 1
                        || orderDetailBean.getPlatformInterveneState() == 2) {
                    mOrderStatusIcon.setImageResource(R.drawable.icon_after_sale_platform);
                    mDescribeLayout.setVisibility(View.GONE);
                    mBottomWhiteBtn.setText("平台介入中");
                    mOrderStatusDescTv.setText("平台介入中");
                    mOrderStatusDescTv.setVisibility(View.VISIBLE);
                    mBottomWhiteBtn.setEnabled(false);
                    // Hiding the whole bottom layout also hides the apply-again button made
                    // visible above, so no action is offered while the platform is handling the
                    // case.
                    mBottomLayout.setVisibility(View.GONE);
                } else if (orderDetailBean.getPlatformInterveneState() == 3
                        || orderDetailBean.getPlatformInterveneState() == 4) {
                    mOrderStatusIcon.setImageResource(R.drawable.icon_after_sale_platform);
                    mOrderStatusDescTv.setText("平台介入结束");
                    mOrderStatusDescTv.setVisibility(View.VISIBLE);

                    if (StringUtils.isNotBlank(orderDetailBean.getHandlingSuggestion())) {
                        mPlatformHandleTv.setText(orderDetailBean.getHandlingSuggestion());
                        mPlatformHandleLayout.setVisibility(View.VISIBLE);
                    }

                    mDescribeLayout.setVisibility(View.VISIBLE);
                    mBottomWhiteBtn.setVisibility(View.GONE);
                    mBottomLayout.setVisibility(View.VISIBLE);
                }

                break;
            case 6:
                // 超时关闭
                mOrderStatusIcon.setImageResource(R.drawable.icon_after_sale_overtime);

                mRefuseReasonTitle.setText("关闭原因 : ");
                if (StringUtils.isNotBlank(orderDetailBean.getOvertimeNoDeliverCloseReason())) {
                    mRefuseReasonTv.setText(orderDetailBean.getOvertimeNoDeliverCloseReason());
                    mRefuseReasonLayout.setVisibility(View.VISIBLE);
                }

                mDescribeLayout.setVisibility(View.VISIBLE);
                mBottomRedBtn.setText("重新申请售后");
                mBottomRedBtn.setVisibility(View.VISIBLE);
                mBottomRedBtn.setOnClickListener(mApplyAgainListener);
                mBottomLayout.setVisibility(View.VISIBLE);
                break;
            case 8:
                // 平台关闭
                mOrderStatusIcon.setImageResource(R.drawable.icon_after_sale_platform);
                mRefuseReasonTitle.setText("关闭原因 : ");
                if (StringUtils.isNotBlank(orderDetailBean.getPlatformCloseReason())) {
                    mRefuseReasonTv.setText(orderDetailBean.getPlatformCloseReason());
                    mRefuseReasonLayout.setVisibility(View.VISIBLE);
                }

                if (StringUtils.isNotBlank(orderDetailBean.getHandlingSuggestion())) {
                    mPlatformHandleTv.setText(orderDetailBean.getHandlingSuggestion());
                    mPlatformHandleLayout.setVisibility(View.VISIBLE);
                }
                mDescribeLayout.setVisibility(View.VISIBLE);

                mBottomRedBtn.setText("重新申请售后");
                mBottomRedBtn.setOnClickListener(mApplyAgainListener);
                mBottomRedBtn.setVisibility(View.VISIBLE);
                mBottomLayout.setVisibility(View.VISIBLE);
                break;
            case 7:
            case 9:
                // 撤销
                mOrderStatusIcon.setImageResource(R.drawable.icon_after_sale_cancel);
                mBottomRedBtn.setText("重新申请售后");
                mBottomRedBtn.setOnClickListener(mApplyAgainListener);
                mBottomRedBtn.setVisibility(View.VISIBLE);
                mBottomLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     *
     * @param countDownType 需要倒计时的类型
     * @param countDownTime 需要倒计时的时间
     * @param delayTime 延迟时间
     */
    private void startCountDown(int countDownType, long countDownTime, long delayTime) {
        // The remaining time travels in the Bundle under "count_down_time". A fetch starts it with
        // delay 0; each tick queues the next 1000 ms later, and only a tick that runs out reloads.
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putLong("count_down_time", countDownTime);
        // Only the calls from handleMessage pass a positive delay, so the flag is true for every
        // tick after the first. For example, with 2500 ms left the ticks show 2500, 1500 and 500,
        // and the next message carries -500 with the flag true, which triggers a fetch.
        bundle.putBoolean("count_down_ticked", delayTime > 0);
        message.setData(bundle);
        message.what = countDownType;
        mHandler.sendMessageDelayed(message, delayTime);
    }

    /**
     * The no-argument Handler attaches to the looper of the creating thread. Because the activity
     * creates it, ticks run on the UI thread and may touch views directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            long countDownTime = msg.getData().getLong("count_down_time");

            // The check uses strictly less than zero, so a remaining time of exactly 0 is still
            // displayed and one more tick is queued.
            if (countDownTime < 0) {
                // 时间到，重新拉取数据
                mHandler.removeMessages(msg.what);
                if (msg.getData().getBoolean("count_down_ticked"))
                    fetchData(mRefundOrderId);
                return;
            }

            // A message whose what is not one of the three countdown types is ignored and
            // schedules nothing.
            switch (msg.what) {
                case COUNT_DOWN_CONFIRM_TYPE:
                case COUNT_DOWN_WAIT_BUYER_SEND_TYPE:
                case COUNT_DOWN_WAIT_REFUND_TYPE:
                    showCountDownStr(countDownTime);
                    // Each tick displays its value, then queues the next one 1000 ms later with
                    // 1000 ms less, which keeps a single chain of messages per countdown.
                    startCountDown(msg.what, countDownTime - 1000, 1000);
                    break;
            }
        }
    };

    private View.OnClickListener mRevokeListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // 撤销售后单
            view.setEnabled(false);
            OrderManager.cancelRefundOrder(mRefundOrderId, new RequestListener<String>() {
                @Override
                public void onSuccess(String data) {
                    // Both outcomes refetch, so the screen reflects the server's status whether or
                    // not the revoke succeeded, and the button is re-enabled either way.
                    fetchData(mRefundOrderId);
                    view.setEnabled(true);
                }

                @Override
                public void onFailed(int code, String msg) {
                    fetchData(mRefundOrderId);
                    ToastUtils.show(msg);
                    view.setEnabled(true);
                }
            });
        }
    };

    private View.OnClickListener mApplyAgainListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // Clicks before any successful fetch do nothing, because the order number comes from
            // the bean.
            if (mOrderDetailBean != null) {
                // 重新申请售后
                view.setEnabled(false);
                // The server first checks that a new after-sale request is allowed for this order;
                // its refusal message is shown in a dialog.
                OrderManager.checkApplyStoreAfterSale(mOrderDetailBean.getOrderNo(), new RequestListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                        view.setEnabled(true);
                        // Order status 10 goes to the refund-only screen with that status. Any
                        // other status goes through toAfterRefundActivity, which passes the order
                        // number for both its arguments.
                        if(mOrderDetailBean.getOrderStatus() == 10){
                            StoreAfterRefundActivity.startActivity(StoreAfterSaleDetailActivity.this,
                                    mOrderDetailBean.getOrderNo(), StoreAfterRefundActivity.FROM_ONLY_REFUNDS, mOrderDetailBean.getOrderStatus());
                        }else {
                            toAfterRefundActivity(mOrderDetailBean.getOrderNo(), mOrderDetailBean.getOrderNo());
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        view.setEnabled(true);
                        DialogUtil.showMemberSingleBtnDialog(StoreAfterSaleDetailActivity.this,
                                "温馨提示", msg, "", "确定", new DialogUtil.PositiveListener() {
                                    @Override
                                    public void OnPositiveClick(Dialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                });
            }
        }
    };

    private View.OnClickListener mApplyPlatformListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // 申请平台介入
            view.setEnabled(false);
            // On success the button stays disabled. The refetch happens only when the confirmation
            // dialog is dismissed, and that redraw decides the new button state.
            OrderManager.applyPlatformIntervene(mRefundOrderId, new RequestListener() {
                @Override
                public void onSuccess(Object data) {
                    AlertDialog alertDialog = DialogUtil.showMemberSingleBtnDialog(StoreAfterSaleDetailActivity.this,
                            "申请平台介入", getString(R.string.apply_platform_tips)
                                    + PreferencesUtils.getString("kefu_phone", "400-555-0100"),
                            "", "确定", new DialogUtil.PositiveListener() {
                                @Override
                                public void OnPositiveClick(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            fetchData(mRefundOrderId);
                        }
                    });
                }

                @Override
                public void onFailed(int code, String msg) {
                    view.setEnabled(true);
                    DialogUtil.showMemberSingleBtnDialog(StoreAfterSaleDetailActivity.this,
                            "温馨提示", msg, "", "确定", new DialogUtil.PositiveListener() {
                                @Override
                                public void OnPositiveClick(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                }
            });
        }
    };

    private View.OnClickListener mDeliveryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // No null check is needed because this listener is attached only in status 2 of
            // fillOrderStatusInfo. That method runs only after mOrderDetailBean has been set.
            ReturnAndDeliverActivity.startActivity(StoreAfterSaleDetailActivity.this,
                    mOrderDetailBean.getOrderNo(), mOrderDetailBean.getRefundOrderId());
        }
    };

    private View.OnClickListener mExpressCheckListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Logistics are looked up by the refund order id from the intent, not by the tracking
            // number shown in the header.
            LogisticsDetailActivity.startActivity(StoreAfterSaleDetailActivity.this, mRefundOrderId, LogisticsDetailActivity.FROM_STORE_AFTER_SALE);
        }
    };

    /**
     * 跳转到申请售后界面
     * @param orderNo
     * @param orderId
     */
    private void toAfterRefundActivity(String orderNo, String orderId) {
        // The order status passed along is read from the current bean, so this runs only after a
        // successful fetch.
        StoreAfterSaleActivity.startActivity(StoreAfterSaleDetailActivity.this, orderNo, orderId,
                mOrderDetailBean.getOrderStatus());
    }

    /**
     * 设置倒计时显示
     * @param timeMillis
     */
    private void showCountDownStr(long timeMillis) {
        // Setting visibility on every tick is what makes the countdown appear for status 3, where
        // fillOrderStatusInfo never shows it explicitly.
        mOrderCountDownTv.setVisibility(View.VISIBLE);
        mOrderCountDownTv.setText(DateUtils.formatDHMSTime(timeMillis));
    }

    /**
     * 填充订单商品信息
     * @param orderDetailBean
     */
    private void fillOrderProductInfo(final StoreAfterSaleOrderDetailBean orderDetailBean) {
        mOrderNoTv.setText(orderDetailBean.getOrderNo());

        // For example, 3 items give "共3件商品，实付￥" followed by the practical pay formatted through
        // the two-decimal string resource.
        String productDesc = "共" + orderDetailBean.getTotalBuyCount() + "件商品，"
                + "实付￥" + getString(R.string.two_decimal_places_postage_rmb,
                                    orderDetailBean.getPracticalTotalPay());
        // Freight text is appended only when the express money is nonzero, so orders with free
        // shipping show just the item count and paid amount.
        if (orderDetailBean.getTotalExpressMoney() != 0) {
            productDesc += " (含运费￥"
                    + getString(R.string.two_decimal_places_postage_rmb,
                                        orderDetailBean.getTotalExpressMoney())
                    + ") ";
        }

        mProductDescTv.setText(productDesc);

        // The listener is replaced on every fetch and captures that fetch's bean, so it opens the
        // current order number.
        mOrderNoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderDetailsActivity.startActivity(StoreAfterSaleDetailActivity.this,
                        orderDetailBean.getOrderNo(), true);
            }
        });
    }

    /**
     * 填充售后退货信息
     * @param orderDetailBean
     */
    private void fillOrderItemInfo(StoreAfterSaleOrderDetailBean orderDetailBean) {
        // Only refund type 1 is labelled refund-only; every other value, including 2, is labelled
        // return-and-refund.
        mOrderTypeTv.setText(orderDetailBean.getRefundType() == 1 ? "仅退款" : "退货退款");

        mRefundGoodsCountTv.setText(orderDetailBean.getReturnCount() + "件");
        // The return count row is always made visible, whatever the refund type.
        mRefundGoodsCountLayout.setVisibility(View.VISIBLE);

        mOrderRefundPriceTv.setText("￥ " + getString(R.string.two_decimal_places_postage_rmb, orderDetailBean.getRefundCost()));

        mReasonTv.setText(orderDetailBean.getRefundReason());
        mRefundRemarkTv.setText(orderDetailBean.getRefundRemark());

        fillRefundImageProof(orderDetailBean.getRefundProofImages());

        mOrderNumberTv.setText(orderDetailBean.getRefundOrderNo());
    }

    /**
     * 填充售后凭证图片
     * @param refundProofImages
     */
    private void fillRefundImageProof(String refundProofImages) {
        if (StringUtils.isNotBlank(refundProofImages)) {
            // Splitting on commas keeps empty middle entries but drops trailing empty ones. For
            // example, "a,,b" gives three entries with one empty, and "a,b," gives two.
            String[] imageStrArray = refundProofImages.split(",");
            List<String> imageList = new ArrayList<>();
            for (String image : imageStrArray) {
                imageList.add(image);
            }
            RefundDetailPhotoAdapter photoAdapter = new RefundDetailPhotoAdapter(this, (ArrayList) imageList,
                    (int) (ScreenUtils.getScreenWidth() * 1.0f * 33 / 100), false);
            // A blank value leaves any adapter from an earlier fetch in place, since the grid is
            // only changed when images are present.
            mRefundImgGridView.setAdapter(photoAdapter);
        }
    }

    /**
     * 填充时间列表
     * @param actionLogList
     */
    private void fillRefundActionTime(List<StoreAfterSaleOrderDetailBean.ActionLog> actionLogList) {
        // Clearing first keeps a refetch from appending a second copy of the timeline.
        mTimeListLayout.removeAllViews();

        for (StoreAfterSaleOrderDetailBean.ActionLog actionLog : actionLogList) {
            // Inflating with a null parent discards the root's layout parameters, which is why
            // explicit full-width, wrap-height parameters are set before the row is added.
            View itemView = View.inflate(this, R.layout.after_sale_order_time_item, null);

            TextView mItemTimeTv = (TextView) itemView.findViewById(R.id.after_sale_order_time_tv);
            TextView mItemRemarkTv = (TextView) itemView.findViewById(R.id.after_sale_order_remark_tv);

            mItemTimeTv.setText(actionLog.getActionTime());
            mItemRemarkTv.setText(actionLog.getActionName());

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            itemView.setLayoutParams(layoutParams);
            // Rows are added in list order, so the timeline shows the log entries in the order the
            // server returned them.
            mTimeListLayout.addView(itemView);
        }
    }
}
