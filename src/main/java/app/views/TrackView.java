/*
 * Success reports a Boolean; failure passes the Throwable.
 */
package app.views;

/** Callbacks of SpotifyManager.transferPlayback. */
public interface TrackView {
    void onTracksLoaded(Boolean result);

    void onTracksError(Throwable error);
}
