package com.ralsatix.mendian.ui.member.article.richedittext.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {

    private static final float ROUND_DIFFERENCE = 0.5f;
    /**
     * This stays null until init runs, so every method here throws NullPointerException before
     * then.
     */
    private static DisplayMetrics sDisplayMetrics = null;

    public static void init(Context context) {
        sDisplayMetrics = context.getResources().getDisplayMetrics();
    }

    /**
     * dp 转 px， 注意， 需要调用 {@link #init}先
     */
    public static int dp2px(int dp) {
        // Rounds half away from zero. At density 1.5, 3dp gives 4.5 + 0.5 = 5px and -3dp gives
        // -5px.
        return (int) (dp * sDisplayMetrics.density + (dp > 0 ? ROUND_DIFFERENCE : -ROUND_DIFFERENCE));
    }

    /**
     * 获得屏幕宽度， 注意， 需要调用 {@link #init}先
     */
    public static int getWidthPixels() {
        return sDisplayMetrics.widthPixels;
    }

    /**
     * 获得屏幕高度， 注意， 需要调用 {@link #init}先
     */
    public static int getHeightPixels() {
        return sDisplayMetrics.heightPixels;
    }

}
