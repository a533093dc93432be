/*
 * Builds one row of an after-sales list: a header with a number, a date or related order, and a
 * status, above a container that holds goods sub-views. setData chooses the mode from the runtime
 * type of its argument. An OrderItem gives one sub-view per order line, and a ServiceTicket gives
 * a single sub-view for its linked line. It also stores the type flag that later decides which
 * count is shown and which buttons appear. The goods sub-views are rebuilt on each call, and their
 * buttons open either the apply screen or the service detail screen.
 */
package com.ralsatix.mendian.ui.order.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.Goods;
import com.ralsatix.mendian.model.OrderDetail;
import com.ralsatix.mendian.model.OrderItem;
import com.ralsatix.mendian.model.ServiceTicket;
import com.ralsatix.mendian.ui.order.AfterSalesOrderListActivity;
import com.ralsatix.mendian.ui.order.ApplyAfterSalesActivity;
import com.ralsatix.mendian.ui.order.SaleServiceDetailActivity;
import com.ralsatix.mendian.utils.DateUtils;
import com.ralsatix.mendian.utils.GlideUtils;

import java.util.List;

public class AfterSalesOrderView extends LinearLayout {
    @Bind(R.id.aftersales_order_item_no)
    TextView mOrderItemNo;
    @Bind(R.id.aftersales_order_item_date)
    TextView mOrderItemDate;
    @Bind(R.id.aftersales_order_item_status)
    TextView mOrderItemStatus;
    @Bind(R.id.aftersales_order_item_goods_container)
    LinearLayout mOrderItemGoodsContainer;

    private Context mContext;
    /**
     * Compared with the list screen's TYPE_COMMON and TYPE_PROGRESS. Any other value leaves the
     * goods buttons as inflated and shows the ticket's return count.
     */
    private int mType;//售后类型
    private OrderItem mOrder;//订单类型
    /**
     * Read by showGoodsList and initButton whenever mType is not TYPE_COMMON, so for those types
     * it must have been set by a ServiceTicket call.
     */
    private ServiceTicket mServiceTicket;//服务单类型

    public AfterSalesOrderView(Context context) {
        super(context);
        init(context);
    }

    public AfterSalesOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AfterSalesOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this view as root attaches the row layout directly under it, so the binder
     * finds every id inside this view. mContext is kept so that click listeners can start
     * activities.
     */
    private void init(Context context) {
        this.mContext = context;
        View view = View.inflate(context, R.layout.aftersales_order_list_item, this);
        ButterKnife.bind(view);
    }

    /**
     * An argument of any other type, including null, fails both instanceof tests and leaves the
     * view unchanged. mType is stored before the goods views are built because showGoodsList and
     * initButton read it during inflation.
     */
    public void setData(Object object, int type) {
        if (object instanceof OrderItem) {
            final OrderItem orderItem = (OrderItem) object;
            if (object == null) {
                return;
            } else {
                this.mOrder = (OrderItem) object;
                this.mType = type;
                inflateGoodsView(orderItem.getOrderItems());
                fillData(orderItem);
            }
        } else if (object instanceof ServiceTicket) {
            final ServiceTicket serviceTicket = (ServiceTicket) object;
            if (serviceTicket == null) {
                return;
            } else {
                this.mServiceTicket = serviceTicket;
                this.mType = type;
                // A ticket refers to one order line, so the single-item overload is used; a null
                // line leaves the container empty.
                inflateGoodsView(serviceTicket.getOrderItem());
                fillData(serviceTicket);
            }
        }
    }

    /**
     * Shows the order number, the creation time formatted by DateUtils, and the status name
     * supplied with the order.
     */
    private void fillData(OrderItem order) {
        mOrderItemNo.setText("订单号：" + order.getOrderNoStr());
        mOrderItemDate.setText("下单时间：" + DateUtils.DateFormatYMDHMS(order.getCreateTime()));
        mOrderItemStatus.setText(order.getOrderStatusName());
    }

