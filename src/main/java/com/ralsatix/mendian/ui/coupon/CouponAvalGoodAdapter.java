/*
 * Shows the goods a coupon applies to as rows in a loading adapter with a single view type. Each
 * row is bound through ItemCouponAvalGoodAdapter.setData, which loads the image, name, price and
 * sales count and makes a tap open GoodsDetailActivity with the product id. The price appears only
 * when YjjStringRequest.mHeaderMap2 has a "member" entry that parses to a positive integer;
 * otherwise it is masked.
 */
package com.ralsatix.mendian.ui.coupon;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.base.BaseRLoadingAdapter;
import com.ralsatix.mendian.base.BaseRViewHolder;
import com.ralsatix.mendian.model.CouPonGood;
import com.ralsatix.mendian.net.YjjStringRequest;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.ScreenUtils;

import java.text.DecimalFormat;

public class CouponAvalGoodAdapter extends BaseRLoadingAdapter<CouPonGood> {
    public CouponAvalGoodAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getSelfItemViewType(int position) {
        // Every row uses the same type 0, so createSelfViewHolder always builds the same holder.
        return 0;
    }

    @Override
    protected BaseRViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.coupon_good_recyitem, null);
        return new ItemCouponAvalGoodAdapter(view);
    }

    @Override
    protected void bindSelfViewHolder(BaseRViewHolder h, int position) {
        // The instanceof check lets holders of other types from the base class pass through
        // without binding.
        if (h instanceof ItemCouponAvalGoodAdapter) {
            ((ItemCouponAvalGoodAdapter) h).setData(mData.get(position));
        }
    }

    public class ItemCouponAvalGoodAdapter extends BaseRViewHolder<CouPonGood> {

        ImageView couponReImage;
        TextView couponReItemTitle;
        TextView couponReItemPrice;
        TextView couponReItemCount;
        private View mItemView;

        public ItemCouponAvalGoodAdapter(View itemView) {
            super(itemView);
            mItemView = itemView;
            // View.inflate with a null parent leaves the row without layout params, so full width
            // and content height are set here.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            couponReImage = (ImageView) itemView.findViewById(R.id.coupon_re_image);
            couponReItemTitle = (TextView) itemView.findViewById(R.id.coupon_re_item_title);
            int screenWidth = ScreenUtils.getScreenWidth();
            // The image is a square half the screen wide; a 1080px screen gives 540x540, and the
            // shift rounds odd widths down, so 1081 also gives 540.
            int itemWidth = screenWidth >> 1;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            couponReImage.setLayoutParams(layoutParams);
            couponReImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            couponReItemPrice = (TextView) itemView.findViewById(R.id.coupon_re_item_price);
            couponReItemCount = (TextView) itemView.findViewById(R.id.coupon_re_item_count);
        }

        @Override
        public void setData(final CouPonGood couPonGood) {
            GlideUtils.setImage(CouponAvalGoodAdapter.this.mContext, couPonGood.getCampaignImage(), couponReImage, false);
            couponReItemTitle.setText(couPonGood.getName());
            // parseInt throws NumberFormatException if the "member" value is not an integer; a
            // value of 0 or less shows the masked price.
            if (!YjjStringRequest.mHeaderMap2.isEmpty()
                    && YjjStringRequest.mHeaderMap2.containsKey("member") &&
                    Integer.parseInt(YjjStringRequest.mHeaderMap2.get("member")) > 0) {
                couponReItemPrice.setText("￥" +
                        couPonGood.getMinLadderPrice());

            } else {
                couponReItemPrice.setText("￥***");
            }
            // Counts from 10000 up are shown in units of ten thousand with one decimal, e.g. 12345
            // gives "已售:1.2万件"; smaller counts are shown as they are, e.g. "已售:950件".
            if (couPonGood.getSalesVolume() >= 10000) {
                double salesVolume = couPonGood.getSalesVolume();
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                String p = decimalFormat.format(salesVolume / 10000);
                SpannableString ss = new SpannableString(p);
                couponReItemCount.setText("已售:" + ss + "万件");
            } else {
                couponReItemCount.setText("已售:" + couPonGood.getSalesVolume() + "件");

            }
            // The listener is replaced on each bind so that a recycled row opens the product it
            // currently shows.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.w("couPonGoodgetProductId()", "" + couPonGood.getProductId());
                    GoodsDetailActivity.startActivity(CouponAvalGoodAdapter.this.mContext, couPonGood.getProductId());
                }
            });
        }
    }
}
