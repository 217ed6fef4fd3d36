package app.views;

/** Callbacks of SpotifyManager.transferPlaybackToDevice and of its pause request (pausePlayback). */
public interface PlayerStateView {
    void onPlayerState(Boolean state, boolean reconnected);

    void onPlayerStateFailed(Throwable error);

    void onPlayerStateError(Throwable error);
}
