package com.ralsatix.mendian.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image of a chat message; the bubble shape comes from CustomShapeTransformation. Its size follows
 * the picture's proportions.
 */
public class BubbleImageView extends ImageView {

    public BubbleImageView(Context context) {
        super(context);
        setAdjustViewBounds(true);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
    }

    public BubbleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAdjustViewBounds(true);
    }
}
