package app.views;

/** Callbacks of SpotifyManager's request of the same name. */
public interface QueryView {
    void onQueryResult(spotifymodels.SpotifyPlaylistItem result);

    void onQueryError(Throwable error);
}
