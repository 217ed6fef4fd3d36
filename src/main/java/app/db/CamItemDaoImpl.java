/*
 * Reads and writes CamItem rows of the camItem table through Room's runtime classes. The
 * constructor builds four entity adapters and seven shared statements against __db. Each write
 * method takes one of them, binds its arguments and runs it inside a transaction. Synchronous
 * reads acquire a pooled RoomSQLiteQuery, map every row with the same column-to-setter code and
 * release the query in finally, while the LiveData reads keep their query and run it again
 * whenever camItem is invalidated. The two title-keyed updates that return a Single run only on
 * subscription.
 */
package app.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.cysatro.earthcamtv.browsecategories.CamItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Single;

/**
 * Room-style DAO implementation for the {@code camItem} table.
 */
public final class CamItemDaoImpl implements CamItemDao {
  /**
   * All adapters and statement holders below are created against this object. Its
   * assertNotSuspendingTransaction, beginTransaction, setTransactionSuccessful and endTransaction
   * calls bracket every operation in this class.
   */
  public final RoomDatabase __db;

  /**
   * The plain OR ABORT insert. insert uses it.
   */
  public final EntityInsertionAdapter<CamItem> __insertAdapterOfCamItem;

  /**
   * The OR REPLACE insert. insertOrReplace uses it.
   */
  public final EntityInsertionAdapter<CamItem> __insertOrReplaceAdapterOfCamItem;

  public final EntityDeletionOrUpdateAdapter<CamItem> __deleteAdapterOfCamItem;

  /**
   * The full-row update keyed on dbId. update uses it.
   */
  public final EntityDeletionOrUpdateAdapter<CamItem> __updateAdapterOfCamItem;

