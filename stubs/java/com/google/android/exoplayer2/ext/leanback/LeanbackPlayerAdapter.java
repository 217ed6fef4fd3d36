// Stand-in for ExoPlayer's leanback extension (com.google.android.exoplayer:extension-leanback),
// which Maven Central does not serve at 2.14.2: bridges a Player to leanback's PlayerAdapter
// (play, pause, seek, position, duration, state, surface), with the members the app calls.
package com.google.android.exoplayer2.ext.leanback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import androidx.leanback.media.PlaybackGlueHost;
import androidx.leanback.media.PlayerAdapter;
import androidx.leanback.media.SurfaceHolderGlueHost;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;

public final class LeanbackPlayerAdapter extends PlayerAdapter {

    private final Player player;
    private final int updatePeriodMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Listener listener = new Listener();
    private PlaybackPreparer preparer;
    private SurfaceHolderGlueHost surfaceHost;
    private boolean prepared;
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            getCallback().onCurrentPositionChanged(LeanbackPlayerAdapter.this);
            getCallback().onBufferedPositionChanged(LeanbackPlayerAdapter.this);
            handler.postDelayed(this, updatePeriodMs);
        }
    };

    public LeanbackPlayerAdapter(Context context, Player player, int updatePeriodMs) {
        this.player = player;
        this.updatePeriodMs = updatePeriodMs;
    }

    public void setPlaybackPreparer(PlaybackPreparer preparer) {
        this.preparer = preparer;
    }

    @Override
    public void onAttachedToHost(PlaybackGlueHost host) {
        if (host instanceof SurfaceHolderGlueHost) {
            surfaceHost = (SurfaceHolderGlueHost) host;
            surfaceHost.setSurfaceHolderCallback(listener);
        }
        player.addListener(listener);
        notifyState();
    }

    @Override
    public void onDetachedFromHost() {
        player.removeListener(listener);
        if (surfaceHost != null) {
            surfaceHost.setSurfaceHolderCallback(null);
            surfaceHost = null;
        }
        setProgressUpdatingEnabled(false);
        prepared = false;
    }

    @Override
    public void setProgressUpdatingEnabled(boolean enabled) {
        handler.removeCallbacks(progress);
        if (enabled) handler.post(progress);
    }

    @Override
    public boolean isPlaying() {
        int state = player.getPlaybackState();
        return state != Player.STATE_IDLE && state != Player.STATE_ENDED && player.getPlayWhenReady();
    }

    @Override
    public long getDuration() {
        long duration = player.getDuration();
        return duration == C.TIME_UNSET ? -1 : duration;
    }

    @Override
    public long getCurrentPosition() {
        return player.getPlaybackState() == Player.STATE_IDLE ? -1 : player.getCurrentPosition();
    }

    @Override
    public long getBufferedPosition() {
        return player.getBufferedPosition();
    }

    @Override
    public void play() {
        if (player.getPlaybackState() == Player.STATE_IDLE && preparer != null) {
            preparer.preparePlayback();
        } else if (player.getPlaybackState() == Player.STATE_ENDED) {
            player.seekTo(player.getCurrentWindowIndex(), C.TIME_UNSET);
        }
        player.setPlayWhenReady(true);
        getCallback().onPlayStateChanged(this);
    }

    @Override
    public void pause() {
        player.setPlayWhenReady(false);
        getCallback().onPlayStateChanged(this);
    }

    @Override
    public void seekTo(long positionMs) {
        player.seekTo(player.getCurrentWindowIndex(), positionMs);
    }

    @Override
    public boolean isPrepared() {
        return player.getPlaybackState() != Player.STATE_IDLE;
    }

    private void notifyState() {
        boolean nowPrepared = isPrepared();
        Callback callback = getCallback();
        if (prepared != nowPrepared) {
            prepared = nowPrepared;
            callback.onPreparedStateChanged(this);
        }
        callback.onPlayStateChanged(this);
        callback.onBufferingStateChanged(this, player.getPlaybackState() == Player.STATE_BUFFERING);
        callback.onDurationChanged(this);
        callback.onCurrentPositionChanged(this);
    }

    private final class Listener implements Player.Listener, SurfaceHolder.Callback {

        @Override
        public void onPlaybackStateChanged(int state) {
            notifyState();
            if (state == Player.STATE_ENDED) getCallback().onPlayCompleted(LeanbackPlayerAdapter.this);
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            notifyState();
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            getCallback().onError(LeanbackPlayerAdapter.this, error.type, String.valueOf(error.getMessage()));
        }

        @Override
        public void onVideoSizeChanged(VideoSize size) {
            getCallback().onVideoSizeChanged(LeanbackPlayerAdapter.this, size.width, size.height);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            player.setVideoSurfaceHolder(holder);
            notifyState();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            player.clearVideoSurfaceHolder(holder);
            notifyState();
        }
    }
}
