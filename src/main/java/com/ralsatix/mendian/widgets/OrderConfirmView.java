/*
 * Shows one brand's group in an order-confirmation list: a row per product, the brand name and
 * postage, a coupon selector, and a footer with goods total, postage, coupon deduction and amount
 * payable. setData drives everything: it rebuilds the product rows and fills the footer. It then
 * removes from this brand's coupon list any coupon another brand already holds in the hosting
 * OrderConfirmActivity's mSelectedCouponMap. Finally it reads this brand's own selection from that
 * map and recomputes the payable amount. The amount is written back with setLocalPrice, and an
 * OrderConfirmCouponEvent(2) is posted on the default EventBus whenever it changes.
 */
package com.ralsatix.mendian.widgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.MessageEvent;
import com.ralsatix.mendian.event.OrderConfirmCouponEvent;
import com.ralsatix.mendian.model.Coupon;
import com.ralsatix.mendian.model.OrderConfirmList;
import com.ralsatix.mendian.model.Product;
import com.ralsatix.mendian.model.ProductSkuInfo;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.order.OrderConfirmActivity;
import com.ralsatix.mendian.ui.order.OrderShowActivity;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.SpannableUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单确认页，列表的每一个itemview
 */
public class OrderConfirmView extends LinearLayout {

    // 实例化ui引用
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Cleared and refilled with one inflated row per product on every inflateGoodsView call.
     */
    private LinearLayout mGoodsContainer;

    private TextView mBrandName, mPackagePostage, mAvailableCouponNum;

    // 实例化数据引用
    private OrderConfirmList mOrderItem;
    private List<Product> productLists;
    /**
     * This brand's coupons minus those selected by other brands; the same list instance is cleared
     * and refilled on each setData, and its size drives the "available" text when nothing is
     * selected.
     */
    private List<Coupon> mCouponList = new ArrayList<>();

    /**
     * Reset to 0 on each setCouponInfo call; for a fixed-amount coupon it is capped at the brand's
     * goods total.
     */
    private double couPonMoney; // 优惠的金额
    private View mSelectCouponLayout; // 选择优惠券
    /**
     * Chooses which of the two price layouts each product row shows, and hides the wholesale
     * footer row when true.
     */
    private boolean mIsActivity;  // 是否是活动订单

    // footerview 部分
    private View mFootCouponLayout, mFootRealPriceLayout; // 优惠券金额 / 实付金额
    /**
     * Visible only for non-activity orders whose getMatchWholesaleLimit() is 1.
     */
    private LinearLayout mFootBuyTypeLayout; // 整件配货类型相关
    private TextView mTotalPrice, mExpressPrice, mFootRealPayPrice, mFootCouponPrice;
    private List<Coupon> allCouponList;
    /**
     * Key used to look up this brand's entry in the activity's selected-coupon map.
     */
    private long brandId;
    /**
     * Holds the activity's own map object, not a copy, so it reflects selections made for every
     * brand.
     */
    private HashMap<Long, Coupon> mSelectedCouponMap;
    /**
     * This brand's selected coupon, or null; a coupon id of -1 means "no coupon" was chosen.
     */
    private Coupon mCoupon;

    /**
     * The one- and two-argument constructors chain here with null attrs and style 0, so initView
     * runs exactly once per instance.
     */
    public OrderConfirmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public OrderConfirmView(Context context) {
        this(context, null);
    }

    public OrderConfirmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 初始化view视图
    private void initView(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

        // Inflating with this view as root attaches the layout's children directly to this
        // LinearLayout and returns this view, so the lookups below search this view.
        View rootView = mInflater.inflate(R.layout.order_confirm_item, this);

        mGoodsContainer = (LinearLayout) rootView.findViewById(R.id.order_confirm_list_item_container);
        mBrandName = (TextView) rootView.findViewById(R.id.order_confirm_brand_name);
        mPackagePostage = (TextView) rootView.findViewById(R.id.order_confirm_item_event_right_money);
        mSelectCouponLayout = rootView.findViewById(R.id.order_confirm_select_coupon_layout);
        mAvailableCouponNum = (TextView) rootView.findViewById(R.id.order_confirm_available_coupon_num);

        // The footer views live in the same inflated layout, so the same root is searched.
        initFooterView(rootView);
    }

