/*
 * Closes the screen it is registered on when any broadcast reaches it, unless that screen is the
 * member main activity; onReceive never checks which of the declared actions arrived.
 */
package com.ralsatix.mendian.push;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralsatix.mendian.MemberMainActivity;

public class ToCartReceiver extends BroadcastReceiver {

    public static final String TO_CART_FILTER = "com.ralsatix.mendian.ToCart";
    public static final String TO_CATEOGRY = "com.ralsatix.mendian.ToCategory";
    public static final String TO_BRAND = "com.ralsatix.mendian.ToBrand";
    public static final String TO_PERSON_CENTER = "com.ralsatix.mendian.ToCenter";

    @Override
    public void onReceive(Context context, Intent intent) {
        // 关闭除主页面之外的页面
        if (context instanceof Activity) {
            // isAssignableFrom also keeps subclasses of MemberMainActivity open, and a
            // non-Activity context makes the receiver do nothing.
            if (!MemberMainActivity.class.isAssignableFrom(context.getClass())) {
                ((Activity)context).finish();
            }
        }
    }
}
