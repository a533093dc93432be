/*
 * A GridView that, after its children are drawn, can outline one chosen view with a tab-like line:
 * along the bottom from the left edge to the view, around the view's sides and top, then on to the
 * right edge. setChoose records the view's rectangle, extended downward, and redraws;
 * cleanChoose(true) hides the line until the next setChoose.
 */
package com.ralsatix.mendian.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.utils.ScreenUtils;

public class GridViewDivider extends GridView {

    private Paint mPaint;
    private Rect bounds;
    /**
     * Extra distance below the chosen view's bottom edge: 7dp converted to pixels, minus one
     * pixel.
     */
    private int bottomOffset;
    /**
     * When true, dispatchDraw skips the outline; setChoose sets it back to false.
     */
    private boolean cleaning;

    public GridViewDivider(Context context) {
        this(context, null);
    }

    public GridViewDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.category_divider_color));
        mPaint.setStrokeWidth(1f);
        bottomOffset = (int) ScreenUtils.dpToPx(getContext(), 7) - 1;
    }

    /**
     * Right end of the bottom line, updated whenever the grid changes size.
     */
    int width;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getMeasuredWidth();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so that the outline lies on top of them.
        super.dispatchDraw(canvas);
        if(bounds!=null) {
            if (!cleaning) {
                //绘制边框
                canvas.drawLine(0, bounds.bottom, bounds.left, bounds.bottom, mPaint);
                canvas.drawLine(bounds.left, bounds.bottom, bounds.left, bounds.top, mPaint);
                canvas.drawLine(bounds.left, bounds.top, bounds.right, bounds.top, mPaint);
                canvas.drawLine(bounds.right, bounds.top, bounds.right, bounds.bottom, mPaint);
                canvas.drawLine(bounds.right, bounds.bottom, width, bounds.bottom, mPaint);
            }
        }else{
            // With no view chosen yet, a pending hide request is dropped.
            cleaning = false;
        }
    }

    public void setChoose(View view) {
        cleaning = false;//重新显示边框线条
        // A null view keeps any earlier bounds and triggers no redraw.
        if (view != null) {
            bounds = new Rect();
            bounds.left = view.getLeft();
            bounds.top = view.getTop();
            bounds.right = view.getRight();
            bounds.bottom = view.getBottom() + bottomOffset;

            invalidate();
        }
    }

    public void cleanChoose(boolean b) {
        cleaning = b; //判断是否要清空
        invalidate();
    }
}
