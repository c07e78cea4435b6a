/*
 * Binds each Notify row through NotifyHolder by passing the whole notification list and the row
 * position; the base adapter keeps the list.
 */
package com.bradevia.wandawenwen.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bradevia.wandawenwen.adapter.holder.NotifyHolder;
import com.bradevia.wandawenwen.bean.Notify;

public class NotifyAdapter extends MyBaseAdatper<Notify, NotifyHolder> {
    public NotifyAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindHolder(Context context, NotifyHolder holder, int position) {
        holder.bindData(context, getList(), position);
    }

    @Override
    public NotifyHolder getHolder(Context context, ViewGroup viewGroup, int viewType) {
        return NotifyHolder.getHolder(context, viewGroup);
    }
}
