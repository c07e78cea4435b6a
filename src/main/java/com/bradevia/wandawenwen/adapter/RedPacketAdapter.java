/*
 * Shows one head row at position 0 followed by red-packet records, both taken from a
 * RedPacketHelper; the type given to the constructor is passed to the head holder when creating
 * and binding it.
 */
package com.bradevia.wandawenwen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bradevia.wandawenwen.adapter.holder.RedPacketListHolder;
import com.bradevia.wandawenwen.adapter.holder.RedPacketRecordHeadHolder;
import com.bradevia.wandawenwen.bean.RedPacketHead;
import com.bradevia.wandawenwen.bean.RedPacketHelper;

import java.util.ArrayList;

public class RedPacketAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts with an empty list and a blank head, so before any data arrives the adapter shows
     * just the head row.
     */
    private RedPacketHelper redPacketHelper = new RedPacketHelper(new ArrayList<>(), new RedPacketHead());
    private int type;

    public RedPacketAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 0 ? RedPacketRecordHeadHolder.getHolder(context, parent, type) : RedPacketListHolder.getHolder(context, parent);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // List holders get the adapter position, which counts the head row, so record k of the
        // list sits at position k+1.
        if (position == 0 && holder instanceof RedPacketRecordHeadHolder) {
            ((RedPacketRecordHeadHolder) holder).bindData(context, redPacketHelper.getHead(), type);
        } else if (holder instanceof RedPacketListHolder) {
            ((RedPacketListHolder) holder).bindData(context, redPacketHelper.getList(), position);
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the head; for example three records give four rows.
        return redPacketHelper.getList().size() + 1;
    }

    public void setRedPacketHelper(RedPacketHelper redPacketHelper) {
        this.redPacketHelper = redPacketHelper;
        notifyDataSetChanged();
    }
}
