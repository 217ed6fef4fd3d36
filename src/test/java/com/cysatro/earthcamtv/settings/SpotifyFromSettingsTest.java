/*
 * Drives SettingsActivity under Robolectric against a SpotifyWebApiStandIn, whose base URL is
 * written into the SPOTIFY preferences, and against a CameraApiServer started once for the whole
 * class. Each test builds the activity and then uses await to poll a condition while draining the
 * main looper, because the results only arrive after real waiting and posted main-thread work. The
 * sign-in test passes results between activities by hand: from settings to SpotifyLogInActivity,
 * from that to the Spotify SDK login, and back again. The playlist test lays out the settings
 * lists tall enough that every row it clicks by index exists.
 */
package com.cysatro.earthcamtv.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.cysatro.earthcamtv.androie.R;
import com.cysatro.earthcamtv.media.spotify.SpotifyLogInActivity;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import spotifymodels.SpotifyPlaylists;
import standin.spotify.SpotifySignInStandIn;
import standin.spotify.SpotifyWebApiStandIn;
import stubs.camapi.CameraApiServer;

/** Spotify from the settings screen: the login (request 1337), answered by the sign-in stand-in,
 * and the Audio panel's playlists played through the Web API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SpotifyFromSettingsTest {

    private SpotifyWebApiStandIn spotify;
    private SharedPreferences prefs;

    @BeforeClass
    public static void startServer() throws Exception {
        // The URL that start() returns is set as the camapi.baseUrl system property before any
        // test builds an activity. The server lives for the whole class and is stopped once, in
        // stopServer.
        System.setProperty("camapi.baseUrl", CameraApiServer.start());
    }

    @AfterClass
    public static void stopServer() {
        CameraApiServer.stop();
    }

    @Before
    public void setUp() throws Exception {
        // A new SpotifyWebApiStandIn is made for each test, so devices, playlists and play state
        // never carry over between tests; tearDown stops it. Its user tv-user and product premium
        // are what the sign-in test later reads back as userid and productType.
        spotify = new SpotifyWebApiStandIn(0, "tv-user", "premium");
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SPOTIFY", Context.MODE_PRIVATE);
        // commit() writes synchronously, so api_base_url is already stored when the test body
        // builds the activity.
        prefs.edit().putString("api_base_url", spotify.baseUrl()).commit();
    }

    @After
    public void tearDown() {
        spotify.stop();
    }

    /**
     * Polls done every 10 ms for up to 10 seconds, idling the main looper after each sleep so work
     * posted there can run and change what done reads. The final assertTrue turns a timeout into a
     * test failure instead of a silent return.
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
    public void anExpiredTokenLeadsBackToLogin() throws Exception {
        // The token is set to expired before the activity exists, so the activity itself has to
        // start the login; nothing is clicked.
        prefs.edit().putString("token", "expired").commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(settings);

        // The loop only peeks, so it doesn't consume the intent that the next line takes and
        // checks.
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        assertEquals(SpotifyLogInActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1337, login.requestCode);
    }

    @Test
    public void theSignInAnswerStoresTheTokenAndLoadsTheProfile() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // authorize starts SpotifyLogInActivity for a result from settings. That recorded intent
        // is then used to build the login activity, which must in turn start the Spotify SDK's
        // LoginActivity.
        SpotifyLogInActivity.authorize(settings);
        ShadowActivity.IntentForResult toLogin = shadowOf(settings).getNextStartedActivityForResult();
        SpotifyLogInActivity login = Robolectric.buildActivity(SpotifyLogInActivity.class, toLogin.intent).setup().get();
        Intent toSpotify = shadowOf(login).getNextStartedActivity();
        assertEquals("com.spotify.sdk.android.auth.LoginActivity", toSpotify.getComponent().getClassName());

        // SpotifySignInStandIn.answer builds the SDK result for REDIRECT_URI. Receiving it must
        // make the login activity finish with a result, and that result is then handed to settings
        // as its activity result.
        shadowOf(login).receiveResult(toSpotify, Activity.RESULT_OK,
                SpotifySignInStandIn.answer(spotify, SpotifyLogInActivity.REDIRECT_URI));
        assertTrue(login.isFinishing());
        shadowOf(settings).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        // userid only appears after the token is stored and the profile request has answered, so
        // this one wait covers both steps.
        await(() -> prefs.getString("userid", "").equals("tv-user"));
        assertTrue(prefs.getBoolean("productType", false));
        // A normal sign-in must not raise the reconnect toast.
        assertFalse(ShadowToast.showedToast("Spotify playlist cannot be played\n"
                + "Turn 'Spotify Music' switch off and on again to reconnect"));
    }

    /**
     * Idles first so pending adapter updates are applied, then measures and lays out the list at
     * 1280 by 8000 pixels. The large height lets RecyclerView attach every row, so getChildAt(i)
     * reaches row i without scrolling.
     */
    private static void layOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 8000);
    }

    @Test
    public void theAudioPanelPlaysAChosenPlaylistOnTheTv() throws Exception {
        spotify.addDevice("tv", "Living room TV", "TV");
        spotify.devices.get("tv").is_active = true;
        spotify.addPlaylist("p1", "Morning");
        spotify.addPlaylist("p2", "Evening");
        prefs.edit().putString("token", spotify.issueToken()).putBoolean("productType", true).commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // spotifyPlaylists is private, so it is read by reflection; a non-null value means the
        // playlist answer has arrived.
        Field playlists = SettingsActivity.class.getDeclaredField("spotifyPlaylists");
        playlists.setAccessible(true);
        // Waiting for both the device choice and the playlists makes sure the Spotify Playlists
        // row has its entries before it is opened.
        await(() -> prefs.getString("device_id", "").equals("tv") && readField(playlists, settings) != null);

        RecyclerView grid = settings.findViewById(R.id.rv_settings_buttons);
        layOut(grid);
        // Child 2 of the button grid opens the Audio panel whose rows are listed below.
        grid.getChildAt(2).performClick();
        RecyclerView panel = settings.findViewById(R.id.rv_settings);
        layOut(panel);
        // Audio rows: Camera Audio, Music, Soundtrack, Log in to Spotify, Spotify Music,
        // Spotify Playlists, Audio Mixer
        panel.getChildAt(4).performClick();
        // Clicking Spotify Music (child 4) changes the panel, so the panel is laid out again
        // before child 5, Spotify Playlists, is read.
        layOut(panel);
        View row = panel.getChildAt(5);
        row.performClick();
        Spinner spinner = row.findViewById(R.id.settings_spinner);
        assertEquals(2, spinner.getAdapter().getCount());
        // Index 1 is the second playlist added, p2 Evening. Choosing it must start playback with
        // p2 as the context, on the TV device, which stays active.
        spinner.setSelection(1);

        await(() -> spotify.playing);
        assertEquals("p2", spotify.playingContextUri);
        assertTrue(spotify.devices.get("tv").is_active);
    }

    /**
     * Wraps the checked IllegalAccessException in an AssertionError so the read can be used inside
     * a BooleanSupplier lambda.
     */
    private static Object readField(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void playlistsArriveForSettingsOpenedWithoutAPersonalPlaylist() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SpotifyPlaylists answer = new SpotifyPlaylists();
        answer.playlists = new ArrayList<>();
        // For settings opened without a personal playlist, an answer whose playlists list is empty
        // must come back as an equal, empty list.
        assertEquals(answer.playlists, settings.getPlaylists(answer));
    }
}
