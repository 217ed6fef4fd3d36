package callbacks;

/** The Spotify errors the settings screen reports, each under the name of the request that failed. */
public interface SpotifyErrorCallback {
    void onNowPlayingError(Throwable error);

    void onSilentError(Throwable error);

    void noInternetConnectionError(String error);

    void onPlaylistDetailsError(Throwable error);

    void onTokenError(Throwable error);

    void onPausedStateError(Throwable error);

    void onPlaylistLoadError(Throwable error);
}
