package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.entity.SiteEntity;

/**
 * Room data access for the `sites` table: writes go through a replacing insert or one of two
 * reusable delete statements, each in its own transaction, and reads return LiveData that re-runs
 * its query whenever `sites` changes. The two replace methods wrap the parent class's logic in a
 * single transaction.
 */
public final class SiteDaoImpl extends ScheduleDao {
  /**
   * Shared by every method here: it opens and closes transactions, runs the read queries, and
   * supplies the invalidation tracker that refreshes the LiveData results.
   */
  private final RoomDatabase db;

  /**
   * Compiles the insert once and reuses it for single and list inserts. With OR REPLACE, a row
   * that clashes with an existing row on a key or unique constraint replaces that row instead of
   * failing.
   */
  private final EntityInsertionAdapter<SiteEntity> siteInsertAdapter;

  /**
   * Reusable statement; acquire() hands it out and release() returns it, so the SQL is compiled
   * once and not on every call.
   */
  private final SharedSQLiteStatement deleteAllAdapter;

  /**
   * Same acquire and release cycle as the delete-all statement, with one bound parameter for the
   * id.
   */
  private final SharedSQLiteStatement deleteByIdAdapter;

  public SiteDaoImpl(final RoomDatabase db) {
    this.db = db;
    this.siteInsertAdapter = new EntityInsertionAdapter<SiteEntity>(db) {
      @Override
      public String createQuery() {
        // The nineteen placeholders follow the column list, so bind index 1 is `__id` and index 19
        // is `canApprove`. Adding a column means changing this list, the placeholder count and the
        // bind indexes in bind() together.
        return "INSERT OR REPLACE INTO `sites` (`__id`,`id`,`name`,`code`,`secondaryCode`,`address`,`mobile`,`latitude`,`longitude`,`siteTypeId`,`siteTypeName`,`ownerTypeId`,`ownerTypeName`,`ownerName`,`marketList`,`allMarketIdList`,`image`,`isApproved`,`canApprove`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per entity. Each field is bound at the index of its column, and a null field
      // becomes SQL NULL rather than a default value.
      @Override
      public void bind(final SupportSQLiteStatement statement, final SiteEntity entity) {
        // The local id goes into `__id`. When it is null, SQL NULL is bound and the database
        // decides the stored value.
        if (entity.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getLocalId());
        }
        // The server id goes into the separate `id` column, which deleteById, getById and their
        // queries match on.
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCode());
        }
        if (entity.getSecondaryCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSecondaryCode());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAddress());
        }
        if (entity.getMobile() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getMobile());
        }
        // Coordinates are stored as REAL. Null is checked first, since unboxing a null Double for
        // bindDouble would throw.
        if (entity.getLatitude() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getLongitude());
        }
        if (entity.getSiteTypeId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getSiteTypeId());
        }
        if (entity.getSiteTypeName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSiteTypeName());
        }
        if (entity.getOwnerTypeId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getOwnerTypeId());
        }
        if (entity.getOwnerTypeName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getOwnerTypeName());
        }
        if (entity.getOwnerName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getOwnerName());
        }
        if (entity.getMarketList() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getMarketList());
        }
        if (entity.getAllMarketIdList() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getAllMarketIdList());
        }
        if (entity.getImage() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getImage());
        }
        // Booleans are stored as integers: true becomes 1, false becomes 0, and null stays NULL.
        // The read paths reverse this, so a stored 1 comes back as true.
        final Integer _tmp;
        if (entity.getIsApproved() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getIsApproved() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp);
        }
        // The same three-way mapping as isApproved, so an unknown approval right stays NULL in the
        // table.
        final Integer _tmp_1;
        if (entity.getCanApprove() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getCanApprove() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_1);
        }
      }
    };
    this.deleteAllAdapter = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so executing it removes every row in `sites`.
        final String _query = "DELETE FROM sites";
        return _query;
      }
    };
    this.deleteByIdAdapter = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Matches on the server `id` column, not on the local `__id`.
        final String _query = "DELETE FROM sites WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteById(final Long id) {
    // Room check before blocking work: it throws if the thread is inside a suspending transaction,
    // where this blocking call is not allowed.
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByIdAdapter.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    // The delete runs in its own transaction. If executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back.
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Releasing in the finally block returns the statement to its owner even when the delete
      // fails, so later calls can acquire it again.
      deleteByIdAdapter.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllAdapter.release(_stmt);
    }
  }

  @Override
  public void replaceForDoctor(final Long doctorId, final SiteEntity site) {
    db.beginTransaction();
    try {
      super.replaceForDoctor(doctorId, site);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<SiteEntity> sites) {
    db.beginTransaction();
    try {
      super.replaceAll(sites);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<SiteEntity> getById(final Long id) {
    final String _sql = "SELECT `sites`.`__id` AS `__id`, `sites`.`id` AS `id`, `sites`.`name` AS `name`, `sites`.`code` AS `code`, `sites`.`secondaryCode` AS `secondaryCode`, `sites`.`address` AS `address`, `sites`.`mobile` AS `mobile`, `sites`.`latitude` AS `latitude`, `sites`.`longitude` AS `longitude`, `sites`.`siteTypeId` AS `siteTypeId`, `sites`.`siteTypeName` AS `siteTypeName`, `sites`.`ownerTypeId` AS `ownerTypeId`, `sites`.`ownerTypeName` AS `ownerTypeName`, `sites`.`ownerName` AS `ownerName`, `sites`.`marketList` AS `marketList`, `sites`.`allMarketIdList` AS `allMarketIdList`, `sites`.`image` AS `image`, `sites`.`isApproved` AS `isApproved`, `sites`.`canApprove` AS `canApprove` FROM sites WHERE id=?";
    // Takes a pooled query with room for one argument. It stays bound for the life of the LiveData
    // and is only handed back in finalize().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // The callable runs when the LiveData becomes active and again each time the tracker reports a
    // change to `sites`. The false flag means it is not wrapped in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[] {"sites"}, false, new Callable<SiteEntity>() {
      @Override
      public SiteEntity call() {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Columns are looked up by their alias in the SELECT. A missing column throws here,
          // before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfSecondaryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryCode");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfSiteTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteTypeId");
          final int _cursorIndexOfSiteTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteTypeName");
          final int _cursorIndexOfOwnerTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerTypeId");
          final int _cursorIndexOfOwnerTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerTypeName");
          final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
          final int _cursorIndexOfMarketList = CursorUtil.getColumnIndexOrThrow(_cursor, "marketList");
          final int _cursorIndexOfAllMarketIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "allMarketIdList");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfIsApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "isApproved");
          final int _cursorIndexOfCanApprove = CursorUtil.getColumnIndexOrThrow(_cursor, "canApprove");
          final SiteEntity _result;
          // Only the first row is mapped; any further rows matching the same id are ignored.
          if (_cursor.moveToFirst()) {
            _result = new SiteEntity();
            final Long _tmp;
            // Numeric columns are checked with isNull first, because getLong or getDouble would
            // return 0 for NULL and hide the missing value.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfId);
            }
            _result.setLocalId(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfId_1);
            }
            _result.setId(_tmp_1);
            final String _tmp_2;
            // Text columns need no isNull check: getString returns null for a NULL column, which
            // the setter receives as is.
            _tmp_2 = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmp_2);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfCode);
            _result.setCode(_tmp_3);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfSecondaryCode);
            _result.setSecondaryCode(_tmp_4);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfAddress);
            _result.setAddress(_tmp_5);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfMobile);
            _result.setMobile(_tmp_6);
            final Double _tmp_7;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _result.setLatitude(_tmp_7);
            final Double _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _result.setLongitude(_tmp_8);
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfSiteTypeId)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfSiteTypeId);
            }
            _result.setSiteTypeId(_tmp_9);
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfSiteTypeName);
            _result.setSiteTypeName(_tmp_10);
            final Long _tmp_11;
            if (_cursor.isNull(_cursorIndexOfOwnerTypeId)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfOwnerTypeId);
            }
            _result.setOwnerTypeId(_tmp_11);
            final String _tmp_12;
            _tmp_12 = _cursor.getString(_cursorIndexOfOwnerTypeName);
            _result.setOwnerTypeName(_tmp_12);
            final String _tmp_13;
            _tmp_13 = _cursor.getString(_cursorIndexOfOwnerName);
            _result.setOwnerName(_tmp_13);
            final String _tmp_14;
            _tmp_14 = _cursor.getString(_cursorIndexOfMarketList);
            _result.setMarketList(_tmp_14);
            final String _tmp_15;
            _tmp_15 = _cursor.getString(_cursorIndexOfAllMarketIdList);
            _result.setAllMarketIdList(_tmp_15);
            final String _tmp_16;
            _tmp_16 = _cursor.getString(_cursorIndexOfImage);
            _result.setImage(_tmp_16);
            final Integer _tmp_17;
            if (_cursor.isNull(_cursorIndexOfIsApproved)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getInt(_cursorIndexOfIsApproved);
            }
            final Boolean _tmp_18;
            if (_tmp_17 == null) {
              _tmp_18 = null;
            } else {
              // Any nonzero integer reads as true. A stored 1 gives true, 0 gives false, and NULL
              // gives null.
              _tmp_18 = _tmp_17 != 0;
            }
            _result.setIsApproved(_tmp_18);
            final Integer _tmp_19;
            if (_cursor.isNull(_cursorIndexOfCanApprove)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getInt(_cursorIndexOfCanApprove);
            }
            final Boolean _tmp_20;
            if (_tmp_19 == null) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _tmp_19 != 0;
            }
            _result.setCanApprove(_tmp_20);
          } else {
            // An empty cursor makes the LiveData emit null rather than throw.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including a throw during column lookup or mapping.
          _cursor.close();
        }
      }

      // The pooled query is returned once the LiveData's computation is collected.
      @Override
      protected void finalize() {
        // Each call to getById holds its own pooled query, so it is released once per LiveData
        // instance.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<SiteEntity>> getByFilters(final Boolean isApproved, final Long siteTypeId,
      final Long ownerTypeId, final String marketId) {
    // The market test wraps the stored list in commas and looks for the id with a non-digit on
    // each side. For example, with list "3,12" and marketId "12", the text ",3,12," matches; with
    // marketId "2" it does not, because the 2 follows the digit 1. An empty marketId turns into
    // the pattern '*', so every row with a non-NULL list passes. A null marketId makes the pattern
    // NULL, so no row matches.
    final String _sql = "SELECT `sites`.`__id` AS `__id`, `sites`.`id` AS `id`, `sites`.`name` AS `name`, `sites`.`code` AS `code`, `sites`.`secondaryCode` AS `secondaryCode`, `sites`.`address` AS `address`, `sites`.`mobile` AS `mobile`, `sites`.`latitude` AS `latitude`, `sites`.`longitude` AS `longitude`, `sites`.`siteTypeId` AS `siteTypeId`, `sites`.`siteTypeName` AS `siteTypeName`, `sites`.`ownerTypeId` AS `ownerTypeId`, `sites`.`ownerTypeName` AS `ownerTypeName`, `sites`.`ownerName` AS `ownerName`, `sites`.`marketList` AS `marketList`, `sites`.`allMarketIdList` AS `allMarketIdList`, `sites`.`image` AS `image`, `sites`.`isApproved` AS `isApproved`, `sites`.`canApprove` AS `canApprove` FROM sites WHERE CASE WHEN ? IS NULL THEN isApproved IS NULL ELSE isApproved = ? END AND (? IS NULL OR sites.siteTypeId = ?) AND (? IS NULL OR sites.ownerTypeId = ?) AND (',' || allMarketIdList || ',') GLOB (CASE WHEN ?7 = '' THEN '*' ELSE '*[^0-9]' || ?7 || '[^0-9]*' END) ORDER BY name ASC";
    // Seven arguments: two each for the three optional filters and one for marketId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    // Each optional filter is bound twice: once for the NULL test and once for the comparison.
    int _argIndex = 1;
    final Integer _tmp;
    if (isApproved == null) {
      _tmp = null;
    } else {
      // The Boolean is converted the same way as on insert, true to 1 and false to 0, so it
      // compares equal to the stored integers.
      _tmp = isApproved ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // This second copy feeds `isApproved = ?`. It only matters when the first copy is not NULL, so
    // both must be bound from the same value.
    _argIndex = 2;
    final Integer _tmp_1;
    if (isApproved == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = isApproved ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    // A NULL here makes `? IS NULL` true, so the siteTypeId filter passes every row.
    if (siteTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, siteTypeId);
    }
    _argIndex = 4;
    if (siteTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, siteTypeId);
    }
    _argIndex = 5;
    // Binds the ownerTypeId filter with the same NULL-means-no-filter rule as siteTypeId.
    if (ownerTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, ownerTypeId);
    }
    _argIndex = 6;
    if (ownerTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, ownerTypeId);
    }
    // The SQL refers to this argument twice as ?7, so a single binding covers both the
    // empty-string test and the pattern.
    _argIndex = 7;
    if (marketId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, marketId);
    }
    // Re-runs the filtered query whenever `sites` changes, so inserts, deletes and replaces reach
    // observers without a new call to this method.
    return db.getInvalidationTracker().createLiveData(new String[] {"sites"}, false, new Callable<List<SiteEntity>>() {
      @Override
      public List<SiteEntity> call() {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfSecondaryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryCode");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfSiteTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteTypeId");
          final int _cursorIndexOfSiteTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteTypeName");
          final int _cursorIndexOfOwnerTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerTypeId");
          final int _cursorIndexOfOwnerTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerTypeName");
          final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
          final int _cursorIndexOfMarketList = CursorUtil.getColumnIndexOrThrow(_cursor, "marketList");
          final int _cursorIndexOfAllMarketIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "allMarketIdList");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfIsApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "isApproved");
          final int _cursorIndexOfCanApprove = CursorUtil.getColumnIndexOrThrow(_cursor, "canApprove");
          // Sized to the row count, so the list does not grow as rows are added.
          final List<SiteEntity> _result = new ArrayList<SiteEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row once, in the
          // name order set by the query.
          while (_cursor.moveToNext()) {
            final SiteEntity _item;
            _item = new SiteEntity();
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setLocalId(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfId_1);
            }
            _item.setId(_tmp_2);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmp_3);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmp_4);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfSecondaryCode);
            _item.setSecondaryCode(_tmp_5);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfAddress);
            _item.setAddress(_tmp_6);
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfMobile);
            _item.setMobile(_tmp_7);
            final Double _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _item.setLatitude(_tmp_8);
            final Double _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _item.setLongitude(_tmp_9);
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfSiteTypeId)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfSiteTypeId);
            }
            _item.setSiteTypeId(_tmp_10);
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfSiteTypeName);
            _item.setSiteTypeName(_tmp_11);
            final Long _tmp_12;
            if (_cursor.isNull(_cursorIndexOfOwnerTypeId)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getLong(_cursorIndexOfOwnerTypeId);
            }
            _item.setOwnerTypeId(_tmp_12);
            final String _tmp_13;
            _tmp_13 = _cursor.getString(_cursorIndexOfOwnerTypeName);
            _item.setOwnerTypeName(_tmp_13);
            final String _tmp_14;
            _tmp_14 = _cursor.getString(_cursorIndexOfOwnerName);
            _item.setOwnerName(_tmp_14);
            final String _tmp_15;
            _tmp_15 = _cursor.getString(_cursorIndexOfMarketList);
            _item.setMarketList(_tmp_15);
            final String _tmp_16;
            _tmp_16 = _cursor.getString(_cursorIndexOfAllMarketIdList);
            _item.setAllMarketIdList(_tmp_16);
            final String _tmp_17;
            _tmp_17 = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmp_17);
            final Integer _tmp_18;
            if (_cursor.isNull(_cursorIndexOfIsApproved)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfIsApproved);
            }
            final Boolean _tmp_19;
            if (_tmp_18 == null) {
              _tmp_19 = null;
            } else {
              // Same integer-to-Boolean mapping as in getById: nonzero is true, 0 is false, NULL
              // stays null.
              _tmp_19 = _tmp_18 != 0;
            }
            _item.setIsApproved(_tmp_19);
            final Integer _tmp_20;
            if (_cursor.isNull(_cursorIndexOfCanApprove)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getInt(_cursorIndexOfCanApprove);
            }
            final Boolean _tmp_21;
            if (_tmp_20 == null) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _tmp_20 != 0;
            }
            _item.setCanApprove(_tmp_21);
            // A row that maps to a site is always added. An empty result gives an empty list,
            // never null.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases this call's pooled query once the LiveData's computation is collected, as
        // getById does.
        _statement.release();
      }
    });
  }

  @Override
  public void insert(final SiteEntity site) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      siteInsertAdapter.insert(site);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<SiteEntity> siteList) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      siteInsertAdapter.insert(siteList);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
