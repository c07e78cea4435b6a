/*
 * Binds one Question from a list into a RecyclerView row and opens that question's detail screen
 * on tap. getHolder inflates holder_questionlist, the constructor looks up the five text views,
 * and bindData fills them from the item at position.
 */
package com.bradevia.wandawenwen.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.Question;
import com.bradevia.wandawenwen.ui.activity.QuestionDetailActivity;

import java.util.List;

public class QuestionListHolder extends RecyclerView.ViewHolder {
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_classify;
    private TextView tv_data;
    private TextView tv_answer;

    public QuestionListHolder(View itemView) {
        super(itemView);
        tv_title = (TextView) itemView.findViewById(R.id.question_title);
        tv_content = (TextView) itemView.findViewById(R.id.question_content);
        tv_classify = (TextView) itemView.findViewById(R.id.question_classify);
        tv_data = (TextView) itemView.findViewById(R.id.question_data);
        tv_answer = (TextView) itemView.findViewById(R.id.question_answer);
    }

    public static QuestionListHolder getHolder(Context context, ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.holder_questionlist, parent, false);
        return new QuestionListHolder(inflate);
    }

    /**
     * position must be a valid index into list. Each bind overwrites all five texts, so a reused
     * holder shows no stale values.
     */
    public void bindData(final Context context, List<Question> list, final int position) {
        final Question bean = list.get(position);
        tv_title.setText(bean.getTitle());
        tv_content.setText(bean.getContent());
        // The classify view shows getType(), and the answer view below shows getShowNum().
        tv_classify.setText(bean.getType());
        tv_data.setText(bean.getAddtime());
        tv_answer.setText(bean.getShowNum());

        // Set on each bind, so the captured bean is the item now shown; its id goes to
        // QuestionDetailActivity.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionDetailActivity.startAction(context, bean.getId());
            }
        });

    }
}