  /**
   * Each holder wraps one fixed SQL text. The methods that use a holder take a statement with acquire
   * and give it back with release in finally.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByTitle;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * setFavoriteByTitle uses this inside its Callable.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateFavoriteByTitle;

  /**
   * updateTimeAddedByTitle uses this inside its Callable.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateTimeAdded;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFavoriteById;

  /**
   * setWatchlistByTitle uses this holder.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateWatchlist;

  public final SharedSQLiteStatement __preparedStmtOfUpdateDbId;

  /**
   * The constructor runs no SQL. Each adapter and holder keeps __db and supplies its SQL text
   * through createQuery when Room compiles the statement.
   */
  public CamItemDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass pairs the SQL text with bind. For each insert call, the adapter
    // acquires its shared statement, calls bind, runs the statement and releases it.
    this.__insertAdapterOfCamItem = new EntityInsertionAdapter<CamItem>(__db) {
      @Override
      public String createQuery() {
        // The dbId slot is wrapped in nullif(?, 0), so a CamItem whose dbId is 0 is inserted with
        // a NULL dbId instead of 0. Any other value, including a negative one, is written as
        // given. What the table then stores for a NULL dbId depends on its schema. OR ABORT makes
        // the statement fail when the row clashes with a uniqueness constraint, and the existing
        // row is left in place. The 21 placeholders are filled by position in bind below, so this
        // column list and the index numbers there must always change together.
        return "INSERT OR ABORT INTO `camItem` (`dbId`,`shuffleId`,`timeAddedToFavorites`,`id`,`city`,`state`,`country`,`description`,`title`,`camState`,`thumbNail`,`url`,`categories`,`latitude`,`longitude`,`inWatchlist`,`inFavorites`,`itemType`,`timelapseType`,`fullStateName`,`isTrendingOrFeatured`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every position is bound on each call, nulls included, so no value from an earlier use of
      // the shared statement can carry over into this row.
      @Override
      public void bind(SupportSQLiteStatement stmt, CamItem value) {
        // The indices follow the column list in createQuery: 1 is dbId, 2 is shuffleId, 3 is
        // timeAddedToFavorites, and so on up to 21, isTrendingOrFeatured. dbId, shuffleId,
        // camState, inWatchlist and inFavorites are bound as numbers and have no null branch.
        stmt.bindLong(1, value.getDbId());
        // shuffleId widens from int to long without loss. getLiveAllOrderedByShuffle orders on
        // this stored number.
        stmt.bindLong(2, value.getShuffleId());
        // Position 3 is the timeAddedToFavorites column, but its value comes from getSortId. Every
        // reader in this class sends that column back through setSortId. Renaming one side without
        // the other breaks the round trip.
        if (value.getSortId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSortId());
        }
        // A row stored with a NULL id can never be returned by getLiveItemById, because id = ? is
        // never true for NULL.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        // Every nullable String column uses the same pair: bindNull for null and bindString
        // otherwise. The readers check isNull before getString, so a null field comes back as
        // null.
        if (value.getCity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCity());
        }
        if (value.getState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getState());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountry());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        // A row with a NULL title is out of reach of every title-keyed method here.
        // getItemByTitle, setWatchlistByTitle, updateTimeAddedByTitle, deleteByTitle and
        // setFavoriteByTitle all compare title = ?, which a NULL title never satisfies.
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        // camState is an int with no null branch. getLiveVisibleFavorites filters on camState = 1.
        stmt.bindLong(10, value.getCamState());
        // The getter is getThumbnail but the column is thumbNail. Every reader looks up
        // "thumbNail", so each side must keep its own spelling.
        if (value.getThumbnail() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getThumbnail());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUrl());
        }
        // categories is one text value. Whatever structure it has lives inside the string, and no
        // query here filters on it.
        if (value.getCategories() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCategories());
        }
        // Latitude and longitude are bound and read back as Strings, not numbers. Whatever text
        // the entity holds is what gets stored.
        if (value.getLatitude() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLongitude());
        }
        // inWatchlist and inFavorites are ints, not booleans. The favorites queries match only the
        // value 1.
        stmt.bindLong(16, value.getInWatchlist());
        stmt.bindLong(17, value.getInFavorites());
        // itemType is stored as text, and no query here filters or sorts on it.
        if (value.getItemType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getItemType());
        }
        // Position 19 is the timelapseType column, filled from getDetailText. The readers store
        // that column back through setDetailText, so these two names must stay paired.
        if (value.getDetailText() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDetailText());
        }
        // fullStateName is a separate column next to state, and nothing here derives one from the
        // other.
        if (value.getFullStateName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFullStateName());
        }
        // The boolean is stored as 1 or 0. The readers treat any nonzero value as true.
        stmt.bindLong(21, value.isTrendingOrFeatured() ? 1 : 0);
      }
    };
    // This bind body copies the plain insert's position for position. A column change has to be
    // made alike in the insert, insert-or-replace and update binders and in every reader.
    this.__insertOrReplaceAdapterOfCamItem = new EntityInsertionAdapter<CamItem>(__db) {
      @Override
      public String createQuery() {
        // The column layout and binding are the same 21 columns as the plain insert; only the
        // conflict clause differs. With OR REPLACE, SQLite first removes any existing row that
        // violates a uniqueness constraint and then inserts, so the new row wins. nullif(?, 0)
        // still turns a dbId of 0 into NULL.
        return "INSERT OR REPLACE INTO `camItem` (`dbId`,`shuffleId`,`timeAddedToFavorites`,`id`,`city`,`state`,`country`,`description`,`title`,`camState`,`thumbNail`,`url`,`categories`,`latitude`,`longitude`,`inWatchlist`,`inFavorites`,`itemType`,`timelapseType`,`fullStateName`,`isTrendingOrFeatured`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CamItem value) {
        stmt.bindLong(1, value.getDbId());
        stmt.bindLong(2, value.getShuffleId());
        // OR REPLACE writes every column from the passed item. Its sortId therefore replaces the
        // stored favorites timestamp, even when the caller only meant to refresh other fields.
        if (value.getSortId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSortId());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        if (value.getCity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCity());
        }
        if (value.getState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getState());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountry());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        stmt.bindLong(10, value.getCamState());
        if (value.getThumbnail() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getThumbnail());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUrl());
        }
        if (value.getCategories() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCategories());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLongitude());
        }
        // Both flags also come from the passed item. Replacing a row with a newly built CamItem
        // whose inWatchlist and inFavorites are 0 drops that row from the watchlist and from both
        // favorites queries.
        stmt.bindLong(16, value.getInWatchlist());
        stmt.bindLong(17, value.getInFavorites());
        if (value.getItemType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getItemType());
        }
        if (value.getDetailText() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDetailText());
        }
        if (value.getFullStateName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFullStateName());
        }
        stmt.bindLong(21, value.isTrendingOrFeatured() ? 1 : 0);
      }
    };
    this.__deleteAdapterOfCamItem = new EntityDeletionOrUpdateAdapter<CamItem>(__db) {
      @Override
      public String createQuery() {
        // Only dbId is read from the CamItem and every other field is ignored. An item whose dbId
        // is 0, or is not in the table, deletes nothing.
        return "DELETE FROM `camItem` WHERE `dbId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CamItem value) {
        stmt.bindLong(1, value.getDbId());
      }
    };
    this.__updateAdapterOfCamItem = new EntityDeletionOrUpdateAdapter<CamItem>(__db) {
      @Override
      public String createQuery() {
        // There are 22 placeholders. The first 21 follow the insert column list in the same order,
        // and the last is the dbId in the WHERE clause. The row is found by the dbId it already
        // has. Position 1 writes that same value back, so dbId itself never changes through this
        // path. There is no nullif here, so a dbId of 0 is matched literally, and if no row has it
        // nothing is written.
        return "UPDATE OR ABORT `camItem` SET `dbId` = ?,`shuffleId` = ?,`timeAddedToFavorites` = ?,`id` = ?,`city` = ?,`state` = ?,`country` = ?,`description` = ?,`title` = ?,`camState` = ?,`thumbNail` = ?,`url` = ?,`categories` = ?,`latitude` = ?,`longitude` = ?,`inWatchlist` = ?,`inFavorites` = ?,`itemType` = ?,`timelapseType` = ?,`fullStateName` = ?,`isTrendingOrFeatured` = ? WHERE `dbId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CamItem value) {
        // Positions 1 to 21 are bound exactly as in the two insert adapters.
        stmt.bindLong(1, value.getDbId());
        // From position 2 on, every stored value is replaced by the item's value. The item must
        // therefore carry every field the row should keep.
        stmt.bindLong(2, value.getShuffleId());
        if (value.getSortId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSortId());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        if (value.getCity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCity());
        }
        if (value.getState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getState());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountry());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        // Changing camState through update is one way to move a favorite into or out of
        // getLiveVisibleFavorites, which needs camState = 1.
        stmt.bindLong(10, value.getCamState());
        if (value.getThumbnail() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getThumbnail());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUrl());
        }
        if (value.getCategories() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCategories());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLongitude());
        }
        // Example: an item is read with inFavorites 0, and then setFavoriteByTitle(1, its title)
        // sets the row to 1. Calling update with the old item writes 0 back, and the row leaves
        // getLiveFavorites.
        stmt.bindLong(16, value.getInWatchlist());
        stmt.bindLong(17, value.getInFavorites());
        if (value.getItemType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getItemType());
        }
        if (value.getDetailText() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDetailText());
        }
        if (value.getFullStateName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFullStateName());
        }
        stmt.bindLong(21, value.isTrendingOrFeatured() ? 1 : 0);
        // Position 22 is the WHERE key. It must carry the same dbId as position 1, or the
        // statement would find one row and rewrite its dbId to a different value.
        stmt.bindLong(22, value.getDbId());
      }
    };
    this.__preparedStmtOfDeleteByTitle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row with a matching title is removed, not just one. A NULL title matches nothing,
        // because title = NULL is never true.
        final String _query = "DELETE FROM camItem where title = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this removes every row in camItem.
        final String _query = "DELETE FROM camItem";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavoriteByTitle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row carrying the given title is changed, which can be more than one.
        final String _query = "UPDATE camItem SET inFavorites = ? where title =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTimeAdded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // timeAddedToFavorites is the column the entity reads and writes as sortId. Every row with
        // the title gets the same value.
        final String _query = "UPDATE camItem SET timeAddedToFavorites = ? WHERE title =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavoriteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This matches on the id column, not dbId, so every row sharing that id is changed.
        final String _query = "UPDATE camItem SET inFavorites = ? where id =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWatchlist = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // inWatchlist is set on every row with this title. A NULL title changes nothing.
        final String _query = "UPDATE camItem SET inWatchlist = ? where title = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDbId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // If several rows share the title, they all receive the same dbId value. Whether that
        // succeeds depends on the table's constraints on dbId.
        final String _query = "UPDATE camItem SET dbId = ? where title = ?";
        return _query;
      }
    };
  }

  /**
   * Every column is rewritten for the row whose dbId matches camItem's dbId. The write sits
   * between beginTransaction and setTransactionSuccessful inside the try, and endTransaction is
   * in finally. So endTransaction always runs, and setTransactionSuccessful runs only after the
   * write returns without throwing.
   */
  @Override
  public void update(final CamItem camItem) {
    // This is Room's check that the caller is not inside a suspending transaction. It runs before
    // the transaction is opened.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // handle returns the number of changed rows, which is dropped here. An item whose dbId
      // matches no row changes nothing and raises no error.
      this.__updateAdapterOfCamItem.handle(camItem);
      this.__db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached, and rolls back
      // otherwise. If the caller already holds a transaction, these calls nest inside it, and the
      // outermost end decides the commit.
      this.__db.endTransaction();
    }
  }

  /**
   * The bracketing is the same as in update, but with the OR REPLACE insert, so a dbId of 0 is
   * written as NULL.
   */
  @Override
  public void insertOrReplace(final CamItem camItem) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // insert returns no row id, so a caller that passed dbId 0 does not learn here which key the
      // row received.
      this.__insertOrReplaceAdapterOfCamItem.insert(camItem);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * The plain OR ABORT insert: a row that clashes with an existing dbId fails instead of replacing
   * it.
   */
  @Override
  public void insert(final CamItem camItem) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // An OR ABORT clash throws out of insert. setTransactionSuccessful is skipped,
      // endTransaction rolls back, and the exception reaches the caller.
      this.__insertAdapterOfCamItem.insert(camItem);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * The LiveData is built from a Callable tied to the camItem table name. The statement is
   * prepared once, outside call, and captured by it. For that reason call closes only its own
   * cursor and leaves the statement open. Release happens in finalize.
   */
  @Override
  public LiveData<List<CamItem>> getLiveItems() {
    // There is no ORDER BY, so the list order is whatever SQLite returns and can differ from
    // getAllOrderedById.
    final String _sql = "SELECT * FROM camItem";
    // acquire takes a query object from Room's pool, sized here for 0 arguments. release hands it
    // back, so each acquired query must be released exactly once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the camItem table is watched. Room runs call again when a write through __db touches
    // camItem and the LiveData has active observers. false means call is not wrapped in a
    // transaction.
    return this.__db.getInvalidationTracker().createLiveData(new String[]{"camItem"}, false, new Callable<List<CamItem>>() {
      @Override
      public List<CamItem> call() {
        // Each run of call opens a fresh cursor over the captured statement. The finally below
        // closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name once per run, before any row is read.
          // getColumnIndexOrThrow throws if the result lacks a column, so a table missing one of
          // these 21 names fails here instead of yielding half-filled items.
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
          final int _cursorIndexOfShuffleId = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffleId");
          // The timeAddedToFavorites column is read into sortId, and timelapseType further down is
          // read into detailText. This mirrors the write side.
          final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorites");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCamState = CursorUtil.getColumnIndexOrThrow(_cursor, "camState");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbNail");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfInWatchlist = CursorUtil.getColumnIndexOrThrow(_cursor, "inWatchlist");
          final int _cursorIndexOfInFavorites = CursorUtil.getColumnIndexOrThrow(_cursor, "inFavorites");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final int _cursorIndexOfDetailText = CursorUtil.getColumnIndexOrThrow(_cursor, "timelapseType");
          final int _cursorIndexOfFullStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullStateName");
          final int _cursorIndexOfIsTrendingOrFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrendingOrFeatured");
          // The list is presized to the row count. An empty table gives an empty list, never null.
          final List<CamItem> _result = new ArrayList<CamItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CamItem _item;
            // CamItem is built with its no-argument constructor and filled through one setter per
            // column.
            _item = new CamItem();
            final int _tmpDbId;
            // Numeric columns are read with getInt and have no isNull check, unlike the String
            // columns.
            _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
            _item.setDbId(_tmpDbId);
            final int _tmpShuffleId;
            _tmpShuffleId = _cursor.getInt(_cursorIndexOfShuffleId);
            _item.setShuffleId(_tmpShuffleId);
            final String _tmpSortId;
            if (_cursor.isNull(_cursorIndexOfSortId)) {
              _tmpSortId = null;
            } else {
              _tmpSortId = _cursor.getString(_cursorIndexOfSortId);
            }
            _item.setSortId(_tmpSortId);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            _item.setCity(_tmpCity);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            _item.setState(_tmpState);
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            _item.setCountry(_tmpCountry);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final int _tmpCamState;
            _tmpCamState = _cursor.getInt(_cursorIndexOfCamState);
            _item.setCamState(_tmpCamState);
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            _item.setThumbnail(_tmpThumbnail);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            final String _tmpCategories;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmpCategories = null;
            } else {
              _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            }
            _item.setCategories(_tmpCategories);
            final String _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            }
            _item.setLatitude(_tmpLatitude);
            final String _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            }
            _item.setLongitude(_tmpLongitude);
            final int _tmpInWatchlist;
            _tmpInWatchlist = _cursor.getInt(_cursorIndexOfInWatchlist);
            _item.setInWatchlist(_tmpInWatchlist);
            final int _tmpInFavorites;
            _tmpInFavorites = _cursor.getInt(_cursorIndexOfInFavorites);
            _item.setInFavorites(_tmpInFavorites);
            final String _tmpItemType;
            if (_cursor.isNull(_cursorIndexOfItemType)) {
              _tmpItemType = null;
            } else {
              _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
            }
            _item.setItemType(_tmpItemType);
            final String _tmpDetailText;
            if (_cursor.isNull(_cursorIndexOfDetailText)) {
              _tmpDetailText = null;
            } else {
              _tmpDetailText = _cursor.getString(_cursorIndexOfDetailText);
            }
            _item.setDetailText(_tmpDetailText);
            final String _tmpFullStateName;
            if (_cursor.isNull(_cursorIndexOfFullStateName)) {
              _tmpFullStateName = null;
            } else {
              _tmpFullStateName = _cursor.getString(_cursorIndexOfFullStateName);
            }
            _item.setFullStateName(_tmpFullStateName);
            final boolean _tmpIsTrendingOrFeatured;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTrendingOrFeatured);
            // Any nonzero stored value becomes true, so 2 reads as true just as 1 does.
            _tmpIsTrendingOrFeatured = _tmp != 0;
            _item.setTrendingOrFeatured(_tmpIsTrendingOrFeatured);
            _result.add(_item);
          }
          // Each run returns a new list of new CamItem objects. Changing an emitted item touches
          // neither the table nor earlier emissions.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // This releases the statement captured for this LiveData. call never releases it, because
      // every call uses the same captured statement.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * A null camId is bound as a null parameter. In SQL, id = NULL is never true, so in that case
   * the LiveData yields null rather than a row.
   */
  @Override
  public LiveData<CamItem> getLiveItemById(final String camId) {
    // This matches on the text id column, not on the integer dbId.
    final String _sql = "SELECT * FROM camItem WHERE id = ?";
    // 1 is the argument count. The placeholder is filled once, below, before the LiveData exists.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // camId is bound only here, so every later run of call queries the same id. Following a
    // different id needs a new LiveData.
    if (camId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, camId);
    }
    // Because the result type is CamItem, an emission can be null, and observers see null whenever
    // the row is absent.
    return this.__db.getInvalidationTracker().createLiveData(new String[]{"camItem"}, false, new Callable<CamItem>() {
      @Override
      public CamItem call() {
        // The cursor comes from the same captured statement as every earlier run, which is still
        // bound to camId.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
          final int _cursorIndexOfShuffleId = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffleId");
          final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorites");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCamState = CursorUtil.getColumnIndexOrThrow(_cursor, "camState");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbNail");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfInWatchlist = CursorUtil.getColumnIndexOrThrow(_cursor, "inWatchlist");
          final int _cursorIndexOfInFavorites = CursorUtil.getColumnIndexOrThrow(_cursor, "inFavorites");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final int _cursorIndexOfDetailText = CursorUtil.getColumnIndexOrThrow(_cursor, "timelapseType");
          final int _cursorIndexOfFullStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullStateName");
          final int _cursorIndexOfIsTrendingOrFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrendingOrFeatured");
          final CamItem _result;
          // Only the first row is mapped. If several rows share the id, which one comes first is
          // unspecified, because the query has no ORDER BY. When no row matches, the result is
          // null.
          if (_cursor.moveToFirst()) {
            _result = new CamItem();
            final int _tmpDbId;
            _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
            _result.setDbId(_tmpDbId);
            final int _tmpShuffleId;
            _tmpShuffleId = _cursor.getInt(_cursorIndexOfShuffleId);
            _result.setShuffleId(_tmpShuffleId);
            final String _tmpSortId;
            if (_cursor.isNull(_cursorIndexOfSortId)) {
              _tmpSortId = null;
            } else {
              _tmpSortId = _cursor.getString(_cursorIndexOfSortId);
            }
            _result.setSortId(_tmpSortId);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            _result.setCity(_tmpCity);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            _result.setState(_tmpState);
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            _result.setCountry(_tmpCountry);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _result.setDescription(_tmpDescription);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final int _tmpCamState;
            _tmpCamState = _cursor.getInt(_cursorIndexOfCamState);
            _result.setCamState(_tmpCamState);
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            _result.setThumbnail(_tmpThumbnail);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _result.setUrl(_tmpUrl);
            final String _tmpCategories;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmpCategories = null;
            } else {
              _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            }
            _result.setCategories(_tmpCategories);
            final String _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            }
            _result.setLatitude(_tmpLatitude);
            final String _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            }
            _result.setLongitude(_tmpLongitude);
            final int _tmpInWatchlist;
            _tmpInWatchlist = _cursor.getInt(_cursorIndexOfInWatchlist);
            _result.setInWatchlist(_tmpInWatchlist);
            final int _tmpInFavorites;
            _tmpInFavorites = _cursor.getInt(_cursorIndexOfInFavorites);
            _result.setInFavorites(_tmpInFavorites);
            final String _tmpItemType;
            if (_cursor.isNull(_cursorIndexOfItemType)) {
              _tmpItemType = null;
            } else {
              _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
            }
            _result.setItemType(_tmpItemType);
            final String _tmpDetailText;
            if (_cursor.isNull(_cursorIndexOfDetailText)) {
              _tmpDetailText = null;
            } else {
              _tmpDetailText = _cursor.getString(_cursorIndexOfDetailText);
            }
            _result.setDetailText(_tmpDetailText);
            final String _tmpFullStateName;
            if (_cursor.isNull(_cursorIndexOfFullStateName)) {
              _tmpFullStateName = null;
            } else {
              _tmpFullStateName = _cursor.getString(_cursorIndexOfFullStateName);
            }
            _result.setFullStateName(_tmpFullStateName);
            final boolean _tmpIsTrendingOrFeatured;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTrendingOrFeatured);
            _tmpIsTrendingOrFeatured = _tmp != 0;
            _result.setTrendingOrFeatured(_tmpIsTrendingOrFeatured);
          } else {
            // null is emitted as a value, so an observer sees the item disappear once its row is
            // deleted.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // finalize runs only when the garbage collector reclaims this Callable. Until then the query
      // stays out of Room's pool, still bound to camId.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * This is a synchronous lookup by dbId. It returns null when no row matches.
   */
  @Override
  public CamItem getItemByDbId(final int dbId) {
    // This is a snapshot read. Unlike the LiveData queries, it does not pick up later changes to
    // the row.
    final String _sql = "SELECT * FROM camItem WHERE dbId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // dbId is matched literally here, while the inserts turn a dbId of 0 into NULL.
    // getItemByDbId(0) therefore finds a row only if one actually stores 0.
    _statement.bindLong(_argIndex, dbId);
    // The check runs after binding and before the query. The whole read then runs on the calling
    // thread and blocks it until the cursor is mapped.
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
      final int _cursorIndexOfShuffleId = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffleId");
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorites");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCamState = CursorUtil.getColumnIndexOrThrow(_cursor, "camState");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbNail");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfInWatchlist = CursorUtil.getColumnIndexOrThrow(_cursor, "inWatchlist");
      final int _cursorIndexOfInFavorites = CursorUtil.getColumnIndexOrThrow(_cursor, "inFavorites");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
      final int _cursorIndexOfDetailText = CursorUtil.getColumnIndexOrThrow(_cursor, "timelapseType");
      final int _cursorIndexOfFullStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullStateName");
      final int _cursorIndexOfIsTrendingOrFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrendingOrFeatured");
      final CamItem _result;
      // Only the first row is mapped. When the cursor is empty, the result is null.
      if (_cursor.moveToFirst()) {
        _result = new CamItem();
        final int _tmpDbId;
        _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
        _result.setDbId(_tmpDbId);
        final int _tmpShuffleId;
        _tmpShuffleId = _cursor.getInt(_cursorIndexOfShuffleId);
        _result.setShuffleId(_tmpShuffleId);
        final String _tmpSortId;
        if (_cursor.isNull(_cursorIndexOfSortId)) {
          _tmpSortId = null;
        } else {
          _tmpSortId = _cursor.getString(_cursorIndexOfSortId);
        }
        _result.setSortId(_tmpSortId);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _result.setCity(_tmpCity);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _result.setState(_tmpState);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _result.setCountry(_tmpCountry);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final int _tmpCamState;
        _tmpCamState = _cursor.getInt(_cursorIndexOfCamState);
        _result.setCamState(_tmpCamState);
        final String _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        _result.setThumbnail(_tmpThumbnail);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpCategories;
        if (_cursor.isNull(_cursorIndexOfCategories)) {
          _tmpCategories = null;
        } else {
          _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
        }
        _result.setCategories(_tmpCategories);
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        _result.setLatitude(_tmpLatitude);
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        _result.setLongitude(_tmpLongitude);
        final int _tmpInWatchlist;
        _tmpInWatchlist = _cursor.getInt(_cursorIndexOfInWatchlist);
        _result.setInWatchlist(_tmpInWatchlist);
        final int _tmpInFavorites;
        _tmpInFavorites = _cursor.getInt(_cursorIndexOfInFavorites);
        _result.setInFavorites(_tmpInFavorites);
        final String _tmpItemType;
        if (_cursor.isNull(_cursorIndexOfItemType)) {
          _tmpItemType = null;
        } else {
          _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
        }
        _result.setItemType(_tmpItemType);
        final String _tmpDetailText;
        if (_cursor.isNull(_cursorIndexOfDetailText)) {
          _tmpDetailText = null;
        } else {
          _tmpDetailText = _cursor.getString(_cursorIndexOfDetailText);
        }
        _result.setDetailText(_tmpDetailText);
        final String _tmpFullStateName;
        if (_cursor.isNull(_cursorIndexOfFullStateName)) {
          _tmpFullStateName = null;
        } else {
          _tmpFullStateName = _cursor.getString(_cursorIndexOfFullStateName);
        }
        _result.setFullStateName(_tmpFullStateName);
        final boolean _tmpIsTrendingOrFeatured;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTrendingOrFeatured);
        _tmpIsTrendingOrFeatured = _tmp != 0;
        _result.setTrendingOrFeatured(_tmpIsTrendingOrFeatured);
      } else {
        _result = null;
      }
      // null means that no row has this dbId, so callers must check before use.
      return _result;
    } finally {
      // The statement is local to this call, so it is released here together with the cursor. The
      // LiveData queries instead release theirs in finalize.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Binding happens before beginTransaction. The statement taken from
   * __preparedStmtOfUpdateWatchlist goes back through release in finally, after endTransaction.
   */
  @Override
  public void setWatchlistByTitle(final int inWatchlist, final String title) {
    this.__db.assertNotSuspendingTransaction();
    // acquire returns the holder's shared statement, or a new one if another call already holds
    // it, so concurrent calls do not share bindings.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateWatchlist.acquire();
    int _argIndex = 1;
    // inWatchlist is stored as given, with no range check, so 2 stays 2.
    _stmt.bindLong(_argIndex, inWatchlist);
    _argIndex = 2;
    // A null title is bound as null and matches no rows, so nothing changes.
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    this.__db.beginTransaction();
    try {
      // The changed-row count is ignored, so an unknown title goes unreported.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // release runs after endTransaction. The statement goes back to the holder only once the
      // transaction has ended, on both the success and the failure path.
      this.__preparedStmtOfUpdateWatchlist.release(_stmt);
    }
  }

  /**
   * This method only builds a Callable and passes it to Single.fromCallable. Acquiring, binding and executing
   * the statement all happen inside call. The statement goes back through release in finally after each
   * call.
   */
  @Override
  public Single<Integer> updateTimeAddedByTitle(final String timeAdded, final String title) {
    // Nothing runs until the Single is subscribed, and each subscription runs call again. No
    // scheduler is set here, so the work runs on whatever thread subscribes unless the caller adds
    // subscribeOn.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() {
        // The statement is acquired per run, so two subscriptions running at once each get their
        // own statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimeAdded.acquire();
        int _argIndex = 1;
        // Binding null here is how a row's favorites timestamp is cleared. The row keeps its
        // inFavorites value.
        if (timeAdded == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timeAdded);
        }
        _argIndex = 2;
        if (title == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, title);
        }
        __db.beginTransaction();
        try {
          // setTransactionSuccessful is reached only if the update returns normally; endTransaction and
          // release run on both paths.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // The result is the changed-row count: 2 when two rows share the title, and 0 when none
          // has it. The Single still succeeds with 0.
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateTimeAdded.release(_stmt);
        }
      }
    });
  }

  /**
   * This is a synchronous read of the whole table with no ORDER BY. Row order is whatever SQLite
   * yields.
   */
  @Override
  public List<CamItem> getAll() {
    // This returns a snapshot that later writes do not change. getLiveItems runs the same SQL and
    // runs it again on each change.
    final String _sql = "SELECT * FROM camItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
      final int _cursorIndexOfShuffleId = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffleId");
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorites");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCamState = CursorUtil.getColumnIndexOrThrow(_cursor, "camState");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbNail");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfInWatchlist = CursorUtil.getColumnIndexOrThrow(_cursor, "inWatchlist");
      final int _cursorIndexOfInFavorites = CursorUtil.getColumnIndexOrThrow(_cursor, "inFavorites");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
      final int _cursorIndexOfDetailText = CursorUtil.getColumnIndexOrThrow(_cursor, "timelapseType");
      final int _cursorIndexOfFullStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullStateName");
      final int _cursorIndexOfIsTrendingOrFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrendingOrFeatured");
      final List<CamItem> _result = new ArrayList<CamItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CamItem _item;
        _item = new CamItem();
        final int _tmpDbId;
        _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
        _item.setDbId(_tmpDbId);
        final int _tmpShuffleId;
        _tmpShuffleId = _cursor.getInt(_cursorIndexOfShuffleId);
        _item.setShuffleId(_tmpShuffleId);
        final String _tmpSortId;
        if (_cursor.isNull(_cursorIndexOfSortId)) {
          _tmpSortId = null;
        } else {
          _tmpSortId = _cursor.getString(_cursorIndexOfSortId);
        }
        // sortId carries the timeAddedToFavorites text exactly as stored, for example whatever
        // updateTimeAddedByTitle last wrote.
        _item.setSortId(_tmpSortId);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _item.setCountry(_tmpCountry);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final int _tmpCamState;
        _tmpCamState = _cursor.getInt(_cursorIndexOfCamState);
        _item.setCamState(_tmpCamState);
        final String _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        _item.setThumbnail(_tmpThumbnail);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpCategories;
        if (_cursor.isNull(_cursorIndexOfCategories)) {
          _tmpCategories = null;
        } else {
          _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
        }
        _item.setCategories(_tmpCategories);
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        _item.setLatitude(_tmpLatitude);
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        _item.setLongitude(_tmpLongitude);
        final int _tmpInWatchlist;
        _tmpInWatchlist = _cursor.getInt(_cursorIndexOfInWatchlist);
        _item.setInWatchlist(_tmpInWatchlist);
        final int _tmpInFavorites;
        _tmpInFavorites = _cursor.getInt(_cursorIndexOfInFavorites);
        _item.setInFavorites(_tmpInFavorites);
        final String _tmpItemType;
        if (_cursor.isNull(_cursorIndexOfItemType)) {
          _tmpItemType = null;
        } else {
          _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
        }
        _item.setItemType(_tmpItemType);
        final String _tmpDetailText;
        if (_cursor.isNull(_cursorIndexOfDetailText)) {
          _tmpDetailText = null;
        } else {
          _tmpDetailText = _cursor.getString(_cursorIndexOfDetailText);
        }
        _item.setDetailText(_tmpDetailText);
        final String _tmpFullStateName;
        if (_cursor.isNull(_cursorIndexOfFullStateName)) {
          _tmpFullStateName = null;
        } else {
          _tmpFullStateName = _cursor.getString(_cursorIndexOfFullStateName);
        }
        _item.setFullStateName(_tmpFullStateName);
        final boolean _tmpIsTrendingOrFeatured;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTrendingOrFeatured);
        _tmpIsTrendingOrFeatured = _tmp != 0;
        _item.setTrendingOrFeatured(_tmpIsTrendingOrFeatured);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // As in every synchronous query here, the statement is released right after the cursor
      // closes.
      _statement.release();
    }
  }

  @Override
  public List<CamItem> getAllOrderedById() {
    // id is read as a String. If it is stored as text, rows sort by character, so "10" comes
    // before "9".
    final String _sql = "SELECT * FROM camItem ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    // This runs on the calling thread. The ORDER BY is applied inside SQLite before any row
    // reaches this loop.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
      final int _cursorIndexOfShuffleId = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffleId");
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorites");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCamState = CursorUtil.getColumnIndexOrThrow(_cursor, "camState");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbNail");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfInWatchlist = CursorUtil.getColumnIndexOrThrow(_cursor, "inWatchlist");
      final int _cursorIndexOfInFavorites = CursorUtil.getColumnIndexOrThrow(_cursor, "inFavorites");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
      final int _cursorIndexOfDetailText = CursorUtil.getColumnIndexOrThrow(_cursor, "timelapseType");
      final int _cursorIndexOfFullStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullStateName");
      final int _cursorIndexOfIsTrendingOrFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrendingOrFeatured");
      final List<CamItem> _result = new ArrayList<CamItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CamItem _item;
        _item = new CamItem();
        final int _tmpDbId;
        _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
        _item.setDbId(_tmpDbId);
        final int _tmpShuffleId;
        _tmpShuffleId = _cursor.getInt(_cursorIndexOfShuffleId);
        _item.setShuffleId(_tmpShuffleId);
        final String _tmpSortId;
        if (_cursor.isNull(_cursorIndexOfSortId)) {
          _tmpSortId = null;
        } else {
          _tmpSortId = _cursor.getString(_cursorIndexOfSortId);
        }
        _item.setSortId(_tmpSortId);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // In this ascending order, rows with a NULL id come first and are returned with id null.
        _item.setId(_tmpId);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _item.setCountry(_tmpCountry);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final int _tmpCamState;
        _tmpCamState = _cursor.getInt(_cursorIndexOfCamState);
        _item.setCamState(_tmpCamState);
        final String _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        _item.setThumbnail(_tmpThumbnail);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpCategories;
        if (_cursor.isNull(_cursorIndexOfCategories)) {
          _tmpCategories = null;
        } else {
          _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
        }
        _item.setCategories(_tmpCategories);
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        _item.setLatitude(_tmpLatitude);
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        _item.setLongitude(_tmpLongitude);
        final int _tmpInWatchlist;
        _tmpInWatchlist = _cursor.getInt(_cursorIndexOfInWatchlist);
        _item.setInWatchlist(_tmpInWatchlist);
        final int _tmpInFavorites;
        _tmpInFavorites = _cursor.getInt(_cursorIndexOfInFavorites);
        _item.setInFavorites(_tmpInFavorites);
        final String _tmpItemType;
        if (_cursor.isNull(_cursorIndexOfItemType)) {
          _tmpItemType = null;
        } else {
          _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
        }
        _item.setItemType(_tmpItemType);
        final String _tmpDetailText;
        if (_cursor.isNull(_cursorIndexOfDetailText)) {
          _tmpDetailText = null;
        } else {
          _tmpDetailText = _cursor.getString(_cursorIndexOfDetailText);
        }
        _item.setDetailText(_tmpDetailText);
        final String _tmpFullStateName;
        if (_cursor.isNull(_cursorIndexOfFullStateName)) {
          _tmpFullStateName = null;
        } else {
          _tmpFullStateName = _cursor.getString(_cursorIndexOfFullStateName);
        }
        _item.setFullStateName(_tmpFullStateName);
        final boolean _tmpIsTrendingOrFeatured;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTrendingOrFeatured);
        _tmpIsTrendingOrFeatured = _tmp != 0;
        _item.setTrendingOrFeatured(_tmpIsTrendingOrFeatured);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CamItem getItemByTitle(final String title) {
    // Only the first matching row is returned. Nothing here forces titles to be unique, and
    // without ORDER BY it is unspecified which duplicate wins. A null title matches no rows, so
    // the method returns null.
    final String _sql = "SELECT * FROM camItem where title= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
      final int _cursorIndexOfShuffleId = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffleId");
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorites");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCamState = CursorUtil.getColumnIndexOrThrow(_cursor, "camState");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbNail");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfInWatchlist = CursorUtil.getColumnIndexOrThrow(_cursor, "inWatchlist");
      final int _cursorIndexOfInFavorites = CursorUtil.getColumnIndexOrThrow(_cursor, "inFavorites");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
      final int _cursorIndexOfDetailText = CursorUtil.getColumnIndexOrThrow(_cursor, "timelapseType");
      final int _cursorIndexOfFullStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullStateName");
      final int _cursorIndexOfIsTrendingOrFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrendingOrFeatured");
      final CamItem _result;
      // Only one CamItem is built even when several rows share the title. deleteByTitle and the
      // title-keyed updates, by contrast, act on all of those rows.
      if (_cursor.moveToFirst()) {
        _result = new CamItem();
        final int _tmpDbId;
        _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
        _result.setDbId(_tmpDbId);
        final int _tmpShuffleId;
        _tmpShuffleId = _cursor.getInt(_cursorIndexOfShuffleId);
        _result.setShuffleId(_tmpShuffleId);
        final String _tmpSortId;
        if (_cursor.isNull(_cursorIndexOfSortId)) {
          _tmpSortId = null;
        } else {
          _tmpSortId = _cursor.getString(_cursorIndexOfSortId);
        }
        _result.setSortId(_tmpSortId);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _result.setCity(_tmpCity);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _result.setState(_tmpState);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _result.setCountry(_tmpCountry);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final int _tmpCamState;
        _tmpCamState = _cursor.getInt(_cursorIndexOfCamState);
        _result.setCamState(_tmpCamState);
        final String _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        _result.setThumbnail(_tmpThumbnail);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpCategories;
        if (_cursor.isNull(_cursorIndexOfCategories)) {
          _tmpCategories = null;
        } else {
          _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
        }
        _result.setCategories(_tmpCategories);
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        _result.setLatitude(_tmpLatitude);
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        _result.setLongitude(_tmpLongitude);
        final int _tmpInWatchlist;
        _tmpInWatchlist = _cursor.getInt(_cursorIndexOfInWatchlist);
        _result.setInWatchlist(_tmpInWatchlist);
        final int _tmpInFavorites;
        _tmpInFavorites = _cursor.getInt(_cursorIndexOfInFavorites);
        _result.setInFavorites(_tmpInFavorites);
        final String _tmpItemType;
        if (_cursor.isNull(_cursorIndexOfItemType)) {
          _tmpItemType = null;
        } else {
          _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
        }
        _result.setItemType(_tmpItemType);
        final String _tmpDetailText;
        if (_cursor.isNull(_cursorIndexOfDetailText)) {
          _tmpDetailText = null;
        } else {
          _tmpDetailText = _cursor.getString(_cursorIndexOfDetailText);
        }
        _result.setDetailText(_tmpDetailText);
        final String _tmpFullStateName;
        if (_cursor.isNull(_cursorIndexOfFullStateName)) {
          _tmpFullStateName = null;
        } else {
          _tmpFullStateName = _cursor.getString(_cursorIndexOfFullStateName);
        }
        _result.setFullStateName(_tmpFullStateName);
        final boolean _tmpIsTrendingOrFeatured;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTrendingOrFeatured);
        _tmpIsTrendingOrFeatured = _tmp != 0;
        _result.setTrendingOrFeatured(_tmpIsTrendingOrFeatured);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every row with this title is removed. The statement bracketing is the same as in
   * setWatchlistByTitle.
   */
  @Override
  public void deleteByTitle(final String title) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByTitle.acquire();
    int _argIndex = 1;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    this.__db.beginTransaction();
    try {
      // Once the transaction commits, camItem is invalidated and the LiveData queries of this
      // class run again. A deleted favorite then drops out of getLiveFavorites, and
      // getLiveItemById for its id emits null.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteByTitle.release(_stmt);
    }
  }

  /**
   * inFavorites is set to favoriteValue as given. getLiveFavorites and getLiveVisibleFavorites
   * match only 1, so any other value, even another nonzero one, keeps the row out of both. All of
   * the statement work happens inside call, not in this method body. Unlike the synchronous
   * methods, call does not invoke __db.assertNotSuspendingTransaction() first.
   */
  @Override
  public Single<Integer> setFavoriteByTitle(final int favoriteValue, final String title) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() {
        // The statement is acquired and bound inside call, so each subscription binds
        // favoriteValue and title afresh.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavoriteByTitle.acquire();
        int _argIndex = 1;
        // Example: setFavoriteByTitle(1, t) puts the rows titled t into getLiveFavorites, and
        // setFavoriteByTitle(0, t) takes them out. Neither call touches timeAddedToFavorites, so
        // updateTimeAddedByTitle sets the order separately.
        _stmt.bindLong(_argIndex, favoriteValue);
        _argIndex = 2;
        if (title == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, title);
        }
        __db.beginTransaction();
        try {
          // The Integer from the update is returned as is. If it throws, setTransactionSuccessful is
          // skipped while endTransaction and release in finally still run.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // The Single emits this count. 0 means no row had the title, and that still counts as
          // success.
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateFavoriteByTitle.release(_stmt);
        }
      }
    });
  }

  @Override
  public LiveData<List<CamItem>> getLiveFavorites() {
    // Only rows whose inFavorites is exactly 1 are returned. timeAddedToFavorites is written from
    // the String sortId. If it is stored as text, rows sort by character, so "10" comes before
    // "9". In SQLite's ascending order, rows with a NULL value come first.
    final String _sql = "SELECT * FROM camItem WHERE inFavorites = 1 ORDER BY timeAddedToFavorites";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This watches camItem in the same way as getLiveItems, so flipping inFavorites through
    // setFavoriteByTitle makes this query run again.
    return this.__db.getInvalidationTracker().createLiveData(new String[]{"camItem"}, false, new Callable<List<CamItem>>() {
      @Override
      public List<CamItem> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
          final int _cursorIndexOfShuffleId = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffleId");
          // The ORDER BY column is the one read back into sortId here.
          final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorites");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCamState = CursorUtil.getColumnIndexOrThrow(_cursor, "camState");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbNail");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfInWatchlist = CursorUtil.getColumnIndexOrThrow(_cursor, "inWatchlist");
          final int _cursorIndexOfInFavorites = CursorUtil.getColumnIndexOrThrow(_cursor, "inFavorites");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final int _cursorIndexOfDetailText = CursorUtil.getColumnIndexOrThrow(_cursor, "timelapseType");
          final int _cursorIndexOfFullStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullStateName");
          final int _cursorIndexOfIsTrendingOrFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrendingOrFeatured");
          final List<CamItem> _result = new ArrayList<CamItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CamItem _item;
            _item = new CamItem();
            final int _tmpDbId;
            _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
            _item.setDbId(_tmpDbId);
            final int _tmpShuffleId;
            _tmpShuffleId = _cursor.getInt(_cursorIndexOfShuffleId);
            _item.setShuffleId(_tmpShuffleId);
            final String _tmpSortId;
            if (_cursor.isNull(_cursorIndexOfSortId)) {
              _tmpSortId = null;
            } else {
              _tmpSortId = _cursor.getString(_cursorIndexOfSortId);
            }
            _item.setSortId(_tmpSortId);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            _item.setCity(_tmpCity);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            _item.setState(_tmpState);
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            _item.setCountry(_tmpCountry);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final int _tmpCamState;
            _tmpCamState = _cursor.getInt(_cursorIndexOfCamState);
            _item.setCamState(_tmpCamState);
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            _item.setThumbnail(_tmpThumbnail);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            final String _tmpCategories;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmpCategories = null;
            } else {
              _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            }
            _item.setCategories(_tmpCategories);
            final String _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            }
            _item.setLatitude(_tmpLatitude);
            final String _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            }
            _item.setLongitude(_tmpLongitude);
            final int _tmpInWatchlist;
            _tmpInWatchlist = _cursor.getInt(_cursorIndexOfInWatchlist);
            _item.setInWatchlist(_tmpInWatchlist);
            final int _tmpInFavorites;
            _tmpInFavorites = _cursor.getInt(_cursorIndexOfInFavorites);
            _item.setInFavorites(_tmpInFavorites);
            final String _tmpItemType;
            if (_cursor.isNull(_cursorIndexOfItemType)) {
              _tmpItemType = null;
            } else {
              _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
            }
            _item.setItemType(_tmpItemType);
            final String _tmpDetailText;
            if (_cursor.isNull(_cursorIndexOfDetailText)) {
              _tmpDetailText = null;
            } else {
              _tmpDetailText = _cursor.getString(_cursorIndexOfDetailText);
            }
            _item.setDetailText(_tmpDetailText);
            final String _tmpFullStateName;
            if (_cursor.isNull(_cursorIndexOfFullStateName)) {
              _tmpFullStateName = null;
            } else {
              _tmpFullStateName = _cursor.getString(_cursorIndexOfFullStateName);
            }
            _item.setFullStateName(_tmpFullStateName);
            final boolean _tmpIsTrendingOrFeatured;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTrendingOrFeatured);
            _tmpIsTrendingOrFeatured = _tmp != 0;
            _item.setTrendingOrFeatured(_tmpIsTrendingOrFeatured);
            _result.add(_item);
          }
          // Items arrive in timeAddedToFavorites order, so a list position follows that text, not
          // dbId or title.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // This releases the captured statement, for the same reason as in getLiveItems.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<CamItem>> getLiveVisibleFavorites() {
    // Both inFavorites and camState must equal 1 exactly; any other value, including other nonzero
    // values, leaves the row out. Results are ordered by title, with NULL titles first in SQLite's
    // ascending order.
    final String _sql = "SELECT * FROM camItem WHERE inFavorites = 1 AND camState = 1 ORDER BY title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A row enters or leaves this list when either inFavorites or camState changes. Any write to
    // camItem through __db, update included, makes the query run again.
    return this.__db.getInvalidationTracker().createLiveData(new String[]{"camItem"}, false, new Callable<List<CamItem>>() {
      @Override
      public List<CamItem> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
          final int _cursorIndexOfShuffleId = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffleId");
          final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorites");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCamState = CursorUtil.getColumnIndexOrThrow(_cursor, "camState");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbNail");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfInWatchlist = CursorUtil.getColumnIndexOrThrow(_cursor, "inWatchlist");
          final int _cursorIndexOfInFavorites = CursorUtil.getColumnIndexOrThrow(_cursor, "inFavorites");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final int _cursorIndexOfDetailText = CursorUtil.getColumnIndexOrThrow(_cursor, "timelapseType");
          final int _cursorIndexOfFullStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullStateName");
          final int _cursorIndexOfIsTrendingOrFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrendingOrFeatured");
          final List<CamItem> _result = new ArrayList<CamItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CamItem _item;
            _item = new CamItem();
            final int _tmpDbId;
            _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
            _item.setDbId(_tmpDbId);
            final int _tmpShuffleId;
            _tmpShuffleId = _cursor.getInt(_cursorIndexOfShuffleId);
            _item.setShuffleId(_tmpShuffleId);
            final String _tmpSortId;
            if (_cursor.isNull(_cursorIndexOfSortId)) {
              _tmpSortId = null;
            } else {
              _tmpSortId = _cursor.getString(_cursorIndexOfSortId);
            }
            _item.setSortId(_tmpSortId);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            _item.setCity(_tmpCity);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            _item.setState(_tmpState);
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            _item.setCountry(_tmpCountry);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final int _tmpCamState;
            _tmpCamState = _cursor.getInt(_cursorIndexOfCamState);
            // camState is 1 in every result, because the WHERE clause requires it.
            _item.setCamState(_tmpCamState);
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            _item.setThumbnail(_tmpThumbnail);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            final String _tmpCategories;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmpCategories = null;
            } else {
              _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            }
            _item.setCategories(_tmpCategories);
            final String _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            }
            _item.setLatitude(_tmpLatitude);
            final String _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            }
            _item.setLongitude(_tmpLongitude);
            final int _tmpInWatchlist;
            _tmpInWatchlist = _cursor.getInt(_cursorIndexOfInWatchlist);
            _item.setInWatchlist(_tmpInWatchlist);
            final int _tmpInFavorites;
            _tmpInFavorites = _cursor.getInt(_cursorIndexOfInFavorites);
            // inFavorites is likewise 1 in every result here.
            _item.setInFavorites(_tmpInFavorites);
            final String _tmpItemType;
            if (_cursor.isNull(_cursorIndexOfItemType)) {
              _tmpItemType = null;
            } else {
              _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
            }
            _item.setItemType(_tmpItemType);
            final String _tmpDetailText;
            if (_cursor.isNull(_cursorIndexOfDetailText)) {
              _tmpDetailText = null;
            } else {
              _tmpDetailText = _cursor.getString(_cursorIndexOfDetailText);
            }
            _item.setDetailText(_tmpDetailText);
            final String _tmpFullStateName;
            if (_cursor.isNull(_cursorIndexOfFullStateName)) {
              _tmpFullStateName = null;
            } else {
              _tmpFullStateName = _cursor.getString(_cursorIndexOfFullStateName);
            }
            _item.setFullStateName(_tmpFullStateName);
            final boolean _tmpIsTrendingOrFeatured;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTrendingOrFeatured);
            _tmpIsTrendingOrFeatured = _tmp != 0;
            _item.setTrendingOrFeatured(_tmpIsTrendingOrFeatured);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // This releases the captured statement; call closes only the cursor.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<CamItem>> getLiveAllOrderedByShuffle() {
    // shuffleId is an int read without a null check. Rows with equal shuffleId come out in an
    // unspecified order.
    final String _sql = "SELECT * FROM camItem ORDER BY shuffleId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Every row is included. Only the order differs from getLiveItems.
    return this.__db.getInvalidationTracker().createLiveData(new String[]{"camItem"}, false, new Callable<List<CamItem>>() {
      @Override
      public List<CamItem> call() {
        // Each run reads every row again, so the cost grows with the table, whichever write
        // triggered the run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
          final int _cursorIndexOfShuffleId = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffleId");
          final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorites");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCamState = CursorUtil.getColumnIndexOrThrow(_cursor, "camState");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbNail");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfInWatchlist = CursorUtil.getColumnIndexOrThrow(_cursor, "inWatchlist");
          final int _cursorIndexOfInFavorites = CursorUtil.getColumnIndexOrThrow(_cursor, "inFavorites");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final int _cursorIndexOfDetailText = CursorUtil.getColumnIndexOrThrow(_cursor, "timelapseType");
          final int _cursorIndexOfFullStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullStateName");
          final int _cursorIndexOfIsTrendingOrFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrendingOrFeatured");
          final List<CamItem> _result = new ArrayList<CamItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CamItem _item;
            _item = new CamItem();
            final int _tmpDbId;
            _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
            _item.setDbId(_tmpDbId);
            final int _tmpShuffleId;
            _tmpShuffleId = _cursor.getInt(_cursorIndexOfShuffleId);
            // The order changes only when rows are rewritten with new shuffleId values through
            // update, insert or insertOrReplace. No method here sets shuffleId on its own.
            _item.setShuffleId(_tmpShuffleId);
            final String _tmpSortId;
            if (_cursor.isNull(_cursorIndexOfSortId)) {
              _tmpSortId = null;
            } else {
              _tmpSortId = _cursor.getString(_cursorIndexOfSortId);
            }
            _item.setSortId(_tmpSortId);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            _item.setCity(_tmpCity);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            _item.setState(_tmpState);
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            _item.setCountry(_tmpCountry);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final int _tmpCamState;
            _tmpCamState = _cursor.getInt(_cursorIndexOfCamState);
            _item.setCamState(_tmpCamState);
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            _item.setThumbnail(_tmpThumbnail);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            final String _tmpCategories;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmpCategories = null;
            } else {
              _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            }
            _item.setCategories(_tmpCategories);
            final String _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            }
            _item.setLatitude(_tmpLatitude);
            final String _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            }
            _item.setLongitude(_tmpLongitude);
            final int _tmpInWatchlist;
            _tmpInWatchlist = _cursor.getInt(_cursorIndexOfInWatchlist);
            _item.setInWatchlist(_tmpInWatchlist);
            final int _tmpInFavorites;
            _tmpInFavorites = _cursor.getInt(_cursorIndexOfInFavorites);
            _item.setInFavorites(_tmpInFavorites);
            final String _tmpItemType;
            if (_cursor.isNull(_cursorIndexOfItemType)) {
              _tmpItemType = null;
            } else {
              _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
            }
            _item.setItemType(_tmpItemType);
            final String _tmpDetailText;
            if (_cursor.isNull(_cursorIndexOfDetailText)) {
              _tmpDetailText = null;
            } else {
              _tmpDetailText = _cursor.getString(_cursorIndexOfDetailText);
            }
            _item.setDetailText(_tmpDetailText);
            final String _tmpFullStateName;
            if (_cursor.isNull(_cursorIndexOfFullStateName)) {
              _tmpFullStateName = null;
            } else {
              _tmpFullStateName = _cursor.getString(_cursorIndexOfFullStateName);
            }
            _item.setFullStateName(_tmpFullStateName);
            final boolean _tmpIsTrendingOrFeatured;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTrendingOrFeatured);
            _tmpIsTrendingOrFeatured = _tmp != 0;
            _item.setTrendingOrFeatured(_tmpIsTrendingOrFeatured);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // This releases the captured statement; call closes only the cursor.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Integer> getAllDbIds() {
    // Only dbId is selected, so the cursor has a single column and index 0 refers to it.
    final String _sql = "SELECT dbId FROM camItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the row count. An empty table gives an empty list.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        // Unlike the full-row readers, which read dbId with getInt directly, this reader checks
        // for NULL, so the list can contain null entries.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          // Column 0 is dbId. Unboxing an entry to int without a null check throws
          // NullPointerException for a row whose dbId is NULL.
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      // The order is whatever SQLite yields, since there is no ORDER BY, and each row contributes
      // one entry, duplicates included.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because every CamItem field here is bound as an int, a String,
   * or a 0/1 integer. Collections.emptyList returns an immutable list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
