/*
 * Drives the browse screen against a local camera API server started once for the class, with the
 * database emptied before each test. open builds the activity and waits until the YouTube and
 * Time-lapse rows exist, because rows arrive asynchronously. The static helpers read row headers,
 * rows, cameras, bound cards and id lists out of the fragment's adapter. The tests cover row
 * contents and paging, card clicks, favourites set by key, a settings result, a failed load, the A
 * to Z filter, header recycling, and unusual selections.
 */
package com.cysatro.earthcamtv.browsecategories.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import app.camdata.CamData;
import app.cards.CardPresenter;
import app.main.IconHeaderPresenter;
import app.prefs.AppSettings;
import app.support.CamItemUtils;

import browse.CamCardView;
import browse.IconHeaderItem;
import browse.CategoryHeaderItem;

import com.cysatro.earthcamtv.androie.R;
import com.cysatro.earthcamtv.browsecategories.CamItem;
import com.cysatro.earthcamtv.browsecategories.activities.BrowseActivity;
import com.cysatro.earthcamtv.browsecategories.activities.DetailsActivity;
import com.cysatro.earthcamtv.memorymanagement.internaldatabase.AppDataBase;
import com.cysatro.earthcamtv.settings.SettingsActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.camapi.CameraApiServer;

@RunWith(RobolectricTestRunner.class)
public class BrowseFragmentTest {

    @BeforeClass
    public static void startApi() throws Exception {
        String base = CameraApiServer.start();
        System.setProperty("camapi.baseUrl", base);
        // apiUrl is the base address with its final character cut off.
        System.setProperty("camapi.apiUrl", base.substring(0, base.length() - 1));
    }

    /** Other test classes in this JVM store favourites in the one database; each test starts without them. */
    @Before
    public void emptyDatabase() throws Exception {
        AppDataBase db = AppDataBase.getInstance(RuntimeEnvironment.getApplication());
        // clearAllTables is run on another thread and awaited, because Room rejects it on the main
        // thread.
        Executors.newSingleThreadExecutor().submit(db::clearAllTables).get();
    }

    @AfterClass
    public static void stopApi() {
        CameraApiServer.stop();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // The clock moves with the wait, so delayed posts (the rows' header refresh) run too.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            // The real sleep lets network threads deliver replies before the looper runs what they
            // posted.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static List<String> headers(BrowseFragment fragment) {
        List<String> names = new ArrayList<>();
        ArrayObjectAdapter rows = (ArrayObjectAdapter) fragment.getAdapter();
        // A null adapter, before the fragment has any rows, gives an empty list instead of an
        // exception.
        for (int i = 0; rows != null && i < rows.size(); i++) {
            names.add(((ListRow) rows.get(i)).getHeaderItem().getName());
        }
        return names;
    }

    /**
     * Returns the first row whose header name matches exactly, or null; unlike headers, this
     * expects the adapter to be set already.
     */
    public static ListRow row(BrowseFragment fragment, String header) {
        ArrayObjectAdapter rows = (ArrayObjectAdapter) fragment.getAdapter();
        for (int i = 0; i < rows.size(); i++) {
            ListRow row = (ListRow) rows.get(i);
            if (row.getHeaderItem().getName().equals(header)) return row;
        }
        return null;
    }

    public static CamItem cam(ListRow row, String id) {
        for (int i = 0; i < row.getAdapter().size(); i++) {
            CamItem cam = (CamItem) row.getAdapter().get(i);
            if (cam.getId().equals(id)) return cam;
        }
        return null;
    }

    /**
     * Creates and binds a card holder with the row's own presenter for this camera, so the click
     * listeners get a holder like the one shown on screen.
     */
    public static Presenter.ViewHolder card(BrowseActivity activity, ListRow row, CamItem cam) {
        Presenter presenter = row.getAdapter().getPresenter(cam);
        Presenter.ViewHolder holder = presenter.onCreateViewHolder(new FrameLayout(activity));
        presenter.onBindViewHolder(holder, cam);
        return holder;
    }

    RowPresenter.ViewHolder rowHolder() {
        // A bare row holder around an empty frame, for the listener arguments that need a row view
        // holder.
        return new RowPresenter.ViewHolder(new FrameLayout(activity));
    }

