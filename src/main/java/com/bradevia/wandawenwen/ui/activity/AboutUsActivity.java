/*
 * Shows the about-us page. On creation it requests the content once, then fills a text view with
 * the returned HTML and an image view with the returned image, and makes that image open a video
 * player. The LOADDATA code passed to request selects mAction.requestAboutUs in doInBackground and
 * the matching branch in onSuccess, so all three must keep using the same value. onBackPressed and
 * onDestroy only pass through to the base class.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.AboutUs;
import com.bradevia.wandawenwen.bean.AudioAndVideo;
import com.bradevia.wandawenwen.utils.ImageUtils;

/**
 * 关于我们
 */

public class AboutUsActivity extends BaseActivity {

    /**
     * The log tag, though nothing in this class reads it.
     */
    private final String TAG = "AboutUsActivity";

    /**
     * Request code shared by request, doInBackground and onSuccess. Any other code falls through
     * to the base class in doInBackground and matches no branch in onSuccess.
     */
    private final int LOADDATA = 1;

    @BindView(R.id.aboutus_content)
    TextView tvContent;

    @BindView(R.id.iv_introduce_video)
    ImageView ivIntroduceVideo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        ButterKnife.bind(this);
        initViews();
        request(LOADDATA,true);
    }

    private void initViews() {
        v_TitleView.setTitle("关于我们");
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        switch (REQUEST_CODE){
            case LOADDATA:
                return mAction.requestAboutUs();
        }
        return super.doInBackground(REQUEST_CODE);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        switch (REQUEST_CODE){
            case LOADDATA:
                AboutUs bean=(AboutUs)result;
                // The content is HTML markup, so Html.fromHtml turns it into styled text instead
                // of showing the tags.
                tvContent.setText(Html.fromHtml(bean.getContent()));
                ImageUtils.bindImage(mContext,ivIntroduceVideo,bean.getImgeUrl());

                // The listener is attached only once the bean has arrived, so a tap on the image
                // before then does nothing. The click reads the video URL and id from this
                // captured bean and opens PlayVideoActivity with the fixed title 关于我们.
                ivIntroduceVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AudioAndVideo mAudioAndVideo = new AudioAndVideo();
                        mAudioAndVideo.setUrl(bean.getVideoUrl());
                        mAudioAndVideo.setId(bean.getId());
                        mAudioAndVideo.setTitle("关于我们");
                        mAudioAndVideo.setHadPay();
                        PlayVideoActivity.startAction(mContext, mAudioAndVideo);
                    }
                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
