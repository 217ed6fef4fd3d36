package app.playback;

import android.view.SurfaceHolder;

import androidx.leanback.app.o_2;

import a1.f_2;

public class VideoSurfaceHost extends o_2 implements f_2 {
    public final VideoPlaybackFragment fragment;
    public VideoSurfaceHost(VideoPlaybackFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    /**
     * Hands the callback to the fragment, which replays surfaceCreated if its surface already
     * exists.
     */
    @Override
    public void a(SurfaceHolder.Callback callback) {
        fragment.setSurfaceCallback(callback);
    }
}
