package app.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.cysatro.earthcamtv.browsecategories.CamItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import n1.h_2;
import n1.i_2;
import n1.j0_2;
import n1.m0_2;
import n1.s0_2;

import r1.k_2;

/**
 * Room-style DAO implementation for the {@code camItem} table.
 */
public final class CamItemDao2 implements CamItemDao {
  /**
   * All adapters and statement holders below are created against this object. Its d, e, A and i
   * calls bracket every operation in this class.
   */
  public final j0_2 __db;

  public final i_2<CamItem> __insertAdapterOfCamItem;

  public final i_2<CamItem> __insertOrReplaceAdapterOfCamItem;

  public final h_2<CamItem> __deleteAdapterOfCamItem;

  public final h_2<CamItem> __updateAdapterOfCamItem;

  /**
   * Each holder wraps one fixed SQL text. The methods that use a holder take a statement with b
   * and give it back with h in finally.
   */
  public final s0_2 __preparedStmtOfDeleteByTitle;

  public final s0_2 __preparedStmtOfDeleteAll;

  public final s0_2 __preparedStmtOfUpdateFavoriteByTitle;

  public final s0_2 __preparedStmtOfUpdateTimeAdded;

  public final s0_2 __preparedStmtOfUpdateFavoriteById;

  public final s0_2 __preparedStmtOfUpdateWatchlist;

  public final s0_2 __preparedStmtOfUpdateDbId;

