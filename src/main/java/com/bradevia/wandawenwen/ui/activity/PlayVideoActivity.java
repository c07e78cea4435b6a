/*
 * Plays a list of videos full screen and lets the user swipe between them, with pay-gated trial
 * playback and a panel about the publisher. The list, the current index and the load-more listener
 * are static, so a `startAction` overload fills them before the activity starts and
 * `onCreate`/`onNewIntent` render from them through `upDataView`. Background work goes through
 * `AsyncTaskManager` by request code: `doInBackground` fetches off the UI thread, and
 * `onSuccess`/`onFailure` update state and the views. Horizontal flings on the cover view move
 * `curPosition` over non-video entries and ask for more items once the end of the list is reached.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.AudioAndVideo;
import com.bradevia.wandawenwen.bean.Person;
import com.bradevia.wandawenwen.myaudioplayer.AudioPlayerManager;
import com.bradevia.wandawenwen.myinterface.VideoLoadMoreListener;
import com.bradevia.wandawenwen.sever.PayRecource;
import com.bradevia.wandawenwen.sever.asyntask.AsyncTaskManager;
import com.bradevia.wandawenwen.sever.asyntask.OnDataListener;
import com.bradevia.wandawenwen.sever.httprequest.Request;
import com.bradevia.wandawenwen.ui.view_items.MyStandardGSYVideoPlayer;
import com.bradevia.wandawenwen.ui.view_items.ShareViewItem;
import com.bradevia.wandawenwen.ui.view_items.UpvoteView;
import com.bradevia.wandawenwen.utils.AnimationUtils;
import com.bradevia.wandawenwen.utils.ConversationUtils;
import com.bradevia.wandawenwen.utils.ImageUtils;
import com.bradevia.wandawenwen.utils.LogUtil;
import com.bradevia.wandawenwen.utils.PersonUtils;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class PlayVideoActivity extends AppCompatActivity implements OnDataListener {
    private static final String TAG = "PlayVideoActivity";
    @BindView(R.id.iv_concact)
    ImageView ivConcact;
    @BindView(R.id.iv_consult)
    ImageView ivConsult;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.v_upvote_view)
    UpvoteView vUpvoteView;
    @BindView(R.id.LL_title)
    LinearLayout LLTitle;
    @BindView(R.id.LL_bottom)
    LinearLayout LLBottom;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.v_player)
    MyStandardGSYVideoPlayer vPlayer;
    @BindView(R.id.iv_cover_view)
    ImageView ivCoverView;
    @BindView(R.id.tv_free_time)
    TextView tvFreeTime;
    @BindView(R.id.v_share_item)
    ShareViewItem vShareItem;

    private Context mContext;//上下文对象
    /**
     * Static so that `startAction` can hand the list to the instance it launches; `LOADMOREVIDEO`
     * and `LOADVIDEOINFO` results are appended to this same list.
     */
    private static List<AudioAndVideo> mList;//音视频集合
    private AsyncTaskManager mAsyncTaskManager;//后台任务工具类
    /**
     * Index into `mList` of the item on screen; set by `startAction` and moved only by
     * `showFormerVideo`/`showNextVideo`.
     */
    private static int curPosition = 0;//当前音视频所在数据的索引
    private GestureDetector gestureDetector;//手势识别器对象
    private Request mAction;//请求服务器接口对象
    private static VideoLoadMoreListener loadMoreListener;//加载更多数据监听器对象
    /**
     * Set when a load-more returns an empty list or fails with a null result; after that
     * `showNextVideo` only shows a toast. Moving back clears it.
     */
    private boolean noMore;//是否没有更多数据标记
    private AudioAndVideo videoBean;//当前视频资源javabean对象
    private Person personBean;//作品发布者人员信息
    /**
     * The three request codes are passed to `AsyncTaskManager` and come back into
     * `doInBackground`/`onSuccess`/`onFailure`, where they select the branch.
     */
    private final int LOADPERSONINFO = 1;//加载发布者信息请求码
    private final int LOADMOREVIDEO = 2;//加载更多视频信息请求码
    private final int LOADVIDEOINFO = 3;//加载当前视频详情信息请求码
    private String resourceID;//视频资源ID


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        ButterKnife.bind(this);
        init();
        // The extra key must match the one written by the `startAction(Context, String)` overload
        // exactly as spelled. When it is present the list is empty, so the item must be fetched
        // before anything can be rendered.
        resourceID = getIntent().getStringExtra("resouceID");//判断是否启动方式是外部注入
        if (resourceID != null) {
            request(LOADVIDEOINFO);
        } else {
            upDataView();
        }
    }

    /**
     * 请求数据方法
     */
    private void request(int ID) {
        // The manager is obtained lazily on the first request and reused for later ones; results
        // come back to this activity as the `OnDataListener`.
        if (mAsyncTaskManager == null) {
            mAsyncTaskManager = AsyncTaskManager.getInstance(getApplicationContext());
        }
        mAsyncTaskManager.request(ID, true, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        upDataView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only when actually playing, so that `onResume` can tell a pause it should undo by
        // checking for the pause state.
        if (vPlayer.isInPlayingState()) {
            vPlayer.onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //播放器暂停状态
        if (vPlayer.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PAUSE) {
            vPlayer.getStartButton().callOnClick();
        }
    }

    /**
     * 初始化方法
     */
    private void init() {
        mContext = this;
        // Stops any audio playback so that it does not overlap the video.
        AudioPlayerManager.instance().releaseAudioPlayer();
        mAction = new Request();//实例化请求接口工具类
        vPlayer.setIsTouchWiget(false);
        vPlayer.getStartButton().setVisibility(View.GONE);
        vPlayer.getBackButton().setVisibility(View.GONE);
        vPlayer.getTitleTextView().setVisibility(View.GONE);
        vPlayer.setIsTouchWiget(false);
        vPlayer.setRotateViewAuto(false);
        vPlayer.setLockLand(false);
        vPlayer.setShowFullAnimation(false);
        vPlayer.setAutoFullWithSize(true);
        vPlayer.getFullscreenButton().setVisibility(View.INVISIBLE);
        vPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // `getFreeTime` is in seconds and `currentPosition` in milliseconds, hence the
                // factor 1000. For example, a free time of 30 pauses paid videos once playback
                // passes 30000 ms and shakes the trial notice.
                if (videoBean.getPayStatus() > 0 && currentPosition > videoBean.getFreeTime() * 1000) {
                    vPlayer.onVideoPause();
                    AnimationUtils.setTransAni(tvFreeTime, -5, 5, 0, 0, 5, 100L);
                }
            }
        });
        //初始化手势识别器
        gestureDetector = new GestureDetector(mContext, new MytGestureListener());
        ivCoverView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns true for every event so the cover view keeps receiving the whole
                // gesture, which the detector needs in order to recognise taps and flings.
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

    }

    /**
     * 更新视图
     */
    private void upDataView() {
        // Reads the static list at `curPosition`, so `mList` must already hold an entry there.
        // Both entry paths and `LOADVIDEOINFO` ensure this before the call.
        videoBean = mList.get(curPosition);
        tvFreeTime.setVisibility(View.GONE);
        if(videoBean.getMid() == null){
            LLTitle.setVisibility(View.GONE);
            LLBottom.setVisibility(View.GONE);
        } else {
            // The publisher is fetched again only when this video's `mid` differs from the cached
            // person's. Clearing `personBean` first makes the share, avatar, consult and contact
            // clicks do nothing until the new person arrives.
            if (personBean == null || !(videoBean.getMid().equals(personBean.getID_Person()))) {
                personBean = null;
                request(LOADPERSONINFO);
            }
            vUpvoteView.initPraise(videoBean);
        }
        tvVideoTitle.setText(videoBean.getTitle());
        // The boolean passed to `setUp` is true only for URLs that do not start with the app's
        // upload path prefix.
        vPlayer.setUp(videoBean.getRecourceUrl(),!videoBean.getRecourceUrl().startsWith("http://m.videoapp.example/data/upload/"), "");
        ImageView iv = new ImageView(mContext);
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageUtils.bindImage(mContext,iv,videoBean.getVFrameResourceUrl());
        vPlayer.setThumbImageView(iv);
        // A positive pay status starts trial playback, which `onProgress` cuts off at the free
        // time. Otherwise playback starts only from `payVideo`'s success callback.
        if(videoBean.getPayStatus()>0){
            playFreeTimeVideo();
        }else {
            payVideo();
        }
    }

    /**
     * 播放视频试看
     */
    private void playFreeTimeVideo() {
        SpannableString ss = new SpannableString("可试看"+getShowFreeTimeStr(videoBean.getFreeTime())+" 付费"+videoBean.getMoney()+"元可观看完整视频");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFFF6633);
        // The colour starts at "付费" and runs to the end: the fixed tail is 8 characters, plus 2
        // for "付费", plus the amount. For example, 30 s and "9.9" give a 20-character text, and the
        // span starts at 20−10−3=7, just after the space.
        ss.setSpan(colorSpan,ss.length() - 10 - videoBean.getMoney().length(),ss.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvFreeTime.setText(ss);
        tvFreeTime.setVisibility(View.VISIBLE);
        vPlayer.startPlayLogic();
    }

    /**
     * 得到要显示的文字
     */
    private String getShowFreeTimeStr(int freeTime) {
        String str;
        // Values under a minute are shown in seconds. Otherwise whole minutes are shown with
        // integer division, so 150 becomes "2分钟" and the extra 30 s are dropped.
        if (freeTime<60){
            str = freeTime+"秒";
        }else{
            str = (freeTime/60)+"分钟";
        }

        return str;
    }

    /**
     * 付费观看视频
     */
    private void payVideo() {
        new PayRecource(mContext).gotoPayVideo(videoBean, new PayRecource.SuccessListener() {
            @Override
            public void success() {
                // On success the trial notice is hidden, which also lets single taps toggle
                // playback again, and the video plays from the start logic.
                tvFreeTime.setVisibility(View.GONE);
                videoBean.setHadPay();
                vPlayer.startPlayLogic();
            }

            @Override
            public void fail() {
                LogUtil.showLog(TAG,"fail:"+"提交失败 ");
            }
        });
    }

    /**
     * 播放上一段视频
     */
    private void showFormerVideo() {
        // Steps back and recurses past non-video entries until a video is found or index 0 is
        // reached.
        if (curPosition > 0) {
            curPosition--;
            noMore = false;
            if(mList.get(curPosition).isVideo() ){
                upDataView();
            }else {
                showFormerVideo();
            }
        } else {
            ToastUtil.showShortToast(mContext, "已经是第一个了");
        }
    }

    /**
     * 播放下一段视频
     */
    private void showNextVideo() {
        if (noMore) {
            ToastUtil.showShortToast(mContext, "没有更多了");
        } else if (curPosition + 1 < mList.size()) {
            curPosition++;
            // Null and non-video entries are skipped by recursing. At the end of the list a
            // load-more is requested, and its `onSuccess` calls back here to continue.
            if(mList.get(curPosition) == null || !mList.get(curPosition).isVideo() ){
                showNextVideo();
            }else {
                upDataView();
            }
        } else {
            request(LOADMOREVIDEO);
        }
    }

    /**
     * 开启该activity的入口方法（播放列表视频的入口）
     */
    public static void startAction(Context context, List<AudioAndVideo> mlist, int position, VideoLoadMoreListener mLoadMoreListener) {
        // Stores the caller's list itself in the static field, so load-more results are appended
        // to that list.
        mList = mlist;
        curPosition = position;
        loadMoreListener = mLoadMoreListener;
        context.startActivity(new Intent(context, PlayVideoActivity.class));
    }

    /**
     * 开启该activity的入口方法（通过ID播放视频的入口）
     */
    public static void startAction(Context context, String resourceID) {
        // Starts with an empty list and index 0. The `LOADVIDEOINFO` result is appended later, so
        // `upDataView` reads index 0.
        mList = new ArrayList<>();
        curPosition = 0;
        loadMoreListener = null;
        context.startActivity(new Intent(context, PlayVideoActivity.class).putExtra("resouceID", resourceID));
    }

    /**
     * 开启该activity的入口方法（播放单独视频的入口）
     */
    public static void startAction(Context context, AudioAndVideo bean) {
        mList = new ArrayList<>();
        mList.add(bean);
        curPosition = 0;
        loadMoreListener = null;
        context.startActivity(new Intent(context, PlayVideoActivity.class));
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        Object o = null;
        switch (REQUEST_CODE) {
            case LOADPERSONINFO:
                // Uses the `mid` of `videoBean` at the moment the task runs, which is set by
                // `upDataView` just before the request.
                o = mAction.getPersonInfo(UserInfoUtil.getUid(), videoBean.getMid());
                break;
            case LOADMOREVIDEO:
                // Without a listener an empty list is returned. `onSuccess` then sets `noMore` and
                // reports that there are no more videos.
                if (loadMoreListener == null) {
                    o = new ArrayList<AudioAndVideo>();
                } else {
                    o = loadMoreListener.getVideoListInBackground();
                }
                break;
            case LOADVIDEOINFO:
                o = mAction.getAudioInfo(UserInfoUtil.getUid(), resourceID);
                break;
        }
        return o;
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        switch (REQUEST_CODE) {
            case LOADPERSONINFO:
                personBean = (Person) result;
                updataPersonView();
                break;
            case LOADMOREVIDEO:
                List<AudioAndVideo> list = (List<AudioAndVideo>) result;
                // An empty batch marks the end. Calling `showNextVideo` afterwards either advances
                // into the new items or shows the no-more toast.
                noMore = list.size() == 0;
                mList.addAll(list);
                showNextVideo();
                break;
            case LOADVIDEOINFO:
                videoBean = (AudioAndVideo) result;
                mList.add(videoBean);
                upDataView();
        }
    }

    @Override
    public void onFailure(int REQUEST_CODE, int state, Object result) {
        if (REQUEST_CODE == LOADMOREVIDEO) {
            // Only a failure with a null result ends paging. Other load-more failures leave
            // `noMore` unchanged, so a later fling retries.
            if (result == null) {
                noMore = true;
                showNextVideo();
            }
        }else if(REQUEST_CODE == LOADVIDEOINFO){
            ToastUtil.showShortToast(mContext, "该视频被发布者删除了");
        }

    }

    /**
     * 更新发布者信息显示
     */
    private void updataPersonView() {
        ImageUtils.bindCircleImage(this, ivAvatar, personBean.getAvatar());
        tvName.setText(personBean.getName_Nicename());
        // Contact and consult buttons are hidden when the publisher is the current user.
        if(personBean.getID_Uid().equals(UserInfoUtil.getUid())){
            ivConcact.setVisibility(View.GONE);
            ivConsult.setVisibility(View.GONE);
        }else {
            ivConcact.setVisibility(View.VISIBLE);
            ivConsult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared GSY media player so that playback does not continue after the screen
        // closes.
        GSYVideoManager.instance().releaseMediaPlayer();
    }

    /**
     * 手势识别监听
     */
    private class MytGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            Log.d(TAG, "onDown");
            // Returning true on down keeps the detector treating the sequence as a gesture it
            // handles.
            return true;//默认返回false
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap toggles playback unless the trial notice is showing and the player is not
            // playing. This stops a tap from resuming a paid video after its trial ended.
            if (tvFreeTime.getVisibility() != View.VISIBLE || vPlayer.isInPlayingState()) {
                vPlayer.getStartButton().callOnClick();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        /**
         * e1：手指移动开始监听 e2：手指移动结束监听
         *
         * @param velocityX x轴方向的移动参数
         * @param velocityY y轴方向的移动参数
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A drag of more than 30 px to the right shows the previous video, and one of more
            // than 30 px to the left shows the next. Smaller drags do nothing.
            if (e1.getX() - e2.getX() < -30) {
                showFormerVideo();
            }
            if (e1.getX() - e2.getX() > 30) {
                showNextVideo();
            }
            LogUtil.showLog(TAG, "当前位置：" + curPosition + "____list大小：" + mList.size());
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }
    }

    @OnClick({R.id.iv_back, R.id.tv_share, R.id.iv_avatar, R.id.iv_consult, R.id.iv_concact,R.id.tv_free_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_share:
                // Sharing needs the loaded publisher because the title includes the nickname.
                if(personBean != null){
                    String url = "http://m.videoapp.example/static/html/videoDetails.html?vid=" + videoBean.getId()+"&from=singlemessage";
                    String title = "来自于值接平台|"+personBean.getName_Nicename();
                    String describe = videoBean.getTitle();
                    // Appends a 100 by 100 size suffix to the frame image URL for the share
                    // thumbnail.
                    String imgUrl = videoBean.getVFrameResourceUrl()+"/w/100/h/100";
                    vShareItem.init(url,title,describe,imgUrl);
                    vShareItem.showView(true);
                }
                break;
            case R.id.iv_avatar:
                if(personBean != null) PersonActivity.startAction(mContext,personBean.getID_Person());
                break;
            case R.id.iv_consult:
                if(personBean != null) new ConversationUtils(mContext).startConsult(personBean);
                break;
            case R.id.iv_concact:
                if(personBean != null) new PersonUtils(mContext,personBean).lookContactInfo();
                break;
            case R.id.tv_free_time:
                payVideo();
                break;
        }
    }
}
