/*
 * Binds each ProductItem into a product row of a BaseQuickAdapter list: the selection checkbox,
 * cover image, type label, store and stock prices, inventory, pin badge, and a shade for off-shelf
 * or invalid items. The constructor flags hide the checkbox or the stock price for the whole list.
 * Tapping a row's detail area opens the publish editor for items with soldOut 0. Any other tap
 * opens the detail screen and records clickPosition. Results from that screen are applied through
 * updateItemAndData or deleteItem, which both act on clickPosition, so they assume a detail launch
 * came first.
 */
package com.ralsatix.mendian.ui.member.product.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.ProductItem;
import com.ralsatix.mendian.ui.member.product.MemberProductActivity;
import com.ralsatix.mendian.ui.member.product.MemberProductFragment;
import com.ralsatix.mendian.ui.member.product.ProductDetailActivity;
import com.ralsatix.mendian.ui.member.product.publish.PublishOwnProductActivity;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.List;

/**
 * description: 我的产品主页面的适配器
 */
public class MemberProductAdapter extends BaseQuickAdapter<ProductItem, MemberProductAdapter.MemberViewHolder> {
    /**
     * When true, convert hides every row's checkbox; it is read only there and never shows the
     * checkbox again.
     */
    private boolean isHidden;
    /**
     * Adapter position of the row last sent to the detail screen; updateItemAndData and deleteItem
     * change the item at this index, and it stays 0 until toProductDetail sets it.
     */
    private int clickPosition;
    private boolean isHiddenStock;

    public MemberProductAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Both flags are fixed for the adapter's life; the one-argument constructor leaves them false,
     * so every row shows the checkbox and may show the stock price.
     */
    public MemberProductAdapter(int layoutResId, boolean isHiderChecked, boolean isHiddenStock) {
        super(layoutResId);
        this.isHidden = isHiderChecked;
        this.isHiddenStock = isHiddenStock;
    }

    @Override
    protected void convert(MemberViewHolder helper, final ProductItem productItem) {
        if (isHidden) {
            helper.mCheckBox.setVisibility(View.GONE);
        }

        if (isHiddenStock) {
            helper.mStockPrice.setVisibility(View.INVISIBLE);
        }

        // A recycled holder still carries the listener bound for its previous item; clearing it
        // first keeps setChecked from writing into that item and triggering a full redraw.
        helper.mCheckBox.setOnCheckedChangeListener(null);
        if (productItem.isSelected()) {
            helper.mCheckBox.setChecked(true);
        } else {
            helper.mCheckBox.setChecked(false);
        }

        LogUtils.d("getSummaryImage", productItem.getSummaryImage());

        String imagUrl;

        // The summary image is either a JSON array of URLs or a plain URL. For an array only the
        // first entry is loaded, e.g. ["a.jpg","b.jpg"] gives a.jpg, and an empty array gives a
        // null URL.
        if(productItem.getSummaryImage().startsWith("[")){
//            如果是JSON字符串，则解析
            List<String> strings = JSON.parseArray(productItem.getSummaryImage(), String.class);
            imagUrl = (strings == null || strings.isEmpty()) ? null : strings.get(0);
        }else{
//            不是JSOn就直接地址
            imagUrl = productItem.getSummaryImage();
        }

        Glide.with(mContext).load(imagUrl).error(R.drawable.product_default).into(helper.mImage);
        helper.mTitle.setText(productItem.getName());

        // Own values 1 and 2 mark the store's own product and show product_own_product; any other
        // value gets the not-self-operated label and hides it.
        if (productItem.getOwn() == 1) {
            helper.mProductType.setText("自定义款");
            helper.mProductType.setVisibility(View.VISIBLE);
            helper.product_own_product.setVisibility(View.VISIBLE);
        } else if (productItem.getOwn() == 2) {
            helper.mProductType.setText("平台同款");
            helper.mProductType.setVisibility(View.VISIBLE);
            helper.product_own_product.setVisibility(View.VISIBLE);
        } else {
            helper.mProductType.setText("非自营");
            helper.mProductType.setVisibility(View.VISIBLE);
            helper.product_own_product.setVisibility(View.GONE);
        }

        helper.mWant.setText("收藏:" + productItem.getWantMemberCount());
        helper.mShow.setText("浏览量:" + productItem.getShowCount());

//        显示门店价
        if (StringUtils.isNotBlank(productItem.getPrice()) && !productItem.getPrice().equals("null")) {
//            价格可能不是数字，解析失败时隐藏
            try {
                helper.mMarkPrice.setVisibility(View.VISIBLE);
                helper.mMarkPrice.setText("门店价 :" + mContext.getResources().getString(R.string.two_decimal_places_rmb, Double.parseDouble(productItem.getPrice())));
            } catch (Exception e) {
                helper.mMarkPrice.setVisibility(View.INVISIBLE);
            }
        } else {
            helper.mMarkPrice.setVisibility(View.INVISIBLE);
        }

        // A missing inventory is displayed as 0 instead of being left out.
        if (null == productItem.getInventory()) {
            helper.product_item_inventory.setText("库存：0");
        } else {
            helper.product_item_inventory.setText("库存：" + productItem.getInventory());
        }

        if (productItem.getIsTop() == 1) {
            helper.mLabelImg.setVisibility(View.VISIBLE);
        } else {
            helper.mLabelImg.setVisibility(View.GONE);
        }


        // An off-shelf item (soldOut 2) takes precedence. Otherwise platformProductState from 1 to
        // 5 shows the invalid shade, and 0 or 6 and above leave the row unshaded.
        if (productItem.getSoldOut() == 2) {//下架
            helper.mItemShadeTv.setText("已下架");
            helper.mItemLapseShadeRl.setVisibility(View.VISIBLE);
        } else {
            if (productItem.getPlatformProductState() > 0 && productItem.getPlatformProductState() < 6) {
                helper.mItemShadeTv.setText("已失效");
                helper.mItemLapseShadeRl.setVisibility(View.VISIBLE);
            } else {
                helper.mItemLapseShadeRl.setVisibility(View.INVISIBLE);
            }
        }

        // Writes the new checked state back into this item and redraws the whole list.
        helper.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    productItem.setSelected(true);
                } else {
                    productItem.setSelected(false);
                }
                notifyDataSetChanged();
            }
        });

