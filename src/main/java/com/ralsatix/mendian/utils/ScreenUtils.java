package com.ralsatix.mendian.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.ralsatix.mendian.YApplication;

/**
 * 屏幕尺寸与dp/px换算
 */
public class ScreenUtils {

    private static DisplayMetrics getMetrics() {
        return YApplication.getInstance().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return getMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getMetrics().heightPixels;
    }

    /**
     * dp → px, rounded: 15dp at density 3.0 gives 45.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * getMetrics().density);
    }

    /**
     * dp → px with the context's own density, unrounded.
     */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * dp → px with the context's density, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Height of the navigation bar: the display's real height less the height apps may use.
     */
    public static int getBottomStatusHeight(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return 0;
        }
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        return real.heightPixels - usable.heightPixels;
    }
}
