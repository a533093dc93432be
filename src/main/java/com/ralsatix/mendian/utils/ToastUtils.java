/*
 * Shows toasts from any thread: each public method wraps its work in a Runnable that onMain runs
 * at once on the main thread or posts to a main-thread Handler. Plain and centred toasts use
 * Toast.makeText. showSingleCenter keeps the last toast in a static field so it can cancel it
 * before showing the next one. The box variants build a custom TextView, and showMyToast lengthens
 * a toast's display by showing it again from a CountDownTimer.
 */
package com.ralsatix.mendian.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsatix.mendian.YApplication;

/**
 * Toast辅助类。不带Context的方法用应用Context；不在主线程调用时转到主线程显示
 */
public class ToastUtils {

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread calls
     * in.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * The one toast showSingleCenter reuses, so repeated messages replace each other.
     */
    private static Toast sSingleToast;

    private static Context appContext() {
        return YApplication.getInstance().getApplicationContext();
    }

    /**
     * When already on the main thread, the work runs inline, so the toast appears at once and in
     * call order.
     */
    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            sMainHandler.post(r);
        }
    }

    public static void show(String msg) {
        show(appContext(), msg);
    }

    public static void show(final Context context, final String msg) {
        onMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showCenter(String msg) {
        showCenter(msg, Toast.LENGTH_SHORT);
    }

    public static void showCenter(final String msg, final int duration) {
        onMain(new Runnable() {
            @Override
            public void run() {
                // Uses the application context, so no activity is needed.
                Toast toast = Toast.makeText(appContext(), msg, duration);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    public static void showSingleCenter(final String msg) {
        onMain(new Runnable() {
            @Override
            public void run() {
                // sSingleToast is read and written only inside runnables run by onMain on the main
                // thread, so it needs no locking.
                if (sSingleToast != null) {
                    // Cancelling the old toast first makes the new message appear at once instead
                    // of waiting behind it.
                    sSingleToast.cancel();
                }
                sSingleToast = Toast.makeText(appContext(), msg, Toast.LENGTH_SHORT);
                sSingleToast.setGravity(Gravity.CENTER, 0, 0);
                sSingleToast.show();
            }
        });
    }

    /**
     * A centred toast drawn as white text on a rounded, half-transparent black box.
     */
    private static Toast makeBoxToast(Context context, String msg, int duration, int alpha) {
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setGravity(Gravity.CENTER);
        // 16 dp of horizontal and 8 dp of vertical padding: at density 3.0 that is 48 and 24 px.
        int padding = ScreenUtils.dip2px(context, 16);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable box = new GradientDrawable();
        // alpha runs from 0 to 255: 204 is about 80% opaque, and 128 about half.
        box.setColor(Color.argb(alpha, 0, 0, 0));
        box.setCornerRadius(ScreenUtils.dpToPx(context, 6));
        text.setBackgroundDrawable(box);
        // makeText only supplies a toast with the duration set; setView then replaces its default
        // look.
        Toast toast = Toast.makeText(context, msg, duration);
        toast.setView(text);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    /**
     * @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG
     */
    public static void showCenterCustomToast(final Context context, final String msg, final int duration) {
        onMain(new Runnable() {
            @Override
            public void run() {
                makeBoxToast(context, msg, duration, 204).show();
            }
        });
    }

    /**
     * A translucent centred toast that stays for millis milliseconds (0: the short length).
     */
    public static void showCenterTransparentToast(final Context context, final String msg, final int millis) {
        onMain(new Runnable() {
            @Override
            public void run() {
                Toast toast = makeBoxToast(context, msg, Toast.LENGTH_SHORT, 128);
                // A positive time goes to showMyToast. Its own onMain call runs inline here,
                // because this code already runs on the main thread.
                if (millis > 0) {
                    showMyToast(toast, millis);
                } else {
                    toast.show();
                }
            }
        });
    }

    /**
     * Keeps the toast up for millis milliseconds, longer than Toast.LENGTH_LONG allows, by showing
     * it again until the time is over.
     */
    public static void showMyToast(final Toast toast, final int millis) {
        onMain(new Runnable() {
            @Override
            public void run() {
                toast.show();
                // Each tick, about every 1500 ms, shows the toast again so it stays on screen.
                // onFinish cancels it, so a 5000 ms request ends after about 5 s.
                new CountDownTimer(millis, 1500) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        toast.show();
                    }

                    @Override
                    public void onFinish() {
                        toast.cancel();
                    }
                }.start();
            }
        });
    }
}
