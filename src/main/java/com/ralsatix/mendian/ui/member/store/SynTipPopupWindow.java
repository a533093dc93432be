/*
 * Shows a small tip popup below an anchor view and slides the popup's arrow so it points at the
 * anchor's center. Each static show method inflates a fresh content view from pop_syn_tip_layout,
 * builds a PopupWindow, registers a one-shot global-layout listener and then calls showAsDropDown.
 * After the popup is laid out, that listener calls autoAdjustArrowPos, which needs on-screen
 * positions that exist only after layout. The constructor instead configures this subclass itself
 * at half the screen width and does not show it.
 */
package com.ralsatix.mendian.ui.member.store;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.utils.ScreenUtils;

public class SynTipPopupWindow extends PopupWindow {
    private Context mContext;

    public SynTipPopupWindow(Context context) {
        this.mContext = context;
        View pop_view = View.inflate(mContext, R.layout.pop_syn_tip_layout, null);
        setContentView(pop_view);
        // Width is half the screen width in pixels, e.g. 540 on a 1080-pixel-wide screen, and
        // height follows the content.
        setWidth(ScreenUtils.getScreenWidth() / 2);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable and outside-touchable, together with the background drawable, let a tap
        // outside the popup dismiss it.
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);


    }


    /**
     * Shows the layout's default tip text at half screen width directly below anchorView, and
     * returns the window so the caller can dismiss it later.
     */
    public static PopupWindow showSynTipPopupWindow(View anchorView) {
        View contentView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.pop_syn_tip_layout, null);
        //1.得到contentView

        contentView.measure(0, 0);
        //2.计算contentView的高，宽，显示位置
        //3.设置窗口的大小
        PopupWindow popupWindow = new PopupWindow(contentView, ScreenUtils.getScreenWidth() / 2, ViewGroup.LayoutParams.WRAP_CONTENT,
                false);


        //控制箭头总是指向anchorView中心
        final PopupWindow finalPopupWindow = popupWindow;
        final View finalContentView = contentView;
        // The listener runs after the popup's first layout pass, when getLocationOnScreen returns
        // real coordinates. It then removes itself, so the arrow is placed once and later layouts
        // do not move it again.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        autoAdjustArrowPos(finalPopupWindow, finalContentView, anchorView);
                        finalContentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });

        //4.设置ContentView的交互

        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 响应返回键必须的语句。
        popupWindow.setOutsideTouchable(true);


        //5.设置窗口的显示位置
        popupWindow.showAsDropDown(anchorView);
        return popupWindow;
    }

    /**
     * Same flow as showSynTipPopupWindow, but puts contentText into the tip's text view, sizes the
     * window to its content, and shifts it horizontally by xoff pixels from the anchor's left
     * edge.
     */
    public static PopupWindow showArrowDownPopupWindow(View anchorView, String contentText, int xoff) {

        View contentView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.pop_syn_tip_layout, null);
        // 为 pop 提示 赋值 text
        TextView tv_pop_text_content = (TextView) contentView.findViewById(R.id.tip_layout_text_content);
        tv_pop_text_content.setText(contentText);
        //1.得到contentView
        contentView.measure(0, 0);
        //3.设置窗口的大小
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                false);

        //控制箭头总是指向anchorView中心
        final PopupWindow finalPopupWindow = popupWindow;
        final View finalContentView = contentView;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        autoAdjustArrowPos(finalPopupWindow, finalContentView, anchorView);
                        finalContentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });

        //4.设置ContentView的交互

        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 响应返回键必须的语句。
        popupWindow.setOutsideTouchable(true);

        //5.设置窗口的显示位置
        popupWindow.showAsDropDown(anchorView, xoff, 0);
        return popupWindow;
    }


    /**
     * 设置窗口的箭头方向
     *
     * @param popupWindow
     * @param contentView
     * @param anchorView
     */
    public static void autoAdjustArrowPos(final PopupWindow popupWindow, View contentView, View anchorView) {
        // The arrow's left margin is the anchor's center minus the content view's left edge, minus
        // half the arrow width. Example: content at x=100, anchor at x=160 and 80 wide, arrow 20
        // wide gives 160-100+40-10=90.
        View downArrow = contentView.findViewById(R.id.up_arrow);

        // One array holds both positions, so the content's x is copied out first; the second call
        // overwrites it with the anchor's position.
        int[] contentLocation = new int[2];
        contentView.getLocationOnScreen(contentLocation);
        int arrowLeftMargin = contentLocation[0];
        anchorView.getLocationOnScreen(contentLocation);
        // 箭头对准anchorView中心
        arrowLeftMargin = contentLocation[0] - arrowLeftMargin + anchorView.getWidth() / 2 - downArrow.getWidth() / 2;

        // 箭头向上还是向下
        downArrow.setVisibility(popupWindow.isAboveAnchor() ? View.INVISIBLE : View.VISIBLE);


        // The cast requires the arrow's parent to be a LinearLayout. Setting the params back
        // applies the new margin on the next layout. When the window sits above the anchor, the
        // arrow was made invisible just before this, but it still keeps its space.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) downArrow.getLayoutParams();
        param.leftMargin = arrowLeftMargin;
        downArrow.setLayoutParams(param);
    }
}
