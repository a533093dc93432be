/* Stand-in for AndroidPicker (not served): a small working replacement; a dialog at the bottom of the screen holding a header view and the wheels a subclass makes. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import cn.qqtheme.framework.widget.WheelView;

public abstract class WheelPicker {
    protected Activity activity;
    private Dialog mDialog;
    private View mHeaderView;
    private int mAnimationStyle;
    private boolean mCanceledOnTouchOutside = true;
    private boolean mDividerVisible = true;
    private boolean mCycleDisable;
    private DialogInterface.OnDismissListener mOnDismissListener;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** The wheels, between the header and the bottom of the dialog. */
    protected abstract View makeCenterView();

    /** A wheel set up as this picker says: dividers, wrapping. */
    protected WheelView createWheelView() {
        WheelView wheel = new WheelView(activity);
        wheel.setWrapSelectorWheel(!mCycleDisable);
        // Below Android 10 the divider stays visible here even when it was turned off, since
        // NumberPicker gains setSelectionDividerHeight only in API 29; AndroidPicker's own wheel
        // draws its divider and hides it on any version.
        if (!mDividerVisible && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setSelectionDividerHeight(0);
        }
        return wheel;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public void setAnimationStyle(int animationStyle) {
        mAnimationStyle = animationStyle;
    }

    public void setDividerVisible(boolean visible) {
        mDividerVisible = visible;
    }

    public void setCycleDisable(boolean cycleDisable) {
        mCycleDisable = cycleDisable;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
    }

    /** The items shown above and below the chosen one; the NumberPicker wheel here always shows one. */
    public void setOffset(int offset) {
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public void show() {
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (mHeaderView != null) {
            if (mHeaderView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mHeaderView.getParent()).removeView(mHeaderView);
            }
            root.addView(mHeaderView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(makeCenterView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        mDialog.setOnDismissListener(mOnDismissListener);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (mAnimationStyle != 0) {
                window.setWindowAnimations(mAnimationStyle);
            }
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
