/*
 * ImageView that derives one side from the other using a height-to-width ratio, so height = width
 * * ratio.
 */
package com.ralsatix.mendian.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralsatix.mendian.R;

public class MyImageView extends ImageView {
    private float ratio;
    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the first attribute of the MyImageView styleable. It is 0 when unset, which makes
        // onMeasure throw.
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.MyImageView);
        ratio = a.getFloat(0,0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Exactly one side must be EXACTLY and the ratio must be nonzero. For example, an exact
        // width of 301 with ratio 0.75 gives (int)(225.75 + 0.5) = 226 high, and an exact height
        // of 200 with ratio 0.5 gives a width of 400.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratio != 0) {
            //已知宽与宽高比，设置高
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize * ratio + 0.5f), MeasureSpec.EXACTLY);
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && ratio != 0) {
            //已知高和宽高比，设置宽
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (heightSize / ratio + 0.5f), MeasureSpec.EXACTLY);
        } else {
            //无法确定宽或者高，异常
            throw new RuntimeException("无法设定宽高比");
        }
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Takes effect at the next measure pass; this method requests no layout itself.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
