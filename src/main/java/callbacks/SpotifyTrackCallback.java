package callbacks;

import app.views.UserView;
import spotifymodels.SpotifyPlaybackInfo;

/** SpotifyManager's now-playing (user) view under the settings screen's names. */
public interface SpotifyTrackCallback extends UserView {
    void onPlaybackTransferred(SpotifyPlaybackInfo player);

    void onNowPlayingError(Throwable error);

    @Override
    default void onUserLoaded(SpotifyPlaybackInfo result) {
        onPlaybackTransferred(result);
    }

    @Override
    default void onUserError(Throwable error) {
        onNowPlayingError(error);
    }
}
