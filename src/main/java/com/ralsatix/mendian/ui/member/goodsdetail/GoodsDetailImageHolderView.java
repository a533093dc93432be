/*
 * Holder for one ConvenientBanner page in the goods detail header. createView must run first: it
 * inflates the page and sizes the image, badge and video player to a square the width of the
 * screen, storing them in fields. UpdateUI then shows either the video player or the image plus an
 * optional badge image. The first page shows the video player when the bean has a video URL.
 */
package com.ralsatix.mendian.ui.member.goodsdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.JZVideoEvent;
import com.ralsatix.mendian.jzvd.JZVideoPlayerStandard;
import com.ralsatix.mendian.model.HeadImageBean;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情界面的 头部图片界面
 */
public class GoodsDetailImageHolderView implements Holder<HeadImageBean> {

    private JZVideoPlayerStandard mVideoPlayer;
    //轮播的商品详情图
    private ImageView mImg;
    //标签图
    private ImageView mBadgeImg;

    @Override
    public View createView(Context context) {
        //设置轮播图
        View view = LayoutInflater.from(context).inflate(R.layout.goods_detail_head_image, null);
        mImg = (ImageView) view.findViewById(R.id.goods_detail_head_img);
        ViewGroup.LayoutParams layoutParams = mImg.getLayoutParams();

        //标签图
        mBadgeImg = (ImageView) view.findViewById(R.id.goods_detail_head_badge_img);

        //轮播的视频
        mVideoPlayer = (JZVideoPlayerStandard) view.findViewById(R.id.goods_detail_head_videoplayer);

        //宽高均为屏幕宽度
        int width = ScreenUtils.getScreenWidth();

        // The same params object is set on both mImg and mBadgeImg, so the badge overlays the main
        // image at the same size.
        layoutParams.width = width;
        layoutParams.height = width;

        mImg.setLayoutParams(layoutParams);

        mBadgeImg.setLayoutParams(layoutParams);

        mImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mBadgeImg.setScaleType(ImageView.ScaleType.FIT_CENTER);


        ViewGroup.LayoutParams mVideoPlayerLayoutParams = mVideoPlayer.getLayoutParams();
        mVideoPlayerLayoutParams.width = width;
        mVideoPlayerLayoutParams.height = width;
        mVideoPlayer.setLayoutParams(mVideoPlayerLayoutParams);


        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, HeadImageBean data) {

        // Only position 0 may show a video; later pages always show images even if they carry a
        // video URL.
        if (position == 0 && StringUtils.isNotBlank(data.getVideoUrl())) {
            //设置视频地址和标题
            mVideoPlayer.setUp(data.getVideoUrl()
                    , 0, "");
            // The bean's image is used as the video's thumbnail.
            GlideUtils.setImage(context, data.getImage(), mVideoPlayer.thumbImageView, false);
            mVideoPlayer.setVisibility(View.VISIBLE);

            // Posts the player on the EventBus so a subscriber elsewhere can get hold of this
            // player instance.
            EventBus.getDefault().post(new JZVideoEvent(2, mVideoPlayer));

        } else {

            // Hiding the player lets the image views beneath it show.
            mVideoPlayer.setVisibility(View.GONE);


            // skipMemoryCache keeps this image out of Glide's memory cache. A half-size thumbnail
            // is shown while the full image loads.
            Glide.with(context)
                    .load(data.getImage())
                    .thumbnail(0.5f)
                    .skipMemoryCache(true)
                    .into(mImg);

            // The badge is set only when getUrl is non-blank; otherwise this call leaves mBadgeImg
            // as it was.
            if (StringUtils.isNotBlank(data.getUrl()))
                GlideUtils.setImage(context, data.getUrl(), mBadgeImg, false);
        }


    }
}
