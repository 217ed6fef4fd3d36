package callbacks;

import app.views.TrackView;

/** SpotifyManager's transfer-to-device (track) view under the settings screen's names. */
public interface SpotifyVolumeCallback extends TrackView {
    void onTransferSuccess(Boolean result);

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
