/*
 * A FrameLayout widget that plays one audio URL with a play/pause image, elapsed and total time
 * labels and a seek bar, all driven by a MediaPlayer. Every state change goes through
 * setCurrentStatus, which stores the status and redraws the controls in upDataView, so the status
 * and the views stay in step. The caller sets the URL with init. The first click then runs
 * onPrepareStart, which registers this widget with AudioPlayerManager, builds the MediaPlayer and
 * prepares it asynchronously, and the prepared callback starts playback. While the status is
 * PLAYING, a one-second Timer sends message 0 to the handler, which moves the seek bar, updates
 * the elapsed text and notifies the process listener.
 */
package com.bradevia.wandawenwen.myaudioplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.AudioSeekBar;
import com.bradevia.wandawenwen.utils.FormatTime;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer extends FrameLayout implements View.OnClickListener
{

    private final String TAG = "AudioPlayer";
    private MediaPlayer mAudioPlayer;
    /**
     * Set from getDuration when preparation completes, and also used as the seek bar maximum, so
     * seek bar progress is the playback position in milliseconds.
     */
    private int allTime;//总播放时间毫秒


    private Context context;//播放控件显示在哪个activity中
    /**
     * 播放控件
     */
    private ImageView iv_control;

    /**
     * 播放时间
     */
    private TextView tv_playingtime;

    /**
     * 总时间
     */
    private TextView tv_totaltime;

    private AudioSeekBar seekbar;
    private String url;
    private Timer timer;
    private TimerTask task;
    /**
     * True while the task is scheduled on the timer; it stops startTimer from scheduling the same
     * TimerTask again, which Timer rejects with IllegalStateException.
     */
    private boolean taskrunning;

    /**
     * -1 出错
     * 1播放中
     * 2播放暂停
     * 3播放完成
     * 4准备播放
     * 5 播放中加载缓存
     * 6seekto
     * 7 空闲
     * 8 已释放
     * 9 准备完成
     */

    private int currentStatus;

    /**
     * The status is always written through setCurrentStatus, so assigning a constant there also
     * updates the icon, texts and timer.
     */
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_PLAYING = 1;
    public static final int STATUS_PAUSE = 2;
    public static final int STATUS_COMPELET = 3;
    public static final int STATUS_PRAPEAR = 4;
    public static final int STATUS_BUFFER = 5;
    public static final int STATUS_SEEKTO = 6;
    public static final int STATUS_IDLE = 7;
    public static final int STATUS_RELEASE = 8;
    public static final int STATUS_PRAPEARED = 9;

    /**
     * A Handler built with no Looper argument binds to the looper of the thread that constructs
     * the view, so the timer thread's message 0 is handled there and touches views on that thread.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == 0)
            {
                int position = getCurpositon();
                seekbar.setProgress(position);
                // Position is in milliseconds and the formatter takes seconds; for example, 83500
                // ms becomes 83 seconds.
                tv_playingtime.setText(FormatTime.formatToM_S(position / 1000));
                if (mAudioProcessListener != null)
                {
                    mAudioProcessListener.processListener(getCurpositon(), allTime);
                }

            }
        }
    };
    private AudioProcessListener mAudioProcessListener;
    private OnStartClickListener mOnStartClickListener;

    /**
     * Builds a fresh MediaPlayer for the current url. If setting the data source throws, the
     * status becomes ERROR and no preparation starts. Otherwise the status becomes PRAPEAR and the
     * prepared callback takes over.
     */
    public void onPrepareStart()
    {
        // Registering first makes the manager release whichever other player was current, so only
        // one widget holds a MediaPlayer at a time.
        AudioPlayerManager.instance().setCurrentAudioPlayer(this);
        initMediaPlayer();
        try
        {
            mAudioPlayer.reset();
            mAudioPlayer.setDataSource(context, Uri.parse(url));
            setCurrentStatus(STATUS_IDLE);
        } catch (IOException e)
        {
            e.printStackTrace();
            setCurrentStatus(STATUS_ERROR);
            return;
        } catch (IllegalArgumentException e)
        {//可能报失败
            setCurrentStatus(STATUS_ERROR);
            return;
        }
        setCurrentStatus(STATUS_PRAPEAR);
        // Returns at once; onPrepared later moves the status through PRAPEARED to PLAYING.
        mAudioPlayer.prepareAsync();
    }

    private void seekTo(int positon)
    {
        if (mAudioPlayer != null)
        {
            mAudioPlayer.seekTo(positon);
            // With SEEKTO set, onSeekComplete calls restart, which starts playback again because
            // SEEKTO is one of the statuses restart accepts.
            setCurrentStatus(STATUS_SEEKTO);
        }
    }

    /**
     * Does nothing when already paused. It pauses from PLAYING or SEEKTO. From any other status,
     * including no player at all, it tears down to RELEASE. The timer keeps running while paused,
     * but its task only posts updates in PLAYING.
     */
    public void pause()
    {
        if (mAudioPlayer != null && currentStatus == STATUS_PAUSE)
        {
            return;
        }
        if (mAudioPlayer != null && (currentStatus == STATUS_PLAYING || currentStatus == STATUS_SEEKTO))
        {
            mAudioPlayer.pause();
            setCurrentStatus(STATUS_PAUSE);
        } else
        {
            setCurrentStatus(STATUS_RELEASE);
            release();
        }
    }

    /**
     * Starts the existing player from paused, prepared, seeking or completed. With no player it
     * prepares a new one, and in any other status it does nothing.
     */
    public void restart()
    {
        if ((mAudioPlayer != null && currentStatus == STATUS_PAUSE)
                || currentStatus == STATUS_PRAPEARED
                || currentStatus == STATUS_SEEKTO
                || currentStatus == STATUS_COMPELET)
        {
            mAudioPlayer.start();
            setCurrentStatus(STATUS_PLAYING);
        } else if (mAudioPlayer == null)
        {
            onPrepareStart();
        }
    }

    public void release()
    {
        // The timer is stopped first so no update reads the player after release. The RELEASE
        // status resets the views, and clearing the field makes the next click or restart prepare
        // from scratch.
        cancelTimer();
        if (mAudioPlayer != null)
        {
            mAudioPlayer.release();
            setCurrentStatus(STATUS_RELEASE);
            mAudioPlayer = null;
        }
    }

    /**
     * Wires every callback onto the new player and replaces the seek bar listener, so each prepare
     * cycle uses the current MediaPlayer.
     */
    private void initMediaPlayer()
    {
        mAudioPlayer = new MediaPlayer();
        setCurrentStatus(STATUS_IDLE);
        mAudioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
        {

            @Override
            public void onPrepared(MediaPlayer mp)
            {
                // PRAPEARED is set before start so upDataView reads the duration and sets the seek
                // bar maximum while the player is prepared; PLAYING then starts the timer.
                setCurrentStatus(STATUS_PRAPEARED);
                mp.start();
                setCurrentStatus(STATUS_PLAYING);

            }
        });
        mAudioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                setCurrentStatus(STATUS_COMPELET);
                // restart accepts COMPELET and MediaPlayer.start from the completed state plays
                // from the beginning, so the track loops.
                restart();
            }
        });
        mAudioPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener()
        {
            @Override
            public void onSeekComplete(MediaPlayer mp)
            {
                restart();
            }
        });
        mAudioPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener()
        {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra)
            {
                setCurrentStatus(STATUS_ERROR);
                // Returning true keeps MediaPlayer from also calling onCompletion, so ERROR stays
                // shown and the player in its error state is not started again.
                return true;
            }
        });
        mAudioPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener()
        {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent)
            {
            }
        });

        mAudioPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener()
        {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra)
            {
                return false;
            }
        });

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                if (fromUser)
                {
                    // Only user drags seek; progress is already in milliseconds because the
                    // maximum is the duration.
                    seekTo(progress);
                    tv_playingtime.setText(FormatTime.formatToM_S(progress / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                // The touch listener lets drags through only in PAUSE, PLAYING or SEEKTO, so this
                // pauses playback or, if already paused, does nothing.
                pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                // Resumes from the paused or seeking status left by the drag.
                restart();
            }
        });
    }


    public AudioPlayer(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        // Inflating with this widget as the root attaches the layout as its child.
        View view = LayoutInflater.from(context).inflate(R.layout.item_myaudioplayer, this);
        iv_control = (ImageView) view.findViewById(R.id.audio_control);
        tv_playingtime = (TextView) view.findViewById(R.id.audio_playingtime);
        tv_totaltime = (TextView) view.findViewById(R.id.audio_totaltime);
        seekbar = (AudioSeekBar) view.findViewById(R.id.audio_seekbar);
        iv_control.setOnClickListener(this);
        // Starts with no MediaPlayer; RELEASE shows the start icon, 00:00 and an empty bar until
        // the first click.
        setCurrentStatus(STATUS_RELEASE);
        // 只有播放、暂停或拖动跳转时才允许拖动进度条
        seekbar.setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return currentStatus != STATUS_PAUSE && currentStatus != STATUS_PLAYING && currentStatus != STATUS_SEEKTO;
            }
        });
    }

    public void setAudioProcessListener(AudioProcessListener listener)
    {
        this.mAudioProcessListener = listener;

    }

    public void setOnStartClickListener(OnStartClickListener listener)
    {
        this.mOnStartClickListener = listener;
    }

    public interface AudioProcessListener
    {
        void processListener(int playedTime, int totalTime);
    }

    /**
     * Must run before the first click, since onPrepareStart parses url. The duration string is
     * only displayed; allTime comes from the player later.
     */
    public void init(String url, String duration)
    {
        this.url = url;
        tv_totaltime.setText(duration);
    }

    public int getCurrentStatus()
    {
        return currentStatus;
    }

    /**
     * Maps each status to its control appearance. PLAYING also starts the progress timer, and
     * PRAPEARED loads the duration. BUFFER and SEEKTO leave the views unchanged.
     */
    private void upDataView(int status)
    {
        switch (status)
        {
            case STATUS_IDLE:
                iv_control.setImageResource(R.mipmap.icon_audio_start);
                break;
            case STATUS_PRAPEAR:
                iv_control.setImageResource(R.mipmap.icon_audio_pause);
                tv_playingtime.setText("准备中");
                break;
            case STATUS_PRAPEARED:

                // For example, a 180000 ms track gives a seek bar maximum of 180000.
                allTime = getDurtion();
                seekbar.setMax(allTime);
                break;
            case STATUS_PLAYING:

                iv_control.setImageResource(R.mipmap.icon_audio_pause);
                startTimer();
                break;
            case STATUS_PAUSE:

                iv_control.setImageResource(R.mipmap.icon_audio_start);

                break;
            case STATUS_COMPELET:
                iv_control.setImageResource(R.mipmap.icon_audio_start);
                break;
            case STATUS_ERROR:
                tv_playingtime.setText("文件损坏");
                iv_control.setImageResource(R.mipmap.icon_audio_start);
                break;
            case STATUS_BUFFER:
                break;
            case STATUS_SEEKTO:
                break;
            case STATUS_RELEASE:
                iv_control.setImageResource(R.mipmap.icon_audio_start);
                tv_playingtime.setText("00:00");
                seekbar.setProgress(0);
                break;
        }
    }


    /**
     * Idempotent: it creates the Timer lazily and schedules the task only when none is running.
     */
    private void startTimer()
    {
        if (timer == null)
        {
            timer = new Timer();
        }
        if (!taskrunning)
        {
            if (task == null)
            {
                task = new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        //刷新进度条
                        if (currentStatus == STATUS_PLAYING)
                        {
                            handler.sendEmptyMessage(0);
                        }
                    }
                };
            }
            // No initial delay and a 1000 ms period, so the first update comes right away.
            timer.schedule(task, 0, 1000);
            taskrunning = true;
        }
    }

    /**
     * A cancelled Timer cannot be reused, so both the timer and its task are dropped and
     * startTimer creates new ones.
     */
    private void cancelTimer()
    {
        if (timer != null && taskrunning)
        {
            timer.cancel();
            timer = null;
            task = null;
        }
        taskrunning = false;
    }

    public int getCurpositon()
    {
        // The player position is read only in these statuses; before preparation, after release or
        // on error, the position is 0.
        if (currentStatus == STATUS_PLAYING || currentStatus == STATUS_PAUSE || currentStatus == STATUS_SEEKTO)
        {
            return mAudioPlayer.getCurrentPosition();
        }

        return 0;
    }

    /**
     * Gives the start listener the first say. With no player it prepares one. Otherwise it acts by
     * status: playing, seeking or buffering pauses; preparing or idle releases; paused or prepared
     * resumes; completed rewinds and plays; error shows a toast.
     */
    @Override
    public void onClick(View v)
    {

        if (mOnStartClickListener != null)
        {
            // A true return means the listener handled the click and the default play/pause logic
            // is skipped.
            boolean consumed = mOnStartClickListener.onClick(this);
            if (consumed)
            {
                return;
            }
        }

        if (mAudioPlayer == null)
        {
            onPrepareStart();
            return;
        }

        if (currentStatus == STATUS_PLAYING || currentStatus == STATUS_SEEKTO || currentStatus == STATUS_BUFFER)
        {
            pause();
        } else if (currentStatus == STATUS_PRAPEAR || currentStatus == STATUS_IDLE)
        {
            // Clicking while preparing cancels by releasing the player and returns the controls to
            // the start state.
            release();
        } else if (currentStatus == STATUS_PAUSE || currentStatus == STATUS_PRAPEARED)
        {
            restart();
        } else if (currentStatus == STATUS_COMPELET)
        {
            // restart starts playback at once from COMPELET; when the seek completes, its restart
            // finds PLAYING and does nothing.
            mAudioPlayer.seekTo(0);
            restart();
        } else if (currentStatus == STATUS_ERROR)
        {
            Toast.makeText(getContext(), "文件损坏", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Single point for changing status, so the icon, texts and timer always follow it.
     */
    private void setCurrentStatus(int status)
    {
        currentStatus = status;
        upDataView(status);
    }

    private int getDurtion()
    {
        return mAudioPlayer.getDuration();
    }


    /**
     * 回到开头
     */
    public void seekToStart()
    {
        // The status is left unchanged, so when the seek completes, restart resumes a paused or
        // completed player.
        if (mAudioPlayer != null)
        {

            mAudioPlayer.seekTo(0);
        }
    }

    public interface OnStartClickListener
    {
        boolean onClick(AudioPlayer audioPlayer);
    }

    public boolean isPlaying()
    {
        return currentStatus == STATUS_PLAYING;
    }

    public boolean isPaused()
    {
        return currentStatus == STATUS_PAUSE;
    }
}
