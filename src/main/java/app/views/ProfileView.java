package app.views;

/** Callbacks of SpotifyManager's request of the same name. */
public interface ProfileView {
    void onProfileLoaded(app.api.SpotifyProfile result);

    void onProfileError(Throwable error);
}
