/*
 * Feeds product rows to a ListView through BaseSwipeAdapter, with each row wrapped in a
 * SwipeLayout. generateView inflates a row. fillValues first resolves that row's views into
 * adapter fields with initView and then binds the item with initData, so those fields always point
 * at the row filled most recently. The list is typed T, but every read casts it to ProductItem. A
 * tap on the detail area opens the publish editor for own items and otherwise runs a VIP check
 * before the detail screen. The position recorded there is the one updateItemAndData and
 * deleteItem later act on.
 */
package com.ralsatix.mendian.ui.member.product.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.ProductManager;
import com.ralsatix.mendian.model.ProductItem;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.member.product.MemberProductActivity;
import com.ralsatix.mendian.ui.member.product.MemberProductFragment;
import com.ralsatix.mendian.ui.member.product.NotVipActivity;
import com.ralsatix.mendian.ui.member.product.ProductDetailActivity;
import com.ralsatix.mendian.ui.member.product.ProductProblemStatusActivity;
import com.ralsatix.mendian.ui.member.product.publish.PublishOwnProductActivity;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.DragRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * T must be ProductItem at runtime, since each read from mData is cast to it.
 */
public class MemberProductAdapter2<T> extends BaseSwipeAdapter {

    /**
     * Stays null until setData or addAll is called; getCount and getItem treat null as an empty
     * list.
     */
    private List<T> mData;

    private Activity mContext;
    /**
     * These view fields are reassigned by initView on each fillValues call and refer to the row
     * being bound at that moment.
     */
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
    /**
     * Position of the row last sent to the detail screen; updateItemAndData and deleteItem change
     * the item at this index.
     */
    private int clickPosition;
    private CheckBox mCheckBox;
    private android.view.View mItemDetail;
    private RelativeLayout mItemLapseShadeRl;
    private TextView mItemShadeTv;
    private TextView product_item_inventory;
    private int type = 0;

