/*
 * Shows a shop's SKU rows (colour, size and remaining count) in a swipeable list, with a delete
 * action behind each row's swipe. The view fields are shared by every row: fillValues binds them
 * to the current row's views first, then initData and sideslip use them immediately. Because of
 * this, those two calls must follow the bind and only ever touch the row being filled. Deleting a
 * row asks for confirmation, sends the colour, size and shop id through ProductManager, and on
 * success removes the entry from mData and refreshes the list.
 */
package com.ralsatix.mendian.ui.member.product.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.ProductManager;
import com.ralsatix.mendian.model.SkuList;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.NumComponent;

import java.util.ArrayList;
import java.util.List;

public class ModifyInvoAdapter2 extends BaseSwipeAdapter {

    /**
     * Backing list for getCount and getItem; it is null until setData or addAll is called.
     */
    private List<SkuList.DataListBean> mData;
    private Context mContext;
    /**
     * Shop id sent with each delete request; if it is blank, confirming a delete sends nothing.
     */
    private String mShopId;
    @Bind(R.id.coupon_item_delete)
    TextView couponItemDelete;
    @Bind(R.id.sku_color)
    TextView skuColor;
    @Bind(R.id.sku_size_text)
    TextView skuSizeText;
    @Bind(R.id.item_sku_num)
    NumComponent itemSkuNum;
    @Bind(R.id.member_sku_item_swipe)
    SwipeLayout memberSkuItemSwipe;

    private int countNum;

    public ModifyInvoAdapter2(Context context, String shopid) {
        mContext = context;
        mShopId = shopid;
    }

    /**
     * Replaces the list reference with the caller's list, so later addAll calls and row deletions
     * change that same list.
     */
    public void setData(List<SkuList.DataListBean> list) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, creating an empty one first when none exists. A null argument
     * only triggers a refresh.
     */
    public void addAll(List<SkuList.DataListBean> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<SkuList.DataListBean> getData() {
        return mData;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, so the position argument has no effect.
        return R.id.member_sku_item_swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        // The row is inflated without a parent, so the list attaches it later. The swipe listener
        // only calls the default onOpen and adds no behaviour.
        View v = LayoutInflater.from(mContext).inflate(R.layout.modify_invo_item, null);
        SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                super.onOpen(layout);
            }
        });
        return v;
    }

    @Override
    public void fillValues(int position, View convertView) {
        SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
        // This rebinds the adapter's shared fields to this row's views. It must run before
        // initData and sideslip, which write through those fields.
        ButterKnife.bind(this, convertView);
        initData(position);
        sideslip(position, convertView, swipeLayout);
    }

    private void sideslip(final int position, View convertView, SwipeLayout swipeLayout) {
        // The item and the position are captured now, so the listener deletes whichever entry sat
        // at this index when the row was filled.
        final SkuList.DataListBean skuData = mData.get(position);
        couponItemDelete.setText("删除");
        couponItemDelete.setVisibility(View.VISIBLE);
        couponItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showMemberNormalDialog(mContext, "", mContext.getResources().getString(R.string.sku_delete_tips), "确定", new DialogUtil.PositiveListener() {
                    @Override
                    public void OnPositiveClick(final Dialog dialog) {
                        // With a blank shop id, confirming does nothing: no request is sent and
                        // the dialog stays open.
                        if (!StringUtils.isBlank(mShopId)) {
                            ProductManager.shopProductDeleSku(11, skuData.getColorId(), skuData.getSizeId(), mShopId, new RequestListener<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            ToastUtils.show("操作成功");
                                            dialog.dismiss();
                                            // Open swipes are closed before the entry is removed,
                                            // so no row is left open while the list rebinds after
                                            // notifyDataSetChanged.
                                            closeAllItems();
                                            mData.remove(position);
                                            notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onFailed(int code, String msg) {
                                            // On failure the list is left as it was; only the
                                            // swipes close and the server message is shown.
                                            closeAllItems();
                                            ToastUtils.show(msg);
                                            dialog.dismiss();
                                        }
                                    }
                            );
                        }

                    }
                }, "取消", new DialogUtil.NegativeListener() {
                    @Override
                    public void OnNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
            }
        });

    }


    private void initData(final int position) {
        final SkuList.DataListBean skuData = mData.get(position);
        // The colour view is filled and shown only when a colour name is present. Otherwise the
        // view keeps whatever state it already had.
        if (!StringUtils.isBlank(skuData.getColorName())) {
            skuColor.setText(skuData.getColorName());
            skuColor.setVisibility(View.VISIBLE);
        }
        skuSizeText.setText(skuData.getSizeName());
        // The counter starts at the SKU's remaining count, and its lower bound is set to 0.
        itemSkuNum.setInitialNum(skuData.getRemainCount());
        itemSkuNum.setMin(0);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no data has been set. Otherwise mData.get throws on an out-of-range
        // position.
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across deletions.
        return position;
    }

}
