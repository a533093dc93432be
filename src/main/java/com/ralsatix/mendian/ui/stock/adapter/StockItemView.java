/*
 * Row view that shows two stock items side by side, each half driven by its own StockItem. Sizes
 * are computed once per process from the screen width in a static block and applied to both halves
 * in onFinishInflate. fill binds one or two products per row, and tapping a half opens the goods
 * detail screen for that half's product.
 */
package com.ralsatix.mendian.ui.stock.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.Product;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.utils.ScreenUtils;

/**
 * 货品库存的Item
 */
public class StockItemView extends LinearLayout implements View.OnClickListener {

    private View leftView; //左边的view

    private View rightView; //右边的view

    private StockItem left; //左边的条目

    private StockItem right; //右边的条目

    private static int mItemWidth; //条目的宽度

    private static int mImageWidth; //图片的宽

    private static int mImageHeight; //图片的高

    private static int mImageMargin3_1; //图片在条目中的左边距或右边距,条目居中时使用3等分

    private static int mImageMargin3_2; //图片在条目中的右边距或左边距,条目居中时使用3等分

    static {
        // Example with a 750-pixel screen: item width 375, image 345 by 448, margin3_1 =
        // (375-345)/3 = 10 and margin3_2 = 375-345-10 = 20. margin3_2 takes the division
        // remainder, so the image plus both margins always equals the item width.
        int screenWidth = ScreenUtils.getScreenWidth();
        mItemWidth = screenWidth >> 1;
        mImageWidth = (int) (screenWidth * 345f / 750f);
        mImageHeight = (int) (screenWidth * 448f / 750f);

        mImageMargin3_1 = (mItemWidth - mImageWidth) / 3;
        mImageMargin3_2 = mItemWidth - mImageWidth - mImageMargin3_1;
    }

    public StockItemView(Context context) {
        super(context);
    }

    public StockItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        //初始化左右两个条目
        leftView = findViewById(R.id.left_item);
        rightView = findViewById(R.id.right_item);

        // Each StockItem is stored as its view's tag so onClick can find which product was tapped.
        left = new StockItem(getContext());
        leftView.setTag(left);
        left.init(leftView);

        right = new StockItem(getContext());
        rightView.setTag(right);
        right.init(rightView);

        //初始化左右两个条目的位置
        leftView.getLayoutParams().width = mItemWidth;
        rightView.getLayoutParams().width = mItemWidth;

        //设置图片的宽和高以及位置
        left.setImageSize(mImageWidth, mImageHeight, mImageMargin3_2, mImageMargin3_1);
        right.setImageSize(mImageWidth, mImageHeight, mImageMargin3_1, mImageMargin3_2);

        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    public void fill(Product product, Product product2) {
        // Reset first so a recycled row that was hidden becomes visible again.
        setVisibility(VISIBLE);
        if (product == null && product2 == null) {
            setVisibility(GONE);
        } else if (product2 == null) {
            leftView.setVisibility(VISIBLE);
            // INVISIBLE rather than GONE keeps the right half's width, so the left item stays at
            // half the screen; right.setData(null) returns at once.
            rightView.setVisibility(INVISIBLE);

            left.setData(product);

            right.setData(product2);
        } else {
            leftView.setVisibility(VISIBLE);
            rightView.setVisibility(VISIBLE);

            left.setData(product);

            right.setData(product2);
        }
    }

    @Override
    public void onClick(View v) {
        StockItem item = (StockItem) v.getTag();
        if (item != null) {
            // The product id is parsed as an int, so a non-numeric id throws
            // NumberFormatException.
            GoodsDetailActivity.startActivity(getContext(), Integer.parseInt(item.getData().getId()));
        }
    }
}
