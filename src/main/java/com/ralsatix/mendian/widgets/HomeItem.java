/*
 * Binds one product tile to its views, from either a HomeGoodsMeta or a Product. init must be
 * called on the tile's root view before setImageSize or either setData, since both read the views
 * it looks up. Each setData loads the images with Glide, formats the sales count, and shows prices
 * only when the application's member value is non-zero, otherwise "***". getData then returns
 * whichever model was bound, preferring HomeGoodsMeta.
 */
package com.ralsatix.mendian.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.view.View;
import android.widget.FrameLayout;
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
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.text.DecimalFormat;

public class HomeItem {

    private Context mContext;

    private ImageView mCorner, mImageView, mBadgeImage,mVideoImg,vip_imageview;

    private TextView mName, mPriceRMB, mCommission,vip_stale_num,stock_item_LadderPriceMin;
    private TextView mUploadButton;

    private View mInfoContainer, mCommissionLayout;
    private HomeGoodsMeta mData;
    private Product mProductData;
    private int mImageWidth, mImageHeight;

    private FrameLayout mCornerContainer;

    /**
     * One layout params object is given to the main image and the badge, so the badge covers
     * exactly the same area with the same margins.
     */
    public void setImageSize(int w, int h, int marginLeft, int marginRight) {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(w, h);
        p.setMargins(marginLeft, 0, marginRight, 0);
        p.width = w;
        p.height = h;

        mImageWidth = w;
        mImageHeight = h;

        mImageView.setLayoutParams(p);
        mBadgeImage.setLayoutParams(p);
    }

    private Context getContext() {
        return mContext;
    }

    public HomeItem(Context c) {
        this.mContext = c;
    }