    // 初始化footerview
    private void initFooterView(View mFootView) {
        mTotalPrice = (TextView) mFootView.findViewById(R.id.foot_goods_total_price);
        mExpressPrice = (TextView) mFootView.findViewById(R.id.foot_goods_express_price);
        mFootBuyTypeLayout = (LinearLayout) mFootView.findViewById(R.id.foot_goods_buy_type_layout);

        mFootRealPriceLayout = mFootView.findViewById(R.id.foot_goods_real_price_layout);
        mFootRealPayPrice = (TextView) mFootView.findViewById(R.id.foot_goods_real_pay_price);
        mFootCouponLayout = mFootView.findViewById(R.id.foot_goods_coupon_layout);
        mFootCouponPrice = (TextView) mFootView.findViewById(R.id.foot_goods_coupon_price);
    }

    // 设置数据
    public void setData(OrderConfirmList order, boolean isActivity) {
        if (order == null) {
            return;
        }

        mIsActivity = isActivity;
        mOrderItem = order;
        brandId = mOrderItem.getBrandId();
        productLists = order.getProductList();

        inflateGoodsView(productLists);

        mBrandName.setText(mOrderItem.getBrandName());
        // Postage is formatted with the two-decimal currency string and shown both here and in the
        // footer.
        mPackagePostage.setText(getResources().getString(R.string.two_decimal_places_rmb, mOrderItem.getPostage()));

        initFooterInfo();
        getRealCouponList(); // 去掉其他品牌已选中的优惠券
        updateCouponInfo();
    }

    // 初始化footer view 的赋值
    private void initFooterInfo() {
        mTotalPrice.setText(getResources().getString(R.string.two_decimal_places_rmb, mOrderItem.getTotalProductPrice()));
        mExpressPrice.setText(getResources().getString(R.string.two_decimal_places_rmb, mOrderItem.getPostage()));
        if (!mIsActivity && mOrderItem.getMatchWholesaleLimit() == 1) {
            mFootBuyTypeLayout.setVisibility(View.VISIBLE);
        }else {
            mFootBuyTypeLayout.setVisibility(View.GONE);
        }
    }

    // 从activity中获取本品牌被选中优惠券的信息
    private void updateCouponInfo() {
        if (mContext instanceof OrderConfirmActivity) {
            mSelectedCouponMap = ((OrderConfirmActivity) mContext).mSelectedCouponMap;
            if (mSelectedCouponMap != null) {
                mCoupon = mSelectedCouponMap.get(brandId);
            } else {
                mCoupon = null; //没有选择优惠券
            }
        } else {
            mCoupon = null;
        }

        setCouponInfo(mCoupon);
    }

    /**
     * Fills the coupon row and footer deduction, then always recalculates the total. A
     * fixed-amount coupon (discount 0) deducts its price, capped at the goods total: a coupon of
     * 50 on goods of 30 shows -30. A discount coupon deducts total minus total times discount/10:
     * discount 8.5 gives factor 0.85, so goods of 200 show -30.
     */
    private void setCouponInfo(Coupon coupon) {
        couPonMoney = 0.0;
        if (coupon != null && coupon.getCouponId() != -1) {  // 有优惠券被选择,排除不使用优惠券这个选项
            mSelectCouponLayout.setEnabled(true);
            mSelectCouponLayout.setOnClickListener(mClickListener);
            if (coupon.getDiscount() == 0) { // 没有折扣说明优惠券是直减
                couPonMoney = coupon.getCouponPrice();
                if (couPonMoney > mOrderItem.getTotalProductPrice()) { // 优惠券减免的金额 大于 各个品牌的总金额时
                    couPonMoney = mOrderItem.getTotalProductPrice();
                }
                mFootCouponPrice.setText("-" + getResources().getString(R.string.two_decimal_places_rmb, couPonMoney));
            } else if (coupon.getDiscount() != 0) { // 折扣不为0 说明优惠券是打折
                LogUtils.d("\u4f18\u60e0\u4e86", couPonMoney + "\u5143");
                BigDecimal b1 = new BigDecimal(Double.toString(mCoupon.getDiscount()));
                BigDecimal b2 = new BigDecimal(Double.toString(10));
                // The division rounds half-up to two decimals, so the factor never carries more
                // than two decimal places.
                double res = b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();

                double couPonMoney = mOrderItem.getTotalProductPrice() - (mOrderItem.getTotalProductPrice() * res);
                mFootCouponPrice.setText("-" + getResources().getString(R.string.two_decimal_places_rmb, couPonMoney));
            }
            mFootCouponLayout.setVisibility(View.VISIBLE);
            mAvailableCouponNum.setText(coupon.getCouponName());
        } else { // 未选择有优惠券
            // No selection: an empty list blanks the text and disables the row with no listener;
            // otherwise the count is shown with only its digits coloured main_red, e.g. 12 colours
            // the first two characters.
            if (mCouponList == null || mCouponList.size() == 0) {
                mAvailableCouponNum.setText("");
                mSelectCouponLayout.setEnabled(false);
                mSelectCouponLayout.setOnClickListener(null);
            } else {
                mAvailableCouponNum.setText(SpannableUtils.setTextForeground(mCouponList.size() + " \u5f20\u53ef\u7528", 0, String.valueOf(mCouponList.size()).length(), getResources().getColor(R.color.main_red)));
                mSelectCouponLayout.setEnabled(true);
                mSelectCouponLayout.setOnClickListener(mClickListener);
            }

            mFootCouponLayout.setVisibility(View.GONE);
        }

        calculateTotalPrice();
    }

