/*
 * Lists TransactionRecord entries through MyBaseAdatper: each row gets a TransactionRecordHolder
 * from its static factory, and binding passes the context, the adapter's whole list and the
 * position so the holder picks out its own record.
 */
package com.bradevia.wandawenwen.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bradevia.wandawenwen.adapter.holder.TransactionRecordHolder;
import com.bradevia.wandawenwen.bean.TransactionRecord;

/**
 * 交易记录
 */

public class TransactionRecordAdapter extends MyBaseAdatper<TransactionRecord,TransactionRecordHolder> {

    public TransactionRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindHolder(Context context, TransactionRecordHolder holder, int position) {
        holder.bindData(context,getList(),position);
    }

    @Override
    public TransactionRecordHolder getHolder(Context context, ViewGroup parent, int viewType) {
        return TransactionRecordHolder.getHolder(context,parent);
    }
}
