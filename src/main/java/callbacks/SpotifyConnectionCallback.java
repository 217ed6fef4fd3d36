/*
 * Renames UserView's two callbacks: a loaded user's playback info goes to onPlaybackTransferred
 * and a failure goes to onNowPlayingError, so implementers write only these two.
 */
package callbacks;

import app.views.UserView;
import spotifymodels.SpotifyPlaybackInfo;

/** What SpotifyManager.loadUser finds playing for the signed-in user. */
public interface SpotifyConnectionCallback extends UserView {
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