    /**
     * Payable amount = max(goods total - deduction, 0) + postage. The deduction here is computed
     * from mCoupon without the cap, but the zero floor covers it: goods 30, coupon 50, postage 10
     * gives -20, then 0, then 10.
     */
    private void calculateTotalPrice() {
        double couponPrice = 0.0;
        if (mCoupon != null && mCoupon.getCouponId() != -1) {
            if (mCoupon.getDiscount() == 0) {
                couponPrice = mCoupon.getCouponPrice();
            } else if (mCoupon.getDiscount() != 0) {
                BigDecimal b1 = new BigDecimal(Double.toString(mCoupon.getDiscount()));
                BigDecimal b2 = new BigDecimal(Double.toString(10));
                double res = b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();

                double v = mOrderItem.getTotalProductPrice() * res;
                couponPrice = mOrderItem.getTotalProductPrice() - v;
                LogUtils.d("\u6253\u6298\u540e", couponPrice + "\u6298\u6263\u4e86");
            }
        }
        double price = mOrderItem.getTotalProductPrice() - couponPrice;
        if (price < 0) {
            price = 0;
        }

        price += mOrderItem.getPostage();
        // The old local price is read before being overwritten, so the event is posted only when
        // the value actually changes; rebinding with the same data posts nothing.
        double localPrice = mOrderItem.getLocalPrice();
        mOrderItem.setLocalPrice(price);
        if (localPrice != price) {
            EventBus.getDefault().post(new OrderConfirmCouponEvent(2));
        }
        mFootRealPayPrice.setText(getResources().getString(R.string.two_decimal_places_rmb, price));
    }

