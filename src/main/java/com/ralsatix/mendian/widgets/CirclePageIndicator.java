/*
 * Draws one dot for each adapter page of the bound ViewPager, fills the dot at mCurrentPage, and
 * sizes itself from the dot count. Binding registers this view as the pager's page listener. A
 * page selection updates mCurrentPage and redraws, and every page event is forwarded to the
 * optional listener. notifyDataSetChanged clamps the current page to the page count, then
 * re-measures and redraws.
 */
package com.ralsatix.mendian.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of the bound ViewPager, with the current page's dot filled. Page
 * events of the pager are passed on to the listener given to setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius and gap are fixed at 3dp and 6dp, converted to pixels once from the display density.
     */
    private final float mRadius;
    private final float mGap;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mGap = 6 * density;
        mPaintPage.setColor(0x88FFFFFF);
        mPaintFill.setColor(Color.WHITE);
    }

    /**
     * The count is 0 while no pager or adapter is bound, so the view measures to its padding and
     * draws nothing.
     */
    private int getCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // The width fits count dots and count-1 gaps plus padding, and the +1 covers the
        // truncating cast. For example, at density 2 with 4 pages it is 4*12 + 3*12 = 84, plus
        // padding, plus 1. Math.max keeps zero pages from giving a negative gap.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius
                + Math.max(0, count - 1) * mGap + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float total = count * 2 * mRadius + (count - 1) * mGap;
        // Centres the row of dots inside the padded area; left is the left edge of the first dot.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            // Each following dot moves right by one diameter plus one gap.
            float cx = left + mRadius + i * (2 * mRadius + mGap);
            canvas.drawCircle(cx, cy, mRadius, i == mCurrentPage ? mPaintFill : mPaintPage);
        }
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding the same pager again does nothing, so the listener is never registered twice.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            // Unhooks the previous pager so that it no longer drives this indicator.
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        // view must not be null; calling addOnPageChangeListener on null throws a
        // NullPointerException.
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = mViewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // Skips the pager call when the pager already shows item; mCurrentPage is set either way,
        // even with no pager bound.
        if (mViewPager != null && mViewPager.getCurrentItem() != item) {
            mViewPager.setCurrentItem(item);
        }
        mCurrentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        int count = getCount();
        // If the pages drop from 5 to 3 while page 4 is current, the current page becomes 2; with
        // 0 pages it becomes 0.
        if (mCurrentPage >= count) {
            mCurrentPage = Math.max(0, count - 1);
        }
        // A new layout is needed because the measured width depends on the page count.
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
