/*
 * Drives CardPresenter under Robolectric against the real AppDataBase. The first test binds a
 * camera to a card, fires long presses and paired clicks on the card's view, and checks each toast
 * and the stored row. The second test rebinds one card and counts lifecycle observers. Database
 * reads go through offMain because they must leave the main thread. settle must follow every bind
 * or gesture so that queued disk writes and LiveData deliveries land before an assertion.
 */
package app.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleRegistry;
import androidx.leanback.widget.Presenter;

import app.main.AppExecutors;

import com.cysatro.earthcamtv.browsecategories.CamItem;
import com.cysatro.earthcamtv.memorymanagement.internaldatabase.AppDataBase;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CardPresenterTest {

    /**
     * Runs work on a fresh single-thread executor and blocks on the future, so a failure inside
     * work surfaces here as an ExecutionException.
     */
    private static <T> T offMain(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** Lets the card's disk writes finish and the database's LiveData reach the card. */
    private static void settle() throws Exception {
        // Five rounds each wait for a no-op posted to the disk executor, sleep 50 ms for Room's
        // own background thread, then run what is queued on the main looper; several rounds let a
        // write, its LiveData refresh and any follow-up write all complete.
        for (int i = 0; i < 5; i++) {
            CountDownLatch drained = new CountDownLatch(1);
            AppExecutors.getInstance().getDiskExecutor().execute(drained::countDown);
            drained.await();
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void longPressTogglesTheWatchlistAndDoubleTapTheFavouriteInTheDatabase() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppDataBase db = AppDataBase.getInstance(activity);
        // Clearing first keeps rows left by another test in the same database out of
        // getItemByTitle's answers.
        offMain(() -> {
            db.clearAllTables();
            return null;
        });

        CardPresenter presenter = new CardPresenter();
        Presenter.ViewHolder card = presenter.onCreateViewHolder(new FrameLayout(activity));
        CamItem cam = new CamItem();
        cam.setId("1001");
        cam.setTitle("Times Square");
        cam.setCamState(1);
        cam.setItemType("camera");
        presenter.onBindViewHolder(card, cam);
        settle();

        // After the table was cleared, a long press leaves a stored row for this camera with
        // inWatchlist 1.
        card.view.performLongClick();
        settle();
        assertEquals("Added to Watchlist", ShadowToast.getTextOfLatestToast());
        CamItem stored = offMain(() -> db.camDao().getItemByTitle("Times Square"));
        assertEquals(1, stored.getInWatchlist());

        // The watchlist row shows the stored copy; a double tap there adds the favourite to it.
        presenter.onBindViewHolder(card, stored);
        settle();
        // The two clicks in a row stand for the double tap that toggles the favourite.
        card.view.performClick();
        card.view.performClick();
        settle();
        assertEquals("Added to Favorites", ShadowToast.getTextOfLatestToast());
        stored = offMain(() -> db.camDao().getItemByTitle("Times Square"));
        assertEquals(1, stored.getInFavorites());
        assertEquals(1, stored.getInWatchlist());

        // Removing the favourite keeps the row: the camera is still on the watchlist.
        card.view.performClick();
        card.view.performClick();
        settle();
        assertEquals("Removed from Favorites", ShadowToast.getTextOfLatestToast());
        stored = offMain(() -> db.camDao().getItemByTitle("Times Square"));
        assertEquals(0, stored.getInFavorites());
        assertEquals(1, stored.getInWatchlist());

        // With neither flag left the row goes.
        card.view.performLongClick();
        settle();
        assertEquals("Removed from Watchlist", ShadowToast.getTextOfLatestToast());
        // A null result shows the row was deleted rather than kept with both flags at 0.
        assertNull(offMain(() -> db.camDao().getItemByTitle("Times Square")));
    }

    @Test
    public void aRecycledCardKeepsOneObserverOfTheDatabase() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // FragmentActivity's lifecycle is a LifecycleRegistry, whose getObserverCount shows how
        // many observers the card has attached.
        LifecycleRegistry lifecycle = (LifecycleRegistry) activity.getLifecycle();
        CardPresenter presenter = new CardPresenter();
        Presenter.ViewHolder card = presenter.onCreateViewHolder(new FrameLayout(activity));
        CamItem cam = new CamItem();
        cam.setId("1001");
        cam.setTitle("Times Square");
        presenter.onBindViewHolder(card, cam);
        // The count is taken after the first bind, so whatever that bind attached is the baseline;
        // two more binds of the same card must not add to it.
        int observers = lifecycle.getObserverCount();
        presenter.onBindViewHolder(card, cam);
        presenter.onBindViewHolder(card, cam);
        assertEquals(observers, lifecycle.getObserverCount());
    }
}
