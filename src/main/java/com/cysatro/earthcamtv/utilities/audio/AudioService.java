/*
 * Plays a background soundtrack from an Android foreground service. Launcher.start saves the
 * stream URL in settings and starts the service with the URL and mood as intent extras.
 * onStartCommand posts the ongoing notification and hands the URL to play, which builds one
 * ExoPlayer lazily, prepares an HLS source, attaches a listener that restarts the stream after an
 * error, and may link a media session. After that, local broadcasts drive a new URL, a mixer
 * volume update or a session release. usersSharedPref must be set by onStartCommand first, since
 * each settings read throws while it is null, and onDestroy tears everything down.
 */
package com.cysatro.earthcamtv.utilities.audio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cysatro.earthcamtv.androie.R;
import com.cysatro.earthcamtv.mainmvp.MainActivity;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.prefs.AppSettings;
import app.support.AnalyticsLogger;
import app.audio.volume.AudioFocusCallback;
import app.audio.volume.ForegroundChannelName;
import app.audio.volume.VolumeObserver;
import app.audio.volume.VolumeSteps;

public final class AudioService extends Service implements AudioFocusCallback {

    /**
     * Shared stateless entry point, so callers start or stop the service without building the
     * intent and extras themselves.
     */
    public static final Launcher launcher = new Launcher();

    /**
     * Settings store read on every playback and volume decision. It is assigned fresh on each
     * onStartCommand, and every reader throws UninitializedPropertyAccessException while it is
     * still null.
     */
    public AppSettings usersSharedPref;
    /**
     * music stuff
     */
    public String musicUrl;
    /**
     * Created on the first play call while music is enabled and reused by later calls. It stays
     * null until then, which applyVolumeSettings and releasePlayer check for.
     */
    public SimpleExoPlayer player;
    /**
     * Exists only when neither spot flag is set. releaseMediaSession sets it back to null so a
     * later play call builds a new one.
     */
    public MediaSessionCompat mediaSession;
    /**
     * Bridges mediaSession to player, and is replaced each time createMediaSession runs.
     */
    public MediaSessionConnector mediaSessionConnector;
    /**
     * Registered in onStartCommand with this service as its callback. The previous observer is
     * unregistered first, so repeated start commands do not leave observers behind.
     */
    public VolumeObserver volumeObserver;
    /**
     * Kept so play can remove the listener it added last time before adding a new one. Without it,
     * each PING would add another listener, and one error would schedule several retries.
     */
    public Player.EventListener retryListener;
    /** A failed stream is retried after this delay, so an unreachable server is not polled in a tight loop. */
    public static final long RETRY_DELAY_MS = 5000L;
    /**
     * Bound to the main looper, so delayed retries run on the same thread as the service callbacks
     * that create and drive the player, and onDestroy can cancel them all in one call.
     */
    public final Handler retryHandler = new Handler(Looper.getMainLooper());

    /** Launcher */

    public static final class Launcher {
        public Launcher() {
        }

        /**
         * Saves the URL as the soundtrack URL before starting the service. ContextCompat uses
         * startForegroundService on API 26 and later, which obliges onStartCommand to call
         * startForeground promptly.
         */
        public final void start(String url, Context context) {
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(context, "context");
            AppSettings appSettings = new AppSettings(context);
            Intent serviceIntent = new Intent(context, AudioService.class);
            serviceIntent.putExtra(inputExtraKey, url);
            // The music mood becomes the notification text in onStartCommand, so a mood of Chill
            // shows as Chill Playlist.
            serviceIntent.putExtra(contentTextKey, appSettings.getMusicMood());
            appSettings.setSoundTrackUrl(url);
            ContextCompat.startForegroundService(context, serviceIntent);
        }

        /**
         * Leads to onDestroy if the service is running, which releases the receiver, retries,
         * observer, session and player.
         */
        public final void stop(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.stopService(new Intent(context, AudioService.class));
        }
    }

    /** Volume focus */

    // Stops the service when music is switched off in the settings
    @Override
    public boolean isFocusHeld() {
        // Part of AudioFocusCallback. It returns false once the stop has been requested, and true
        // while music remains enabled in settings.
        AppSettings settings = this.usersSharedPref;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("usersSharedPref");
            settings = null;
        }

