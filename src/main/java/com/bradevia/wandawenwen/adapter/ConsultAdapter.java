/*
 * Shows Consult rows with ConsultHolder, handing every holder the full consult list and its row
 * position; the list is held by MyBaseAdatper.
 */
package com.bradevia.wandawenwen.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bradevia.wandawenwen.adapter.holder.ConsultHolder;
import com.bradevia.wandawenwen.bean.Consult;

public class ConsultAdapter extends MyBaseAdatper<Consult, ConsultHolder> {
    public ConsultAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindHolder(Context context, ConsultHolder holder, int position) {
        holder.bindData(context, getList(), position);
    }

    @Override
    public ConsultHolder getHolder(Context context, ViewGroup viewGroup, int viewType) {
        return ConsultHolder.getHolder(context, viewGroup);
    }
}
