package callbacks;

import app.api.SpotifyProfile;
import app.views.ProfileView;
import spotifymodels.SpotifyAuthResult;
import spotifymodels.SpotifyLoadError;

/** SpotifyManager's profile view and the sign-in results, under the settings screen's names. */
public interface SpotifyConnectionCallback extends ProfileView {
    void onSpotifyAuthResult(SpotifyAuthResult response);

    void onLoadFailure(SpotifyLoadError error, String message);

    void onTokenError(Throwable error);

    @Override
    default void onProfileLoaded(SpotifyProfile result) {
    }

    @Override
    default void onProfileError(Throwable error) {
        onTokenError(error);
    }
}