    /**
     * For tickets the date row is reused to show the related order number instead of a time.
     */
    private void fillData(ServiceTicket serviceTicket) {
        mOrderItemNo.setText("服务编号：" + serviceTicket.getIdStr());
        mOrderItemDate.setText("相关订单：" + serviceTicket.getOrderNoStr());
        mOrderItemStatus.setText(serviceTicket.getStatusName());
    }

    /**
     * Clears the container first so a reused row never keeps goods from an earlier bind, then adds
     * exactly one sub-view built from the same layout as the list overload.
     */
    private void inflateGoodsView(OrderDetail orderItem) {
        mOrderItemGoodsContainer.removeAllViews();
        if (orderItem == null) {
            return;
        }

        final OrderDetail goods = orderItem;

        // Inflated without a parent, so the layout root's own layout params are dropped and
        // addView applies the container's defaults.
        View contentView = View.inflate(getContext(), R.layout.aftersales_order_goods_item, null);
        ImageView goodImage = (ImageView) contentView.findViewById(R.id.aftersales_order_goods_item_image);
        TextView goodIntroduce = (TextView) contentView.findViewById(R.id.aftersales_order_goods_item_introduce);
        TextView goodColor = (TextView) contentView.findViewById(R.id.aftersales_order_goods_item_color);
        TextView goodSize = (TextView) contentView.findViewById(R.id.aftersales_order_goods_item_size_text);
        TextView goodSkuId = (TextView) contentView.findViewById(R.id.aftersales_order_goods_item_skuid);
        TextView goodNum = (TextView) contentView.findViewById(R.id.aftersales_order_goods_item_num);
        TextView goodLeftButton = (TextView) contentView.findViewById(R.id.aftersales_order_goods_item_left_button);
        TextView goodRightButton = (TextView) contentView.findViewById(R.id.aftersales_order_goods_item_right_button);
        showGoodsList(goods, goodImage, goodIntroduce, goodSize, goodColor, goodSkuId, goodLeftButton, goodRightButton, goodNum);
        mOrderItemGoodsContainer.addView(contentView);


    }

    /**
     * Uses the same clearing rule; a null or empty list leaves an empty container, and otherwise
     * one sub-view is added per element in list order.
     */
    private void inflateGoodsView(List<OrderDetail> goodsList) {
        mOrderItemGoodsContainer.removeAllViews();
        if (goodsList == null || goodsList.size() == 0) {
            return;
        }

        LinearLayout.LayoutParams itemContainerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 5);


