/*
 * Builds and fills one page of a banner showing a product's head media. createView inflates the
 * page and keeps its image and video player, which UpdateUI later fills, so createView must run
 * first on a holder. The first page plays a video when its bean has a URL; every other page, and a
 * first page without one, hides the player and shows the image.
 */
package com.ralsatix.mendian.ui.member.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.jzvd.JZVideoPlayerStandard;
import com.ralsatix.mendian.model.HeadImageBean;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.StringUtils;

public class ProductImageHolderView implements Holder<HeadImageBean> {
    private ImageView mImg;
    private JZVideoPlayerStandard mVideoPlayer;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.product_image_head_view, null);
        mImg = (ImageView) view.findViewById(R.id.product_head_image);
        mVideoPlayer = (JZVideoPlayerStandard) view.findViewById(R.id.product_head_videoplayer);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, HeadImageBean data) {
        if (position == 0 && StringUtils.isNotBlank(data.getUrl())) {
            //显示视频
            mVideoPlayer.setUp(data.getUrl(), 0, "");
            GlideUtils.setImage(context, data.getImage(), mVideoPlayer.thumbImageView, false);
            mVideoPlayer.setVisibility(View.VISIBLE);
        } else {
            mVideoPlayer.setVisibility(View.GONE);
            //显示图片
            Glide.with(context).load(data.getImage()).thumbnail(0.5f).skipMemoryCache(true).into(mImg);
        }
    }
}
