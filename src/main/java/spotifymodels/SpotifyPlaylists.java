package spotifymodels;

import java.util.ArrayList;

/** The user's Spotify playlists. */
public class SpotifyPlaylists {
    public ArrayList<SpotifyPlaylistItem> playlists;
}
