/*
 * Declares the operations on the camItem table that CamItemDaoImpl carries out: whole-item writes,
 * lookups by dbId, id or title, title-keyed flag and timestamp updates, and LiveData lists that
 * follow the table, with the two Single methods doing their work only when subscribed.
 */
package app.db;

import androidx.lifecycle.LiveData;

import com.cysatro.earthcamtv.browsecategories.CamItem;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * The camItem table's operations; CamItemDaoImpl runs them.
 */
public interface CamItemDao {

  void update(CamItem camItem);

  void insertOrReplace(CamItem camItem);

  void insert(CamItem camItem);

  LiveData<List<CamItem>> getLiveItems();

  LiveData<CamItem> getLiveItemById(String camId);

  CamItem getItemByDbId(int dbId);

  void setWatchlistByTitle(int inWatchlist, String title);

  Single<Integer> updateTimeAddedByTitle(String timeAdded, String title);

  List<CamItem> getAll();

  List<CamItem> getAllOrderedById();

  CamItem getItemByTitle(String title);

  void deleteByTitle(String title);

  Single<Integer> setFavoriteByTitle(int favoriteValue, String title);

  LiveData<List<CamItem>> getLiveFavorites();

  LiveData<List<CamItem>> getLiveVisibleFavorites();

  LiveData<List<CamItem>> getLiveAllOrderedByShuffle();

  List<Integer> getAllDbIds();
}
