package callbacks;

import app.api.SpotifyProfile;
import app.views.ProfileView;

/** The settings screen's side of SpotifyManager.loadProfile: the signed-in profile or a token error. */
public interface SpotifyErrorCallback extends ProfileView {
    void onSpotifyAuthResult(SpotifyProfile response);

    void onTokenError(Throwable error);

    void noInternetConnectionError(String error);

    @Override
    default void onProfileLoaded(SpotifyProfile result) {
        onSpotifyAuthResult(result);
    }

    @Override
    default void onProfileError(Throwable error) {
        onTokenError(error);
    }
}
