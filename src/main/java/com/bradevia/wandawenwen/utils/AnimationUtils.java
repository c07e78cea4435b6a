package com.bradevia.wandawenwen.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 类说明：动画工具类
 */
public class AnimationUtils {

    /**
     * Moves the view by the given pixels; each repeat runs back the other way, so 0 to 10 with
     * repeat 4 shakes it.
     */
    public static void setTransAni(View view, float fromX, float toX, float fromY, float toY, int repeat, long ms) {
        start(view, new TranslateAnimation(fromX, toX, fromY, toY), ms, repeat, Animation.REVERSE);
    }

    /**
     * Fades the view's alpha from "from" to "to"; repeatMode is Animation.RESTART or REVERSE.
     */
    public static void AddAlphaAni(View view, float from, float to, long ms, int repeatCount, int repeatMode) {
        start(view, new AlphaAnimation(from, to), ms, repeatCount, repeatMode);
    }

    private static void start(View view, Animation animation, long ms, int repeatCount, int repeatMode) {
        animation.setDuration(ms);
        animation.setRepeatCount(repeatCount);
        animation.setRepeatMode(repeatMode);
        view.startAnimation(animation);
    }
}
