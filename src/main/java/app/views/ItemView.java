package app.views;

/** Callbacks of SpotifyManager's request of the same name. */
public interface ItemView {
    void onItemLoaded(spotifymodels.SpotifyPlaylistItem result);

    void onItemError(Throwable error);
}
