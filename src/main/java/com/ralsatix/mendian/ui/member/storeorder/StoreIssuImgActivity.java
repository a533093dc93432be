/*
 * Shows the details of one store order and leads the user on to paying for it. onCreate reads the
 * order id extra and closes the screen with a toast when it does not parse to a nonzero integer.
 * Otherwise it sets up the progress dialog, starts fetchData and attaches the pay-button listener.
 * The request callback fills in the address, one row per product with a positive buy count, and
 * the price fields from the first entry of the response's order list. A static weak reference and
 * an EventBus subscriber let other code close this screen.
 */
package com.ralsatix.mendian.ui.member.storeorder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.ClossStoreIssuEvent;
import com.ralsatix.mendian.manager.OrderManager;
import com.ralsatix.mendian.model.Address;
import com.ralsatix.mendian.model.OrderConfirmBean;
import com.ralsatix.mendian.model.OrderConfirmList;
import com.ralsatix.mendian.model.Product;
import com.ralsatix.mendian.model.ProductSkuInfo;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreIssuImgActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key of the order id extra. Its value must parse as a nonzero integer, or onCreate closes the
     * screen.
     */
    public static final String EXTRA_ORDER_ID = "shopMemberOrderId";

    private String mOrderId;

    private String mAddressId;

    private ProgressDialog mProgress;

    private LayoutInflater mInflater;

    /**
     * Set to the first entry of the response's order list in onSuccess. onClick reads its pay
     * price.
     */
    private OrderConfirmList mOrderItem;

    /**
     * Reassigned in each onCreate, so finishActivity closes the most recently created instance.
     * Being weak, this static field does not keep a finished screen alive.
     */
    public static WeakReference<StoreIssuImgActivity> weak = null;

    @Bind(R.id.store_issu_title)
    TitleBar mTitlebar;

    @Bind(R.id.store_issu_order_nickname)
    TextView mStoreIssuOrderNickname;

    @Bind(R.id.store_issu_order_address)
    TextView mStoreIssuOrderAddress;

    @Bind(R.id.store_issu_order_detail_goods_content)
    LinearLayout mGoodsContainer;

    @Bind(R.id.store_isuu_confirm_item_delivery_left_name)
    TextView mStoreIsuuConfirmItemDeliveryLeftName;

    @Bind(R.id.store_isuu_confirm_item_event_right_money)
    TextView mStoreIsuuConfirmItemEventRightMoney;

    @Bind(R.id.store_isuu_confirm_item_event_right_type)
    TextView mStoreIsuuConfirmItemEventRightType;

    @Bind(R.id.store_isuu_confirm_item_delivery_container)
    RelativeLayout mStoreIsuuConfirmItemDeliveryContainer;

    @Bind(R.id.store_isuu_details_goods_total_price)
    TextView mStoreIsuuDetailsGoodsTotalPrice;

    @Bind(R.id.store_isuu_details_express_price)
    TextView mStoreIsuuDetailsExpressPrice;

    @Bind(R.id.store_isuu_details_real_price)
    TextView mStoreIsuuDetailsRealPrice;

    @Bind(R.id.store_isuu_buttonPay)
    Button mStoreIsuuButtonPay;

    @Bind(R.id.store_isuu_details_bottom_button_container)
    RelativeLayout mStoreIsuuDetailsBottomButtonContainer;

    @Bind(R.id.store_isuu_details_sum_price)
    TextView mStoreIsuuDetailsSumPrice;

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that is not
     * an Activity, such as an application context.
     */
    public static void startActivity(Context context, String shopMemberOrderId) {
        Intent intent = new Intent(context, StoreIssuImgActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_ORDER_ID, shopMemberOrderId);

        context.startActivity(intent);
    }

    /**
     * 结束界面
     */
    public static void finishActivity() {
        // Does nothing when no instance has been created yet or the reference has already been
        // cleared.
        if (weak != null && weak.get() != null) {
            weak.get().finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_issu_img);
        // Set before the id check, so even an instance that finishes at once becomes the target of
        // finishActivity.
        weak = new WeakReference<>(this);
        ButterKnife.bind(this);
        // Registered before the early return. onDestroy unregisters on both paths.
        EventBus.getDefault().register(this);

        if (getIntent() != null) {
            mOrderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        }
        // Worked cases: "123" parses to 123 and the screen continues. A missing extra or "abc"
        // makes Integer.parseInt throw NumberFormatException, which yields 0. An explicit "0" also
        // ends in the toast and finish.
        int orderId = 0;
        try {
            orderId = Integer.parseInt(mOrderId);
        } catch (NumberFormatException e) {
            orderId = 0;
        }
        if (orderId == 0) {
            ToastUtils.show("订单信息错误");
            finish();
            return;
        }
        // Order matters: fetchData shows mProgress, which initView creates.
        initView();
        fetchData();
        initClick();
    }

    private void initClick() {
        mStoreIsuuButtonPay.setOnClickListener(this);
    }

    private void initView() {
        mTitlebar.setTitle("订单详情");
        mProgress = DialogUtil.getCommonProgressDialog(this, "获取订单详情...", false);
        mInflater = LayoutInflater.from(this);
    }

    /**
     * Runs on the main thread. It finishes the screen only when the event's what equals 1 and
     * ignores other values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClossStoreIssuEvent event) {
        if (event.getWhat() == 1) {
            finish();
        }
    }

    private void fetchData() {
        // The isShowing check keeps a dialog that is already visible from being shown again.
        if (!mProgress.isShowing()) {
            mProgress.show();
        }
        OrderManager.queryStoreIsuuDetails(String.valueOf(mOrderId), new RequestListener<OrderConfirmBean>() {
            @Override
            public void onSuccess(OrderConfirmBean orderConfirmBean) {
                // Assumes the order list holds at least one entry. Only that first entry drives
                // the goods rows and prices.
                mOrderItem = orderConfirmBean.getOrderList().get(0);
                orderConfirmBean.getOrderList();
                Address address = orderConfirmBean.getDefAddressInfo();
                // The address is filled in only when one is present with a non-blank telephone.
                // Otherwise the address views keep their layout text.
                if (address != null && StringUtils.isNotBlank(address.getTelephone())) {
                    updateAddress(address.getAddressId(), address.getAddrFull(), address.getReceiverName(), address.getTelephone());
                }
                inflateGoodsView(orderConfirmBean.getOrderList().get(0).getProductList());
                mStoreIsuuConfirmItemEventRightType.setText(mOrderItem.getFreePostageName());
                // The goods total and the sum line both show getTotalProductPrice. The real price
                // shows getPayPrice, the same amount that onClick hands to payment.
                mStoreIsuuDetailsGoodsTotalPrice.setText(getResources().getString(R.string.two_decimal_places_rmb, mOrderItem.getTotalProductPrice()));
                mStoreIsuuDetailsExpressPrice.setText(getResources().getString(R.string.two_decimal_places_rmb, mOrderItem.getPostage()));
                mStoreIsuuDetailsSumPrice.setText(getResources().getString(R.string.two_decimal_places_rmb, mOrderItem.getTotalProductPrice()));
                mStoreIsuuDetailsRealPrice.setText(getResources().getString(R.string.two_decimal_places_rmb, mOrderItem.getPayPrice()));
                // Dismissed only after every view has been filled.
                mProgress.dismiss();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                mProgress.dismiss();
                // On failure the screen stays open, and removing the listener makes the pay button
                // do nothing.
                mStoreIsuuButtonPay.setOnClickListener(null);
            }
        });
    }


    /**
     * Clears the container first, so a repeated call rebuilds the rows instead of appending
     * duplicates. A null or empty list leaves the container empty. Each product with a buy count
     * above 0 gets an item row plus a white separator 5 pixels high. For example, counts 2, 0 and
     * 1 produce two rows and two separators.
     */
    private void inflateGoodsView(List<Product> productLists) {
        mGoodsContainer.removeAllViews();
        if (productLists == null || productLists.size() == 0) {
            return;
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 5);
        for (Product goods : productLists) {
            if (goods.getBuyCount() > 0) {
                View itemView = View.inflate(this, R.layout.order_list_item, null);
                ImageView goodImage = (ImageView) itemView.findViewById(R.id.order_list_item_image);
                TextView goodSize = (TextView) itemView.findViewById(R.id.order_list_item_size_text);
                TextView goodColor = (TextView) itemView.findViewById(R.id.order_list_item_color);
                TextView goodIntroduce = (TextView) itemView.findViewById(R.id.order_list_item_introduce);
                TextView goodNum = (TextView) itemView.findViewById(R.id.order_list_item_num);
                TextView goodStatus = (TextView) itemView.findViewById(R.id.order_list_item_status);
                TextView goodRMB = (TextView) itemView.findViewById(R.id.order_list_item_rmb);
                TextView mClothesId = (TextView) itemView.findViewById(R.id.order_list_clothes_id);
                RelativeLayout goodShadeRl = (RelativeLayout) itemView.findViewById(R.id.order_list_item_shade_rl);
                TextView goodShadeText = (TextView) itemView.findViewById(R.id.order_list_item_shade_text);
                TextView goodTradeText = (TextView) itemView.findViewById(R.id.order_list_item_trade_text);
                // The trade label from the shared row layout is not shown on this screen.
                goodTradeText.setVisibility(View.GONE);
                showGoodsList(goods, goodImage, goodSize, goodColor, goodIntroduce, goodNum, goodRMB, mClothesId, goodShadeRl,
                        goodShadeText);
                View line = new View(this);
                line.setBackgroundColor(getResources().getColor(R.color.white));
                mGoodsContainer.addView(itemView);
                mGoodsContainer.addView(line, lp);

            }

        }
    }

    /**
     * Fills one row from a product. The image loads through Glide without its default animation.
     * Colour and size take the first name from the SKU info lists, so this needs the SKU info to
     * be non-null and both lists to be non-empty.
     */
    private void showGoodsList(Product goods, ImageView goodImage, TextView goodSize, TextView goodColor, TextView goodIntroduce,
                               TextView goodNum, TextView goodRMB, TextView mClothesId, RelativeLayout goodShadeRl,
                               TextView goodShadeText) {
        ProductSkuInfo skuInfo=null;
        Glide.with(this).load(goods.getProductMainImg()).dontAnimate().into(goodImage);
        goodIntroduce.setText(goods.getProductName());
        goodNum.setText("数量: " + goods.getBuyCount());
        mClothesId.setText("款号: " + goods.getClothesNumber());
        StringUtils.keepTwo(goods.getOrderUnitPrice(), 10, goodRMB);
        skuInfo=goods.getProductSkuInfo();
        goodColor.setText("颜色:"+skuInfo.getColorNameList().get(0));
        goodSize.setText("尺寸:"+skuInfo.getSizeNameList().get(0));
    }

    /**
     * Keeps the address id and shows the full address. The name and phone are joined by one space,
     * so a name "A" and phone "123" show as "A 123".
     */
    private void updateAddress(String addrId, String detail, String name, String phone) {
        mAddressId = addrId;
        mStoreIssuOrderAddress.setText(detail);
        mStoreIssuOrderNickname.setText(name + " " + phone);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no further events reach a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the pay button is handled. It passes the pay price under "totalPrice" and the order
        // id string under "mOrderId" to StorePayActivity.
        switch (v.getId()) {
            case R.id.store_isuu_buttonPay:
                Intent intent=new Intent(this,StorePayActivity.class);
                intent.putExtra("totalPrice",mOrderItem.getPayPrice());
                intent.putExtra("mOrderId",mOrderId);
                startActivity(intent);
                break;
        }
    }
}
