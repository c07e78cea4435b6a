/*
 * Makes an image bob up and down for as long as it is attached to a window: the animation starts
 * on attach and stops on detach.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.bradevia.wandawenwen.utils.FormatUtils;

/**
 * 上下跳动的"新"标记图片
 */
public class JumpImageView extends AppCompatImageView {

    public JumpImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Moves the view up by 4 dp, converted to pixels.
        Animation jump = new TranslateAnimation(0, 0, 0, -FormatUtils.dp2px(getContext(), 4));
        jump.setDuration(400);
        // Runs without end: 400 ms up, then 400 ms back down.
        jump.setRepeatCount(Animation.INFINITE);
        jump.setRepeatMode(Animation.REVERSE);
        startAnimation(jump);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the repeating animation so it does not keep running while the view is detached.
        clearAnimation();
        super.onDetachedFromWindow();
    }
}
