/*
 * Extends ScrollView to report every scroll change to one registered listener and to track whether
 * the content is scrolled to its end, which isBottom exposes. The touch and overscroll overrides
 * only pass through to ScrollView.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 自定义ScrollView
 */

public class MyScrollview extends ScrollView {

    private final String TAG = "MyScrollview";
    private MyScorllChangedListener listener;
    private boolean isBottom;

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (listener != null) {
            listener.myOnScrollChanged(l, t, oldl, oldt);
        }
        // True when the bottom of the visible area meets the child's bottom. For example, a 1000
        // px child in a 400 px view without padding is at the bottom at scrollY 600. getChildAt(0)
        // requires the view to hold a child.
        isBottom = (getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom()) == getChildAt(0).getHeight();
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Only one listener is kept: setting another replaces it, and null stops notifications.
     */
    public void setOnScorllChangedListener(MyScorllChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public interface MyScorllChangedListener {
        void myOnScrollChanged(int l, int t, int oldl, int oldt);
    }

    public boolean isBottom() {
        return isBottom;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }
}
