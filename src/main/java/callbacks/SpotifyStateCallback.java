/*
 * Maps PlayerStateView onto three named callbacks. A state and its reconnected flag go to
 * onUserStateChanged, onPlayerStateFailed goes to onSilentError, and onPlayerStateError goes to
 * onPausedStateError, which keeps the two failure paths apart.
 */
package callbacks;

import app.views.PlayerStateView;

/** The player state that SpotifyManager.transferPlaybackToDevice and pausePlayback report. */
public interface SpotifyStateCallback extends PlayerStateView {
    void onUserStateChanged(Boolean value, boolean reconnected);

    void onSilentError(Throwable error);

    void onPausedStateError(Throwable error);

    @Override
    default void onPlayerState(Boolean state, boolean reconnected) {
        onUserStateChanged(state, reconnected);
    }

    @Override
    default void onPlayerStateFailed(Throwable error) {
        onSilentError(error);
    }

    @Override
    default void onPlayerStateError(Throwable error) {
        onPausedStateError(error);
    }
}
