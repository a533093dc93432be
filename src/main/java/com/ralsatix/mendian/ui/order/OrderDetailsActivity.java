/*
 * Shows the details of a single purchase order and lets the user act on it. onCreate reads the
 * order number, parent id and after-sale flag from the intent, binds the views and registers for
 * events. Every onResume queries the order again through OrderManager, and fillCommonOrderData
 * redraws status, address, prices, dates, bottom buttons, status icon, after-sale button and
 * refund log. The order status codes 0, 10, 50, 70, 90 and 100 decide which texts, buttons and
 * countdowns appear. One CountDownTimer field is shared by the status 0 payment-expiry and status
 * 50 auto-confirm countdowns, and mOrder, set by the last successful load, is read by the button
 * listeners.
 */
package com.ralsatix.mendian.ui.order;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qiyukf.unicorn.api.ConsultSource;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.contants.QiYuKeFuContants;
import com.ralsatix.mendian.event.OrderEvent;
import com.ralsatix.mendian.event.OrderPaySuccessEvent;
import com.ralsatix.mendian.manager.OrderManager;
import com.ralsatix.mendian.model.OrderDetail;
import com.ralsatix.mendian.model.OrderDetailsInfo;
import com.ralsatix.mendian.model.OrderItem;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.messagecenter.MyConsultUtils;
import com.ralsatix.mendian.ui.order.adapter.CommonOrderAdapter;
import com.ralsatix.mendian.ui.order.aftersale.StoreAfterRefundActivity;
import com.ralsatix.mendian.ui.order.aftersale.StoreAfterSaleActivity;
import com.ralsatix.mendian.ui.order.aftersale.StoreAfterSaleDetailActivity;
import com.ralsatix.mendian.utils.ArithUtil;
import com.ralsatix.mendian.utils.DateUtils;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.OrderUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.SuccessPopupWindow;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is itself the click listener only for the copy and customer-service views, which
 * are dispatched by id in onClick. The other buttons get the listener fields declared further
 * down.
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    public static final String FROM_TYPE = "from_type";
    public static final String ORDER_NO_STR = "order_no";
    /**
     * Extra key for the parent id. startActivity below never sets it, so mParentId then keeps its
     * default of 0; a value of -1 is what marks a split original order in initOrderStatusInfo and
     * initButton.
     */
    public static final String ORDER_SPLIT_STR = "parent_id";

    @Bind(R.id.order_details_layout)
    View mMainView;
    @Bind(R.id.order_details_titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.order_details_scrollview)
    ScrollView mScrollView;
    @Bind(R.id.order_details_status_container)
    View mOrderStatusContainer;
    @Bind(R.id.order_details_goods_status_icon)
    ImageView mGoodsStatusIcon;
    @Bind(R.id.order_details_order_status)
    TextView mOrderStatus;
    @Bind(R.id.order_details_order_status_desc)
    TextView mOrderStatusDesc;
    @Bind(R.id.order_details_order_status_date)
    TextView mOrderStatusDate;
    @Bind(R.id.order_details_order_count_down)
    TextView mOrderCountDown;
    @Bind(R.id.order_details_status_arrow)
    View mOrderStatusArrow;
    @Bind(R.id.order_details_order_receiver_count_down)
    TextView mOrderReceiverCountDown;
    @Bind(R.id.order_details_address_name)
    TextView mOrderAddressName;
    @Bind(R.id.order_details_address_phone)
    TextView mOrderAddressPhone;
    @Bind(R.id.order_details_address_details)
    TextView mOrderAddressDetails;
    @Bind(R.id.order_details_parent_order_container)
    View mParentOrderContainer;
    @Bind(R.id.order_details_parent_order_id)
    TextView mParentOrderId;
    @Bind(R.id.order_details_parent_order_desc)
    TextView mParentOrderDesc;
    @Bind(R.id.order_details_item_order_id)
    TextView mOrderItemId;
    @Bind(R.id.order_details_goods_listview)
    ListView mGoodsListView;
    @Bind(R.id.order_details_goods_total_price)
    TextView mGoodsTotalPrice;
    @Bind(R.id.order_details_express_price)
    TextView mExpressPirce;
    @Bind(R.id.order_details_total_commission)
    TextView totalCommission;
    @Bind(R.id.order_details_real_price)
    TextView mRealPrice;
    @Bind(R.id.order_details_total_preferential_ll)
    LinearLayout mPreferentialLayout;
    @Bind(R.id.order_details_total_preferential)
    TextView mPreferential;
    @Bind(R.id.order_details_kefu)
    TextView mOrderKeFu;
    @Bind(R.id.order_details_copy)
    TextView mOrderIdCopy;
    @Bind(R.id.order_details_order_id)
    TextView mOrderId;
    @Bind(R.id.order_details_trade_id)
    TextView mTradeId;
    @Bind(R.id.order_details_create_date)
    TextView mOrderCreateDate;
    @Bind(R.id.order_details_pay_date)
    TextView mOrderPayDate;
    @Bind(R.id.order_details_send_date)
    TextView mOrderSendDate;
    @Bind(R.id.order_details_deal_date)
    TextView mOrderDealDate;
    @Bind(R.id.order_details_return_money)
    TextView mOrderDealReturnMoney;
    //订单失败原因
    @Bind(R.id.order_details_return_money_reson)
    TextView mOrderReturnReason;
    @Bind(R.id.order_details_bottom_button_container)
    View mOrderBottomButtonContainer;
    @Bind(R.id.order_details_button_left_grey)
    TextView mGreyLeftButton;
    @Bind(R.id.order_details_button_grey)
    TextView mGreyButton;
    @Bind(R.id.order_details_button_red)
    TextView mRedButton;
    //========售后相关
    @Bind(R.id.order_detail_afterinfo)
    LinearLayout saleAfterDetailOpelinear;
    @Bind(R.id.order_detail_aftercon) LinearLayout mOperationContainer;  /// 售后相关

    /**
     * Details from the last successful load. receiverGoods reads its auto-confirm time; the field
     * is null until the first load completes.
     */
    private OrderDetailsInfo mOrderDetailsInfo;
    /**
     * A single timer serves both countdown kinds. startCountDown only creates one while this field
     * is null, so whoever cancels it and wants a fresh countdown also has to set it to null.
     */
    private CountDownTimer mCountDownTimer;
    private ProgressDialog mProgressDialog;
    private String mOrderNo;
    /**
     * 0 when the extra is absent; -1 switches the status area to the split message and hides the
     * bottom buttons.
     */
    private int mParentId;
    /**
     * Set on every successful load. The pay, receive, copy and after-sale handlers dereference it,
     * and they are only attached after that load has run.
     */
    private OrderItem mOrder;
    /**
     * When true, afterSaleButton is skipped, so the left grey button keeps whatever state the
     * layout or an earlier load gave it.
     */
    private boolean fromAfterSale;

    /**
     * Read by afterSaleButton. When this text is non-blank, tapping the left button shows it in a
     * dialog instead of opening an after-sale page.
     */
    private String refundOrderText;

    /**
     * Puts only the order number and the after-sale flag into the intent; callers needing the
     * split behaviour must build their own intent with ORDER_SPLIT_STR.
     */
    public static void startActivity(Context context, String orderNo, boolean fromAfterSale) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra(ORDER_NO_STR, orderNo);
        intent.putExtra(FROM_TYPE, fromAfterSale);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        mTitleBar.setTitle("订单详情");
        mOrderNo = getIntent().getStringExtra(ORDER_NO_STR);
        // A missing extra gives 0, which the status and button code treat as an order that was not
        // split.
        mParentId = getIntent().getIntExtra(ORDER_SPLIT_STR, 0);
        fromAfterSale = getIntent().getBooleanExtra(FROM_TYPE, false);
        mGoodsListView.setFocusable(false);
        // Created once here and reused by every getData call, including the reloads triggered by
        // the timer and by confirming receipt.
        mProgressDialog = DialogUtil.getCommonProgressDialog(this, "获取订单中...", true);
        mScrollView.scrollTo(0, 0);

        // Registered so onEventMainThread receives pay-success events; onDestroy unregisters.
        EventBusUtils.register(this);
    }

    /**
     * Only a non-null, non-empty list is handed to OrderUtils. A null or empty list is skipped,
     * leaving any picker set up by an earlier load as it was.
     */
    private void initPickerView(ArrayList<String> cancelReasonList) {

        if (cancelReasonList != null && cancelReasonList.size() > 0) {
            OrderUtils.initPickerView(cancelReasonList);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("进货订单详情页面");
        MobclickAgent.onResume(this);
        // The order is loaded on every resume, not only in onCreate, so returning from the pay or
        // after-sale pages shows the current status.
        getData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("进货订单详情页面");
        // onResume loads the order again, which starts a new timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Setting the field to null matters because startCountDown builds a timer only when the
        // field is null; a cancelled but non-null timer would block the next one.
        mCountDownTimer = null;
        MobclickAgent.onPause(this);
    }

    // 查询订单详情
    private void getData() {
        // With a blank order number no request is sent and the screen keeps its layout defaults.
        if (StringUtils.isBlank(mOrderNo)) {
            return;
        }
        // getData can run while the dialog is already open (timer finish, confirm receipt), so
        // show is only called when it is hidden.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        OrderManager.queryOrderDetails(mOrderNo, new RequestListener<OrderDetailsInfo>() {
            @Override
            public void onSuccess(OrderDetailsInfo orderInfo) {
                // A null response, or one without an order, skips all drawing, but the dialog is
                // still dismissed.
                if (orderInfo != null && orderInfo.getOrder() != null) {
                    fillCommonOrderData(orderInfo);
                }
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailed(int code, String msg) {
                // The server's message is shown as is; the previously drawn data stays on screen.
                ToastUtils.show(msg);
                mProgressDialog.dismiss();
            }
        });

    }


    /**
     * Counts down from expireTime minus the current time, ticking every 1000 ms. For example, an
     * expireTime 90 000 ms ahead gives about 90 ticks. Status 0 writes the remaining time into
     * mOrderCountDown, and status 50 writes it into the auto-confirm text. If a timer already
     * exists, nothing is created and the passed expireTime is ignored.
     */
    private void startCountDown(final long expireTime, final int status) {


        // The reservation caption is set before the timer starts, so it is in place before the
        // first tick.
        if (status == 0) {
            mOrderStatusDesc.setText("为您的订单保留");
        }

        if (mCountDownTimer == null) {
            mCountDownTimer =
                    new CountDownTimer(expireTime - System.currentTimeMillis(), 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (status == 0) {
                                mOrderCountDown.setText(
                                        DateUtils.formatDHMSTime(millisUntilFinished));
                            } else if (status == 50) {
                                mOrderReceiverCountDown.setText(
                                        "还剩"
                                                + DateUtils.formatDHMSTime(millisUntilFinished)
                                                + "自动确认");
                            }
                        }

                        @Override
                        public void onFinish() {
                            mOrderStatusDesc.setVisibility(View.INVISIBLE);
                            mOrderCountDown.setVisibility(View.INVISIBLE);
                            if (status == 0) {
                                mOrderBottomButtonContainer.setVisibility(View.INVISIBLE);
                            } else if (status == 50) {
                                getData();
                            }
                        }
                    };
            mCountDownTimer.start();
        }
    }

    private void fillCommonOrderData(OrderDetailsInfo orderInfo) {
        // refundOrderText has to be stored before afterSaleButton runs further down, because that
        // method reads the field and not the argument.
        mOrderDetailsInfo = orderInfo;
        mOrder = orderInfo.getOrder();
        refundOrderText = mOrderDetailsInfo.getRefundOrderText();
        initCommentOrderInfo(orderInfo);
        // initCommentOrderInfo has just hidden this line, so it must be filled and shown after
        // that call, not before.
        mOrderItemId.setText("订单号：" + mOrder.getOrderNoStr());
        mOrderItemId.setVisibility(View.VISIBLE);

        // The adapter takes a list of item groups, so this order's items are wrapped as a single
        // group. If the item list is null or empty, the adapter set by an earlier load stays on
        // the list.
        if (mOrder.getOrderItems() != null && mOrder.getOrderItems().size() != 0) {
            ArrayList<List<OrderDetail>> lists = new ArrayList<>();
            lists.add(mOrder.getOrderItems());
            CommonOrderAdapter adapter =
                    new CommonOrderAdapter(
                            this,
                            lists,
                            mOrder.getTotalExpressMoney(),
                            mOrder.getOrderStatus(),
                            mOrder.getRestrictionActivityProductId(),
                            mOrder.getMatchWholesaleLimit() == 1);
            mGoodsListView.setAdapter(adapter);
        }

        // 非售后入口进入时设置左侧售后按钮
        if (!fromAfterSale) {
            afterSaleButton(mOrder);
        }

        // 状态不等于空的时候，左边按钮就需要隐藏
        if (StringUtils.isNotBlank(orderInfo.getRefundButton())) {
            // Runs after afterSaleButton, so a non-blank refund button value hides the left button
            // even when afterSaleButton made it visible.
            mGreyLeftButton.setVisibility(View.GONE);
        }

        // The refund log is drawn last, after the buttons, and has no effect on them.
        fileOperation(orderInfo);
    }

    // 订单操作记录
    private void fileOperation(OrderDetailsInfo orderInfo) {
        // When the log is null or empty, the section's visibility is left as it was rather than
        // hidden.
        if (orderInfo.getUserRefundLogList() != null
                && orderInfo.getUserRefundLogList().size() > 0) {
            saleAfterDetailOpelinear.setVisibility(View.VISIBLE);
            // Rows from the previous load are removed first; without this, every resume would
            // append another copy of the log.
            mOperationContainer.removeAllViews();
            for (int i = 0; i < orderInfo.getUserRefundLogList().size(); i++) {
                View convertView = View.inflate(this, R.layout.item_view_list_operation, null);
                convertView.findViewById(R.id.image);
                View line_normal = convertView.findViewById(R.id.line_normal);
                TextView operation_introduce =
                        (TextView) convertView.findViewById(R.id.operation_introduce);
                convertView.findViewById(R.id.show_time);
                TextView show_title = (TextView) convertView.findViewById(R.id.show_title);
                convertView.findViewById(R.id.show_millons);
                // The connector line is shown under every row except the last. For example, with
                // three entries, rows 0 and 1 show it and row 2 hides it.
                if (orderInfo.getUserRefundLogList().size() > 0) {
                    if (i != orderInfo.getUserRefundLogList().size() - 1) {
                        line_normal.setVisibility(View.VISIBLE);
                    } else if (i == orderInfo.getUserRefundLogList().size() - 1) {
                        line_normal.setVisibility(View.GONE);
                    }
                }
                // The row title holds the entry's timestamp formatted by DateUtils, and the
                // description holds the entry's name.
                show_title.setText(
                        DateUtils.DateFormatYMDHMS(orderInfo.getUserRefundLogList().get(i).getTime()));
                operation_introduce.setText(orderInfo.getUserRefundLogList().get(i).getName());
                mOperationContainer.addView(convertView);
            }
        }
    }

    /**
     * The parameter shadows the mOrder field. Blank item-status text hides the button. Otherwise
     * the text becomes the button label, and the click action is chosen in order: a refund notice
     * dialog if refundOrderText is set, the apply pages if apply is allowed, or the after-sale
     * detail page.
     */
    private void afterSaleButton(final OrderItem mOrder) {

        // The status is captured when the listener is attached, so a click uses the status from
        // the load that set the listener.
        final int orderStatus = mOrder.getOrderStatus();

        if (StringUtils.isNotBlank(mOrder.getOrderItemStatus())) {

            mGreyLeftButton.setText(mOrder.getOrderItemStatus());
            mGreyLeftButton.setVisibility(View.VISIBLE);
            if (StringUtils.isNotBlank(refundOrderText)) {
                mGreyLeftButton.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Single-button dialog with refundOrderText as its body; its only
                                // button just dismisses it.
                                DialogUtil.showMemberSingleBtnDialog(
                                        OrderDetailsActivity.this,
                                        "",
                                        refundOrderText,
                                        "",
                                        "知道了",
                                        new DialogUtil.PositiveListener() {

                                            @Override
                                            public void OnPositiveClick(Dialog dialog) {
                                                dialog.dismiss();
                                            }
                                        });
                            }
                        });
            } else {
                if (mOrder.getIsApplyAfterSaleButton() == 1) {
                    mGreyLeftButton.setOnClickListener(
                            new View.OnClickListener() {
                                // 申请售后按钮
                                @Override
                                public void onClick(View v) {
                                    // A shipped order (50) opens the full after-sale page with
                                    // both order number forms; any other status opens the
                                    // refund-only page.
                                    if (orderStatus == 50) {
                                        StoreAfterSaleActivity.startActivity(
                                                OrderDetailsActivity.this,
                                                String.valueOf(mOrder.getOrderNo()),
                                                mOrder.getOrderNoStr(),
                                                orderStatus);
                                    } else {
                                        StoreAfterRefundActivity.startActivity(
                                                OrderDetailsActivity.this,
                                                String.valueOf(mOrder.getOrderNo()),
                                                StoreAfterRefundActivity.FROM_ONLY_REFUNDS,
                                                orderStatus);
                                    }
                                }
                            });
                } else {
                    mGreyLeftButton.setOnClickListener(
                            new View.OnClickListener() {
                                // 查看售后按钮
                                @Override
                                public void onClick(View v) {

                                    String refundOrderNo = mOrder.getRefundOrderId();

                                    // The detail page is opened only for a non-blank, numeric
                                    // refund id. Anything else, for example an empty string, shows
                                    // a data-error toast.
                                    if (StringUtils.isNotBlank(refundOrderNo)
                                            && ArithUtil.isNumeric(refundOrderNo)) {
                                        StoreAfterSaleDetailActivity.startActivity(
                                                OrderDetailsActivity.this, refundOrderNo);
                                    } else {
                                        ToastUtils.show("数据错误");
                                    }
                                }
                            });
                }
            }
        } else {
            mGreyLeftButton.setVisibility(View.GONE);
        }
    }

    // 填充订单的状态、地址、价格信息
    private void initCommentOrderInfo(OrderDetailsInfo orderInfo) {

        // Stops any running countdown before the status section is redrawn. The field is not
        // cleared here.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        // 取消订单原因
        initPickerView((ArrayList<String>) orderInfo.getCancelReasonList());

        // 填充订单的状态、地址、价格信息
        mOrderItemId.setVisibility(View.GONE);
        // The parent-order block is hidden on every load; none of the code here shows it again.
        mParentOrderContainer.setVisibility(View.GONE);
        // Each section is filled from the same response. initButton and initIcon take the status
        // code directly, and initAddressInfo takes only the order.
        initOrderStatusInfo(orderInfo);
        initAddressInfo(orderInfo.getOrder());
        initOrderPriceInfo(orderInfo);
        initButton(orderInfo.getOrder().getOrderStatus());
        initOrderInfo(orderInfo);
        initIcon(orderInfo.getOrder().getOrderStatus());
        // The copy and customer-service views share this activity's onClick and are told apart by
        // view id.
        mOrderIdCopy.setOnClickListener(this);
        mOrderKeFu.setOnClickListener(this);
    }

    private void initOrderStatusInfo(OrderDetailsInfo orderInfo) {

        // Every optional status view is first reset to INVISIBLE and the container's click is
        // removed. A status the switch does not handle therefore shows only the status name, and a
        // click listener left over from the previous load cannot remain.
        mOrderStatusContainer.setOnClickListener(null);
        mOrderStatusDesc.setVisibility(View.INVISIBLE);
        mOrderStatusDate.setVisibility(View.INVISIBLE);
        mOrderCountDown.setVisibility(View.INVISIBLE);
        mOrderStatusArrow.setVisibility(View.INVISIBLE);
        mOrderReceiverCountDown.setVisibility(View.INVISIBLE);
        mOrderStatus.setText(orderInfo.getOrder().getOrderStatusName());

        // For a split original order, the split message replaces all status-specific text,
        // countdowns and logistics links.
        if (mParentId == -1) {
            // 拆分后的原订单显示该订单已拆分
            mOrderStatusDesc.setText(orderInfo.getSplitMsg());
            mOrderStatusDesc.setVisibility(View.VISIBLE);
        } else { // 如果没有被拆分

            switch (orderInfo.getOrder().getOrderStatus()) {
                // Completed orders show the latest tracking line and time; the arrow and container
                // click lead to the logistics page.
                case 70:
                    mOrderStatusDesc.setText(orderInfo.getTrackContext());
                    mOrderStatusDesc.setVisibility(View.VISIBLE);
                    mOrderStatusDate.setText(orderInfo.getTrackTime());
                    mOrderStatusDate.setVisibility(View.VISIBLE);
                    mOrderCountDown.setVisibility(View.INVISIBLE);
                    mOrderStatusArrow.setVisibility(View.VISIBLE);
                    mOrderStatusContainer.setOnClickListener(mCheckLogisticListener);
                    break;
                case 0: // 0 待付款
                    // The countdown starts only while the expiry time is still ahead of or equal
                    // to now. A past expiry hides the caption and countdown and cancels any timer.
                    if (orderInfo.getOrder().getExpiredTime()
                            - System.currentTimeMillis()
                            >= 0) {
                        mOrderStatusDesc.setVisibility(View.VISIBLE);
                        mOrderCountDown.setVisibility(View.VISIBLE);
                        startCountDown(orderInfo.getOrder().getExpiredTime(), 0);
                    } else {
                        mOrderStatusDesc.setVisibility(View.INVISIBLE);
                        mOrderCountDown.setVisibility(View.INVISIBLE);
                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                        }
                    }
                    break;
                case 10:

                    // Status 10 shows only the shipping message; it has no countdown or logistics
                    // link.
                    mOrderStatusDesc.setText(orderInfo.getShipMsg());
                    mOrderStatusDesc.setVisibility(View.VISIBLE);
                    break;
                case 50: // 已发货
                    mOrderStatusArrow.setVisibility(View.VISIBLE);
                    mOrderStatusContainer.setOnClickListener(mCheckLogisticListener);
                    OrderItem order = orderInfo.getOrder();
                    // While an after-sale is open, static texts replace the live countdown: the
                    // server's auto-confirm time string and a note that confirmation is paused.
                    // Otherwise, the tracking line is shown and a live countdown runs to the
                    // auto-confirm time, provided that time has not passed.
                    if (order != null && order.getDisableConfirmationReceipt()) {
                        mOrderReceiverCountDown.setVisibility(View.VISIBLE);
                        mOrderCountDown.setVisibility(View.VISIBLE);
                        mOrderCountDown.setText(orderInfo.getAutoConfirmTimeString() + "后自动确认收货");
                        mOrderReceiverCountDown.setText("有售后进行中，暂停确认收货");
                    } else {
                        mOrderStatusDesc.setText(orderInfo.getTrackContext());
                        mOrderStatusDesc.setVisibility(View.VISIBLE);

                        if (orderInfo.getAutoConfirmTime() - System.currentTimeMillis() >= 0) {
                            mOrderReceiverCountDown.setVisibility(View.VISIBLE);
                            startCountDown(orderInfo.getAutoConfirmTime(), 50);

                        } else {
                            mOrderReceiverCountDown.setVisibility(View.INVISIBLE);
                            if (mCountDownTimer != null) {
                                mCountDownTimer.cancel();
                            }
                        }

                    }

                    // A hang-up value of 1 hides both countdown texts, whichever branch above ran.
                    if (order.getHangUp() == 1) {
                        mOrderCountDown.setVisibility(View.INVISIBLE);
                        mOrderReceiverCountDown.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 100:
                    // Closed (100) and refunded (90) orders each show their own server message in
                    // the caption.
                    mOrderStatusDesc.setText(orderInfo.getClosedMsg());
                    mOrderStatusDesc.setVisibility(View.VISIBLE);
                    break;
                case 90:
                    mOrderStatusDesc.setText(orderInfo.getRefundedMsg());
                    mOrderStatusDesc.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private void initAddressInfo(OrderItem order) {
        // expressInfo is split on commas, and only exactly three parts fill name, phone and
        // address. "A,B,C" fills all three, while "A,B,C,D" leaves them unchanged. Since split
        // drops trailing empty strings, "A,B," gives two parts and also fills nothing.
        String[] expressArray = order.getExpressInfo().split("[,]");
        if (expressArray.length == 3) {
            mOrderAddressName.setText("收货人：" + expressArray[0]);
            mOrderAddressPhone.setText("联系电话：" + expressArray[1]);
            mOrderAddressDetails.setText("收货地址：" + expressArray[2]);
        }
    }

    private void initOrderPriceInfo(OrderDetailsInfo orderInfo) {
        mExpressPirce.setText(
                getString(
                        R.string.two_decimal_places_rmb,
                        orderInfo.getOrder().getTotalExpressMoney()));


        // The amount paid is totalPay plus totalExpressMoney, formatted by the string resource.
        // For example, 100.0 plus 8.0 is passed as 108.0. mPayListener sends the same sum.
        mRealPrice.setText(
                getString(
                        R.string.two_decimal_places_postage_rmb,
                        orderInfo.getOrder().getTotalPay()
                                + orderInfo.getOrder().getTotalExpressMoney()));

        mGoodsTotalPrice.setText(
                getString(R.string.two_decimal_places_rmb, orderInfo.getOrder().getTotalMoney()));

        // 订单优惠的金额

        if (orderInfo.getDiscountAmount() > 0) {
            mPreferentialLayout.setVisibility(View.VISIBLE);
            mPreferential.setText(
                    "-" + getString(R.string.two_decimal_places_rmb, orderInfo.getDiscountAmount()));
        } else {
            mPreferentialLayout.setVisibility(View.GONE);
        }
    }

    private void initOrderInfo(OrderDetailsInfo orderInfo) {
        mOrderId.setText("订单编号：" + orderInfo.getOrder().getOrderNoStr());
        mOrderCreateDate.setVisibility(View.VISIBLE);
        // Creation time prefers the server's preformatted string. Failing that, it formats the
        // order's timestamp when that is non-zero; with neither, the line is hidden.
        if (StringUtils.isNotBlank(orderInfo.getCreateTime())) {
            mOrderCreateDate.setText("创建时间：" + orderInfo.getCreateTime());
        } else if (orderInfo.getOrder().getCreateTime() != 0) {
            mOrderCreateDate.setText(
                    "创建时间："
                            + DateUtils.DateFormatYMDHMS(orderInfo.getOrder().getCreateTime()));
        } else {
            mOrderCreateDate.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(orderInfo.getOrder().getPaymentNo())) {
            mTradeId.setText("交易编号：" + orderInfo.getOrder().getPaymentNo());
            mTradeId.setVisibility(View.VISIBLE);
        } else {
            mTradeId.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(orderInfo.getPayTime())) {
            mOrderPayDate.setText("付款时间：" + orderInfo.getPayTime());
            mOrderPayDate.setVisibility(View.VISIBLE);
        } else {
            mOrderPayDate.setVisibility(View.GONE);
        }

        // The deal time is shown only for closed (100) or completed (70) orders that have a
        // non-blank deal time.
        if (orderInfo.getOrder().getOrderStatus() == 100
                || orderInfo.getOrder().getOrderStatus() == 70) {
            if (StringUtils.isNotBlank(orderInfo.getDealTime())) {
                mOrderDealDate.setText("成交时间：" + orderInfo.getDealTime());
                mOrderDealDate.setVisibility(View.VISIBLE);
            } else {
                mOrderDealDate.setVisibility(View.GONE);
            }
        } else {
            mOrderDealDate.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(orderInfo.getShipTime())) {
            mOrderSendDate.setText("发货时间：" + orderInfo.getShipTime());
            mOrderSendDate.setVisibility(View.VISIBLE);
        } else {
            mOrderSendDate.setVisibility(View.GONE);
        }
        // 状态为 90 且有退款金额时才显示退款信息
        if (orderInfo.getOrder().getOrderStatus() == 90
                && orderInfo.getOrder().getRefundMoney() != 0d) {
            // The refund amount is concatenated as a raw double, not formatted, so 12.5 shows as
            // "退款金额: ￥12.5".
            mOrderDealReturnMoney.setText("退款金额: ￥" + orderInfo.getOrder().getRefundMoney());
            mOrderReturnReason.setText(orderInfo.getRefundTips());
            mOrderDealReturnMoney.setVisibility(View.VISIBLE);
            mOrderReturnReason.setVisibility(View.VISIBLE);
        } else {
            mOrderDealReturnMoney.setVisibility(View.GONE);
            mOrderReturnReason.setVisibility(View.GONE);
        }
    }

    /**
     * Both buttons are hidden first, and each case then re-shows what it needs. A split original
     * order hides the whole bar. Statuses the switch does not handle, such as 90, leave the bar's
     * visibility as the previous load set it.
     */
    private void initButton(int orderStatus) {
        mGreyButton.setVisibility(View.GONE);
        mRedButton.setVisibility(View.GONE);
        if (mParentId == -1) {
            mOrderBottomButtonContainer.setVisibility(View.GONE);
        } else {
            switch (orderStatus) {
                case 0: // 待付款
                    mOrderBottomButtonContainer.setVisibility(View.VISIBLE);
                    mGreyButton.setText("取消订单");
                    mGreyButton.setVisibility(View.VISIBLE);
                    mGreyButton.setOnClickListener(mCancelListener);
                    mRedButton.setText("付款");
                    mRedButton.setVisibility(View.VISIBLE);
                    mRedButton.setOnClickListener(mPayListener);
                    break;
                case 10:
                    // For status 10 the bar is visible and the cancel action is attached, but both
                    // buttons stay hidden.
                    mOrderBottomButtonContainer.setVisibility(View.VISIBLE);
                    mGreyButton.setText("取消订单");
                    mGreyButton.setVisibility(View.GONE);
                    mGreyButton.setOnClickListener(mCancelListener);
                    mRedButton.setVisibility(View.GONE);
                    break;
                case 50: // 已发货
                    mOrderBottomButtonContainer.setVisibility(View.VISIBLE);
                    mGreyButton.setText("查看物流");
                    mGreyButton.setVisibility(View.VISIBLE);
                    // The grey button shares the logistics listener with the status container; the
                    // red button goes through the receive guard below.
                    mGreyButton.setOnClickListener(mCheckLogisticListener);
                    mRedButton.setText("确认收货");
                    mRedButton.setVisibility(View.VISIBLE);
                    mRedButton.setOnClickListener(mReceiveGoodsListener);
                    break;
                case 70:
                    mOrderBottomButtonContainer.setVisibility(View.VISIBLE);
                    mGreyButton.setText("查看物流");
                    mGreyButton.setVisibility(View.VISIBLE);
                    mGreyButton.setOnClickListener(mCheckLogisticListener);
                    mRedButton.setVisibility(View.GONE);
                    break;
                case 100:
                    mOrderBottomButtonContainer.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void initIcon(int orderStatus) {
        int drawable;
        // The switch matches by value, so status 100 still gets the close icon even though default
        // comes before it. Any status not listed, such as 90, gets icon_order_status_chaifen.
        switch (orderStatus) {
            case 0: // 待付款
                drawable = R.drawable.icon_order_status_waitpay;
                break;
            case 10:
                drawable = R.drawable.icon_order_status_send;
                break;
            case 50: // 已发货
                drawable = R.drawable.icon_order_status_send;
                break;
            case 70:
                drawable = R.drawable.icon_order_status_success;
                break;
            default:
                drawable = R.drawable.icon_order_status_chaifen;
                break;
            case 100:
                drawable = R.drawable.icon_order_status_close;
                break;
        }

        mGoodsStatusIcon.setImageDrawable(getResources().getDrawable(drawable));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private View.OnClickListener mPayListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pays with the intent's order number and an amount of totalPay plus express
                    // money, which is the same sum shown as the real price.
                    OrderUtils.payOrder(
                            OrderDetailsActivity.this,
                            mOrderNo,
                            mOrder.getTotalPay() + mOrder.getTotalExpressMoney(),
                            mOrder.getOrderNoStr());
                }
            };

    private View.OnClickListener mCancelListener =
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // On success, an OrderEvent(1) is posted for other subscribers and this screen
                    // closes. On failure, a fixed toast is shown and the server's message is not
                    // used.
                    OrderUtils.cancelOrder(
                            OrderDetailsActivity.this,
                            mOrderNo,
                            new OrderUtils.CancelResultListener() {

                                @Override
                                public void onCancelSuccess(String orderNo) {
                                    ToastUtils.show("取消订单成功");
                                    EventBus.getDefault().post(new OrderEvent(1));
                                    finish();
                                }

                                @Override
                                public void onCancelFailed(int code, String msg) {
                                    ToastUtils.show("取消订单失败");
                                }
                            });
                }
            };

    private View.OnClickListener mAfterSalesListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderDetailsActivity.this, AfterSalesOrderListActivity.class);
                    intent.putExtra("aftersales_list_type", 20);
                    intent.putExtra("aftersales_no", mOrderNo);
                    startActivity(intent);
                }
            };

    private View.OnClickListener mCheckLogisticListener =
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens the logistics view with the intent's order number. The status
                    // container and the grey button share this listener.
                    OrderUtils.checkExpress(OrderDetailsActivity.this, mOrderNo);
                }
            };

    private View.OnClickListener mReceiveGoodsListener =
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The confirmation popup opens only when no after-sale blocks receipt;
                    // otherwise a centred toast explains the pause.
                    if (mOrder.getDisableConfirmationReceipt()) {
                        ToastUtils.showSingleCenter("此订单有\"售后\"进行中，暂停确认收货功能");
                    } else {
                        receiverGoods(mOrder);
                    }
                }
            };

    /**
     * Finishes the enclosing activity whenever it receives any broadcast, whatever the intent
     * contains.
     */
    class ToCartReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            OrderDetailsActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled and cleared before teardown, so it does not tick after the
        // activity is destroyed. The EventBus registration made in onCreate is removed here.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the two views given this activity as their listener reach this method; any other id
        // is ignored.
        switch (v.getId()) {
            case R.id.order_details_copy: // 复制
                copyOrderId();
                break;
            case R.id.order_details_kefu: // 联系客服
                toKefuPage();
                break;
        }
    }

    // 跳转到客服页面
    private void toKefuPage() {
        // The consult source carries the API host and the page title, with an empty third
        // argument. Its group id comes from QiYuKeFuContants, and MyConsultUtils opens the page.
        String sourceUrl = HttpConstants.HOST;
        String sourceTitle = "订单详情";
        ConsultSource consultSource = new ConsultSource(sourceUrl, sourceTitle, "");
        consultSource.groupId = QiYuKeFuContants.HELP_GROUP_ID;
        MyConsultUtils.openConsultPage(this, consultSource);
    }

    // 复制
    private void copyOrderId() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Copies String.valueOf(getOrderNo()) under the label "order_id". That is the numeric
        // order number, not the getOrderNoStr text shown on screen.
        cmb.setPrimaryClip(ClipData.newPlainText("order_id", String.valueOf(mOrder.getOrderNo())));
        ToastUtils.show("订单编号复制成功");
    }

    /**
     * 订单支付成功
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderPaySuccessEvent event) {
        // Delivered on the main thread; only events of type 1 close this screen, and all others
        // are ignored.
        if (event.getType() == 1) {
            finish();
        }
    }

    /**
     * The parameter shadows the mOrder field. The popup text holds the remaining time until
     * auto-confirmation. Confirming sends the request; on success the popup closes and the order
     * is loaded again, and on failure the server message is shown before the popup closes.
     */
    private void receiverGoods(final OrderItem mOrder) {
        final SuccessPopupWindow dialog = new SuccessPopupWindow(this);
        final String autoTime;
        if (mOrderDetailsInfo != null) {
            // The remaining time is the auto-confirm time minus now. For example, a time 172 800
            // 000 ms ahead formats about two days. Without loaded details, the fixed text "14天" is
            // used instead.
            autoTime =
                    DateUtils.formatDHMSTime(
                            mOrderDetailsInfo.getAutoConfirmTime() - System.currentTimeMillis());
        } else {
            autoTime = "14天";
        }
        dialog.setData(
                R.drawable.icon_receive,
                "确认收到宝贝了吗？",
                "若不做任何操作，订单将在"
                        + autoTime
                        + "后自动确认交易成功哦。",
                "确定",
                "想一想",
                new SuccessPopupWindow.DialogListener() {
                    @Override
                    public void onOkClick() {
                        OrderManager.confirmReceiver(
                                String.valueOf(mOrder.getOrderNo()),
                                new RequestListener<Void>() {
                                    @Override
                                    public void onSuccess(Void result) {
                                        dialog.dismiss();
                                        getData();
                                    }

                                    @Override
                                    public void onFailed(int rspCode, String msg) {
                                        ToastUtils.show(msg);
                                        dialog.dismiss();
                                    }
                                });
                    }

                    @Override
                    public void onCancelClick() {
                        dialog.dismiss();
                    }
                });

        // The popup is centred over the root layout view bound in onCreate.
        dialog.showAtLocation(mMainView, Gravity.CENTER, 0, 0);
    }
}
