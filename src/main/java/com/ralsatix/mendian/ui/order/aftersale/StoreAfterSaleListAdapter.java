/*
 * Fills a RecyclerView list of store after-sale orders, one row per StoreAfterSaleOrderItemBean in
 * mData. Every position reports the single view type AFTER_SALE_ITEM_TYPE. Each row is built by
 * createSelfViewHolder from the same layout and filled by bindSelfViewHolder, which hands the bean
 * at that position to AfterSaleItemHolder.setData. setData writes the brand, status, item count
 * and paid amount, the refund type with its icon, the refund cost and the apply time. It also
 * makes the whole row open the after-sale detail screen for that refund order.
 */
package com.ralsatix.mendian.ui.order.aftersale;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.base.BaseRLoadingAdapter;
import com.ralsatix.mendian.base.BaseRViewHolder;
import com.ralsatix.mendian.model.storeaftersale.StoreAfterSaleOrderItemBean;

/**
 *门店售后订单列表
 */
public class StoreAfterSaleListAdapter extends BaseRLoadingAdapter<StoreAfterSaleOrderItemBean> {
    public static final int AFTER_SALE_ITEM_TYPE = 0;

    public StoreAfterSaleListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getSelfItemViewType(int position) {
        return AFTER_SALE_ITEM_TYPE;
    }

    @Override
    protected BaseRViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated without a parent, so layout parameters declared on its root
        // are not applied by this call.
        return new AfterSaleItemHolder(View.inflate(mContext, R.layout.store_after_sale_list_item,null));
    }

    @Override
    protected void bindSelfViewHolder(BaseRViewHolder holder, int position) {
        final StoreAfterSaleOrderItemBean orderItem = mData.get(position);
        // The cast relies on createSelfViewHolder, which creates only AfterSaleItemHolder rows.
        final AfterSaleItemHolder afterSaleItemHolder = (AfterSaleItemHolder) holder;
        afterSaleItemHolder.setData(orderItem);
    }

    private class AfterSaleItemHolder extends BaseRViewHolder<StoreAfterSaleOrderItemBean> {
        //门店名称
        private TextView mItemBrandName;
        //订单状态
        private TextView mItemStatusTv;
        //商品描述
        private TextView mItemProductDescTv;
        //售后类型
        private TextView mItemTypeTv;
        //详情按钮
        private TextView mItemDetailBtn;
        //整个Item
        private View mItemView;
        //退款价格
        private final TextView mItemRefundPrice;
        //申请日期
        private final TextView mItemApplyDate;

        public AfterSaleItemHolder(View itemView) {
            super(itemView);

            mItemView = itemView;
            mItemBrandName = (TextView) itemView.findViewById(R.id.store_after_sale_list_item_brandname);
            mItemStatusTv= (TextView) itemView.findViewById(R.id.store_after_sale_list_item_status);
            mItemProductDescTv = (TextView) itemView.findViewById(R.id.store_after_sale_item_bottom_tv);
            mItemTypeTv = (TextView) itemView.findViewById(R.id.store_after_sale_list_item_type);
            mItemDetailBtn = (TextView) itemView.findViewById(R.id.store_after_sale_list_item_detail_btn);
            mItemRefundPrice = (TextView) itemView.findViewById(R.id.store_after_sale_list_item_refund_price);
            mItemApplyDate = (TextView) itemView.findViewById(R.id.store_after_sale_list_item_date);

        }

        @Override
        public void setData(final StoreAfterSaleOrderItemBean orderItem) {
            //门店名称
            mItemBrandName.setText(orderItem.getBrandName());

            //售后状态
            mItemStatusTv.setText(orderItem.getRefundStatusName());
            //售后描述
            String productDesc = "共" + orderItem.getTotalBuyCount() + "件商品，实付￥" + mContext.getString(R.string.two_decimal_places_postage_rmb,orderItem.getPracticalTotalPay());

            // 处理运费
            if (orderItem.getTotalExpressMoney() != 0) {
                // Freight is appended only when nonzero. For example, 3 items with shipping give
                // "共3件商品，实付￥<paid> (含运费￥<freight>) ", while free shipping ends the text after the
                // paid amount.
                productDesc += " (含运费￥"+ mContext.getString(R.string.two_decimal_places_postage_rmb, orderItem.getTotalExpressMoney()) + ") ";
            }

            mItemProductDescTv.setText(productDesc);
            //售后类型
            mItemTypeTv.setText(orderItem.getRefundType());
            //设置TextView的图标
            if("仅退款".equals(orderItem.getRefundType())){
                Drawable drawable= mContext.getResources().getDrawable(R.drawable.icon_list_refund);
                // setCompoundDrawables draws with the drawable's existing bounds, so they are set
                // to its minimum size first; without bounds it would be drawn with zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mItemTypeTv.setCompoundDrawables(drawable,null,null,null);
            }else{
                Drawable drawable= mContext.getResources().getDrawable(R.drawable.icon_list_refund_and_goods);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mItemTypeTv.setCompoundDrawables(drawable,null,null,null);
            }
            //退款金额
           mItemRefundPrice.setText("￥" + orderItem.getRefundCost());

            //跳转售后详情
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    StoreAfterSaleDetailActivity.startActivity(mContext, orderItem.getRefundOrderId());
                }
            });
            //申请售后的时间
            mItemApplyDate.setText(orderItem.getApplyTime());

        }
    }
}
