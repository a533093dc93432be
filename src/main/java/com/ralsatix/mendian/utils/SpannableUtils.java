/*
 * Wraps a string in a SpannableString that carries one span, either an absolute text size or a
 * foreground color, over the given range.
 */
package com.ralsatix.mendian.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 给文字的[start, end)段设置字号或颜色
 */
public class SpannableUtils {

    /**
     * @param size text size in px
     */
    public static SpannableString setTextSize(String text, int start, int end, int size) {
        SpannableString span = new SpannableString(text);
        // start and end index into text, and a range outside it or a reversed range makes setSpan
        // throw. Exclusive-exclusive means text inserted at either edge is not styled.
        span.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static SpannableString setTextForeground(String text, int start, int end, int color) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
