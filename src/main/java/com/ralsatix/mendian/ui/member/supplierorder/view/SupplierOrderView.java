/*
 * Shows one supplier order as a card: header with time and status, a list of goods rows, totals,
 * and either the delivery address or the logistics details. Each constructor inflates the layout
 * into this LinearLayout and binds the view fields. setData stores the order, then rebuilds the
 * goods rows, picks which optional section is shown from the order status, and fills the text
 * fields. Tapping the header or a goods row opens the order detail screen, and tapping the
 * logistics label opens logistics tracking, both keyed by the stored order's number.
 */
package com.ralsatix.mendian.ui.member.supplierorder.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.Product;
import com.ralsatix.mendian.model.SupplierOrderItem;
import com.ralsatix.mendian.ui.member.supplierorder.SupplierOrderDetailActivity;
import com.ralsatix.mendian.ui.order.aftersale.LogisticsDetailActivity;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.List;

public class SupplierOrderView extends LinearLayout {

    @Bind(R.id.supplier_order_create_time) TextView mOrderTime;
    @Bind(R.id.supplier_new_order_view_state) TextView mOrderStatus;
    @Bind(R.id.supplier_order_item_header) RelativeLayout mSupplierOrderHeader;
    @Bind(R.id.supplier_new_order_view_goods_container) LinearLayout mGoodsContainer;
    @Bind(R.id.supplier_new_order_view_total_num) TextView mTotalNum;
    @Bind(R.id.supplier_new_order_view_real_price_and_express) TextView mRealPriceAndExpress;
    @Bind(R.id.supplier_new_order_view_price_rmb) TextView mOrderPriceRmb;
    @Bind(R.id.supplier_new_order_address_layout) LinearLayout mOrderAddressLayout;
    @Bind(R.id.supplier_new_order_name_phone) TextView mNameAndPhone;
    @Bind(R.id.supplier_new_order_address) TextView mOrderAddress;
    @Bind(R.id.supplier_new_order_logistics_layout) LinearLayout mOrderLogisticsLayout;
    @Bind(R.id.supplier_new_order_logistics_name) TextView mOrderLogisticsName;
    @Bind(R.id.supplier_new_order_logistics_order) TextView mLogisticsOrder;
    @Bind(R.id.supplier_order_see_logistics) TextView mSeeLogistics;

    /**
     * Label for the per-item style number; reassigned for each goods row built in
     * inflateGoodsView.
     */
    private TextView mClothes;

    /**
     * The order last passed to setData; both click listeners read it, and they are only attached
     * after it is set.
     */
    private SupplierOrderItem mOrder;

    public SupplierOrderView(Context context) {
        super(context);
        initView(context);
    }

