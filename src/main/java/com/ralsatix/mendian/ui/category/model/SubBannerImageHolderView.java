/*
 * Banner page holder. createView builds one stretched ImageView per holder, and UpdateUI loads the
 * item's image URL into it through GlideUtils, so createView has to run first.
 */
package com.ralsatix.mendian.ui.category.model;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.ralsatix.mendian.model.SubCategoryModelContent;
import com.ralsatix.mendian.utils.GlideUtils;

/**
 * 分类页轮播模块的一页: 一张铺满的图片.
 */
public class SubBannerImageHolderView implements Holder<SubCategoryModelContent> {
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        // FIT_XY fills the page, ignoring the image's aspect ratio.
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, SubCategoryModelContent data) {
        GlideUtils.setImage(context, data.getImageUrl(), mImageView, false);
    }
}
