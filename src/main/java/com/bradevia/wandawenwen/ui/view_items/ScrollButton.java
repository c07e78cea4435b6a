/*
 * Draws a pill-shaped toggle switch whose round knob slides between the left (off) and right (on)
 * ends. onSizeChanged derives all geometry and paints from the view size, and onDraw paints the
 * track, the knob and, at the right end, a check mark. onDraw also creates the slide animator on
 * its first call. setSelected stores the state and either starts that animator or, before the
 * first draw, moves the knob straight to its end; the animator's listener reads the stored state
 * on every frame to choose the direction.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.utils.LogUtil;

public class ScrollButton extends View {
    private ValueAnimator valueAnimator;
    private Paint paint_fill;
    private Paint paint_circle;
    private Paint paint_rect;
    private float CircleR;
    private float CenterY;
    private float CenterX;
    private boolean isChoosed;
    private boolean firstLoadView;
    private Path path;
    private Path path_ok;
    private float strokeWidth = 6;
    private float CenterX_left;
    private float CenterX_right;
    private float bounds_left;
    private float bounds_top;
    private float bounds_right;
    private float bounds_bottom;
    private RectF rectF_ok;
    private RectF rectF_left;
    private RectF rectF_right;
    private Context context;

    public ScrollButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        firstLoadView = true;

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs only on the first size change, since paint_circle is non-null afterwards; later
        // resizes keep the first geometry.
        if (paint_circle == null) {
            // The stroke scales with the view: a 200 px wide view gets a 6 px stroke.
            strokeWidth = 0.03f * w;
            paint_rect = new Paint();
            paint_rect.setColor(getResources().getColor(R.color.gray));
            paint_rect.setStyle(Paint.Style.STROKE);
            paint_rect.setStrokeWidth(strokeWidth);
            paint_fill = new Paint();
            paint_fill.setColor(getResources().getColor(R.color.white));
            paint_fill.setStyle(Paint.Style.FILL_AND_STROKE);
            paint_fill.setStrokeWidth(strokeWidth);
            paint_circle = new Paint();
            paint_circle.setColor(getResources().getColor(R.color.gray));
            paint_circle.setStrokeWidth(strokeWidth);
            paint_circle.setStyle(Paint.Style.STROKE);
            paint_circle.setStrokeJoin(Paint.Join.ROUND);
            paint_circle.setStrokeCap(Paint.Cap.ROUND);


            bounds_left = 0 + strokeWidth / 2;
            bounds_top = 0 + strokeWidth / 2;
            bounds_right = getWidth() - strokeWidth / 2;
            bounds_bottom = getHeight() - strokeWidth / 2;

            // Worked through for a 200x60 view with a 6 px stroke: bounds are 3..197 by 3..57, the
            // knob radius is 27, its centre runs from x=30 to x=170, and CenterY is 30.
            CircleR = (bounds_bottom - bounds_top) / 2;
            CenterX_left = CircleR + strokeWidth / 2;
            CenterX_right = bounds_right - CircleR;
            CenterY = (bounds_bottom + bounds_top) / 2;
            // The knob starts at the end of the state set so far, the left (unselected) one by
            // default.
            CenterX = isChoosed ? CenterX_right : CenterX_left;


            path_ok = new Path();
            // A two-segment tick placed around the right-end knob centre and scaled by the radius.
            path_ok.moveTo(CenterX_right - 0.4f * CircleR, CenterY);
            path_ok.lineTo(CenterX_right, CenterY + 0.3f * CircleR);
            path_ok.lineTo(CenterX_right + 0.5f * CircleR, CenterY - 0.5f * CircleR);

            // The track outline: the top edge between the two knob centres, a half circle around
            // the right end, the bottom edge back, then a half circle around the left end.
            path = new Path();
            path.setFillType(Path.FillType.WINDING);
            path.moveTo(CenterX_left, bounds_top);
            path.lineTo(CenterX_right, bounds_top);
            rectF_right = new RectF(CenterX_right - CircleR, bounds_top, bounds_right, bounds_bottom);
            path.arcTo(rectF_right, -90, 180);
            path.lineTo(CenterX_left, bounds_bottom);
            rectF_left = new RectF(bounds_left, bounds_top, CenterX_left + CircleR, bounds_bottom);
            path.arcTo(rectF_left, 90, 180);
            rectF_ok = rectF_right;
            rectF_ok.inset(0.8f * CircleR, 0.8f * CircleR);
            rectF_ok.offset(0, 0.2f * CircleR);



        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtil.showLog("tg", "222");

        // Selected shows a filled orange track with an orange knob ring; unselected shows only a
        // gray track outline with a gray ring.
        if (isChoosed) {
            paint_rect.setStyle(Paint.Style.FILL_AND_STROKE);
            paint_rect.setColor(getResources().getColor(R.color.orange));
            paint_circle.setColor(getResources().getColor(R.color.orange));
        } else {
            paint_rect.setStyle(Paint.Style.STROKE);
            paint_rect.setColor(getResources().getColor(R.color.gray));
            paint_circle.setColor(getResources().getColor(R.color.gray));
        }

        canvas.drawPath(path, paint_rect);
        // The knob is a ring of radius CircleR with a white disc of radius CircleR minus the
        // stroke drawn over it.
        canvas.drawCircle(CenterX, CenterY, CircleR, paint_circle);
        canvas.drawCircle(CenterX, CenterY, CircleR - strokeWidth, paint_fill);
        // The exact comparison shows the tick only when the knob rests at the right end, not
        // during a slide.
        if (CenterX == CenterX_right) {
            canvas.drawPath(path_ok, paint_circle);
        }

        // The animator is created on the first draw. A selection set before that puts the knob
        // at its end without a slide.
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            // Runs once from 0 to 1 over 300 ms; with a repeat count of 0 the reverse mode never
            // comes into play.
            valueAnimator.setRepeatCount(0);
            valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
            valueAnimator.setDuration(300);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float curValue = (float) animation.getAnimatedValue();
                    // The direction comes from the current state, not from where the knob is:
                    // selecting slides it left to right (x 30 to 170 in the example above),
                    // deselecting slides it back.
                    if (isChoosed) {
                        CenterX = CenterX_left + (CenterX_right - CenterX_left) * curValue;
                    } else {
                        CenterX = CenterX_left + (CenterX_right - CenterX_left) * (1 - curValue);
                    }
                    // Redraws every frame so the knob follows CenterX.
                    invalidate();

                }
            });
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The same state again leaves the knob where it is; only a change slides it.
        boolean changed = selected != isChoosed;
        this.isChoosed = selected;
        if (valueAnimator != null) {
            // start() restarts from 0 even mid-slide, so toggling back during a slide first jumps
            // the knob to the far end and then slides it toward the new end.
            if (changed) valueAnimator.start();
        } else {
            CenterX = selected ? CenterX_right : CenterX_left;
        }

    }


}
