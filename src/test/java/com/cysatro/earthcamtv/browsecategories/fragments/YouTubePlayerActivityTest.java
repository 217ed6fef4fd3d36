/*
 * Drives the YouTube player activity in Robolectric, where no real network or page script runs.
 * ready reports a network to the activity's callbacks, finds its WebView, and fires the page's
 * ready call through the player's JavaScript bridge. runUntil then records each URL the WebView
 * last loaded, which is how calls such as loadVideo become visible. The tests cover stepping
 * through stored favourites with the right key and on an error, a refused weather request with a
 * paused player ignoring a timeout broadcast, and the end of the free preview.
 */
package com.cysatro.earthcamtv.browsecategories.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.camdata.CamData;
import app.db.CamItemDao;
import app.prefs.AppSettings;
import app.prefs.PurchasePrefs;

import com.cysatro.earthcamtv.androie.R;
import com.cysatro.earthcamtv.browsecategories.CamItem;
import com.cysatro.earthcamtv.daggerdependencyinjection.App;
import com.cysatro.earthcamtv.memorymanagement.internaldatabase.AppDataBase;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowSystemClock;

import stubs.camapi.CameraApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class YouTubePlayerActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        String base = CameraApiServer.start();
        System.setProperty("camapi.baseUrl", base);
        // apiUrl is the base address with its final character cut off.
        System.setProperty("camapi.apiUrl", base.substring(0, base.length() - 1));
    }

    private static WebView findWebView(View view) {
        // Searches the view tree depth first and returns the first WebView found, or null when
        // there is none.
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The player loads YouTube's page once the network is up: this machine has none, so the
     * network arrives here, and the page's ready call comes through the player's own bridge.
     */
    private static YouTubePlayerBridge ready(YouTubePlayerActivity activity, StringBuilder calls) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            // Each registered network callback is told that a network is available, which is what
            // lets the player start loading its page.
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = findWebView(activity.getWindow().getDecorView());
        assertNotNull(webView);
        // The bridge registered under the name YouTubePlayerBridge is the object the page's script
        // would call.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(webView).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendReady();
        // Readiness is reached only once the player has asked the page to load a video.
        runUntil(webView, calls, "loadVideo(");
        return bridge;
    }

    /**
     * Runs the main looper (and the stand-in's replies) until the page is told the given call,
     * one task at a time, so that no call is followed by another before it is seen.
     */
    private static void runUntil(WebView webView, StringBuilder calls, String call) {
        long end = System.currentTimeMillis() + 15000;
        // Stops at the first recorded text containing the call, or after 15 seconds of real time,
        // without failing.
        while (!calls.toString().contains(call) && System.currentTimeMillis() < end) {
            // When the looper is idle, 20 ms pass in both real and looper time so that delayed
            // posts and background replies can arrive; otherwise exactly one task runs, so no
            // loaded URL is replaced before it is recorded.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                SystemClock.sleep(20);
                ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            // Only the last loaded URL can be read, so it is appended after every step; repeated
            // entries do no harm to the contains checks.
            calls.append(shadowOf(webView).getLastLoadedUrl()).append('\n');
        }
    }

    private static CamItem favourite(String id, String type, String title, String sortId) {
        CamItem item = new CamItem();
        item.setId(id);
        item.setItemType(type);
        item.setTitle(title);
        item.setCamState(1);
        item.setInFavorites(1);
        // With chronological order, sortId sets the sequence: 1, 2 and 3 for Kilauea, Times Square
        // and Niagara Falls.
        item.setSortId(sortId);
        return item;
    }

    @Test
    public void rightPlaysTheNextFavouriteInTheStoredOrderAndAnErrorSkipsOn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Chronological order makes the next favourite depend on sortId rather than on title.
        new AppSettings(app).setFavoritesOrder("Chronological Order");
        CamItem kilauea = favourite("3001", "youtube", "Kilauea Volcano", "1");
        CamItemDao dao = AppDataBase.getInstance(app).camDao();
        // The inserts run on a separate thread and are awaited before the activity is built.
        Executors.newSingleThreadExecutor().submit(() -> {
            dao.insert(kilauea);
            dao.insert(favourite("1001", "camera", "Times Square", "2"));
            dao.insert(favourite("1002", "camera", "Niagara Falls", "3"));
        }).get();
        try {
            CamData details = new CamData();
            details.setItemId("3001");
            details.setItemType("youtube");
            details.setCamState(1);
            details.setStream("stream");
            Intent intent = new Intent(app, YouTubePlayerActivity.class).putExtra("Camera", kilauea)
                    .putExtra("Details", details).putExtra("gotoFavoritesPlayer", true);
            YouTubePlayerActivity activity = Robolectric.buildActivity(YouTubePlayerActivity.class, intent).setup().get();
            StringBuilder calls = new StringBuilder();
            YouTubePlayerBridge bridge = ready(activity, calls);
            WebView webView = findWebView(activity.getWindow().getDecorView());

            // the favourites come from the database on its own thread: a key before them would leave
            Field favourites = YouTubePlayerActivity.class.getDeclaredField("listOfFavoriteCamItems");
            favourites.setAccessible(true);
            // Reads the private list by reflection and waits up to 500 rounds of 20 ms until all
            // three favourites have loaded.
            for (int i = 0; i < 500 && ((List<?>) favourites.get(activity)).size() < 3; i++) {
                SystemClock.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // by date added, Times Square follows Kilauea (by name it would be Niagara Falls)
            activity.onKeyUp(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
            runUntil(webView, calls, "loadVideo('1001'");
            // The next favourite is 1001, and 1002 must not have been loaded on the way.
            assertFalse(calls.toString(), calls.toString().contains("loadVideo('1002'"));

            // a video the page can't play moves on to the next favourite
            bridge.sendError("150");
            // After the error, the player must load 1002, the favourite after Times Square.
            runUntil(webView, calls, "loadVideo('1002'");
            assertTrue(calls.toString(), calls.toString().contains("loadVideo('1002'"));
        } finally { // the database outlives this test's application
            // The favourites are deleted by title so that later tests using the same database do
            // not find them.
            Executors.newSingleThreadExecutor().submit(() -> {
                for (String title : new String[] {"Kilauea Volcano", "Times Square", "Niagara Falls"}) {
                    dao.deleteByTitle(title);
                }
            }).get();
        }
    }

    /** A weather request refused (no station for the camera) still shows the details; a paused player ignores a timeout. */
    @Test
    public void refusedWeatherStillShowsTheDetailsAndAPausedPlayerIgnoresTheTimeout() throws Exception {
        // Port 0 lets the system pick a free port; every request gets a 404 with no body, since a
        // length of -1 sends none.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> { exchange.sendResponseHeaders(404, -1); exchange.close(); });
        refusing.start();
        String base = System.getProperty("camapi.baseUrl");
        // The base URL points at the refusing server for this test only and is restored in
        // finally.
        System.setProperty("camapi.baseUrl", "http://127.0.0.1:" + refusing.getAddress().getPort() + "/");
        try {
            // a subscriber: no free time runs out, only the broadcast could show the offer
            new PurchasePrefs(RuntimeEnvironment.getApplication()).setYearlySubscription(true);
            CamItem item = new CamItem();
            item.setId("3001");
            CamData details = new CamData();
            details.setItemId("yt-video-1");
            details.setTitle("Volcano");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouTubePlayerActivity.class)
                    .putExtra("Camera", item).putExtra("Details", details);
            ActivityController<YouTubePlayerActivity> controller =
                    Robolectric.buildActivity(YouTubePlayerActivity.class, intent).setup();
            ready(controller.get(), new StringBuilder());
            TextView name = controller.get().findViewById(R.id.camera_name_tv);
            // Waits up to 500 rounds of 20 ms for the title, which still appears even though the
            // weather request got a 404.
            for (int i = 0; i < 500 && !"Volcano".contentEquals(name.getText()); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("Volcano".contentEquals(name.getText()));

            controller.pause(); // as behind the details page
            LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                    .sendBroadcast(new Intent("ECTVPlaybackTimeout"));
            // The broadcast is delivered through the main looper, so it is handled only when the
            // looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
            // this player's own flag: players of earlier tests stay registered with the shared manager
            Field showing = YouTubePlayerActivity.class.getDeclaredField("dialogShowing");
            showing.setAccessible(true);
            // Read by reflection, the flag stays false because the paused player ignores the
            // timeout.
            assertFalse(showing.getBoolean(controller.get()));
        } finally {
            System.setProperty("camapi.baseUrl", base);
            refusing.stop(0);
        }
    }

    @Test
    public void theCamerasVideoPlaysOnceThePlayerIsReadyAndTheFreePreviewEnds() {
        CamItem item = new CamItem();
        item.setId("3001");
        item.setItemType("youtube");
        CamData details = new CamData();
        details.setItemId("yt-video-1");
        details.setItemType("youtube");
        details.setTitle("Volcano");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouTubePlayerActivity.class)
                .putExtra("Camera", item).putExtra("Details", details);
        YouTubePlayerActivity activity =
                Robolectric.buildActivity(YouTubePlayerActivity.class, intent).setup().get();

        StringBuilder calls = new StringBuilder();
        ready(activity, calls);
        // The video loaded is the Details item id, yt-video-1, not the Camera id 3001.
        assertTrue(calls.toString(), calls.toString().contains("loadVideo('yt-video-1'"));

        // No dialog is showing after 179 seconds of looper time, and one is after 180, so the free
        // preview ends within that last second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(179));
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
