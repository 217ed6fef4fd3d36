/*
 * Drives the details screen against a local camera API server started once for the class, whose
 * address goes into the camapi system properties. Network and database calls run off the main
 * thread through offMain, and settle lets the disk executor and main looper catch up before each
 * check. The tests cover a camera page's overview row, adding to and removing from the watchlist,
 * and the play intent. They also cover the All Access page without a camera, pages opened without
 * their details, and how the overview and action presenters rebind.
 */
package com.cysatro.earthcamtv.browsecategories.categorycameradetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import app.camdata.CamBundle;
import app.camdata.CamData;
import app.cards.CamDetailViewHolder;
import app.cards.DetailPresenter;
import app.details.ActionPresenterSelector;
import app.details.DetailsOverviewPresenter;
import app.main.AppExecutors;
import app.prefs.PurchasePrefs;
import app.support.CamItemUtils;
import app.support.ServiceFactory;

import com.cysatro.earthcamtv.androie.R;
import com.cysatro.earthcamtv.browsecategories.CamItem;
import com.cysatro.earthcamtv.browsecategories.activities.DetailsActivity;
import com.cysatro.earthcamtv.browsecategories.activities.PlaybackActivity;
import com.cysatro.earthcamtv.memorymanagement.internaldatabase.AppDataBase;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.camapi.CameraApiServer;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailsFragmentTest {

    @BeforeClass
    public static void startApi() throws Exception {
        // apiUrl is the same address as the base with its final character cut off.
        String base = CameraApiServer.start();
        System.setProperty("camapi.baseUrl", base);
        System.setProperty("camapi.apiUrl", base.substring(0, base.length() - 1));
    }

    @AfterClass
    public static void stopApi() {
        CameraApiServer.stop();
    }

    static <T> T offMain(Callable<T> work) throws Exception {
        // Runs the work on a new single thread and blocks until it finishes, so Room and network
        // calls never run on the main thread; an exception thrown by the work comes back wrapped
        // by get.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    static void settle() throws Exception {
        // Ten rounds, because one round's work can queue more: a disk task may post to the main
        // looper, and a main-looper task may queue disk work again.
        for (int i = 0; i < 10; i++) {
            CountDownLatch drained = new CountDownLatch(1);
            // The latch is counted down by a task queued behind earlier disk work, so awaiting it
            // waits for that work whenever the executor runs tasks in the order they were
            // submitted.
            AppExecutors.getInstance().getDiskExecutor().execute(drained::countDown);
            drained.await();
            // The short real sleep gives other background threads, such as network replies, time
            // to post their results before the looper is idled.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Action action(VideoDetailsFragment fragment, long id) {
        // Row 0 of the fragment's adapter is the overview row; its actions are scanned by id, and
        // null comes back when no action has that id.
        ObjectAdapter actions = ((DetailsOverviewRow) fragment.rowsAdapter.get(0)).getActionsAdapter();
        for (int i = 0; i < actions.size(); i++) {
            if (((Action) actions.get(i)).getId() == id) return (Action) actions.get(i);
        }
        return null;
    }

    /** One details page for its jobs: what it shows, the watchlist action, then the play action. */
    @Test
    public void aCameraPageShowsItsDetailsKeepsTheWatchlistAndPlays() throws Exception {
        // Camera 1004 is fetched from the local server off the main thread; its first item serves
        // as the Details extra and, once converted to a CamItem, as the Camera extra.
        CamData details = offMain(() -> ServiceFactory.createApi().getCamera("1004").execute().body()).getData().getItems().get(0);
        CamItem cam = CamItemUtils.toCamItem(details);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("Camera", cam).putExtra("Details", details);
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        VideoDetailsFragment fragment = (VideoDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.details_fragment);
        AppDataBase db = AppDataBase.getInstance(activity);
        // The tables are emptied so that a row left by an earlier test in this JVM cannot change
        // the watchlist checks below.
        offMain(() -> {
            db.clearAllTables();
            return null;
        });
        settle();

        DetailsOverviewRow overview = (DetailsOverviewRow) fragment.rowsAdapter.get(0);
        assertEquals("1004", ((CamBundle) overview.getItem()).getCamData().getItemId());
        // On this page, action 1 adds to the watchlist, action 4 removes from it and action 2
        // plays, as the check after each click shows.
        assertEquals("Watch Preview", action(fragment, 2).getLabel1().toString());

        fragment.overviewPresenter.getOnActionClickedListener().onActionClicked(action(fragment, 1));
        settle();
        // Adding stores the camera with its inWatchlist value set to 1; the row is looked up by
        // the camera's title.
        assertEquals(1, offMain(() -> db.camDao().getItemByTitle(cam.getTitle())).getInWatchlist());
        // The overview row is rebuilt so that action(fragment, 4) finds the remove action that
        // replaces add.
        fragment.refreshOverviewRow(fragment.camItem);
        fragment.overviewPresenter.getOnActionClickedListener().onActionClicked(action(fragment, 4));
        settle();
        // Removing deletes the stored row, so the lookup by title returns null.
        assertNull(offMain(() -> db.camDao().getItemByTitle(cam.getTitle())));

        fragment.overviewPresenter.getOnActionClickedListener().onActionClicked(action(fragment, 2));
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlaybackActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("1004", ((CamItem) player.getParcelableExtra("Camera")).getId());
        // The play intent carries the same camera 1004 and sets the IntentShowTimeOutKey extra to
        // true.
        assertTrue(player.getBooleanExtra("IntentShowTimeOutKey", false));
    }

    @Test
    public void theAllAccessPageStaysUnpaid() throws Exception {
        // Built with no intent extras, the details activity shows the All Access page, whose first
        // action is Upgrade Now.
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class).setup().get();
        VideoDetailsFragment fragment = (VideoDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.details_fragment);
        settle();
        Action upgrade = (Action) ((DetailsOverviewRow) fragment.rowsAdapter.get(0)).getActionsAdapter().get(0);
        assertEquals("Upgrade Now", upgrade.getLabel1().toString());

        ((app.details.DetailsOverviewPresenter) fragment.presenterSelector.getPresenter(fragment.rowsAdapter.get(0)))
                .listener.onActionClicked(upgrade);
        // Clicking Upgrade Now goes to billing, which has no store to answer it here, so after
        // settling both yearly flags must still be false.
        settle();
        PurchasePrefs prefs = new PurchasePrefs(activity);
        assertFalse(prefs.hasYearlyAccess() || prefs.isYearlyPurchased());
    }

    /** A time-lapse opened without its details shows its page; an untyped camera without them says it is unavailable. */
    @Test
    public void pagesWithoutTheirDetails() throws Exception {
        // Time-lapse 2001 is passed only as the Camera extra, with no Details extra, yet the
        // overview row's bundle still carries its CamItem.
        CamData details = offMain(() -> ServiceFactory.createApi().getCamera("2001").execute().body()).getData().getItems().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("Camera", CamItemUtils.toCamItem(details));
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        VideoDetailsFragment fragment = (VideoDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.details_fragment);
        settle();
        assertEquals("2001", ((CamBundle) ((DetailsOverviewRow) fragment.rowsAdapter.get(0)).getItem()).getCamItem().getId());

        CamItem untyped = new CamItem();
        untyped.setTitle("Harbor View");
        Presenter.ViewHolder holder = new DetailPresenter().onCreateViewHolder(new FrameLayout(activity));
        // A bundle with null CamData and a CamItem that has no type makes the presenter write the
        // unavailable message into the overview text.
        new DetailPresenter().onBindViewHolder(holder, new CamBundle(null, untyped));
        assertEquals("Camera is not available, please remove from your favorites or watchlist.",
                ((CamDetailViewHolder) holder).overviewView.getText().toString());
    }

    /** A bound overview row takes its new actions; an action holder recycled from the disabled id 8 takes focus again. */
    @Test
    public void boundRowsAndActionsFollowWhatTheyAreGiven() throws Exception {
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class).setup().get();
        VideoDetailsFragment fragment = (VideoDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.details_fragment);
        settle();
        DetailsOverviewRow row = (DetailsOverviewRow) fragment.rowsAdapter.get(0);
        DetailsOverviewPresenter overview = (DetailsOverviewPresenter) fragment.presenterSelector.getPresenter(row);
        DetailsOverviewPresenter.DetailsOverviewViewHolder bound =
                (DetailsOverviewPresenter.DetailsOverviewViewHolder) overview.onCreateViewHolder(new FrameLayout(activity));
        // The row is bound to a fresh holder first, so replacing the row's actions adapter
        // afterwards must reach the bound holder: two actions go in and two items come out.
        overview.onBindViewHolder(bound, row);
        // The new adapter reuses the old one's presenter selector, so its actions are presented
        // the same way.
        ArrayObjectAdapter actions = new ArrayObjectAdapter(row.getActionsAdapter().getPresenterSelector());
        actions.add(new Action(7L, "Upgrade Now"));
        actions.add(new Action(666L, "Emulate old purchase"));
        row.setActionsAdapter(actions);
        assertEquals(2, bound.actionsAdapter.getItemCount());

        ActionPresenterSelector.OneLineActionPresenter oneLine = new ActionPresenterSelector.OneLineActionPresenter();
        ActionPresenterSelector.ActionViewHolder action =
                (ActionPresenterSelector.ActionViewHolder) oneLine.onCreateViewHolder(new FrameLayout(activity));
        // Action id 8 binds as not focusable; after unbinding, the same holder bound to id 1 must
        // be focusable again with white title text, which shows that binding undoes what id 8
        // changed.
        oneLine.onBindViewHolder(action, new Action(8L, "Watch Live Stream", null, activity.getDrawable(R.drawable.ic_preview_icon)));
        assertFalse(action.view.isFocusable());
        oneLine.onUnbindViewHolder(action);
        oneLine.onBindViewHolder(action, new Action(1L, "Add to Watchlist", null, activity.getDrawable(R.drawable.ic_preview_icon)));
        assertTrue(action.view.isFocusable());
        assertEquals(activity.getColor(R.color.ectv_white), action.titleButton.getCurrentTextColor());
    }
}
