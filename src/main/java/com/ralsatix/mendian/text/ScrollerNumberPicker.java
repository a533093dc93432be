/*
 * Keeps the wheel position as mOffset, the pixel distance the list has moved up, so entry i is
 * drawn at the vertical centre plus i rows minus mOffset. mSelected is the entry nearest the
 * middle. onTouchEvent changes both, onDraw reads them, and setData and setDefault reset them.
 */
package com.ralsatix.mendian.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;

/**
 * Wheel of text entries with the chosen one in the middle row. Dragging turns the wheel and
 * reports each entry passing the middle to selecting; on release it settles on the nearest entry
 * and reports it to endSelect. Tapping an entry above or below the middle turns the wheel to it.
 */
public class ScrollerNumberPicker extends View {

    /**
     * Rows shown at once; used only for the wanted height.
     */
    private static final int SHOW_COUNT = 5;

    private ArrayList<String> mData = new ArrayList<String>();
    private final Paint mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    /**
     * Row height in pixels, 40dp; offsets and indexes convert through it. For example, at density
     * 2 a row is 80px, and an offset of 200px rounds to entry 3 (200/80 = 2.5 rounds up).
     */
    private final int mItemHeight;
    private final int mTouchSlop;
    /**
     * Kept between 0 and (size - 1) rows while dragging, and snapped to a whole row on release.
     */
    private float mOffset;
    private int mSelected;
    private float mLastY;
    private float mDownY;
    /**
     * Set once the finger passes the touch slop; a release without it counts as a tap.
     */
    private boolean mDragged;
    private OnSelectListener mOnSelectListener;

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    public ScrollerNumberPicker(Context context) {
        this(context, null);
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mItemHeight = (int) (40 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mNormalPaint.setTextSize(14 * density);
        mNormalPaint.setColor(0xFF999999);
        mNormalPaint.setTextAlign(Paint.Align.CENTER);
        mSelectPaint.setTextSize(17 * density);
        mSelectPaint.setColor(0xFF333333);
        mSelectPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(0xFFDDDDDD);
        mLinePaint.setStrokeWidth(density);
    }

    public void setData(ArrayList<String> data) {
        // A null list becomes an empty one, so later size checks never see null; a given list is
        // kept by reference.
        mData = data != null ? data : new ArrayList<String>();
        setDefault(0);
    }

    /**
     * Moves the wheel to this entry without reporting it.
     */
    public void setDefault(int index) {
        // An index out of range, which is any index when the list is empty, falls back to 0, and
        // nothing is reported.
        if (index < 0 || index >= mData.size()) {
            index = 0;
        }
        mSelected = index;
        mOffset = index * mItemHeight;
        invalidate();
    }

    public int getSelected() {
        return mSelected;
    }

    public String getSelectedText() {
        // Gives an empty string when the list is empty, since mSelected is then 0.
        return mSelected < mData.size() ? mData.get(mSelected) : "";
    }

    public int getListSize() {
        return mData.size();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows plus padding; resolveSize lets an exact or smaller parent size win.
        int height = resolveSize(mItemHeight * SHOW_COUNT + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two lines mark the middle row, half a row above and below the centre.
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
        for (int i = 0; i < mData.size(); i++) {
            // With rows of 80px and mOffset 80, entry 1 lands on the centre and entry 0 one row
            // above it.
            float y = centerY + i * mItemHeight - mOffset;
            // Skips rows lying more than a row outside the view.
            if (y < -mItemHeight || y > getHeight() + mItemHeight) {
                continue;
            }
            Paint paint = i == mSelected ? mSelectPaint : mNormalPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the glyphs vertically on y.
            canvas.drawText(mData.get(i), centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no entries the view takes no touches, so the index math below never reads an empty
        // list.
        if (mData.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the gesture while the wheel is held; this
                // is released on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                mLastY = event.getY();
                mDownY = mLastY;
                mDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once past the slop, the gesture stays a drag even if the finger comes back.
                if (Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragged = true;
                }
                if (mDragged) {
                    // Moving the finger down lowers mOffset, which brings earlier entries to the
                    // middle.
                    mOffset -= event.getY() - mLastY;
                    mOffset = Math.max(0, Math.min(mOffset, (mData.size() - 1) * mItemHeight));
                    int index = Math.round(mOffset / mItemHeight);
                    // selecting fires only when the nearest entry changes, not on every move.
                    if (index != mSelected) {
                        mSelected = index;
                        if (mOnSelectListener != null) {
                            mOnSelectListener.selecting(mSelected, mData.get(mSelected));
                        }
                    }
                    invalidate();
                }
                // mLastY advances even before the slop is passed, so the travel within the slop
                // never turns the wheel.
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (!mDragged && event.getAction() == MotionEvent.ACTION_UP) {
                    // A tap moves by the rows between the touch and the centre, clamped to the
                    // list. For example, a tap 170px below the centre with 80px rows moves 2
                    // entries on (2.125 rounds to 2).
                    int index = mSelected + Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
                    mSelected = Math.max(0, Math.min(index, mData.size() - 1));
                }
                // Snaps to the chosen row. endSelect fires on every release or cancel, even when
                // the entry did not change.
                mOffset = mSelected * mItemHeight;
                invalidate();
                if (mOnSelectListener != null) {
                    mOnSelectListener.endSelect(mSelected, mData.get(mSelected));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
