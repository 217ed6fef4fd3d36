package app.views;

/** Callbacks of SpotifyManager's request of the same name. */
public interface TrackView {
    void onTracksLoaded(Boolean result);

    void onTracksError(Throwable error);
}
