/*
 * Shows one friend card: round avatar, nickname, organ, a red-point count, a colored need line and
 * the friend's specialities as tags. Tapping the card opens that person's page. ButterKnife
 * injects the views in the constructor, so every annotated field must have its id in the
 * holder_myfriend layout.
 */
package com.bradevia.wandawenwen.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.EvaluateAdapter;
import com.bradevia.wandawenwen.bean.MyFriend;
import com.bradevia.wandawenwen.ui.activity.PersonActivity;
import com.bradevia.wandawenwen.ui.view_items.FlowTagView;
import com.bradevia.wandawenwen.ui.view_items.MultiRedPointView;
import com.bradevia.wandawenwen.utils.ImageUtils;

import java.util.List;

public class FriendHolder extends RecyclerView.ViewHolder {

    /**
     * These fields are package-private rather than private because the binding class assigns them
     * directly.
     */
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nicename)
    TextView tvNicename;
    @BindView(R.id.tv_organ)
    TextView tvOrgan;
    @BindView(R.id.tv_need)
    TextView tvNeed;
    @BindView(R.id.ftv_specicality)
    FlowTagView ftvSpecicality;
    @BindView(R.id.tv_specicality_title)
    TextView tvSpecialityTitle;
    @BindView(R.id.v_red_point)
    MultiRedPointView vRedPoint;

    public FriendHolder(View itemView) {
        super(itemView);
        // Fills every @BindView field from itemView; binding fails if any of these ids is missing.
        ButterKnife.bind(this, itemView);
    }

    public static FriendHolder getHolder(final Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.holder_myfriend, parent, false);
        return new FriendHolder(view);
    }

    public void bindHolder(final Context context, List<MyFriend> list, int position) {
        final MyFriend bean = list.get(position);
        ImageUtils.bindCircleImage(context, ivAvatar, bean.getAvatar());
        tvNicename.setText(bean.getNicename());
        tvOrgan.setText(bean.getOrgan());
        vRedPoint.setPointNum(bean.getRed());
        // An empty or null need is replaced by a fixed placeholder, so the line never ends right
        // after the label.
        SpannableString ss = new SpannableString("需求："+(TextUtils.isEmpty(bean.getNeed())?"暂无发布需求":bean.getNeed()));
        // The span starts at index 3, just after the three-character label, so only the value is
        // recolored; for a 10-character string that means indices 3 to 9.
        ss.setSpan(new ForegroundColorSpan(0xFF333333),3,ss.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvNeed.setText(ss);
        // With no specialities the tag view is hidden and the notice moves into the title.
        // Otherwise each bind sets a new adapter and shows the view again, since a recycled row
        // may have hidden it.
        if (bean.getSpeciality().length == 0) {
            tvSpecialityTitle.setText("特长：暂无填写特长");
            ftvSpecicality.setVisibility(View.GONE);
        } else {
            tvSpecialityTitle.setText("特长：");
            ftvSpecicality.setAdapter(new EvaluateAdapter(context,bean.getSpeciality()));
            ftvSpecicality.setVisibility(View.VISIBLE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the friend's page, identified by mid.
                PersonActivity.startAction(context,bean.getMid());
            }
        });
    }
}
