/*
 * Adds gaps around the items of a RecyclerView and can fill them with a color. For a
 * GridLayoutManager it works out each item's column span and row, and gives outer margins only at
 * the grid's edges: half a column gap on inner sides, a row gap below every item, and the bottom
 * margin only after the last item. Other layout managers are treated as a single column.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradevia.wandawenwen.utils.FormatUtils;

/**
 * 列表/网格间隔（单位dp）：外边距 left/top/right/bottom，列间距 hSpace，行间距 vSpace，间隔用 color 填充（0 为透明）
 */
public class GridDivider extends RecyclerView.ItemDecoration {
    /**
     * All values are stored in pixels after conversion from dp.
     */
    private final int left, top, right, bottom, hSpace, vSpace;
    private final Paint paint = new Paint();

    /**
     * Same as the full constructor, with no outer margins.
     */
    public GridDivider(Context context, float hSpace, float vSpace, int color) {
        this(context, 0, 0, 0, 0, hSpace, vSpace, color);
    }

    public GridDivider(Context context, float left, float top, float right, float bottom, float hSpace, float vSpace, int color) {
        this.left = FormatUtils.dp2px(context, left);
        this.top = FormatUtils.dp2px(context, top);
        this.right = FormatUtils.dp2px(context, right);
        this.bottom = FormatUtils.dp2px(context, bottom);
        this.hSpace = FormatUtils.dp2px(context, hSpace);
        // A positive row gap stays at least 1 px, even if conversion would round it down to 0.
        this.vSpace = Math.max(vSpace > 0 ? 1 : 0, FormatUtils.dp2px(context, vSpace));
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Defaults for layout managers that are not grids: one column, and each position is its
        // own row.
        int spanCount = 1, spanIndex = 0, spanSize = 1, row = position;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = manager.getSpanCount();
            spanIndex = params.getSpanIndex();
            spanSize = params.getSpanSize();
            // A removed item reports position -1; giving it row -1 keeps it from getting the top
            // margin.
            row = position < 0 ? -1 : manager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
        }
        // With 3 columns and hSpace 12, the first column gets left and 6, the middle gets 6 and 6,
        // and the last gets 6 and right, so each inner gap totals 12.
        outRect.set(spanIndex == 0 ? left : hSpace / 2,
                row == 0 ? top : 0,
                spanIndex + spanSize >= spanCount ? right : hSpace / 2,
                vSpace + (position == state.getItemCount() - 1 ? bottom : 0));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Color 0 means a transparent gap, so nothing is drawn.
        if (paint.getColor() == 0) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The row gap below a child also reaches into the column gap on its right, so the
            // corners get filled.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + hSpace, child.getBottom() + vSpace, paint);
            // Fills the column gap to the right of the child, over its full height.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + hSpace, child.getBottom(), paint);
        }
    }
}
