/*
 * Binds one half of a two-item goods row to views that already exist inside a container; it is a
 * plain helper, not a view. init looks up the image, badge, title, price, side lines and video
 * marker, and must be called before setImageSize or either setData. setData accepts either a
 * HomeGoodsMeta or a Product and shows its images, name and price. It also flags a video when the
 * embedded JSON names a video URL. getData returns whichever object was stored, so the owning row
 * can handle clicks.
 */
package com.ralsatix.mendian.ui.member.home.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.HomeGoodsMeta;
import com.ralsatix.mendian.model.Product;
import com.ralsatix.mendian.model.VideoMain;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.StringUtils;

public class MemberHomeItem {

    private ImageView mImageView;
    private ImageView mBadgeImg;
    private TextView mTitle, mPrice;
    private View mLeftLine, mRightLine;
    private Context mContext;
    private HomeGoodsMeta mData;
    private Product mProductData;
    private ImageView mHasVideo;

    private Context getContext() {
        return mContext;
    }

    public MemberHomeItem(Context context) {
        mContext = context;
    }

    public void setImageSize(int width, int height, int marginLeft, int marginRight, boolean isLeft) {
        // A left item keeps only its right-side line visible, and a right item keeps only its
        // left-side line visible.
        if (isLeft) {
            mLeftLine.setVisibility(View.GONE);
            mRightLine.setVisibility(View.VISIBLE);
        } else {
            mLeftLine.setVisibility(View.VISIBLE);
            mRightLine.setVisibility(View.GONE);
        }
        // square image sized by width
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width, width);
        // The same params object goes to both the image and the badge, so the badge always matches
        // the image's width-by-width size.
        mImageView.setLayoutParams(params1);
        mBadgeImg.setLayoutParams(params1);
    }

    public void setWidth(int width) {
    }

    public void init(View container) {
        mImageView = (ImageView) container.findViewById(R.id.member_home_item_image);
        mBadgeImg = (ImageView) container.findViewById(R.id.member_home_item_badge_image);
        mTitle = (TextView) container.findViewById(R.id.member_home_item_title);
        mPrice = (TextView) container.findViewById(R.id.member_home_item_price);
        mLeftLine = container.findViewById(R.id.member_home_view_left_line);
        mRightLine = container.findViewById(R.id.member_home_view_right_line);
        mHasVideo = (ImageView) container.findViewById(R.id.member_home_item_has_video);
    }

    public void setData(HomeGoodsMeta data) {
        if (data != null) {
            mData = data;
            GlideUtils.setImage(getContext(), data.getImage(), mImageView, false);
            GlideUtils.setImage(getContext(), data.getBadgeImage(), mBadgeImg, false);
            mTitle.setText(data.getName());
            // The price is formatted through the two_decimal_places_rmb string resource, with the
            // minimum ladder price as its argument.
            mPrice.setText(mContext.getResources().getString(R.string.two_decimal_places_rmb, data.getMinLadderPrice()));

            // The video marker is shown only when the JSON parses and its video URL is not blank.
            // A parse failure leaves the marker in its previous state.
            String videoJson = data.getVedioMain();
            if (StringUtils.isNotBlank(videoJson)) {
                try {
                    VideoMain videoMain = JSON.parseObject(videoJson, VideoMain.class);
                    mHasVideo.setVisibility(StringUtils.isNotBlank(videoMain.getVideoUrl()) ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                }
            } else {
                mHasVideo.setVisibility(View.GONE);
            }
        }
    }

    public void setData(Product data) {
        if (data != null) {
            mProductData = data;
            GlideUtils.setImage(getContext(), data.getImage(), mImageView, false);
            GlideUtils.setImage(getContext(), data.getBadgeImage(), mBadgeImg, false);
            mTitle.setText(data.getName());
            // For a Product, the wholesale cash value fills the price slot instead of a ladder
            // price.
            mPrice.setText(mContext.getResources().getString(R.string.two_decimal_places_rmb, data.getWholeSaleCash()));

            String videoJson = data.getVedioMain();
            if (StringUtils.isNotBlank(videoJson)) {
                try {
                    VideoMain videoMain = JSON.parseObject(videoJson, VideoMain.class);
                    mHasVideo.setVisibility(StringUtils.isNotBlank(videoMain.getVideoUrl()) ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                }
            } else {
                mHasVideo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A stored HomeGoodsMeta takes precedence over a stored Product because mData is checked
     * first. Null input to setData never clears either field, so values from earlier calls remain.
     */
    public Object getData() {
        if (mData != null) {
            return mData;
        } else if (mProductData != null) {
            return mProductData;
        } else {
            return null;
        }
    }

}
