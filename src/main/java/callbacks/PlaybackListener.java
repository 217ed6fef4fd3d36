/*
 * Adapts PlaybackView to this listener: the inherited onPlaybackResult is passed unchanged to
 * onPlaybackStarted, which implementers supply.
 */
package callbacks;

import app.api.PlaybackResult;
import app.views.PlaybackView;

/** The outcome of SpotifyManager.startPlayback. */
public interface PlaybackListener extends PlaybackView {
    void onPlaybackStarted(PlaybackResult result, String message);

    @Override
    default void onPlaybackResult(PlaybackResult result, String message) {
        onPlaybackStarted(result, message);
    }
}
