/*
 * Runs SpotifyManager against the web API object created in setUp, which serves two devices and
 * two playlists over HTTP. The manager reads the server address and token from the "SPOTIFY"
 * preferences, makes its requests asynchronously and delivers results through view callbacks, so
 * tests poll with await while idling the main looper. Device choices the manager makes are written
 * back to the same preferences, where the tests read them. RxJava's global error handler is
 * swapped in one test to prove that failures are handled inside the manager.
 */
package app.spotify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import app.api.PlaybackResult;
import app.api.SpotifyProfile;
import app.views.PlaybackView;
import app.views.PlayerStateView;
import app.views.ProfileView;
import app.views.PlaylistView;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import spotifymodels.SpotifyPlaylistItem;
import spotifymodels.SpotifyPlaylists;
import standin.spotify.SpotifyWebApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class SpotifyManagerTest {

    private SpotifyWebApiStandIn spotify;
    private SharedPreferences prefs;
    private SpotifyManager manager;

    @Before
    public void setUp() throws Exception {
        spotify = new SpotifyWebApiStandIn(0, "user1", "premium");
        spotify.addDevice("phone", "Phone", "Smartphone");
        spotify.addDevice("tv", "Living room", "TV");
        spotify.addPlaylist("p1", "Morning");
        spotify.addPlaylist("p2", "Evening");
        // The manager takes its base URL under BASE_URL_KEY and its token under "token", so both
        // are committed before it is built.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SPOTIFY", Context.MODE_PRIVATE);
        prefs.edit().putString(SpotifyManager.BASE_URL_KEY, spotify.baseUrl())
                .putString("token", spotify.issueToken()).commit();
        manager = new SpotifyManager(prefs);
    }

    @After
    public void tearDown() {
        // Stops the server after each test so the next setUp starts a fresh one.
        spotify.stop();
    }

    /**
     * Polls for up to 10 seconds. Each round sleeps 10 ms of real time and then runs main-looper
     * tasks, where callbacks posted to the main thread arrive.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void listsThePlaylistsAndStoresTheActiveDevice() throws Exception {
        AtomicReference<SpotifyPlaylists> playlists = new AtomicReference<>();
        manager.loadPlaylists(new PlaylistView() {
            @Override public ArrayList<SpotifyPlaylistItem> getPlaylists(SpotifyPlaylists result) {
                playlists.set(result);
                return result.playlists;
            }
        });
        // The tv device is marked active on the server before loadDevices, so the manager must
        // then store "tv" under both device_id and desired_device_id.
        spotify.devices.get("tv").is_active = true;
        manager.loadDevices();

        // Both requests run at once, and the wait ends only when the playlist callback has fired
        // and the device id has been stored.
        await(() -> playlists.get() != null && prefs.contains("device_id"));
        assertEquals(2, playlists.get().playlists.size());
        // Playlists p1 and p2 come back in the order added, each with a uri of the form
        // spotify:playlist:<id>.
        assertEquals("spotify:playlist:p1", playlists.get().playlists.get(0).uri);
        assertEquals("tv", prefs.getString("device_id", ""));
        assertEquals("tv", prefs.getString("desired_device_id", ""));
    }

    @Test
    public void startsAPlaylistOnTheDeviceItTransferredTo() throws Exception {
        AtomicReference<Boolean> transferred = new AtomicReference<>();
        AtomicReference<PlaybackResult> played = new AtomicReference<>();
        manager.transferPlaybackToDevice("tv", new PlayerStateView() {
            @Override public void onPlayerState(Boolean state, boolean reconnected) { transferred.set(state); }
            @Override public void onPlayerStateFailed(Throwable error) { }
            @Override public void onPlayerStateError(Throwable error) { }
        });
        // The transfer must report a state before playback starts, so the playback request goes to
        // the tv device.
        await(() -> transferred.get() != null);
        // A cleared subscription does not cancel the requests made after it.
        manager.clearSubscriptions();
        // The numeric arguments are a 3000 ms position and an offset of 2; the server's recorded
        // playingPositionMs and playingOffset must match them.
        manager.startPlayback("spotify:playlist:p2", new PlaybackView() {
            @Override public void onPlaybackResult(PlaybackResult result, String message) { played.set(result); }
            @Override public void onPlaybackFailed(Throwable error) { }
            @Override public void onPlaybackError(Throwable error) { }
        }, 3000, 2, "context");

        await(() -> played.get() != null);
        assertEquals("tv", played.get().deviceId);
        assertTrue(spotify.playing);
        assertEquals("spotify:playlist:p2", spotify.playingContextUri);
        assertEquals(2, spotify.playingOffset);
        assertEquals(3000, spotify.playingPositionMs);
        assertTrue(spotify.devices.get("tv").is_active);
    }

    /** A refused device list (an expired token) is handled; unhandled, it would crash the app. */
    @Test
    public void aFailedDeviceListIsHandled() throws Exception {
        List<Throwable> unhandled = new ArrayList<>();
        // Errors reaching RxJava's global handler are collected instead of thrown, so the test can
        // assert that none arrived; the reset in finally restores the default for later tests.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        try {
            // An unknown token makes the server refuse the device list.
            prefs.edit().putString("token", "expired").commit();
            manager.loadDevices();
            // No callback signals completion here, so the test idles for a fixed 20 rounds of 25
            // ms, about half a second.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // An empty list prints as "[]", meaning no error escaped the manager.
            assertEquals("[]", unhandled.toString());
            // A refused device list must not store a device.
            assertFalse(prefs.contains("device_id"));
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void anUnknownTokenGets401() throws Exception {
        prefs.edit().putString("token", "expired").commit();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        AtomicReference<SpotifyProfile> profile = new AtomicReference<>();
        manager.loadProfile(new ProfileView() {
            @Override public void onProfileLoaded(SpotifyProfile result) { profile.set(result); }
            @Override public void onProfileError(Throwable error) { failure.set(error); }
        });

        await(() -> failure.get() != null);
        // The error passed to onProfileError must carry the 401 status in its message.
        assertTrue(failure.get().getMessage().contains("401"));
        assertEquals(null, profile.get());
    }
}
