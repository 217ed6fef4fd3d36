package app.views;

import java.util.ArrayList;

import spotifymodels.SpotifyPlaylistItem;
import spotifymodels.SpotifyPlaylists;

/** Receives the user's playlists that SpotifyManager.loadPlaylists fetched. */
public interface PlaylistView {
    ArrayList<SpotifyPlaylistItem> getPlaylists(SpotifyPlaylists playlists);
}
