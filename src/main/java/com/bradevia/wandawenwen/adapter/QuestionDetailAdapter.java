/*
 * Lists QuestionReply rows with QuestionReplayHolder, giving each holder the whole reply list and
 * its position; setList swaps the list and redraws.
 */
package com.bradevia.wandawenwen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bradevia.wandawenwen.adapter.holder.QuestionReplayHolder;
import com.bradevia.wandawenwen.bean.QuestionReply;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailAdapter extends RecyclerView.Adapter<QuestionReplayHolder> {
    private Context context;
    private List<QuestionReply> list = new ArrayList<>();

    public QuestionDetailAdapter(Context context, List<QuestionReply> list) {
        this.context = context;
        // Replaces the empty list from the field initializer with the caller's list, kept by
        // reference.
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(QuestionReplayHolder holder, int position) {
        holder.bindData(context, list, position);
    }

    @Override
    public QuestionReplayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return QuestionReplayHolder.getHolder(context, parent);
    }

    /**
     * Unlike the base adapter's setList, this one calls notifyDataSetChanged itself.
     */
    public void setList(List<QuestionReply> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
