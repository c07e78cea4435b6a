// Stand-in for the GSY video player: a FrameLayout playing a URL through android.media.MediaPlayer on a TextureView, with thumb, start, back, title and fullscreen views.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

/**
 * Plays the URL with android.media.MediaPlayer on its own TextureView instead of the library's own
 * playback kernels. Unlike the library, the fullscreen and back buttons get no click action, so
 * the player never enters fullscreen. It also has no buffering state between preparing and
 * playing, so getCurrentState only ever returns the six constants below.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private final TextureView textureView;
    private final FrameLayout thumb;
    private final ImageView startButton;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final TextView titleTextView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (state != CURRENT_STATE_PLAYING || player == null) return;
            int duration = player.getDuration(), position = player.getCurrentPosition();
            if (progressListener != null && duration > 0) {
                progressListener.onProgress(position * 100 / duration, buffered, position, duration);
            }
            handler.postDelayed(this, 300);
        }
    };
    private MediaPlayer player;
    private Surface surface;
    private String url;
    private int state = CURRENT_STATE_NORMAL;
    private int buffered;
    private boolean touchWidget = true;
    private GSYVideoProgressListener progressListener;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumb = new FrameLayout(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        startButton.setOnClickListener(v -> {
            if (state == CURRENT_STATE_PLAYING) {
                onVideoPause();
            } else if (state == CURRENT_STATE_PAUSE) {
                player.start();
                setState(CURRENT_STATE_PLAYING);
            } else if (state != CURRENT_STATE_PREPAREING) {
                startPlayLogic();
            }
        });
        textureView.setOnClickListener(v -> {
            if (touchWidget) startButton.performClick();
        });
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (player != null) player.setSurface(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (player != null) player.setSurface(null);
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    /** cacheWithPlay is accepted but videos are always streamed. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        release();
        this.url = url;
        titleTextView.setText(title);
        return true;
    }

    public void setThumbImageView(View view) {
        thumb.removeAllViews();
        thumb.addView(view);
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        progressListener = listener;
    }

    public void startPlayLogic() {
        release();
        GSYVideoManager.instance().setCurrentPlayer(this);
        player = new MediaPlayer();
        final MediaPlayer mp = player;
        try {
            mp.setDataSource(url);
        } catch (Exception e) {
            setState(CURRENT_STATE_ERROR);
            return;
        }
        if (surface != null) mp.setSurface(surface);
        mp.setOnPreparedListener(p -> {
            p.start();
            setState(CURRENT_STATE_PLAYING);
        });
        mp.setOnBufferingUpdateListener((p, percent) -> buffered = percent);
        mp.setOnCompletionListener(p -> setState(CURRENT_STATE_AUTO_COMPLETE));
        mp.setOnErrorListener((p, what, extra) -> {
            setState(CURRENT_STATE_ERROR);
            return true;
        });
        mp.setOnVideoSizeChangedListener((p, width, height) -> fitVideo(width, height));
        setState(CURRENT_STATE_PREPAREING);
        mp.prepareAsync();
    }

    private void fitVideo(int width, int height) {
        if (width == 0 || height == 0 || getWidth() == 0 || getHeight() == 0) return;
        float scale = Math.min((float) getWidth() / width, (float) getHeight() / height);
        textureView.setLayoutParams(new LayoutParams((int) (width * scale), (int) (height * scale), Gravity.CENTER));
    }

    public void onVideoPause() {
        if (state == CURRENT_STATE_PLAYING) {
            player.pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    /** Frees the MediaPlayer and goes back to the thumb. */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        setState(CURRENT_STATE_NORMAL);
    }

    private void setState(int newState) {
        state = newState;
        boolean playing = newState == CURRENT_STATE_PLAYING;
        startButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        if (playing) {
            thumb.setVisibility(GONE);
            handler.removeCallbacks(ticker);
            handler.post(ticker);
        } else if (newState == CURRENT_STATE_NORMAL) {
            thumb.setVisibility(VISIBLE);
        }
    }

    /** Preparing or playing; a paused video is not. */
    public boolean isInPlayingState() {
        // In the library a paused player also counts as playing, because only normal,
        // auto-complete and error are excluded there. Here a caller that checks this before
        // pausing or releasing will skip a paused player.
        return state == CURRENT_STATE_PREPAREING || state == CURRENT_STATE_PLAYING;
    }

    public int getCurrentState() {
        return state;
    }

    public View getStartButton() {
        return startButton;
    }

    public View getBackButton() {
        return backButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public View getFullscreenButton() {
        return fullscreenButton;
    }

    /** Whether a tap on the video plays or pauses it. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        touchWidget = isTouchWiget;
    }

    /** Fullscreen is not offered, so the flags that shape it change nothing. */
    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setLockLand(boolean lockLand) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }
}