    // 获取到真是可以参加的优惠券列表
    private void getRealCouponList() {
        allCouponList = mOrderItem.getSelelctCouponList(); // 对应品牌的可用优惠券列表
        mCouponList.clear();
        mCouponList.addAll(allCouponList);
        if (mCouponList != null) { // 集合不为空
            if (mContext instanceof OrderConfirmActivity) {  // 上下文为OrderConfirmActivity
                mSelectedCouponMap = ((OrderConfirmActivity) mContext).mSelectedCouponMap; //获取到上下文map集合

                if (mSelectedCouponMap != null && mSelectedCouponMap.size() > 0) {  // 集合不为空
                    // Rebuilds localMap without null entries or -1 placeholders, so "no coupon"
                    // choices never remove a real coupon.
                    getRealMap(); // 获得有效优惠券的集合

                    if (this.localMap != null && localMap.size() > 0) { // 有效优惠券集合不为空时

                        Iterator<Coupon> iterator = mCouponList.iterator();  // 从自己的的优惠券集合中获取到优惠券迭代器
                        while (iterator.hasNext()) { // 集合不为空时
                            Coupon coupon = iterator.next(); // 拿到自己的优惠券迭代器的下一个优惠券
                            for (Map.Entry<Long, Coupon> entry : localMap.entrySet()) { // 遍历上下文活动的优惠券集合
                                Coupon selectCoupon = entry.getValue(); // 获取优惠券
                                // The brand-key check keeps this brand's own selected coupon in
                                // its list.
                                if (selectCoupon.getCouponId() == coupon.getCouponId() && Long.valueOf(entry.getKey()).longValue() != this.brandId) { // 已被其他品牌选中的优惠券
                                    iterator.remove(); // 删除对应的自己的优惠券元素

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Scratch map that getRealMap clears and rebuilds on each use.
     */
    private HashMap<Long, Coupon> localMap = new HashMap<>();

    /**
     * Requires mSelectedCouponMap to be non-null; the only caller checks this first.
     */
    private void getRealMap() {

        localMap.clear();
        for (Map.Entry<Long, Coupon> entry : mSelectedCouponMap.entrySet()) {
            Coupon selectCoupon = entry.getValue();
            if (selectCoupon != null && selectCoupon.getCouponId() != -1) {
                localMap.put(entry.getKey(), entry.getValue());
            }
        }
    }


    // 显示订货列表商品
    private void inflateGoodsView(List<Product> productLists) {
        // Clearing first prevents duplicate rows when setData is called again on the same view.
        mGoodsContainer.removeAllViews(); // 移除所有视图
        if (productLists != null && productLists.size() > 0) {
            for (final Product productList : productLists) {
                View itemView = mInflater.inflate(R.layout.order_confirm_list_item, null);
                ImageView goodsImage = (ImageView) itemView.findViewById(R.id.order_confirm_item_image);
                ImageView goodsBrandLogo = (ImageView) itemView.findViewById(R.id.order_confirm_item_brand_logo);
                TextView goodsName = (TextView) itemView.findViewById(R.id.order_confirm_item_introduce);
                TextView goodsNum = (TextView) itemView.findViewById(R.id.order_confirm_item_num);

                RelativeLayout normalLayout = (RelativeLayout) itemView.findViewById(R.id.order_confirm_item_normal_layout);
                TextView normalClothes = (TextView) itemView.findViewById(R.id.order_confirm_item_normal_clothes);
                TextView normalPrice = (TextView) itemView.findViewById(R.id.order_confirm_item_normal_price_rmb);

                RelativeLayout activityLayout = (RelativeLayout) itemView.findViewById(R.id.order_confirm_item_activity_layout);
                TextView activityClothes = (TextView) itemView.findViewById(R.id.order_confirm_item_activity_clothes);
                TextView activityPrice = (TextView) itemView.findViewById(R.id.order_confirm_item_activity_price_rmb);
                TextView activityOldPrice = (TextView) itemView.findViewById(R.id.order_confirm_item_activity_old_price);

                // Each row shows either the activity layout or the normal layout, and the matching
                // style-number and price TextViews are passed to showGoodsList.
                normalLayout.setVisibility(mIsActivity ? View.GONE : View.VISIBLE);
                activityLayout.setVisibility(mIsActivity ? View.VISIBLE : View.GONE);

                showGoodsList(productList, goodsImage, goodsBrandLogo, goodsName, (mIsActivity ? activityClothes : normalClothes), (mIsActivity ? activityPrice : normalPrice), goodsNum, activityOldPrice);

                // The brand logo is copied onto the product before it is put under the "product"
                // extra, so the detail screen receives it with the product.
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), OrderShowActivity.class);
                        productList.setBrandLogo(mOrderItem.getBrandLogo());
                        intent.putExtra("product", productList);
                        getContext().startActivity(intent);
                    }
                });

                mGoodsContainer.addView(itemView);

            }
        }
    }

    // 显示订货列表商品信息
    private void showGoodsList(Product product, ImageView goodsImage, ImageView goodsBrandLogo, TextView goodsName, TextView goodsClothesNumber, TextView goodsPriceRMB,
                               TextView goodsNum, TextView oldPrice) {
        GlideUtils.setImage(mContext, product.getProductMainImg(), goodsImage, false);
        if (StringUtils.isNotBlank(mOrderItem.getBrandLogo())) {
            GlideUtils.setImage(mContext, mOrderItem.getBrandLogo(), goodsBrandLogo, false);
        }
        goodsClothesNumber.setText("\u6b3e\u53f7\uff1a " + product.getClothesNumber());
        goodsName.setText(product.getProductName());
        StringUtils.keepTwo(product.getOrderUnitPrice(), 10, goodsPriceRMB);

        ProductSkuInfo productSkuInfo = product.getProductSkuInfo();
        if (productSkuInfo != null) {
            StringUtils.keepTwo(productSkuInfo.getProductPrice(), 9, oldPrice);
        }

        goodsNum.setText("\u6570\u91cf:" + product.getBuyCount());
    }

    // 监听事件处理
    private OnClickListener mClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            EventBus.getDefault().post(new OrderConfirmCouponEvent(1, brandId, mCouponList, mOrderItem.getTotalProductPrice()));
        }
    };

    /**
     * A success posts MessageEvent(2001). A failure with code -1506 shows the server message as a
     * centred custom toast; any other code shows a plain toast.
     */
    private RequestListener mAddCartListener = new RequestListener<String>() {

        @Override
        public void onSuccess(String t) {
            EventBus.getDefault().post(new MessageEvent(2001));
        }

        @Override
        public void onFailed(int errorCode, String error) {
            if (errorCode == -1506) {
                ToastUtils.showCenterCustomToast(mContext, error, 1);
            } else {
                ToastUtils.show(error);
            }
        }

    };

}