        for (final OrderDetail goods : goodsList) {
            View contentView = View.inflate(getContext(), R.layout.aftersales_order_goods_item, null);
            ImageView goodImage = (ImageView) contentView.findViewById(R.id.aftersales_order_goods_item_image);
            TextView goodIntroduce = (TextView) contentView.findViewById(R.id.aftersales_order_goods_item_introduce);
            TextView goodColor = (TextView) contentView.findViewById(R.id.aftersales_order_goods_item_color);
            TextView goodSize = (TextView) contentView.findViewById(R.id.aftersales_order_goods_item_size_text);
            TextView goodSkuId = (TextView) contentView.findViewById(R.id.aftersales_order_goods_item_skuid);
            TextView goodNum = (TextView) contentView.findViewById(R.id.aftersales_order_goods_item_num);
            TextView goodLeftButton = (TextView) contentView.findViewById(R.id.aftersales_order_goods_item_left_button);
            TextView goodRightButton = (TextView) contentView.findViewById(R.id.aftersales_order_goods_item_right_button);
            showGoodsList(goods, goodImage, goodIntroduce, goodSize, goodColor, goodSkuId, goodLeftButton, goodRightButton, goodNum);
            mOrderItemGoodsContainer.addView(contentView);

        }
    }

    /**
     * Does nothing when the line has no product, so that sub-view keeps its inflated text and has
     * no button listeners. Only the first detail image is loaded. The count comes from the line's
     * buy count in TYPE_COMMON and otherwise from the stored ticket's requested return count.
     */
    private void showGoodsList(OrderDetail goods, ImageView goodImage, TextView goodIntroduce, TextView goodSize, TextView goodColor, TextView goodSkuId, TextView goodLeftButton, TextView goodRightButton, TextView goodNum) {
        Goods product = goods.getProduct();
        if (product != null) {
            List<?> images = product.getDetailImageArray();
            if (images != null && images.size() > 0) {
                GlideUtils.setImage(getContext(), (String) images.get(0), goodImage, false);
            }

            goodIntroduce.setText(product.getName());
            initButton(goods, goodLeftButton, goodRightButton);

            if (mType == AfterSalesOrderListActivity.TYPE_COMMON) {
                //商品数量初始化
                goodNum.setText("数量: " + goods.getBuyCount());
            } else {
                goodNum.setText("数量: " + mServiceTicket.getApplyReturnCount());
            }

            //skuId初始化
            goodSkuId.setText("SKU ID：" + goods.getSkuId());
            if (goods.getSkuSnapshot() != null) {
                // Splits on a double space. For "Red  XL", Red goes to the color field and XL to
                // the size field. With no double space the whole string becomes the color and the
                // size keeps its layout text, and any parts after the second are ignored.
                String[] splits = goods.getSkuSnapshot().split("  ");
                goodColor.setText(splits[0]);
                if (splits.length > 1) {
                    goodSize.setText(splits[1]);
                }
            }
        }
    }

    /**
     * TYPE_COMMON shows only the right button as the entry to apply for after-sales. TYPE_PROGRESS
     * shows a detail button and, for one ticket status, a left button that opens the same detail
     * screen.
     */
    private void initButton(final OrderDetail goods, TextView goodLeftButton, TextView goodRightButton) {
        if (mType == AfterSalesOrderListActivity.TYPE_COMMON) {
            //售后申请
            goodLeftButton.setVisibility(View.GONE);
            goodRightButton.setVisibility(View.VISIBLE);
            goodRightButton.setText("申请售后");
            //申请售后flag  0--不能申请  1--可申请
            if (goods.getAfterSaleFlag() == 0) {
                goodRightButton.setEnabled(false);
                goodRightButton.setTextColor(getResources().getColor(R.color.unenable_stext_gray));
            } else if (goods.getAfterSaleFlag() == 1) {
                goodRightButton.setEnabled(true);
                goodRightButton.setTextColor(getResources().getColor(R.color.text_gray));
            }

            // The listener is attached even when the button is disabled, and a disabled view does
            // not deliver clicks. The line id is passed as a string under apply_order_item_id.
            goodRightButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ApplyAfterSalesActivity.class);
                    intent.putExtra("apply_order_item_id", String.valueOf(goods.getId()));
                    mContext.startActivity(intent);
                }
            });
        } else if (mType == AfterSalesOrderListActivity.TYPE_PROGRESS) {
            // Both buttons share one intent that carries the ticket id under service_id, so they
            // open the same detail screen.
            final Intent saleDetailsIntent = new Intent(mContext, SaleServiceDetailActivity.class);
            saleDetailsIntent.putExtra("service_id", mServiceTicket.getId());
            // Only ticket status 2 shows the left button; every other status hides it.
            if (mServiceTicket.getStatus() == 2) {
                goodLeftButton.setVisibility(View.VISIBLE);
                goodLeftButton.setText("确认发货");
                goodLeftButton.setVisibility(View.VISIBLE);
                goodLeftButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(saleDetailsIntent);
                    }
                });
            } else {
                goodLeftButton.setVisibility(View.GONE);
            }
            goodRightButton.setText("查看详情");
            goodRightButton.setVisibility(View.VISIBLE);
            goodRightButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(saleDetailsIntent);
                }
            });
        }
    }

}
