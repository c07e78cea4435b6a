/*
 * A LinearLayout that inflates view_waitloading into itself and keeps the R.anim.tips animation
 * running on its waitloading image while shown. Every constructor funnels into init, so the
 * animation starts as soon as the view is built; setHide then switches between stopping it with
 * GONE and restarting it with VISIBLE.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradevia.wandawenwen.R;

/**
 * 不断闪烁的加载视图
 */
public class WaitLoadingView extends LinearLayout {

    /**
     * Kept so setHide can load the animation again after construction.
     */
    private Context context;
    private ImageView imageView;

    public WaitLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WaitLoadingView(Context context) {
        super(context);
        init(context);
    }

    public WaitLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Passing this as the root attaches the inflated layout to this view, so v is this view
        // and findViewById searches the inflated children.
        View v = LayoutInflater.from(context).inflate(R.layout.view_waitloading, this);
        imageView = (ImageView) v.findViewById(R.id.waitloading);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.tips);
        imageView.startAnimation(animation);
    }

    public void setHide(boolean isHide) {
        if (isHide) {
            imageView.clearAnimation();
            this.setVisibility(GONE);
        } else {
            // A freshly loaded animation is started because clearAnimation detached the previous
            // one; the view is shown in the same call.
            imageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.tips));
            this.setVisibility(VISIBLE);
        }
    }
}
