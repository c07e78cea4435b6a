/*
 * Draws a loading indicator: two arcs of different radius and sweep that turn around the view
 * centre at different speeds, with a dot in the middle that grows and shrinks. onSizeChanged
 * derives the three radii from the smaller half-dimension. startAnima creates two repeating
 * animators on its first call and starts them; they update the angles and the dot radius.
 * cancelAnima stops them.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.utils.FormatUtils;

public class SearchLoadingView extends View {
    private float startAngle_inArc;
    private Paint paint_arc_inside;
    private Paint paint_arc_outside;
    private float centerX;
    private float centerY;
    private Paint paint_circle_point;
    private float center_radius;
    private float arc_insidewidth;
    private float arc_outwidth;
    private float startAngle_outArc;
    private ValueAnimator animator;
    private ValueAnimator animator_circle;
    private float circle_curradius;
    private boolean start;
    private float strokeWidth;
    private float space;
    public SearchLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);


    }

    private void init(Context context) {

        // The stroke width is set on every paint, though it has no effect on the filled dot.
        strokeWidth = FormatUtils.dp2px(context,2);
        paint_circle_point = new Paint();
        paint_circle_point.setColor(getResources().getColor(R.color.gray2));
        paint_circle_point.setStyle(Paint.Style.FILL);
        paint_circle_point.setStrokeWidth(strokeWidth);

        paint_arc_inside = new Paint();
        paint_arc_inside.setColor(getResources().getColor(R.color.deeppurple));
        paint_arc_inside.setStrokeWidth(strokeWidth);
        paint_arc_inside.setStyle(Paint.Style.STROKE);
        paint_arc_inside.setStrokeCap(Paint.Cap.ROUND);

        paint_arc_outside = new Paint();
        paint_arc_outside.setColor(getResources().getColor(R.color.deepyellow));
        paint_arc_outside.setStrokeWidth(strokeWidth);
        paint_arc_outside.setStyle(Paint.Style.STROKE);
        paint_arc_outside.setStrokeCap(Paint.Cap.ROUND);

        // Gap between the outer arc, the inner arc and the dot, in pixels after the dp conversion.
        space = FormatUtils.dp2px(context,5);


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division happens before the float assignment: a 201 px width gives a centerX of
        // 100.
        centerX = w / 2;
        centerY = h / 2;
        // Radii come from the smaller half-dimension so both arcs fit. For a 200x100 view with a
        // 10 px gap, centerY (50) is smaller, so the outer arc radius is 40, the inner arc radius
        // is 30 and the dot's largest radius is 20.
        if(centerX>centerY)
        {
            arc_outwidth = centerY - space;
        }
        else
        {
            arc_outwidth = centerX - space;
        }

        arc_insidewidth = arc_outwidth - space;
        center_radius = arc_insidewidth - space;

    }

    /**
     * The drawArc overload that takes float coordinates needs API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The inner arc spans 90 degrees and the outer arc 120; neither connects to the centre, so
        // both are drawn as open strokes.
        canvas.drawArc(centerX - arc_insidewidth, centerY - arc_insidewidth, centerX + arc_insidewidth, centerY + arc_insidewidth, startAngle_inArc, 90, false, paint_arc_inside);
        canvas.drawArc(centerX - arc_outwidth, centerY - arc_outwidth, centerX + arc_outwidth, centerY + arc_outwidth, startAngle_outArc, 120, false, paint_arc_outside);
        canvas.drawCircle(centerX, centerY, circle_curradius, paint_circle_point);
    }

    public void startAnima() {
        if (animator == null) {
            // Sweeps the start angle through one full turn, 90 to 450, every 3 seconds at constant
            // speed, repeating forever.
            animator = ValueAnimator.ofInt(90, 90 + 360);
            animator.setDuration(3000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    startAngle_outArc = (int) animation.getAnimatedValue();
                    // The inner angle is doubled, so the inner arc turns twice per cycle (180 to
                    // 900) while the outer arc turns once.
                    startAngle_inArc = 2 * (int) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }


        if (animator_circle == null) {
            // Scales the dot from 0 up to center_radius over 500 ms and back, repeating; at value
            // 50 with a center_radius of 20 the dot radius is 10.
            animator_circle = ValueAnimator.ofFloat(0, 100);
            animator_circle.setDuration(500);
            animator_circle.setRepeatCount(ValueAnimator.INFINITE);
            animator_circle.setRepeatMode(ValueAnimator.REVERSE);
            animator_circle.setInterpolator(new LinearInterpolator());
            animator_circle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // No invalidate here; the new radius shows up on the redraws triggered by the
                    // rotation animator.
                    circle_curradius = ((float) animation.getAnimatedValue()) * center_radius / 100;
                }
            });
        }

        // Both animators are kept and reused, so a later startAnima restarts them from the
        // beginning.
        animator.start();
        animator_circle.start();

    }

    public void cancelAnima() {
        // The null checks let this run before startAnima has ever created the animators.
        if (animator_circle != null)
            animator_circle.cancel();
        if (animator != null)
            animator.cancel();
    }

}
