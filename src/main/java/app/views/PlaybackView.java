/*
 * A result with a message, plus two separate failure callbacks, each receiving the Throwable.
 */
package app.views;

import app.api.PlaybackResult;

/** Callbacks of SpotifyManager.startPlayback. */
public interface PlaybackView {
    void onPlaybackResult(PlaybackResult result, String message);

    void onPlaybackFailed(Throwable error);

    void onPlaybackError(Throwable error);
}
