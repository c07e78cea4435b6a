/*
 * Draws a "sound playing" icon of up to three concentric white quarter-arcs opening to the right,
 * and animates them growing outwards. startAnimo drives status through 0 to 3 repeatedly over 1.2
 * s and redraws on every step. onDraw picks how many arcs to draw from status, and stopAnimo
 * cancels the animation and leaves all three arcs visible.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class AudioPlayingView extends View {
    private Context context;
    private Paint paint;

    private final String TAG = "AudioPlayingView";

    private int width;
    private int height;

    private int centerX;
    private int centerY;
    private int strokewidth;    //画笔的粗细

    private RectF rectF;
    private RectF rectF1;
    private RectF rectF2;

    private ValueAnimator animator;

    /**
     * 3 is the resting value: all three arcs show when the view is not animating.
     */
    private float status = 3; //动画状态

    public AudioPlayingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // centerY stays 0 until the first draw with a measured size, so the geometry is computed
        // once; a later size change keeps the old rectangles.
        if (centerY == 0) {
            width = getWidth();
            height = getHeight();
            // The shorter side is used: 80×100 gives width 80, centerX 40, centerY 50 and stroke
            // 10, so the three arc boxes have half-sizes 5, 17 and 30.
            width = width > height ? height : width;
            height = width;

            centerX = width / 2;
            centerY = getHeight() / 2;

            strokewidth = width / 8;
            paint.setStrokeWidth(strokewidth);

            rectF = new RectF(centerX - strokewidth / 2, centerY - strokewidth / 2, centerX + strokewidth / 2, centerY + strokewidth / 2);
            rectF1 = new RectF(centerX - strokewidth * 1.7f, centerY - strokewidth * 1.7f, centerX + strokewidth * 1.7f, centerY + strokewidth * 1.7f);
            rectF2 = new RectF(centerX - strokewidth * 3f, centerY - strokewidth * 3f, centerX + strokewidth * 3f, centerY + strokewidth * 3f);
        }
        // Each arc starts at -45° and sweeps 90°, covering the right side; status 0 draws none, 1
        // the inner two, and 2 or 3 all three.
        if (status > 0.2f) {
            canvas.drawArc(rectF, -45, 90, false, paint);
        }
        if (status >= 1) {
            canvas.drawArc(rectF1, -45, 90, false, paint);
        }
        if (status >= 2) {
            canvas.drawArc(rectF2, -45, 90, false, paint);
        }
    }

    public void startAnimo() {
        if (animator == null) {
            // ofInt yields 0, 1, 2 and 3; the update listener reads the value back as an int.
            animator = ValueAnimator.ofInt(0, 3);
            animator.setDuration(1200);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    status = (int) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        // Later calls reuse the same animator, and start runs it again from 0.
        animator.start();
    }

    public void stopAnimo() {
        if (animator != null) {
            animator.cancel();
            // Reset to 3 so the stopped icon shows every arc.
            status = 3;
            invalidate();
        }
    }
}