  public CamItemDao2(j0_2 __db) {
    this.__db = __db;
    this.__insertAdapterOfCamItem = new i_2<CamItem>(__db) {
      @Override
      public String e() {
        // The dbId slot is wrapped in nullif(?, 0), so a CamItem whose dbId is 0 is inserted with
        // a NULL dbId instead of 0. Any other value, including a negative one, is written as
        // given. What the table then stores for a NULL dbId depends on its schema. OR ABORT makes
        // the statement fail when the row clashes with a uniqueness constraint, and the existing
        // row is left in place. The 21 placeholders are filled by position in i below, so this
        // column list and the index numbers there must always change together.
        return "INSERT OR ABORT INTO `camItem` (`dbId`,`shuffleId`,`timeAddedToFavorites`,`id`,`city`,`state`,`country`,`description`,`title`,`camState`,`thumbNail`,`url`,`categories`,`latitude`,`longitude`,`inWatchlist`,`inFavorites`,`itemType`,`timelapseType`,`fullStateName`,`isTrendingOrFeatured`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(k_2 stmt, CamItem value) {
        // The indices follow the column list in e: 1 is dbId, 2 is shuffleId, 3 is
        // timeAddedToFavorites, and so on up to 21, isTrendingOrFeatured. dbId, shuffleId,
        // camState, inWatchlist and inFavorites are bound as numbers and have no null branch.
        stmt.F(1, value.getDbId());
        stmt.F(2, value.getShuffleId());
        // Position 3 is the timeAddedToFavorites column, but its value comes from getSortId. Every
        // reader in this class sends that column back through setSortId. Renaming one side without
        // the other breaks the round trip.
        if (value.getSortId() == null) {
          stmt.a0(3);
        } else {
          stmt.q(3, value.getSortId());
        }
        if (value.getId() == null) {
          stmt.a0(4);
        } else {
          stmt.q(4, value.getId());
        }
        if (value.getCity() == null) {
          stmt.a0(5);
        } else {
          stmt.q(5, value.getCity());
        }
        if (value.getState() == null) {
          stmt.a0(6);
        } else {
          stmt.q(6, value.getState());
        }
        if (value.getCountry() == null) {
          stmt.a0(7);
        } else {
          stmt.q(7, value.getCountry());
        }
        if (value.getDescription() == null) {
          stmt.a0(8);
        } else {
          stmt.q(8, value.getDescription());
        }
        if (value.getTitle() == null) {
          stmt.a0(9);
        } else {
          stmt.q(9, value.getTitle());
        }
        // camState is an int with no null branch. getLiveVisibleFavorites filters on camState = 1.
        stmt.F(10, value.getCamState());
        if (value.getThumbnail() == null) {
          stmt.a0(11);
        } else {
          stmt.q(11, value.getThumbnail());
        }
        if (value.getUrl() == null) {
          stmt.a0(12);
        } else {
          stmt.q(12, value.getUrl());
        }
        if (value.getCategories() == null) {
          stmt.a0(13);
        } else {
          stmt.q(13, value.getCategories());
        }
        // Latitude and longitude are bound and read back as Strings, not numbers. Whatever text
        // the entity holds is what gets stored.
        if (value.getLatitude() == null) {
          stmt.a0(14);
        } else {
          stmt.q(14, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.a0(15);
        } else {
          stmt.q(15, value.getLongitude());
        }
        // inWatchlist and inFavorites are ints, not booleans. The favorites queries match only the
        // value 1.
        stmt.F(16, value.getInWatchlist());
        stmt.F(17, value.getInFavorites());
        if (value.getItemType() == null) {
          stmt.a0(18);
        } else {
          stmt.q(18, value.getItemType());
        }
        // Position 19 is the timelapseType column, filled from getDetailText. The readers store
        // that column back through setDetailText, so these two names must stay paired.
        if (value.getDetailText() == null) {
          stmt.a0(19);
        } else {
          stmt.q(19, value.getDetailText());
        }
        if (value.getFullStateName() == null) {
          stmt.a0(20);
        } else {
          stmt.q(20, value.getFullStateName());
        }
        // The boolean is stored as 1 or 0. The readers treat any nonzero value as true.
        stmt.F(21, value.isTrendingOrFeatured() ? 1 : 0);
      }
    };
    this.__insertOrReplaceAdapterOfCamItem = new i_2<CamItem>(__db) {
      @Override
      public String e() {
        // The column layout and binding are the same 21 columns as the plain insert; only the
        // conflict clause differs. With OR REPLACE, SQLite first removes any existing row that
        // violates a uniqueness constraint and then inserts, so the new row wins. nullif(?, 0)
        // still turns a dbId of 0 into NULL.
        return "INSERT OR REPLACE INTO `camItem` (`dbId`,`shuffleId`,`timeAddedToFavorites`,`id`,`city`,`state`,`country`,`description`,`title`,`camState`,`thumbNail`,`url`,`categories`,`latitude`,`longitude`,`inWatchlist`,`inFavorites`,`itemType`,`timelapseType`,`fullStateName`,`isTrendingOrFeatured`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(k_2 stmt, CamItem value) {
        stmt.F(1, value.getDbId());
        stmt.F(2, value.getShuffleId());
        if (value.getSortId() == null) {
          stmt.a0(3);
        } else {
          stmt.q(3, value.getSortId());
        }
        if (value.getId() == null) {
          stmt.a0(4);
        } else {
          stmt.q(4, value.getId());
        }
        if (value.getCity() == null) {
          stmt.a0(5);
        } else {
          stmt.q(5, value.getCity());
        }
        if (value.getState() == null) {
          stmt.a0(6);
        } else {
          stmt.q(6, value.getState());
        }
        if (value.getCountry() == null) {
          stmt.a0(7);
        } else {
          stmt.q(7, value.getCountry());
        }
        if (value.getDescription() == null) {
          stmt.a0(8);
        } else {
          stmt.q(8, value.getDescription());
        }
        if (value.getTitle() == null) {
          stmt.a0(9);
        } else {
          stmt.q(9, value.getTitle());
        }
        stmt.F(10, value.getCamState());
        if (value.getThumbnail() == null) {
          stmt.a0(11);
        } else {
          stmt.q(11, value.getThumbnail());
        }
        if (value.getUrl() == null) {
          stmt.a0(12);
        } else {
          stmt.q(12, value.getUrl());
        }
        if (value.getCategories() == null) {
          stmt.a0(13);
        } else {
          stmt.q(13, value.getCategories());
        }
        if (value.getLatitude() == null) {
          stmt.a0(14);
        } else {
          stmt.q(14, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.a0(15);
        } else {
          stmt.q(15, value.getLongitude());
        }
        stmt.F(16, value.getInWatchlist());
        stmt.F(17, value.getInFavorites());
        if (value.getItemType() == null) {
          stmt.a0(18);
        } else {
          stmt.q(18, value.getItemType());
        }
        if (value.getDetailText() == null) {
          stmt.a0(19);
        } else {
          stmt.q(19, value.getDetailText());
        }
        if (value.getFullStateName() == null) {
          stmt.a0(20);
        } else {
          stmt.q(20, value.getFullStateName());
        }
        stmt.F(21, value.isTrendingOrFeatured() ? 1 : 0);
      }
    };
    this.__deleteAdapterOfCamItem = new h_2<CamItem>(__db) {
      @Override
      public String e() {
        // Only dbId is read from the CamItem and every other field is ignored. An item whose dbId
        // is 0, or is not in the table, deletes nothing.
        return "DELETE FROM `camItem` WHERE `dbId` = ?";
      }

      @Override
      public void i(k_2 stmt, CamItem value) {
        stmt.F(1, value.getDbId());
      }
    };
    this.__updateAdapterOfCamItem = new h_2<CamItem>(__db) {
      @Override
      public String e() {
        // There are 22 placeholders. The first 21 follow the insert column list in the same order,
        // and the last is the dbId in the WHERE clause. The row is found by the dbId it already
        // has. Position 1 writes that same value back, so dbId itself never changes through this
        // path. There is no nullif here, so a dbId of 0 is matched literally, and if no row has it
        // nothing is written.
        return "UPDATE OR ABORT `camItem` SET `dbId` = ?,`shuffleId` = ?,`timeAddedToFavorites` = ?,`id` = ?,`city` = ?,`state` = ?,`country` = ?,`description` = ?,`title` = ?,`camState` = ?,`thumbNail` = ?,`url` = ?,`categories` = ?,`latitude` = ?,`longitude` = ?,`inWatchlist` = ?,`inFavorites` = ?,`itemType` = ?,`timelapseType` = ?,`fullStateName` = ?,`isTrendingOrFeatured` = ? WHERE `dbId` = ?";
      }

      @Override
      public void i(k_2 stmt, CamItem value) {
        // Positions 1 to 21 are bound exactly as in the two insert adapters.
        stmt.F(1, value.getDbId());
        stmt.F(2, value.getShuffleId());
        if (value.getSortId() == null) {
          stmt.a0(3);
        } else {
          stmt.q(3, value.getSortId());
        }
        if (value.getId() == null) {
          stmt.a0(4);
        } else {
          stmt.q(4, value.getId());
        }
        if (value.getCity() == null) {
          stmt.a0(5);
        } else {
          stmt.q(5, value.getCity());
        }
        if (value.getState() == null) {
          stmt.a0(6);
        } else {
          stmt.q(6, value.getState());
        }
        if (value.getCountry() == null) {
          stmt.a0(7);
        } else {
          stmt.q(7, value.getCountry());
        }
        if (value.getDescription() == null) {
          stmt.a0(8);
        } else {
          stmt.q(8, value.getDescription());
        }
        if (value.getTitle() == null) {
          stmt.a0(9);
        } else {
          stmt.q(9, value.getTitle());
        }
        stmt.F(10, value.getCamState());
        if (value.getThumbnail() == null) {
          stmt.a0(11);
        } else {
          stmt.q(11, value.getThumbnail());
        }
        if (value.getUrl() == null) {
          stmt.a0(12);
        } else {
          stmt.q(12, value.getUrl());
        }
        if (value.getCategories() == null) {
          stmt.a0(13);
        } else {
          stmt.q(13, value.getCategories());
        }
        if (value.getLatitude() == null) {
          stmt.a0(14);
        } else {
          stmt.q(14, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.a0(15);
        } else {
          stmt.q(15, value.getLongitude());
        }
        stmt.F(16, value.getInWatchlist());
        stmt.F(17, value.getInFavorites());
        if (value.getItemType() == null) {
          stmt.a0(18);
        } else {
          stmt.q(18, value.getItemType());
        }
        if (value.getDetailText() == null) {
          stmt.a0(19);
        } else {
          stmt.q(19, value.getDetailText());
        }
        if (value.getFullStateName() == null) {
          stmt.a0(20);
        } else {
          stmt.q(20, value.getFullStateName());
        }
        stmt.F(21, value.isTrendingOrFeatured() ? 1 : 0);
        // Position 22 is the WHERE key. It must carry the same dbId as position 1, or the
        // statement would find one row and rewrite its dbId to a different value.
        stmt.F(22, value.getDbId());
      }
    };
    this.__preparedStmtOfDeleteByTitle = new s0_2(__db) {
      @Override
      public String e() {
        // Every row with a matching title is removed, not just one. A NULL title matches nothing,
        // because title = NULL is never true.
        final String _query = "DELETE FROM camItem where title = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new s0_2(__db) {
      @Override
      public String e() {
        // There is no WHERE clause, so this removes every row in camItem.
        final String _query = "DELETE FROM camItem";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavoriteByTitle = new s0_2(__db) {
      @Override
      public String e() {
        // Every row carrying the given title is changed, which can be more than one.
        final String _query = "UPDATE camItem SET inFavorites = ? where title =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTimeAdded = new s0_2(__db) {
      @Override
      public String e() {
        // timeAddedToFavorites is the column the entity reads and writes as sortId. Every row with
        // the title gets the same value.
        final String _query = "UPDATE camItem SET timeAddedToFavorites = ? WHERE title =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavoriteById = new s0_2(__db) {
      @Override
      public String e() {
        // This matches on the id column, not dbId, so every row sharing that id is changed.
        final String _query = "UPDATE camItem SET inFavorites = ? where id =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWatchlist = new s0_2(__db) {
      @Override
      public String e() {
        // inWatchlist is set on every row with this title. A NULL title changes nothing.
        final String _query = "UPDATE camItem SET inWatchlist = ? where title = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDbId = new s0_2(__db) {
      @Override
      public String e() {
        // If several rows share the title, they all receive the same dbId value. Whether that
        // succeeds depends on the table's constraints on dbId.
        final String _query = "UPDATE camItem SET dbId = ? where title = ?";
        return _query;
      }
    };
  }

  /**
   * Every column is rewritten for the row whose dbId matches camItem's dbId. The write sits
   * between __db.e() and __db.A() inside the try, and __db.i() is in finally. So i always runs,
   * and A runs only after the write returns without throwing.
   */
  @Override
  public void update(final CamItem camItem) {
    this.__db.d();
    this.__db.e();
    try {
      this.__updateAdapterOfCamItem.j(camItem);
      this.__db.A();
    } finally {
      this.__db.i();
    }
  }

  /**
   * The bracketing is the same as in update, but with the OR REPLACE insert, so a dbId of 0 is
   * written as NULL.
   */
  @Override
  public void insertOrReplace(final CamItem camItem) {
    this.__db.d();
    this.__db.e();
    try {
      this.__insertOrReplaceAdapterOfCamItem.j(camItem);
      this.__db.A();
    } finally {
      this.__db.i();
    }
  }

  /**
   * The LiveData is built from a Callable tied to the camItem table name. The statement is
   * prepared once, outside call, and captured by it. For that reason call closes only its own
   * cursor and leaves the statement open. Release happens in finalize.
   */
  @Override
  public LiveData<List<CamItem>> getLiveItems() {
    final String _sql = "SELECT * FROM camItem";
    final m0_2 _statement = m0_2.c(_sql, 0);
    return this.__db.l().d(new String[]{"camItem"}, false, new Callable<List<CamItem>>() {
      @Override
      public List<CamItem> call() {
        // Each run of call opens a fresh cursor over the captured statement. The finally below
        // closes it.
        final Cursor _cursor = p1.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDbId = p1.a_2.e(_cursor, "dbId");
          final int _cursorIndexOfShuffleId = p1.a_2.e(_cursor, "shuffleId");
          // The timeAddedToFavorites column is read into sortId, and timelapseType further down is
          // read into detailText. This mirrors the write side.
          final int _cursorIndexOfSortId = p1.a_2.e(_cursor, "timeAddedToFavorites");
          final int _cursorIndexOfId = p1.a_2.e(_cursor, "id");
          final int _cursorIndexOfCity = p1.a_2.e(_cursor, "city");
          final int _cursorIndexOfState = p1.a_2.e(_cursor, "state");
          final int _cursorIndexOfCountry = p1.a_2.e(_cursor, "country");
          final int _cursorIndexOfDescription = p1.a_2.e(_cursor, "description");
          final int _cursorIndexOfTitle = p1.a_2.e(_cursor, "title");
          final int _cursorIndexOfCamState = p1.a_2.e(_cursor, "camState");
          final int _cursorIndexOfThumbnail = p1.a_2.e(_cursor, "thumbNail");
          final int _cursorIndexOfUrl = p1.a_2.e(_cursor, "url");
          final int _cursorIndexOfCategories = p1.a_2.e(_cursor, "categories");
          final int _cursorIndexOfLatitude = p1.a_2.e(_cursor, "latitude");
          final int _cursorIndexOfLongitude = p1.a_2.e(_cursor, "longitude");
          final int _cursorIndexOfInWatchlist = p1.a_2.e(_cursor, "inWatchlist");
          final int _cursorIndexOfInFavorites = p1.a_2.e(_cursor, "inFavorites");
          final int _cursorIndexOfItemType = p1.a_2.e(_cursor, "itemType");
          final int _cursorIndexOfDetailText = p1.a_2.e(_cursor, "timelapseType");
          final int _cursorIndexOfFullStateName = p1.a_2.e(_cursor, "fullStateName");
          final int _cursorIndexOfIsTrendingOrFeatured = p1.a_2.e(_cursor, "isTrendingOrFeatured");
          // The list is presized to the row count. An empty table gives an empty list, never null.
          final List<CamItem> _result = new ArrayList<CamItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CamItem _item;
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
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // This releases the statement captured for this LiveData. call never releases it, because
      // every call uses the same captured statement.
      @Override
      public void finalize() {
        _statement.o();
      }
    });
  }

  /**
   * A null camId is bound as a null parameter. In SQL, id = NULL is never true, so in that case
   * the LiveData yields null rather than a row.
   */
  @Override
  public LiveData<CamItem> getLiveItemById(final String camId) {
    final String _sql = "SELECT * FROM camItem WHERE id = ?";
    final m0_2 _statement = m0_2.c(_sql, 1);
    int _argIndex = 1;
    if (camId == null) {
      _statement.a0(_argIndex);
    } else {
      _statement.q(_argIndex, camId);
    }
    return this.__db.l().d(new String[]{"camItem"}, false, new Callable<CamItem>() {
      @Override
      public CamItem call() {
        final Cursor _cursor = p1.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDbId = p1.a_2.e(_cursor, "dbId");
          final int _cursorIndexOfShuffleId = p1.a_2.e(_cursor, "shuffleId");
          final int _cursorIndexOfSortId = p1.a_2.e(_cursor, "timeAddedToFavorites");
          final int _cursorIndexOfId = p1.a_2.e(_cursor, "id");
          final int _cursorIndexOfCity = p1.a_2.e(_cursor, "city");
          final int _cursorIndexOfState = p1.a_2.e(_cursor, "state");
          final int _cursorIndexOfCountry = p1.a_2.e(_cursor, "country");
          final int _cursorIndexOfDescription = p1.a_2.e(_cursor, "description");
          final int _cursorIndexOfTitle = p1.a_2.e(_cursor, "title");
          final int _cursorIndexOfCamState = p1.a_2.e(_cursor, "camState");
          final int _cursorIndexOfThumbnail = p1.a_2.e(_cursor, "thumbNail");
          final int _cursorIndexOfUrl = p1.a_2.e(_cursor, "url");
          final int _cursorIndexOfCategories = p1.a_2.e(_cursor, "categories");
          final int _cursorIndexOfLatitude = p1.a_2.e(_cursor, "latitude");
          final int _cursorIndexOfLongitude = p1.a_2.e(_cursor, "longitude");
          final int _cursorIndexOfInWatchlist = p1.a_2.e(_cursor, "inWatchlist");
          final int _cursorIndexOfInFavorites = p1.a_2.e(_cursor, "inFavorites");
          final int _cursorIndexOfItemType = p1.a_2.e(_cursor, "itemType");
          final int _cursorIndexOfDetailText = p1.a_2.e(_cursor, "timelapseType");
          final int _cursorIndexOfFullStateName = p1.a_2.e(_cursor, "fullStateName");
          final int _cursorIndexOfIsTrendingOrFeatured = p1.a_2.e(_cursor, "isTrendingOrFeatured");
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
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.o();
      }
    });
  }

  /**
   * This is a synchronous lookup by dbId. It returns null when no row matches.
   */
  @Override
  public CamItem getItemByDbId(final int dbId) {
    final String _sql = "SELECT * FROM camItem WHERE dbId = ?";
    final m0_2 _statement = m0_2.c(_sql, 1);
    int _argIndex = 1;
    _statement.F(_argIndex, dbId);
    this.__db.d();
    final Cursor _cursor = p1.b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDbId = p1.a_2.e(_cursor, "dbId");
      final int _cursorIndexOfShuffleId = p1.a_2.e(_cursor, "shuffleId");
      final int _cursorIndexOfSortId = p1.a_2.e(_cursor, "timeAddedToFavorites");
      final int _cursorIndexOfId = p1.a_2.e(_cursor, "id");
      final int _cursorIndexOfCity = p1.a_2.e(_cursor, "city");
      final int _cursorIndexOfState = p1.a_2.e(_cursor, "state");
      final int _cursorIndexOfCountry = p1.a_2.e(_cursor, "country");
      final int _cursorIndexOfDescription = p1.a_2.e(_cursor, "description");
      final int _cursorIndexOfTitle = p1.a_2.e(_cursor, "title");
      final int _cursorIndexOfCamState = p1.a_2.e(_cursor, "camState");
      final int _cursorIndexOfThumbnail = p1.a_2.e(_cursor, "thumbNail");
      final int _cursorIndexOfUrl = p1.a_2.e(_cursor, "url");
      final int _cursorIndexOfCategories = p1.a_2.e(_cursor, "categories");
      final int _cursorIndexOfLatitude = p1.a_2.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = p1.a_2.e(_cursor, "longitude");
      final int _cursorIndexOfInWatchlist = p1.a_2.e(_cursor, "inWatchlist");
      final int _cursorIndexOfInFavorites = p1.a_2.e(_cursor, "inFavorites");
      final int _cursorIndexOfItemType = p1.a_2.e(_cursor, "itemType");
      final int _cursorIndexOfDetailText = p1.a_2.e(_cursor, "timelapseType");
      final int _cursorIndexOfFullStateName = p1.a_2.e(_cursor, "fullStateName");
      final int _cursorIndexOfIsTrendingOrFeatured = p1.a_2.e(_cursor, "isTrendingOrFeatured");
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
      return _result;
    } finally {
      // The statement is local to this call, so it is released here together with the cursor. The
      // LiveData queries instead release theirs in finalize.
      _cursor.close();
      _statement.o();
    }
  }

  /**
   * Binding happens before __db.e(). The statement taken from __preparedStmtOfUpdateWatchlist goes
   * back through h in finally, after i.
   */
  @Override
  public void setWatchlistByTitle(final int inWatchlist, final String title) {
    this.__db.d();
    final k_2 _stmt = this.__preparedStmtOfUpdateWatchlist.b();
    int _argIndex = 1;
    _stmt.F(_argIndex, inWatchlist);
    _argIndex = 2;
    // A null title is bound as null and matches no rows, so nothing changes.
    if (title == null) {
      _stmt.a0(_argIndex);
    } else {
      _stmt.q(_argIndex, title);
    }
    this.__db.e();
    try {
      _stmt.t();
      this.__db.A();
    } finally {
      this.__db.i();
      this.__preparedStmtOfUpdateWatchlist.h(_stmt);
    }
  }

  /**
   * This method only builds a Callable and passes it to ge.k_2.g. Acquiring, binding and executing
   * the statement all happen inside call. The statement goes back through h in finally after each
   * call.
   */
  @Override
  public ge.k_2<Integer> updateTimeAddedByTitle(final String timeAdded, final String title) {
    return ge.k_2.g(new Callable<Integer>() {
      @Override
      public Integer call() {
        final k_2 _stmt = __preparedStmtOfUpdateTimeAdded.b();
        int _argIndex = 1;
        if (timeAdded == null) {
          _stmt.a0(_argIndex);
        } else {
          _stmt.q(_argIndex, timeAdded);
        }
        _argIndex = 2;
        if (title == null) {
          _stmt.a0(_argIndex);
        } else {
          _stmt.q(_argIndex, title);
        }
        __db.e();
        try {
          // A is reached only if t returns normally. i and h run on both paths.
          final Integer _result = _stmt.t();
          __db.A();
          return _result;
        } finally {
          __db.i();
          __preparedStmtOfUpdateTimeAdded.h(_stmt);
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
    final String _sql = "SELECT * FROM camItem";
    final m0_2 _statement = m0_2.c(_sql, 0);
    this.__db.d();
    final Cursor _cursor = p1.b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDbId = p1.a_2.e(_cursor, "dbId");
      final int _cursorIndexOfShuffleId = p1.a_2.e(_cursor, "shuffleId");
      final int _cursorIndexOfSortId = p1.a_2.e(_cursor, "timeAddedToFavorites");
      final int _cursorIndexOfId = p1.a_2.e(_cursor, "id");
      final int _cursorIndexOfCity = p1.a_2.e(_cursor, "city");
      final int _cursorIndexOfState = p1.a_2.e(_cursor, "state");
      final int _cursorIndexOfCountry = p1.a_2.e(_cursor, "country");
      final int _cursorIndexOfDescription = p1.a_2.e(_cursor, "description");
      final int _cursorIndexOfTitle = p1.a_2.e(_cursor, "title");
      final int _cursorIndexOfCamState = p1.a_2.e(_cursor, "camState");
      final int _cursorIndexOfThumbnail = p1.a_2.e(_cursor, "thumbNail");
      final int _cursorIndexOfUrl = p1.a_2.e(_cursor, "url");
      final int _cursorIndexOfCategories = p1.a_2.e(_cursor, "categories");
      final int _cursorIndexOfLatitude = p1.a_2.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = p1.a_2.e(_cursor, "longitude");
      final int _cursorIndexOfInWatchlist = p1.a_2.e(_cursor, "inWatchlist");
      final int _cursorIndexOfInFavorites = p1.a_2.e(_cursor, "inFavorites");
      final int _cursorIndexOfItemType = p1.a_2.e(_cursor, "itemType");
      final int _cursorIndexOfDetailText = p1.a_2.e(_cursor, "timelapseType");
      final int _cursorIndexOfFullStateName = p1.a_2.e(_cursor, "fullStateName");
      final int _cursorIndexOfIsTrendingOrFeatured = p1.a_2.e(_cursor, "isTrendingOrFeatured");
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
      return _result;
    } finally {
      _cursor.close();
      // As in every synchronous query here, the statement is released right after the cursor
      // closes.
      _statement.o();
    }
  }

  @Override
  public List<CamItem> getAllOrderedById() {
    // id is read as a String. If it is stored as text, rows sort by character, so "10" comes
    // before "9".
    final String _sql = "SELECT * FROM camItem ORDER BY id";
    final m0_2 _statement = m0_2.c(_sql, 0);
    this.__db.d();
    final Cursor _cursor = p1.b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDbId = p1.a_2.e(_cursor, "dbId");
      final int _cursorIndexOfShuffleId = p1.a_2.e(_cursor, "shuffleId");
      final int _cursorIndexOfSortId = p1.a_2.e(_cursor, "timeAddedToFavorites");
      final int _cursorIndexOfId = p1.a_2.e(_cursor, "id");
      final int _cursorIndexOfCity = p1.a_2.e(_cursor, "city");
      final int _cursorIndexOfState = p1.a_2.e(_cursor, "state");
      final int _cursorIndexOfCountry = p1.a_2.e(_cursor, "country");
      final int _cursorIndexOfDescription = p1.a_2.e(_cursor, "description");
      final int _cursorIndexOfTitle = p1.a_2.e(_cursor, "title");
      final int _cursorIndexOfCamState = p1.a_2.e(_cursor, "camState");
      final int _cursorIndexOfThumbnail = p1.a_2.e(_cursor, "thumbNail");
      final int _cursorIndexOfUrl = p1.a_2.e(_cursor, "url");
      final int _cursorIndexOfCategories = p1.a_2.e(_cursor, "categories");
      final int _cursorIndexOfLatitude = p1.a_2.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = p1.a_2.e(_cursor, "longitude");
      final int _cursorIndexOfInWatchlist = p1.a_2.e(_cursor, "inWatchlist");
      final int _cursorIndexOfInFavorites = p1.a_2.e(_cursor, "inFavorites");
      final int _cursorIndexOfItemType = p1.a_2.e(_cursor, "itemType");
      final int _cursorIndexOfDetailText = p1.a_2.e(_cursor, "timelapseType");
      final int _cursorIndexOfFullStateName = p1.a_2.e(_cursor, "fullStateName");
      final int _cursorIndexOfIsTrendingOrFeatured = p1.a_2.e(_cursor, "isTrendingOrFeatured");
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
      return _result;
    } finally {
      _cursor.close();
      _statement.o();
    }
  }

  @Override
  public CamItem getItemByTitle(final String title) {
    // Only the first matching row is returned. Nothing here forces titles to be unique, and
    // without ORDER BY it is unspecified which duplicate wins. A null title matches no rows, so
    // the method returns null.
    final String _sql = "SELECT * FROM camItem where title= ?";
    final m0_2 _statement = m0_2.c(_sql, 1);
    int _argIndex = 1;
    if (title == null) {
      _statement.a0(_argIndex);
    } else {
      _statement.q(_argIndex, title);
    }
    this.__db.d();
    final Cursor _cursor = p1.b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDbId = p1.a_2.e(_cursor, "dbId");
      final int _cursorIndexOfShuffleId = p1.a_2.e(_cursor, "shuffleId");
      final int _cursorIndexOfSortId = p1.a_2.e(_cursor, "timeAddedToFavorites");
      final int _cursorIndexOfId = p1.a_2.e(_cursor, "id");
      final int _cursorIndexOfCity = p1.a_2.e(_cursor, "city");
      final int _cursorIndexOfState = p1.a_2.e(_cursor, "state");
      final int _cursorIndexOfCountry = p1.a_2.e(_cursor, "country");
      final int _cursorIndexOfDescription = p1.a_2.e(_cursor, "description");
      final int _cursorIndexOfTitle = p1.a_2.e(_cursor, "title");
      final int _cursorIndexOfCamState = p1.a_2.e(_cursor, "camState");
      final int _cursorIndexOfThumbnail = p1.a_2.e(_cursor, "thumbNail");
      final int _cursorIndexOfUrl = p1.a_2.e(_cursor, "url");
      final int _cursorIndexOfCategories = p1.a_2.e(_cursor, "categories");
      final int _cursorIndexOfLatitude = p1.a_2.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = p1.a_2.e(_cursor, "longitude");
      final int _cursorIndexOfInWatchlist = p1.a_2.e(_cursor, "inWatchlist");
      final int _cursorIndexOfInFavorites = p1.a_2.e(_cursor, "inFavorites");
      final int _cursorIndexOfItemType = p1.a_2.e(_cursor, "itemType");
      final int _cursorIndexOfDetailText = p1.a_2.e(_cursor, "timelapseType");
      final int _cursorIndexOfFullStateName = p1.a_2.e(_cursor, "fullStateName");
      final int _cursorIndexOfIsTrendingOrFeatured = p1.a_2.e(_cursor, "isTrendingOrFeatured");
      final CamItem _result;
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
      _statement.o();
    }
  }

  /**
   * Every row with this title is removed. The statement bracketing is the same as in
   * setWatchlistByTitle.
   */
  @Override
  public void deleteByTitle(final String title) {
    this.__db.d();
    final k_2 _stmt = this.__preparedStmtOfDeleteByTitle.b();
    int _argIndex = 1;
    if (title == null) {
      _stmt.a0(_argIndex);
    } else {
      _stmt.q(_argIndex, title);
    }
    this.__db.e();
    try {
      _stmt.t();
      this.__db.A();
    } finally {
      this.__db.i();
      this.__preparedStmtOfDeleteByTitle.h(_stmt);
    }
  }

  /**
   * inFavorites is set to favoriteValue as given. getLiveFavorites and getLiveVisibleFavorites
   * match only 1, so any other value, even another nonzero one, keeps the row out of both. All of
   * the statement work happens inside call, not in this method body. Unlike the synchronous
   * methods, call does not invoke __db.d() first.
   */
  @Override
  public ge.k_2<Integer> setFavoriteByTitle(final int favoriteValue, final String title) {
    return ge.k_2.g(new Callable<Integer>() {
      @Override
      public Integer call() {
        final k_2 _stmt = __preparedStmtOfUpdateFavoriteByTitle.b();
        int _argIndex = 1;
        _stmt.F(_argIndex, favoriteValue);
        _argIndex = 2;
        if (title == null) {
          _stmt.a0(_argIndex);
        } else {
          _stmt.q(_argIndex, title);
        }
        __db.e();
        try {
          // The Integer from t is returned as is. If t throws, A is skipped while i and h in
          // finally still run.
          final Integer _result = _stmt.t();
          __db.A();
          return _result;
        } finally {
          __db.i();
          __preparedStmtOfUpdateFavoriteByTitle.h(_stmt);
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
    final m0_2 _statement = m0_2.c(_sql, 0);
    return this.__db.l().d(new String[]{"camItem"}, false, new Callable<List<CamItem>>() {
      @Override
      public List<CamItem> call() {
        final Cursor _cursor = p1.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDbId = p1.a_2.e(_cursor, "dbId");
          final int _cursorIndexOfShuffleId = p1.a_2.e(_cursor, "shuffleId");
          final int _cursorIndexOfSortId = p1.a_2.e(_cursor, "timeAddedToFavorites");
          final int _cursorIndexOfId = p1.a_2.e(_cursor, "id");
          final int _cursorIndexOfCity = p1.a_2.e(_cursor, "city");
          final int _cursorIndexOfState = p1.a_2.e(_cursor, "state");
          final int _cursorIndexOfCountry = p1.a_2.e(_cursor, "country");
          final int _cursorIndexOfDescription = p1.a_2.e(_cursor, "description");
          final int _cursorIndexOfTitle = p1.a_2.e(_cursor, "title");
          final int _cursorIndexOfCamState = p1.a_2.e(_cursor, "camState");
          final int _cursorIndexOfThumbnail = p1.a_2.e(_cursor, "thumbNail");
          final int _cursorIndexOfUrl = p1.a_2.e(_cursor, "url");
          final int _cursorIndexOfCategories = p1.a_2.e(_cursor, "categories");
          final int _cursorIndexOfLatitude = p1.a_2.e(_cursor, "latitude");
          final int _cursorIndexOfLongitude = p1.a_2.e(_cursor, "longitude");
          final int _cursorIndexOfInWatchlist = p1.a_2.e(_cursor, "inWatchlist");
          final int _cursorIndexOfInFavorites = p1.a_2.e(_cursor, "inFavorites");
          final int _cursorIndexOfItemType = p1.a_2.e(_cursor, "itemType");
          final int _cursorIndexOfDetailText = p1.a_2.e(_cursor, "timelapseType");
          final int _cursorIndexOfFullStateName = p1.a_2.e(_cursor, "fullStateName");
          final int _cursorIndexOfIsTrendingOrFeatured = p1.a_2.e(_cursor, "isTrendingOrFeatured");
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
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // This releases the captured statement, for the same reason as in getLiveItems.
      @Override
      public void finalize() {
        _statement.o();
      }
    });
  }

  @Override
  public LiveData<List<CamItem>> getLiveVisibleFavorites() {
    // Both inFavorites and camState must equal 1 exactly; any other value, including other nonzero
    // values, leaves the row out. Results are ordered by title, with NULL titles first in SQLite's
    // ascending order.
    final String _sql = "SELECT * FROM camItem WHERE inFavorites = 1 AND camState = 1 ORDER BY title";
    final m0_2 _statement = m0_2.c(_sql, 0);
    return this.__db.l().d(new String[]{"camItem"}, false, new Callable<List<CamItem>>() {
      @Override
      public List<CamItem> call() {
        final Cursor _cursor = p1.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDbId = p1.a_2.e(_cursor, "dbId");
          final int _cursorIndexOfShuffleId = p1.a_2.e(_cursor, "shuffleId");
          final int _cursorIndexOfSortId = p1.a_2.e(_cursor, "timeAddedToFavorites");
          final int _cursorIndexOfId = p1.a_2.e(_cursor, "id");
          final int _cursorIndexOfCity = p1.a_2.e(_cursor, "city");
          final int _cursorIndexOfState = p1.a_2.e(_cursor, "state");
          final int _cursorIndexOfCountry = p1.a_2.e(_cursor, "country");
          final int _cursorIndexOfDescription = p1.a_2.e(_cursor, "description");
          final int _cursorIndexOfTitle = p1.a_2.e(_cursor, "title");
          final int _cursorIndexOfCamState = p1.a_2.e(_cursor, "camState");
          final int _cursorIndexOfThumbnail = p1.a_2.e(_cursor, "thumbNail");
          final int _cursorIndexOfUrl = p1.a_2.e(_cursor, "url");
          final int _cursorIndexOfCategories = p1.a_2.e(_cursor, "categories");
          final int _cursorIndexOfLatitude = p1.a_2.e(_cursor, "latitude");
          final int _cursorIndexOfLongitude = p1.a_2.e(_cursor, "longitude");
          final int _cursorIndexOfInWatchlist = p1.a_2.e(_cursor, "inWatchlist");
          final int _cursorIndexOfInFavorites = p1.a_2.e(_cursor, "inFavorites");
          final int _cursorIndexOfItemType = p1.a_2.e(_cursor, "itemType");
          final int _cursorIndexOfDetailText = p1.a_2.e(_cursor, "timelapseType");
          final int _cursorIndexOfFullStateName = p1.a_2.e(_cursor, "fullStateName");
          final int _cursorIndexOfIsTrendingOrFeatured = p1.a_2.e(_cursor, "isTrendingOrFeatured");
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
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // This releases the captured statement; call closes only the cursor.
      @Override
      public void finalize() {
        _statement.o();
      }
    });
  }

  @Override
  public LiveData<List<CamItem>> getLiveAllOrderedByShuffle() {
    // shuffleId is an int read without a null check. Rows with equal shuffleId come out in an
    // unspecified order.
    final String _sql = "SELECT * FROM camItem ORDER BY shuffleId";
    final m0_2 _statement = m0_2.c(_sql, 0);
    return this.__db.l().d(new String[]{"camItem"}, false, new Callable<List<CamItem>>() {
      @Override
      public List<CamItem> call() {
        final Cursor _cursor = p1.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDbId = p1.a_2.e(_cursor, "dbId");
          final int _cursorIndexOfShuffleId = p1.a_2.e(_cursor, "shuffleId");
          final int _cursorIndexOfSortId = p1.a_2.e(_cursor, "timeAddedToFavorites");
          final int _cursorIndexOfId = p1.a_2.e(_cursor, "id");
          final int _cursorIndexOfCity = p1.a_2.e(_cursor, "city");
          final int _cursorIndexOfState = p1.a_2.e(_cursor, "state");
          final int _cursorIndexOfCountry = p1.a_2.e(_cursor, "country");
          final int _cursorIndexOfDescription = p1.a_2.e(_cursor, "description");
          final int _cursorIndexOfTitle = p1.a_2.e(_cursor, "title");
          final int _cursorIndexOfCamState = p1.a_2.e(_cursor, "camState");
          final int _cursorIndexOfThumbnail = p1.a_2.e(_cursor, "thumbNail");
          final int _cursorIndexOfUrl = p1.a_2.e(_cursor, "url");
          final int _cursorIndexOfCategories = p1.a_2.e(_cursor, "categories");
          final int _cursorIndexOfLatitude = p1.a_2.e(_cursor, "latitude");
          final int _cursorIndexOfLongitude = p1.a_2.e(_cursor, "longitude");
          final int _cursorIndexOfInWatchlist = p1.a_2.e(_cursor, "inWatchlist");
          final int _cursorIndexOfInFavorites = p1.a_2.e(_cursor, "inFavorites");
          final int _cursorIndexOfItemType = p1.a_2.e(_cursor, "itemType");
          final int _cursorIndexOfDetailText = p1.a_2.e(_cursor, "timelapseType");
          final int _cursorIndexOfFullStateName = p1.a_2.e(_cursor, "fullStateName");
          final int _cursorIndexOfIsTrendingOrFeatured = p1.a_2.e(_cursor, "isTrendingOrFeatured");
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
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // This releases the captured statement; call closes only the cursor.
      @Override
      public void finalize() {
        _statement.o();
      }
    });
  }

  @Override
  public List<Integer> getAllDbIds() {
    // Only dbId is selected, so the cursor has a single column and index 0 refers to it.
    final String _sql = "SELECT dbId FROM camItem";
    final m0_2 _statement = m0_2.c(_sql, 0);
    this.__db.d();
    final Cursor _cursor = p1.b_2.b(__db, _statement, false, null);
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
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.o();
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
