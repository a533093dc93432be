/*
 * Lays out a row of two goods tiles, each half the screen wide, and opens a goods detail page when
 * one is tapped. onFinishInflate creates a MemberHomeItem for each half and stores it as that
 * half's view tag. It also sizes the halves and images from static values and registers this view
 * as the click listener. Each fill overload forwards a left and right pair to the two helpers. The
 * module fill methods pass along the pair that is precomputed on the module object.
 */
package com.ralsatix.mendian.ui.member.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.HomeCategoryModule;
import com.ralsatix.mendian.model.HomeGoodsMeta;
import com.ralsatix.mendian.model.NewHomeModule;
import com.ralsatix.mendian.model.Product;
import com.ralsatix.mendian.ui.category.views.HomeModuleViewItem;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.ui.member.home.moduleview.NewHomeModuleViewItem;
import com.ralsatix.mendian.utils.ScreenUtils;

public class MemberHomeItemView extends LinearLayout implements View.OnClickListener, NewHomeModuleViewItem, HomeModuleViewItem {

    private static int mItemWidth;
    private static int mImageWidth;
    private static int mImageHeight;
    private static int mImageMargin3_1, mImageMargin3_2;
    private View leftView, rightView;
    private MemberHomeItem left, right;
    private HomeGoodsMeta leftGoods, rightGoods;

    static {
        // Computed once, when the class is first loaded, from a 750-wide design. Example: a
        // 1080-pixel screen gives an item width of 540, an image width of 475 and a height of 619.
        // The margins are (540 - 475) / 3 = 21 and 540 - 475 - 21 = 44.
        int screenWidth = ScreenUtils.getScreenWidth();
        mItemWidth = screenWidth >> 1;
        mImageWidth = (int) (screenWidth * 330f / 750f);
        mImageHeight = (int) (screenWidth * 430f / 750f);
        mImageMargin3_1 = (mItemWidth - mImageWidth) / 3;
        mImageMargin3_2 = mItemWidth - mImageWidth - mImageMargin3_1;
    }

    public MemberHomeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MemberHomeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberHomeItemView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        leftView = findViewById(R.id.member_left_item);
        rightView = findViewById(R.id.member_right_item);
        left = new MemberHomeItem(getContext());
        // The tag links each half to its helper, so onClick can find the data behind the tapped
        // view.
        leftView.setTag(left);
        left.init(leftView);
        right = new MemberHomeItem(getContext());
        rightView.setTag(right);
        right.init(rightView);

        leftView.getLayoutParams().width = mItemWidth;
        rightView.getLayoutParams().width = mItemWidth;

        left.setImageSize(mImageWidth, mImageHeight, mImageMargin3_2, mImageMargin3_1, true);
        right.setImageSize(mImageWidth, mImageHeight, mImageMargin3_1, mImageMargin3_2, false);
        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);

    }

    public void fill(HomeGoodsMeta left, HomeGoodsMeta right) {
        // If both items are null the whole row is hidden. A missing right item is made INVISIBLE,
        // which keeps its half-width space, and a missing left item is handled the same way. The
        // null side still goes to setData, which ignores it, so that helper keeps its old data.
        if (left == null && right == null) {
            setVisibility(GONE);
        } else if (right == null) {
            leftView.setVisibility(VISIBLE);
            rightView.setVisibility(INVISIBLE);
            setVisibility(VISIBLE);
            this.left.setData(left);
            this.right.setData(right);
        } else {
            setVisibility(VISIBLE);
            leftView.setVisibility(left == null ? INVISIBLE : VISIBLE);
            rightView.setVisibility(VISIBLE);
            this.left.setData(left);
            this.right.setData(right);
        }
    }

    public void fill(Product left, Product right) {
        // This overload handles the same three cases as the HomeGoodsMeta overload. Here, the
        // row's own visibility is only changed in the both-null case.
        if (left == null && right == null) {
            setVisibility(GONE);
        } else if (right == null) {
            leftView.setVisibility(VISIBLE);
            rightView.setVisibility(INVISIBLE);
            this.left.setData(left);
            this.right.setData(right);
        } else {
            leftView.setVisibility(left == null ? INVISIBLE : VISIBLE);
            rightView.setVisibility(VISIBLE);
            this.left.setData(left);
            this.right.setData(right);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag set in onFinishInflate gives the helper, and the type of its stored object
        // decides which id is parsed. An id that is not an integer makes parseInt throw.
        MemberHomeItem item = (MemberHomeItem) v.getTag();
        if (item != null) {
            if (item.getData() instanceof HomeGoodsMeta) {
                GoodsDetailActivity.startActivity(getContext(), Integer.parseInt(((HomeGoodsMeta) item.getData()).getId()));
            } else if (item.getData() instanceof Product) {
                GoodsDetailActivity.startActivity(getContext(), Integer.parseInt(((Product) item.getData()).getId()));
            }
        }
    }

    @Override
    public void fill(HomeCategoryModule homeContent) {
        fill(homeContent.getLocalLeft(), homeContent.getLocalRight());
    }

    @Override
    public void fill(NewHomeModule homeContent) {
        fill(homeContent.getLocalLeft(), homeContent.getLocalRight());

    }
}
