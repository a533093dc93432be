/*
 * Shows a row of up to two local goods side by side, each half the screen wide, with image sizes
 * computed once when the class loads and shared by all instances. onFinishInflate finds both
 * halves, binds a TwentySixItem helper to each and stores it as that view's tag. fill passes the
 * goods to those helpers, and onClick reads the tag back to open the goods detail screen with the
 * item's id.
 */
package com.ralsatix.mendian.ui.member.home.moduleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.HomeGoodsMeta;
import com.ralsatix.mendian.model.NewHomeModule;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.ui.member.home.views.TwentySixItem;
import com.ralsatix.mendian.utils.ScreenUtils;

/**
 * 新首页  本地推荐
 */
public class HomeTwentySixItemView extends LinearLayout implements View.OnClickListener, NewHomeModuleViewItem {

    private static int mItemWidth;
    private static int mImageWidth;
    private static int mImageHeight;
    private static int mImageMargin3_1;
    private static int mImageMargin3_2;
    private View leftView;
    private View rightView;

    private TwentySixItem left;
    private TwentySixItem right;
    private HomeGoodsMeta leftGoods;
    private HomeGoodsMeta rightGoods;

    //开始的时候初始化一些属性
    static {
        // For a 750 px wide screen: item 375, image 330 by 430, margins 15 and 30; the fields are
        // static, so every instance uses these values.
        int screenWidth = ScreenUtils.getScreenWidth();
        mItemWidth = screenWidth >> 1;
        mImageWidth = (int) (screenWidth * 330f / 750f);
        mImageHeight = (int) (screenWidth * 430f / 750f);
        mImageMargin3_1 = (mItemWidth - mImageWidth) / 3;
        // The second margin takes the remainder, so the two margins plus the image width add up
        // exactly to the item width despite integer division.
        mImageMargin3_2 = mItemWidth - mImageWidth - mImageMargin3_1;
    }

    public HomeTwentySixItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HomeTwentySixItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTwentySixItemView(Context context) {
        super(context);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        leftView = findViewById(R.id.member_left_item);
        rightView = findViewById(R.id.member_right_item);

        left = new TwentySixItem(getContext());
        leftView.setTag(left);
        left.init(leftView);
        right = new TwentySixItem(getContext());
        rightView.setTag(right);
        right.init(rightView);
        leftView.getLayoutParams().width = mItemWidth;
        rightView.getLayoutParams().width = mItemWidth;
        // Left and right receive the two margins in swapped order, so the two items mirror each
        // other.
        left.setImageSize(mImageWidth, mImageHeight, mImageMargin3_2, mImageMargin3_1, true);
        right.setImageSize(mImageWidth, mImageHeight, mImageMargin3_1, mImageMargin3_2, false);

        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    public void fill(HomeGoodsMeta left, HomeGoodsMeta right) {
        // The first branch hides the row; the other branches show it again.
        if (left == null && right == null) {
            setVisibility(View.GONE);
        } else if (right == null) {
            setVisibility(View.VISIBLE);
            leftView.setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, keeps the right half's space in the layout.
            rightView.setVisibility(View.INVISIBLE);
            this.left.setData(left);
            this.right.setData(right);
        } else {
            setVisibility(View.VISIBLE);
            leftView.setVisibility(left == null ? View.INVISIBLE : View.VISIBLE);
            rightView.setVisibility(View.VISIBLE);
            this.left.setData(left);
            this.right.setData(right);
        }
    }

    @Override
    public void onClick(View v) {
        TwentySixItem item = (TwentySixItem) v.getTag();
        if (item != null) {
            // The tag is the TwentySixItem set in onFinishInflate; its data must be a
            // HomeGoodsMeta whose id parses as an integer, or the cast or the parse throws.
            GoodsDetailActivity.startActivity(getContext(), Integer.parseInt(((HomeGoodsMeta) item.getData()).getId()));
        }
    }

    @Override
    public void fill(NewHomeModule homeContent) {
        // Local modules carry their goods pair directly, so this forwards the left and right
        // entries.
        fill(homeContent.getLocalLeft(), homeContent.getLocalRight());
    }
}
