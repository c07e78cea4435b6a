/*
 * Draws a span's text in textColor over a rounded rectangle of bgColor. getSize widens the span by
 * space dp so layout leaves room for the padding. draw fills the rectangle over that width,
 * stretched top dp above and bottom dp below the line bounds, then draws the text shifted right by
 * half the padding. The defaults are 3, 3 and 16.
 */
package com.bradevia.wandawenwen.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackgroundColorSpan extends ReplacementSpan {

    private static final String TAG = "RoundBackgroundColorSpa";

    private int bgColor;
    private int textColor;
    private int top = 3, bottom = 3, space = 16;
    private Context context;

    public RoundBackgroundColorSpan(Context context, int bgColor, int textColor) {
        super();
        this.context = context;
        this.bgColor = bgColor;
        this.textColor = textColor;
    }



    /**
     * @param bgColor
     * @param textColor
     * @param top       背景色距离顶部的dp
     * @param bottom    背景色距离底部的dp
     * @param space     背景色两侧空出的dp
     */
    public RoundBackgroundColorSpan(Context context, int bgColor, int textColor, int top, int bottom, int space) {
        super();
        this.context = context;
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.top = top;
        this.bottom = bottom;
        this.space = space;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        int mesureWidth= (int) paint.measureText(text, start, end);
        return mesureWidth + FormatUtils.dp2px(context, space);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The Paint is shared with the rest of the line, so its color is restored after drawing.
        int originColor = paint.getColor();//暂时防止污染原始数据

        paint.setColor(bgColor);

        int rectWidth = (int) paint.measureText(text, start, end);
        RectF mRect = new RectF(x, top - FormatUtils.dp2px(context, this.top), rectWidth + FormatUtils.dp2px(context, this.space) + x, bottom + FormatUtils.dp2px(context, this.bottom));
        canvas.drawRoundRect(mRect, FormatUtils.dp2px(context, 2), FormatUtils.dp2px(context, 2), paint);

        paint.setColor(textColor);
        // space / 2 is integer division: 16 gives an 8 dp inset that centers the text within the
        // 16 dp padding, while an odd space such as 5 gives 2.
        canvas.drawText(text, start, end, (x + FormatUtils.dp2px(context, space / 2)), y, paint);

        paint.setColor(originColor);
    }
}
