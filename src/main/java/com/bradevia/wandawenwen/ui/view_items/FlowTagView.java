/*
 * Lays out an adapter's views as tags left to right and starts a new row when the next tag would
 * pass the right padding. Whenever the adapter reports a change, reload rebuilds every child.
 * place does the row arithmetic: onMeasure calls it to get the height, and onLayout calls it to
 * set the positions. Taps report the adapter position to the listener.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bradevia.wandawenwen.utils.FormatUtils;

/**
 * 流式标签：按行排列适配器的标签，一行放不下时换行
 */
public class FlowTagView extends ViewGroup {
    private BaseAdapter adapter;
    private TagItemClickListener listener;
    private final int space;
    /**
     * Adapter notifications rebuild all the tags.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }
    };

    public FlowTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The same gap is used between tags in a row and between rows.
        space = FormatUtils.dp2px(context, 6);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Detaches the observer from the previous adapter so that its changes no longer rebuild
        // this view.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        // The adapter must not be null, because it is dereferenced here and in reload.
        adapter.registerDataSetObserver(observer);
        reload();
    }

    public void setItemClickListener(TagItemClickListener listener) {
        this.listener = listener;
    }

    private void reload() {
        // No views are recycled: each reload asks the adapter for fresh views, passing a null
        // convertView.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy is needed so each click handler remembers its own index.
            final int position = i;
            View child = adapter.getView(i, null, this);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setting it after the tags exist still
                    // works.
                    if (listener != null) listener.itemClick(position);
                }
            });
            addView(child);
        }
    }

    /**
     * 摆放子控件，返回所需高度
     */
    private int place(int width, boolean layout) {
        // Shared by the measuring and layout passes, so both always agree on where rows break.
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        int right = width - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Wraps only when the row already holds a tag, so a tag wider than the whole row sits
            // alone on its own row instead of looping.
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += rowHeight + space;
                rowHeight = 0;
            }
            // During measuring only the positions are computed and nothing is moved.
            if (layout) child.layout(x, y, x + w, y + h);
            x += w + space;
            rowHeight = Math.max(rowHeight, h);
        }
        // With width 300, no padding, a gap of 6 and three tags 100 wide and 40 high, x runs 0,
        // 106, 212; the third tag would end at 312, so it wraps to y = 46, and the height is 46 +
        // 40 = 86.
        return y + rowHeight + getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Each tag can be at most the full width and any height.
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // resolveSize fits the computed height into the parent's height limits.
        setMeasuredDimension(width, resolveSize(place(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width this view was given, the same one that measuring used.
        place(r - l, true);
    }

    public interface TagItemClickListener {
        void itemClick(int position);
    }
}
