package browse;

import app.main.AppExecutors;

import com.cysatro.earthcamtv.browsecategories.CamItem;
import com.cysatro.earthcamtv.memorymanagement.internaldatabase.AppDataBase;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The saved-camera writes the screens share. Each runs on the disk executor; the two Single ones
 * run where their subscriber puts them.
 */
public final class CamDatabaseOps {
    /** Stores a new row for the camera (a row with its dbId is replaced). */
    public static void insertCam(CamItem item, AppDataBase db) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> db.camDao().insertOrReplace(item));
    }

    public static void deleteCam(CamItem item, AppDataBase db) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> db.camDao().deleteByTitle(item.getTitle()));
    }

    /** Rewrites the stored row of the camera (found by its dbId). */
    public static void saveCam(CamItem item, AppDataBase db) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> db.camDao().update(item));
    }

    /** Writes the camera's watchlist and favorite flags and favorite time to the rows of its title. */
    public static void updateCamStatus(CamItem item, AppDataBase db) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            db.camDao().setWatchlistByTitle(item.getInWatchlist(), item.getTitle());
            db.camDao().setFavoriteByTitle(item.getInFavorites(), item.getTitle()).blockingGet();
            db.camDao().updateTimeAddedByTitle(item.getSortId(), item.getTitle()).blockingGet();
        });
    }

    /** The favorite flag written to the rows of the camera's title; emits the rows changed. */
    public static Single<Integer> saveFavoriteFlag(CamItem item, AppDataBase db) {
        return db.camDao().setFavoriteByTitle(item.getInFavorites(), item.getTitle());
    }

    /** The favorite time written to the rows of the camera's title; emits the rows changed. */
    public static Single<Integer> saveFavoriteTime(CamItem item, AppDataBase db) {
        return db.camDao().updateTimeAddedByTitle(item.getSortId(), item.getTitle());
    }

    /** Gives the saved cameras a new random order (shuffleId). */
    public static void shuffleCams(AppDataBase db) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            List<CamItem> cams = db.camDao().getAll();
            List<Integer> order = new ArrayList<>();
            for (int i = 0; i < cams.size(); i++) {
                order.add(i);
            }
            Collections.shuffle(order);
            for (int i = 0; i < cams.size(); i++) {
                cams.get(i).setShuffleId(order.get(i));
                db.camDao().update(cams.get(i));
            }
        });
    }

    /** Puts the saved cameras back in the order they were stored. */
    public static void restoreCamOrder(AppDataBase db) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            for (CamItem cam : db.camDao().getAll()) {
                cam.setShuffleId(cam.getDbId());
                db.camDao().update(cam);
            }
        });
    }
}
