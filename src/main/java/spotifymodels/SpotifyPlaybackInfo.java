package spotifymodels;

/** What the user's Spotify player is playing: the context's uri. */
public class SpotifyPlaybackInfo {
    public String uri;
}
