/*
 * Reports the soft keyboard opening or closing for one activity by watching each global layout
 * pass of the window's decor view. Each pass compares the visible display frame's height with the
 * last height it recorded. setListener builds the watcher and attaches the callback; the callback
 * is null-checked before each call.
 */
package com.ralsatix.mendian.ui.member;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出和收起: 窗口可见区域变矮超过 200px 算弹出, 变高超过 200px 算收起,
 * 回调里给出变化的高度 (即键盘高度).
 */
public class SoftKeyBoardListener {
    /**
     * The comparisons below are strict, so a change of exactly 200 px or less fires nothing.
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    /** 上一次的可见区域高度 */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first layout pass only records a baseline height, so no callback fires for
                // it.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // Example: the baseline is 1800 and the frame drops to 1000, so 800 > 200 and
                // keyBoardShow(800) is called, then 1000 becomes the new baseline.
                if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    // The baseline moves only when a show or hide is reported, so smaller changes
                    // keep being compared against the older height.
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    /**
     * No reference to the new instance is kept here; it stays reachable through the layout
     * listener registered on the decor view.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.onSoftKeyBoardChangeListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
