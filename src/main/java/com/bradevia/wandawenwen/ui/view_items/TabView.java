/*
 * Draws a row of equal-width text tabs directly on a Canvas, each with an underline and an
 * optional bitmap after its text, and tracks one selected position. setTabText stores the titles
 * and requests a redraw. onDraw then computes the slot layout, loads the bitmaps, installs a touch
 * listener and paints each slot in the selected or unselected colours. Lifting a finger over a
 * slot turns the touch into a slot index, which goes through setSelectedPosition; that method
 * redraws and notifies the ClickListener only when the index is new and in range. Nothing is drawn
 * until setTabText has been called.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.utils.FormatUtils;

/**
 * Description: Tab视图
 */
public class TabView extends View {
    /**
     * Layout values below are computed on the first draw where width or height is still 0, and
     * again after setTabText changes the number of titles; later draws reuse them.
     */
    private static final String TAG = "TabView";

    /**
     * Titles in display order; while null, onDraw draws nothing and setSelectedPosition ignores
     * every call.
     */
    private String[] titleText;

    private int textColor_UnSelected;//未选中的文字颜色
    private int textColor_Selected;//选中的文字颜色
    private int lineColor_UnSelected;//未选中的线的颜色
    private int lineColor_Selected;//选中的线的颜色
    /**
     * Drawable resource ids, set to -1 when the attribute is absent so that no bitmap is drawn for
     * that state.
     */
    private int drawableSelected;//选中状态样式
    private int drawableUnSelected;//未选中状态的样式
    /**
     * linePadding, lineHeight and textSize are dp values read as plain floats and turned into
     * pixels with FormatUtils.dp2px in onDraw.
     */
    private float linePadding;//两边横线距离
    private float lineHeight;//横线高度
    private float textSize;
    private Bitmap bitmapSelected;
    private Bitmap bitmapUnSelected;

    private Paint paint_Line;
    private Paint paint_Text;
    private Paint paint_bitmap;
    private Context mContext;
    private ClickListener listener;

    private int titleNum;//tab项数量
    /**
     * Starts at 0, so the first tab is drawn selected; setTabText leaves it unchanged.
     */
    private int position;//当前选中tab位置
    private int itemWidth;//item宽度
    private int textSizePix;//文字大小
    private int lineWidthPix;//线条的宽度
    private int linePaddingPix;//线条间隔
    private int startLineX;//起始线条的x轴位置
    private int viewLeft;//内容左边位置（View自己的坐标）
    private int width;//View宽度
    private int height;//View高度
    private int linesCenterY;//线条的Y轴中心位置
    private int textCenterY;//文字的Y轴中心位置

