// Stand-in for ExoPlayer's media-session extension (com.google.android.exoplayer:extension-mediasession),
// which Maven Central does not serve at 2.14.2: connects a MediaSessionCompat to a Player, so the
// session's transport controls (play, pause, stop, seek) drive the player and the session's
// playback state follows the player.
package com.google.android.exoplayer2.ext.mediasession;

import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.Player;

public final class MediaSessionConnector {

    public static final long DEFAULT_PLAYBACK_ACTIONS = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_SEEK_TO;

    public final MediaSessionCompat mediaSession;
    private Player player;
    private final Player.Listener stateListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            publishState();
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            publishState();
        }
    };

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
    }

    public void setPlayer(Player player) {
        if (this.player != null) this.player.removeListener(stateListener);
        this.player = player;
        if (player == null) {
            mediaSession.setCallback(null);
            return;
        }
        player.addListener(stateListener);
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                player.setPlayWhenReady(true);
            }

            @Override
            public void onPause() {
                player.setPlayWhenReady(false);
            }

            @Override
            public void onStop() {
                player.stop();
            }

            @Override
            public void onSeekTo(long positionMs) {
                player.seekTo(positionMs);
            }
        });
        publishState();
    }

    private void publishState() {
        int state;
        switch (player.getPlaybackState()) {
            case Player.STATE_BUFFERING: state = PlaybackStateCompat.STATE_BUFFERING; break;
            case Player.STATE_READY:
                state = player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
                break;
            case Player.STATE_ENDED: state = PlaybackStateCompat.STATE_STOPPED; break;
            default: state = PlaybackStateCompat.STATE_NONE;
        }
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(DEFAULT_PLAYBACK_ACTIONS)
                .setState(state, player.getCurrentPosition(), 1f)
                .build());
    }
}
