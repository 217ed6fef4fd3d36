package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.db.CamItemDao;
import app.main.AppExecutors;

import com.cysatro.earthcamtv.browsecategories.CamItem;
import com.cysatro.earthcamtv.memorymanagement.internaldatabase.AppDataBase;

import java.util.List;

/**
 * The saved cameras of the database for a screen: live lists that follow every change, and the
 * watchlist writes, which run on the disk executor.
 */
public class CamListViewModel extends AndroidViewModel {
    public final CamItemDao camDao;
    private LiveData<List<CamItem>> camItems;

    public CamListViewModel(@NonNull Application application) {
        super(application);
        camDao = AppDataBase.getInstance(application).camDao();
    }

    /** Every saved camera, in the order the shuffle setting gave them; one LiveData for all calls. */
    public LiveData<List<CamItem>> getCamItems() {
        if (camItems == null) {
            camItems = camDao.getLiveAllOrderedByShuffle();
        }
        return camItems;
    }

    public LiveData<List<CamItem>> getAll() {
        return camDao.getLiveItems();
    }

    public LiveData<CamItem> getCamById(String camId) {
        return camDao.getLiveItemById(camId);
    }

    /** Favorites that are live, by title. */
    public LiveData<List<CamItem>> getAlphabeticalFavorites() {
        return camDao.getLiveVisibleFavorites();
    }

    /** Favorites in the order they were added. */
    public LiveData<List<CamItem>> getFavoritesByDate() {
        return camDao.getLiveFavorites();
    }

    public void setWatchlistFlag(int inWatchlist, String title) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> camDao.setWatchlistByTitle(inWatchlist, title));
    }

    public void removeCamFromWatchlist(String title) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> camDao.deleteByTitle(title));
    }
}
