// Stand-in for the GSY video player: progress ticks while a video plays.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    /** @param progress percent played, secProgress percent buffered, currentPosition and duration in ms */
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
