/* Stand-in for StatusBarUtil (not served): a small working replacement; lays the screen under a transparent or tinted status bar and moves a given view down by the bar's height. */
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public class StatusBarUtil {
    private static final int DEFAULT_ALPHA = 112;
    /** Views already moved down, so a second call does not move them again. */
    private static final Map<View, Boolean> sOffsetViews = new WeakHashMap<>();

    /** The content reaches under a fully transparent status bar. */
    public static void setTransparent(Activity activity) {
        drawUnderStatusBar(activity, 0);
    }

    /** The content reaches under a half-dark status bar. */
    public static void setTranslucent(Activity activity) {
        drawUnderStatusBar(activity, DEFAULT_ALPHA);
    }

    /** The content reaches under a status bar darkened by alpha; needOffsetView, if any, moves down out from under it. */
    public static void setTranslucentForImageView(Activity activity, int alpha, View needOffsetView) {
        drawUnderStatusBar(activity, alpha);
        if (needOffsetView != null && !sOffsetViews.containsKey(needOffsetView)) {
            ViewGroup.LayoutParams lp = needOffsetView.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).topMargin += statusBarHeight(activity);
                needOffsetView.setLayoutParams(lp);
            }
            sOffsetViews.put(needOffsetView, Boolean.TRUE);
        }
    }

    /** The drawer and its content reach under a status bar darkened by alpha. */
    public static void setTranslucentForDrawerLayout(Activity activity, DrawerLayout drawerLayout, int alpha) {
        drawUnderStatusBar(activity, alpha);
        if (drawerLayout != null) {
            drawerLayout.setFitsSystemWindows(false);
            for (int i = 0; i < drawerLayout.getChildCount(); i++) {
                drawerLayout.getChildAt(i).setFitsSystemWindows(false);
            }
        }
    }

    private static void drawUnderStatusBar(Activity activity, int alpha) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Before 21 the bar cannot be tinted: it is the system's translucent one.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
