/*
 * A seek bar that stops an enclosing MyViewPager from paging while the user drags it. On the first
 * touch it looks up the nearest MyViewPager ancestor and keeps it. Each touch event then turns
 * paging off before the seek bar handles it, and turns paging back on when the gesture ends.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bradevia.wandawenwen.ui.activity.MainActivity;
import com.bradevia.wandawenwen.utils.LogUtil;
import com.bradevia.wandawenwen.utils.MyViewPager;

public class AudioSeekBar extends AppCompatSeekBar {
    private Context context;
    private static final String TAG = "AudioSeekBar";
    private MyViewPager viewPager;
    private boolean firstClick = true;

    public AudioSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtil.showLog(TAG, "onTouchEvent: ");
        // Looked up once, on the first touch, when the view is attached; a null result is kept
        // too, so no later search is made.
        if (firstClick) {
            viewPager = getViewPager();
            firstClick = false;
        }
        // Paging is turned off on every event and turned back on at ACTION_UP or ACTION_CANCEL
        // (a gesture that a scrolling parent takes over), except inside
        // MainActivity where it stays off.
        if (viewPager != null)
            viewPager.setScanScroll(false);
        super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (viewPager != null && !(context instanceof MainActivity))
                viewPager.setScanScroll(true);
        }
        // Every event is reported as consumed, so the whole gesture stays with this view.
        return true;
    }

    /**
     * 获取MyViewPager
     */
    private MyViewPager getViewPager() {
        // Walks upward one parent at a time and returns null at the first parent whose own parent
        // is not a ViewGroup, so only a pager inside the view hierarchy is found.
        ViewParent grandpa = getParent();
        while (true) {
            if (grandpa instanceof MyViewPager) {
                return ((MyViewPager) grandpa);
            } else {
                if (grandpa != null && grandpa.getParent() instanceof ViewGroup) {
                    grandpa = grandpa.getParent();
                    LogUtil.showLog(TAG, "getViewPager: " + grandpa.getClass().getName());
                } else {
                    return null;
                }
            }
        }
    }
}
