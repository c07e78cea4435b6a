/*
 * Shows the latest 60 values passed to putValue as bars mirrored about the horizontal midline,
 * with the newest bar at the right edge. Each putValue adds a value, drops the oldest once there
 * are more than 60, and redraws. setMaxValue sets the value that reaches full height.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bradevia.wandawenwen.R;

import java.util.LinkedList;

/**
 * 录音波形：最近的音量值从右向左滚动，画成以中线对称的竖条
 */
public class WaveView extends View {
    /**
     * Sets both how many values are kept and how many slots the width is split into.
     */
    private static final int COUNT = 60;
    private final LinkedList<Integer> values = new LinkedList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at 1 and never goes lower, so the division in onDraw never divides by zero.
     */
    private int maxValue = 1;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.orange));
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = Math.max(1, maxValue);
    }

    public void putValue(int value) {
        values.addLast(value);
        // Drops the oldest value, so at most 60 values are kept.
        if (values.size() > COUNT) values.removeFirst();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) COUNT;
        float mid = getHeight() / 2f;
        // Starts far enough from the right that the newest value lands in the last slot; 30 values
        // fill the right half.
        float x = getWidth() - values.size() * step;
        for (int value : values) {
            // Values are clamped to the maximum and drawn at least 1 px high: with a height of 200
            // and a maximum of 100, a value of 50 gives a half-height of 50.
            float half = Math.max(1, Math.min(value, maxValue) * mid / maxValue);
            // Each bar takes the middle half of its slot, leaving a gap on either side.
            canvas.drawRect(x + step / 4, mid - half, x + step * 3 / 4, mid + half, paint);
            x += step;
        }
    }
}
