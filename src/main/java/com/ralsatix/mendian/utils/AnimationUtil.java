package com.ralsatix.mendian.utils;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

    private static final long DURATION = 300;

    /**
     * A view coming in: it fades in while sliding up from fromYDp below its place (0: fade only).
     */
    public static Animation createInAnimation(Context context, int fromYDp) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.addAnimation(new TranslateAnimation(0, 0, ScreenUtils.dpToPx(context, fromYDp), 0));
        set.setDuration(DURATION);
        return set;
    }
}
