package spotifymodels;

/** The answer of a Spotify sign-in, as the settings screen receives it. */
public class SpotifyAuthResult {
}