    public MemberProductAdapter2(android.app.Activity context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later removals and reorders here also
     * change that list; passing null leaves the adapter empty.
     */
    public void setData(List<T> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Appends into whatever list setData stored, and creates one only when none was set; a null
     * argument only redraws.
     */
    public void addAll(List<T> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (data != null)
            mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.member_product_swipe;
    }

    @Override
    public android.view.View generateView(int i, ViewGroup viewGroup) {
        // Each new row gets its own swipe listener right after inflation; recycled rows keep the
        // one attached here.
        android.view.View v = LayoutInflater.from(mContext).inflate(R.layout.member_product_list_item2, null);
        SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(i));
        swipeLayout.addSwipeListener(new SimpleSwipeListener() {

            @Override
            public void onOpen(SwipeLayout layout) {
            }
        });
        return v;
    }

    @Override
    public void fillValues(final int position, android.view.View convertView) {
        convertView.findViewById(getSwipeLayoutResourceId(position));
        // initView has to run before initData, because initData writes into the view fields that
        // initView assigns for this row.
        initView(convertView);
        initData(position);
    }

    private void initData(final int i) {
        final ProductItem productItem = (ProductItem) mData.get(i);

        // 复用的条目仍带着上一个商品的监听，先移除再设置选中状态
        mCheckBox.setOnCheckedChangeListener(null);
        if (productItem.isSelected()) {
            mCheckBox.setChecked(true);
        } else {
            mCheckBox.setChecked(false);
        }

        // getSummaryImage is passed to Glide as the URL unchanged; the default drawable is shown
        // when loading fails.
        Glide.with(mContext).load(productItem.getSummaryImage()).error(R.drawable.product_default).into(mImage);
        mTitle.setText(productItem.getName());

        if (productItem.getOwn() == 1) {
            mProductType.setText("自定义款");
            mProductType.setVisibility(View.VISIBLE);
            product_own_product.setVisibility(View.VISIBLE);
        } else if (productItem.getOwn() == 2) {
            mProductType.setText("平台同款");
            mProductType.setVisibility(View.VISIBLE);
            product_own_product.setVisibility(View.VISIBLE);
        } else {
            mProductType.setText("非自营");
            mProductType.setVisibility(View.VISIBLE);
            product_own_product.setVisibility(View.GONE);
        }

        mWant.setText("收藏:" + productItem.getWantMemberCount());
        mShow.setText("浏览量:" + productItem.getShowCount());

//        显示门店价
        if (StringUtils.isNotBlank(productItem.getPrice()) && !productItem.getPrice().equals("null")) {
//            价格可能不是数字，解析失败时隐藏
            try {
                mMarkPrice.setVisibility(View.VISIBLE);
                mMarkPrice.setText("门店价 :" + mContext.getResources().getString(R.string.two_decimal_places_rmb, Double.parseDouble(productItem.getPrice())));
            } catch (Exception e) {
                mMarkPrice.setVisibility(View.INVISIBLE);
            }
        } else {
            mMarkPrice.setVisibility(View.INVISIBLE);
        }

        product_item_inventory.setText("库存：" + productItem.getInventory());

        if (productItem.getIsTop() == 1) {
            mLabelImg.setVisibility(View.VISIBLE);
        } else {
            mLabelImg.setVisibility(View.GONE);
        }

        // Records the selection on the item only; no redraw follows.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    productItem.setSelected(true);
                } else {
                    productItem.setSelected(false);
                }
            }
        });

        // Own items (own 1) open the publish editor with the id parsed as a long; every other item
        // goes through checkVIP first.
        mItemDetail.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                if (productItem.getOwn() == 1) {
                    PublishOwnProductActivity.startActivity((Activity) mItemDetail.getContext(), Long.parseLong(productItem.getId()));
                } else {
                    checkVIP(productItem, i);
                }

            }
        });

        // Own items never get a shade. For other items, platformProductState 1 shows off-shelf, 2
        // shows invalid, and any other value hides the shade.
        if (productItem.getOwn() == 1) {//自定义款不显示遮罩
            mItemLapseShadeRl.setVisibility(android.view.View.INVISIBLE);
        } else {
            if (productItem.getPlatformProductState() == 1) {
                mItemShadeTv.setText("已下架");
                mItemLapseShadeRl.setVisibility(android.view.View.VISIBLE);
            } else if (productItem.getPlatformProductState() == 2) {
                mItemShadeTv.setText("已失效");
                mItemLapseShadeRl.setVisibility(android.view.View.VISIBLE);
            } else {
                mItemLapseShadeRl.setVisibility(android.view.View.INVISIBLE);
            }
        }
    }

    /**
     * Asks ProductManager whether the user may view this product. A result of 0 opens
     * NotVipActivity. A result of 1 opens the problem-status screen for an unordered non-own item
     * in state 2, and the detail screen in every other case. Other results do nothing, and a
     * failed request shows the error message as a toast.
     */
    private void checkVIP(final ProductItem productItem, final int position) {
        if (productItem.getOwn() == 1) {
            toProductDetail(position, productItem);
        } else {
            ProductManager.checkVIPProduct(productItem.getProductId(), new RequestListener<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    if (integer == 0) {
                        Intent intent = new Intent(mContext, NotVipActivity.class);
                        intent.putExtra("show_text", "您还不是VIP客户，无权浏览VIP商品。");
                        mContext.startActivity(intent);
                    } else if (integer == 1) {
                        if (productItem.getOwn() == 0 && productItem.getIsOrder() == 0) {
                            if (productItem.getPlatformProductState() == 2) {
                                ProductProblemStatusActivity.startActivity(mContext, productItem.getPlatformProductState());
                            } else {
                                toProductDetail(position, productItem);
                            }
                        } else {
                            toProductDetail(position, productItem);
                        }
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    ToastUtils.show(mContext, errorMessage);
                }
            });
        }
    }

    /**
     * Records the position, then launches the detail screen with request code 10. Inside
     * MemberProductActivity it launches from the fragment, so that fragment gets the result; from
     * any other activity it launches from the activity itself.
     */
    private void toProductDetail(int position, ProductItem productItem) {
        clickPosition = position;
        Intent intent = new Intent(mContext, ProductDetailActivity.class);
        intent.putExtra("product_id", productItem.getId());
        if (mContext instanceof MemberProductActivity) {
            if (((MemberProductActivity) mContext).instance != null) {
                ((MemberProductActivity) mContext).instance.startActivityForResult(intent, 10);
            }
        } else {
            mContext.startActivityForResult(intent, 10);
        }
    }

    private void initView(android.view.View convertView) {
        mCheckBox = (CheckBox) convertView.findViewById(R.id.product_item_goods_check);
        mImage = (ImageView) convertView.findViewById(R.id.product_item_image);
        mLabelImg = (ImageView) convertView.findViewById(R.id.product_item_label_img);
        mTitle = (TextView) convertView.findViewById(R.id.product_item_title);
        mMarkPrice = (TextView) convertView.findViewById(R.id.product_item_mark_price);
        mStockPrice = (TextView) convertView.findViewById(R.id.product_item_bupro_price);
        mProductType = (TextView) convertView.findViewById(R.id.product_type);
        product_own_product = (TextView) convertView.findViewById(R.id.product_own_product);
        product_item_inventory= (TextView) convertView.findViewById(R.id.product_item_inventory);
        mWant = (TextView) convertView.findViewById(R.id.product_item_want);
        mShow = (TextView) convertView.findViewById(R.id.product_item_show);
        mItemDetail = (android.view.View) convertView.findViewById(R.id.product_item_detail);
        mItemLapseShadeRl = (RelativeLayout) convertView.findViewById(R.id.product_item_lapse_shade_rl);
        mItemShadeTv = (TextView) convertView.findViewById(R.id.product_item_lapse_text);
    }

    //更新置顶接口的商品和当前数据
    public void updateItemAndData(ProductItem productItem, DragRefreshListView mListView) {
        if (mData == null) {
            return;
        }
        // Copies price, stock flag and pin flag onto the item at clickPosition. A change in pin
        // flag moves the item through updateTopItem; otherwise the list is only redrawn.
        ProductItem oldProductItem = (ProductItem) mData.get(clickPosition);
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
        // Removes the item and reinserts it at index 0 when pinned, or before the first unpinned
        // item when unpinned. Example: in [T1, N1, N2], pinning N2 at 2 leaves [T1, N1] and then
        // gives [N2, T1, N1].
        ProductItem productItem = (ProductItem) mData.get(position);
        mData.remove(position);
        if (isTop == 1) {
            mData.add(0, (T) productItem);
        } else if (isTop == 0) {
            int topPosition = getIsNotTopPosition();
            mData.add(topPosition, (T) productItem);
        }
        notifyDataSetChanged();
    }

    //获取不是置顶商品的位置
    private int getIsNotTopPosition() {
        // Returns the first index with isTop 0, or the size when all items are pinned; an empty
        // list gives 0.
        for (int i = 0; i < mData.size(); i++) {
            ProductItem productItem = (ProductItem) mData.get(i);
            if (productItem.getIsTop() == 0) {
                return i;
            }
        }
        return mData.size();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData == null ? null : mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so an item's id changes when items are moved or removed.
        return i;
    }

    //修改指定Item的数据
    public void updateItem(ListView listView, int position) {
        if (listView != null) {
            int start = listView.getFirstVisiblePosition();
            android.view.View view = listView.getChildAt(position - start);
            getView(position, view, listView);
        }
    }

    //删除产品，更新点击的上一个商品的位置
    public void deleteItem() {
        // The library keeps swipe open state by position, so the open menu is closed before
        // removal; otherwise it would carry over to the item that shifts into this index.
        if (isOpen(clickPosition)) {
            closeItem(clickPosition);
        }
        // Removes the item at clickPosition, which is the row last sent to the detail screen.
        mData.remove(clickPosition);
        checkNull(getData());

        notifyDataSetChanged();
    }

    public void checkNull(List<T> t) {
        if (t.size() < 1) {
            if (mContext instanceof MemberProductActivity) {
                MemberProductFragment instance = ((MemberProductActivity) mContext).instance;
            }
        }
    }
}
