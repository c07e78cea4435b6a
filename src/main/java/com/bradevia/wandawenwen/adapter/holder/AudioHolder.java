/*
 * Binds an audio item (an AudioAndVideo bean) into a list row whose optional parts are switched by
 * a ResourceConfig. getViewHolder inflates holder_audio, and ButterKnife.bind fills the annotated
 * fields through AudioHolder_ViewBinding. bindData resets every configurable part's visibility on
 * each call, fills the texts, and wires three taps: avatar to PersonActivity, delete to releasing
 * the shared AudioPlayerManager player and then the config's delete listener, and the row to
 * PlayAudioActivity. The bottom divider is always hidden by bindData and exposed through
 * getBottomDivider for the caller to change afterwards.
 */
package com.bradevia.wandawenwen.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.AudioAndVideo;
import com.bradevia.wandawenwen.bean.ResourceConfig;
import com.bradevia.wandawenwen.myaudioplayer.AudioPlayerManager;
import com.bradevia.wandawenwen.ui.activity.PersonActivity;
import com.bradevia.wandawenwen.ui.activity.PlayAudioActivity;
import com.bradevia.wandawenwen.ui.view_items.UpvoteView;
import com.bradevia.wandawenwen.utils.ImageUtils;

public class AudioHolder extends RecyclerView.ViewHolder {
    private final String TAG = "AudioHolder";

    /**
     * The annotated fields are package-private because AudioHolder_ViewBinding, in the same
     * package, assigns them directly; making them private would break that assignment.
     */
    @BindView(R.id.audio_avatar)
    ImageView ivAvatar;

    @BindView(R.id.audio_title)
    TextView tvAudioTitle;

    @BindView(R.id.audio_freeorcharge)
    TextView tvFreeorcharge;

    @BindView(R.id.tv_play_number)
    TextView tvPlayNumber;

    @BindView(R.id.tv_duration)
    TextView tvDuration;

    @BindView(R.id.v_bottom_divider)
    View vBottom;

    @BindView(R.id.v_divider)
    View vDivider;

    @BindView(R.id.audio_nicename)
    TextView tvNicename;

    @BindView(R.id.audio_publishdate)
    TextView tvPublishdate;

    @BindView(R.id.v_upvote_view)
    UpvoteView vUpvoteView;

    @BindView(R.id.LL_audio_userinfo)
    LinearLayout LLAudioUserinfo;

    @BindView(R.id.audio_delete)
    LinearLayout LLDelete;

    /**
     * Binding happens once per holder, so bindData can rely on every annotated view being present.
     */
    private AudioHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static AudioHolder getViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.holder_audio, parent, false);
        return new AudioHolder(view);

    }

    /**
     * config must be non-null, and bean.getMoney() must parse as a float. Float.parseFloat throws
     * on null or non-numeric text, so a malformed price fails the whole bind.
     */
    public void bindData(final Context context, final AudioAndVideo bean, final ResourceConfig config) {
        if (bean == null) {
            itemView.setVisibility(View.INVISIBLE);
        } else {
            itemView.setVisibility(View.VISIBLE);
            // Visibilities are set on every bind because a recycled holder would otherwise keep
            // the previous item's layout.
            LLDelete.setVisibility(config.isShowDelet() ? View.VISIBLE : View.GONE);
            LLAudioUserinfo.setVisibility(config.isShowAvtar() ? View.VISIBLE : View.GONE);
            vDivider.setVisibility(config.isShowAvtar() ? View.VISIBLE : View.GONE);
            tvFreeorcharge.setVisibility(config.isShowFreeTag() ? View.VISIBLE : View.GONE);
            vUpvoteView.initPraise(bean);
            if (config.isShowAvtar()) {
                tvNicename.setText(bean.getNiceName());
                Glide.with(context).load(bean.getAvatar()).apply(ImageUtils.Avataroptions()).into(ivAvatar);
                ivAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The author page opens only when the bean carries a member id; otherwise
                        // the tap does nothing.
                        if (bean.getMid() != null) {
                            PersonActivity.startAction(context, bean.getMid());
                        }
                    }
                });
            }
            if (config.isShowFreeTag()) {
                // A price above zero counts as paid. For example, "9.9" gives the orange "付费"
                // ("paid") tag, while "0" or "0.00" gives the white-on-blue "免费" ("free") tag.
                if (Float.parseFloat(bean.getMoney()) > 0) {
                    tvFreeorcharge.setBackgroundResource(R.drawable.corner_border_orange_2);
                    tvFreeorcharge.setText("付费");
                    tvFreeorcharge.setTextColor(context.getResources().getColor(R.color.orange));
                } else {
                    tvFreeorcharge.setBackgroundColor(context.getResources().getColor(R.color.blue_bg));
                    tvFreeorcharge.setText("免费");
                    tvFreeorcharge.setTextColor(Color.WHITE);
                }
            }
            tvAudioTitle.setText(bean.getTitle());
            // The label depends on the price. For example, money "0" and playednum 12 give "听过
            // 12" ("listened 12"), while a paid item shows "购买  " ("purchases") before the same
            // count.
            tvPlayNumber.setText((Float.parseFloat(bean.getMoney()) > 0 ? "购买  " : "听过  ") + bean.getPlayednum());
            tvPublishdate.setText(bean.getDate());

            tvDuration.setText("  " + bean.getTime());
            LLDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (config.getDeleteClickListener() != null) {
                        // Releases the shared player before handing the item to the caller's
                        // delete handler.
                        AudioPlayerManager.instance().releaseAudioPlayer();
                        // The position comes from config rather than from the holder, so the
                        // adapter must put this row's position into config before binding.
                        config.getDeleteClickListener().onDeleteClick(bean, config.getPosition());
                    }
                }
            });
            // Always hidden here, so a caller that wants the divider has to show it through
            // getBottomDivider after bindData returns.
            vBottom.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlayAudioActivity.startAction(context, bean.getId());
                }
            });
        }
    }

    public View getBottomDivider() {
        return vBottom;
    }

}
