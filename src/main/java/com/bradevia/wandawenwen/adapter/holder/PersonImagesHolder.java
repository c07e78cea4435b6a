/*
 * Shows one image post in a RecyclerView row: its date and time, optional text, optional image
 * grid, and a delete control that appears only on the signed-in user's own posts. getHolder
 * inflates holder_person_images, ButterKnife fills the fields, and bindData sets them from a
 * PersonImages. Deletion is not done here; the delete tap forwards the post and its position to a
 * listener supplied through setDeleteClickListener.
 */
package com.bradevia.wandawenwen.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.MyBaseAdatper;
import com.bradevia.wandawenwen.bean.PersonImages;
import com.bradevia.wandawenwen.ui.view_items.AddImageView;
import com.bradevia.wandawenwen.utils.FormatUtils;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

public class PersonImagesHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.v_images)
    AddImageView vImages;
    /**
     * Read at click time, not at bind time, so it may be set before or after bindData; while it is
     * null, delete taps do nothing.
     */
    private MyBaseAdatper.ViewClickListener listener;

    public PersonImagesHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static PersonImagesHolder getHolder(Context context, ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.holder_person_images, parent, false);
        return new PersonImagesHolder(inflate);
    }

    public void bindData(Context context, final PersonImages bean, final int position) {
        // Both parts come from the same addtime: the date on the first line, and the hour and
        // minute on the second.
        tvDate.setText(FormatUtils.formatToYMD(bean.getAddtime()) + "\n" + FormatUtils.formatToH_M(bean.getAddtime()));
        // A null or empty title hides the text view so it leaves no gap; otherwise the view is
        // shown again, since the holder may be reused.
        if (TextUtils.isEmpty(bean.getTitle())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(bean.getTitle());
        }

        // The null check runs before the length check, so both null and empty arrays hide the
        // grid.
        if (bean.getImages()==null||bean.getImages().length == 0) {
            vImages.setVisibility(View.GONE);
        } else {
            vImages.setVisibility(View.VISIBLE);
            vImages.setList(bean.getImages());
        }

        // only the owner may delete the post
        if (bean.getUid().equals(UserInfoUtil.getUid())) {
            // Reaching here requires getUid() to be non-null, since equals is called on it.
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // position is the value captured at bind time, so it stays current only
                        // until the list changes and the row is rebound.
                        listener.onClick(bean, position);
                    }
                }
            });
        } else {
            tvDelete.setVisibility(View.GONE);
        }

    }

    public void setDeleteClickListener(MyBaseAdatper.ViewClickListener listener) {
        this.listener = listener;
    }
}
