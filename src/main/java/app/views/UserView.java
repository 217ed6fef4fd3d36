package app.views;

/** Callbacks of SpotifyManager's request of the same name. */
public interface UserView {
    void onUserLoaded(spotifymodels.SpotifyPlaybackInfo result);

    void onUserError(Throwable error);
}
