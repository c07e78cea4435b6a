/*
 * Places a drawable on a TextView so that icon and text sit together in the horizontal center of
 * the view. Only position 0 is handled, setting the drawable as the left compound drawable; other
 * values change nothing.
 */
package com.bradevia.wandawenwen.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class DrawableTextUtils {
    private static final String TAG = "DrawableTextUtils";

    private static int LEFT = 0;
    private static int TOP = 1;
    private static int RIGHT = 2;
    private static int BOTTOM = 3;

    public static void setDrawable(Context context, TextView tv, int drawableId, int position) {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        final int drawableWidth = drawable.getIntrinsicWidth();
        final int drawableHeight = drawable.getIntrinsicHeight();
        // Text width is measured now, at call time, while the view width is read later in the
        // posted task.
        final float textWidth = tv.getPaint().measureText(tv.getText(), 0, tv.getText().length());
        switch (position) {
            case 0:
                // Posting delays the bounds until after layout, when getWidth returns the real
                // width instead of 0.
                tv.post(new Runnable() {
                    @Override
                    public void run() {
                        // The left edge is half the free space: width 200, text 100 and icon 20
                        // give left 40 and right 60; the height is the icon's own.
                        drawable.setBounds((int) ((tv.getWidth() - textWidth - drawableWidth) / 2), 0,
                                (int) (((tv.getWidth() - textWidth - drawableWidth) / 2 + drawableWidth)), drawableHeight);
                        tv.setCompoundDrawables(drawable, null, null, null);
                    }
                });
                break;
        }
    }
}