    public TabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabView);
        textColor_UnSelected = typedArray.getColor(R.styleable.TabView_tab_textColor_UnSelected, Color.BLACK);
        textColor_Selected = typedArray.getColor(R.styleable.TabView_tab_textColor_Selected, Color.RED);
        // Without the attribute, the unselected line takes the drawing-cache background colour and
        // the selected line follows the selected text colour.
        lineColor_UnSelected = typedArray.getColor(R.styleable.TabView_tab_lineColor_UnSelected, this.getDrawingCacheBackgroundColor());
        lineColor_Selected = typedArray.getColor(R.styleable.TabView_tab_lineColor_Selected, textColor_Selected);
        drawableSelected = typedArray.getResourceId(R.styleable.TabView_tab_drawableSelected, -1);
        drawableUnSelected = typedArray.getResourceId(R.styleable.TabView_tab_drawableUnSelected, -1);
        linePadding = typedArray.getFloat(R.styleable.TabView_tab_linePadding, 10);
        lineHeight = typedArray.getFloat(R.styleable.TabView_tab_lineHeight, 2);
        textSize = typedArray.getFloat(R.styleable.TabView_tab_textSize, 12);
        typedArray.recycle();
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        paint_Line = new Paint();
        paint_Text = new TextPaint();
        paint_bitmap = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (titleText == null)
            return;
        // titleNum is taken from the array only here, so a setTabText with a different length
        // computes the layout again. An empty array makes titleNum 0 and the division below
        // throws ArithmeticException.
        if (width == 0 || height == 0 || titleNum != titleText.length) {
            titleNum = titleText.length;
            width = getWidth() - getPaddingLeft() - getPaddingRight();
            height = getHeight() - getPaddingTop() - getPaddingBottom();
            viewLeft = getPaddingLeft();
            linePaddingPix = FormatUtils.dp2px(mContext, linePadding);
            // Integer division: a width of 305 over 3 titles gives 101, and the leftover pixels
            // stay empty at the right.
            itemWidth = width / titleNum;
            startLineX = viewLeft + linePaddingPix;
            textSizePix = FormatUtils.dp2px(mContext, textSize);
            // The underline spans the slot minus linePaddingPix on each side, so with itemWidth
            // 100 and padding 10 it runs from 10 to 90 within the slot.
            lineWidthPix = (width / titleNum) - 2 * linePaddingPix;
            int lineHeightPix = FormatUtils.dp2px(mContext, lineHeight);
            // Raising the centre by half the stroke keeps the whole line above the bottom edge.
            linesCenterY = height - lineHeightPix / 2;
            textCenterY = height / 2;
            paint_Line.setStyle(Paint.Style.FILL);
            paint_Line.setStrokeWidth(FormatUtils.dp2px(mContext, lineHeight));
            paint_Text.setTextSize(textSizePix);
            if (drawableSelected != -1) {
                // The cast expects plain bitmap resources; any other drawable type throws
                // ClassCastException here.
                bitmapSelected = ((BitmapDrawable) getResources().getDrawable(drawableSelected)).getBitmap();
            }
            if (drawableUnSelected != -1) {
                bitmapUnSelected = ((BitmapDrawable) getResources().getDrawable(drawableUnSelected)).getBitmap();
            }
            setFocusable(true);
            // Each layout pass installs a new listener, replacing the previous one.
            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // The offset from viewLeft is cast to int and then divided, so with
                        // viewLeft 10, itemWidth 100 and x 250, (250 - 10) / 100 gives slot 2; a
                        // touch past the last slot gives an index that setSelectedPosition
                        // rejects.
                        int clickPosition = (int) (event.getX() - viewLeft) / itemWidth;
                        setSelectedPosition(clickPosition);
                    }
                    return true;
                }
            });
        }
        for (int i = 0; i < titleNum; i++) {
            Bitmap bitmap;
            if (i == position) {
                paint_Line.setColor(lineColor_Selected);
                paint_Text.setColor(textColor_Selected);
                bitmap = bitmapSelected;
            } else {
                paint_Line.setColor(lineColor_UnSelected);
                paint_Text.setColor(textColor_UnSelected);
                bitmap = bitmapUnSelected;
            }
            canvas.drawLine(itemWidth * i + startLineX, linesCenterY
                    , itemWidth * i + startLineX + lineWidthPix, linesCenterY, paint_Line);
            String text = titleText[i];
            // This centres the text in its slot. For i = 1, itemWidth 100 and text 40 px wide, x
            // is 100 + 50 - 20 = 130, plus the left padding.
            int textX = itemWidth * i + itemWidth / 2 + viewLeft - (int) paint_Text.measureText(text) / 2;
            int textY = textCenterY;

            Paint.FontMetricsInt fontMetrics = paint_Text.getFontMetricsInt();
            // 文字垂直居中的基线位置
            int baseline = textY - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2;
            canvas.drawText(text, textX, baseline, paint_Text);
            if (bitmap != null) {
                // The bitmap sits just after the text's measured width and is centred vertically
                // in the content height.
                canvas.drawBitmap(bitmap, textX + (int) paint_Text.measureText(text), (height - bitmap.getHeight()) / 2, new Paint());
            }
        }

    }

    /**
     * 设置tab文字
     */
    public void setTabText(String[] tabText) {
        // The array is kept by reference; onDraw recomputes the layout when the length changes and
        // reuses it for an array of the same length.
        this.titleText = tabText;
        invalidate();
    }

    public void setSelectedPosition(int position) {
        // Repeated, out-of-range and pre-text calls are ignored, so the listener hears only real
        // changes; calls made from code notify it just as touches do.
        if (titleText == null || this.position == position || position < 0 || position >= titleText.length)
            return;
        this.position = position;
        // invalidate only schedules a redraw, so the listener runs before the new highlight is
        // painted.
        invalidate();
        if (listener != null) {
            listener.onClick(position);
        }
    }

    public void setClickListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {
        void onClick(int position);
    }
}
