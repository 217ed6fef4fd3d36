/*
 * Drives the playback screen under Robolectric. Each test builds a PlaybackActivity from an Intent
 * that carries a CamItem, its CamData details and flags, then inspects the PlaybackFragment the
 * activity holds. Stream URLs point at the server started once in startServer, whose address
 * reaches the app through system properties before any activity is built. Asynchronous results,
 * such as player readiness or a switched camera, are polled with await. Timed behaviour, such as
 * the three-minute preview, is driven by advancing the paused main looper's clock with idleFor.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.camdata.CamData;
import app.main.CustomDialog;
import app.support.UiHelper;
import app.prefs.PurchasePrefs;

import com.cysatro.earthcamtv.browsecategories.CamItem;
import com.cysatro.earthcamtv.browsecategories.TimeoutService;
import com.cysatro.earthcamtv.browsecategories.activities.ECTVAllAccessActivity;
import com.cysatro.earthcamtv.browsecategories.activities.PlaybackActivity;
import com.cysatro.earthcamtv.daggerdependencyinjection.App;
import com.google.android.exoplayer2.Player;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.camapi.CameraApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PlaybackFragmentTest {

    /**
     * Base URL returned by CameraApiServer.start, ending in a slash, so stream URLs are built by
     * appending paths such as streams/1001.m3u8.
     */
    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        base = CameraApiServer.start();
        System.setProperty("camapi.baseUrl", base);
        // The API URL is the same address minus its last character, so a base ending in "/" is
        // passed without it.
        System.setProperty("camapi.apiUrl", base.substring(0, base.length() - 1));
    }

    /**
     * Builds a list item of type camera with cam state 1 and in-favorites 1, the shape carried by
     * the intent's "Camera" extra.
     */
    private static CamItem camera(String id, String title) {
        CamItem item = new CamItem();
        item.setId(id);
        item.setTitle(title);
        item.setItemType("camera");
        item.setCamState(1);
        item.setInFavorites(1);
        return item;
    }

    /**
     * Builds the "Details" extra; a null stream sets cam state 0 and any other value sets 1, so
     * passing null describes a camera with no live stream.
     */
    private static CamData details(String id, String title, String stream) {
        CamData data = new CamData();
        data.setItemId(id);
        data.setTitle(title);
        data.setItemType("camera");
        data.setCamState(stream == null ? 0 : 1);
        data.setStream(stream);
        data.setDisableLogo("false");
        data.setDisableTextOverlays("false");
        return data;
    }

    /**
     * setup runs create, start and resume, and idling the main looper afterwards runs whatever
     * those steps posted before the fragment is returned.
     */
    private static PlaybackFragment start(Intent intent) {
        ActivityController<PlaybackActivity> controller =
                Robolectric.buildActivity(PlaybackActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get().playerFragment;
    }

    /**
     * Every intent built here carries the item, its details and fromCategories=true; tests append
     * further extras to the returned Intent.
     */
    private static Intent intent(CamItem item, CamData data) {
        return new Intent(RuntimeEnvironment.getApplication(), PlaybackActivity.class)
                .putExtra("Camera", item).putExtra("Details", data).putExtra("fromCategories", true);
    }

    /**
     * Polls the condition for up to 15 seconds. Each round sleeps 20 ms of real time so background
     * work such as stream loading can progress, then advances the main looper by 20 ms so posted
     * callbacks run. The final assert fails the test if the deadline passed before the condition
     * held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aLiveCameraPlaysItsStream() throws Exception {
        PlaybackFragment fragment = start(intent(camera("1001", "Times Square"),
                details("1001", "Times Square", base + "streams/1001.m3u8")));

        // The player is created asynchronously, so the test waits both for it to exist and for the
        // READY state.
        await(() -> fragment.player != null && fragment.player.getPlaybackState() == Player.STATE_READY);
        await(() -> "Times Square".equals(fragment.cameraNameText.getText().toString()));
    }

    @Test
    public void nextFavoriteLoadsTheNeighbouringCamera() throws Exception {
        PlaybackFragment fragment = start(intent(camera("1001", "Times Square"),
                details("1001", "Times Square", base + "streams/1001.m3u8")));
        // Two favorites are seeded at position 0, so next moves to index 1 (id 1002) and previous
        // returns to index 0 (id 1001).
        fragment.favorites.add(camera("1001", "Times Square"));
        fragment.favorites.add(camera("1002", "Niagara Falls"));
        fragment.favoritePosition = 0;

        fragment.playNextFavorite();
        await(() -> "1002".equals(fragment.getCamItem().getId()));
        // A favorite switch must leave the activity's keepSoundtrackOnPause flag set.
        assertTrue(fragment.playbackActivity.keepSoundtrackOnPause);

        fragment.playPreviousFavorite();
        await(() -> "1001".equals(fragment.getCamItem().getId()));
    }

    @Test
    public void thePreviewEndsAfterThreeMinutesWithTheAllAccessOfferUntilAccessIsBought() throws Exception {
        Intent intent = intent(camera("1001", "Times Square"),
                details("1001", "Times Square", base + "streams/1001.m3u8"))
                .putExtra("IntentShowTimeOutKey", true);
        // Uptime is captured at creation so the later idle can subtract whatever time setup itself
        // advanced.
        long created = SystemClock.uptimeMillis();
        ActivityController<PlaybackActivity> controller =
                Robolectric.buildActivity(PlaybackActivity.class, intent).setup();
        PlaybackFragment fragment = controller.get().playerFragment;

        // the free time counts from the screen's creation; starting it may already move the clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(179000 - (SystemClock.uptimeMillis() - created)));
        assertFalse(fragment.dialogShowing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(fragment.dialogShowing);
        assertTrue(fragment.alertDialog.isShowing());
        // the button labelled Ok opens the All Access screen
        Button ok = "Ok".contentEquals(fragment.alertDialog.noButton.getText())
                ? fragment.alertDialog.noButton : fragment.alertDialog.yesButton;
        ok.performClick();
        assertEquals(ECTVAllAccessActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

        // With yearly access recorded, the pause and resume path must leave the preview dialog
        // state cleared.
        new PurchasePrefs(RuntimeEnvironment.getApplication()).setYearlySubscription(true);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.dialogShowing);
    }

    @Test
    public void theFavouritesPlayersPreviewEndsOnTheTimeoutServiceAlsoAfterAReturn() {
        Intent intent = intent(camera("1001", "Times Square"),
                details("1001", "Times Square", base + "streams/1001.m3u8"))
                .putExtra("IntentShowTimeOutKey", true).putExtra("gotoFavoritesPlayer", true);
        ActivityController<PlaybackActivity> controller =
                Robolectric.buildActivity(PlaybackActivity.class, intent).setup();
        PlaybackFragment fragment = controller.get().playerFragment;
        // With gotoFavoritesPlayer set, the screen starts TimeoutService to time the preview, and
        // the test checks that this service was started.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TimeoutService.class.getName(), started.getComponent().getClassName());

        controller.pause().resume(); // as on coming back from the details page
        // The service is built from the started intent and run only after the pause and resume, so
        // its timeout broadcast at 180 s must still reach the fragment after that cycle.
        Robolectric.buildService(TimeoutService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180));
        assertTrue(fragment.dialogShowing);
        assertTrue(fragment.alertDialog.isShowing());
    }

    @Test
    public void aPausedScreenIgnoresTheTimeoutAndALeftOneStopsItsClockAndPendingSwitch() {
        ActivityController<PlaybackActivity> controller = Robolectric.buildActivity(PlaybackActivity.class,
                intent(camera("1001", "Times Square"), details("1001", "Times Square", base + "streams/1001.m3u8"))).setup();
        PlaybackFragment fragment = controller.get().playerFragment;
        // A running clock and a pending favorite switch from the right d-pad key give the destroy
        // checks below callbacks that must be removed.
        fragment.startClock("America/New_York");
        fragment.onKey(fragment.getView(), KeyEvent.KEYCODE_DPAD_RIGHT,
                new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));

        controller.pause(); // as behind the details page
        // The timeout broadcast arrives while the screen is paused, and a paused screen must not
        // raise the preview dialog.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent("ECTVPlaybackTimeout"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.dialogShowing);

        controller.stop().destroy();
        // After destroy, neither handler may still hold its runnable; otherwise the clock or the
        // switch would fire on a destroyed fragment.
        assertFalse(fragment.clockHandler.hasCallbacks(fragment.timeUpdater));
        assertFalse(fragment.favoriteSwitchHandler.hasCallbacks(fragment.nextRunnable));
    }

    /** An item with a URL but no type plays as an ordinary camera, its video in its own shape. */
    @Test
    public void aCameraWithAUrlButNoTypePlaysItsStreamInItsOwnShape() throws Exception {
        CamItem item = camera("1001", "Times Square");
        // The type is cleared and the URL set on the item itself to exercise the untyped path.
        item.setItemType(null);
        item.setUrl(base + "streams/1001.m3u8");
        PlaybackFragment fragment = start(intent(item, details("1001", "Times Square", base + "streams/1001.m3u8")));
        await(() -> fragment.player != null && fragment.player.getPlaybackState() == Player.STATE_READY);

        // A 640x480 video must give the surface a 4:3 ratio, about 1.333, within 0.01.
        fragment.onVideoSizeChanged(640, 480);
        ViewGroup.LayoutParams size = fragment.videoSurface.getLayoutParams();
        assertEquals(4 / 3f, size.width / (float) size.height, 0.01f);
    }

    @Test
    public void aCameraWithoutAnyStreamBacksOut() {
        // These details have no stream and no backup clip, so the activity shows a toast and
        // finishes.
        ActivityController<PlaybackActivity> controller = Robolectric.buildActivity(PlaybackActivity.class,
                intent(camera("1009", "Dark"), details("1009", "Dark", null))).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("No livestream or offline media to show", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void theOfflineAndPanoramaNoticesShowTheirTitlesAndTheOfflineOkClosesIt() {
        // The JSON is parsed with Gson so the snake_case keys fill CamData: cam_state 0 marks the
        // camera offline while backup_clip still provides a recorded clip.
        CamData data = new Gson().fromJson("{\"item_id\": \"1001\", \"item_type\": \"camera\", \"title\": \"Times Square\","
                + " \"cam_state\": 0, \"disable_logo\": \"false\", \"disable_text_overlays\": \"false\","
                + " \"backup_clip\": \"" + base + "streams/1001.m3u8\"}", CamData.class);
        PlaybackFragment fragment = start(intent(camera("1001", "Times Square"), data));
        // The offline notice is the latest dialog shown during start, and its Ok is the noButton.
        CustomDialog offline = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("Enjoy this recorded view", offline.titleView.getText().toString());
        assertEquals("Ok", offline.noButton.getText().toString());
        offline.noButton.performClick();
        assertFalse(offline.isShowing());

        // The panorama dialog is built and then shown explicitly before its title is read.
        fragment.showPanoramaDialog(fragment.requireActivity());
        fragment.panoramaDialog.show();
        assertEquals("Creating Panorama", fragment.panoramaDialog.titleView.getText().toString());
    }

    @Test
    public void anOverlayWithEmptyEditableTextCountsAsEmpty() {
        // An EditText with nothing typed must count as empty.
        assertTrue(UiHelper.companion.isTextEmpty(new EditText(RuntimeEnvironment.getApplication())));
    }
}
