package com.ralsatix.mendian.ui.member.article.richedittext.utils;

import android.content.Context;

/**
 * Holds the application context for the rich text editor, set once at start.
 */
public class ContextUtils {

    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context.getApplicationContext();
    }
}
