/*
 * Shows VIP activity goods as a grid of half-screen-wide cards, each bound from one
 * ActivityVipInfo taken from the base adapter's list. Every row uses the same view type and the
 * same holder. The holder looks up its views once when it is created. Each bind then sets the
 * square image size, loads the first detail image and fills in the price, the struck-through list
 * price, the sales count and the name. Tapping a card opens the goods detail screen for that
 * item's id.
 */
package com.ralsatix.mendian.ui.vip.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.base.BaseRLoadingAdapter;
import com.ralsatix.mendian.base.BaseRViewHolder;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.ui.vip.bean.ActivityVipInfo;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.text.DecimalFormat;

public class ActivityVipAdapter extends BaseRLoadingAdapter<ActivityVipInfo> {
    public ActivityVipAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getSelfItemViewType(int position) {
        // Returns one constant type, so every position goes through the single holder created
        // below.
        return 0;
    }

    @Override
    protected BaseRViewHolder createSelfViewHolder(ViewGroup parent, int itemViewType) {
        return new ActivityVipHolder(View.inflate(mContext, R.layout.vip_good_item, null));

    }

    @Override
    protected void bindSelfViewHolder(BaseRViewHolder holder, final int position) {
        ((ActivityVipHolder) holder).setData(mData.get(position));
    }


    /**
     * Rows are recycled, so setData must overwrite every view it touches on each bind, or a card
     * would show data left over from an earlier item.
     */
    public class ActivityVipHolder extends BaseRViewHolder<ActivityVipInfo> {

        RelativeLayout mLayout;
        ImageView mImageView, mVideoImg;
        TextView mactivityVipInfoName, stale_num;
        ImageView mBadgeImage;
        TextView mPriceRMB, stock_item_LadderPrice;
        TextView mUploadButton;

        /**
         * The sizes are worked out once per holder from the screen width and then reused on every
         * bind.
         */
        int mItemWidth, mImageWidth, mImageHeight;
        Context mContext;
        View mItemView;

        public ActivityVipHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            int width = ScreenUtils.getScreenWidth();
            // Halving the screen width gives two cards per row, for example 1080 px becomes 540
            // px.
            mItemWidth = width >> 1;
            mImageWidth = mItemWidth;
            // The ratio 43f/43f is 1, so the height equals the width: 540 gives 540.
            mImageHeight = (int) (mImageWidth * 43f / 43f);
            mContext = itemView.getContext();
            mLayout = (RelativeLayout) itemView.findViewById(R.id.stock_recycle_layout);
            mImageView = (ImageView) itemView.findViewById(R.id.stock_item_image);
            mBadgeImage = (ImageView) itemView.findViewById(R.id.stock_item_badge_image);
            mactivityVipInfoName = (TextView) itemView.findViewById(R.id.stock_item_name);
            mPriceRMB = (TextView) itemView.findViewById(R.id.stock_item_price_rmb);
            mUploadButton = (TextView) itemView.findViewById(R.id.stock_item_upload);
            mVideoImg = (ImageView) itemView.findViewById(R.id.stock_item_video);
            stale_num = (TextView) itemView.findViewById(R.id.stale_num);
            stock_item_LadderPrice = (TextView) mItemView.findViewById(R.id.stock_item_LadderPriceMin);
            // The strike-through bit is ORed into the existing paint flags so other flags are
            // kept. It is set once here and stays on across rebinds.
            stock_item_LadderPrice.getPaint().setFlags(
                    stock_item_LadderPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        }

        @Override
        public void setData(final ActivityVipInfo activityVipInfo) {
            // Both the image and the badge get a square whose side is mImageWidth, whatever
            // arguments are passed.
            setImageSize(mImageWidth, mImageWidth, 0, 0);
            // A null image also goes through Glide, which drops the previous item's pending load
            // and clears the view's current drawable.
            GlideUtils.setImage(mContext, activityVipInfo.getFirstDetailImage(), mImageView, false);
            // The member price is shown only when the application-wide member value is non-zero.
            // Otherwise the price is masked.
            if (YApplication.getInstance().member != 0) {
                StringUtils.keepTwo(activityVipInfo.getMemberLadderPriceMin(), 10, mPriceRMB);
            } else {
                mPriceRMB.setText("***");
            }
            // This uses the non-member minimum price and is drawn struck through because of the
            // flag set in the constructor.
            stock_item_LadderPrice.setText("￥" + activityVipInfo.getMinLadderPrice());

            // At 10,000 or more the count is shown in units of ten thousand with one decimal. For
            // example, 12345 gives 1.2345, which formats to "1.2". Below that, the raw count is
            // shown, for example 9999.
            if (activityVipInfo.getSaleTotalCount() >= 10000) {
                double c = activityVipInfo.getSaleTotalCount();
                String stockItemSaleTotalCount = new DecimalFormat("0.0").format(c / 10000);
                SpannableString spannableString = new SpannableString(stockItemSaleTotalCount);
                stale_num.setText("已售:" + spannableString + "万件");
            } else {
                stale_num.setText("已售:" + activityVipInfo.getSaleTotalCount() + "件");
            }
            mactivityVipInfoName.setText(activityVipInfo.getName());
            // A new listener is set on each bind so that it captures this item. A recycled card
            // then opens the product it currently shows, not an earlier one.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsDetailActivity.startActivity(mContext, activityVipInfo.getId(), 4);
                }
            });

        }

        public void setImageSize(int itemWidth, int itemHeight, int imageWidth, int imageHeight) {
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(mImageWidth, mImageWidth);
            mImageView.setLayoutParams(params);
            mBadgeImage.setLayoutParams(params);
        }
    }


}
