/*
 * Binds Comments rows via CommentsHolder, giving each holder the whole list and its position; list
 * storage and item count come from MyBaseAdatper.
 */
package com.bradevia.wandawenwen.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bradevia.wandawenwen.adapter.holder.CommentsHolder;
import com.bradevia.wandawenwen.bean.Comments;

public class CommentRecord_Adapter extends MyBaseAdatper<Comments, CommentsHolder> {

    public CommentRecord_Adapter(Context context) {
        super(context);
    }

    @Override
    public void bindHolder(Context context, CommentsHolder holder, int position) {
        holder.bindData(context, getList(), position);
    }

    @Override
    public CommentsHolder getHolder(Context context, ViewGroup viewGroup, int viewType) {
        return CommentsHolder.getHolder(context, viewGroup);
    }
}
