/*
 * Shows HistoryConsult rows in ConsultHistoryRecordHolder, giving each holder the whole history
 * list and the row position, with list storage inherited from MyBaseAdatper.
 */
package com.bradevia.wandawenwen.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bradevia.wandawenwen.adapter.holder.ConsultHistoryRecordHolder;
import com.bradevia.wandawenwen.bean.HistoryConsult;

public class ConsultHistoryAdapter extends MyBaseAdatper<HistoryConsult, ConsultHistoryRecordHolder> {
    public ConsultHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindHolder(Context context, ConsultHistoryRecordHolder holder, int position) {
        holder.bindData(context, getList(), position);
    }

    @Override
    public ConsultHistoryRecordHolder getHolder(Context context, ViewGroup viewGroup, int viewType) {
        return ConsultHistoryRecordHolder.getHolder(context, viewGroup);
    }
}
