/*
 * Draws a price line: one price string at the left edge and, when the stock flag is on, a short
 * slanted gray line and a second price string aligned to the right edge. Each setter stores its
 * value and calls postInvalidate, so the next onDraw uses it. onDraw reads storePrice on every
 * pass, so it must be set before the view first draws. onMeasure takes exact specs as given and
 * otherwise uses the current size plus padding, then derives trapezoid sizes from the result. The
 * scratch Rect mBound is measured for storePrice first and then for stockPrice.
 */
package com.ralsatix.mendian.ui.member.product.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ralsatix.mendian.utils.LogUtils;

/**
 * 类似销售价和零售价
 */
public class BrandPriceView extends View {

    /**
     * Recomputed on every measure pass from the measured width and height; see onMeasure for the
     * integer arithmetic.
     */
    private float trapezoid_width;
    private float trapezoid_bellow_width;
    private float trapezoid_height;
    private Paint mPaint;
    private String storePrice;
    private String stockPrice;
    private Paint textPaint;
    /**
     * Reused text-bounds rectangle. The slanted line is placed from the storePrice bounds because
     * it is drawn before mBound is measured again for stockPrice.
     */
    private Rect mBound;
    /**
     * When true, onDraw also draws the slanted line and stockPrice; set through setStcokShow,
     * which also triggers a redraw.
     */
    private boolean isStcokShow;

    public BrandPriceView(Context context) {
        super(context);
        initView();
    }

    public BrandPriceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public BrandPriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Shared by all three constructors, so every instance gets the same anti-aliased
     * fill-and-stroke paint with a 3 px stroke and a fresh bounds Rect.
     */
    private void initView() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setColor(Color.parseColor("#EC6965"));
        mPaint.setDither(true);
        mPaint.setStrokeWidth(3f);
        mBound = new Rect();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = 0;
        int height = 0;
        trapezoid_width = 0;
        trapezoid_height = 0;

        // For AT_MOST and UNSPECIFIED the size comes from getWidth(), which is 0 before the first
        // layout, so that first pass yields only the horizontal padding.
        if (widthMode == MeasureSpec.EXACTLY) {
            //确定的大小
            width = widthSize;
        } else {
            //看情况来算
            width = getPaddingLeft() + getWidth() + getPaddingRight();
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = getPaddingTop() + getHeight() + getPaddingBottom();
        }

        // Both divisions are integer divisions done before the float assignment. With width 301:
        // 301/2 = 150, and 301/3*2 = 100*2 = 200, not 200.67.
        trapezoid_width = width / 2;
        //梯形的下宽度 是视图的宽度的2/3
        trapezoid_bellow_width = width / 3 * 2;

        trapezoid_height = height;
        setMeasuredDimension(width,height);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint p = new Paint();
        p.setColor(Color.GRAY);
        textPaint = new Paint();
        textPaint.setTextSize(25);
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        // The baseline is placed at half the view height plus half the text height to centre the
        // text vertically. For example, height 60 and bound height 18 give a baseline of 30 + 9 =
        // 39, with x fixed at 20 px.
        textPaint.getTextBounds(storePrice, 0, storePrice.length(), mBound);
        canvas.drawText(storePrice, 20, getHeight() / 2 + mBound.height() / 2, textPaint);
        //画斜线
        if (isStcokShow()) {
            LogUtils.d("widthhei", mBound.width() + 30 + "  " + (getHeight() - mBound.height() / 2) + "  " + (mBound.width() + 50) + " " + mBound.height());

            // The line runs from 30 px past the store text's width near the bottom up to 50 px
            // past it near the top. With text width 80, text height 18 and view height 60, it goes
            // from (110, 48) to (130, 19).
            canvas.drawLine(mBound.width() + 30, getHeight() - mBound.height() / 2 - 3, mBound.width() + 50, mBound.height() + 1, p);
            // mBound now holds the stockPrice bounds, so x = getWidth() - 20 - textWidth
            // right-aligns that text with a 20 px margin.
            textPaint.getTextBounds(stockPrice, 0, stockPrice.length(), mBound);
            canvas.drawText(stockPrice, getWidth() - 20 - mBound.width(), getHeight() / 2 + mBound.height() / 2, textPaint);

        }
    }

    /**
     * postInvalidate can be called from any thread; the flag is read on the next draw.
     */
    public void setStcokShow(boolean stcokShow) {
        isStcokShow = stcokShow;
        postInvalidate();
    }

    public boolean isStcokShow() {
        return isStcokShow;
    }

    public String getStorePrice() {
        return storePrice;
    }

    public void setStorePrice(String storePrice) {
        this.storePrice = storePrice;
        postInvalidate();
    }

    public String getStockPrice() {
        return stockPrice;
    }

    public void setStockPrice(String stockPrice) {
        this.stockPrice = stockPrice;
        postInvalidate();
    }
}
