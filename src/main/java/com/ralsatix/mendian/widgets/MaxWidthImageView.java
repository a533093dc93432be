/*
 * Caps the measured width of an ImageView at its maxWidth and shrinks the offered height by the
 * same factor. The specs are left untouched when the offered width already fits.
 */
package com.ralsatix.mendian.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 宽度超过 maxWidth 时缩到 maxWidth，高度按同样比例缩放
 */
public class MaxWidthImageView extends ImageView {

    public MaxWidthImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MaxWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxWidthImageView(Context context) {
        super(context);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeW = MeasureSpec.getSize(widthMeasureSpec);
        int x = getMaxWidth();
        // With maxWidth left at Integer.MAX_VALUE this never holds. For example, an offered 1080
        // wide and 600 high with maxWidth 720 gives 720 and 600*720/1080 = 400, with both modes
        // kept.
        if (sizeW > x) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(x,
                    MeasureSpec.getMode(widthMeasureSpec));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec)
                    * x / sizeW, MeasureSpec.getMode(heightMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