    public void init(View view) {
        mCorner = (ImageView) view.findViewById(R.id.home_item_corner);
        mImageView = (ImageView) view.findViewById(R.id.home_item_image);
        mBadgeImage = (ImageView) view.findViewById(R.id.home_item_badge_image);
        mVideoImg= (ImageView) view.findViewById(R.id.home_item_has_video);
        mName = (TextView) view.findViewById(R.id.home_item_name);
        mPriceRMB = (TextView) view.findViewById(R.id.home_item_price_rmb);

        mCommissionLayout = view.findViewById(R.id.home_item_commission_layout);
        mCommission = (TextView) view.findViewById(R.id.home_item_commission);

        vip_imageview = (ImageView) view.findViewById(R.id.image_vip);
        vip_stale_num= (TextView) view.findViewById(R.id.vip_stale_num);

        stock_item_LadderPriceMin=(TextView) view.findViewById(R.id.stock_item_LadderPriceMin);

        // Adds strike-through to that price's paint while keeping its other flags.
        stock_item_LadderPriceMin.getPaint().setFlags(stock_item_LadderPriceMin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void setData(HomeGoodsMeta v) {
        setData(v, false, false);
    }

    public void setData(HomeGoodsMeta v, boolean isFromSearch, boolean fromGuide) {
        if (v == null) {
            return;
        }
        mData = v;
        // A blank image address clears the bitmap, so a reused tile does not keep the previous
        // product's picture.
        if (StringUtils.isNotBlank(v.getImage())) {
            GlideUtils.setImage(this.mContext, v.getImage(), mImageView, false);
        } else {
            mImageView.setImageBitmap(null);
        }

        GlideUtils.setImage(this.mContext, v.getBadgeImage(), mBadgeImage, false);


        // Counts of 10000 or more are shown in units of ten thousand with one decimal: 12345 gives
        // 1.2345, formatted "1.2", and the text "已售:1.2万件"; 9999 shows "已售:9999件".
        if(v.getSalesVolume()>=10000){
            double fl1=v.getSalesVolume();
            DecimalFormat df=new DecimalFormat("0.0");
            String s=df.format(fl1/10000);
            SpannableString ss = new SpannableString(s);
            vip_stale_num.setText("已售:"+ss+"万件");
        }else{
            vip_stale_num.setText("已售:"+v.getSalesVolume()+"件");
        }

        mName.setText(v.getName());
        System.out.println(YApplication.getInstance().member);
        // A member value of 0 hides the price as "***"; any other value shows the minimum ladder
        // price.
        if (YApplication.getInstance().member != 0) {
            StringUtils.keepTwo(v.getMinLadderPrice(), 10, mPriceRMB);
        } else {
            mPriceRMB.setText("***");
        }

        // For a search result with a member level above 0 the member ladder price replaces the
        // price set above and the VIP icon is shown; every other case hides the icon.
        if (isFromSearch && v.getMemberLevel() > 0) {//成员等级
            if (YApplication.getInstance().member != 0) {
                StringUtils.keepTwo(v.getMemberLadderPriceMin(), 10, mPriceRMB);
            } else {
                mPriceRMB.setText("***");
            }

            vip_imageview.setVisibility(View.VISIBLE);

            if(v.getSalesVolume()>=10000){
                double fl1=v.getSalesVolume();
                DecimalFormat df=new DecimalFormat("0.0");
                String s=df.format(fl1/10000);
                SpannableString ss = new SpannableString(s);
                vip_stale_num.setText("已售:"+ss+"万件");
            }else{
                vip_stale_num.setText("已售:"+v.getSalesVolume()+"件");
            }
        } else {
            vip_imageview.setVisibility(View.GONE);
        }

        mCommissionLayout.setVisibility(View.GONE);

        // The video field holds JSON; the video icon shows only when it parses and has a non-blank
        // video URL. If parsing throws, the exception is swallowed and the icon keeps whatever
        // visibility it had.
        if (StringUtils.isNotBlank(v.getVedioMain())) {
            try {
                VideoMain videoMain = com.alibaba.fastjson.JSON.parseObject(v.getVedioMain(), VideoMain.class);
                mVideoImg.setVisibility(StringUtils.isNotBlank(videoMain.getVideoUrl())?View.VISIBLE:View.GONE);
            }catch(Exception e){}
        }else{
            mVideoImg.setVisibility(View.GONE);
        }
        // The corner logo is loaded at high priority without a fade so it appears together with
        // the tile.
        if (StringUtils.isNotBlank(mData.getSubscriptLogo())) {
            mCorner.setVisibility(View.VISIBLE);
            Glide.with(this.mContext).load(mData.getSubscriptLogo())
                    .priority(Priority.HIGH).dontAnimate().into(mCorner);
        } else {
            mCorner.setVisibility(View.GONE);
        }

    }

    public void setData(Product v, boolean fromGuide) {
        if (v == null) {
            return;
        }
        mProductData = v;
        // The first detail image is preferred when it exists and is not blank; otherwise the main
        // image is loaded.
        if (v.getDetailImageArray() != null && v.getDetailImageArray().size() > 0 && StringUtils.isNotBlank(v.getDetailImageArray().get(0))) {
            Glide.with(getContext()).load(v.getDetailImageArray().get(0)).into(mImageView);
        } else {
            Glide.with(getContext()).load(v.getImage()).into(mImageView);
        }


        if(v.getSalesVolume()>=10000){
            double fl1=v.getSalesVolume();
            DecimalFormat df=new DecimalFormat("0.0");
            String s=df.format(fl1/10000);
            SpannableString ss = new SpannableString(s);
            vip_stale_num.setText("已售:"+ss+"万件");
        }else{
            vip_stale_num.setText("已售:"+v.getSalesVolume()+"件");
        }

        GlideUtils.setImage(this.mContext, v.getBadgeImage(), mBadgeImage, false);

        mName.setText(v.getName());
        if (YApplication.getInstance().member != 0) {
            StringUtils.keepTwo(v.getMinLadderPrice(), 10, mPriceRMB);
        } else {
            mPriceRMB.setText("***");
        }

        // The commission row is hidden when coming from the guide; otherwise it shows the income,
        // or "***" when the member value is 0.
        if (fromGuide) {
            mCommissionLayout.setVisibility(View.GONE);
        } else {
            mCommissionLayout.setVisibility(View.VISIBLE);
            if (YApplication.getInstance().member != 0) {
                StringUtils.keepTwo(v.getIncome(), 10, mCommission);
            } else {
                mCommission.setText("***");
            }
        }
    }

    /**
     * Neither setData clears the other model's field, so once a HomeGoodsMeta has been bound it is
     * returned even after a later Product binding.
     */
    public Object getData() {
        if (mData != null) {
            return mData;
        }

        if (mProductData != null) {
            return mProductData;
        }

        return null;
    }
}
