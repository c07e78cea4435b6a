/*
 * Adds nothing to StandardGSYVideoPlayer beyond the constructor used for XML inflation.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 播放页使用的视频播放器
 */
public class MyStandardGSYVideoPlayer extends StandardGSYVideoPlayer {

    public MyStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
