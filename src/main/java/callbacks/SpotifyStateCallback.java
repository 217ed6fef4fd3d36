package callbacks;

import app.views.PlayerStateView;

/** SpotifyManager's player-state view under the settings screen's names. */
public interface SpotifyStateCallback extends PlayerStateView {
    void onUserStateChanged(Boolean value, boolean reconnected);

    void onPausedStateError(Throwable error);

    void onSilentError(Throwable error);

    @Override
    default void onPlayerState(Boolean state, boolean reconnected) {
        onUserStateChanged(state, reconnected);
    }

    @Override
    default void onPlayerStateFailed(Throwable error) {
        onPausedStateError(error);
    }

    @Override
    default void onPlayerStateError(Throwable error) {
        onSilentError(error);
    }
}
