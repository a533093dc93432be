/*
 * Shows one seckill product: its image, a status word, and an hours/minutes/seconds countdown to
 * its start. onFinishInflate must run first, which means the view is inflated from a layout
 * holding these ids, because it looks up every child and sizes the goods area and end image from
 * the screen width. fill then shows the content layout, loads the image, passes start time and
 * state to setLimitTime, and makes the goods area open the product's detail page. makeFloor
 * applies a module's title and spacing settings to the same views.
 */
package com.ralsatix.mendian.ui.seckilling.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.seckilling.SeckillProduct;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.ui.seckilling.model.SeckillingModule;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.ScreenUtils;

public class NewModuleTwentySeckill extends LinearLayout implements SeckillingModuleViewItem {
    private SeckillingModule mHomeModule;
    private View mContentLayout, mTitleContainer, mGoodsLayout, mBottomLine;
    private ImageView mImg, mEndImg;
    private TextView mTitle, mStatusText, mHours, mMinutes, mSeconds;
    private int width;

    public NewModuleTwentySeckill(Context context) {
        super(context);
    }

    public NewModuleTwentySeckill(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewModuleTwentySeckill(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The screen width is read once here, so later width changes do not resize the views.
        width = ScreenUtils.getScreenWidth();
        mContentLayout = findViewById(R.id.twenty_content_layout);//总布局
        mTitleContainer = findViewById(R.id.new_module_title_container);//标题行
        mTitle = (TextView) findViewById(R.id.new_module_title);//标题
        mGoodsLayout = findViewById(R.id.twenty_goods_layout);//商品拼图布局
        mImg = (ImageView) findViewById(R.id.twenty_timelimit_img);
        mStatusText = (TextView) findViewById(R.id.twenty_timelimit_item_status_text);
        mHours = (TextView) findViewById(R.id.item_hours);
        mMinutes = (TextView) findViewById(R.id.item_minutes);
        mSeconds = (TextView) findViewById(R.id.item_seconds);
        mEndImg = (ImageView) findViewById(R.id.twenty_end_img);
        mBottomLine = findViewById(R.id.new_module_twenty_bottom_line);

        // Keeps a 750:300 aspect ratio, so a 1080 px wide screen gives a height of 1080 * 300 /
        // 750 = 432 px.
        mGoodsLayout.getLayoutParams().width = width;
        mGoodsLayout.getLayoutParams().height = (int) (width * 300d / 750d);

        mEndImg.getLayoutParams().width = width;
        mEndImg.getLayoutParams().height = (int) (width * 300d / 750d);

    }

    @Override
    public void fill(final SeckillProduct seckillProduct) {
        showView();
        // With a null product the layout is still made visible, but the image, status, countdown
        // and click listener keep whatever an earlier fill set.
        if (seckillProduct != null) {

            GlideUtils.setImage(getContext(), seckillProduct.getProductImg(), mImg, false);

            setLimitTime(seckillProduct.getMiaoshaStartTime(), seckillProduct.getState());

            mGoodsLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                    intent.putExtra(GoodsDetailActivity.PRODUCT_ID, (int) seckillProduct.getProductId());
                    getContext().startActivity(intent);
                }
            });
        }
    }

    /**
     * 根据场次状态设置状态文字和倒计时
     */
    private void setLimitTime(long starTime, int state) {

        // For an upcoming session the remaining milliseconds are clamped at 0, so a start time
        // already past shows 00:00:00 rather than negative numbers. Any state other than 0, 1 or 2
        // leaves the status text and countdown unchanged.
        long currentTime = System.currentTimeMillis();
        if (state == 0) {    //即将开始
            mStatusText.setText("即将开始");
            makeFormatTime(Math.max(0, starTime - currentTime), true);
        } else if (state == 1) {  //进行中
            mStatusText.setText("进行中");
            makeFormatTime(0, false);
        } else if (state == 2) {//已结束
            mStatusText.setText("已结束");
            makeFormatTime(0, false);
        }
    }

    private void makeFormatTime(long startTime, boolean isShow) {

        //设置倒计时显示
        mHours.setVisibility(isShow ? VISIBLE : INVISIBLE);
        mMinutes.setVisibility(isShow ? VISIBLE : INVISIBLE);
        mSeconds.setVisibility(isShow ? VISIBLE : INVISIBLE);

        //计算小时，分钟，秒
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;

        Long time = startTime;
        // Hours are not capped at 24. For example, 90,061,000 ms gives 25 h, then (90,061,000 -
        // 90,000,000) / 60,000 = 1 min, then 1 s, shown as 25:01:01.
        Long hour = (time / hh);
        Long minute = (time - hour * hh) / mi;
        Long second = (time - hour * hh - minute * mi) / ss;

        // h
        if (hour > 9) {
            mHours.setText(hour + "");
        } else {
            mHours.setText("0" + hour);
        }
        // m
        if (minute > 9) {
            mMinutes.setText(minute + "");
        } else {
            mMinutes.setText("0" + minute);
        }
        // s
        if (second > 9) {
            mSeconds.setText(second + "");
        } else {
            mSeconds.setText("0" + second);
        }
    }

    /**
     * Only a value of exactly 0 hides each element. The title text is set only when the title row
     * is shown.
     */
    private void makeFloor(SeckillingModule homeModule) {
        //是否显示间隔（商品下面的那条线）
        if (homeModule.getHasSpacing() == 0) {
            mBottomLine.setVisibility(GONE);
        } else {
            mBottomLine.setVisibility(VISIBLE);
        }

        //是否显示模块名称
        if (homeModule.getShowName() == 0) {
            mTitleContainer.setVisibility(GONE);
        } else {
            mTitle.setText(homeModule.getName());
            mTitleContainer.setVisibility(VISIBLE);
        }
    }

    private void hideView() {
        mContentLayout.setVisibility(GONE);
    }

    private void showView() {
        mContentLayout.setVisibility(VISIBLE);
    }

}
