package spotifymodels;

/** A Spotify load that failed, as the settings screen receives it. */
public class SpotifyLoadError {
}
