/*
 * Draws an underline or a strike-through line on a TextView's text. setFlags replaces all existing
 * paint flags, so the two cannot be combined, and anti-aliasing is turned back on afterwards.
 */
package com.ralsatix.mendian.utils;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * TextView辅助类
 */
public class TextUtils {

    /**
     * 设置下画线
     *
     * @param textView
     */
    public static void setUnderLine(TextView textView) {
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);//抗锯齿
    }

    /**
     * 设置中线
     *
     * @param textView
     */
    public static void setStrikeThru(TextView textView) {
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);//抗锯齿
    }
}
