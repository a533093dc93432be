/*
 * Binds after-sale request rows for a store, each showing a thumbnail, the request and order
 * numbers, item details, the date, the item count and the refund amount. The status code picks
 * both the status label and the action button's caption and behaviour: pending and
 * awaiting-receipt requests open the after-sale handling screen, while refund-succeeded and
 * refund-failed requests offer deletion. Deletion asks for confirmation, sends the request id
 * together with the store id given to the constructor, and on success drops the row from the
 * adapter's data and redraws the list. Tapping anywhere on the row's layout opens the same
 * handling screen for that request.
 */
package com.ralsatix.mendian.ui.member.myself.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.SaleAfterManager;
import com.ralsatix.mendian.model.SaleAfterBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.member.myself.ui.SaleAfManaActivity;
import com.ralsatix.mendian.utils.DateUtils;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.ToastUtils;

public class SaleAfterManaAdapter extends BaseQuickAdapter<SaleAfterBean.SaleAfterItem, BaseViewHolder> {
    /**
     * Store whose after-sale requests are listed; it is sent along with each delete request.
     */
    private long mStoreId;

    public SaleAfterManaAdapter(int layoutResId, long storeId) {
        super(layoutResId);
        this.mStoreId = storeId;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SaleAfterBean.SaleAfterItem item) {
//        此处选用缩略图
        GlideUtils.setImage(mContext, item.getRefundSummaryImages(), (ImageView) helper.getView(R.id.sale_after_sale_image), true);
        helper.setText(R.id.sale_after_sale_list_item_number, item.getAfterSaleId());//售后编号
        helper.setText(R.id.sale_after_ordernumber, item.getOrderNumber());//订单编号
        helper.setText(R.id.sale_after_sale_introduce, item.getRefundName());//商品简介
//          状态 0待处理 1退款成功 2退款失败  3  待收货

        switch (item.getStatus()) {
            case 0:
                helper.setText(R.id.sale_after_sale_list_item_status, "待处理");
                helper.setText(R.id.sale_after_sale_list_item_detail_btn, "受理");
                break;
            case 1:
                helper.setText(R.id.sale_after_sale_list_item_status, "退款成功");
                helper.setText(R.id.sale_after_sale_list_item_detail_btn, "删除");
                break;
            case 2:
                helper.setText(R.id.sale_after_sale_list_item_status, "退款失败");
                helper.setText(R.id.sale_after_sale_list_item_detail_btn, "删除");
                break;
            case 3:
                helper.setText(R.id.sale_after_sale_list_item_status, "待收货");
                helper.setText(R.id.sale_after_sale_list_item_detail_btn, "确认收货");
                break;
        }
        // The type label is set only for 0 (refund only) and 1 (return and refund); any other type
        // leaves the label as it was.
        switch (item.getType()) {
            case 0:
                helper.setText(R.id.sale_after_sale_list_item_type, "仅退款");
                break;
            case 1:
                helper.setText(R.id.sale_after_sale_list_item_type, "退货退款");
                break;
            default:
        }
        helper.setText(R.id.sale_after_sale_list_item_date,
                DateUtils.DateFormatYMDHMS(item.getCreateTime()));
        // A refund count of 2 reads as 共2件商品，申请退款.
        String str = "共" + (item.getRefundCount()) + "件商品，申请退款";
        helper.setText(R.id.sale_after_sale_item_bottom_tv, str);
        // The refund amount is formatted through the two_decimal_places_postage_rmb string
        // resource.
        helper.setText(R.id.sale_after_sale_item_price, mContext.getString(R.string.two_decimal_places_postage_rmb, item.getApplyBackMoney()));
        helper.setText(R.id.sale_after_sale_color, item.getColor());//颜色分类
        helper.setText(R.id.sale_after_sale_measure, item.getRefundSize());//尺寸
        // For pending and awaiting-receipt rows the button leads to the same handling screen as
        // tapping the row; only its caption differs.
        if (item.getStatus() == 3 || item.getStatus() == 0) {
            helper.getView(R.id.sale_after_sale_list_item_detail_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, SaleAfManaActivity.class).putExtra("afterSaleId", item.getAfterSaleId()));
                }
            });
        } else if (item.getStatus() == 1 || item.getStatus() == 2) {
            // Finished requests turn the button into a delete action guarded by a confirmation
            // dialog.
            helper.getView(R.id.sale_after_sale_list_item_detail_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showAlertDialog(mContext,
                            null,
                            "确认删除售后单？\n删除后将无法再次查询售后单\n",
                            "确定",
                            new DialogUtil.PositiveListener() {
                                @Override
                                public void OnPositiveClick(final Dialog dialog) {
                                    // The dialog stays open while the request runs and is
                                    // dismissed on either result.
                                    SaleAfterManager.deleSaleManaItem(item.getAfterSaleId(), mStoreId, new RequestListener<String>() {
                                        @Override
                                        public void onSuccess(String data) {
                                            ToastUtils.show("删除成功");
                                            dialog.dismiss();
                                            // the holder may no longer be bound when the response arrives
                                            int position = helper.getAdapterPosition();
                                            if (position >= 0 && position < mData.size()) {
                                                mData.remove(position);
                                            }
                                            // Redraws the whole list after the removal; when the
                                            // position was out of range, nothing is removed but
                                            // the list is still redrawn.
                                            SaleAfterManaAdapter.this.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onFailed(int errorCode, String errorMsg) {
                                            dialog.dismiss();
                                            // On failure the row stays in place and the error
                                            // message from the listener is shown as it arrives.
                                            ToastUtils.show(errorMsg);
                                        }
                                    });
                                }
                            },
                            "取消",
                            new DialogUtil.NegativeListener() {
                                @Override
                                public void OnNegativeClick(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            }
                    );
                }
            });
        }

        // The row layout opens the handling screen for any status, including finished ones.
        helper.getView(R.id.sale_after_lits_relayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, SaleAfManaActivity.class).putExtra("afterSaleId", item.getAfterSaleId()));
            }
        });

    }
}
