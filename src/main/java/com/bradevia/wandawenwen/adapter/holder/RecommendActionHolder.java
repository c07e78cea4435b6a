/*
 * Shows one recommended action as an image and a title in a RecyclerView row, and opens its detail
 * screen when the image is tapped. getHolder inflates recommend_action_holder, ButterKnife fills
 * the two fields, and bindData either hides the row for a null Action or fills it.
 */
package com.bradevia.wandawenwen.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.Action;
import com.bradevia.wandawenwen.ui.activity.ActionDetailActivity;

public class RecommendActionHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public RecommendActionHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static RecommendActionHolder getHolder(Context context, ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.recommend_action_holder, parent, false);
        return new RecommendActionHolder(inflate);
    }

    public void bindData(final Context context, final Action bean) {
        // GONE rather than INVISIBLE, so a missing action takes no space; the else branch restores
        // VISIBLE for reused holders.
        if (bean == null) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
            Glide.with(context).load(bean.getImages()).into(ivImage);
            tvTitle.setText(bean.getTitle());
            // Only the image is clickable, not the whole row; the listener captures this bean's
            // id.
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionDetailActivity.startAction(context,bean.getId());
                }
            });
        }
    }
}
