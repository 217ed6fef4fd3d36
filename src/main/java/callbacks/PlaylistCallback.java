/*
 * Folds three view interfaces into one playlist callback. Query and item results both go to
 * onPlaylistSelected, a query failure goes to onPlaylistDetailsError, and an item load failure
 * goes to onPlaylistLoadError.
 */
package callbacks;

import app.views.ItemView;
import app.views.PlaylistView;
import app.views.QueryView;
import spotifymodels.SpotifyPlaylistItem;

/** One playlist found by SpotifyManager.loadByQuery or loadById, or why it was not. */
public interface PlaylistCallback extends PlaylistView, QueryView, ItemView {
    /**
     * Receives the playlist whichever of the two loads found it.
     */
    void onPlaylistSelected(SpotifyPlaylistItem playlist);

    void onPlaylistDetailsError(Throwable error);

    void onPlaylistLoadError(Throwable error);

    @Override
    default void onQueryResult(SpotifyPlaylistItem result) {
        onPlaylistSelected(result);
    }

    @Override
    default void onQueryError(Throwable error) {
        onPlaylistDetailsError(error);
    }

    @Override
    default void onItemLoaded(SpotifyPlaylistItem result) {
        onPlaylistSelected(result);
    }

    @Override
    default void onItemError(Throwable error) {
        onPlaylistLoadError(error);
    }
}