        if (!settings.isShowMusic()) {
            Context applicationContext = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            launcher.stop(applicationContext);
            return false;
        } else {
            return true;
        }
    }

    /** ExoPlayer and Media Session */

    @Override
    public IBinder onBind(Intent intent) {
        // Works only as a started service; binding is not supported, so bind requests get a null
        // binder.
        return null;
    }

    /**
     * Records the URL even when music is disabled, but plays nothing then. It can be called
     * repeatedly: the player is built only once, and each call prepares it again with a new source
     * for the given URL.
     */
    public final void play(String url) {
        this.musicUrl = url;
        AppSettings settings = this.usersSharedPref;
        SimpleExoPlayer resumedPlayer = null;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("usersSharedPref");
            settings = null;
        }
        if (settings.isShowMusic()) {
            Uri uri = Uri.parse(url);
            if (this.player == null) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(C.USAGE_MEDIA)
                        .setContentType(C.CONTENT_TYPE_MOVIE)
                        .build();
                Intrinsics.checkNotNullExpressionValue(audioAttributes, "Builder()\n              \u2026                 .build()");
                new DefaultBandwidthMeter();
                // Adaptive selection lets the player switch between the HLS variants as bandwidth
                // changes.
                DefaultTrackSelector trackSelector =
                        new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());
                SimpleExoPlayer newPlayer = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
                Intrinsics.checkNotNullExpressionValue(newPlayer, "newSimpleInstance(this, trackSelector)");
                this.player = newPlayer;
                if (newPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("exoMusicPlayer");
                    newPlayer = null;
                }

                newPlayer.setPlayWhenReady(true);
                SimpleExoPlayer createdPlayer = this.player;
                if (createdPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("exoMusicPlayer");
                    createdPlayer = null;
                }

                // Starts quiet; applyVolumeSettings at the end of play replaces this value.
                createdPlayer.setVolume(0.1F);
                AppSettings spotSettings = this.usersSharedPref;
                if (spotSettings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("usersSharedPref");
                    spotSettings = null;
                }

                // A media session is set up only when both isShowSpotAT and isShowSpotMusic are
                // false. With either flag on, this service exposes no session.
                if (!spotSettings.isShowSpotAT()) {
                    AppSettings musicSettings = this.usersSharedPref;
                    if (musicSettings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("usersSharedPref");
                        musicSettings = null;
                    }

                    if (!musicSettings.isShowSpotMusic()) {
                        this.createMediaSession();
                    }
                }
            }

            Intrinsics.checkNotNull(uri);
            // The player is prepared now with the plain HLS source. The looping wrapper is kept
            // for the error retry below, which prepares that wrapper instead.
            HlsMediaSource mediaSource = this.createHlsSource(uri);
            LoopingMediaSource sourceRef;
            if (mediaSource != null) {
                sourceRef = new LoopingMediaSource(mediaSource);
            } else {
                sourceRef = null;
            }

            SimpleExoPlayer preparedPlayer = this.player;
            if (preparedPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoMusicPlayer");
                preparedPlayer = null;
            }

            Intrinsics.checkNotNull(mediaSource);
            preparedPlayer.prepare(mediaSource);
            SimpleExoPlayer listenedPlayer = this.player;
            if (listenedPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoMusicPlayer");
                listenedPlayer = null;
            }

            // Removing the old listener first keeps one retry listener on the player across
            // repeated play calls.
            if (retryListener != null) listenedPlayer.removeListener(retryListener);
            // Only onPlayerError acts. The other callbacks are empty overrides that just check
            // their arguments.
            listenedPlayer.addListener(retryListener = new Player.EventListener() {
                @Override
                public void onPositionDiscontinuity(int reason) {
                }

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                    Intrinsics.checkNotNullParameter(timeline, "timeline");
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                    Intrinsics.checkNotNullParameter(playbackParameters, "playbackParameters");
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                }

                // Restarts playback from the wrapped source after an error
                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    // Waits RETRY_DELAY_MS (5000 ms) before retrying. A stream that fails again
                    // right away is therefore retried about every five seconds, not in a tight
                    // loop.
                    retryHandler.postDelayed(() -> {
                    SimpleExoPlayer failedPlayer = AudioService.this.player;
                    SimpleExoPlayer restartedPlayer = null;
                    if (failedPlayer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("exoMusicPlayer");
                        failedPlayer = null;
                    }

                    // Stopping first clears the failed state so the player can be prepared again.
                    // The source used is the one captured by the play call that added this
                    // listener.
                    failedPlayer.stop();
                    SimpleExoPlayer retryPlayer = AudioService.this.player;
                    if (retryPlayer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("exoMusicPlayer");
                        retryPlayer = null;
                    }

                    LoopingMediaSource retrySource = sourceRef;
                    Intrinsics.checkNotNull(retrySource);
                    retryPlayer.prepare(retrySource);
                    SimpleExoPlayer currentPlayer = AudioService.this.player;
                    if (currentPlayer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("exoMusicPlayer");
                    } else {
                        restartedPlayer = currentPlayer;
                    }

                    // Resumes automatically once the new source is ready.
                    restartedPlayer.setPlayWhenReady(true);
                    }, RETRY_DELAY_MS);
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups,
                                            TrackSelectionArray trackSelections) {
                    Intrinsics.checkNotNullParameter(trackGroups, "trackGroups");
                    Intrinsics.checkNotNullParameter(trackSelections, "trackSelections");
                }

                @Override
                public void onSeekProcessed() {
                }
            });
            AppSettings musicSettings = this.usersSharedPref;
            if (musicSettings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("usersSharedPref");
                musicSettings = null;
            }

            boolean showSpotMusic = musicSettings.isShowSpotMusic();
            AppSettings spotSettings = this.usersSharedPref;
            if (spotSettings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("usersSharedPref");
                spotSettings = null;
            }

            boolean showSpotATJustMusic = spotSettings.isShowSpotAT();
            // Recreates the session when play runs after RELEASE_MEDIA_SESSION has cleared it,
            // using the same flag rule as at player creation.
            if (this.mediaSession == null && !showSpotATJustMusic && !showSpotMusic) {
                this.createMediaSession();
            }

            if (this.mediaSession != null) {
                MediaSessionCompat session = this.mediaSession;
                if (session == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaSession");
                    session = null;
                }

                // An active session is what lets the system route media controls to this player.
                session.setActive(true);
            }

            SimpleExoPlayer activePlayer = this.player;
            if (activePlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoMusicPlayer");
            } else {
                resumedPlayer = activePlayer;
            }

            resumedPlayer.setPlayWhenReady(true);
            // Applied last, so the settings, not the initial 0.1, decide the volume.
            this.applyVolumeSettings();
        }
    }

    /**
     * The mixer setting is mapped through the volume curve to a player volume fraction, and the
     * raw setting is logged.
     * Does nothing while no player exists (music was off at start).
     */
    public final void applyVolumeSettings() {
        if (this.player == null) return;
        AppSettings settings = this.usersSharedPref;
        SimpleExoPlayer fullVolumePlayer = null;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("usersSharedPref");
            settings = null;
        }

        if (settings.isShowMusic()) {
            VolumeSteps.VolumeCurve volumeCurve = VolumeSteps.volumeCurve;
            AppSettings mixerSettings = this.usersSharedPref;
            if (mixerSettings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("usersSharedPref");
                mixerSettings = null;
            }

            // Maps the stored mixer value through VolumeSteps.volumeCurve to the fraction passed
            // to setVolume.
            float volumeAmount = volumeCurve.fractionAt(mixerSettings.getAudioMixer());
            SimpleExoPlayer mixedPlayer = this.player;
            if (mixedPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoMusicPlayer");
                mixedPlayer = null;
            }

            mixedPlayer.setVolume(volumeAmount);
            AppSettings loggedSettings = this.usersSharedPref;
            if (loggedSettings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("usersSharedPref");
                loggedSettings = null;
            }

            AnalyticsLogger.logVolumeMixer(this, loggedSettings.getAudioMixer());
        }

        AppSettings audioSettings = this.usersSharedPref;
        if (audioSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("usersSharedPref");
            audioSettings = null;
        }

        // Runs even when music is off. With camera audio disabled, the player is set to full
        // volume, overriding the mixer fraction just set: a mixer fraction of 0.3 becomes 1.0
        // whenever isCameraAudio is false. The mixer value therefore lasts only while camera audio
        // is on.
        if (!audioSettings.isCameraAudio()) {
            SimpleExoPlayer currentPlayer = this.player;
            if (currentPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoMusicPlayer");
            } else {
                fullVolumePlayer = currentPlayer;
            }

            fullVolumePlayer.setVolume(1.0F);
        }
    }

    public final HlsMediaSource createHlsSource(Uri uri) {
        // Throws NullPointerException for a URL with no path segments, such as one that has only a
        // host.
        String lastPathSegment = uri.getLastPathSegment();
        Intrinsics.checkNotNull(lastPathSegment);
        // The result of this "m3u8" check is not used; an HLS source is always built
        StringsKt.endsWith(lastPathSegment, "m3u8", false);
        // The string passed here is sent as the user agent on each HTTP request made for the
        // stream.
        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer-ecmusic");
        return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
    }

    public final void createNotificationChannel() {
        // Channels exist only from API 26; below that, NotificationCompat ignores the channel id
        // given to its builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = ForegroundChannelName.channelName;
            String descriptionText = "Foreground Service Channel";
            // The shared channelName is the channel id, and the description string is the name
            // users see in system settings. Creating an existing channel again with the same
            // values has no effect, so this can run on every start command.
            NotificationChannel serviceChannel = new NotificationChannel(
                    channelName, descriptionText, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = this.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }

    }

    /**
     * Requires player to exist, since the connector is bound to it and a null player throws
     * instead. Each call replaces both the session and the connector. play calls it only when the
     * player has just been created or mediaSession is null.
     */
    public final void createMediaSession() {
        this.mediaSession = new MediaSessionCompat(this, "ECTV Music");
        MediaSessionCompat session = this.mediaSession;
        SimpleExoPlayer connectedPlayer = null;
        if (session == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaSession");
            session = null;
        }

        MediaSessionConnector connector = this.mediaSessionConnector = new MediaSessionConnector(session);
        SimpleExoPlayer currentPlayer = this.player;
        if (currentPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exoMusicPlayer");
        } else {
            connectedPlayer = currentPlayer;
        }

        connector.setPlayer(connectedPlayer);
    }

    /**
     * Stops playback, drops queued media and detaches any video surface before release frees the
     * player's resources. Only onDestroy calls it.
     */
    public final void releasePlayer() {
        if (this.player != null) {
            SimpleExoPlayer currentPlayer = this.player;
            if (currentPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoMusicPlayer");
                currentPlayer = null;
            }

            currentPlayer.stop();
            currentPlayer = this.player;
            if (currentPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoMusicPlayer");
                currentPlayer = null;
            }

            currentPlayer.clearMediaItems();
            currentPlayer = this.player;
            if (currentPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoMusicPlayer");
                currentPlayer = null;
            }

            currentPlayer.clearVideoSurface();
            currentPlayer = this.player;
            SimpleExoPlayer releasedPlayer = currentPlayer;
            if (currentPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoMusicPlayer");
                releasedPlayer = null;
            }

            releasedPlayer.release();
        }

    }

    /**
     * The session is marked inactive before release. The field is cleared afterwards, so the next
     * play() creates a new session.
     */
    public final void releaseMediaSession() {
        if (this.mediaSession != null) {
            MediaSessionCompat session = this.mediaSession;
            MediaSessionCompat releasedSession = session;
            if (session == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mediaSession");
                releasedSession = null;
            }

            releasedSession.setActive(false);
            session = this.mediaSession;
            if (session == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mediaSession");
                session = null;
            }

            session.release();
            this.mediaSession = null;
        }

    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Only logs the focus change code at error level; playback and volume are not changed
        // here.
        Log.e("audio", String.valueOf(focusChange));
    }

    /**
     * onStartCommand registers this receiver for the PING, AUDIO_MIXER and RELEASE_MEDIA_SESSION
     * local broadcasts. Any other action falls through the chain without effect.
     */
    public final BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(intent, "intent");
            if (Intrinsics.areEqual(intent.getAction(), "PING")) {
                String inputUrl = intent.getStringExtra("MUSIC_URL");
                // A PING without a MUSIC_URL extra is ignored, so the current stream keeps
                // playing.
                if (inputUrl != null) {
                    play(inputUrl);
                }

            } else if (Intrinsics.areEqual(intent.getAction(), "AUDIO_MIXER")) {
                applyVolumeSettings();
            } else if (Intrinsics.areEqual(intent.getAction(), "RELEASE_MEDIA_SESSION")) {
                releaseMediaSession();
            }

        }
    };

    @Override
    public void onDestroy() {
        // Unregistering a receiver that LocalBroadcastManager does not hold does nothing, so this
        // step also works when onStartCommand never registered it.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.commandReceiver);
        // Cancels any pending error retry, so a retry cannot run against the player after it is
        // released.
        retryHandler.removeCallbacksAndMessages(null);
        if (volumeObserver != null) volumeObserver.unregister();
        this.releaseMediaSession();
        this.releasePlayer();
        if (this.mediaSession != null) {
            MediaSessionCompat session = this.mediaSession;
            MediaSessionCompat inactiveSession = session;
            if (session == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mediaSession");
                inactiveSession = null;
            }

            inactiveSession.setActive(false);
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Settings are reloaded on each start command, so a restart picks up the current values.
        Context settingsContext = this.getApplicationContext();
        this.usersSharedPref = new AppSettings(settingsContext);
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        if (volumeObserver != null) volumeObserver.unregister();
        VolumeObserver contentObserver = volumeObserver = new VolumeObserver(applicationContext, this);
        contentObserver.register();
        // A null intent or missing extras leave both values null.
        String inputExtra = intent != null ? intent.getStringExtra(inputExtraKey) : null;
        String contentText = intent != null ? intent.getStringExtra(contentTextKey) : null;
        this.createNotificationChannel();
        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists from API 23, and later Android releases require a mutability
            // flag on pending intents. Older releases get no flags.
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        }

        // This must be the same id createNotificationChannel registers, or the notification has
        // no channel on API 26+.
        String channelName = ForegroundChannelName.channelName;
        // If the contentText extra is missing, string concatenation produces the text null
        // Playlist.
        Notification notification = new NotificationCompat.Builder(this, channelName)
                .setContentTitle("Soundtrack Playing~")
                .setContentText(contentText + " Playlist")
                .setSmallIcon(R.drawable.ic_new_audio_settings_icon)
                .setContentIntent(pendingIntent)
                .build();
        Intrinsics.checkNotNullExpressionValue(notification, "Builder(this, CHANNELID)\u2026\n                .build()");
        // Runs on every start command, including ones that play nothing, because a service
        // launched through startForegroundService must enter the foreground promptly. Using id 1
        // each time means each call updates the same notification.
        this.startForeground(1, notification);
        Log.e("IN_SERV", String.valueOf(inputExtra));
        // An empty or missing URL skips both playback and receiver setup.
        if (inputExtra != null && !inputExtra.isEmpty()) {
            play(inputExtra);
            IntentFilter filter = new IntentFilter("AUDIO_MIXER");
            filter.addAction("PING");
            filter.addAction("RELEASE_MEDIA_SESSION");
            // Unregistering first stops repeated start commands from registering the same receiver
            // twice, which would deliver each broadcast twice.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.commandReceiver);
            LocalBroadcastManager.getInstance(this).registerReceiver(this.commandReceiver, filter);
        }

        // If the system kills the service it restarts it with a null intent; inputExtra is then
        // null, so nothing plays and commandReceiver is not registered.
        return START_STICKY;
    }

    /**
     * Extra keys shared by Launcher.start and onStartCommand; both sides must use these constants
     * for the URL and mood to arrive.
     */
    public static final String inputExtraKey = "inputExtra";
    public static final String contentTextKey = "contentText";
}
