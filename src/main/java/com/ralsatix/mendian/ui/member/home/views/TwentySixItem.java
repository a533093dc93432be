/*
 * Binds one home-page goods entry into a cell view. init looks up the child views from an inflated
 * layout. setImageSize sizes the main and badge images and picks which divider line shows. setData
 * loads both images with Glide and fills the title, price, video icon and a line combining sales
 * with time since listing. init must run before the other two, because both dereference the views
 * it stores, and getData returns the bound object to callers.
 */
package com.ralsatix.mendian.ui.member.home.views;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.model.HomeGoodsMeta;
import com.ralsatix.mendian.model.Product;
import com.ralsatix.mendian.model.VideoMain;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.text.DecimalFormat;

public class TwentySixItem {

    /**
     * Filled only by init; null until then.
     */
    private ImageView mImageView, mBadgeImg, mHasVideo;

    private TextView mTitle, mPrice, mScaleCount;

    private Context mContext;

    private HomeGoodsMeta mData;

    private Product mProductData;

    /**
     * Exactly one divider is shown, chosen by the cell's column side.
     */
    private View mLeftLine, mRightLine;


    public TwentySixItem(Context context) {
        this.mContext = context;
    }

    private Context getContext() {
        return mContext;
    }

    public void setWidth(int width) {
    }

    public void setImageSize(int width,int height,int imgWidth,int imgMarginWidth,boolean isLeft){
        // A left-column cell draws its divider on the right and a right-column cell on the left,
        // so adjacent cells share a single line.
        if(isLeft){
            mLeftLine.setVisibility(View.GONE);
            mRightLine.setVisibility(View.VISIBLE);
        }else {
            mLeftLine.setVisibility(View.VISIBLE);
            mRightLine.setVisibility(View.GONE);
        }
        // One LayoutParams instance is given to both images, so the badge overlays the main image
        // at the same size.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width,height);
        mImageView.setLayoutParams(lp);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mBadgeImg.setLayoutParams(lp);
        mBadgeImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public void init(View view) {
        mImageView = (ImageView) view.findViewById(R.id.member_home_item_image);
        mBadgeImg = (ImageView) view.findViewById(R.id.member_home_item_badge_image);
        mHasVideo = (ImageView) view.findViewById(R.id.twenty_six_has_video);
        mTitle = (TextView) view.findViewById(R.id.member_home_item_title);
        mPrice = (TextView) view.findViewById(R.id.member_home_item_price);
        mScaleCount = (TextView) view.findViewById(R.id.goods_detail_activity_count);
        mLeftLine = (View) view.findViewById(R.id.member_home_view_left_line);
        mRightLine = (View) view.findViewById(R.id.member_home_view_right_line);
    }


    public void setData(HomeGoodsMeta goods) {
        if (goods != null) {
            mData = goods;

            // Reads layout params from the image, so setImageSize or the layout must have set them
            // first.
            LogUtils.d("mImageView", mImageView.getLayoutParams().width + "  高：" + mImageView.getLayoutParams().height);

            Glide.with(getContext()).load(goods.getMainImg())
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .into(mImageView);
            Glide.with(getContext()).load(goods.getBadgeImage())
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .into(mBadgeImg);

            mTitle.setText(goods.getName());
            // A non-zero member value shows the ladder price formatted to two decimals; otherwise
            // the price is masked.
            if (YApplication.getInstance().member != 0) {
                mPrice.setText(mContext.getResources().getString(R.string.two_decimal_places_rmb,
                        goods.getMinLadderPrice()));
            } else {
                mPrice.setText("***");
            }

            String video = goods.getVedioMain();
            if(StringUtils.isNotBlank(video)){
                // If the JSON fails to parse, the exception is swallowed and the video icon is
                // hidden.
                try{
                    VideoMain videoMain = JSON.parseObject(video,VideoMain.class);
                    if(StringUtils.isNotBlank(videoMain.getVideoUrl())){
                        mHasVideo.setVisibility(View.VISIBLE);
                    }else {
                        mHasVideo.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    mHasVideo.setVisibility(View.GONE);
                }
            }else {
                mHasVideo.setVisibility(View.GONE);
            }

            // Elapsed milliseconds between now and the last listing time.
            String formatTime = makeFormatTime(System.currentTimeMillis() - goods.getLastPutonTime());

            // Volumes of 10000 or more are shown in units of ten thousand with one decimal, e.g.
            // 12345 becomes 1.2345, formatted as "1.2".
            if (goods.getSalesVolume() >= 10000) {
                double scale = goods.getSalesVolume();
                DecimalFormat df = new DecimalFormat("0.0");
                String str = df.format(scale / 10000.00);

                SpannableString spannableString = new SpannableString(str);
                mScaleCount.setText("已售:" + spannableString + "万件 | " + formatTime);
            } else {
                mScaleCount.setText("已售:" + goods.getSalesVolume() + "件" + " | " + formatTime);
            }
        }
    }

    /**
     * Converts milliseconds into whole hours, then leftover minutes, e.g. 5,400,000 ms gives hour
     * 1 and "1小时前", while 30 hours gives "1天前".
     */
    private String makeFormatTime(long times) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;

        Long hour = times / hh;
        Long minute = (times - hour * hh) / mi;
        String time;
        if (hour >= 24) {
            time = hour / 24 + "天前";
        } else if (hour > 0) {
            time = hour + "小时前";
        } else {
            // Anything under one minute, including a negative span from a future time, is shown as
            // one minute.
            if (minute <= 0) minute = 1l;
            time = minute + "分钟前";
        }
        return time;
    }

    /**
     * Goods set through setData take precedence over a product; returns null if neither is set.
     */
    public Object getData() {
        if (mData != null) return mData;
        if (mProductData != null) return mProductData;
        return null;
    }
}