    ActivityController<BrowseActivity> controller;
    BrowseActivity activity;
    BrowseFragment fragment;

    void open() throws Exception {
        controller = Robolectric.buildActivity(BrowseActivity.class).setup();
        activity = controller.get();
        fragment = (BrowseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
        // Waits for both the YouTube and Time-lapse headers as the sign that asynchronous loading
        // has got that far.
        await(() -> headers(fragment).contains("YouTube") && headers(fragment).contains("Time-lapse"));
    }

    /** One screen for all its jobs: its rows load once from the stand-in. */
    @Test
    public void rowsCardsAndFavouritesOfTheBrowseScreen() throws Exception {
        open();
        List<String> headers = headers(fragment);
        assertTrue(headers.toString(), headers.containsAll(Arrays.asList(
                "What's New", "Cities", "Beaches", "Nature", "CysaTro A to Z", "YouTube", "MyCysaTro", "Time-lapse")));
        // The category rows and A to Z are built from every camera and time-lapse of the data.
        assertTrue(ids(row(fragment, "Cities")).containsAll(Arrays.asList("1001", "1004")));
        // A to Z holds every camera and time-lapse of the data: cameras 1001 to 1004 and
        // time-lapses 2001 and 2002.
        assertTrue(ids(row(fragment, "CysaTro A to Z")).containsAll(Arrays.asList("1001", "1002", "1003", "1004", "2001", "2002")));
        // The time-lapse row pages: selecting the card 21 from its end loads the next page.
        ListRow timelapses = row(fragment, "Time-lapse");
        assertEquals(Arrays.asList("2001", "2002"), ids(timelapses).subList(0, 2));
        int firstPage = timelapses.getAdapter().size();
        // Selecting the item 21 places before the end of the first page asks for the next page;
        // with a first page of 40 items, for example, that is index 19.
        fragment.getOnItemViewSelectedListener().onItemSelected(
                null, timelapses.getAdapter().get(firstPage - 21), null, timelapses);
        await(() -> timelapses.getAdapter().size() > firstPage);
        // The second page is as long as the first, so the row doubles in size.
        assertEquals(2 * firstPage, timelapses.getAdapter().size());

        // A live camera's card opens its details page with the extras that page reads.
        ListRow whatsNew = row(fragment, "What's New");
        CamItem live = cam(whatsNew, "1004");
        // Camera 1004 is live, so clicking it starts DetailsActivity, unlike trending camera 1001
        // below, which returns to the home screen.
        fragment.getOnItemViewClickedListener().onItemClicked(card(activity, whatsNew, live), live, rowHolder(), whatsNew);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1004", ((CamItem) started.getParcelableExtra("Camera")).getId());
        assertEquals("1004", ((CamData) started.getParcelableExtra("Details")).getItemId());
        // Resumes the fragment by hand, as coming back from the details page would.
        fragment.onResume();

        // Play/pause on the selected card stores it as a favourite, and the Favorites row shows it.
        activity.bind(live, (CamCardView) card(activity, whatsNew, live).view);
        activity.onKeyDown(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        await(() -> headers(fragment).contains("Favorites"));
        assertEquals("Added to Favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("1004"), ids(row(fragment, "Favorites")));
        AppDataBase db = AppDataBase.getInstance(activity);
        // The stored row for the camera, read by title on a background thread, has its inFavorites
        // value set to 1.
        assertEquals(1, Executors.newSingleThreadExecutor().submit(() -> db.camDao().getItemByTitle(live.getTitle())).get().getInFavorites());

        // MENU opens Settings for request 123; its "ChangeTrending" answer rebuilds the trending row
        // as the settings now say: with Trending cameras switched off, only the featured ones.
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(123, settings.requestCode);
        // Trending is switched off before the result arrives, so the rebuild reads the new
        // setting.
        new AppSettings(activity).setTrending(false);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, new Intent().putExtra("ChangeTrending", true));
        controller.pause().resume();
        List<String> featured = Arrays.asList("1001", "1002", "2002");
        // Waits until the row holds exactly 1001, 1002 and 2002 in that order, since the row from
        // before the rebuild may still be in place at first.
        await(() -> row(fragment, "Trending & Featured") != null && featured.equals(ids(row(fragment, "Trending & Featured"))));
        assertEquals(featured, ids(row(fragment, "Trending & Featured")));

        // A trending camera goes back to the home screen, which selects it.
        CamItem trending = cam(whatsNew, "1001");
        fragment.getOnItemViewClickedListener().onItemClicked(card(activity, whatsNew, trending), trending, rowHolder(), whatsNew);
        // A trending camera finishes the browse screen with RESULT_OK and its id under
        // featuredtrendingidcam instead of opening a details page.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("1001", shadowOf(activity).getResultIntent().getStringExtra("featuredtrendingidcam"));
    }

    @Test
    public void aFailedLoadSaysSo() throws Exception {
        // With the server stopped, the screen's requests fail; startApi in finally brings it back
        // for later tests.
        CameraApiServer.stop();
        List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Uncaught exceptions on this thread are collected instead of ending the test, so the
        // check can show that none were thrown.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            activity = Robolectric.buildActivity(BrowseActivity.class).setup().get();
            await(() -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("Failed", ShadowToast.getTextOfLatestToast());
            assertEquals(Collections.emptyList(), uncaught); // the failed request does not crash the app
        } finally {
            // The earlier handler is restored whatever the outcome, before the server is
            // restarted.
            Thread.currentThread().setUncaughtExceptionHandler(handler);
            startApi();
        }
    }

    /** A to Z leaves out MyCysaTro cameras without gaps; a recycled header shows the icon of its count header. */
    @Test
    public void aToZAndRecycledHeaders() {
        CamItem mine = new CamItem();
        mine.setItemType("myec");
        CamItem live = new CamItem();
        live.setItemType("camera");
        ArrayObjectAdapter row = new ArrayObjectAdapter();
        row.add(mine);
        row.add(live);
        // From a row holding a myec item and then a camera, only the camera is left, with no gap
        // where the removed item was.
        assertEquals(Collections.singletonList(live), CamItemUtils.removeMyEarthCams(row, new CardPresenter()).unmodifiableList());

        IconHeaderPresenter headers = new IconHeaderPresenter();
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        Presenter.ViewHolder header = headers.onCreateViewHolder(parent);
        parent.addView(header.view);
        headers.onBindViewHolder(header, new ListRow(new CategoryHeaderItem(1, "Beaches", "category"), new ArrayObjectAdapter()));
        // The same holder is bound first to a category header and then reused for an icon header;
        // after that the icon must be visible and the layout's start margin 0.
        headers.onBindViewHolder(header, new ListRow(new IconHeaderItem(2, "YouTube", R.drawable.yt_icon_mono_dark), new ArrayObjectAdapter()));
        assertEquals(View.VISIBLE, header.view.findViewById(R.id.header_icon).getVisibility());
        assertEquals(0, ((ViewGroup.MarginLayoutParams) header.view.findViewById(R.id.header_layout).getLayoutParams()).getMarginStart());
    }

    /** Cards and row indices that other paths hand the screen: a CamData card, a Favorites row at -1. */
    @Test
    public void aCamDataSelectionAndTheFavouritesRowAtMinusOne() throws Exception {
        open();
        ListRow whatsNew = row(fragment, "What's New");
        // A CamData rather than a CamItem is selected in a row, and the listener must accept it
        // without throwing.
        fragment.getOnItemViewSelectedListener().onItemSelected(null, new CamData(), null, whatsNew);

        ArrayObjectAdapter rows = new ArrayObjectAdapter();
        rows.add(new ListRow(new HeaderItem("Favorites"), new ArrayObjectAdapter()));
        ArrayObjectAdapter favourites = new ArrayObjectAdapter();
        favourites.add(cam(whatsNew, "1004"));
        // With row index -1 and a list whose only row is Favorites, that Favorites row still
        // receives camera 1004.
        fragment.updateFavoriteRow(-1, favourites, rows, new CardPresenter());
        assertEquals(Collections.singletonList("1004"), ids((ListRow) rows.get(0)));
    }

    static List<String> ids(ListRow row) {
        List<String> ids = new ArrayList<>();
        // Each item is cast to CamItem, so a row holding other types throws here.
        for (int i = 0; i < row.getAdapter().size(); i++) ids.add(((CamItem) row.getAdapter().get(i)).getId());
        return ids;
    }
}
