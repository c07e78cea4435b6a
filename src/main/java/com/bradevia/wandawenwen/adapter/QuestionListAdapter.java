/*
 * Shows Question rows with QuestionListHolder; each holder gets the full question list plus its
 * position, and list handling is inherited from MyBaseAdatper.
 */
package com.bradevia.wandawenwen.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bradevia.wandawenwen.adapter.holder.QuestionListHolder;
import com.bradevia.wandawenwen.bean.Question;

public class QuestionListAdapter extends MyBaseAdatper<Question, QuestionListHolder> {
    public QuestionListAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindHolder(Context context, QuestionListHolder holder, int position) {
        holder.bindData(context, getList(), position);
    }

    @Override
    public QuestionListHolder getHolder(Context context, ViewGroup viewGroup, int viewType) {
        return QuestionListHolder.getHolder(context, viewGroup);
    }
}
