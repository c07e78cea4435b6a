/*
 * Draws a drawable divider after each attached item of a RecyclerView: under items in a vertical
 * list and to the right of them otherwise. getItemOffsets reserves exactly the drawable's
 * intrinsic size, and onDraw paints into that gap. The line is shortened at both ends by the
 * inset.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradevia.wandawenwen.utils.FormatUtils;

/**
 * 列表分隔线：在每项下方（横向时右方）画 drawable，offset 为分隔线两端缩进（dp）
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {
    /**
     * Its intrinsic height or width sets both the space that is reserved and the size that is
     * drawn.
     */
    private final Drawable divider;
    private final int orientation;
    /**
     * Held in pixels after conversion from the dp value that was passed in.
     */
    private final int inset;

    public CustomDecoration(Context context, int orientation, int drawableRes, int offset) {
        this.divider = context.getResources().getDrawable(drawableRes);
        this.orientation = orientation;
        this.inset = FormatUtils.dp2px(context, offset);
    }

    private boolean vertical() {
        // Any value other than VERTICAL is treated as horizontal.
        return orientation == LinearLayoutManager.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the gap, the last one included, so a divider also follows the final row.
        if (vertical()) outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        else outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so dividers are drawn only for items on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // With a list 1080 px wide, no padding and a 40-pixel inset, the line spans x = 40 to
            // 1040 and starts at the child's bottom edge.
            if (vertical()) divider.setBounds(parent.getPaddingLeft() + inset, child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight() - inset, child.getBottom() + divider.getIntrinsicHeight());
            else divider.setBounds(child.getRight(), parent.getPaddingTop() + inset,
                    child.getRight() + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom() - inset);
            // The bounds are reset for each child before drawing, because one drawable is shared
            // by all of them.
            divider.draw(c);
        }
    }
}
