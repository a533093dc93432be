/*
 * Builds a full-screen, focusable PopupWindow from the withdrawal filter popup layout. The
 * constructor inflates the layout, looks up its status spinner, and then sets the size, focus,
 * background and outside-touch behavior. The popup keeps the passed Context for the inflation.
 */
package com.ralsatix.mendian.ui.member.withdraw;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.widgets.nicespinner.NiceSpinner;

/**
 * 提现记录筛选的pop
 */
public class WithdrawRecordFilterPopup extends PopupWindow {

    private NiceSpinner mProductStatusSpinner;

    private Context mContext;

    public WithdrawRecordFilterPopup(Context context){
        this.mContext = context;
        // initView runs before setContentView, so the spinner lookup uses the inflated view
        // directly rather than the popup's content.
        View conentView = View.inflate(mContext,R.layout.activity_withdraw_record_filter_popup,null);
        initView(conentView);
        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // An empty BitmapDrawable background is set together with setOutsideTouchable.
        this.setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
    }

    private void initView(View conentView){
        mProductStatusSpinner = (NiceSpinner) conentView.findViewById(R.id.product_status_spinner);
    }

}
