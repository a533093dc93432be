/*
 * Small dropdown menu with three text items; every constructor finishes with init, so each has the
 * same content and behaviour. Two of the items post a MemberMainEvent on the default EventBus,
 * carrying 20 or 10, and then close the popup. The share item does nothing until a listener is
 * supplied through setShareListener. showDetailPop places the window below an anchor view and
 * shifts it left.
 */
package com.ralsatix.mendian.ui.home;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.MemberMainEvent;
import com.ralsatix.mendian.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

public class HomePopupWindow extends PopupWindow {

    private Context mContext;
    private TextView mShare;
    private TextView mStock;
    private TextView mHome;

    public HomePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public HomePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public HomePopupWindow(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        View layoutView = LayoutInflater.from(mContext).inflate(R.layout.account_popwindow, null);
        setContentView(layoutView);
        // The window is 70 dp wide and 75 dp high, converted to pixels for the current screen.
        setWidth(ScreenUtils.dpToPx(70));
        setHeight(ScreenUtils.dpToPx(75));
        setFocusable(true);
        setOutsideTouchable(true);
        // The platform's PopupWindow on older versions ignores outside touches and the back key
        // without a background drawable, so one is set for the focusable and outside-touchable
        // settings to dismiss the window.
        setBackgroundDrawable(new ColorDrawable());

        mShare = (TextView) layoutView.findViewById(R.id.item_account_share);
        mStock = (TextView) layoutView.findViewById(R.id.item_account_stock);
        mHome = (TextView) layoutView.findViewById(R.id.item_account_home);

        mStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MemberMainEvent(20));
                dismiss();
            }
        });
        mHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MemberMainEvent(10));
                dismiss();
            }
        });
    }

    public void showDetailPop(View view) {
        // The left shift is one and a half times the anchor's width, cast toward zero. An anchor
        // 100 px wide gives -150; one 33 px wide gives -49.5, which becomes -49. The window sits 5
        // px below the anchor.
        showAsDropDown(view, (int) (-view.getWidth() * 1.5), 5);
    }

    public void setShareListener(View.OnClickListener listener) {
        // The share item has no listener until this is called, and a later call replaces the
        // earlier listener.
        mShare.setOnClickListener(listener);
    }
}
