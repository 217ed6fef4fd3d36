package spotifymodels;

/** One Spotify playlist. */
public class SpotifyPlaylistItem {
    public String id;
    public String name;
    public String uri;
}
