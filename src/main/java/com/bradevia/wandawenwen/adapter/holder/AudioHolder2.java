/*
 * Shows an audio item with an inline AudioPlayer and enforces a paid preview limit. bindData sets
 * the same config-driven author, free/paid tag and delete parts as AudioHolder. It adds a notice
 * line (tvFreeTime) that reports purchase state or the preview terms. The player's start and
 * progress callbacks compare the playback position with bean.getFreeTime() seconds and route the
 * user to the notice, whose tap starts PayRecource's payment flow. A successful payment marks the
 * bean as paid and restarts the player.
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
import com.bradevia.wandawenwen.myaudioplayer.AudioPlayer;
import com.bradevia.wandawenwen.myaudioplayer.AudioPlayerManager;
import com.bradevia.wandawenwen.sever.PayRecource;
import com.bradevia.wandawenwen.ui.activity.PersonActivity;
import com.bradevia.wandawenwen.ui.activity.PlayAudioActivity;
import com.bradevia.wandawenwen.ui.view_items.UpvoteView;
import com.bradevia.wandawenwen.utils.AnimationUtils;
import com.bradevia.wandawenwen.utils.ImageUtils;

public class AudioHolder2 extends RecyclerView.ViewHolder {
    private final String TAG = "AudioHolder";

    @BindView(R.id.audio_avatar)
    ImageView audioAvatar;

    @BindView(R.id.audio_nicename)
    TextView audioNicename;

    @BindView(R.id.audio_publishdate)
    TextView audioPublishdate;

    @BindView(R.id.LL_audio_userinfo)
    LinearLayout LLAudioUserinfo;

    @BindView(R.id.audio_title)
    TextView audioTitle;

    @BindView(R.id.audio_freeorcharge)
    TextView audioFreeorcharge;

    @BindView(R.id.audio_player)
    AudioPlayer audioPlayer;

    @BindView(R.id.audio_played_num)
    TextView audioPlayedNum;

    @BindView(R.id.v_upvote_view)
    UpvoteView vUpvoteView;

    @BindView(R.id.audio_delete)
    LinearLayout audioDelete;

    @BindView(R.id.v_bottom_divider)
    View vBottom;

    /**
     * Doubles as the payment trigger: the start-click handler calls its click listener to open the
     * payment flow.
     */
    @BindView(R.id.tv_free_time)
    TextView tvFreeTime;

    private AudioHolder2(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static AudioHolder2 getViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_audio, parent, false);
        return new AudioHolder2(view);

    }

    /**
     * As in AudioHolder, config must be non-null, and getMoney() is parsed several times, so a
     * null or non-numeric price throws during the bind.
     */
    public void bindData(final Context context, final AudioAndVideo bean, final ResourceConfig config) {
        if (bean == null) {
            itemView.setVisibility(View.INVISIBLE);
        } else {
            itemView.setVisibility(View.VISIBLE);
            audioDelete.setVisibility(config.isShowDelet() ? View.VISIBLE : View.GONE);
            LLAudioUserinfo.setVisibility(config.isShowAvtar() ? View.VISIBLE : View.GONE);
            audioFreeorcharge.setVisibility(config.isShowFreeTag() ? View.VISIBLE : View.GONE);
            vUpvoteView.initPraise(bean);
            if (config.isShowAvtar()) {
                audioNicename.setText(bean.getNiceName());
                Glide.with(context).load(bean.getAvatar()).apply(ImageUtils.Avataroptions()).into(audioAvatar);
                audioAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.getMid() != null) {
                            PersonActivity.startAction(context, bean.getMid());
                        }
                    }
                });
            }
            if (config.isShowFreeTag()) {
                if (Float.parseFloat(bean.getMoney()) > 0) {
                    audioFreeorcharge.setBackgroundResource(R.drawable.corner_border_orange_2);
                    audioFreeorcharge.setText("付费");
                    audioFreeorcharge.setTextColor(context.getResources().getColor(R.color.orange));
                } else {
                    audioFreeorcharge.setBackgroundColor(context.getResources().getColor(R.color.blue_bg));
                    audioFreeorcharge.setText("免费");
                    audioFreeorcharge.setTextColor(Color.WHITE);
                }
            }

            // The notice is hidden for the user's own items and for free ones. A paid item shows
            // "已购买" ("purchased"). An unpaid one shows the preview terms; for example, freeTime 30
            // and money "2" read "you can preview 30 seconds, pay 2 yuan to hear the full audio".
            // A negative price matches no branch and leaves the notice as the last bind set it.
            if (bean.isMine() || Float.parseFloat(bean.getMoney()) == 0) {
                tvFreeTime.setVisibility(View.GONE);
            } else {
                if (bean.hadPay() && Float.parseFloat(bean.getMoney()) > 0) {
                    tvFreeTime.setVisibility(View.VISIBLE);
                    tvFreeTime.setText("已购买");
                } else if (!bean.hadPay() && Float.parseFloat(bean.getMoney()) > 0) {
                    tvFreeTime.setVisibility(View.VISIBLE);
                    tvFreeTime.setText("可试听" + bean.getFreeTime() + "秒，付费" + bean.getMoney() + "元，可收听完整音频");
                }
            }
            audioTitle.setText(bean.getTitle());
            audioPlayedNum.setText((Float.parseFloat(bean.getMoney()) > 0 ? "购买" : "听过") + bean.getPlayednum());
            audioPublishdate.setText(bean.getDate());
            audioPlayer.init(bean.getAudioUrl(), bean.getTime());
            // The handler returns false when getPayStatus() is negative or the position is still
            // inside the preview; freeTime 30 means 30000 ms. Past that point it returns true. If
            // getPayStatus() is 0 it first opens the payment flow through the notice; otherwise it
            // shakes the notice with a short translation animation.
            audioPlayer.setOnStartClickListener(new AudioPlayer.OnStartClickListener() {
                @Override
                public boolean onClick(AudioPlayer mAudioPlayer) {
                    if (bean.getPayStatus() < 0 || mAudioPlayer.getCurpositon() < bean.getFreeTime() * 1000) {
                        return false;
                    }
                    if (bean.getPayStatus() == 0) {
                        tvFreeTime.callOnClick();
                    } else {
                        AnimationUtils.setTransAni(tvFreeTime, 0, 10, 0, 0, 4, 100);
                    }
                    return true;
                }
            });

            // Runs on each progress report. Once the position reaches freeTime*1000 and
            // getPayStatus() is positive, it pauses playback and shakes the notice, so the limit
            // is enforced even without a new start tap.
            audioPlayer.setAudioProcessListener(new AudioPlayer.AudioProcessListener() {
                @Override
                public void processListener(int curPossition, int duration) {
                    if (bean.getPayStatus() > 0 && curPossition >= bean.getFreeTime() * 1000) {
                        audioPlayer.pause();
                        AnimationUtils.setTransAni(tvFreeTime, 0, 10, 0, 0, 4, 100);
                    }
                }
            });
            // A bean already marked as paid ignores the tap, so the payment flow cannot be opened
            // twice for one purchase.
            tvFreeTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (bean.hadPay()) {
                        return;
                    }
                    new PayRecource(context).gotoPayVideo(bean, new PayRecource.SuccessListener() {
                        @Override
                        public void success() {
                            // After payment the count label is rebuilt from the bean, the bean is
                            // marked paid so later taps on the notice return early, and the player
                            // is restarted. fail() leaves everything unchanged, so the user can
                            // tap again.
                            audioPlayedNum.setText((Float.parseFloat(bean.getMoney()) > 0 ? "购买" : "听过") + bean.getPlayednum());
                            bean.setHadPay();
                            tvFreeTime.setText("已购买");
                            audioPlayer.restart();

                        }

                        @Override
                        public void fail() {

                        }
                    });
                }
            });
            // Same delete path as AudioHolder: release the shared player first, then pass the bean
            // and config's position to the listener, if there is one.
            audioDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (config.getDeleteClickListener() != null) {
                        AudioPlayerManager.instance().releaseAudioPlayer();
                        config.getDeleteClickListener().onDeleteClick(bean, config.getPosition());
                    }
                }
            });
            // Hidden on every bind; a caller can show it afterwards through getBottomDivider.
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
