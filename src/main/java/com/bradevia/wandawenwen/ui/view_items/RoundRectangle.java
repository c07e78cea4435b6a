/*
 * Draws a rectangle whose four corners can each be rounded or left square, with an optional fill
 * and an optional outline, all set from XML attributes. The constructor reads the attributes once
 * and builds the per-corner radius array. onSizeChanged builds the bounding rectangle. onDraw
 * fills and then outlines the same rounded path, so a size change has to happen before the first
 * draw.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.utils.FormatUtils;
import com.bradevia.wandawenwen.utils.LogUtil;

public class RoundRectangle extends View {
    private float strokeWidth = 1;
    private float cornerSize = 0;
    private Path path;
    private Context context;
    private boolean hasCorner1;
    private boolean hasCorner2;
    private boolean hasCorner3;
    private boolean hasCorner4;
    private int backgroundColor;
    private int strokeColor;
    private Paint paint;
    private RectF rectF;
    private float[] radii;
    public RoundRectangle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Corner flags default to true, so a view that sets no flag gets all four corners rounded;
        // corner size and stroke width default to 0 and are read as dp values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.RoundRectangle);
        hasCorner1 = typedArray.getBoolean(R.styleable.RoundRectangle_rr_leftTop,true);
        hasCorner2 = typedArray.getBoolean(R.styleable.RoundRectangle_rr_rightTop,true);
        hasCorner3 = typedArray.getBoolean(R.styleable.RoundRectangle_rr_rightBottom,true);
        hasCorner4 = typedArray.getBoolean(R.styleable.RoundRectangle_rr_leftBottom,true);
        cornerSize = typedArray.getFloat(R.styleable.RoundRectangle_rr_cornerSize,0);
        strokeWidth = typedArray.getFloat(R.styleable.RoundRectangle_rr_strokeWidth,0);
        strokeColor = typedArray.getColor(R.styleable.RoundRectangle_rr_borderColor,getResources().getColor(R.color.transparent));
        backgroundColor = typedArray.getColor(R.styleable.RoundRectangle_rr_backColor,getResources().getColor(R.color.transparent));
        typedArray.recycle();

        // Converted to pixels here; for example, a 2 dp stroke on a density-2 screen becomes 4 px.
        strokeWidth = FormatUtils.dp2px(context,strokeWidth);
        cornerSize = FormatUtils.dp2px(context,cornerSize);
        paint = new Paint();
        path = new Path();
        // Holds an x and a y radius per corner in the order addRoundRect reads them: top-left,
        // top-right, bottom-right, bottom-left; corners left at 0 stay square.
        radii = new float[]{0,0,0,0,0,0,0,0};
        if(hasCorner1)
        {
            radii[0] = cornerSize;
            radii[1] = cornerSize;
        }
        if(hasCorner2)
        {
            radii[2] = cornerSize;
            radii[3] = cornerSize;
        }
        if(hasCorner3)
        {
            radii[4] = cornerSize;
            radii[5] = cornerSize;
        }
        if(hasCorner4)
        {
            radii[6] = cornerSize;
            radii[7] = cornerSize;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Inset by half the stroke width because a stroke is centred on the path; with a 4 px
        // stroke on a 100x50 view the rect is (2,2,98,48), so the outline's outer edge meets the
        // view border instead of being cut off.
        rectF = new RectF(0+0.5f*strokeWidth,0+0.5f*strokeWidth,w-0.5f*strokeWidth,h-0.5f*strokeWidth);
        LogUtil.showLog("tag","变换大小");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A colour int of 0 (fully transparent) skips the fill.
        if(backgroundColor!=0)
        {
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(backgroundColor);
            paint.setStyle(Paint.Style.FILL);
            path.reset();
            path.addRoundRect(rectF,radii,Path.Direction.CCW);
            canvas.drawPath(path,paint);
        }
        // Drawn after the fill so the outline sits on top, and only when both a non-zero colour
        // and a positive width are set.
        if(strokeColor!=0&&strokeWidth>0)
        {
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            path.reset();
            path.addRoundRect(rectF,radii,Path.Direction.CCW);
            canvas.drawPath(path,paint);
        }
    }
}
