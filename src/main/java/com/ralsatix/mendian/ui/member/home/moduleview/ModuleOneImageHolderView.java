/*
 * Banner page holder. createView makes one ImageView that stretches its picture with FIT_XY, and
 * UpdateUI loads the given image address into it through GlideUtils.
 */
package com.ralsatix.mendian.ui.member.home.moduleview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.ralsatix.mendian.utils.GlideUtils;

/**
 * 首页轮播模块的一页: 一张铺满的图片.
 */
public class ModuleOneImageHolderView implements Holder<String> {
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Relies on createView having run first, since mImageView is set there.
        GlideUtils.setImage(context, data, mImageView, false);
    }
}
