/*
 * Binds Fans rows through FansHolder with the whole list and the row's position; storage and
 * counting come from MyBaseAdatper.
 */
package com.bradevia.wandawenwen.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bradevia.wandawenwen.adapter.holder.FansHolder;
import com.bradevia.wandawenwen.bean.Fans;

public class FansAdapter extends MyBaseAdatper<Fans, FansHolder> {
    public FansAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindHolder(Context context, FansHolder holder, int position) {
        holder.bindData(context, getList(), position);
    }

    @Override
    public FansHolder getHolder(Context context, ViewGroup viewGroup, int viewType) {
        return FansHolder.getHolder(context, viewGroup);
    }
}
