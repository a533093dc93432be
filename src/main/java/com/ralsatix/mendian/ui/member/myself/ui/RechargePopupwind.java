/*
 * PopupWindow subclass whose constructor accepts a Context and uses the default PopupWindow setup.
 */
package com.ralsatix.mendian.ui.member.myself.ui;

import android.content.Context;
import android.widget.PopupWindow;

public class RechargePopupwind extends PopupWindow {


    private Context mContext;

    public RechargePopupwind(Context context) {
    }




}
