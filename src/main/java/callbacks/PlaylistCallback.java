package callbacks;

import app.views.ItemView;
import app.views.PlaylistView;
import app.views.QueryView;
import spotifymodels.SpotifyPlaylistItem;

/** SpotifyManager's playlist, item and query views under the settings screen's names. */
public interface PlaylistCallback extends PlaylistView, ItemView, QueryView {
    void onPlaylistSelected(SpotifyPlaylistItem selectedPlaylist);

    void onPlaylistLoadError(Throwable error);

    void onPlaylistDetailsError(Throwable error);

    @Override
    default void onItemLoaded(SpotifyPlaylistItem result) {
        onPlaylistSelected(result);
    }

    @Override
    default void onItemError(Throwable error) {
        onPlaylistLoadError(error);
    }

    @Override
    default void onQueryResult(SpotifyPlaylistItem result) {
        onPlaylistSelected(result);
    }

    @Override
    default void onQueryError(Throwable error) {
        onPlaylistDetailsError(error);
    }
}
