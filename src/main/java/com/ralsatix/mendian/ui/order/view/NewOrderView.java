/*
 * Shows one order as a list card: order number, status, brand header, one row per purchased
 * product, totals, a payment countdown and the action buttons that fit the order's state. The view
 * inflates new_order_view into itself and binds its fields on construction; a caller then passes
 * an OrderItem to setData. setData stores it in mOrder, rebuilds the product rows, sets the
 * buttons and then fills the text, in that order. The shared click listeners read mOrder only when
 * clicked, so a card rebound to another order acts on the new one. Cancelling and confirming
 * receipt go through OrderUtils and OrderManager and, on success, ask OrderFragment to reload.
 */
package com.ralsatix.mendian.ui.order.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.manager.OrderManager;
import com.ralsatix.mendian.model.OrderDetail;
import com.ralsatix.mendian.model.OrderItem;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.category.brand.BrandProductActivity;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.ui.order.ExpressDetailsActivity;
import com.ralsatix.mendian.ui.order.OrderFragment;
import com.ralsatix.mendian.utils.DateUtils;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.OrderUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import java.util.List;

public class NewOrderView extends LinearLayout{

    @Bind(R.id.order_id)
    TextView mOrderId;
    @Bind(R.id.new_order_view_state)
    TextView mOrderStatus;
    @Bind(R.id.new_order_view_brand_layout)
    LinearLayout mBrandLayout;
    @Bind(R.id.new_order_view_brand)
    TextView mToBrand;
    @Bind(R.id.new_order_view_goods_container)
    LinearLayout mGoodsContainer;
    @Bind(R.id.new_order_view_countdown_layout)
    View mCountdownLayout;
    @Bind(R.id.new_order_view_countdown)
    TextView mCountdown;
    @Bind(R.id.new_order_view_total_num)
    TextView mTotalNum;
    @Bind(R.id.new_order_view_real_price_and_express)
    TextView mRealPriceAndExpress;
    @Bind(R.id.new_order_view_jiucoin)
    TextView mOrderJiuCoin;
    @Bind(R.id.new_order_view_price_rmb)
    TextView mOrderPriceRmb;
    @Bind(R.id.new_order_view_user_operation)
    View mUserOperationLayout;
    @Bind(R.id.new_order_view_grey_button_left)
    TextView mGreyLeftButton;
    @Bind(R.id.new_order_view_grey_button_right)
    TextView mGreyRightButton;
    @Bind(R.id.new_order_view_red_button)
    TextView mRedButton;
    @Bind(R.id.new_order_view_after_sale_text)
    TextView mAfterSaleText;
    @Bind(R.id.new_order_view_update_time)
    TextView mUpdateTime;
    /**
     * Order currently shown. It stays null until the first non-null setData, and every listener
     * below dereferences it.
     */
    private OrderItem mOrder;//订单项
    /**
     * True when the order's restriction activity product id is above zero. Each product row reads
     * it for its price label, and it lets the unavailable-product shade show even after pending
     * payment.
     */
    private boolean isActivity;
    private View mMainView;//主view
    private int mRelatedId;//关联id
    /**
     * Opens the order check for this order, passing its parent id with the order number. The same
     * listener serves both the 查看订单 button and, for a parent order, the 订单拆分详情 button.
     */
    private View.OnClickListener mCheckListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogUtils.d("getParentId", mOrder.getParentId() + "");
            OrderUtils.checkOrder(getContext(), String.valueOf(mOrder.getOrderNo()), mOrder.getParentId());
        }
    };
    private View.OnClickListener mExpressListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ExpressDetailsActivity.startActivity(getContext(), String.valueOf(mOrder.getOrderNo()));
        }
    };
    /**
     * Pays goods plus express, the same sum shown in mOrderPriceRmb; for example, 100 paid plus 8
     * express sends 108.
     */
    private View.OnClickListener mPayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OrderUtils.payOrder(getContext(), String.valueOf(mOrder.getOrderNo()),
                    mOrder.getTotalPay() + mOrder.getTotalExpressMoney(), mOrder.getOrderNoStr());
        }
    };
    private View.OnClickListener mCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkCancelOrder(String.valueOf(mOrder.getOrderNo()));
        }
    };
    private View.OnClickListener mReceiveGoodsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When the order's disable flag is set, only a toast appears and no confirmation
            // dialog opens.
            if (mOrder.getDisableConfirmationReceipt()) {
                ToastUtils.showSingleCenter("此订单有\"售后\"进行中，暂停确认收货功能");
            } else {
                receiverGoods(mOrder);
            }
        }
    };

    public NewOrderView(Context context) {
        super(context);
        initView(context);
    }

    public NewOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View rootContainer = View.inflate(context, R.layout.new_order_view, this);
        ButterKnife.bind(rootContainer);
    }

    /**
     * 设置主view和关联id
     *
     * @param view
     */
    public void setMainView(View view, int relatedId) {
        this.mMainView = view;
        mRelatedId = relatedId;
    }

    /**
     * 设置数据
     *
     * @param order 订单项
     */
    public void setData(OrderItem order) {
        // A null order returns at once and leaves the card, including mOrder, as it was.
        if (order == null) {
            return;
        }

        this.mOrder = order;
        // This must be set before inflateGoodsView, which reads it for each row's price label and
        // shade.
        isActivity = mOrder.getRestriction_activity_product_id() > 0;
        inflateGoodsView(order.getOrderItemsNew());
        // initButton runs before fillData because initButton always makes mUserOperationLayout
        // visible and fillData may then hide it for an expired payment window. Swapping the two
        // calls would show buttons on an expired order.
        initButton();
        fillData();
    }

    private void fillData() {
        setHeadBrand();
        mOrderId.setText("订单号：" + mOrder.getOrderNoStr());
        mOrderStatus.setText(mOrder.getOrderStatusName());
        mTotalNum.setText("共" + mOrder.getTotalBuyCount() + "件商品");
        // The displayed total is goods plus express, matching the amount mPayListener sends.
        StringUtils.keepTwo(mOrder.getTotalPay() + mOrder.getTotalExpressMoney(), 12, mOrderPriceRmb);
        mRealPriceAndExpress.setText(getContext().getString(R.string.order_list_item_express,
                mOrder.getTotalExpressMoney()));

        if (mOrder.getOrderStatus() == 0) { //待付款 显示倒计时
            // Remaining time is expiry minus now in milliseconds, stored back on the order. For
            // example, an expiry 90000 ms ahead yields 90000 and the countdown is shown; one 1000
            // ms past yields -1000, which hides both the countdown and the action row.
            mOrder.setCountDownTime(mOrder.getExpiredTime() - System.currentTimeMillis());
            // A parent order skips the expiry check, so its action row stays as initButton left it
            // even after the time has passed.
            if (mOrder.getParentId() != -1) { //父单不显示倒计时
                // A remaining time of exactly 0 still shows the countdown; only negative values
                // hide it.
                if (mOrder.getCountDownTime() < 0) {
                    mCountdownLayout.setVisibility(GONE);
                    mUserOperationLayout.setVisibility(GONE);
                } else {
                    mCountdown.setText(DateUtils.formatDHMSTime(mOrder.getCountDownTime()));
                    mCountdownLayout.setVisibility(VISIBLE);
                }
            } else {
                mCountdownLayout.setVisibility(GONE);
            }
        } else {
            mCountdownLayout.setVisibility(GONE);
        }

    }

    /**
     * 设置品牌头
     */
    private void setHeadBrand() {
        // The header is hidden first so a card rebound to an order without a brand does not keep
        // the previous brand. Only the first product's brand is used; a null or empty list, a null
        // first item or a blank name leaves the header hidden.
        mBrandLayout.setVisibility(GONE);
        final List<OrderDetail> orderItems = mOrder.getOrderItemsNew();
        if (orderItems != null && orderItems.size() > 0) {
            final OrderDetail orderDetail = orderItems.get(0);
            if (orderDetail != null && StringUtils.isNotBlank(orderDetail.getBrandName())) {
                mBrandLayout.setVisibility(VISIBLE);
                mToBrand.setText(orderDetail.getBrandName());
                // The listener is replaced on every call and captures this order's first detail,
                // opening that brand with its id narrowed to int.
                mBrandLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BrandProductActivity.startActivity(getContext(), (int) orderDetail.getBrandId());
                    }
                });
            }
        }
    }


    /**
     * 加载商品详情view
     */
    private void inflateGoodsView(List<OrderDetail> list) {

        // Old rows are removed first so repeated setData calls do not stack products. A null or
        // empty list leaves the container empty.
        mGoodsContainer.removeAllViews();
        if (null == list || list.size() == 0) {
            return;
        }

        // Every separator line added below shares this one full-width, 5 px high LayoutParams.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 5);

        for (final OrderDetail goods : list) {

            // Products with a buy count of zero or less get neither a row nor a separator.
            if (goods.getBuyCount() <= 0) {
                continue;
            }

            View itemView = View.inflate(getContext(), R.layout.order_list_item, null);
            ImageView goodImage = (ImageView) itemView.findViewById(R.id.order_list_item_image);
            TextView goodSize = (TextView) itemView.findViewById(R.id.order_list_item_size_text);
            TextView goodColor = (TextView) itemView.findViewById(R.id.order_list_item_color);
            TextView goodIntroduce = (TextView) itemView.findViewById(R.id.order_list_item_introduce);
            TextView goodNum = (TextView) itemView.findViewById(R.id.order_list_item_num);
            itemView.findViewById(R.id.order_list_item_status);
            TextView goodRMB = (TextView) itemView.findViewById(R.id.order_list_item_rmb);
            TextView mClothesId = (TextView) itemView.findViewById(R.id.order_list_clothes_id);
            RelativeLayout goodShadeRl = (RelativeLayout) itemView.findViewById(R.id.order_list_item_shade_rl);
            TextView goodShadeText = (TextView) itemView.findViewById(R.id.order_list_item_shade_text);
            TextView tradeText = (TextView) itemView.findViewById(R.id.order_list_item_trade_text);

            // Activity orders label the row price 活动价 in main red; all others show 批发价 in gray.
            tradeText.setText(isActivity ? "活动价" : "批发价");
            tradeText.setTextColor(getResources().getColor(isActivity ? R.color.main_red :
                    R.color.text_gray));

            final OrderDetail goods1 = goods;
            showGoodsList(goods, goodImage, goodSize, goodColor, goodIntroduce, goodNum,
                    goodRMB, mClothesId, goodShadeRl, goodShadeText);

            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toGoodsDetails(goods1.getProductId());
                }
            });

            // Each product row is followed by a white 5 px line, so n shown products add 2n
            // children to the container.
            View line = new View(getContext());
            line.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            mGoodsContainer.addView(itemView);
            mGoodsContainer.addView(line, lp);
        }
    }

    /**
     * 展示订单商品列表
     *
     * @param goods         商品
     * @param goodImage     商品图片
     * @param goodSize      商品尺码
     * @param goodColor     商品颜色
     * @param goodIntroduce 商品介绍
     * @param goodNum       商品数量
     * @param goodRMB       商品单价
     * @param goodShadeRl   不展示状态
     * @param goodShadeText 不展示状态
     */
    private void showGoodsList(OrderDetail goods,
                               ImageView goodImage,
                               TextView goodSize,
                               TextView goodColor,
                               TextView goodIntroduce,
                               TextView goodNum,
                               TextView goodRMB,
                               TextView mClothesId,
                               RelativeLayout goodShadeRl,
                               TextView goodShadeText) {

        // Glide loads the main image asynchronously into the row's ImageView with animation turned
        // off.
        Glide.with(getContext()).load(goods.getProductMainImg()).dontAnimate().into(goodImage);

        goodIntroduce.setText(goods.getProductName());
        goodNum.setText("数量: " + goods.getBuyCount());
        mClothesId.setText("款号: " + goods.getClothesNumber());
        // The unit price shows only when the app-wide member value is non-zero; otherwise it is
        // masked as ***.
        if (YApplication.getInstance().member != 0) {
            StringUtils.keepTwo(goods.getMoney(), 12, goodRMB);
        } else {
            goodRMB.setText("***");
        }

        // Past pending payment, the shade is hidden unless the order is an activity order.
        // Otherwise platform state 1 shows 已下架, state 2 shows 已失效, and any other state hides it.
        // For example, status 50 without an activity hides it whatever the state, while status 0
        // with state 2 shows 已失效. INVISIBLE keeps the shade's space in the row.
        if (mOrder.getOrderStatus() != 0 && !isActivity) {
            goodShadeRl.setVisibility(View.INVISIBLE);
        } else if (goods.getPlatformProductState() == 1) {//下架 显示已下架
            goodShadeText.setText("已下架");
            goodShadeRl.setVisibility(VISIBLE);
        } else if (goods.getPlatformProductState() == 2) {
            goodShadeText.setText("已失效");
            goodShadeRl.setVisibility(VISIBLE);
        } else {
            goodShadeRl.setVisibility(View.INVISIBLE);
        }

        goodColor.setText(goods.getColorStr());
        goodSize.setText(goods.getSizeStr());
    }


    /**
     * 跳转商品详情
     *
     * @param id
     */
    private void toGoodsDetails(long id) {
        // The long product id is narrowed to int, and the order's restriction activity product id
        // is passed along with it.
        GoodsDetailActivity.startActivity((int) id,
                mOrder.getRestriction_activity_product_id(), getContext());
    }

    /**
     * 设置button显示，根据订单状态设置显示
     */
    private void initButton() {
        //默认状态
        mAfterSaleText.setVisibility(GONE);
        // The after-sale text, the update time and all three buttons are hidden, and the action
        // row is shown, before any branch runs, because a reused card still carries the previous
        // order's state. A status with no case below, such as 20, ends with the row visible but
        // with no buttons.
        mUpdateTime.setVisibility(GONE);
        mUserOperationLayout.setVisibility(VISIBLE);
        mGreyLeftButton.setVisibility(GONE);
        mGreyRightButton.setVisibility(GONE);
        mRedButton.setVisibility(GONE);

        // A parent order, marked by parent id -1, gets only the 订单拆分详情 button whatever its status.
        // Its left button is given the cancel listener but stays GONE.
        if (mOrder.getParentId() == -1) {
            mGreyLeftButton.setText("取消订单");
            mGreyLeftButton.setVisibility(GONE);
            mGreyLeftButton.setOnClickListener(mCancelListener);

            mGreyRightButton.setText("订单拆分详情");
            mGreyRightButton.setVisibility(VISIBLE);

            mGreyRightButton.setOnClickListener(mCheckListener);

            mRedButton.setVisibility(GONE);
            mRedButton.setOnClickListener(null);
        } else {   // 其他状态
            // Each case that shows a button also sets that button's text and listener, so the
            // visible buttons always match the current status. Buttons a case leaves alone stay
            // hidden from the reset above.
            switch (mOrder.getOrderStatus()) {
                case 0:
                    // 待付款
                    mGreyLeftButton.setText("取消订单");
                    mGreyLeftButton.setVisibility(VISIBLE);
                    mGreyLeftButton.setOnClickListener(mCancelListener);

                    mGreyRightButton.setText("查看订单");
                    mGreyRightButton.setVisibility(VISIBLE);
                    mGreyRightButton.setOnClickListener(mCheckListener);

                    // Pending payment is the only state with all three buttons: cancel, view and
                    // pay.
                    mRedButton.setVisibility(VISIBLE);
                    mRedButton.setText("付款");
                    mRedButton.setOnClickListener(mPayListener);
                    break;
                case 10://待发货
                    mGreyLeftButton.setText("取消订单");
                    mGreyLeftButton.setVisibility(GONE);
                    mGreyLeftButton.setOnClickListener(mCancelListener);

                    mGreyRightButton.setText("查看订单");
                    mGreyRightButton.setVisibility(VISIBLE);
                    mGreyRightButton.setOnClickListener(mCheckListener);

                    mRedButton.setVisibility(GONE);
                    mRedButton.setOnClickListener(null);
                    break;
                case 50://已发货
                    mGreyLeftButton.setText("查看物流");
                    mGreyLeftButton.setVisibility(VISIBLE);
                    mGreyLeftButton.setOnClickListener(mExpressListener);

                    mGreyRightButton.setText("查看订单");
                    mGreyRightButton.setVisibility(VISIBLE);
                    mGreyRightButton.setOnClickListener(mCheckListener);

                    // Shipped orders get the 确认收货 red button, whose listener runs the after-sale
                    // flag check before any dialog.
                    mRedButton.setVisibility(VISIBLE);
                    mRedButton.setText("确认收货");
                    mRedButton.setOnClickListener(mReceiveGoodsListener);
                    break;
                case 70:
                    mGreyLeftButton.setText("查看物流");
                    mGreyLeftButton.setVisibility(VISIBLE);
                    mGreyLeftButton.setOnClickListener(mExpressListener);

                    mGreyRightButton.setText("查看订单");
                    mGreyRightButton.setVisibility(VISIBLE);
                    mGreyRightButton.setOnClickListener(mCheckListener);

                    mRedButton.setVisibility(GONE);
                    mRedButton.setOnClickListener(null);
                    break;
                case 80://售后中
                    mGreyLeftButton.setVisibility(GONE);
                    mRedButton.setVisibility(GONE);

                    mGreyRightButton.setText("查看订单");
                    mGreyRightButton.setVisibility(VISIBLE);
                    mGreyRightButton.setOnClickListener(mCheckListener);

                    // The after-sale state swaps the buttons for the after-sale text and the
                    // application time.
                    mAfterSaleText.setVisibility(VISIBLE);
                    mUpdateTime.setText("申请时间： " + mOrder.getFormatUpdateTime());
                    mUpdateTime.setVisibility(VISIBLE);
                    break;
                case 90://已完成
                    mGreyRightButton.setText("查看订单");
                    mGreyRightButton.setVisibility(VISIBLE);
                    mGreyRightButton.setOnClickListener(mCheckListener);
                    break;
                case 100:
                    mGreyLeftButton.setVisibility(GONE);
                    mRedButton.setVisibility(GONE);

                    mGreyRightButton.setText("查看订单");
                    mGreyRightButton.setVisibility(VISIBLE);
                    mGreyRightButton.setOnClickListener(mCheckListener);
                    break;
            }
        }
    }

    /**
     * 检查取消订单
     *
     * @param orderIdString
     */
    private void checkCancelOrder(String orderIdString) {
        // cancelOrder reports back through this listener. Success reloads the order list through
        // OrderFragment's shared instance before showing the message; failure only shows the
        // message.
        OrderUtils.cancelOrder(getContext(), String.valueOf(mOrder.getOrderNo()), new OrderUtils.CancelResultListener() {
            @Override
            public void onCancelSuccess(String msg) {
                OrderFragment.getInstance().fetchData(true);
                ToastUtils.show(msg);
            }

            @Override
            public void onCancelFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 收货
     */
    private void receiverGoods(final OrderItem mOrder) {
        // The parameter shadows the field, but mReceiveGoodsListener passes the field itself, so
        // both name the same order. Nothing is sent until the user taps 确认.
        DialogUtil.showAlertDialog2(getContext(),
                "确认收货表示您对交易无异议，交易成功后您将不能申请售后，确定收货吗?", "确认", new DialogUtil.PositiveListener() {
                    @Override
                    public void OnPositiveClick(final Dialog dialog) {
                        // The dialog stays open while the request runs and is dismissed on both
                        // success and failure. Only success reloads the list and shows 确认收货成功.
                        OrderManager.confirmReceiver(String.valueOf(mOrder.getOrderNo()), new RequestListener<Void>() {
                            @Override
                            public void onSuccess(Void result) {
                                dialog.dismiss();
                                OrderFragment.getInstance().fetchData(true);
                                ToastUtils.show("确认收货成功");
                            }

                            @Override
                            public void onFailed(int error, String msg) {
                                ToastUtils.show(msg);
                                dialog.dismiss();
                            }
                        });

                    }
                }, "取消", new DialogUtil.NegativeListener() {
                    @Override
                    public void OnNegativeClick(Dialog dialog) {
                        // Cancel only closes the dialog; no request is made.
                        dialog.dismiss();
                    }
                });
    }
}
