/*
 * Exercises CamItemDao on AppDataBase under Robolectric. The test inserts three cameras built by
 * cam and sets watchlist, favourite and time-added values by title. It reads them back through
 * plain queries and LiveData, then updates one row and deletes another. Blocking queries and
 * writes run through offMain. LiveData queries go through read, which observes them and pumps the
 * main looper until a value arrives.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.cysatro.earthcamtv.browsecategories.CamItem;
import com.cysatro.earthcamtv.memorymanagement.internaldatabase.AppDataBase;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class CamItemDaoImplTest {

    private static CamItem cam(String id, String title, int camState) {
        CamItem item = new CamItem();
        item.setId(id);
        item.setTitle(title);
        item.setCamState(camState);
        item.setThumbnail("http://127.0.0.1/" + id + ".png");
        item.setDetailText("general");
        item.setSortId("0");
        return item;
    }

    /** Room refuses queries on the main thread, as the app's own callers do them. */
    private static <T> T offMain(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void storesUpdatesAndReadsBackCameras() throws Exception {
        AppDataBase db = AppDataBase.getInstance(RuntimeEnvironment.getApplication());
        CamItemDao dao = db.camDao();
        // Two calls to camDao must give equal DAOs, so callers may fetch it repeatedly.
        assertEquals(dao, db.camDao());

        offMain(() -> {
            // Cleared in the same background call, so the three inserts start from an empty table
            // and getAll counts exactly three.
            db.clearAllTables();
            dao.insert(cam("1", "Times Square", 1));
            dao.insertOrReplace(cam("2", "Abbey Road", 1));
            dao.insert(cam("3", "Niagara Falls", 0));
            return null;
        });

        List<CamItem> all = offMain(dao::getAll);
        assertEquals(3, all.size());
        CamItem stored = offMain(() -> dao.getItemByTitle("Abbey Road"));
        assertEquals("2", stored.getId());
        assertEquals("http://127.0.0.1/2.png", stored.getThumbnail());
        assertEquals("general", stored.getDetailText());
        assertEquals(stored.getId(), offMain(() -> dao.getItemByDbId(stored.getDbId())).getId());

        // watchlist, favourites and their time, under the names callers use
        int favourites = offMain(() -> {
            dao.setWatchlistByTitle(1, "Times Square");
            // setFavoriteByTitle yields the number of rows changed; one title matches one row
            // here, so changed is 1.
            int changed = dao.setFavoriteByTitle(1, "Times Square").blockingGet();
            // Time added lands in sortId, as the read-back of 200 below shows; the times 100, 200
            // and 300 fix the favourites' order.
            dao.updateTimeAddedByTitle("200", "Times Square").blockingGet();
            dao.setFavoriteByTitle(1, "Abbey Road").blockingGet();
            dao.updateTimeAddedByTitle("100", "Abbey Road").blockingGet();
            dao.setFavoriteByTitle(1, "Niagara Falls").blockingGet();
            dao.updateTimeAddedByTitle("300", "Niagara Falls").blockingGet();
            return changed;
        });
        assertEquals(1, favourites);
        CamItem times = offMain(() -> dao.getItemByTitle("Times Square"));
        assertEquals(1, times.getInWatchlist());
        assertEquals(1, times.getInFavorites());
        assertEquals("200", times.getSortId());

        // favourites by time added; visible ones (live cameras only) by title
        assertEquals("Abbey Road", read(dao.getLiveFavorites()).get(0).getTitle());
        List<CamItem> visible = read(dao.getLiveVisibleFavorites());
        // Niagara Falls is a favourite, but its camState 0 drops it, leaving two rows sorted by
        // title: Abbey Road, then Times Square.
        assertEquals(2, visible.size());
        assertEquals("Abbey Road", visible.get(0).getTitle());
        assertEquals("Times Square", visible.get(1).getTitle());

        // a whole-row update by dbId, and a removal by title
        times.setCity("New York");
        offMain(() -> {
            // update matches the row by the dbId that times carries from the earlier read, and
            // rewrites its columns including city.
            dao.update(times);
            dao.deleteByTitle("Niagara Falls");
            return null;
        });
        assertEquals("New York", offMain(() -> dao.getItemByTitle("Times Square")).getCity());
        assertNull(offMain(() -> dao.getItemByTitle("Niagara Falls")));
        assertEquals(2, offMain(dao::getAllDbIds).size());
    }

    /** A LiveData query runs on Room's executor and delivers on the main looper. */
    private static <T> T read(LiveData<T> live) throws InterruptedException {
        // Polls up to 200 times, 10 ms apart, idling the main looper each time so Room's posted
        // result is delivered; if nothing arrives within about two seconds the method returns
        // null.
        AtomicReference<T> value = new AtomicReference<>();
        live.observeForever(value::set);
        for (int i = 0; i < 200 && value.get() == null; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return value.get();
    }
}
