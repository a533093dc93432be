/*
 * A single product row inside a brand group of the cart, which shows name, image, count and a tier
 * price, and lets the user select, delete or re-pick SKUs for the product. `setData` binds a
 * `CartProduct`, decides whether the row is invalid (shaded, deselected, checkbox disabled),
 * prices it and restores the edit or normal mode stored on the product. Checkbox changes, edit
 * mode and SKU choices are written straight back into the bound `CartProduct`. The owning listener
 * and the adapter are notified after check changes. The price and the SKU picker are both gated on
 * the same `member` header value.
 */
package com.ralsatix.mendian.ui.cart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.CartProduct;
import com.ralsatix.mendian.model.CartSelectSku;
import com.ralsatix.mendian.model.LadderPrice;
import com.ralsatix.mendian.model.SkuData;
import com.ralsatix.mendian.net.YjjStringRequest;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CartItemGoods extends LinearLayout implements SkuPopupWindow.SkuListener, View.OnClickListener {

    private TextView mBuyNum;

    private CheckBox mCheckBox;

    private TextView mGoodsName;
    private TextView mRMBPrice;

    private ImageView mGoodsImage;

    private ImageView mGoodsBrandLogo;

    private OnCheckedChangeListener mListener;

    private View mNormalContainer;

    private TextView mDelete;

    /**
     * The bound product; every state change in this row mutates it in place, so whoever holds the
     * same object sees the new selection, count, SKUs and edit flag.
     */
    private CartProduct mData;

    /**
     * Index of this product in its brand's product list, handed back to the listener on delete.
     */
    private int mPosition;

    private TextView mCommission;

    private boolean mIsChecked = true;

    /**
     * Set only by `setInvalid` and cleared in `setData`; an invalid row never opens the SKU picker
     * and is skipped by the brand-level check aggregation.
     */
    private boolean mIsInvalid = false;

    private RelativeLayout mShadeRl;

    private TextView mShadeText;
    private CartFragment.CartAdapter mAdapter;
    /**
     * Reused buffer that `onSkuSelected` fills before copying it into the product's own SKU list.
     */
    private List<CartSelectSku> newItemList = new ArrayList<>();
    private TextView cart_item_pifaTextview;

    public CartItemGoods(Context context) {
        super(context);
        init(context);
    }

    public CartItemGoods(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CartItemGoods(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private TextView mClothsNum;

    private TextView mEditBuyNum;
    private TextView mChoose;

    private Context mContext;

    /**
     * Listeners wired here read `mData`, so they expect `setData` to have run before the user can
     * interact with the row.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cart_item_goods, this);
        setOrientation(VERTICAL);
        mBuyNum = (TextView) findViewById(R.id.cart_item_goods_num);
        mContext = context;
        mGoodsImage = (ImageView) findViewById(R.id.cart_item_goods_image);
        mCheckBox = (CheckBox) findViewById(R.id.cart_item_goods_check);
        mGoodsName = (TextView) findViewById(R.id.cart_item_goods_name);
        mRMBPrice = (TextView) findViewById(R.id.cart_item_goods_price_rmb);
        cart_item_pifaTextview = (TextView) findViewById(R.id.cart_item_pifa);
        mGoodsBrandLogo = (ImageView) findViewById(R.id.cart_item_goods_brand_logo);
        mNormalContainer = findViewById(R.id.cart_item_goods_normal);
        mDelete = (TextView) findViewById(R.id.cart_item_goods_delete);
        mCommission = (TextView) findViewById(R.id.cart_item_goods_commission_text);
        mClothsNum = (TextView) findViewById(R.id.cart_item_cloths_num);
        mEditBuyNum = (TextView) findViewById(R.id.cart_item_goods_edit_num);
        mChoose = (TextView) findViewById(R.id.cart_item_goods_choose);
        mShadeRl = (RelativeLayout) findViewById(R.id.cart_item_goods_shade_rl);
        mShadeText = (TextView) findViewById(R.id.cart_item_goods_shade_text);
        mEditImgBtn = findViewById(R.id.cart_item_goods_edit_img);

        // Passes the current product and its position to the listener, which performs the server
        // delete and removes the row.
        mDelete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.delete(mData, mPosition);
                }

            }
        });

        mChoose.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker opens only when the header map is non-empty, holds `member`, and that
                // value parses to an integer above 0; in every other case the tap is ignored,
                // matching the gate that hides prices in `showPrice`.
                if (!YjjStringRequest.mHeaderMap2.isEmpty()) {
                    if (YjjStringRequest.mHeaderMap2.containsKey("member")) {
                        if (!(Integer.parseInt(YjjStringRequest.mHeaderMap2.get("member")) > 0)) {

                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
                if (!mIsInvalid) {

                    SkuPopupWindow skuPopupWindow = new SkuPopupWindow(mContext, CartItemGoods.this);
                    skuPopupWindow.setData(mData);
                    skuPopupWindow.showAtLocation(CartItemGoods.this, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                }

            }
        });

        // `setChecked` calls made while binding also reach this listener whenever the state
        // actually changes, so the product's `isSelected`, the owner and the adapter stay in step
        // with the box.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsChecked = isChecked;
                mData.setIsSelected(isChecked ? 1 : 0);
                if (mListener != null) {
                    mListener.changeChecked();
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }

            }
        });
        mGoodsImage.setOnClickListener(this);
        mEditImgBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEditClickListener != null) {
                    mOnEditClickListener.onEditClick();
                }

            }
        });
    }


    /**
     * `mData` must be assigned first, because `setInvalid`, `showPrice`, `edit` and `editComplete`
     * all read or write it. `hasPermission` 0 makes the row invalid regardless of product state;
     * otherwise state 1 or 2 makes it invalid with different shade labels, and any other state
     * leaves it valid.
     */
    public void setData(int hasPermission, CartProduct goods, int position, boolean isShowGoodsLogo, CartFragment.CartAdapter adapter) {
        if (goods == null) {
            return;
        }
        mData = goods;
        mPosition = position;
        mAdapter = adapter;
        // The logo is hidden or shown again according to the flag.
        if (!isShowGoodsLogo) {
            mGoodsBrandLogo.setVisibility(View.GONE);
        } else {
            mGoodsBrandLogo.setVisibility(View.VISIBLE);
        }

        mBuyNum.setText("数量: " + mData.getProductBuyCount());
        // Only `isSelected == 1` counts as checked; `setInvalid` below may still force it off.
        mIsChecked = mData.getIsSelected() == 1 ? true : false;
        mCheckBox.setChecked(mIsChecked);
        if (hasPermission == 0) {
            setInvalid("已下架");
        } else {
            if (goods.getPlatformProductState() == 1) {
                setInvalid("已下架");
            } else if (goods.getPlatformProductState() == 2) {
                setInvalid("已失效");
            } else {
                // Clears the shade and re-enables the box, so a row bound again with a valid
                // product drops the state of an earlier invalid one.
                mIsInvalid = false;
                mShadeRl.setVisibility(View.INVISIBLE);
                mCheckBox.setEnabled(true);
            }
        }


        mGoodsName.setText(mData.getProductName());
        showPrice();

        Glide.with(mContext).load(mData.getProductMainImg()).dontAnimate().into(mGoodsImage);
        mClothsNum.setText("款号ID：" + mData.getClothesNumber());
        // Restores the mode stored on the product; `edit` and `editComplete` also write that flag
        // back, so it survives rebinding.
        if (goods.isEditing()) {
            edit();
        } else {
            editComplete();
        }
    }

    /**
     * Besides showing the shade with the given label, it forces the product deselected and
     * disables the box so the user cannot re-select it.
     */
    private void setInvalid(String str) {
        mShadeText.setText(str);
        mShadeRl.setVisibility(View.VISIBLE);
        mData.setIsSelected(0);
        mIsChecked = false;
        mCheckBox.setChecked(false);
        mCheckBox.setEnabled(false);
        mIsInvalid = true;
    }

    /**
     * Member level 0 reads the ladder JSON, any other level the member ladder JSON, and the label
     * changes to match. Only lists of one to three tiers are priced. With three tiers at counts 10
     * and 30 for tiers two and three, a count of 35 takes the third price, 20 takes the second (10
     * ≤ 20 ≤ 29), and 5 takes the first. With two tiers, the second applies once the count reaches
     * its threshold.
     */
    private void showPrice() {
        int buyCount;
        List<LadderPrice> ladderPricelist = null;
        buyCount = mData.getProductBuyCount();
        LogUtils.w("getmember", mData.getMemberLevel() + "  mData.getMemberLevel() ");
        if (mData.getMemberLevel() == 0) {//批发价
            ladderPricelist = JSON.parseArray(mData.getLadderPriceJson(), LadderPrice.class);
            cart_item_pifaTextview.setText("批发价");
        } else {//会员价
            ladderPricelist = JSON.parseArray(mData.getMemberLadderPriceJson(), LadderPrice.class);
            cart_item_pifaTextview.setText("会员价");
        }
        // When the header gate fails, the price is masked as `***` and the local price is not
        // updated.
        if (!YjjStringRequest.mHeaderMap2.isEmpty()) {
            if (YjjStringRequest.mHeaderMap2.containsKey("member")) {
                if (Integer.parseInt(YjjStringRequest.mHeaderMap2.get("member")) > 0) {
                    if (ladderPricelist != null && ladderPricelist.size() > 0) {
                        LadderPrice ladderPriceOne = ladderPricelist.get(0);
                        if (ladderPricelist.size() == 1) {
                            StringUtils.keepTwo(ladderPriceOne.getPrice(), 10, mRMBPrice);
                        } else if (ladderPricelist.size() == 2) {
                            LadderPrice ladderPriceTwo = ladderPricelist.get(1);
                            if (ladderPriceTwo.getCount() <= buyCount) {
                                StringUtils.keepTwo(ladderPriceTwo.getPrice(), 10, mRMBPrice);
                            } else {
                                StringUtils.keepTwo(ladderPriceOne.getPrice(), 10, mRMBPrice);
                            }
                        } else if (ladderPricelist.size() == 3) {
                            LadderPrice ladderPriceTwo = ladderPricelist.get(1);
                            LadderPrice ladderPriceThree = ladderPricelist.get(2);
                            if (ladderPriceThree.getCount() <= buyCount) {
                                StringUtils.keepTwo(ladderPriceThree.getPrice(), 10, mRMBPrice);
                            } else {
                                if (ladderPriceTwo.getCount() <= buyCount && buyCount <= ladderPriceThree.getCount() - 1) {
                                    StringUtils.keepTwo(ladderPriceTwo.getPrice(), 10, mRMBPrice);
                                } else {
                                    StringUtils.keepTwo(ladderPriceOne.getPrice(), 10, mRMBPrice);
                                }
                            }
                        }
                        // The local price is parsed back from the text `keepTwo` just wrote, so it
                        // holds the formatted value the user sees.
                        mData.setLocalPrice(Double.parseDouble(mRMBPrice.getText().toString()));

                    }
                } else {
                    mRMBPrice.setText("***");
                }
            } else {
                mRMBPrice.setText("***");
            }
        } else {
            mRMBPrice.setText("***");
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }


    public void setCheckedListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    public void setEditListener(OnEditClickListener listener) {
        mOnEditClickListener = listener;
    }

    /**
     * Swaps the read-only count for the edit count, shows delete and choose, and records editing
     * on the product. Removing the container click stops taps from opening the detail page while
     * editing.
     */
    public void edit() {
        mBuyNum.setVisibility(View.INVISIBLE);
        mDelete.setVisibility(View.VISIBLE);
        mEditBuyNum.setVisibility(View.VISIBLE);
        mEditBuyNum.setText("数量: " + mData.getProductBuyCount());
        mChoose.setVisibility(View.VISIBLE);
        mData.setIsEditing(true);

        mNormalContainer.setOnClickListener(null);

    }


    /**
     * Reverses `edit` and re-attaches this view as the container's click handler, so a tap routes
     * to `onClick` and opens the detail page.
     */
    public void editComplete() {
        mBuyNum.setVisibility(View.VISIBLE);
        mBuyNum.setText("数量: " + mData.getProductBuyCount());
        mDelete.setVisibility(View.GONE);
        mEditBuyNum.setVisibility(View.GONE);
        mChoose.setVisibility(View.GONE);
        mData.setIsEditing(false);
        mNormalContainer.setOnClickListener(this);

    }

    /**
     * Only products in state 0 take the flag. Others are forced unselected in the data and the
     * field, but their checkbox is left untouched, so no change callback fires for them.
     */
    public void setChecked(boolean flag) {
        if (mData.getPlatformProductState() == 0) {
            mIsChecked = flag;
            mCheckBox.setChecked(flag);
            mData.setIsSelected(flag ? 1 : 0);
        } else {
            mIsChecked = false;
            mData.setIsSelected(0);
        }
    }

    public boolean getChecked() {
        return mIsChecked;
    }

    public boolean getInvalid() {
        return mIsInvalid;
    }

    /**
     * Implemented by the brand view, which recomputes its select-all image and deletes products.
     */
    interface OnCheckedChangeListener {
        void changeChecked();

        void delete(CartProduct data, int position);

    }

    /**
     * The count is stored before `showPrice`, so the tier is chosen from the new count. Each
     * picked `SkuData` becomes a `CartSelectSku` of (id as string, key, its own buy count). The
     * product's SKU list is cleared and refilled rather than replaced, so the same list object is
     * kept.
     */
    @Override
    public void onSkuSelected(List<SkuData> chooseList, int count, List<Integer> chooseColor, List<Integer> chooseSize) {

        if (newItemList != null) {
            newItemList.clear();
        }
        mData.setProductBuyCount(count);
        showPrice();
        mEditBuyNum.setText("数量: " + count);
        for (int i = 0; i < chooseList.size(); i++) {
            long skuId = chooseList.get(i).getId();
            String skukey = chooseList.get(i).getKey();
            SkuData skuData = chooseList.get(i);
            CartSelectSku cartSelectSku = new CartSelectSku(String.valueOf(skuId), skukey, skuData.getBuyCount());
            newItemList.add(cartSelectSku);
        }
        mData.getSelectSkuList().clear();
        mData.getSelectSkuList().addAll(newItemList);
        mData.setSelectColorList(chooseColor);
        mData.setSelectSizeList(chooseSize);

    }


    interface OnEditClickListener {
        void onEditClick();
    }

    private OnEditClickListener mOnEditClickListener;
    private View mEditImgBtn;

    /**
     * The image and the normal container both open the product detail page with the product id
     * narrowed to `int`; the container is wired only outside edit mode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cart_item_goods_image:
            case R.id.cart_item_goods_normal:
                GoodsDetailActivity.startActivity(getContext(), (int) mData.getProductId());

                break;
        }
    }
}
