/*
 * Shows the order-confirmation screen for items from the cart or from a product's buy-now flow,
 * lets the user pick a delivery address and per-brand coupons, and submits the order. The
 * OrderConfirmBean from the intent fills the list adapter. getBrandSkuCount turns each brand's
 * SKUs into a postage query, getPostage writes the returned postage onto each brand's
 * OrderConfirmList, and changePrice then derives each brand's local price and the overall total.
 * mSelectedCouponMap is shared by price calculation and submission, and the displayed total text
 * is parsed back into a number when the order is committed. Address picks come back through
 * onActivityResult and start a new postage lookup, while submission results go to the payment
 * screen or the success screen.
 */
package com.ralsatix.mendian.ui.order;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.event.OrderConfirmCouponEvent;
import com.ralsatix.mendian.event.UpdateCartEvent;
import com.ralsatix.mendian.manager.OrderManager;
import com.ralsatix.mendian.model.Address;
import com.ralsatix.mendian.model.Coupon;
import com.ralsatix.mendian.model.OrderConfirmBean;
import com.ralsatix.mendian.model.OrderConfirmList;
import com.ralsatix.mendian.model.OrderConfirmResult;
import com.ralsatix.mendian.model.OrderCouponBean;
import com.ralsatix.mendian.model.OrderPrecalc;
import com.ralsatix.mendian.model.PostageBean;
import com.ralsatix.mendian.model.Product;
import com.ralsatix.mendian.model.ProductSkuInfo;
import com.ralsatix.mendian.model.SkuData;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.address.AddressManagerActivity;
import com.ralsatix.mendian.ui.member.login.MemberLoginActivity;
import com.ralsatix.mendian.ui.order.adapter.OrderConfirmAdapter;
import com.ralsatix.mendian.ui.pay.PayGateActivity;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.SpannableUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.SuccessDialog;
import com.ralsatix.mendian.widgets.TitleBar;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles its own clicks for the commit button and the address views, and receives coupon events
 * on the main thread through EventBus.
 */
