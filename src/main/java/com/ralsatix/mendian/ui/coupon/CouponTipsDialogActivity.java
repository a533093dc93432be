/*
 * Shows a coupon tip image, fetched from a URL passed in the intent, in a window that fills the
 * screen and closes on a tap anywhere on its root layout. startActivity packs the URL into the
 * intent. onCreate binds the views, stretches the window, sizes the image view from the screen
 * width and then has Glide load the bitmap into it.
 */
package com.ralsatix.mendian.ui.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;

public class CouponTipsDialogActivity extends BaseActivity {

    public static final String IMAGE_URL = "image_url";

    @Bind(R.id.coupon_tips_dialog_img)
    ImageView mTipsDialogImg;
    @Bind(R.id.coupon_tips_dialog_close)
    LinearLayout mTipsDialogClose;
    @Bind(R.id.coupon_tips_dialog_root_rl)
    RelativeLayout mTipsDialogRootRl;

    public static void startActivity(Context context, String imageUrl) {
        Intent intent = new Intent(context, CouponTipsDialogActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(IMAGE_URL, imageUrl);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_tips_dialog);
        ButterKnife.bind(this);
        // -1 is MATCH_PARENT for both width and height, so the window covers the whole screen
        // rather than wrapping its content.
        getWindow().setLayout(-1, -1);
        final String imageUrl = getIntent().getStringExtra(IMAGE_URL);
        if (StringUtils.isBlank(imageUrl)) {
            finish();
        }
        initImageView();
        mTipsDialogRootRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Glide.with(this) ties the load to this activity's lifecycle. When the bitmap arrives,
        // the view's background colour becomes 0, which is fully transparent, and the bitmap is
        // shown.
        Glide.with(this)
                .load(imageUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        mTipsDialogImg.setBackgroundColor(0);
                        mTipsDialogImg.setImageBitmap(resource);
                    }
                });
    }

    /**
     * 设置图片控件的高度为 335 / 375
     */
    private void initImageView() {
        // With a screen 1080 px wide: 1080 * 335 / 375 = 964.8, which the cast truncates to 964.
        int imageHeight = (int) (ScreenUtils.getScreenWidth() * 335f / 375f);
        mTipsDialogImg.getLayoutParams().height = imageHeight;
    }

}
