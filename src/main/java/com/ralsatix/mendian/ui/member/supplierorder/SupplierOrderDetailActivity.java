/*
 * Shows one supplier order in detail. The order id arrives as an intent extra, and a
 * pull-to-refresh layout drives loading. The fetched SupplierOrderDetail fills the header, product
 * rows, price breakdown, receiver block, logistics row and a timeline. onCreate binds views, reads
 * the id and then calls autoRefresh, which turns the spinner on and calls the refresh listener;
 * that listener waits 500 ms on mHandler before fetchData asks OrderManager for the order. A
 * successful reply goes through fillData, which keeps the detail in mOrderMap so the copy button
 * can later place the order number on the clipboard.
 */
package com.ralsatix.mendian.ui.member.supplierorder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.OrderManager;
import com.ralsatix.mendian.model.Product;
import com.ralsatix.mendian.model.SupplierOrderDetail;
import com.ralsatix.mendian.model.SupplierOrderItem;
import com.ralsatix.mendian.model.TimeBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.ui.order.aftersale.LogisticsDetailActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.List;

/**
 * 供应商订单详情
 */

public class SupplierOrderDetailActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Key for the long order id; startActivity writes it, and onCreate and onNewIntent read it.
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    private static final int RP_CAMERA = 10;

    @Bind(R.id.supplier_order_detail_container)
    LinearLayout mContainer;
    @Bind(R.id.supplier_order_srl)
    SwipeRefreshLayout mSwipeLayout;
    @Bind(R.id.supplier_order_detail_titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.supplier_order_detail_no)
    TextView mOrderDetailNoTV;
    @Bind(R.id.supplier_order_detail_status)
    TextView mOrderDetailStatusTV;
    @Bind(R.id.supplier_order_detail_copy)
    RelativeLayout mCopyBtn;
    @Bind(R.id.supplier_order_detail_goods_content)
    LinearLayout mGoodsContent;
    @Bind(R.id.supplier_order_total_product_price_text)
    TextView mTotalProductPriceText;
    @Bind(R.id.supplier_order_total_product_price)
    TextView mTotalProductPrice;
    @Bind(R.id.supplier_order_total_product_price_rl)
    RelativeLayout mTotalProductPriceRl;
    @Bind(R.id.supplier_order_activity_text)
    TextView mActivityText;
    @Bind(R.id.supplier_order_activity_price)
    TextView mActivityPrice;
    @Bind(R.id.supplier_order_activity_rl)
    RelativeLayout mActivityRl;
    @Bind(R.id.supplier_order_coupon_text)
    TextView mCouponText;
    @Bind(R.id.supplier_order_coupon_price)
    TextView mCouponPrice;
    @Bind(R.id.supplier_order_coupon_rl)
    RelativeLayout mCouponRl;
    @Bind(R.id.supplier_order_freight_text)
    TextView mFreightText;
    @Bind(R.id.supplier_order_freight_price)
    TextView mFreightPrice;
    @Bind(R.id.supplier_order_freight_rl)
    RelativeLayout mFreightRl;
    @Bind(R.id.supplier_order_real_pay_text)
    TextView mRealPayText;
    @Bind(R.id.supplier_order_real_pay_price)
    TextView mRealPayPrice;
    @Bind(R.id.supplier_order_real_pay_rl)
    RelativeLayout mRealPayRl;
    @Bind(R.id.supplier_order_bottom_button)
    TextView mBottomBtn;
    @Bind(R.id.supplier_order_nickname_rl)
    LinearLayout mOrderNicknameRl;
    @Bind(R.id.supplier_order_nickname)
    TextView mOrderNickname;
    @Bind(R.id.supplier_order_address)
    TextView mOrderAddress;
    @Bind(R.id.supplier_order_detail_no_bottom)
    TextView mBottomOrderNo;
    @Bind(R.id.supplier_order_detail_logistics_layout)
    RelativeLayout mLogisticsLayout;
    @Bind(R.id.supplier_order_detail_logistics_name)
    TextView mLogisticsName;
    @Bind(R.id.supplier_order_detail_logistics_order)
    TextView mLogisticsOrder;
    @Bind(R.id.supplier_order_detail_see_logistics)
    TextView mSeeLogistics;
    @Bind(R.id.store_order_time_list)
    LinearLayout mTimeListLayout;

    /**
     * Zero stands for no id, because it is the default getLongExtra returns when the extra is
     * missing, and onCreate closes the screen on it.
     */
    private long mOrderId;
    /**
     * Created while the activity is constructed on the main thread, so the delayed fetch posted
     * through it runs there; onDestroy empties its queue.
     */
    private Handler mHandler = new Handler();
    private ProgressDialog mProgress;
    /**
     * Holds the last detail passed to fillData and stays null until a load succeeds; copyOrderId
     * checks it before copying.
     */
    private SupplierOrderDetail mOrderMap;

    public static void startActivity(Context context, long orderId) {
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context such as an application context, so the flag is added only in that case.
        Intent intent = new Intent(context, SupplierOrderDetailActivity.class);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_order_detail);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            mOrderId = getIntent().getLongExtra(EXTRA_ORDER_ID, 0);
        }

        // Views are already bound at this point but nothing is loaded. With id 0 a toast is shown
        // and the screen closes before initView or any fetch runs.
        if (mOrderId == 0) {
            ToastUtils.show("订单信息错误");
            finish();
            return;
        }

        initView();
        initClick();
        autoRefresh();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending delayed fetch so that fetchData is not started after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's id replaces mOrderId and autoRefresh reloads. A missing extra gives 0
        // here as well.
        if (intent != null) {
            mOrderId = intent.getLongExtra(EXTRA_ORDER_ID, 0);
            autoRefresh();
        }
    }

    /**
     * Requests the detail with the id passed as a string. Both callbacks stop the spinner, but
     * only success makes mContainer visible, so after a failed load the container keeps whatever
     * visibility it had before.
     */
    private void fetchData() {
        OrderManager.querySupplierOrderDetails(String.valueOf(mOrderId),
                new RequestListener<SupplierOrderDetail>() {
            @Override
            public void onSuccess(SupplierOrderDetail orderInfo) {
                // A reply with no store order is not rendered, yet the container is still shown
                // and the spinner stopped below.
                if (orderInfo != null && orderInfo.getStoreOrder() != null) {
                    fillData(orderInfo);
                }

                mContainer.setVisibility(View.VISIBLE);
                mSwipeLayout.setRefreshing(false);
            }

            @Override
            public void onFailed(int code, String msg) {
                // The server's message is shown unchanged, and any data filled by an earlier load
                // stays on screen.
                ToastUtils.show(msg);
                mSwipeLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Fills the screen from the store order inside the reply. Real pay is freight plus
     * getTotalPay, and each amount goes through the same format resource: freight 10 and total pay
     * 90 format the sum 100 after the ￥ sign. The coupon row appears only for a discount above
     * zero, and initBtn shows the logistics row only for status 50.
     */
    private void fillData(SupplierOrderDetail orderDetailsInfo) {
        mOrderMap = orderDetailsInfo;
        SupplierOrderItem orderInfo = mOrderMap.getStoreOrder();
        //订单号
        mOrderDetailNoTV.setText("订单号: " + orderInfo.getOrderNo());
        // The same order number is written to both the top and the bottom labels.
        mBottomOrderNo.setText("订单号: " + orderInfo.getOrderNo());
        //订单状态
        mOrderDetailStatusTV.setText(orderInfo.getOrderStatusStr());
        //商品列表
        fillGoodsItem(orderInfo.getStoreOrderItemList());
        //商品总价
        mTotalProductPrice.setText("￥" + this
                .getString(R.string.two_decimal_places_postage_rmb, orderInfo
                        .getTotalMoney()));
        //优惠券
        if (orderInfo.getActualDiscountAll() > 0) {
            // Reached only when getActualDiscountAll is above zero; zero or less hides the whole
            // row instead.
            mCouponText.setText("店铺优惠券");
            mCouponPrice.setText("-￥" + getString(R.string
                    .two_decimal_places_postage_rmb, orderInfo.getActualDiscountAll()));
            mCouponRl.setVisibility(View.VISIBLE);
        } else {
            mCouponRl.setVisibility(View.GONE);
        }
        //快递费
        mFreightPrice.setText("￥" + this
                .getString(R.string.two_decimal_places_postage_rmb, orderInfo
                        .getTotalExpressMoney()));
        //实际支付
        mRealPayPrice.setText("￥" + this
                .getString(R.string.two_decimal_places_postage_rmb, orderInfo
                        .getTotalExpressMoney() + orderInfo.getTotalPay()));
        //按订单状态显示物流栏
        initBtn(orderInfo.getOrderStatus());
        //收货人信息
        if (!StringUtils.isNotBlank(orderInfo.getExpressName()) && !StringUtils
                .isNotBlank(orderInfo.getExpressPhone()) && !StringUtils.isNotBlank(orderInfo
                .getExpressAddress())) {
            // Hidden only when name, phone and address are all blank. If any one of them is
            // present, the block shows with name and phone joined by a comma.
            mOrderNicknameRl.setVisibility(View.GONE);
        } else {
            mOrderNickname.setText(orderInfo.getExpressName() + ", " + orderInfo.getExpressPhone());
            mOrderAddress.setText(orderInfo.getExpressAddress());
            mOrderNicknameRl.setVisibility(View.VISIBLE);
        }
        //显示物流信息
        if (StringUtils.isNotBlank(orderInfo.getExpressCompanyName())) {
            // With no company name the label keeps its previous text, while the tracking number
            // below is set on every fill.
            mLogisticsName.setText(orderInfo.getExpressCompanyName() + ":");
        }
        mLogisticsOrder.setText(orderInfo.getExpressNo());
        // The listener opens the logistics screen for mOrderId, the database id, not for the order
        // number shown on screen.
        mSeeLogistics.setOnClickListener(mLogisticsListener);
        //订单时间信息
        fillRefundActionTime(mOrderMap.getDateList());
    }

    private View.OnClickListener mLogisticsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogisticsDetailActivity.startActivity(SupplierOrderDetailActivity.this,
                    String.valueOf(mOrderId), LogisticsDetailActivity.FROM_SUPPLIER_ORDER);
        }
    };

    /**
     * Rebuilds the timeline with one inflated row per TimeBean, in list order; each row shows the
     * time, with its name and a colon as the remark.
     */
    private void fillRefundActionTime(List<TimeBean> timeBeanList) {
        // Clearing first keeps repeated refreshes from stacking duplicate rows.
        mTimeListLayout.removeAllViews();
        for(TimeBean timeBean : timeBeanList) {
            View itemView = View.inflate(this, R.layout.store_order_detail_time_item, null);
            TextView mItemTimeTv = (TextView) itemView.findViewById(R.id.after_sale_order_time_tv);
            TextView mItemRemarkTv = (TextView) itemView.findViewById(R.id.after_sale_order_remark_tv);
            mItemTimeTv.setText(timeBean.getTime());
            mItemRemarkTv.setText(timeBean.getTimeName() + ": ");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // A row inflated with a null parent has no layout params, so full width and wrap
            // height are set before it is added.
            itemView.setLayoutParams(layoutParams);
            mTimeListLayout.addView(itemView);
        }
    }

    private void initBtn(int orderStatus) {
        // Hidden first so that a refresh which moves the order to another status also hides a row
        // shown earlier.
        mLogisticsLayout.setVisibility(View.GONE);
        if (orderStatus == 50) {
            mLogisticsLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initClick() {
        mCopyBtn.setOnClickListener(this);
    }

    private void initView() {
        mTitlebar.setTitle("订单详情");
        mProgress = DialogUtil.getCommonProgressDialog(this, "获取订单详情...", false);
        mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_red));
        // Posted so the spinner is switched on after the layout has been laid out rather than
        // during onCreate.
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(true);
            }
        });
        mSwipeLayout.setOnRefreshListener(onRefreshListener);
    }

    private void autoRefresh() {
        // setRefreshing(true) alone does not fire onRefresh, so the posted task calls the listener
        // directly to start the load.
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

    /**
     * Shared by the user's pull gesture and autoRefresh, so both paths go through the same delay
     * before fetching.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener =
            new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    // fetchData runs 500 ms later on mHandler. Several refreshes within that
                    // window each post their own fetch.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fetchData();
                        }
                    }, 500);
                }
            };

    //商品填充
    private void fillGoodsItem(List<Product> orderItemList) {
        // Clears old rows, then inflates one row per product; a null or empty list leaves the
        // section empty. Tapping a row opens the goods detail for that product's id.
        mGoodsContent.removeAllViews();
        if (orderItemList != null && orderItemList.size() > 0) {
            // product is final so that each row's click listener keeps its own product.
            for (final Product product : orderItemList) {
                View goodsItemView = View.inflate(this, R.layout.store_order_list_item, null);
                ImageView itemImage = (ImageView) goodsItemView.findViewById(R.id.store_order_list_item_image);
                TextView itemClothes = (TextView) goodsItemView.findViewById(R.id.store_order_item_clothes);
                TextView itemGoodsName = (TextView) goodsItemView.findViewById(R.id.store_order_list_item_introduce);
                TextView itemGoodsColor = (TextView) goodsItemView.findViewById(R.id.store_order_list_item_color);
                TextView itemGoodsSize = (TextView) goodsItemView.findViewById(R.id.store_order_list_item_size_text);
                TextView itemGoodsNum = (TextView) goodsItemView.findViewById(R.id.store_order_list_item_num);
                TextView itemGoodsPrice = (TextView) goodsItemView.findViewById(R.id.store_order_list_item_rmb);
                GlideUtils.setImage(this, product.getMainImg(), itemImage, false);
                itemGoodsName.setText(product.getName());
                itemClothes.setText("款号: " + product.getClothesNumber());
                itemClothes.setVisibility(View.VISIBLE);
                itemGoodsColor.setText("颜色: " + product.getColor());
                itemGoodsSize.setText("尺码: " + product.getSize());
                itemGoodsNum.setText("X" + product.getSkuCount());
                itemGoodsPrice.setText(this.getString(R.string
                        .two_decimal_places_postage_rmb, product.getPrice()));
                mGoodsContent.addView(goodsItemView);

                goodsItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodsDetailActivity.startActivity(SupplierOrderDetailActivity.this,
                                product.getProductId());
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the copy button is registered with this listener, in initClick.
        switch(v.getId()) {
            case R.id.supplier_order_detail_copy:
                copyOrderId();
                break;
        }
    }

    private void copyOrderId() {
        // Copies the order number from the last loaded detail, not mOrderId, under the label
        // order_id. Before any successful load, an error toast is shown instead.
        if (mOrderMap != null && mOrderMap.getStoreOrder() != null) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("order_id", String.valueOf(mOrderMap
                    .getStoreOrder().getOrderNo())));
            ToastUtils.show("已复制");
        } else {
            ToastUtils.show("数据错误");
        }
    }
}