public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent and bundle keys: the serialized OrderConfirmBean, the cart SKU-count string, the
     * coupon dialog arguments, the activity product id and the cart ids.
     */
    public static final String ORDER_CONFIRM_BEAN = "order_confirm_bean";
    public static final String CART_SKUID_COUNT = "cart_skuid_count";
    public static final String DIALOG_DATA = "dialog_data";
    public static final String ACTIVITY_PRODUCT_ID = "activity_product_id";
    public static final String CART_IDS = "cart_ids";
    /**
     * Value of the "from" intent extra that marks a buy-now entry from a product detail page. It
     * selects confirmOrderWeb over confirmOrderV2 and changes the failure dialog's button text.
     */
    public static final int FROM_GOODS_DETAIL = 50;
    private OrderConfirmAdapter mAdapter;
    private OrderConfirmBean mOrderConfirmBean;
    private OrderPrecalc mOrderPrecalc;
    private TextView mCommitOrder;
    private TextView mName;
    private TextView mAddress;
    private TextView mPhoneNum;
    private TextView mCreateAddress;
    private TextView mTotalRealRmb;
    private BuyWaySelect mSelectWindow;
    private String mAdressId;
    private List<Coupon> mCouponList;

    private ListView mListView;
    private final static int SELECT_COUPON_CODE = 200;
    private static final int REQ_PAY_RESULT = 1000;

    /**
     * Chosen coupon per brand id. A coupon whose id is -1 can sit in the map but is ignored when
     * prices are computed.
     */
    public HashMap<Long, Coupon> mSelectedCouponMap = new HashMap<Long, Coupon>();
    private ProgressDialog mProgressDialog;

    private View mMainView;
    private String mAddressId;

    private View mAddressInfoContainer;
    private String skuIdCount;
    private String brandSkuCount;
    private String cartIds;
    private List<SkuData> chooseList;
    private int mFromType;

    /**
     * A value above zero switches the adapter into its activity-product mode, and the value is
     * sent with either submit call.
     */
    private int activityProductId = 0;
    /**
     * Every change notification from the adapter recomputes the total shown at the bottom,
     * including the ones raised by changePrice and the coupon dialog.
     */
    DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            calculateTotalPrice();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);

        TitleBar titleBar = (TitleBar) findViewById(R.id.order_confirm_header_bar);
        titleBar.setTitle("订单确认");
        mCommitOrder = (TextView) findViewById(R.id.order_confirm_create);

        mName = (TextView) findViewById(R.id.order_confirm_name);
        mAddress = (TextView) findViewById(R.id.order_confirm_detail_address);
        mPhoneNum = (TextView) findViewById(R.id.order_confirm_phone);
        mCreateAddress = (TextView) findViewById(R.id.order_confirm_new_address);

        mListView = (ListView) findViewById(R.id.order_confirm_listview);
        View mAddressContainer = findViewById(R.id.order_confirm_address_contianer);
        mAddressInfoContainer = findViewById(R.id.address_info_container);
        findViewById(R.id.edit_address).setOnClickListener(this);
        findViewById(R.id.address_info_container).setOnClickListener(this);
        mMainView = findViewById(R.id.order_main_container);

        // The header is added before setAdapter below, because older ListView versions reject
        // addHeaderView once an adapter is set.
        initListViewHeader();

        mTotalRealRmb = (TextView) findViewById(R.id.order_confirm_real_price);

        // Read before the adapter is built, because the adapter's mode depends on
        // activityProductId.
        getIntentData();
        mOrderConfirmBean = (OrderConfirmBean) getIntent().getSerializableExtra(ORDER_CONFIRM_BEAN);
        mAdapter = new OrderConfirmAdapter(this, activityProductId > 0);
        mListView.setAdapter(mAdapter);
        if (mOrderConfirmBean != null) {
            setOrderInfo(mOrderConfirmBean);
        } else {
            // Without order data there is nothing to confirm, so the screen closes. The rest of
            // onCreate still runs, so the unregister calls in onDestroy have matching
            // registrations.
            finish();
        }
        mCommitOrder.setOnClickListener(this);
        mCreateAddress.setOnClickListener(this);
        mAddressContainer.setOnClickListener(this);

        titleBar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Shown before each postage refresh that follows an address change, and dismissed by the
        // postage callbacks.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage("更新订单信息中...");

        EventBusUtils.register(this);
        mAdapter.registerDataSetObserver(mObserver);
    }

    private void getIntentData() {
        mFromType = getIntent().getIntExtra("from", 0);
        activityProductId = getIntent().getIntExtra(ACTIVITY_PRODUCT_ID, 0);
        skuIdCount = getIntent().getStringExtra(CART_SKUID_COUNT);
        cartIds = getIntent().getStringExtra(CART_IDS);
        chooseList = (List<SkuData>) getIntent().getSerializableExtra("chooseList");
    }

    private void initListViewHeader() {
        View headerView = View.inflate(this, R.layout.order_confirm_header_view, null);
        mListView.addHeaderView(headerView);
        mListView.setHeaderDividersEnabled(false);
    }

    /**
     * Uses the default address only when it has a non-blank phone number; otherwise the address
     * area keeps its initial state until the user picks one. It then builds the per-brand SKU
     * summary, binds the list and starts the postage lookup, which fills in the prices.
     */
    private void setOrderInfo(OrderConfirmBean orderConfirmBean) {
        List<OrderConfirmList> orderList = orderConfirmBean.getOrderList();
        Address address = orderConfirmBean.getDefAddressInfo();
        if (address != null && StringUtils.isNotBlank(address.getTelephone())) {
            mAdressId = address.getAddressId();
            updateAddress(address.getAddressId(), address.getAddrFull(), address.getReceiverName(), address.getTelephone());
        }
        getBrandSkuCount(orderList);
        mAdapter.setData(orderList);
        getPostage();
    }

    /**
     * Sends the current address id and the per-brand SKU JSON. The reply is a JSON object that
     * maps brand id strings to postage amounts. Each brand in brandMap gets its postage copied
     * onto the first order entry with the same brand id. Success and failure both recompute prices
     * and dismiss the progress dialog, so after a failure the earlier postage values stay.
     */
    private void getPostage() {
        OrderManager.getBrandPostage(mAddressId, brandSkuCount, new RequestListener<String>() {
            @Override
            public void onSuccess(String brandPostage) {
                if (StringUtils.isNotBlank(brandPostage)) {
                    JSONObject jsonObject = (JSONObject) JSON.parse(brandPostage);
                    // postage is keyed by brand id
                    Set<Long> keys = brandMap.keySet();
                    for (Long brandId : keys) {
                        Double postage = jsonObject.getDouble(String.valueOf(brandId));
                        List<OrderConfirmList> orderList = mOrderConfirmBean.getOrderList();
                        for (OrderConfirmList confirmList : orderList) {
                            if (confirmList.getBrandId() == brandId) {
                                confirmList.setPostage(postage);
                                break;
                            }
                        }
                    }
                }
                // Runs even when the reply is blank, so prices still refresh without any postage
                // change.
                changePrice();
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
                changePrice();
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * Local prices must be set before calculateTotalPrice sums them. notifyDataSetChanged then
     * redraws the rows and, through mObserver, recomputes the total once more.
     */
    private void changePrice() {//品牌价格=商品总价-优惠劵+运费
        setLocalePrice(mOrderConfirmBean.getOrderList());
        calculateTotalPrice();
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Maps a brand id to a PostageBean holding that brand's "skuId_count" pairs. Entries are added
     * or overwritten but never removed, and the map's JSON form becomes brandSkuCount.
     */
    Map<Long, PostageBean> brandMap = new HashMap<Long, PostageBean>();

    /**
     * Example: brand 7 with SKU 101 bought twice and SKU 102 bought once yields "101_2,102_1" once
     * the trailing comma is cut. The buffer is reset for each brand, and a brand with no SKUs gets
     * no entry. With a null or empty list, brandSkuCount keeps its earlier value.
     */
    private void getBrandSkuCount(List<OrderConfirmList> orderList) {
        StringBuffer sb = new StringBuffer();
        if (orderList != null && orderList.size() > 0) {
            for (OrderConfirmList bean : orderList) {
                long brandId = bean.getBrandId();
                sb.setLength(0);
                List<Product> productList = bean.getProductList();
                for (Product product : productList) {
                    ProductSkuInfo skuInfo = product.getProductSkuInfo();
                    List<ProductSkuInfo.ProductSkuList> skuLists = skuInfo.getProductSkuList();

                    for (ProductSkuInfo.ProductSkuList skuList : skuLists) {
                        sb.append(skuList.getSkuId() + "_" + skuList.getBuyCount() + ",");
                    }
                }
                if (StringUtils.isNotBlank(sb.toString())) {
                    // Drops the trailing comma left by the loop. This relies on the blank check
                    // above, which means at least one pair was appended.
                    String sku_count = sb.substring(0, sb.length() - 1);
                    brandMap.put(brandId, new PostageBean(sku_count));
                }
            }
            brandSkuCount = JSON.toJSONString(brandMap);
        }
    }

    /**
     * Local price is the product total minus the brand's coupon, floored at zero, plus postage.
     * Example: total 100, coupon 20 and postage 10 give 90. A coupon of 120 gives 0 + 10 = 10, so
     * postage is never discounted away.
     */
    private void setLocalePrice(List<OrderConfirmList> orderList) {
        if (orderList != null && orderList.size() > 0) {
            for (OrderConfirmList orderConfirmList : orderList) {
                double totalPrice = orderConfirmList.getTotalProductPrice();
                double postage = orderConfirmList.getPostage();
                long brandId = orderConfirmList.getBrandId();
                if (mSelectedCouponMap != null) {
                    Coupon coupon = mSelectedCouponMap.get(brandId);
                    if (coupon != null && coupon.getCouponId() != -1) {
                        double price = coupon.getCouponPrice();
                        totalPrice -= price;
                    }
                }
                if (totalPrice < 0) totalPrice = 0;
                orderConfirmList.setLocalPrice(totalPrice + postage);
            }
        }
    }

    /**
     * 根据各品牌的价格计算总价
     */
    public void calculateTotalPrice() {
        // Sums the local prices set by setLocalePrice, so those must be refreshed first for coupon
        // or postage changes to appear. The formatted text is also what onClick parses back into
        // the submitted price.
        double totalMoney = 0.0;
        DecimalFormat df = new DecimalFormat("0.00");
        if (mOrderConfirmBean != null)
            if (mOrderConfirmBean.getOrderList() != null) {
                for (OrderConfirmList orderBean : mOrderConfirmBean.getOrderList()) {
                    LogUtils.e("price", "getPirce:" + orderBean.getLocalPrice());
                    totalMoney += orderBean.getLocalPrice();
                }
            }
        // Example: local prices 90 and 10.5 give "100.50", and the smaller text size then covers
        // the last two characters, "50".
        String totalStr = df.format(totalMoney);
        //小数部分设置不同的TextSize
        SpannableString spanStr = SpannableUtils.setTextSize(totalStr, totalStr.length() - 2, totalStr.length(), ScreenUtils.dpToPx(14));
        mTotalRealRmb.setText(spanStr);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking here is paired with the onPageEnd call in onPause.
        MobclickAgent.onPageStart("订单确认页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("订单确认页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the window does not outlive the activity.
        if (mSelectWindow != null) {
            mSelectWindow.dismiss();
        }
        EventBusUtils.unregister(this);
        mAdapter.unregisterDataSetObserver(mObserver);
    }

    /**
     * Request 100 is the address picker opened by doSelectAddress. RESULT_OK carries the chosen
     * address. Result code 5 reports whether a default address still exists; when none does, the
     * address is cleared and the new-address prompt is shown again. A picked address refreshes
     * postage only for cart pre-settlement (non-blank skuIdCount) or for a buy-now order that has
     * a chooseList. A successful REQ_PAY_RESULT opens the order list with state -1 and closes this
     * screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 100) {
            if (data == null) return;
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            String detail = data.getStringExtra("detail");
            long address_id = data.getLongExtra("address_id", -1);
            data.getStringExtra("address_province_city");
            updateAddress((address_id != -1) ? String.valueOf(address_id) : null, detail, name, phone);
            mAddressId = (address_id != -1) ? String.valueOf(address_id) : null;
            if (StringUtils.isNotBlank(skuIdCount)) {//预结算
                mProgressDialog.show();
                getPostage();
            } else if (mFromType == FROM_GOODS_DETAIL && chooseList != null) {//详情立即购买
                mProgressDialog.show();
                getPostage();
            }
        } else if (resultCode == RESULT_OK && requestCode == REQ_PAY_RESULT) {
            Intent intent = new Intent(this, OrderActivity.class);
            intent.putExtra("order_state", -1);
            startActivity(intent);
            finish();
        } else if (resultCode == 5 && requestCode == 100) {
            if (data == null) return;
            boolean has_default = data.getBooleanExtra("has_default", false);
            if (has_default) {
                String name = data.getStringExtra("name");
                String phone = data.getStringExtra("phone");
                String detail = data.getStringExtra("detail");
                long address_id = data.getLongExtra("address_id", -1);
                data.getStringExtra("address_province_city");
                updateAddress((address_id != -1) ? String.valueOf(address_id) : null, detail, name, phone);
                mAddressId = (address_id != -1) ? String.valueOf(address_id) : null;
                if (StringUtils.isNotBlank(skuIdCount)) {//预结算
                    mProgressDialog.show();
                    getPostage();
                } else if (mFromType == FROM_GOODS_DETAIL && chooseList != null) {//详情立即购买
                    mProgressDialog.show();
                    getPostage();
                }
            } else {
                mAddressId = null;
                mCreateAddress.setVisibility(View.VISIBLE);
                mAddressInfoContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the id that submission checks and postage uses, fills the three text views, and swaps
     * the new-address prompt for the address block.
     */
    private void updateAddress(String address_id, String detail, String name, String phone) {
        mAddressId = address_id;
        mAddress.setText(detail);
        mName.setText("收货人: " + name);
        mPhoneNum.setText("电话: " + phone);
        mCreateAddress.setVisibility(View.GONE);
        mAddressInfoContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the current address id to the picker, and the result arrives in onActivityResult
     * under request 100.
     */
    private void doSelectAddress() {
        Intent intent = new Intent(OrderConfirmActivity.this, AddressManagerActivity.class);
        intent.putExtra("from", true);
        intent.putExtra("address_id", mAddressId);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_confirm_create:
                // A user who is not logged in is sent to the login screen and nothing is
                // submitted.
                if (YApplication.getInstance().isLoin()) {
                    if (mAddress != null && !StringUtils.isBlank(mAddressId)) {
                        if (mFromType == FROM_GOODS_DETAIL) {
                            // The submitted price is parsed from the displayed total, which
                            // calculateTotalPrice formats as a plain number such as "100.50". The
                            // button stays disabled until the result listener enables it again,
                            // which blocks repeat submits while the request is pending.
                            OrderManager.confirmOrderWeb(activityProductId, chooseList, Double.parseDouble(mTotalRealRmb.getText().toString().trim()), mSelectedCouponMap, mAddressId, mOrderConfirmResultListener);
                            mCommitOrder.setEnabled(false);
                        } else {
                            OrderManager.confirmOrderV2(activityProductId, skuIdCount, cartIds, Double.parseDouble(mTotalRealRmb.getText().toString().trim()), mSelectedCouponMap, mAddressId, mOrderConfirmResultListener);
                            mCommitOrder.setEnabled(false);
                        }
                    } else {
                        ToastUtils.show("请选择地址");
                    }
                } else {
                    startActivity(new Intent(this, MemberLoginActivity.class));
                }
                break;
            // All four address views open the same picker.
            case R.id.edit_address://编辑地址
            case R.id.address_info_container://有默认地址
            case R.id.order_confirm_address_contianer:
            case R.id.order_confirm_new_address://无默认地址
                doSelectAddress();
                break;
        }
    }

    /**
     * Reloads the whole screen from a fresh OrderConfirmBean, which rebuilds brandMap and requests
     * postage again. A null result only closes the progress dialog.
     */
    RequestListener<OrderConfirmBean> mMultOrderConfirmListener = new RequestListener<OrderConfirmBean>() {
        @Override
        public void onSuccess(OrderConfirmBean orderConfirmBean) {
            if (orderConfirmBean != null) {
                setOrderInfo(orderConfirmBean);
            }
            mProgressDialog.dismiss();
        }

        @Override
        public void onFailed(int errorCode, String errorMessage) {
            if (errorMessage != null)
                ToastUtils.show(errorMessage);
            else
                ToastUtils.show("订单确认信息获取失败");
            mProgressDialog.dismiss();
        }
    };

    RequestListener<OrderConfirmResult> mOrderConfirmResultListener = new RequestListener<OrderConfirmResult>() {
        @Override
        public void onSuccess(OrderConfirmResult result) {
            // Posted on success only, before moving to the next screen.
            EventBus.getDefault().post(new UpdateCartEvent());
            // A zero amount to pay means no payment step, so the order goes straight to the
            // success screen. Otherwise the payment screen gets the order numbers and the amount.
            if (result.getWaitPayTotalPrice() != 0) {
                Intent intent = new Intent(OrderConfirmActivity.this, PayGateActivity.class);
                intent.putExtra("order_id_new", result.getOrderNo());
                intent.putExtra("order_id_str", result.getOrderNoStr());
                intent.putExtra("from_code", PayGateActivity.FROM_CART);
                intent.putExtra("order_price", result.getWaitPayTotalPrice());
                LogUtils.d("ORDER_PRICE", result.getWaitPayTotalPrice() + "");
                startActivity(intent);
            } else {
                Intent intent = new Intent(OrderConfirmActivity.this, OrderSuccessActivity.class);
                intent.putExtra("order_id", result.getOrderNo());
                startActivity(intent);
            }

            // The button is enabled again before the screen finishes, on either route.
            mCommitOrder.setEnabled(true);
            finish();
        }

        @Override
        public void onFailed(int errorCode, final String errorMessage) {
            // The toast shows the error code and message joined with no separator. In the dialog
            // that follows, OK leaves this screen for the details page or the cart, depending on
            // the entry route, and cancel stays so the user can retry.
            ToastUtils.show(errorCode + errorMessage);
            //弹窗提示
            final SuccessDialog successDialog = new SuccessDialog(OrderConfirmActivity.this);
            successDialog.setData("订单提交失败", errorMessage, FROM_GOODS_DETAIL == mFromType ? "返回详情页" : "返回购物车", "", new SuccessDialog.DialogListener() {
                @Override
                public void onOkClick() {
                    //返回详情页面或者购物车
                    successDialog.dismiss();
                    finish();
                }

                @Override
                public void onCancelClick() {
                    successDialog.dismiss();
                }
            });
            successDialog.show();
            // Enabled again whichever dialog button is later pressed, so the order can be
            // resubmitted.
            mCommitOrder.setEnabled(true);
        }
    };

    /**
     * Type 1 opens the coupon picker for one brand with its coupons and total. Type 2 only
     * recomputes the total.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderConfirmCouponEvent event) {
        if (event.getType() == 1) {
            showDialog(event.getBrandId(), event.getmCouponList(), event.getMtotalPrice());
        } else if (event.getType() == 2) {
            calculateTotalPrice();
        }
    }

    /**
     * Finishes this screen on any broadcast it receives.
     */
    class ToCartReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    /**
     * Stores the picked coupon for its brand, replacing any earlier one. It then notifies the
     * adapter, so the rows redraw and mObserver recomputes the total.
     */
    OrderCouponDialogFragment.DialogOnDismissListener dismissListener = new OrderCouponDialogFragment.DialogOnDismissListener() {
        @Override
        public void onDismiss(Long brandId, Coupon bean) {
            mSelectedCouponMap.put(brandId, bean);
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Passes the brand's current coupon so the dialog can show the existing choice. The new choice
     * comes back through dismissListener.
     */
    protected void showDialog(Long brandId, List<Coupon> list, double mtotalPrice) {
        Coupon bean = null;
        if (mSelectedCouponMap != null)
            bean = mSelectedCouponMap.get(brandId);
        OrderCouponDialogFragment couponDialogFragment = new OrderCouponDialogFragment();
        couponDialogFragment.setOnDismssListener(dismissListener);
        Bundle bundle = new Bundle();
        OrderCouponBean dialogData = new OrderCouponBean(list, bean, brandId, mtotalPrice);
        bundle.putSerializable(DIALOG_DATA, dialogData);
        couponDialogFragment.setArguments(bundle);
        couponDialogFragment.show(getFragmentManager(), "dialog_fragment");
    }

    /**
     * Over 500 ms it plays several animations together on the main container: a scale from 0.8 to
     * full size, a rotationX tilt out to 10 degrees and back, and a move of translationY to 0.
     * Together they bring the container back to its normal size and position.
     */
    protected void hideAnimator() {
        RelativeLayout frameLayout = (RelativeLayout) findViewById(R.id.order_main_container);
        float[] bgAnim = {0.8f, 1f};
        long duration = 500;
        ObjectAnimator bgScaleX = ObjectAnimator.ofFloat(frameLayout, "scaleX", bgAnim).setDuration(duration);
        ObjectAnimator bgScaleY = ObjectAnimator.ofFloat(frameLayout, "scaleY", bgAnim).setDuration(duration);
        ObjectAnimator bgRotationX = ObjectAnimator.ofFloat(frameLayout, "rotationX", 0, 10, 0).setDuration(duration);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(frameLayout, "translationY", 0).setDuration(duration);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(bgScaleX, bgScaleY, bgRotationX, translationY);
        animatorSet.setTarget(frameLayout);
        animatorSet.start();
    }
}
