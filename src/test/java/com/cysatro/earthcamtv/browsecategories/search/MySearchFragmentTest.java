/*
 * Robolectric tests for the search screen, run against a local camera API server whose base URL
 * the app reads from the camapi.baseUrl system property. Each test opens MySearchActivity, takes
 * its first fragment and waits for the search bar to show. It then feeds in a typed query, a voice
 * result, a click, a play/pause key or a refused payload. Results are read from the fragment's
 * static rowsAdapter, which every search replaces with a single row. The await helper keeps idling
 * the main looper so that work posted back to it runs while the test waits.
 */
package com.cysatro.earthcamtv.browsecategories.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.os.Looper;
import android.view.View;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;

import api.ApiPayload;
import app.camdata.CamData;
import browse.CamCardView;

import com.cysatro.earthcamtv.browsecategories.CamItem;
import com.cysatro.earthcamtv.browsecategories.activities.DetailsActivity;
import com.cysatro.earthcamtv.browsecategories.activities.MySearchActivity;
import com.cysatro.earthcamtv.memorymanagement.internaldatabase.AppDataBase;
import com.cysatro.earthcamtv.daggerdependencyinjection.App;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.camapi.CameraApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MySearchFragmentTest {
    @BeforeClass
    public static void startServer() throws IOException {
        // start() returns the server's base URL; the property is set once for the whole class,
        // before any test builds the application.
        System.setProperty("camapi.baseUrl", CameraApiServer.start());
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after every test in the class, so all the tests share one server.
        CameraApiServer.stop();
    }

    /**
     * Polls at most 100 times with 50 ms sleeps, about 5 s, and idles the main looper after each
     * sleep. On timeout it returns quietly, so the assertion that follows is what reports the
     * failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * rowsAdapter is static, so it is read through the class rather than the instance. The helper
     * waits until it holds exactly one row and returns that row as the search's result.
     */
    private static ListRow search(MySearchFragment fragment, String query) throws InterruptedException {
        fragment.onQueryTextChange(query);
        await(() -> MySearchFragment.rowsAdapter.size() == 1);
        return (ListRow) MySearchFragment.rowsAdapter.get(0);
    }

    /**
     * Both fields are set by open(), which every test calls first.
     */
    private MySearchActivity activity;
    private MySearchFragment fragment;

    /** The search screen as browse opens it, with the stand-in's camera rows loaded. */
    private void open() throws InterruptedException {
        // An empty list goes in the camItemsKey extra, so nothing is handed over from browse.
        ArrayList<CamItem> fromBrowse = new ArrayList<>();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MySearchActivity.class)
                .putParcelableArrayListExtra("camItemsKey", fromBrowse);
        // setup() takes the activity through create, start, resume and visible before the fragment
        // is looked up.
        activity = Robolectric.buildActivity(MySearchActivity.class, intent).setup().get();
        fragment = (MySearchFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // A visible search bar is the sign that the screen is ready to take queries.
        await(() -> fragment.searchBar.getVisibility() == View.VISIBLE);
    }

    /**
     * Builds and binds a real card for one result through the presenter that the row's adapter
     * picks for that item. It returns the holder that onItemClicked takes; its view is cast to
     * CamCardView for setItemAndButton.
     */
    private Presenter.ViewHolder card(ListRow row, Object cam) {
        Presenter presenter = row.getAdapter().getPresenter(cam);
        Presenter.ViewHolder holder = presenter.onCreateViewHolder(new FrameLayout(activity));
        presenter.onBindViewHolder(holder, cam);
        return holder;
    }

    @Test
    public void queryMatchesCameraNamesOrKeywordsOrNothing() throws InterruptedException {
        open();
        ListRow byName = search(fragment, "Niagara");
        assertEquals("Search Results", byName.getHeaderItem().getName());
        // contains() is case-sensitive, so every result title must hold "Niagara" exactly as
        // written.
        assertTrue(byName.getAdapter().size() >= 1);
        for (int i = 0; i < byName.getAdapter().size(); i++) {
            assertTrue(((CamItem) byName.getAdapter().get(i)).getTitle().contains("Niagara"));
        }

        // "broadway" is one of Times Square's keywords, not in any title
        ListRow byKeyword = search(fragment, "broadway");
        assertEquals(1, byKeyword.getAdapter().size());
        assertEquals("Times Square", ((CamItem) byKeyword.getAdapter().get(0)).getTitle());

        // A query matching nothing still yields one row, with the "No Results Found" header and an
        // empty adapter.
        ListRow none = search(fragment, "zzz");
        assertEquals("No Results Found", none.getHeaderItem().getName());
        assertEquals(0, none.getAdapter().size());
    }

    @Test
    public void resultClickOpensDetailsWithItsCamera() throws InterruptedException {
        open();
        ListRow results = search(fragment, "Niagara");
        CamItem cam = (CamItem) results.getAdapter().get(0);
        // The row view holder argument is null; the clicked item and its row are what identify the
        // camera.
        fragment.onItemClicked(card(results, cam), cam, null, results);
        Intent started;
        do { // the screen's first start is the microphone permission request
            await(() -> shadowOf(activity).peekNextStartedActivity() != null);
            started = shadowOf(activity).getNextStartedActivity();
        } while (started.getComponent() == null);
        assertEquals(DetailsActivity.class.getName(), started.getComponent().getClassName());
        // The details intent must carry the same camera as a CamItem under "Camera" and as CamData
        // under "Details", plus a "weather" extra.
        assertEquals(cam.getId(), ((CamItem) started.getParcelableExtra("Camera")).getId());
        assertEquals(cam.getId(), ((CamData) started.getParcelableExtra("Details")).getItemId());
        assertTrue(started.hasExtra("weather"));
    }

    @Test
    public void playPauseOnAResultStoresItAsAFavourite() throws Exception {
        open();
        ListRow results = search(fragment, "Niagara");
        CamItem cam = (CamItem) results.getAdapter().get(0);
        // The activity is told which item and card the key applies to before the key is sent.
        activity.setItemAndButton(cam, (CamCardView) card(results, cam).view);
        activity.onKeyDown(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        AppDataBase db = AppDataBase.getInstance(activity);
        Callable<CamItem> stored = () -> db.camDao().getItemByTitle(cam.getTitle());
        // Polls the database up to 100 times at 50 ms until a row with the camera's title exists.
        // Each query runs on a new single-thread executor, not on the test thread.
        for (int i = 0; i < 100 && Executors.newSingleThreadExecutor().submit(stored).get() == null; i++) {
            Thread.sleep(50);
        }
        assertEquals(1, Executors.newSingleThreadExecutor().submit(stored).get().getInFavorites());
    }

    @Test
    public void voiceResultIsSearched() throws InterruptedException {
        open();
        Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Collections.singletonList("lava")));
        // Request code 0 with RESULT_OK and "lava" as the only entry in EXTRA_RESULTS; the spoken
        // text is expected to run as a search.
        fragment.onActivityResult(0, Activity.RESULT_OK, spoken);
        await(() -> MySearchFragment.rowsAdapter.size() == 1);
        ListRow row = (ListRow) MySearchFragment.rowsAdapter.get(0);
        assertEquals("Kilauea Volcano", ((CamItem) row.getAdapter().get(0)).getTitle());
    }

    @Test
    public void aRowTheApiRefusesAddsNoCameras() throws InterruptedException {
        open();
        // A payload whose status is "error" must give fetchCams an empty list.
        ApiPayload refused = new Gson().fromJson("{\"status\":\"error\",\"msg\":\"Not signed in\"}", ApiPayload.class);
        assertEquals(0, fragment.fetchCams(refused).size());
    }
}
