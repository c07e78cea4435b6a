/*
 * Records audio to an MP3 file with MP3Recorder and returns the file's path to the caller as the
 * activity result. One button toggles: the first tap creates the folder, starts the recorder and
 * two timers, and the second tap stops them and finishes with RESULT_OK. The timers run off the
 * main thread and only post messages; the Handler, built when the activity is constructed, does
 * the view updates. It redraws the wave (message 9, every 50 ms) and the duration and size labels
 * (message 10, every second). onBackPressed stops the recorder and timers when a recording is
 * under way.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.WaveView;
import com.bradevia.wandawenwen.utils.FormatTime;
import com.czt.mp3recorder.MP3Recorder;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

public class RecordActivity extends AppCompatActivity {

    @BindView(R.id.record_waveview)
    WaveView waveview;
    @BindView(R.id.record_duration)
    TextView tv_recordDuration;
    @BindView(R.id.record_size)
    TextView tv_recordSize;
    @BindView(R.id.record_durationtitle)
    TextView recordDurationtitle;
    @BindView(R.id.record_start)
    Button recordStart;


    /**
     * Created anew on each start; the handler reads its volume levels, which works because
     * wavetimer is scheduled only after start succeeds.
     */
    private MP3Recorder mRecorder;
    private String recordRootPath;
    private String recordName;
    private Timer wavetimer;//绘制波形的定时器
    private Timer secondtimer;//录音秒数定时器
    private int recordSecond;//录音的秒数
    private File recordfile;//录音文件
    private boolean isrecording;//是否正在录音
    /**
     * Written on secondtimer's thread and read by the handler on the main thread when message 10
     * arrives.
     */
    private String duration;//录音的时长

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                case 9:
                    waveview.setMaxValue(mRecorder.getMaxVolume());
                    waveview.putValue(mRecorder.getVolume());

                    break;
                case 10:
                    tv_recordDuration.setText(duration);
                    //显示文件大小
                    tv_recordSize.setVisibility(View.VISIBLE);
                    // Bytes to megabytes by two divisions of 1024; e.g. 1,572,864 bytes gives 1.5.
                    float filesize = (float) recordfile.length() / 1024 / 1024;
                    BigDecimal bd = new BigDecimal(filesize);
                    // ROUND_UP rounds away from zero, so 0.123 is shown as 0.13M rather than
                    // 0.12M.
                    filesize = bd.setScale(2, BigDecimal.ROUND_UP).floatValue(); //保留2位小数
                    tv_recordSize.setText(filesize + "M");
                    break;

            }
            return false;
        }
    });


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // recordName is taken once from the clock in milliseconds, so each opening of the screen
        // writes a new file, and the returned path is rebuilt from these same two fields.
        recordRootPath = Environment.getExternalStorageDirectory().getPath() + "/zhijie/record";
        recordName = System.currentTimeMillis() + ".mp3";
        waveview.setVisibility(View.INVISIBLE);//初始化波形
    }


    @OnClick(R.id.record_start)
    public void onViewClicked() {
        // The same button starts and finishes. isrecording is reset only when the recorder fails to
        // start, because finishing closes the activity.
        if (isrecording == false) {
            isrecording = true;
            recordStart.setText("完成");
            recordDurationtitle.setText("正在录音");
            File rootFile = new File(recordRootPath);
            recordfile = new File(rootFile, recordName);

            if (!rootFile.exists()) {
                // Also creates any missing parent folders; the recorder's file is placed inside
                // this folder.
                rootFile.mkdirs();
            }
            mRecorder = new MP3Recorder(recordfile);
            try {
                mRecorder.start();
                waveview.setVisibility(View.VISIBLE);
                wavetimer = new Timer();
                // First tick after 50 ms, then every 50 ms; each tick only posts message 9 so the
                // wave view is touched on the main thread.
                wavetimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(9);
                    }
                }, 50, 50);

            } catch (IOException e) {
                e.printStackTrace();
                // Nothing records, so the button is left to start again.
                isrecording = false;
                recordStart.setText("开始录音");
                recordDurationtitle.setText("录音时长");
                return;
            }

            //开启录音时长
            secondtimer = new Timer();
            // Starts after one second; each tick adds one to recordSecond, formats it with
            // FormatTime and posts message 10, so after three ticks recordSecond is 3.
            secondtimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    recordSecond++;
                    duration = FormatTime.formatToM_S(recordSecond);
                    handler.sendEmptyMessage(10);
                }
            }, 1000, 1000);
        } else {
            //结束录音，返回录音信息（包含存放路径）
            mRecorder.stop();
            wavetimer.cancel();
            secondtimer.cancel();
            // The launching intent is reused as the result data, so the caller gets back its own
            // extras along with "path".
            getIntent().putExtra("path", recordRootPath + "/" + recordName);
            setResult(RESULT_OK,getIntent());
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Stops only while recording, since mRecorder and the timers are unset before the first
        // successful start.
        if(isrecording){
            mRecorder.stop();
            wavetimer.cancel();
            secondtimer.cancel();
        }
        super.onBackPressed();
    }
}
