package callbacks;

import app.api.PlaybackResult;
import app.views.PlaybackView;

/** SpotifyManager's playback view; the settings screen only handles its failures. */
public interface PlaybackListener extends PlaybackView {
    @Override
    default void onPlaybackResult(PlaybackResult result, String message) {
    }
}
