// Stand-in for the GSY video player: keeps the one player that is playing, so a screen can release it.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private StandardGSYVideoPlayer current;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Called by a player as it starts; the one before it is released. */
    public void setCurrentPlayer(StandardGSYVideoPlayer player) {
        if (current != null && current != player) current.release();
        current = player;
    }

    public void releaseMediaPlayer() {
        if (current != null) current.release();
        current = null;
    }

    /** Videos are streamed, never cached, so there is nothing to clear. */
    public void clearAllDefaultCache(Context context) {
    }
}
