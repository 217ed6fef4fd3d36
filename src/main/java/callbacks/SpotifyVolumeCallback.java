package callbacks;

/** Names the settings screen as a Spotify listener; SpotifyManager reports no volume of its own. */
public interface SpotifyVolumeCallback {
}
