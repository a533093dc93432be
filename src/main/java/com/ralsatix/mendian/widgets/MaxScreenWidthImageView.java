package com.ralsatix.mendian.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 宽度固定为 maxWidth 的imageView，高度按同样比例缩放
 */
public class MaxScreenWidthImageView extends ImageView {
    public MaxScreenWidthImageView(Context context) {
        super(context);

    }


    public MaxScreenWidthImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MaxScreenWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is maxWidth when it is set and a width is offered, and height is scaled by the same factor. For example, an
        // offered 1080x600 with maxWidth 720 gives 720x400, truncated by integer division.
        int sizeW = MeasureSpec.getSize(widthMeasureSpec);
        int x = getMaxWidth();
        if (sizeW == 0 || x == Integer.MAX_VALUE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(x, MeasureSpec.getMode(widthMeasureSpec)),
                MeasureSpec.makeMeasureSpec((int) ((long) MeasureSpec.getSize(heightMeasureSpec) * x / sizeW), MeasureSpec.getMode(heightMeasureSpec)));
    }
}
