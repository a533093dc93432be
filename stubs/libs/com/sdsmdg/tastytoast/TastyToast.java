/* Stand-in for TastyToast (not served): a small working replacement over Toast; the message is shown as a plain toast, whatever its type. */
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {

    /** type (success, warning, error...) only changes the look of the original; the text is what is shown. */
    public static Toast makeText(Context context, String msg, int length, int type) {
        return Toast.makeText(context, msg, length);
    }
}
