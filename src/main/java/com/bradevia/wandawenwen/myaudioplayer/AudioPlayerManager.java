/*
 * Holds at most one current AudioPlayer for the whole process. When a different player registers
 * through setCurrentAudioPlayer, the previous one is released first, so starting one widget stops
 * another. resumeAudioPlayer restarts the current player only when it is paused.
 */
package com.bradevia.wandawenwen.myaudioplayer;

/**
 * 管理音频播放，保证同时只有一个播放器在播放(单例)
 */
public class AudioPlayerManager
{

    private static AudioPlayerManager sInstance;
    private AudioPlayer mAudioPlayer;

    public synchronized static AudioPlayerManager instance()
    {
        if (sInstance == null)
            sInstance = new AudioPlayerManager();

        return sInstance;
    }

    public AudioPlayer getCurrentAudioPlayer()
    {
        return mAudioPlayer;
    }

    public void setCurrentAudioPlayer(AudioPlayer player)
    {
        // A player registering again with itself is kept as it is, not released.
        if (mAudioPlayer != player)
            releaseAudioPlayer();
        mAudioPlayer = player;
    }


    public void resumeAudioPlayer()
    {
        if (mAudioPlayer != null && mAudioPlayer.isPaused())
        {
            mAudioPlayer.restart();
        }
    }

    /**
     * 释放当前播放器
     */
    public void releaseAudioPlayer()
    {
        if (mAudioPlayer != null)
        {
            mAudioPlayer.release();
            mAudioPlayer = null;
        }
    }


}