    public SupplierOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SupplierOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With this view passed as the root, View.inflate attaches the layout to it and returns
        // this view, so contentView is this view itself.
        View contentView = View.inflate(context, R.layout.supplier_order_view, this);
        // Fills the @Bind fields through the generated binder; every later method assumes these
        // fields are non-null.
        ButterKnife.bind(contentView);
    }

    /**
     * A null order is ignored, so the view keeps whatever the previous call displayed. The call
     * can be repeated with a new order; each step below resets the parts it manages.
     */
    public void setData(SupplierOrderItem order) {
        if (order == null) {
            return;
        }
        this.mOrder = order;
        // Goods rows are built first; every row gets the same click listener as the header.
        inflateGoodsView(mOrder.getStoreOrderItemList());
        initButton();
        fillData();
        mSupplierOrderHeader.setOnClickListener(mCheckListener);
        mSeeLogistics.setOnClickListener(mLogisticsListener);
    }

    /**
     * Opens the order detail screen with the order number under the key "extra_order_id" as a
     * long.
     */
    private View.OnClickListener mCheckListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getContext(), SupplierOrderDetailActivity.class);
            // The order number is turned into text and parsed as a long; for order number 20160001
            // the extra is 20160001L, while a value that is not a plain integer makes parseLong
            // throw NumberFormatException.
            intent.putExtra("extra_order_id", Long.parseLong(String.valueOf(mOrder.getOrderNo())));
            getContext().startActivity(intent);
        }
    };

    private OnClickListener mLogisticsListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Passes the order number as a string together with the supplier-order source flag.
            LogisticsDetailActivity.startActivity(getContext(), String.valueOf(mOrder.getOrderNo()), LogisticsDetailActivity.FROM_SUPPLIER_ORDER);
        }
    };

    private void fillData() {
        mOrderTime.setText(mOrder.getCreateTime());
        mOrderStatus.setText(mOrder.getOrderStatusStr());
        mTotalNum.setText(String.valueOf(mOrder.getStoreOrderItemCount()));

        // The total paid amount is written into the price view by StringUtils.keepTwo.
        StringUtils.keepTwo(mOrder.getTotalPay(), 12, mOrderPriceRmb);
        mRealPriceAndExpress.setText(getContext().getString(R.string.order_list_item_express, mOrder.getTotalExpressMoney()));
        // Name and phone are joined with a comma, so "A" and "123" display as "A,123".
        mNameAndPhone.setText(mOrder.getExpressName() + "," + mOrder.getExpressPhone());
        mOrderAddress.setText(mOrder.getExpressAddress());

        // When the company name is blank, this label is cleared.
        if (StringUtils.isNotBlank(mOrder.getExpressCompanyName())) {
            // A colon is appended, so company "X" shows as "X:" before the tracking number.
            mOrderLogisticsName.setText(mOrder.getExpressCompanyName() + ":");
        } else {
            mOrderLogisticsName.setText("");
        }
        mLogisticsOrder.setText(mOrder.getExpressNo());
    }

    private void inflateGoodsView(List<Product> orderItems) {
        // Old rows are always removed first, so an order with no goods leaves the container empty
        // instead of showing the previous order's items.
        mGoodsContainer.removeAllViews();

        if (orderItems ==null || orderItems.size() ==0){
            return;
        }
        // Separator lines span the full width and are 5 pixels tall.
        LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(LinearLayout.LayoutParams. MATCH_PARENT, 5);

        // Each product inflates its own row layout, fills it, and is followed by a white separator
        // line, so n products add 2n children, including a line after the last row.
        for (Product orderItem : orderItems) {
            View ItemView = View.inflate(getContext(), R.layout.store_order_list_item, null);
            mClothes = (TextView) ItemView.findViewById(R.id.store_order_item_clothes);

            ImageView goodImage = (ImageView) ItemView.findViewById(R.id.store_order_list_item_image);
            TextView goodSize = (TextView) ItemView.findViewById(R.id.store_order_list_item_size_text);
            TextView goodColor = (TextView) ItemView.findViewById(R.id.store_order_list_item_color);
            TextView goodIntroduce = (TextView) ItemView.findViewById(R.id.store_order_list_item_introduce);
            TextView goodNum = (TextView) ItemView.findViewById(R.id.store_order_list_item_num);
            TextView goodRMB = (TextView) ItemView.findViewById(R.id.store_order_list_item_rmb);
            showGoodsList(orderItem, goodImage, goodSize, goodColor, goodIntroduce, goodNum, goodRMB, mClothes);
            ItemView.setOnClickListener(mCheckListener);
            View line = new View(getContext());
            line.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            mGoodsContainer.addView(ItemView);
            mGoodsContainer.addView(line,params);
        }
    }

    private void showGoodsList(Product orderItem,ImageView goodImage, TextView goodSize, TextView goodColor, TextView goodIntroduce,
                               TextView goodNum, TextView goodRMB,TextView mClothes) {

        // A null entry still gets an inflated row and separator, but its views stay as the layout
        // defines them.
        if (orderItem!=null) {

            GlideUtils.setImage(getContext(), orderItem.getMainImg(), goodImage, false);
            goodIntroduce.setText(orderItem.getName());
            // The quantity is shown with an "X" prefix, so a count of 3 displays as "X3".
            goodNum.setText("X" + orderItem.getSkuCount());
            mClothes.setVisibility(View.VISIBLE);
            // The style number, color and size each go out as a fixed prefix followed by the
            // product's value.
            mClothes.setText("\u6b3e\u53f7: " + orderItem.getClothesNumber());
            StringUtils.keepTwo(orderItem.getPrice(), 12, goodRMB);
            goodColor.setText("\u989c\u8272: " + orderItem.getColor());
            goodSize.setText("\u5c3a\u7801: " + orderItem.getSize());
        }
    }

    private void initButton() {
        // Both optional sections are hidden first so a view reused for a new order doesn't keep
        // sections shown for an earlier one.
        mOrderAddressLayout.setVisibility(View.GONE);
        mOrderLogisticsLayout.setVisibility(View.GONE);
        // Status 10 may show the address section, status 50 shows the logistics section, and any
        // other status leaves both hidden.
        switch (mOrder.getOrderStatus()) {
            case 10 :
                showAddressLayout();
                break;
            case 50:
                mOrderLogisticsLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The address section appears when at least one of name, phone or address is non-blank; with
     * all three blank it stays hidden.
     */
    private void showAddressLayout() {
        if (StringUtils.isNotBlank(mOrder.getExpressName())
                || StringUtils.isNotBlank(mOrder.getExpressPhone())
                || StringUtils.isNotBlank(mOrder.getExpressAddress())) {
            mOrderAddressLayout.setVisibility(View.VISIBLE);
        }else {
            mOrderAddressLayout.setVisibility(View.GONE);
        }
    }
}
