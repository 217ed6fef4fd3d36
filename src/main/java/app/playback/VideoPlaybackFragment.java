/*
 * Adds a video layout behind the standard leanback playback controls, binds its text and image
 * views, sets their fonts, and sizes the video surface to keep the video's aspect ratio. The
 * surface's own holder callback records in surfaceState whether a surface exists, and passes each
 * event on to surfaceCallback when one is set. setSurfaceCallback replays surfaceCreated to a
 * callback that arrives after the surface already exists. onDestroyView drops the surface and
 * resets surfaceState, so nothing is replayed until a new view is created.
 */
package app.playback;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.app.PlaybackSupportFragment;

import com.cysatro.earthcamtv.androie.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Fragment for video backdrop.
 */
public class VideoPlaybackFragment extends PlaybackSupportFragment {

    // UI Fields
    public int surfaceState = 0;
    public ViewGroup rootView;
    public SurfaceView videoSurface;

    public TextView cameraNameText;
    public TextView likesText;
    public TextView viewsText;
    public TextView locationText;
    public TextView timeText;
    public TextView weatherText;
    public ImageView labelImage;
    public ImageView ectvLogoImage;
    public ImageView streamOverlayImage;
    public LinearLayout dateLayout;

    /**
     * Set through setSurfaceCallback, which VideoSurfaceHost calls; it may be null, so each
     * forwarding method checks it first.
     */
    public SurfaceHolder.Callback surfaceCallback;

    @Override
    public void onVideoSizeChanged(int width, int height) {

        // A zero or negative size leaves the layout unchanged, which also keeps both divisions
        // below from dividing by zero.
        if (width > 0 && height > 0) {

            // Gets the device screen dimensions
            int screenStreamWidth = getResources().getDisplayMetrics().widthPixels;
            int screenStreamHeight = getResources().getDisplayMetrics().heightPixels;

            ViewGroup.LayoutParams lp = videoSurface.getLayoutParams();

            // A screen wider than the video fits it to the screen's height, any other to its width.
            if (screenStreamWidth * height > width * screenStreamHeight) {
                lp.height = screenStreamHeight;
                // Example: a 1920x1080 screen with a 640x480 video gives 1920*480 = 921_600 >
                // 640*1080 = 691_200, so height is 1080 and width is 1080*640/480 = 1440.
                lp.width = screenStreamHeight * width / height;
            } else {

                // Only this branch logs the sizes, to Crashlytics and to Logcat at error level.
                String screenVideoSize = "screenWidth: " + screenStreamWidth + ", height: " + height + ", width: " + width;
                FirebaseCrashlytics.getInstance().log(screenVideoSize);

                String heightDivWidth = height + ":" + width;
                Log.e("height:width", heightDivWidth);

                lp.width = screenStreamWidth;

                // Example: a 1920x1080 screen with a 2560x1080 video gives 2_073_600 <= 2_764_800,
                // so width is 1920 and height is 1920*1080/2560 = 810; equal aspect ratios also
                // land here.
                lp.height = screenStreamWidth * height / width;
            }

            videoSurface.setLayoutParams(lp);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        // The root view of the leanback controls; the video layout is inserted into it at index 0,
        // so it draws behind the controls.
        rootView = (ViewGroup) super.onCreateView(
                inflater,
                container,
                savedInstanceState
        );

        // Inflated against rootView for its layout params but not attached, because it is added at
        // a chosen index just below.
        FrameLayout videoPlaybackLayout = (FrameLayout) LayoutInflater.from(getContext())
                .inflate(
                        R.layout.fragment_playback_video,
                        rootView,
                        false);

        rootView.addView(videoPlaybackLayout, 0);

        // Initialize views
        bindViews(rootView);

        // Initialize custom fonts
        applyTypefaces();

        // Set up surface callback
        videoSurface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (surfaceCallback != null) {
                    surfaceCallback.surfaceChanged(holder, format, width, height);
                }
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (surfaceCallback != null) {
                    surfaceCallback.surfaceCreated(holder);
                }
                // Recorded so that a callback set later through setSurfaceCallback still receives
                // surfaceCreated for this surface.
                surfaceState = 1;
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (surfaceCallback != null) {
                    surfaceCallback.surfaceDestroyed(holder);
                }
                // Reset so that setSurfaceCallback does not replay creation for a surface that no
                // longer exists.
                surfaceState = 0;
            }
        });

        // No background is drawn behind the controls, which leaves the video layout visible.
        setBackgroundType(
                BG_NONE
        );

        ectvLogoImage.setVisibility(View.VISIBLE);
        return rootView;
    }

    @Override
    public void onDestroyView() {

        // surfaceState is reset along with the surface, because setSurfaceCallback would otherwise
        // call getHolder() on a null videoSurface.
        videoSurface = null;
        surfaceState = 0;
        super.onDestroyView();
    }

    /**
     * Must run before applyTypefaces and the surface callback setup in onCreateView, because both
     * use the fields filled in here.
     */
    public final void bindViews(ViewGroup rootView) {

        videoSurface = rootView.findViewById(R.id.video_surface);
        cameraNameText = rootView.findViewById(R.id.camera_name_tv);
        likesText = rootView.findViewById(R.id.likes_tv);
        viewsText = rootView.findViewById(R.id.views_tv);
        locationText = rootView.findViewById(R.id.location_tv);
        timeText = rootView.findViewById(R.id.textViewTime);
        labelImage = rootView.findViewById(R.id.imageViewLabel);
        weatherText = rootView.findViewById(R.id.textViewWeather);
        ectvLogoImage = rootView.findViewById(R.id.imageViewECTVLogo);
        streamOverlayImage = rootView.findViewById(R.id.stream_overlay_img);
        dateLayout = rootView.findViewById(R.id.dateLayout);
    }

    public void setSurfaceCallback(SurfaceHolder.Callback callback) {
        this.surfaceCallback = callback;
        // Replays creation to a callback registered after the surface already exists, since it
        // would otherwise miss that event.
        if (surfaceCallback != null && surfaceState == 1) {
            surfaceCallback.surfaceCreated(videoSurface.getHolder());
        }
    }

    public final void applyTypefaces() {

        Activity activity = getActivity();
        // Without an attached activity, no assets are read and the text views keep their default
        // typefaces.
        if (activity != null) {

            // Each call loads the three fonts from the assets again; likesText is the one bound
            // text view that gets no typeface here.
            Typeface arialRegularTypeface = Typeface.createFromAsset(activity.getAssets(), "arial.ttf");
            Typeface arialBoldTypeface = Typeface.createFromAsset(activity.getAssets(), "arialbd.ttf");
            Typeface arialBlackTypeface = Typeface.createFromAsset(activity.getAssets(), "ariblk.ttf");

            cameraNameText.setTypeface(arialBlackTypeface);
            locationText.setTypeface(arialBoldTypeface);
            timeText.setTypeface(arialBlackTypeface);
            viewsText.setTypeface(arialBoldTypeface);
            weatherText.setTypeface(arialBoldTypeface);
        }
    }
}
