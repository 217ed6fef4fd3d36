/*
 * Runs AudioService under Robolectric while ExoPlayer loads HLS playlists from a JDK HttpServer
 * bound to a free port on 127.0.0.1. setUp turns the music on, sets the mixer to 4 and starts the
 * service on pop.m3u8. The tests then drive the service through local broadcasts (AUDIO_MIXER,
 * PING, RELEASE_MEDIA_SESSION) and AppSettings changes, idling the main looper so the receivers
 * run. awaitReady is needed before volume checks because the player only reaches STATE_READY after
 * real network loading; tearDown destroys the service before it stops the server.
 */
package com.cysatro.earthcamtv.utilities.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.audio.volume.VolumeSteps;
import app.prefs.AppSettings;

import com.google.android.exoplayer2.Player;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.hls.HlsStreams;

@RunWith(RobolectricTestRunner.class)
public class AudioServiceTest {

    private HttpServer streams;
    private AppSettings settings;
    private AudioService service;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS choose a free port; the stream URLs read it back with
        // getAddress().getPort().
        streams = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        HlsStreams.serve(streams);
        streams.start();
        Application app = RuntimeEnvironment.getApplication();
        settings = new AppSettings(app);
        settings.setShowMusic(true);
        // Mixer step 4 is the starting volume the first test expects, taken through
        // VolumeSteps.volumeCurve.
        settings.setAudioMixer(4);
        Intent start = new Intent(app, AudioService.class)
                .putExtra(AudioService.inputExtraKey,
                        "http://127.0.0.1:" + streams.getAddress().getPort() + "/streams/pop.m3u8")
                .putExtra(AudioService.contentTextKey, "Pop");
        // create() and then startCommand(flags 0, start id 1) run onCreate and onStartCommand with
        // the start intent.
        service = Robolectric.buildService(AudioService.class, start).create().startCommand(0, 1).get();
    }

    @After
    public void tearDown() {
        service.onDestroy();
        streams.stop(0);
    }

    /**
     * Polls for up to 15 seconds. Each pass sleeps 20 ms of real time and advances the paused main
     * looper by 20 ms, so the player's posted and delayed messages run. The test fails if the
     * state never becomes STATE_READY.
     */
    private void awaitReady() throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (service.player.getPlaybackState() != Player.STATE_READY && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(Player.STATE_READY, service.player.getPlaybackState());
    }

    @Test
    public void playsTheSoundtrackInTheForeground() throws Exception {
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        awaitReady();
        assertTrue(service.player.getPlayWhenReady());
        // The delta is zero, so the volume must be exactly the curve's fraction for step 4.
        assertEquals(VolumeSteps.volumeCurve.fractionAt(4), service.player.getVolume(), 0f);
    }

    /** A player that starts the music before any soundtrack was stored hands on an empty URL. */
    @Test
    public void anEmptySoundtrackUrlPlaysNothing() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, AudioService.class).putExtra(AudioService.inputExtraKey, "");
        // An empty URL must leave player null while the foreground notification is still posted.
        AudioService empty = Robolectric.buildService(AudioService.class, start).create().startCommand(0, 2).get();
        assertNull(empty.player);
        assertNotNull(shadowOf(empty).getLastForegroundNotification());
    }

    @Test
    public void obeysTheMixerPingAndReleaseBroadcasts() throws Exception {
        awaitReady();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(service);
        // The broadcast carries no value, so the setting is changed first and the service is
        // expected to read it again.
        settings.setAudioMixer(9);
        broadcasts.sendBroadcast(new Intent("AUDIO_MIXER"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VolumeSteps.volumeCurve.fractionAt(9), service.player.getVolume(), 0f);

        // With camera audio off, the music plays at full volume.
        settings.setCameraAudio(false);
        broadcasts.sendBroadcast(new Intent("AUDIO_MIXER"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, service.player.getVolume(), 0f);

        // A PING with a soundtrack's URL switches the player to it; one without is ignored.
        String jazz = "http://127.0.0.1:" + streams.getAddress().getPort() + "/streams/jazz.m3u8";
        broadcasts.sendBroadcast(new Intent("PING").putExtra("MUSIC_URL", jazz));
        // This PING is sent after the jazz PING. If a PING without an extra changed the URL,
        // musicUrl would no longer equal jazz.
        broadcasts.sendBroadcast(new Intent("PING"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(jazz, service.musicUrl);

        // The session that play() activated stays active for the media keys, after a PING too.
        assertTrue(service.mediaSession.isActive());
        broadcasts.sendBroadcast(new Intent("RELEASE_MEDIA_SESSION"));
        shadowOf(Looper.getMainLooper()).idle();
        // Releasing sets the field to null rather than just deactivating the session.
        assertNull(service.mediaSession);
    }

    /** Another start (a player hands on its soundtrack) keeps one receiver and one volume observer. */
    @Test
    public void aSecondStartKeepsOneReceiverAndOneVolumeObserverUntilDestroyed() {
        // A second start with the same URL and start id 2, as when a player hands on its
        // soundtrack.
        service.onStartCommand(new Intent().putExtra(AudioService.inputExtraKey, service.musicUrl), 0, 2);
        // Logs are cleared so only the entries from the broadcast below are counted; exactly one
        // Analytics entry means exactly one registered receiver answered.
        ShadowLog.clear();
        LocalBroadcastManager.getInstance(service).sendBroadcast(new Intent("AUDIO_MIXER"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("Analytics").size());
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Exactly one observer on Settings.System.CONTENT_URI must be left after the two starts,
        // and none after onDestroy.
        assertEquals(1, shadowOf(resolver).getContentObservers(Settings.System.CONTENT_URI).size());
        service.onDestroy();
        assertEquals(0, shadowOf(resolver).getContentObservers(Settings.System.CONTENT_URI).size());
    }

    /** With the music off at start no player is made; a mixer change with camera audio off finds none. */
    @Test
    public void aMixerChangeWithoutAPlayerIsIgnored() {
        // Both switches are turned off before the new service starts, so no player is made; camera
        // audio off is the case that sets full volume on a player.
        settings.setShowMusic(false);
        settings.setCameraAudio(false);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AudioService.class)
                .putExtra(AudioService.inputExtraKey, service.musicUrl);
        AudioService silent = Robolectric.buildService(AudioService.class, start).create().startCommand(0, 2).get();
        // Must complete without error while player is null.
        LocalBroadcastManager.getInstance(silent).sendBroadcast(new Intent("AUDIO_MIXER"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(silent.player);
        silent.onDestroy();
    }
}
