/*
 * Shows Action rows through ActionHolder, passing each holder the whole list, its position and two
 * click listeners on bind, while the list itself is kept by MyBaseAdatper.
 */
package com.bradevia.wandawenwen.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bradevia.wandawenwen.adapter.holder.ActionHolder;
import com.bradevia.wandawenwen.bean.Action;

public class ActionAdapter extends MyBaseAdatper<Action, ActionHolder> {
    private ActionHolder.OnPublishClickListener publishClickListener;
    private ActionHolder.OnDeletClickListener deletClickListener;

    public ActionAdapter(Context context, ActionHolder.OnPublishClickListener publishClickListener, ActionHolder.OnDeletClickListener deletClickListener) {
        super(context);
        this.publishClickListener = publishClickListener;
        this.deletClickListener = deletClickListener;
    }

    /**
     * Leaves both listeners null, so holders bound from this adapter receive null for publish and
     * delete clicks.
     */
    public ActionAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindHolder(Context context, ActionHolder holder, int position) {
        holder.bindData(context, getList(), position, publishClickListener, deletClickListener);
    }

    @Override
    public ActionHolder getHolder(Context context, ViewGroup viewGroup, int viewType) {
        // The view type is ignored because there is only one row type.
        return ActionHolder.getHolder(context, viewGroup);
    }
}
