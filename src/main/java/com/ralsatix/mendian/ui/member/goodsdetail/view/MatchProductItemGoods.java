/*
 * Shows one product row in a match-product list: checkbox, image, name, style number, buy count
 * and a tiered price. setData binds a MatchProductDetail. It forces the row unselected when there
 * is no stock, and marks it invalid with a shade when the platform state is 1 or 2. Members, whose
 * "member" header is positive, can open a SkuPopupWindow. Its result flows back through
 * onSkuSelected into the sku map and the total count. changePrice then picks the ladder tier and
 * stores it as the local price. Each checkbox change writes isSelect back to the data and notifies
 * the listener and the adapter.
 */
package com.ralsatix.mendian.ui.member.goodsdetail.view;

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
import com.ralsatix.mendian.model.LadderPrice;
import com.ralsatix.mendian.model.MatchProductBean;
import com.ralsatix.mendian.model.MatchProductSku;
import com.ralsatix.mendian.model.SkuData;
import com.ralsatix.mendian.net.YjjStringRequest;
import com.ralsatix.mendian.ui.cart.SkuPopupWindow;
import com.ralsatix.mendian.ui.member.goodsdetail.MatchProductActivity;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MatchProductItemGoods extends LinearLayout implements SkuPopupWindow.SkuListener {

    private Context mContext;

    private CheckBox mCheckBox;
    private ImageView mGoodsImage;
    private View mNormalContainer;
    private TextView mGoodsName;
    private TextView mRMBPrice;
    private TextView mMaxPrice;
    private TextView mBuyNum;
    private TextView mClothsNum;
    private TextView mSkuChoose;

    private MatchProductBean.MatchProductDetail mData;

    private OnCheckedChangeListener mListener;
    /**
     * Mirrors the checkbox and the data's isSelect. setData and setChecked overwrite it.
     */
    private boolean mIsChecked = true;
    /**
     * True only after setData sees platform state 1 or 2. It blocks the SKU popup and makes the
     * parent ignore rows from this one onward.
     */
    private boolean mIsInvalid = false;

    private MatchProductActivity.MatchProductAdapter mAdapter;

    private RelativeLayout mShadeRl;
    private TextView mShadeText;

    private int mPosition;
    private LinearLayout mMaxPriceLayout;

    /**
     * Called on every checkbox change so a parent can recompute its select-all state.
     */
    interface OnCheckedChangeListener {
        void changeChecked();
    }

    public MatchProductItemGoods(Context context) {
        super(context);
        init(context);
    }

    public MatchProductItemGoods(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MatchProductItemGoods(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.match_product_item_goods, this);
        setOrientation(VERTICAL);

        mContext = context;
        mCheckBox = (CheckBox) findViewById(R.id.match_product_item_goods_check);
        mGoodsImage = (ImageView) findViewById(R.id.match_product_item_goods_image);
        mNormalContainer = findViewById(R.id.match_product_item_goods_normal);
        mGoodsName = (TextView) findViewById(R.id.match_product_item_goods_name);
        mRMBPrice = (TextView) findViewById(R.id.match_product_item_goods_price_rmb);
        mMaxPriceLayout = (LinearLayout) findViewById(R.id.match_product_item_goods_max_price_layout);
        mMaxPrice = (TextView) findViewById(R.id.match_product_item_goods_max_price_rmb);
        mBuyNum = (TextView) findViewById(R.id.match_product_item_goods_num);
        mClothsNum = (TextView) findViewById(R.id.match_product_item_cloths_num);
        mSkuChoose = (TextView) findViewById(R.id.match_product_sku_choose);
        mShadeRl = (RelativeLayout) findViewById(R.id.match_product_item_goods_shade_rl);
        mShadeText = (TextView) findViewById(R.id.match_product_item_goods_shade_text);
        // The listener writes into mData, so the checkbox must not change before setData has run.
        // setChecked calls in setData and setChecked also fire it, but only when the value
        // actually changes.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsChecked = isChecked;
                mData.setIsSelect(isChecked ? 1 : 0);
                if (mListener != null) {
                    mListener.changeChecked();
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        // The row counts as a member when the shared header map is non-empty, holds "member", and
        // that value parses to more than zero. Only then is the SKU chooser shown and wired up.
        // Otherwise it is hidden and not clickable.
        if (!(YjjStringRequest.mHeaderMap2.isEmpty()) && YjjStringRequest.mHeaderMap2.containsKey("member") && Integer.parseInt(YjjStringRequest.mHeaderMap2.get("member")) > 0) {
            mSkuChoose.setVisibility(VISIBLE);
            mSkuChoose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Invalid rows keep the chooser visible, but tapping it does nothing.
                    if (!mIsInvalid) {
                        SkuPopupWindow popup = new SkuPopupWindow(mContext, MatchProductItemGoods.this);
                        popup.setData(mData);
                        popup.showAtLocation(MatchProductItemGoods.this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
            });
        } else {
            mSkuChoose.setVisibility(GONE);
            mSkuChoose.setClickable(false);
        }
    }

    public void setData(MatchProductBean.MatchProductDetail data, int position, MatchProductActivity.MatchProductAdapter adapter) {
        if (data != null) {
            mData = data;
            mPosition = position;
            mAdapter = adapter;

            MatchProductSku skuData = mData.getSkuList();
            // The saved selection is kept only when stock remains. With no sku data or zero
            // remaining stock, the row is forced unselected both on screen and in the data.
            if (skuData != null && skuData.getRemainCounts() > 0) {
                mIsChecked = mData.getIsSelect() == 1;
                mCheckBox.setChecked(mIsChecked);
            } else {
                mData.setIsSelect(0);
                mIsChecked = false;
                mCheckBox.setChecked(false);
            }
            mGoodsName.setText(mData.getName());

            setBuyNum(mData.getTotalBuyCount());

            // initData must run before changePrice. It seeds localPrice with the max ladder price,
            // which changePrice replaces only when the ladder list parses to at least one entry.
            initData();

            Glide.with(mContext).load(mData.getMainImg()).dontAnimate().into(mGoodsImage);

            mClothsNum.setText("款号ID：" + mData.getClothesNumber());

            changePrice();

            // Both states 1 and 2 show the shade, uncheck the row and lock the checkbox. Any other
            // state clears the shade and unlocks the checkbox. With no sku data, the shade and the
            // invalid flag are left untouched.
            if (skuData != null) {
                if (skuData.getPlatformProductState() == 1) {
                    mShadeText.setText("已下架");
                    mShadeRl.setVisibility(VISIBLE);
                    mData.setIsSelect(0);
                    mIsChecked = false;
                    mCheckBox.setChecked(false);
                    mCheckBox.setEnabled(false);
                    mIsInvalid = true;
                } else if (skuData.getPlatformProductState() == 2) {
                    mShadeText.setText("已失效");
                    mShadeRl.setVisibility(VISIBLE);
                    mData.setIsSelect(0);
                    mIsChecked = false;
                    mCheckBox.setChecked(false);
                    mCheckBox.setEnabled(false);
                    mIsInvalid = true;
                } else {
                    mIsInvalid = false;
                    mShadeRl.setVisibility(INVISIBLE);
                    mCheckBox.setEnabled(true);
                }
            }
        }
    }

    private void setBuyNum(int num) {
        // A count of zero or less is shown in red, and a positive count in gray.
        mBuyNum.setTextColor(num > 0 ? getResources().getColor(R.color.num_gray) :
                getResources().getColor(R.color.main_red));
        mBuyNum.setText("" + num);
    }

    /**
     * Copies each map key into its SkuData so onSkuSelected can match the popup's results back to
     * map entries by key.
     */
    private void initData() {
        mData.setLocalPrice(mData.getMaxLadderPrice());
        if (mData.getSkuList() == null) {
            return;
        }
        Map<String, SkuData> skuMap = mData.getSkuList().getSkuMap();
        Iterator<String> keys = skuMap.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            SkuData data = skuMap.get(key);
            data.setKey(key);
        }
    }

    /**
     * Each map key is matched to the popup sku with an equal, non-blank key, and that sku's buy
     * count is copied in. Keys the popup did not return keep their old counts. The sku list must
     * be present here.
     */
    @Override
    public void onSkuSelected(List<SkuData> skus, int totalCount, List<Integer> chooseColor, List<Integer> chooseSize) {
        mData.setTotalBuyCount(totalCount);
        setBuyNum(totalCount);

        Map<String, SkuData> skuMap = mData.getSkuList().getSkuMap();
        Iterator<String> keys = skuMap.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            for (int i = 0; i < skus.size(); i++) {
                SkuData skuData = skus.get(i);
                String skuKey = skuData.getKey();
                if (StringUtils.isNotBlank(key) && key.equals(skuKey)) {
                    skuMap.get(key).setBuyCount(skus.get(i).getBuyCount());
                    break;
                }
            }
        }

        mData.setColorIds(chooseColor);
        mData.setSizeIds(chooseSize);

        // The new total can move the row into another ladder tier, so the price is worked out
        // again.
        changePrice();
    }

    /**
     * Chooses the tier with the highest count threshold that the total buy count reaches, for one,
     * two or three tiers. Example with tiers (1, 50), (10, 45), (30, 40): a total of 5 gives 50,
     * 12 gives 45 (10 ≤ 12 ≤ 29) and 30 gives 40. A null or empty list changes neither the price
     * text nor localPrice. The adapter is notified in every case, and setData reaches this path as
     * well.
     */
    private void changePrice() {
        int totalCount = mData.getTotalBuyCount();

        double localPrice = 0;
        List<LadderPrice> lps = JSON.parseArray(mData.getLadderPriceJson(), LadderPrice.class);

        if (lps != null && lps.size() > 0) {
            LadderPrice lp1 = lps.get(0);
            if (lps.size() == 1) {
                localPrice = lp1.getPrice();
            } else if (lps.size() == 2) {
                LadderPrice lp2 = lps.get(1);

                if (lp2.getCount() <= totalCount) {
                    localPrice = lp2.getPrice();
                } else {
                    localPrice = lp1.getPrice();
                }
            } else if (lps.size() == 3) {
                LadderPrice lp2 = lps.get(1);
                LadderPrice lp3 = lps.get(2);

                if (lp3.getCount() <= totalCount) {
                    localPrice = lp3.getPrice();
                } else if (lp2.getCount() <= totalCount && totalCount <= lp3.getCount() - 1) {
                    localPrice = lp2.getPrice();
                } else {
                    localPrice = lp1.getPrice();
                }
            }

            setProductPrice(localPrice, totalCount);

            mData.setLocalPrice(localPrice);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With a positive count the chosen tier price is shown. With no count, a single price is shown
     * when min and max are equal, otherwise the min–max range is shown. Non-members see "***" in
     * place of every price.
     */
    private void setProductPrice(double localPrice, int totalCount) {
        if (totalCount > 0) {
            if (!(YjjStringRequest.mHeaderMap2.isEmpty()) && YjjStringRequest.mHeaderMap2.containsKey("member") && Integer.parseInt(YjjStringRequest.mHeaderMap2.get("member")) > 0) {
                StringUtils.keepTwo(localPrice, 10, mRMBPrice);
            } else {
                mRMBPrice.setText("***");
            }
        } else {
            if (mData.getMinLadderPrice() == mData.getMaxLadderPrice()) {
                if (!(YjjStringRequest.mHeaderMap2.isEmpty()) && YjjStringRequest.mHeaderMap2.containsKey("member") && Integer.parseInt(YjjStringRequest.mHeaderMap2.get("member")) > 0) {
                    StringUtils.keepTwo(mData.getMinLadderPrice(), 10, mRMBPrice);
                } else {
                    mRMBPrice.setText("***");
                }
                mMaxPriceLayout.setVisibility(GONE);
            } else {
                if (!(YjjStringRequest.mHeaderMap2.isEmpty()) && YjjStringRequest.mHeaderMap2.containsKey("member") && Integer.parseInt(YjjStringRequest.mHeaderMap2.get("member")) > 0) {
                    StringUtils.keepTwo(mData.getMinLadderPrice(), 10, mRMBPrice);
                    StringUtils.keepTwo(mData.getMaxLadderPrice(), 10, mMaxPrice);
                } else {
                    mRMBPrice.setText("***");
                    mMaxPrice.setText("***");
                }
                mMaxPriceLayout.setVisibility(VISIBLE);
            }
        }
    }

    public void setCheckedListener(OnCheckedChangeListener listener) {
        this.mListener = listener;
    }

    public boolean getChecked() {
        return mIsChecked;
    }

    public boolean getInvalid() {
        return mIsInvalid;
    }

    /**
     * Stock means a present sku list with remaining count above zero, whatever the platform state.
     */
    public boolean hasStock() {
        return mData.getSkuList() != null && mData.getSkuList().getRemainCounts() > 0;
    }

    // 全选时的检查或不检查
    public void setChecked(boolean isCheck) {
        // Only rows with stock and platform state 0 follow the requested value. Other rows are
        // marked unselected in the flag and data, but their checkbox is not touched, so no change
        // callback fires for them.
        MatchProductSku skuList = mData.getSkuList();
        if (skuList != null && skuList.getRemainCounts() > 0 && skuList.getPlatformProductState() == 0) {
            mIsChecked = isCheck;
            mCheckBox.setChecked(isCheck);
            mData.setIsSelect(isCheck ? 1 : 0);
        } else {
            mIsChecked = false;
            mData.setIsSelect(0);
        }
    }
}
