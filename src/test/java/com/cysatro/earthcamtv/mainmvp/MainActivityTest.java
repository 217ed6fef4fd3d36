/*
 * Drives MainActivity under Robolectric against a local CameraApiServer, checking the home list
 * layout, D-pad selection with wrap-around, the round trip through BrowseActivity and the error
 * toasts. The server is started before each test and its URL is published in system properties
 * before any activity is built, so the API client sees it. Most tests go through launch(), which
 * polls the main looper via waitFor until the list has rows and a title. press() sends a key
 * down/up pair, then waits for the title to change, so the next assertion sees the new selection.
 */
package com.cysatro.earthcamtv.mainmvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.RowPresenter;
import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.RuntimeEnvironment;

import com.cysatro.earthcamtv.androie.R;
import com.cysatro.earthcamtv.browsecategories.CamItem;
import com.cysatro.earthcamtv.browsecategories.activities.BrowseActivity;
import com.cysatro.earthcamtv.browsecategories.fragments.BrowseFragment;
import com.cysatro.earthcamtv.browsecategories.fragments.BrowseFragmentTest;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.camlist.CamListPresenterImpl;
import stubs.camapi.CameraApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The server is started per test, not per class, because one test stops it and the others
     * still need a running one.
     */
    @Before
    public void startServer() throws Exception {
        String base = CameraApiServer.start();
        System.setProperty("camapi.baseUrl", base);
        System.setProperty("camapi.apiUrl", base.substring(0, base.length() - 1));
    }

    @After
    public void stopServer() {
        CameraApiServer.stop();
    }

    /**
     * Polls for up to 10 seconds, idling the main looper every 20 ms so callbacks posted from
     * network threads actually run. A timeout returns silently and leaves the caller's assertion
     * to fail. The final idle flushes work posted after the condition became true.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the text of each itemsView child in display order; every child is cast to TextView,
     * so any other child type throws ClassCastException.
     */
    private static List<String> rows(MainActivity activity) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < activity.itemsView.getChildCount(); i++) {
            texts.add(((TextView) activity.itemsView.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * First checks that the manifest resolves the leanback launcher intent to MainActivity, then
     * builds the activity with that same intent. It waits for more than two rows, meaning remote
     * control, categories and at least one playlist item, plus a non-empty title.
     */
    private static MainActivity launch() throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        assertEquals(MainActivity.class.getName(), found.get(0).activityInfo.name);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        waitFor(() -> activity.itemsView.getChildCount() > 2 && activity.titleView.length() > 0);
        return activity;
    }

    /**
     * The title is captured first so the wait ends once it changes; a key that leaves the title
     * unchanged makes press() wait the full 10 seconds.
     */
    private static void press(MainActivity activity, int keyCode) throws InterruptedException {
        String before = activity.titleView.getText().toString();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        waitFor(() -> !activity.titleView.getText().toString().equals(before));
    }

    @Test
    public void homeScreenListsThePlaylistBetweenRemoteControlAndCategories() throws Exception {
        MainActivity activity = launch();
        List<String> rows = rows(activity);
        // The playlist sits between the remote-control row and the categories row, and the title
        // equals the second row, so the first playlist item is selected at launch.
        assertEquals(activity.getString(R.string.remote_control_lbl), rows.get(0));
        assertEquals(activity.getString(R.string.category_title), rows.get(rows.size() - 1));
        assertTrue(rows.toString(), rows.contains("Times Square"));
        assertEquals(rows.get(1), activity.titleView.getText().toString());
    }

    @Test
    public void rightAndLeftMoveTheSelectionAndWrap() throws Exception {
        MainActivity activity = launch();
        CamListPresenterImpl presenter = (CamListPresenterImpl) activity.presenter;
        int count = presenter.displayItems.size();
        String first = activity.titleView.getText().toString();

        // Traces the wrap: index 0, right gives 1, left gives 0, left again wraps to count - 1,
        // right wraps back to 0 with the first title.
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertNotEquals(first, activity.titleView.getText().toString());
        assertEquals(1, presenter.getSelectedIndex());

        press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(first, activity.titleView.getText().toString());
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(count - 1, presenter.getSelectedIndex());
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(0, presenter.getSelectedIndex());
        assertEquals(first, activity.titleView.getText().toString());
    }

    /** Categories hands the playlist to browse as trending; a trending time-lapse card comes back selected and focused. */
    @Test
    public void aTrendingCardChosenInBrowseIsSelectedAtHome() throws Exception {
        // Leaving touch mode lets the returned row actually take focus, which the final isFocused
        // assertion needs.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        MainActivity activity = launch();
        // The last row is Categories; clicking it starts BrowseActivity for a result, which is
        // then built from that recorded intent.
        activity.itemsView.getChildAt(activity.itemsView.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        BrowseActivity browse = Robolectric.buildActivity(BrowseActivity.class, started.intent).setup().get();
        BrowseFragment fragment = (BrowseFragment) browse.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
        BrowseFragmentTest.await(() -> BrowseFragmentTest.row(fragment, "Trending & Featured") != null);
        ListRow trending = BrowseFragmentTest.row(fragment, "Trending & Featured");
        CamItem sunset = BrowseFragmentTest.cam(trending, "2001");
        fragment.getOnItemViewClickedListener().onItemClicked(BrowseFragmentTest.card(browse, trending, sunset), sunset,
                new RowPresenter.ViewHolder(new FrameLayout(browse)), trending);
        // Clicking the card finishes browse, so its result intent is already set when it is handed
        // back below.
        assertTrue(browse.isFinishing());

        // Delivers browse's result to MainActivity as if browse had returned, which should select
        // and focus the matching row.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(browse).getResultIntent());
        waitFor(() -> activity.titleView.getText().toString().equals("Times Square Sunset"));
        int row = rows(activity).indexOf("Times Square Sunset");
        assertTrue(activity.itemsView.getChildAt(row).isSelected());
        assertTrue(activity.itemsView.getChildAt(row).isFocused());
    }

    @Test
    public void aFailedPlaylistShowsTheRequestErrorAndNoCameras() throws Exception {
        // With the server stopped before launch, the playlist request fails; the activity is built
        // without the launcher intent because launch() would wait for rows that never come.
        CameraApiServer.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.itemsView.getChildCount());
    }

    /** A camera that the API no longer knows (a 404 without data) is reported, not a crash. */
    @Test
    public void aCameraTheApiDoesNotKnowShowsTheRequestError() throws Exception {
        MainActivity activity = launch();
        CamListPresenterImpl presenter = (CamListPresenterImpl) activity.presenter;
        // An ID the server has no camera for is appended to displayItems, so clicking it sends a
        // request that comes back without data and must end in a toast ending ": no data".
        CamItem gone = new CamItem();
        gone.setId("999999");
        gone.setItemType("camera");
        presenter.displayItems.add(gone);
        presenter.onItemClicked(presenter.displayItems.size() - 1);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(": no data"));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith(": no data"));
    }
}
