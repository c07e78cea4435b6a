/*
 * Draws a horizontal row of small filled red dots whose count is set by setPointNum, and each call
 * redraws the row.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.bradevia.wandawenwen.utils.FormatUtils;

public class MultiRedPointView extends View {
    private int radius, showPointNum, startX, centerY;
    private Paint paint;

    public MultiRedPointView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The radius is 2 dp converted to pixels, and all dot spacing is derived from it.
        radius = FormatUtils.dp2px(context, 2);
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
    }

    public MultiRedPointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = FormatUtils.dp2px(context, 2);
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        startX = getLeft();
        centerY = getHeight() / 2;
        for (int x = 0; x < showPointNum; x++) {
            // Centres sit 4 radii apart, starting at 5 radii. With a radius of 4 px the dots are
            // centred at 20, 36 and 52 px, leaving a 2-radius gap between neighbours. A count of
            // zero or less draws nothing.
            int centerX = (x + 1) * radius * 4 + radius;
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }

    public void setPointNum(int number) {
        this.showPointNum = number;
        invalidate();
    }
}
