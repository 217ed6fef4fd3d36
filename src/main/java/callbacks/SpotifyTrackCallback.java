package callbacks;

import app.views.TrackView;

/** The playback transfer to a device that SpotifyManager.transferPlayback reports. */
public interface SpotifyTrackCallback extends TrackView {
    void onTransferSuccess(Boolean transferred);

    void onTransferError(Throwable error);

    @Override
    default void onTracksLoaded(Boolean result) {
        onTransferSuccess(result);
    }

    @Override
    default void onTracksError(Throwable error) {
        onTransferError(error);
    }
}
