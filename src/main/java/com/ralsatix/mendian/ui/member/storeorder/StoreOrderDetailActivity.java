/*
 * Shows one store order's details and the actions allowed for its status, and reloads them on
 * demand. The order id arrives in an intent extra. A pull-to-refresh, an automatic refresh or an
 * EventBus event all lead to a delayed fetchData call. A successful fetch stores the result in
 * mOrderMap, and fillData then rebuilds the prices, goods rows, address, timestamps and buttons
 * from it. initBtn picks the action buttons by orderStatus and wires them to shared listeners.
 * Those listeners open the scanner, close the order, ship it, change or look up its courier, or
 * contact the customer.
 */
package com.ralsatix.mendian.ui.member.storeorder;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.StoreOrderEvent;
import com.ralsatix.mendian.manager.StoreOrderManager;
import com.ralsatix.mendian.model.storeaftersale.StoreExpressCompanyBean;
import com.ralsatix.mendian.model.TimeBean;
import com.ralsatix.mendian.model.storememberorder.ShopMemberOrderMap;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.chat.ChatActivity;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.ui.member.product.ProductDetailActivity;
import com.ralsatix.mendian.ui.order.aftersale.LogisticsDetailActivity;
import com.ralsatix.mendian.ui.zxing.activity.CaptureActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class StoreOrderDetailActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * One request code is shared by the permission request, the settings dialog and both
     * permission callbacks, which each check for it.
     */
    private static final int RP_CAMERA = 10;
    /**
     * Intent key for the order id, stored as a long. A missing extra reads as 0L, which onCreate
     * treats as invalid.
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";

    @Bind(R.id.store_order_srl)
    SwipeRefreshLayout mSwipeLayout;

    @Bind(R.id.store_order_detail_titlebar)
    TitleBar mTitlebar;

    @Bind(R.id.store_order_detail_create_time)
    TextView mOrderDetailCreateTime;

    @Bind(R.id.store_order_detail_status)
    TextView mOrderDetailStatusTV;

    @Bind(R.id.store_order_detail_copy)
    TextView mCopyBtn;

    @Bind(R.id.store_order_detail_goods_content)
    LinearLayout mGoodsContent;

    @Bind(R.id.store_order_total_product_price_text)
    TextView mTotalProductPriceText;

    @Bind(R.id.store_order_total_product_price)
    TextView mTotalProductPrice;

    @Bind(R.id.store_order_total_product_price_rl)
    RelativeLayout mTotalProductPriceRl;

    @Bind(R.id.store_order_activity_text)
    TextView mActivityText;

    @Bind(R.id.store_order_activity_price)
    TextView mActivityPrice;

    @Bind(R.id.store_order_activity_rl)
    RelativeLayout mActivityRl;

    @Bind(R.id.store_order_coupon_text)
    TextView mCouponText;

    @Bind(R.id.store_order_coupon_price)
    TextView mCouponPrice;

    @Bind(R.id.store_order_coupon_rl)
    RelativeLayout mCouponRl;

    @Bind(R.id.store_order_freight_text)
    TextView mFreightText;

    @Bind(R.id.store_order_freight_price)
    TextView mFreightPrice;

    @Bind(R.id.store_order_freight_rl)
    RelativeLayout mFreightRl;

    @Bind(R.id.store_order_real_pay_text)
    TextView mRealPayText;

    @Bind(R.id.store_order_real_pay_price)
    TextView mRealPayPrice;

    @Bind(R.id.store_order_real_pay_rl)
    RelativeLayout mRealPayRl;

    @Bind(R.id.store_order_type_text)
    TextView mOrderTypeText;

    @Bind(R.id.store_order_right_button)
    TextView mOrderRightButton;

    @Bind(R.id.store_order_left_button)
    TextView mOrderLeftButton;

    @Bind(R.id.store_order_bottom_button)
    TextView mBottomBtn;

    @Bind(R.id.store_order_nickname_rl)
    RelativeLayout mOrderNicknameRl;

    @Bind(R.id.store_order_nickname)
    TextView mOrderNickname;

    @Bind(R.id.store_order_time_list)
    LinearLayout mTimeListLayout;

    @Bind(R.id.store_order_detail_container)
    LinearLayout mContainer;

    @Bind(R.id.store_order_detail_no)
    TextView mOrderNo;

    @Bind(R.id.store_order_detail_address_layout)
    LinearLayout mAddressLayout;

    @Bind(R.id.store_order_detail_address_view)
    TextView mAddressView;

    @Bind(R.id.store_order_logistics_layout)
    LinearLayout mLogisticsLayout;

    @Bind(R.id.store_order_logistics_name)
    TextView mLogisticsName;

    @Bind(R.id.store_order_logistics_order)
    TextView mLogisticsOrder;

    @Bind(R.id.store_order_logistics_button)
    TextView mLogisticsButton;

    /**
     * Stays 0L when the intent lacks the extra. Every request and launched screen uses it
     * converted to a string.
     */
    private long mOrderId;
    private ProgressDialog mProgress;
    /**
     * Set in fillData just before initBtn runs, and read by setExpressInfo to decide whether the
     * courier row is shown.
     */
    private boolean hasExpressInfo;
    /**
     * Stays null until the first successful fetch. The listeners below read it, so they assume a
     * load has already finished.
     */
    private ShopMemberOrderMap mOrderMap;
    /**
     * Holds the delayed fetches posted by onRefreshListener; onDestroy removes them all.
     */
    private Handler mHandler = new Handler();
    /**
     * Opens the courier dialog only when the order carries a non-empty list of courier companies;
     * otherwise the click does nothing.
     */
    private View.OnClickListener mChangeLogisticsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final List<StoreExpressCompanyBean> allExpressCompanys = mOrderMap.getAllExpressCompanys();
            if (allExpressCompanys != null && allExpressCompanys.size() > 0) {
                showChangeLogisticsDialog(allExpressCompanys);
            }
        }
    };

    private View.OnClickListener mSearchLogisticsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogisticsDetailActivity.startActivity(StoreOrderDetailActivity.this, String.valueOf(mOrderId), LogisticsDetailActivity.FROM_MEMBER_STORE_ORDER);
        }
    };

    private View.OnClickListener mSendListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SaleOrderDeliveryActivity.startActivity(StoreOrderDetailActivity.this, String.valueOf(mOrderId));
        }
    };

    /**
     * Confirming pickup goes through the camera permission check and then opens the scanner
     * screen.
     */
    private View.OnClickListener mTakeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkSelfPermission();
        }
    };

    /**
     * Asks for confirmation before closing the order. Only the positive button sends the cancel
     * request; either button dismisses the dialog.
     */
    private View.OnClickListener mCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DialogUtil.showMemberNormalDialog(StoreOrderDetailActivity.this, "确定关闭吗?", "订单关闭后不可恢复，\n请与客户协商退款事宜。", "确定",
                    new DialogUtil.PositiveListener() {
                        @Override
                        public void OnPositiveClick(Dialog dialog) {
                            checkCancelOrder(mOrderId + "");
                            dialog.dismiss();
                        }
                    }, "取消", new DialogUtil.NegativeListener() {
                        @Override
                        public void OnNegativeClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }
    };

    public static void startActivity(Context context, long orderId) {
        Intent intent = new Intent(context, StoreOrderDetailActivity.class);
        // A context that is not an Activity, such as the application context, cannot start an
        // activity without FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView, because the binder looks up the views in the
        // inflated layout.
        setContentView(R.layout.activity_store_order_detail);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            mOrderId = getIntent().getLongExtra(EXTRA_ORDER_ID, 0L);
        }

        // An id of 0 means the extra was missing, so the user is told the order data is wrong and
        // the screen finishes.
        if (mOrderId == 0L) {
            ToastUtils.show("订单信息错误");
            finish();
        }

        initView();
        initClick();
        // Registering before the first refresh lets this screen receive refresh and close events
        // from the moment the load starts.
        EventBusUtils.register(this);
        autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks stops a delayed fetchData from starting after the activity is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        EventBusUtils.unregister(this);
    }

    /**
     * When the activity is reused, the new intent replaces the order id and triggers a reload. An
     * absent extra sets the id to 0L here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            mOrderId = intent.getLongExtra(EXTRA_ORDER_ID, 0L);
            autoRefresh();
        }
    }

    /**
     * User pulls and autoRefresh both arrive here. The fetch starts 500 ms later, on mHandler.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchData();
                }
            }, 500);
        }
    };

    /**
     * Both outcomes stop the spinner. Only success reveals mContainer, so after a failed first
     * load the content stays in its initial state.
     */
    private void fetchData() {
        StoreOrderManager.getStoreOrderDetail(String.valueOf(mOrderId), new RequestListener<ShopMemberOrderMap>() {
            @Override
            public void onSuccess(ShopMemberOrderMap shopMemberOrderMap) {
                fillData(shopMemberOrderMap);
                mContainer.setVisibility(View.VISIBLE);
                mSwipeLayout.setRefreshing(false);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                mSwipeLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Every call rebuilds all sections from the new map and replaces mOrderMap. Later clicks
     * therefore always act on the most recent load.
     */
    private void fillData(ShopMemberOrderMap shopMemberOrderMap) {
        mOrderMap = shopMemberOrderMap;
        // A status 4 order whose type name is the in-store pickup value gets a pickup-success
        // title. The same test decides the bottom button below.
        if (mOrderMap.orderStatus == 4 && "上门自提".equals(mOrderMap.getOrderTypeName())) {
            mTitlebar.setTitle("提货成功");
        }

        mOrderNo.setText("订单号:  " + mOrderMap.getOrderNumber());
        mOrderDetailCreateTime.setText(mOrderMap.getCreateTime());
        mOrderDetailStatusTV.setText(mOrderMap.orderStatusName);
        fillGoodsItem(mOrderMap.orderItemList);
        // Amounts pass through the two_decimal_places_postage_rmb format with a "￥" prefix. The
        // discount row adds a minus sign, for example "-￥" plus the formatted saleMoney.
        mTotalProductPrice.setText("￥" + getString(R.string.two_decimal_places_postage_rmb, mOrderMap.totalMoney));
        // The discount row is hidden only when saleMoney is exactly zero; any other value shows
        // it.
        if (mOrderMap.saleMoney == 0) {
            mCouponRl.setVisibility(View.GONE);
        } else {
            mCouponText.setText("优惠减扣");
            mCouponPrice.setText("-￥" + getString(R.string.two_decimal_places_postage_rmb, mOrderMap.saleMoney));
            mCouponRl.setVisibility(View.VISIBLE);
        }

        mFreightPrice.setText("￥" + getString(R.string.two_decimal_places_postage_rmb, mOrderMap.expressMoney));
        mRealPayPrice.setText("￥" + getString(R.string.two_decimal_places_postage_rmb, mOrderMap.payMoney));
        mOrderTypeText.setText(mOrderMap.orderTypeName);

        // Pickup orders in status 4 get a red "continue confirming pickup" button that opens the
        // scanner. All other orders get a grey "contact customer" button that opens chat with the
        // member id, nickname and current time.
        if (mOrderMap.orderStatus == 4 && "上门自提".equals(mOrderMap.getOrderTypeName())) {
            mBottomBtn.setText("继续确认提货");
            mBottomBtn.setBackgroundColor(Color.parseColor("#FF2F56"));
            mBottomBtn.setTextColor(Color.parseColor("#FFFFFF"));
            mBottomBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkSelfPermission();
                }
            });
            mBottomBtn.setVisibility(View.VISIBLE);
        } else {
            mBottomBtn.setText("联系客户");
            mBottomBtn.setBackgroundColor(Color.parseColor("#FFE9E9E9"));
            mBottomBtn.setTextColor(Color.parseColor("#FF3E3E3E"));
            mBottomBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatActivity.startActivity(StoreOrderDetailActivity.this, mOrderMap.memberId,
                            mOrderMap.userNickname, System.currentTimeMillis());
                }
            });
            mBottomBtn.setVisibility(View.VISIBLE);
        }

        // The address section is shown only when name, phone and address are all non-blank. The
        // text below is set either way.
        boolean hasAddressInfo = false;
        if (StringUtils.isNotBlank(mOrderMap.getReceiverName()) &&
                StringUtils.isNotBlank(mOrderMap.getReceiverPhone()) &&
                StringUtils.isNotBlank(mOrderMap.getReceiverAddress())) {
            hasAddressInfo = true;
        }

        // With name A, phone 123 and address X, the text reads "A,123 " then X on a new line.
        mAddressView.setText(mOrderMap.getReceiverName() + "," + mOrderMap.getReceiverPhone() +
                " \n" + mOrderMap.getReceiverAddress());
        mAddressLayout.setVisibility(hasAddressInfo ? View.VISIBLE : View.GONE);

        // This must be computed before initBtn, because setExpressInfo reads it to show the
        // courier name and number.
        hasExpressInfo = StringUtils.isNotBlank(mOrderMap.getExpressNo());
        initBtn(mOrderMap.orderStatus);
        fillRefundActionTime(mOrderMap.getDateList());
    }

    /**
     * Clears the list and inflates one full-width row per TimeBean, showing the time and its name
     * followed by ": ". An empty list leaves the section blank.
     */
    private void fillRefundActionTime(List<TimeBean> timeBeanList) {
        mTimeListLayout.removeAllViews();
        for (TimeBean timeBean : timeBeanList) {
            View itemView = View.inflate(this, R.layout.store_order_detail_time_item, null);
            TextView mItemTimeTv = (TextView) itemView.findViewById(R.id.after_sale_order_time_tv);
            TextView mItemRemarkTv = (TextView) itemView.findViewById(R.id.after_sale_order_remark_tv);
            mItemTimeTv.setText(timeBean.getTime());
            mItemRemarkTv.setText(timeBean.getTimeName() + ": ");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
            mTimeListLayout.addView(itemView);
        }
    }

    /**
     * Hides the courier row and all three buttons first, so a status change between refreshes
     * leaves no stale controls. Statuses 4 and 6 share the courier setup. Status 7 and any
     * unlisted status show none of these.
     */
    private void initBtn(int orderStatus) {
        mLogisticsLayout.setVisibility(View.GONE);
        mOrderRightButton.setVisibility(View.GONE);
        mOrderLeftButton.setVisibility(View.GONE);
        mLogisticsButton.setVisibility(View.GONE);

        switch (orderStatus) {
            case 1:  //待提货
                // Left confirms pickup through the scanner; right closes the order after
                // confirmation.
                mOrderLeftButton.setOnClickListener(mTakeListener);
                mOrderRightButton.setOnClickListener(mCancelListener);
                mOrderLeftButton.setText("确认提货");
                mOrderRightButton.setText("关闭订单");
                mOrderLeftButton.setVisibility(View.VISIBLE);
                mOrderRightButton.setVisibility(View.VISIBLE);
                break;
            case 4:
                setExpressInfo();
                break;
            case 5:  //待发货
                mOrderRightButton.setText("发货");
                mOrderRightButton.setVisibility(View.VISIBLE);
                mOrderRightButton.setOnClickListener(mSendListener);
                break;
            case 6:
                setExpressInfo();
                break;
            case 7:
                break;
        }
    }

    /**
     * The courier name and number appear only when an express number exists. The lookup and
     * change-courier listeners are always attached, but both buttons become visible only for
     * orders whose type is not in-store pickup.
     */
    private void setExpressInfo() {
        if (hasExpressInfo) {
            mLogisticsLayout.setVisibility(View.VISIBLE);
            mLogisticsName.setText(mOrderMap.getExpreeSupplierCnname() + ": ");
            mLogisticsOrder.setText(mOrderMap.getExpressNo());
        }

        mLogisticsButton.setOnClickListener(mSearchLogisticsListener);
        mOrderRightButton.setText("更换快递");
        mOrderRightButton.setOnClickListener(mChangeLogisticsListener);

        if (!"上门自提".equals(mOrderMap.getOrderTypeName())) {
            mLogisticsButton.setVisibility(View.VISIBLE);
            mOrderRightButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * expressIndex indexes the same list the dialog was built from. Its English and Chinese names
     * are sent along with the number the user typed.
     */
    private void showChangeLogisticsDialog(final List<StoreExpressCompanyBean> allExpressCompanys) {
        DialogUtil.showChangeLotigics(this, allExpressCompanys, new DialogUtil.PositiveExpressListener() {
            @Override
            public void OnPositiveClick(final AlertDialog dialog, int expressIndex, final String editText) {
                final StoreExpressCompanyBean selectExpress = allExpressCompanys.get(expressIndex);
                submitDelivery(String.valueOf(mOrderId), editText, selectExpress.getEngName(),
                        selectExpress.getCnName(), dialog);
            }
        });
    }

    private void submitDelivery(String orderNo, String expressNo, String expressEngName, String expressCnName,
                                final AlertDialog dialog) {
        StoreOrderManager.submitStoreOrderDelivery(orderNo, expressNo, expressEngName, expressCnName, new
                RequestListener() {
                    @Override
                    public void onSuccess(Object o) {
                        // Posts event types 1 and 273. This activity's own subscriber reloads on
                        // 273, so the details refresh after a courier change.
                        EventBus.getDefault().post(new StoreOrderEvent(1));
                        EventBus.getDefault().post(new StoreOrderEvent(273));
                        // The dialog is dismissed whether the submission succeeds or fails; on
                        // failure the server message is shown.
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.show(msg);
                        dialog.dismiss();
                    }
                });
    }

    private void checkCancelOrder(String orderId) {
        StoreOrderManager.cancelOrder(orderId, new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                // On success, the shared StoreOrderFragment instance reloads its list, this screen
                // reloads, and the server's message is shown.
                StoreOrderFragment.getInstance().fetchData(true);
                autoRefresh();
                ToastUtils.show(s);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void initClick() {
        // Only the copy button is routed through this activity's onClick(View); the other buttons
        // get their own listeners.
        mCopyBtn.setOnClickListener(this);
    }

    private void initView() {
        mTitlebar.setTitle("订单详情");
        mProgress = DialogUtil.getCommonProgressDialog(this, "获取订单详情...", false);
        // The color is read through getResources().getColor(R.color.main_red) and applied to the
        // refresh spinner.
        mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_red));
        // Posting delays setRefreshing until the layout is attached, so the spinner shows during
        // the first load.
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(true);
            }
        });
        mSwipeLayout.setOnRefreshListener(onRefreshListener);
    }

    /**
     * Does nothing when mSwipeLayout is null. Otherwise it posts to the layout: the spinner is
     * turned on, then the same delayed fetch a pull would start.
     */
    private void autoRefresh() {
        if (mSwipeLayout != null) {
            mSwipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeLayout.setRefreshing(true);
                    onRefreshListener.onRefresh();
                }
            });
        }
    }

    private void fillGoodsItem(List<ShopMemberOrderMap.OrderGoodsItem> orderItemList) {
        mGoodsContent.removeAllViews();
        // A null or empty list leaves the goods area empty, because removeAllViews has already
        // run.
        if (orderItemList != null && orderItemList.size() > 0) {
            for (final ShopMemberOrderMap.OrderGoodsItem orderGoodsItem : orderItemList) {
                View goodsItemView = View.inflate(this, R.layout.store_order_list_item, null);
                ImageView itemImage = (ImageView) goodsItemView.findViewById(R.id.store_order_list_item_image);
                TextView itemGoodsName = (TextView) goodsItemView.findViewById(R.id.store_order_list_item_introduce);
                TextView itemGoodsColor = (TextView) goodsItemView.findViewById(R.id.store_order_list_item_color);
                TextView itemGoodsSize = (TextView) goodsItemView.findViewById(R.id.store_order_list_item_size_text);
                TextView itemGoodsNum = (TextView) goodsItemView.findViewById(R.id.store_order_list_item_num);
                TextView itemGoodsPrice = (TextView) goodsItemView.findViewById(R.id.store_order_list_item_rmb);

                GlideUtils.setImage(this, orderGoodsItem.getSummaryImages(), itemImage, false);
                itemGoodsName.setText(orderGoodsItem.name);
                // A blank color or size still shows its label, with nothing after it.
                itemGoodsColor.setText("颜色: " + (StringUtils.isNotBlank(orderGoodsItem.color) ? orderGoodsItem
                        .color : ""));
                itemGoodsSize.setText("尺寸: " + (StringUtils.isNotBlank(orderGoodsItem.size) ? orderGoodsItem
                        .size : ""));
                itemGoodsNum.setText("x" + orderGoodsItem.count);
                itemGoodsPrice.setText(getString(R.string.two_decimal_places_postage_rmb, orderGoodsItem
                        .price));
                mGoodsContent.addView(goodsItemView);
                goodsItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A non-zero productId opens GoodsDetailActivity with that id cast to int.
                        // A zero productId falls back to the shop product id, passed as a string
                        // extra. When both are zero, the row does nothing on click.
                        if (orderGoodsItem.getProductId() == 0) {
                            if (orderGoodsItem.getShopProductId() != 0) {
                                Intent intent = new Intent(StoreOrderDetailActivity.this,
                                        ProductDetailActivity.class);
                                intent.putExtra("product_id", String.valueOf(orderGoodsItem
                                        .getShopProductId()));
                                startActivity(intent);
                            }
                        } else {
                            GoodsDetailActivity.startActivity(StoreOrderDetailActivity.this,
                                    (int) orderGoodsItem.getProductId(), 2);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.store_order_detail_copy) copyOrderId();
    }

    /**
     * Copies the order number string from mOrderMap, not the numeric mOrderId, so it needs a
     * completed load.
     */
    private void copyOrderId() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("order_id", mOrderMap.getOrderNumber()));
        ToastUtils.show("已复制");
    }

    private void checkSelfPermission() {
        // The scanner needs camera and storage access. With both granted it opens at once;
        // otherwise the request goes out with RP_CAMERA and the answer returns through the
        // callbacks below.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            toCapture();
        } else {
            EasyPermissions.requestPermissions(this, "请求相机权限", RP_CAMERA, perms);
        }
    }

    private void toCapture() {
        startActivity(new Intent(this, CaptureActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passing the result to EasyPermissions lets it call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == RP_CAMERA) {
            // A granted callback can cover only some of the requested permissions, so both are
            // checked again. The scanner opens only when both are held.
            if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                toCapture();
            } else {
                String s = perms.get(0);
                if (Manifest.permission.CAMERA.equals(s)) {
                    ToastUtils.show(this, "请授权开启存储(SD卡)权限");
                }
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == RP_CAMERA) {
            // When any of the denied permissions was permanently denied, a dialog sends the user
            // to the app's system settings. A plain denial does nothing more.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this, "为了您能正常使用，请开启权限！")
                        .setTitle("提示")
                        .setPositiveButton("去设置")
                        .setNegativeButton("取消", null)
                        .setRequestCode(RP_CAMERA)
                        .build()
                        .show();
            }
        }
    }

    /**
     * Runs on the main thread because it touches views. Type 273 reloads through the delayed fetch
     * without turning the spinner on, and type 17 closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StoreOrderEvent event) {
        int eventType = event.getType();
        if (eventType == 273) {
            onRefreshListener.onRefresh();
        } else if (eventType == 17) {
            LogUtils.e("订单详情", "关闭 finish");
            finish();
        }
    }
}
