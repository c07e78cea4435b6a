/*
 * Wraps one inflated comment row and fills its avatar, nickname, text and date from a Comments
 * bean; an adapter creates rows with getHolder and then calls bindData for each position it shows.
 */
package com.bradevia.wandawenwen.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.Comments;
import com.bradevia.wandawenwen.utils.ImageUtils;

import java.util.List;

public class CommentsHolder extends RecyclerView.ViewHolder {

    private ImageView avatar;
    private TextView nicename;
    private TextView content;
    private TextView date;

    /**
     * Looks up the four views once, so rebinding a recycled row needs no further searches.
     */
    public CommentsHolder(View itemView) {
        super(itemView);
        avatar = itemView.findViewById(R.id.comment_avatar);
        nicename = itemView.findViewById(R.id.comment_nicename);
        content = itemView.findViewById(R.id.comment_content);
        date = itemView.findViewById(R.id.comment_date);
    }

    public static CommentsHolder getHolder(Context context, ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView without adding it; the RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new CommentsHolder(view);
    }

    public void bindData(Context context, List<Comments> list, int position) {
        // The position must be a valid index into the list; all four fields are read from that one
        // element.
        ImageUtils.bindAvatar(context, list.get(position).getAvatar(), avatar);
        nicename.setText(list.get(position).getNicename());
        content.setText(list.get(position).getContent());
        date.setText(list.get(position).getDate());
    }
}
