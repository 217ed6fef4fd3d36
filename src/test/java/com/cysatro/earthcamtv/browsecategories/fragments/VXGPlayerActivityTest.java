/*
 * Opens the player activity with a stream URL, user name and password in its intent, then watches
 * the ExoPlayer state. Against the local server's IP camera path, the matching password brings the
 * player to READY and a wrong one ends in a player error. A URL on port 1 of the loopback address
 * ends in the unavailable-stream toast.
 */
package com.cysatro.earthcamtv.browsecategories.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cysatro.earthcamtv.daggerdependencyinjection.App;
import com.google.android.exoplayer2.Player;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.camapi.CameraApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class VXGPlayerActivityTest {

    private static VXGPlayerActivity open(String url, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VXGPlayerActivity.class)
                .putExtra("streamUrl", url).putExtra("username", "admin").putExtra("password", password);
        return Robolectric.buildActivity(VXGPlayerActivity.class, intent).setup().get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 15 seconds of real time, idling 20 ms of looper time each round so the
        // player's posted work runs; it returns without failing, leaving the assertion to report a
        // timeout.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The stand-in's IP camera checks the Digest answer: its own password plays, another is refused. */
    @Test
    public void theDigestCameraPlaysWithItsPasswordAndRefusesAnother() throws Exception {
        // The server is started here and stopped in finally, because this class has no setup
        // shared across tests; the camera path is appended to the base it returns.
        String url = CameraApiServer.start() + "ipcam/live.aac";
        try {
            Player camera = open(url, "camera1").exoPlayerView.getPlayer();
            await(() -> camera.getPlaybackState() == Player.STATE_READY);
            assertEquals(Player.STATE_READY, camera.getPlaybackState());

            Player refused = open(url, "wrong").exoPlayerView.getPlayer();
            await(() -> refused.getPlayerError() != null);
            assertNotNull(refused.getPlayerError());
        } finally {
            CameraApiServer.stop();
        }
    }

    @Test
    public void anUnreachableCameraSaysItsStreamIsUnavailable() throws Exception {
        open("http://127.0.0.1:1/ipcam/live.aac", "camera1");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Camera stream unavailable", ShadowToast.getTextOfLatestToast());
    }
}
