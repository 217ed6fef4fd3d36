/*
 * Plays a camera's HLS stream in a Leanback playback fragment backed by an ExoPlayer, and draws
 * the camera's title, location, local time, views, weather, logo and live label over it. onCreate
 * reads its mode flags from saved state or the launching intent, loads the camera through
 * loadArguments, then refreshPlayback resolves a stream URI, builds the player and transport glue
 * through initPlayer, and starts play unless the subscription dialog is up. The player is released
 * on pause and stop, and rebuilt on resume when it is null. In favorites mode an observed
 * favorites list is sorted into favorites, and D-pad or media keys queue a delayed switch that the
 * presenter completes through onItemChanged. A timeout, from the local broadcast or a 180-second
 * handler delay, pauses playback and shows a subscription dialog, and stream metadata can show or
 * dismiss a panorama dialog.
 */
package app.playback;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import app.animation.AnimationHelper;
import app.audio.volume.VolumeSteps;
import app.camdata.CamData;
import browse.Cc8CamData;
import viewmodel.CamListViewModel;
import app.main.CustomDialog;
import app.main.DialogCallback;
import app.main.RemoteGuideDialog;
import player.PlayerView;
import player.PlayerInfo;
import app.prefs.AppSettings;
import app.prefs.PurchasePrefs;
import app.support.AnalyticsLogger;
import app.support.CamItemUtils;
import support.DeviceInfo;
import app.support.UiHelper;
import api.WeatherData;

import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.SimpleExoPlayer;

import com.cysatro.earthcamtv.androie.R;
import com.cysatro.earthcamtv.browsecategories.CamItem;
import com.cysatro.earthcamtv.browsecategories.TimeoutService;
import com.cysatro.earthcamtv.browsecategories.activities.DetailsActivity;
import com.cysatro.earthcamtv.browsecategories.activities.ECTVAllAccessActivity;
import com.cysatro.earthcamtv.browsecategories.activities.PlaybackActivity;
import com.cysatro.earthcamtv.daggerdependencyinjection.App;
import com.cysatro.earthcamtv.mainmvp.MainActivity;
import com.cysatro.earthcamtv.utilities.audio.AudioService;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import com.google.android.exoplayer2.ext.leanback.LeanbackPlayerAdapter;
import androidx.leanback.media.PlaybackTransportControlGlue;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Serves as its own key listener, playback preparer, presenter view and metadata sink. The adapter
 * is given this fragment as its PlaybackPreparer in initPlayerGlue, so the adapter can call
 * preparePlayback.
 */
