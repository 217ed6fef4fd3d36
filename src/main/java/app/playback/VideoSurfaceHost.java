/*
 * Glue host for a VideoPlaybackFragment that also accepts a surface holder callback and hands it
 * to the fragment's setSurfaceCallback, which passes surface events on and replays creation.
 */
package app.playback;

import android.view.SurfaceHolder;

import androidx.leanback.app.PlaybackSupportFragmentGlueHost;

import androidx.leanback.media.SurfaceHolderGlueHost;

public class VideoSurfaceHost extends PlaybackSupportFragmentGlueHost implements SurfaceHolderGlueHost {
    public final VideoPlaybackFragment fragment;
    public VideoSurfaceHost(VideoPlaybackFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void setSurfaceHolderCallback(SurfaceHolder.Callback callback) {
        fragment.setSurfaceCallback(callback);
    }
}