//        平台同款不显示进货价
        if (productItem.getOwn() != 2 && !isHiddenStock) {
            if (!productItem.getXprice().equals("-")) {
                helper.mStockPrice.setVisibility(View.VISIBLE);
//            显示进货价
                helper.mStockPrice.setText("进货价 :" + mContext.getResources().getString(R.string.two_decimal_places_rmb,
                        Double.parseDouble(productItem.getXprice())));
            } else {
                helper.mStockPrice.setVisibility(View.INVISIBLE);
            }
        } else {
            helper.mStockPrice.setVisibility(View.INVISIBLE);
        }


        // The branch is chosen at click time from the bound item: soldOut 0 opens the publish
        // editor with the id parsed as a long, and any other value goes to the detail screen.
        helper.mItemDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productItem.getSoldOut() == 0) {//上架时跳转到发布界面
                    PublishOwnProductActivity.startActivity((Activity) mContext, Long.parseLong(productItem.getId()));
                } else {
                    // getAdapterPosition is read at click time, so the recorded position follows
                    // moves made after the row was bound.
                    toProductDetail(helper.getAdapterPosition(), productItem);
                }
            }
        });
    }

    //更新置顶接口的商品和当前数据
    public void updateItemAndData(ProductItem productItem) {
        // Copies price, stock flag and pin flag from the returned item onto the row at
        // clickPosition. If the pin flag changed, the row is moved; otherwise the list is only
        // redrawn.
        if (mData == null) {
            return;
        }
        ProductItem oldProductItem = mData.get(clickPosition);
        int oldIsTop = oldProductItem.getIsTop();
        oldProductItem.setPrice(productItem.getPrice());
        oldProductItem.setIsStock(productItem.getIsStock());
        oldProductItem.setIsTop(productItem.getIsTop());
        if (oldIsTop != productItem.getIsTop()) {
            updateTopItem(productItem.getIsTop(), clickPosition);
        } else {
            notifyDataSetChanged();
        }
    }

    //根据产品的是否置顶，进行置顶或者取消置顶功能。
    public void updateTopItem(int isTop, int position) {
        // Removes the item, then puts a pinned item at the top or an unpinned one before the first
        // unpinned item. Example: in [T1, T2, N1], unpinning T1 at 0 leaves [T2, N1], finds N1 at
        // index 1 and gives [T2, T1, N1].
        ProductItem productItem = mData.get(position);
        mData.remove(position);
        if (isTop == 1) {
            mData.add(0, productItem);
        } else if (isTop == 0) {
            int topPosition = getIsNotTopPosition();
            mData.add(topPosition, productItem);
        }
        notifyDataSetChanged();
    }

    //    取消所有商品的选中状态
    public void setUnSelectAll(){
        // Clears only the flags; callers must refresh the list themselves before the checkboxes
        // change.
        for (ProductItem item : mData) {
            item.setSelected(false);
        }
    }

    //获取不是置顶商品的位置
    private int getIsNotTopPosition() {
        // Returns the index of the first unpinned item, or the list size when every item is
        // pinned, so the item is appended; an empty list gives 0.
        for (int i = 0; i < mData.size(); i++) {
            ProductItem productItem = mData.get(i);
            if (productItem.getIsTop() == 0) {
                return i;
            }
        }
        return mData.size();
    }

    /**
     * Starts the detail screen with request code 10 from the activity's fragment, so the result
     * reaches that fragment. When the context is not a MemberProductActivity or its instance is
     * null, only clickPosition changes.
     */
    private void toProductDetail(int position, ProductItem productItem) {
        clickPosition = position;
        Intent intent = new Intent(mContext, ProductDetailActivity.class);
        intent.putExtra("product_id", productItem.getId());
        if (mContext instanceof MemberProductActivity) {
            if (((MemberProductActivity) mContext).instance != null) {
                ((MemberProductActivity) mContext).instance.startActivityForResult(intent, 10);
            }
        }
    }

    //删除产品，更新点击的上一个商品的位置
    public void deleteItem() {
        // Removes the item at clickPosition, which is the row last opened in the detail screen.
        mData.remove(clickPosition);
        checkNull(mData);
        notifyDataSetChanged();
    }

    public void checkNull(List<ProductItem> t) {
        if (t.size() < 1) {
            if (mContext instanceof MemberProductActivity) {
                MemberProductFragment instance = ((MemberProductActivity) mContext).instance;
            }
        }
    }

    /**
     * Looks up each row's views once, when the holder is created, so convert binds without
     * repeated lookups.
     */
    public class MemberViewHolder extends BaseViewHolder {
        private CheckBox mCheckBox;
        private ImageView mImage;
        private ImageView mLabelImg;
        private TextView mTitle;
        private TextView mMarkPrice;
        private TextView mStockPrice;
        private TextView mProductType;
        private TextView product_own_product;
        private TextView mWant;
        private TextView mShow;
        private LinearLayout mLayoutContainer;
        private int clickPosition;
        private View mItemDetail;
        private RelativeLayout mItemLapseShadeRl;
        private TextView mItemShadeTv;
        private TextView product_item_inventory;

        public MemberViewHolder(View view) {
            super(view);
            mCheckBox = (CheckBox) view.findViewById(R.id.product_item_goods_check);
            mImage = (ImageView) view.findViewById(R.id.product_item_image);
            mLabelImg = (ImageView) view.findViewById(R.id.product_item_label_img);
            mTitle = (TextView) view.findViewById(R.id.product_item_title);
            mMarkPrice = (TextView) view.findViewById(R.id.product_item_mark_price);
            mStockPrice = (TextView) view.findViewById(R.id.product_item_bupro_price);
            mProductType = (TextView) view.findViewById(R.id.product_type);
            product_own_product= (TextView) view.findViewById(R.id.product_own_product);
            product_item_inventory = (TextView) view.findViewById(R.id.product_item_inventory);
            mWant = (TextView) view.findViewById(R.id.product_item_want);
            mShow = (TextView) view.findViewById(R.id.product_item_show);
            mItemDetail = (View) view.findViewById(R.id.product_item_detail);
            mItemLapseShadeRl = (RelativeLayout) view.findViewById(R.id.product_item_lapse_shade_rl);
            mItemShadeTv = (TextView) view.findViewById(R.id.product_item_lapse_text);
        }
    }
}