public class PlaybackFragment extends VideoPlaybackFragment
        implements View.OnKeyListener,
        PlaybackPreparer,
        PlayerView,
        MetadataOutput {
    /**
     * These keys are used both for intent extras and for saved state, so onCreate restores
     * whatever onSaveInstanceState wrote.
     */
    private static final String EXTRA_FROM_CATEGORIES = "fromCategories";
    private static final String EXTRA_GOTO_FAVORITES = "gotoFavoritesPlayer";
    private static final String EXTRA_DIRECTION = "currentDirectionOfFavoritesPlayer";

    /**
     * Each favorites key press cancels any queued switch and queues a new one after this delay. In
     * a burst of presses only the last one switches, one second after it.
     */
    private static final long FAVORITE_DPAD_HOLD_DELAY_MS = 1000L;
    /**
     * Interval at which the live clock text is refreshed by the runnable built in startClock.
     */
    private static final long TIME_UPDATE_INTERVAL_MS = 10000L;

    /**
     * Matched as substrings of the metadata rows. The inactive form also contains the plain key,
     * so onMetadata must test for it first.
     */
    private static final String PANORAMA_RUNNING_KEY = "panoramaRunning";
    private static final String PANORAMA_RUNNING_INACTIVE_KEY = "panoramaRunning=0";

    public SimpleExoPlayer player;
    public HlsMediaSource mediaSource;
    public LeanbackPlayerAdapter playerAdapter;
    public Intent intent;
    public PurchasePrefs purchasePrefs;
    public PlayerInfo playerPresenter;
    public PlaybackTransportControlGlue<LeanbackPlayerAdapter> playerGlue;
    /**
     * Stays at zero until the first onResume and is one after it, which is how onResume tells the
     * first resume from later ones.
     */
    public int resumeCount = 0;
    /**
     * Created at construction, so it runs its callbacks on the looper of the constructing thread.
     * startClock's updater loop is posted here.
     */
    public final Handler clockHandler = new Handler();
    public CamItem camItem;
    public AppSettings preferences;
    public CamData details;
    public WeatherData weather;
    public boolean fromCategories = false;
    public AnimationHelper animationHelper;
    public CustomDialog alertDialog;
    public PlaybackActivity playbackActivity;
    /**
     * Set when the all-access dialog is shown and cleared by its dismiss listener. It holds back
     * playWhenPrepared in refreshPlayback and keeps playback paused in onResume and
     * onTimeoutUpdate.
     */
    public boolean dialogShowing = false;

    /**
     * Sorted favorites in the chosen order. favoritePosition indexes into it and wraps at both
     * ends in playNextFavorite and playPreviousFavorite.
     */
    public final ArrayList<CamItem> favorites = new ArrayList<>();
    public int favoritePosition = 0;
    public boolean gotoFavorites = false;
    public Handler timeoutHandler;
    public Runnable timeoutRunnable;
    public Runnable timeUpdater;
    /**
     * A direction of 1 means next and any other value means previous. sortAndAddFavorites uses it
     * to keep stepping the same way past an offline camera.
     */
    public final int defaultDirection = 1;
    public int currentDirection = defaultDirection;

    public final Handler favoriteSwitchHandler = new Handler();
    public Runnable nextRunnable;
    public Runnable previousRunnable;

    /**
     * panoramaDismissed marks a dismissal made by code from metadata rather than by the user, so
     * onPanoramaDismiss does not finish the activity.
     */
    public RemoteGuideDialog panoramaDialog;
    public boolean panoramaDismissed = false;

    public final BroadcastReceiver timeoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra defaults to true, so a broadcast without it still triggers the timeout.
            // Only an explicit false ignores it.
            if (intent.getBooleanExtra("timeout", true)) {
                onTimeout();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the lifecycle stage in crash reports. onPause writes the same key.
        FirebaseCrashlytics.getInstance().setCustomKey("current_fragment_lifecycle", "OnCreate: " + this.getClass().getName());

        // playerPresenter is never assigned in this class, so the injection must run before
        // attachView.
        purchasePrefs = new PurchasePrefs(requireActivity());
        ((App) requireActivity().getApplication()).peekComponent().inject(this);
        playerPresenter.attachView(this);

        intent = requireActivity().getIntent();

        // Saved state takes priority over the intent, so a recreated fragment keeps the mode and
        // direction it had rather than those of the original launch.
        if (savedInstanceState != null) {
            fromCategories = savedInstanceState.getBoolean(EXTRA_FROM_CATEGORIES, false);
            gotoFavorites = savedInstanceState.getBoolean(EXTRA_GOTO_FAVORITES, false);
            currentDirection = savedInstanceState.getInt(EXTRA_DIRECTION, defaultDirection);
        } else {
            fromCategories = intent.getBooleanExtra(EXTRA_FROM_CATEGORIES, false);
            gotoFavorites = intent.getBooleanExtra(EXTRA_GOTO_FAVORITES, false);
            currentDirection = intent.getIntExtra(EXTRA_DIRECTION, defaultDirection);
        }

        animationHelper = new AnimationHelper();
        preferences = new AppSettings(requireActivity());
        timeoutHandler = new Handler();

        // Both runnables are created once and kept in fields, because removeCallbacks only cancels
        // the same instance that was posted.
        nextRunnable = this::onNextTick;
        previousRunnable = this::onPreviousTick;

        // Must come before refreshPlayback, because resolveStreamUri and initPlayerGlue read
        // camItem and details.
        loadArguments();

        // The favorites list arrives later through the observer callbacks. Playback of the current
        // camera starts below before favorites is filled.
        if (gotoFavorites) {
            try {
                CamListViewModel favoritesViewModel;
                if (requireActivity().getApplicationContext().getApplicationContext() != null) {
                    favoritesViewModel = new CamListViewModel(requireActivity().getApplication());
                } else {
                    favoritesViewModel = new CamListViewModel(playbackActivity.getApplication());
                }

                // Only the exact string "Alphabetical Order" selects name sorting. Any other
                // setting uses the date list.
                if (preferences.getFavoritesOrder().equals("Alphabetical Order")) {
                    favoritesViewModel.getAlphabeticalFavorites().observe(this, this::onAlphabeticalFavorites);
                } else {
                    favoritesViewModel.getFavoritesByDate().observe(this, this::onDateFavorites);
                }
            } catch (IllegalStateException exception) {
                // An IllegalStateException here is only printed, and favorites then stays empty,
                // so a favorites switch falls through to onBackPressed.
                exception.printStackTrace();
            }
        }

        refreshPlayback();

        // onPause unregisters this receiver, so onResume registers it again on every resume after
        // the first.
        LocalBroadcastManager.getInstance(getHostActivity().getApplicationContext())
                .registerReceiver(timeoutReceiver, new IntentFilter("ECTVPlaybackTimeout"));
        timeoutRunnable = this::onTimeout;

        // The timeout is armed only when the intent asks for it. Favorites mode uses
        // TimeoutService and starts it only if it is not already running. Other modes post
        // onTimeout after 180 seconds.
        if (intent.getBooleanExtra("IntentShowTimeOutKey", false)) {
            if (gotoFavorites) {
                if (!isServiceRunning(requireContext(), TimeoutService.class)) {
                    TimeoutService.companion.start(getHostActivity());
                }
            } else {
                timeoutHandler.postDelayed(timeoutRunnable, CamItemUtils.secondsToMs(180));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removing every pending callback keeps the timeout, clock and favorites runnables from
        // touching a destroyed fragment.
        timeoutHandler.removeCallbacks(timeoutRunnable);
        // Likewise the clock loop and a pending favorites switch.
        stopClock();
        favoriteSwitchHandler.removeCallbacks(nextRunnable);
        favoriteSwitchHandler.removeCallbacks(previousRunnable);
        super.onDestroy();
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only key releases act. The method returns false in every case, so the key always
        // continues to the default handling.
        if (event.getAction() != KeyEvent.ACTION_UP)
            return false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // With transport controls, down opens details only when
                // isControlsOverlayAutoHideEnabled() allows it. The live controller opens details
                // unconditionally.
                if (playerGlue instanceof TransportControlsPresenter) {
                    if (playerGlue.isControlsOverlayAutoHideEnabled())
                        openDetails();
                } else {
                    openDetails();
                }
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // D-pad switching is limited to platform index 0, while the fast-forward and
                // rewind keys below switch on any platform.
                if (CamItemUtils.getPlatformIndex(requireContext()) == 0) {
                    favoriteSwitchHandler.removeCallbacks(previousRunnable);
                    favoriteSwitchHandler.removeCallbacks(nextRunnable);
                    favoriteSwitchHandler.postDelayed(nextRunnable, FAVORITE_DPAD_HOLD_DELAY_MS);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (CamItemUtils.getPlatformIndex(requireContext()) == 0) {
                    favoriteSwitchHandler.removeCallbacks(previousRunnable);
                    favoriteSwitchHandler.removeCallbacks(nextRunnable);
                    favoriteSwitchHandler.postDelayed(previousRunnable, FAVORITE_DPAD_HOLD_DELAY_MS);
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                favoriteSwitchHandler.removeCallbacks(previousRunnable);
                favoriteSwitchHandler.removeCallbacks(nextRunnable);
                favoriteSwitchHandler.postDelayed(nextRunnable, FAVORITE_DPAD_HOLD_DELAY_MS);
                break;
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                favoriteSwitchHandler.removeCallbacks(previousRunnable);
                favoriteSwitchHandler.removeCallbacks(nextRunnable);
                favoriteSwitchHandler.postDelayed(previousRunnable, FAVORITE_DPAD_HOLD_DELAY_MS);
                break;
            case KeyEvent.KEYCODE_BACK:
                // Back cancels the pending 180-second timeout, so leaving the screen does not show
                // the dialog later.
                timeoutHandler.removeCallbacks(timeoutRunnable);
                break;
        }
        return false;
    }

    @Override
    public void onPause() {
        // keepSoundtrackOnPause is set by a favorites switch and cleared only by Back; until then
        // no pause stops the soundtrack service.
        if (!playbackActivity.keepSoundtrackOnPause)
            AudioService.launcher.stop(playbackActivity);
        FirebaseCrashlytics.getInstance().setCustomKey("current_fragment_lifecycle", "OnPause: " + this.getClass().getName());
        super.onPause();

        // Unregistering a receiver that is not registered throws. The exception is logged, and
        // pausing carries on.
        try {
            LocalBroadcastManager.getInstance(getHostActivity().getApplicationContext()).unregisterReceiver(timeoutReceiver);
        } catch (Exception e) {
            Log.e("ECTVREC", e.getLocalizedMessage());
        }

        // Releasing sets player to null, and that is what makes onResume build a fresh player.
        releasePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();

        // After onPause has released the player, this rebuilds it for the current camItem, which
        // may differ from the one in the intent after a favorites switch.
        if (player == null) {
            refreshPlayback();
        }

        showControlsOverlay(false);

        registerKeyListenerIfNeeded();

        // Screen tracking runs on every resume, with a name chosen by the item type.
        if (CamItemUtils.isTimelapseItem(camItem)) {
            AnalyticsLogger.trackScreen(getActivity(), "Time-lapse video Screen");
        } else {
            AnalyticsLogger.trackScreen(getActivity(), "Camera Live Screen");
        }

        // The first resume only counts itself, because onCreate already started playback. Later
        // resumes restart the controls unless isPlaying() reports otherwise.
        if (resumeCount > 0) {
            // onPause dropped the timeout receiver that onCreate registered
            LocalBroadcastManager.getInstance(getHostActivity().getApplicationContext())
                    .registerReceiver(timeoutReceiver, new IntentFilter("ECTVPlaybackTimeout"));
            // When the timeout intent flag is set and the all-access dialog is up, both glue and
            // adapter are paused so the resumed player stays still behind the dialog.
            if (!playerGlue.isPlaying()) {
                if (intent.getBooleanExtra("IntentShowTimeOutKey", false)) {
                    if (dialogShowing) {
                        playerGlue.pause();
                        playerAdapter.pause();
                    } else {
                        playerGlue.playWhenPrepared();
                    }
                } else {
                    playerGlue.playWhenPrepared();
                }
            }
        } else {
            resumeCount++;
        }

        // If the user has gained promo or yearly access while the dialog was up, for example in
        // the all-access activity, the dialog is dismissed and play resumes.
        if ((new PurchasePrefs(requireContext()).isPromoActive() ||
                new PurchasePrefs(requireContext()).hasYearlyAccess()) &&
                dialogShowing) {
            alertDialog.dismiss();
            playerAdapter.play();
        }

        // In favorites mode the soundtrack service is started on resume when it is not in the
        // foreground, using the stored soundtrack URL.
        if (!MainActivity.isServiceForeground(playbackActivity, AudioService.class)
                && gotoFavorites) {
            AudioService.launcher.start(preferences.getSoundTrackUrl(), playbackActivity);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Saves the same three values that onCreate reads back.
        state.putBoolean(EXTRA_FROM_CATEGORIES, fromCategories);
        state.putBoolean(EXTRA_GOTO_FAVORITES, gotoFavorites);
        state.putInt(EXTRA_DIRECTION, currentDirection);
    }

    @Override
    public void onStop() {
        // releasePlayer checks for null, so calling it from both onPause and onStop is harmless.
        releasePlayer();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cached here for the callbacks that need the host even when getActivity() returns null,
        // such as getHostActivity and the favorites switches.
        playbackActivity = (PlaybackActivity) getHostActivity();
        // Also triggers the weather load, whose result comes back through onDetailsLoaded.
        applyViewPadding();
    }

    @Override
    public void onDetailsLoaded(CamData details, WeatherData weather) {
        // Presenter callback. The weather is stored before the text overlays are rebuilt.
        bindDetailsAndWeather(details, weather);
    }

    @Override
    public void onDetailsUpdated(CamData details) {
        // Presenter callback for details without weather. The previously stored weather is kept.
        bindDetails(details);
    }

    @Override
    public void onBufferingStateChanged(boolean isVisible) {
        // Live cameras never show the buffering indicator. Only time-lapse items pass the state on
        // to the base class.
        if (CamItemUtils.isTimelapseItem(camItem)) {
            super.onBufferingStateChanged(isVisible);
        }
    }

    @Override
    public void onMetadata(Metadata metadata) {
        if (CamItemUtils.isPresent(metadata)) {
            // Only the first metadata entry is read, as a string split on ':'. For example,
            // "x:panoramaRunning=1:y" gives a middle row that contains the key but not the
            // inactive form, so the panorama dialog is shown.
            final String[] statusRows = String.valueOf(metadata.get(0)).split(":");
            for (String statusRow : statusRows) {
                if (statusRow.contains(PANORAMA_RUNNING_KEY)) {
                    if (statusRow.contains(PANORAMA_RUNNING_INACTIVE_KEY)) {
                        if (CamItemUtils.isPresent(panoramaDialog) && panoramaDialog.isShowing()) {
                            panoramaDismissed = true;
                            panoramaDialog.dismiss();
                        }
                        // An inactive row ends the scan at once, so any later rows are not
                        // examined.
                        return;
                    }

                    // The dialog is built once on first need and reused for later shows.
                    if (!CamItemUtils.isPresent(panoramaDialog))
                        showPanoramaDialog(requireActivity());

                    if (!panoramaDialog.isShowing())
                        panoramaDialog.show();
                }
            }
        }
    }

    @Override
    public boolean isFreeUser() {
        // A user counts as free only when they have neither yearly access nor an active promo.
        return !purchasePrefs.hasYearlyAccess() && !purchasePrefs.isPromoActive();
    }

    /**
     * For cc8_cam items, details are rebuilt from the item itself and replace any "Details" extra.
     * Without an intent, empty objects are used so later reads do not meet null.
     */
    public final void loadArguments() {
        if (intent != null) {
            camItem = intent.getParcelableExtra("Camera");
            details = intent.getParcelableExtra("Details");
            if (camItem != null && CamItemUtils.isPresent(camItem.getItemType())
                    && camItem.getItemType().equals("cc8_cam")) {
                details = Cc8CamData.converter.toCamData(camItem);
            }
        } else {
            camItem = new CamItem();
            details = new CamData();
        }
    }

    /**
     * Only swaps the data. onItemChanged calls refreshPlayback and applyViewPadding right after to
     * play the new camera.
     */
    public final void setCamera(CamData details, CamItem item) {
        this.camItem = item;
        this.details = details;
    }

    public final void refreshPlayback() {
        // The media source must exist before initPlayer, which prepares playback only when
        // mediaSource is set.
        mediaSource = MainActivity.createHlsSource(resolveStreamUri(), DeviceInfo.userAgent());
        initPlayer();
        if (!dialogShowing)
            playerGlue.playWhenPrepared();
    }

    /**
     * Picks the first usable source in this order: the item URL for a live cc8_cam, the details
     * stream when camState is 1, the backup clip, or an empty URI. For example, camState 0 with a
     * backup clip plays the clip and shows the offline dialog, except in favorites mode.
     */
    public final Uri resolveStreamUri() {
        Uri uri;

        if (camItem.getUrl() != null && "cc8_cam".equals(camItem.getItemType())
                && camItem.getCamState() == 1) {
            uri = Uri.parse(camItem.getUrl());
        } else if (details != null && details.getStream() != null
                && details.getCamState() == 1) {
            uri = Uri.parse(details.getStream());
        } else if (details != null && details.getBackupClip() != null) {
            uri = Uri.parse(details.getBackupClip());

            if (!gotoFavorites)
                showOfflineDialog(getActivity());
        } else {
            // The empty URI is still returned, so the caller carries on building the player while
            // the activity is being backed out.
            uri = Uri.parse("");

            Activity activity = getActivity();
            if (activity != null) {
                Toast.makeText(activity.getApplicationContext(),
                        "No livestream or offline media to show",
                        Toast.LENGTH_SHORT).show();
                activity.onBackPressed();
            }
        }

        return uri;
    }

    public final void initPlayer() {
        // The player and glue are created only while there is no player. A retained player keeps
        // its glue and just receives the new source in preparePlayback.
        if (!CamItemUtils.isPresent(player)) {
            VideoSurfaceHost playerHost = new VideoSurfaceHost(this);

            // The selector starts from its own parameters and applies them back unchanged.
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(requireContext());
            trackSelector.setParameters(trackSelector.buildUponParameters().build());

            player = new SimpleExoPlayer.Builder(requireContext())
                    .setTrackSelector(trackSelector)
                    .build();

            initPlayerGlue();
            attachGlueHost(playerHost);
        }

        if (mediaSource != null)
            preparePlayback();
    }

    /**
     * Does nothing without details. The time-lapse controls get a top padding of 42 on the date
     * row, and live cameras get none.
     */
    public final void applyViewPadding() {
        if (details != null) {
            playerPresenter.loadWeather(details);

            if (playerGlue instanceof TransportControlsPresenter) {
                dateLayout.setPadding(0, 42, 0, 0);
            } else {
                dateLayout.setPadding(0, 0, 0, 0);
            }
        }
    }

    public final void initPlayerGlue() {
        // The third argument is the adapter's position update period, 16 ms here.
        playerAdapter = new LeanbackPlayerAdapter(requireActivity(),
                player,
                16);
        // Lets the adapter call preparePlayback when play is requested on an unprepared player.
        playerAdapter.setPlaybackPreparer(this);

        if (CamItemUtils.isTimelapseItem(camItem)) {
            // Time-lapse items use TransportControlsPresenter, and live cameras use
            // PlaybackTransportControlGlue.
            playerGlue = new TransportControlsPresenter(getActivity(),
                    playerAdapter,
                    this,
                    gotoFavorites);
        } else {
            playerGlue = new PlaybackTransportControlGlue<>(getActivity(), playerAdapter);
        }
    }

    public final void attachGlueHost(VideoSurfaceHost playerHost) {
        // Attaches the glue to the video surface host. The window then stays awake during
        // playback, the controls auto-hide, and seeking is disabled.
        playerGlue.setHost(playerHost);
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        playerGlue.setControlsOverlayAutoHideEnabled(true);
        playerGlue.setSeekEnabled(false);
    }

    @Override
    public final void preparePlayback() {
        // Order matters: the source and metadata listener are set before prepare, and the volume
        // is applied to the prepared player.
        player.setMediaSource(mediaSource);
        player.addMetadataOutput(this);
        player.prepare();
        applyVolume(player);
    }

    public final void releasePlayer() {
        // Safe to call repeatedly. The null assignment is what onResume and initPlayer check
        // before rebuilding.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Traced cases: camera audio on and music shown keeps the mixer gain. Camera audio on and
     * music hidden ends at 1.0, because setVolume overrides the gain. Camera audio off ends at
     * 1e-06 either way.
     */
    public final void applyVolume(SimpleExoPlayer exoPlayer) {
        try {
            if (CamItemUtils.isPresent(exoPlayer)) {
                if (preferences.isCameraAudio())
                    exoPlayer.setVolume(VolumeSteps.volumeCurve.gainAt(preferences.getAudioMixer()));
                else
                    setVolume(exoPlayer);

                if (!preferences.isShowMusic())
                    setVolume(exoPlayer);
            }
        } catch (IllegalStateException exception) {
            // A player in the wrong state only leaves a log line, and the volume stays as it was.
            FirebaseCrashlytics.getInstance().log("Illegal State Exception when adjusting volume on Media Player Camera");
        }
    }

    // Full volume with camera audio on, otherwise practically muted
    public final void setVolume(SimpleExoPlayer exoPlayer) {
        // The near-mute level applies when camera audio is off, as the comment above says.
        if (preferences.isCameraAudio())
            exoPlayer.setVolume(1.0F);
        else
            exoPlayer.setVolume(1e-06F);
    }

    public final void bindDetailsAndWeather(CamData details, WeatherData weather) {
        // Weather is bound first so the weather field is current before bindDetails updates the
        // overlays.
        updateWeather(weather);
        bindDetails(details);
    }

    public final void bindDetails(CamData details) {
        if (details != null) {
            // The formatted count plus " Views". A result of exactly "0 Views" is later hidden by
            // updateOverlays and setOverlayVisible.
            String viewsText = CamItemUtils.formatNumber(details.getViews()) + " Views";
            this.viewsText.setText(viewsText);

            updateTitle(details);
            updateLocationText(details);
            // The clock starts if either a timezone or a time-lapse date is non-empty. startClock
            // itself decides which of the two it uses.
            if ((details.getTimezone() != null && !details.getTimezone().equals(""))
                    || (details.getTimelapseDate() != null && !details.getTimelapseDate().equals(""))) {
                startClock(details.getTimezone());
            }
            // The overlay image load is started before updateOverlays decides whether
            // streamOverlayImage is visible.
            loadStreamOverlay();
            updateOverlays();
        }
    }

    public final void updateOverlays() {
        updateLiveLabel();
        // The hide-everything setting hides every overlay. Only the logo handling depends on the
        // subscription and disableLogo.
        if (preferences.isHideEverything()) {
            // Without a subscription, the logo call is made only when disableLogo is not "false".
            // With a subscription it is always called with false.
            if (!purchasePrefs.hasSubscription()) {
                if (details != null && !details.getDisableLogo().equals("false")) {
                    updateLogo(false);
                }
            } else {
                updateLogo(false);
            }
            setOverlayVisible(streamOverlayImage, false);
            setOverlayVisible(viewsText, false);
            setOverlayVisible(cameraNameText, false);
            setOverlayVisible(locationText, false);
            setOverlayVisible(timeText, false);
            setOverlayVisible(weatherText, false);
            setOverlayVisible(dateLayout, false);
        } else {
            // Here a disableLogo value containing "false" lets the user's logo preference decide,
            // and any other value forces updateLogo(false).
            if (details != null && !details.getDisableLogo().contains("false")) {
                updateLogo(false);
            } else {
                updateLogo(preferences.isShowCysaTroLogo());
            }
            setOverlayVisible(streamOverlayImage,
                    CamItemUtils.isPresent(details.getStreamOverlay()) && preferences.isShowAlert());
            setOverlayVisible(viewsText,
                    preferences.isShowViews() && !viewsText.getText().equals("0 Views"));
            setOverlayVisible(cameraNameText, preferences.isShowCameraName());
            setOverlayVisible(locationText, preferences.isShowLocationName());
            setOverlayVisible(timeText, preferences.isShowLocalTime());
            setOverlayVisible(weatherText, preferences.isShowWeather());
            // The date row stays visible if any of weather, views or local time is enabled.
            setOverlayVisible(dateLayout,
                    preferences.isShowWeather() || preferences.isShowViews() || preferences.isShowLocalTime());
        }
    }

    public final void registerKeyListenerIfNeeded() {
        // onKey is installed for live cameras opened from categories and not for time-lapse items.
        if (!CamItemUtils.isTimelapseItem(camItem) && fromCategories)
            setOnKeyInterceptListener(this);
    }

    public void onTimeout() {
        // The adapter is paused first. The dialog appears only while the fragment is attached to
        // an activity.
        playerAdapter.pause();
        if (getActivity() != null)
            showAllAccessDialog(getActivity());
    }

    public final void showAllAccessDialog(Activity activity) {
        // The "yes" button is labelled Cancel and leaves playback. The "no" button is labelled Ok
        // and opens the all-access activity with request code 1.
        alertDialog = new CustomDialog.Builder()
                .setContext(activity)
                .setDescription("Learn more about subscriber features")
                .setTitle("Continue viewing this camera with an All Access Pass")
                .setYesButtonText("Cancel")
                .setNoButtonText("Ok")
                .setLayoutResId(R.layout.custom_dialog_alert)
                .build();

        alertDialog.setCustomInterface(new DialogCallback() {
            @Override
            public void onYesClicked() {
                alertDialog.dismiss();
                activity.onBackPressed();
            }

            @Override
            public void onNoClicked() {
                Intent mainIntent = new Intent(getContext(), ECTVAllAccessActivity.class);
                startActivityForResult(mainIntent, 1);
            }
        });

        // The dismiss listener clears dialogShowing. Because the dialog is not cancelable, only
        // its buttons or code close it.
        alertDialog.setOnDismissListener(this::dismissDialog);
        alertDialog.setCancelable(false);
        alertDialog.show();
        alertDialog.focusButton(-1);
        dialogShowing = true;
    }

    public final void showOfflineDialog(Activity activity) {
        // Informational only: its single button dismisses it, and the yes callback does nothing.
        CustomDialog dialog = new CustomDialog.Builder()
                .setContext(activity)
                .setDescription("Camera is offline at the moment")
                .setTitle("Enjoy this recorded view")
                .setNoButtonText("Ok")
                .setLayoutResId(R.layout.custom_dialog_alert)
                .build();

        dialog.setCustomInterface(new DialogCallback() {
            @Override
            public void onYesClicked() {
            }

            @Override
            public void onNoClicked() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public final void showPanoramaDialog(Activity activity) {
        // Builds the dialog but does not show it; onMetadata shows it. Being cancelable, Back
        // dismisses it, and onPanoramaDismiss treats that as the user leaving.
        panoramaDialog = new RemoteGuideDialog.Builder()
                .setContext(activity)
                .setTitle("Creating Panorama")
                .setDescription(camItem.getTitle() + " camera is currently in Panorama mode")
                .setLayoutResId(R.layout.small_info_dialog)
                .build();
        panoramaDialog.setCancelable(true);

        panoramaDialog.setOnKeyListener(this::onPanoramaKey);
        panoramaDialog.setOnDismissListener(this::onPanoramaDismiss);
    }

    private void dismissDialog(DialogInterface dialog) {
        // Clearing dialogShowing lets refreshPlayback and onResume start play again.
        dialog.dismiss();
        dialogShowing = false;
    }

    /**
     * Repeats onKey's handling so that favorites switching, details and Back keep working while
     * the panorama dialog has focus. It returns false so the dialog still handles the key itself.
     */
    private boolean onPanoramaKey(DialogInterface dialog,
                                  int keyCode,
                                  KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (playerGlue instanceof TransportControlsPresenter) {
                        if (playerGlue.isControlsOverlayAutoHideEnabled())
                            openDetails();
                    } else {
                        openDetails();
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (CamItemUtils.getPlatformIndex(requireContext()) == 0) {
                        favoriteSwitchHandler.removeCallbacks(previousRunnable);
                        favoriteSwitchHandler.removeCallbacks(nextRunnable);
                        favoriteSwitchHandler.postDelayed(previousRunnable, FAVORITE_DPAD_HOLD_DELAY_MS);
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (CamItemUtils.getPlatformIndex(requireContext()) == 0) {
                        favoriteSwitchHandler.removeCallbacks(previousRunnable);
                        favoriteSwitchHandler.removeCallbacks(nextRunnable);
                        favoriteSwitchHandler.postDelayed(nextRunnable, FAVORITE_DPAD_HOLD_DELAY_MS);
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    favoriteSwitchHandler.removeCallbacks(previousRunnable);
                    favoriteSwitchHandler.removeCallbacks(nextRunnable);
                    favoriteSwitchHandler.postDelayed(previousRunnable, FAVORITE_DPAD_HOLD_DELAY_MS);
                    break;

                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    favoriteSwitchHandler.removeCallbacks(previousRunnable);
                    favoriteSwitchHandler.removeCallbacks(nextRunnable);
                    favoriteSwitchHandler.postDelayed(nextRunnable, FAVORITE_DPAD_HOLD_DELAY_MS);
                    break;
                case KeyEvent.KEYCODE_BACK:
                    timeoutHandler.removeCallbacks(timeoutRunnable);
                    break;
            }
        }

        return false;
    }

    private void onPanoramaDismiss(DialogInterface dialog) {
        // A user dismissal finishes the activity. A dismissal flagged by onMetadata does not, and
        // the flag is reset so the next dismissal is judged afresh.
        if (!panoramaDismissed)
            requireActivity().finish();

        panoramaDismissed = false;
    }

    private void onNextTick() {
        // While the flag is set the dialog is closed before switching, and onPanoramaDismiss then
        // sees the flag and keeps the activity open.
        if (panoramaDismissed)
            panoramaDialog.dismiss();

        // A switch happens only in favorites mode and only when the current camera is marked as a
        // favorite.
        if (camItem.getInFavorites() == 1 && gotoFavorites)
            playNextFavorite();
    }

    private void onPreviousTick() {
        Log.e("NextFav", "0");
        if (camItem.getInFavorites() == 1 && gotoFavorites)
            playPreviousFavorite();
    }

    public void playPreviousFavorite() {
        // Wraps from the first entry to the last: with three favorites, position 0 becomes 2. On
        // an empty list the position ends at -1, and the back press below leaves before any index
        // is read.
        if (favoritePosition == 0)
            favoritePosition = favorites.size();
        favoritePosition--;

        if (favorites.size() == 0) {
            playbackActivity.onBackPressed();
        } else {
            CamItem favorite = favorites.get(favoritePosition);
            Log.e("FAVPOS", favoritePosition + "");
            // From this favorites switch until Back, onPause leaves the audio service running.
            // The second loadCamera argument is 1 for next and 0 for previous, the same values
            // currentDirection uses.
            playbackActivity.keepSoundtrackOnPause = true;
            playerPresenter.loadCamera(favorite, 0);
        }
    }

    @Override
    public void playNextFavorite() {
        // Wraps from the last entry to the first: with three favorites, position 2 becomes 0. On
        // an empty list the test against -1 leaves the position at 0, and the back press below
        // leaves before any index is read.
        if (favoritePosition >= favorites.size() - 1)
            favoritePosition = -1;
        favoritePosition++;
        if (favorites.size() == 0) {
            playbackActivity.onBackPressed();
        } else {
            CamItem favorite = favorites.get(favoritePosition);
            Log.e("FAVPOS", favoritePosition + "");
            // Uses the same soundtrack rule as playPreviousFavorite. Direction 1 tells the
            // presenter this is a move forward.
            playbackActivity.keepSoundtrackOnPause = true;
            playerPresenter.loadCamera(favorite, 1);
        }
    }

    public CamItem getCamItem() {
        return camItem;
    }

    public void putExtras(Intent intent) {
        // Uses the same "Details" and "Camera" keys that loadArguments reads, so the receiving
        // screen can rebuild the camera. fromPlayback marks where it came from.
        intent.putExtra("Details", details);
        intent.putExtra("Camera", camItem);
        intent.putExtra("fromPlayback", true);
    }

    @Override
    public void onItemChanged(CamItem item, CamData details) {
        setCamera(details, item);
        refreshPlayback();
        applyViewPadding();
    }

    public void openDetails() {
        Intent intent = new Intent(getActivity(), DetailsActivity.class);
        putExtras(intent);
        putWeather(intent);
        // CLEAR_TOP reuses an existing details screen in the task instead of stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        if (getActivity() != null)
            getActivity().overridePendingTransition(R.anim.slide_up_in,
                    R.anim.slide_up_out);
    }

    public void putWeather(Intent intent) {
        // Nothing is attached until weather has loaded. Any older weather extra is removed before
        // the new one is added.
        if (weather != null) {
            intent.removeExtra("weather");
            intent.putExtra("weather", weather);
        }
    }

    public final void startClock(String timezone) {
        // Stopping first keeps at most one updater loop running on clockHandler.
        stopClock();

        if (CamItemUtils.isTimelapseItem(camItem)) {
            // A time-lapse shows everything after the first comma of its date. For example,
            // "A,B,C" shows "B,C", and no clock loop is started.
            String[] tlDate = details.getTimelapseDate().split(",", 2);
            timeText.setText(tlDate[1]);
        } else {
            String formattedTime = formatTime(timezone);
            timeText.setText(formattedTime);
            // The runnable reposts itself every ten seconds. If an exception is thrown, the repost
            // is skipped, so the loop stops after logging.
            timeUpdater = new Runnable() {
                @Override
                public void run() {
                    try {
                        timeText.setText(formatTime(timezone));
                        clockHandler.postDelayed(this, TIME_UPDATE_INTERVAL_MS);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance()
                                .log("OutOfMemory Exception Set Time playback");
                    }
                }
            };
            clockHandler.post(timeUpdater);
        }
    }

    public void stopClock() {
        if (timeUpdater != null)
            clockHandler.removeCallbacks(timeUpdater);
    }

    public final String formatTime(String timezone) {
        SimpleDateFormat sdfTime = new SimpleDateFormat("h:mm a",
                Locale.getDefault());
        // Only the exact setting "24hourTimeFormat" gives "HH:mm". Anything else keeps the 12-hour
        // "h:mm a" pattern in the default locale.
        if (preferences.getTimeHourFormat().equals("24hourTimeFormat")) {
            sdfTime = new SimpleDateFormat("HH:mm",
                    Locale.getDefault());
        }

        // An unrecognised timezone ID makes TimeZone.getTimeZone return GMT, so the clock then
        // shows GMT time.
        sdfTime.setTimeZone(TimeZone.getTimeZone(timezone));
        String currentTime = sdfTime.format(new Date());
        return currentTime;
    }

    public final void sortAndAddFavorites(List<CamItem> favoriteList,
                                          Comparator<? super CamItem> comparator) {
        final int count = favoriteList.size();
        // The list is copied into an array, sorted, and appended to favorites. The list passed in
        // is left unsorted.
        CamItem[] items = new CamItem[count];

        for (int i = 0; i < count; i++)
            items[i] = favoriteList.get(i);

        Arrays.sort(items, comparator);
        favorites.addAll(Arrays.asList(items));

        // Finds the current camera by ID. If it is absent, favoritePosition keeps its earlier
        // value.
        int position = 0;
        while (favorites.size() > position) {
            if (favorites.get(position).getId().equals(camItem.getId())) {
                favoritePosition = position;
                break;
            }
            position++;
        }

        // An offline current camera, with camState 0 or no stream, is skipped at once in
        // currentDirection. For example, direction 1 at index 2 of 5 moves to index 3.
        if (details.getCamState() == 0 || details.getStream() == null) {
            if (currentDirection == 1) {
                playNextFavorite();
            } else {
                playPreviousFavorite();
            }
        }
    }

    private void onAlphabeticalFavorites(List favoriteList) {
        // The observer delivers a raw List, which is sorted with the name comparator.
        sortAndAddFavorites(favoriteList, CamItem.nameComparator);
    }

    private void onDateFavorites(List favoriteList) {
        // The by-date order is produced with idComparator.
        sortAndAddFavorites(favoriteList, CamItem.idComparator);
    }

    public final void updateLogo(boolean showLogo) {
        // In favorites mode the logo fades in, then hides after a delay unless showLogo is true.
        if (gotoFavorites) {
            animationHelper.fadeIn(ectvLogoImage);
            if (!showLogo)
                animationHelper.hideLiveAfterDelay(ectvLogoImage);
        } else {
            // Outside favorites mode showLogo is ignored. The logo is hidden after a delay only
            // when disableLogo is not "false", and otherwise left as it is.
            if (details != null
                    && !details.getDisableLogo()
                    .equals("false")) {
                animationHelper.hideLiveAfterDelay(ectvLogoImage);
            }
        }
    }

    @Override
    public void onTimeoutUpdate() {
        // While the all-access dialog is up, each timeout update keeps playback paused.
        if (dialogShowing)
            playerAdapter.pause();
    }

    public final void updateLiveLabel() {
        // The live label flashes only for cameras with camState 1. Typed items exclude time-lapse
        // and one title, matched ignoring case, while untyped items always show it.
        if (details.getCamState() == 1) {
            if (camItem.getItemType() != null) {
                if (!CamItemUtils.isTimelapseItem(camItem) &&
                        !camItem.getTitle().equalsIgnoreCase(" Yule Globe Cam")) {
                    animationHelper.fadeIn(labelImage);
                    animationHelper.hideLiveAfterDelay(labelImage);
                }
            } else {
                animationHelper.fadeIn(labelImage);
                animationHelper.hideLiveAfterDelay(labelImage);
            }
        }
    }

    public final void setOverlayVisible(View view, boolean visible) {
        // In favorites mode, a TextView is shown only when it has text and visible is true. Outside
        // favorites mode, visible is ignored: TextViews show when non-empty, "0 Views" is hidden,
        // and other views are left untouched.
        if (gotoFavorites) {
            if (view instanceof TextView) {
                // The ternary gives true only when the text is non-empty and visible is true.
                setViewVisible(view, UiHelper.companion
                        .isTextEmpty((TextView) view) || !visible ? false : true);
            } else {
                setViewVisible(view, visible);
            }
        } else {
            if (view instanceof TextView) {
                TextView currentTextView = (TextView) view;
                setViewVisible(view,
                        !UiHelper.companion.isTextEmpty(currentTextView));

                // Runs after the fade-in decision, so a "0 Views" text ends hidden even though it
                // is non-empty.
                if (currentTextView.getText().equals("0 Views"))
                    view.setVisibility(View.GONE);
            }
        }
    }

    public final void setViewVisible(View view, boolean visible) {
        // A disableTextOverlays value other than "false" hides the view regardless of visible.
        if (details != null && !details.getDisableTextOverlays().equals("false")) {
            view.setVisibility(View.GONE);
        } else {
            // Hiding uses GONE, so hidden overlays take no layout space.
            if (visible)
                animationHelper.fadeIn(view);
            else view.setVisibility(View.GONE);
        }
    }

    public final void updateLocationText(CamData details) {
        String textToDisplay = "";
        if (details != null) {
            // A non-empty state gives "city, state", and otherwise city and country are joined,
            // for example "X" and "Y" give "X, Y". A city or country alone stands by itself.
            if (details.getState() != null && !details.getState().equals("")) {
                textToDisplay = details.getCity() + ", " + details.getState();
            } else if (details.getCity() != null && details.getCountry() != null
                    && !details.getCountry().equals("")) {
                textToDisplay = details.getCity() + ", " + details.getCountry();
            } else if (details.getCity() != null) {
                textToDisplay = details.getCity();
            } else if (details.getCountry() != null) {
                textToDisplay = details.getCountry();
            }

            // These two results carry no real location, so they are treated as empty.
            if (textToDisplay.equals(", ") || textToDisplay.equals("null, null"))
                textToDisplay = "";
        }

        locationText.setText(textToDisplay);

        // An empty location hides the view and also removes the date row padding, overriding the
        // 42 set by applyViewPadding.
        if (this.locationText.getText().toString().equals("") || this.locationText.getText() == null) {
            this.locationText.setVisibility(View.GONE);
            dateLayout.setPadding(0, 0, 0, 0);
        }
    }

    public final void updateWeather(WeatherData localWeather) {
        int temp;
        // A camera without a temperature shows none; its own weather is kept for putWeather.
        weatherText.setText("");
        // Stored even when null, so putWeather stops attaching any earlier camera's weather.
        weather = localWeather;
        if (localWeather != null && localWeather.getCurrent() != null
                && localWeather.getCurrent().getTemperatureF() != null) {
            // The exact unit string "°F" selects Fahrenheit, anything else Celsius.
            if (preferences.getTemperatureUnit().equals("\u00b0F"))
                temp = localWeather.getCurrent().getTemperatureF();
            else temp = localWeather.getCurrent().getTemperatureC();
            // For example, a unit of "°F" with temperatureF 72 shows "72°F". The unit string is
            // appended exactly as stored.
            if (CamItemUtils.isPresent(temp))
                weatherText.setText(temp + preferences.getTemperatureUnit());
        }
    }

    public final void updateTitle(CamData details) {
        String cameraTitleAsString = "";
        if (details != null) {
            // Time-lapse data shows the short title and other data the full title. No details
            // leaves the title empty.
            if (CamItemUtils.isTimelapseData(details))
                cameraTitleAsString = details.getTitleShort();
            else cameraTitleAsString = details.getTitle();
        }
        cameraNameText.setText(cameraTitleAsString);
    }

    public final void loadStreamOverlay() {
        if (CamItemUtils.isPresent(details) && CamItemUtils.isPresent(details.getStreamOverlay())) {
            Log.e("Stream", details.getStreamOverlay());
            // Integer.MIN_VALUE is Glide's original-size marker, so the overlay loads unscaled. A
            // failed load shows the default background instead.
            Glide.with(this)
                    .asBitmap()
                    .load(details.getStreamOverlay())
                    .apply(new RequestOptions()
                            .override(Integer.MIN_VALUE))
                    .error(R.drawable.default_background)
                    .into(streamOverlayImage);
        }
    }

    public static boolean isServiceRunning(Context context,
                                           Class<?> serviceClass) {
        // Matches the running services by class name and counts only started ones, so a service
        // that is only bound returns false.
        ActivityManager manager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningServiceInfo service :
                manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                if (service.started)
                    return true;
            }
        }

        return false;
    }

    @Override
    public Activity getHostActivity() {
        // Prefers the attached activity, then the cached playbackActivity. requireActivity throws
        // IllegalStateException when neither is available.
        if (getActivity() != null) {
            return getActivity();
        } else if (playbackActivity != null) {
            return playbackActivity;
        }

        return requireActivity();
    }
}
