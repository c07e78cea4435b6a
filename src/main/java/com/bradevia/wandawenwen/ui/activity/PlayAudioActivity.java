/*
 * Shows one audio post, loaded by the id passed in the intent, and limits its playback to a free
 * trial until it is bought. init reads the id and issues the LOADDATA request. doInBackground
 * fetches the AudioAndVideo for the current user's uid, and onSuccess stores it before upDataView
 * fills the labels, the share and upvote views and the player. Every listener installed there
 * captures the same bean, so the paid state set by a successful purchase is what later start
 * clicks and progress checks read. onDestroy releases the player through the AudioPlayerManager
 * singleton.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.AudioAndVideo;
import com.bradevia.wandawenwen.myaudioplayer.AudioPlayer;
import com.bradevia.wandawenwen.myaudioplayer.AudioPlayerManager;
import com.bradevia.wandawenwen.sever.PayRecource;
import com.bradevia.wandawenwen.ui.view_items.ShareViewItem;
import com.bradevia.wandawenwen.ui.view_items.UpvoteView;
import com.bradevia.wandawenwen.utils.AnimationUtils;
import com.bradevia.wandawenwen.utils.ImageUtils;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

public class PlayAudioActivity extends BaseActivity {
    /**
     * Request code that routes the detail fetch through doInBackground, onSuccess and onFailure;
     * any other code falls through to the base class.
     */
    private final int LOADDATA = 1;

    @BindView(R.id.audio_avatar)
    ImageView ivAvatar;
    @BindView(R.id.audio_nicename)
    TextView tvNicename;
    @BindView(R.id.audio_publishdate)
    TextView tvPublishDate;
    @BindView(R.id.audio_title)
    TextView tvAudioTitle;
    @BindView(R.id.audio_freeorcharge)
    TextView tvFreeOrCharge;
    @BindView(R.id.audio_player)
    AudioPlayer player;
    @BindView(R.id.audio_played_num)
    TextView tvPlayedNum;
    @BindView(R.id.v_upvote_view)
    UpvoteView vUpvoteView;
    @BindView(R.id.audio_delete)
    LinearLayout LLDelete;
    @BindView(R.id.v_share_item)
    ShareViewItem vShareItem;
    @BindView(R.id.tv_free_time)
    TextView tvFreeTime;


    /**
     * Read from the intent extra; when it is absent no request is made and the views stay
     * unfilled.
     */
    private String audioId;
    /**
     * Stays null until the fetch succeeds; the share button and the avatar handler check it before
     * use.
     */
    private AudioAndVideo mAudioAndVideo;
    /**
     * Prefix of the shared link; upDataView appends the post id, so id 42 ends the link with
     * vid=42.
     */
    private final String SHAREURL = "http://m.audio-share.example/static/html/audioDetails.html?vid=";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playaudio);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        v_TitleView.setTitle("语音详情");
        v_TitleView.getImageViewRight().setImageResource(R.mipmap.icon_share_orange);
        v_TitleView.getImageViewRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the data arrives are ignored, because vShareItem only receives its
                // link in upDataView.
                if (mAudioAndVideo!=null){
                    vShareItem.showView(true);
                }
            }
        });
        // Lifts any line limit so a long title is shown in full.
        tvAudioTitle.setMaxLines(Integer.MAX_VALUE);
        audioId = getIntent().getStringExtra("audioId");
        if (audioId!=null){
            request(LOADDATA,true);
        }
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        switch (REQUEST_CODE) {
            case LOADDATA:
                return mAction.getAudioInfo(UserInfoUtil.getUid(), audioId);
        }
        return super.doInBackground(REQUEST_CODE);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        switch (REQUEST_CODE) {
            case LOADDATA:
                // The cast relies on the LOADDATA result being the AudioAndVideo returned by
                // getAudioInfo.
                mAudioAndVideo = (AudioAndVideo) result;
                upDataView(mAudioAndVideo);
                break;

        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Clears the loading overlay for every failed request before deciding how to report it.
        removeLoadingCover();
        switch (requestCode){
            case LOADDATA:
                // A failed load with no result is reported as the post having been deleted by its
                // publisher, instead of being passed to the base class.
                if (result==null){
                    ToastUtil.showShortToast(mContext, "该语音被发布者删除了");
                }else {
                    super.onFailure(requestCode,state,result);
                }
                break;
            default:
                super.onFailure(requestCode,state,result);
                break;
        }

    }

    /**
     * Fills every view from the bean and installs listeners that capture it; it runs once per
     * successful load.
     */
    private void upDataView(final AudioAndVideo bean) {
        String describe = bean.getTitle();
        String title = "来自于示例平台|" + bean.getNiceName();
        vShareItem.init(SHAREURL + bean.getId(), title, describe);
        vUpvoteView.initPraise(bean);
        tvNicename.setText(bean.getNiceName());
        Glide.with(mContext)
                .load(bean.getAvatar())
                .apply(ImageUtils.Avataroptions())
                .into(ivAvatar);
        // This replaces the click listener the binding class put on the avatar, so after loading,
        // a tap opens the profile only when mid is non-null.
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getMid() != null) {
                    PersonActivity.startAction(mContext, bean.getMid());
                }

            }
        });
        // getMoney is parsed as a float each time it is used; any value above zero counts as paid,
        // so "1.5" gives the paid label in red and "0" the free label in blue.
        if (Float.parseFloat(bean.getMoney()) > 0) {
            tvFreeOrCharge.setText("付费");
            tvFreeOrCharge.setBackgroundColor(mContext.getResources().getColor(R.color.red));
        } else {
            tvFreeOrCharge.setText("免费");
            tvFreeOrCharge.setBackgroundColor(mContext.getResources().getColor(R.color.blue_bg));
        }
        // Hidden for the viewer's own posts and for free ones; a paid post shows bought when
        // hadPay is true, otherwise the trial length and price, e.g. freeTime 30 and money 2 give
        // a 30-second trial and a 2 yuan price.
        if (bean.isMine()|| Float.parseFloat(bean.getMoney())==0){
            tvFreeTime.setVisibility(View.GONE);
        }else if (bean.hadPay()&& Float.parseFloat(bean.getMoney())>0){
            tvFreeTime.setVisibility(View.VISIBLE);
            tvFreeTime.setText("已购买");
        }else if (!bean.hadPay()&& Float.parseFloat(bean.getMoney())>0){
            tvFreeTime.setVisibility(View.VISIBLE);
            tvFreeTime.setText("可试听"+bean.getFreeTime()+"秒，付费"+bean.getMoney()+"元，可收听完整音频");
        }
        tvAudioTitle.setText(bean.getTitle());
        // Paid posts prefix the count with the purchase label, free ones with the listened label.
        tvPlayedNum.setText((Float.parseFloat(bean.getMoney()) > 0 ? "购买" : "听过") + bean.getPlayednum());
        tvPublishDate.setText(bean.getDate());
        player.init(bean.getAudioUrl(), bean.getTime());
        player.setOnStartClickListener(new AudioPlayer.OnStartClickListener() {
            @Override
            public boolean onClick(AudioPlayer mAudioPlayer) {
                // freeTime is scaled by 1000 before it is compared with the player position, so 30
                // becomes 30000; a negative pay status or a position still inside the trial
                // returns false at once.
                if (bean.getPayStatus()<0||mAudioPlayer.getCurpositon()<bean.getFreeTime()*1000){
                    return false;
                }
                // Past the trial, status 0 starts the purchase through the label's click handler
                // and any other status shakes the label; both paths return true.
                if (bean.getPayStatus()==0){
                    tvFreeTime.callOnClick();
                }else {
                    AnimationUtils.setTransAni(tvFreeTime, 0, 10, 0, 0, 4, 100);
                }
                return true;
            }
        });
        player.setAudioProcessListener(new AudioPlayer.AudioProcessListener() {
            @Override
            public void processListener(int curPossition, int duration) {
                // Runs on each progress update: with a positive pay status, reaching the trial
                // limit pauses playback and shakes the label.
                if (bean.getPayStatus()>0&&curPossition>=bean.getFreeTime()*1000){
                    player.pause();
                    AnimationUtils.setTransAni(tvFreeTime, 0, 10, 0, 0, 4, 100);

                }
            }
        });
        tvFreeTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment starts only if the bean is unpaid; on success the bean is marked paid,
                // the labels are updated and the player restarts, while failure changes nothing.
                if (!bean.hadPay()){
                    new PayRecource(mContext).gotoPayVideo(bean, new PayRecource.SuccessListener() {
                        @Override
                        public void success() {
                            tvPlayedNum.setText((Float.parseFloat(bean.getMoney()) > 0 ? "购买" : "听过") + bean.getPlayednum());
                            bean.setHadPay();
                            tvFreeTime.setText("已购买");
                            player.restart();
                        }

                        @Override
                        public void fail() {

                        }
                    });
                }
            }
        });
        // The delete option is always hidden on this screen.
        LLDelete.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player held by the shared manager once this screen is destroyed.
        AudioPlayerManager.instance().releaseAudioPlayer();
    }

    /**
     * Bound to the avatar by the binding class; does nothing before the data has loaded.
     */
    @OnClick(R.id.audio_avatar)
    public void onClick() {
        if (mAudioAndVideo != null) {
            PersonActivity.startAction(mContext, mAudioAndVideo.getMid());
        }
    }

    /**
     * Stores the id under the "audioId" key that init reads back.
     */
    public static void startAction(Context context, String audioId) {
        context.startActivity(new Intent(context, PlayAudioActivity.class).putExtra("audioId", audioId));
    }
}
