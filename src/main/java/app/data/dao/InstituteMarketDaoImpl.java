/*
 * Implements InstituteMarketDao on a RoomDatabase. It binds InstituteMarket fields into prepared
 * statements and maps cursor rows back into new InstituteMarket objects. One insertion adapter
 * serves both insertMarkets and insertAllMarkets, and two shared DELETE statements cover the
 * per-institute and whole-table deletes. The two replace methods open an outer transaction around
 * the inherited delete-then-insert, so the nested calls commit as one unit. Each read returns
 * LiveData tied to the tables its SQL touches, so observers get a fresh list after any write to
 * them.
 */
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

import app.data.entity.InstituteMarket;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InstituteMarketDaoImpl extends InstituteMarketDao {
  private final RoomDatabase __db;

  // Shared by insertMarkets and insertAllMarkets, which run the same INSERT OR REPLACE.
  private final EntityInsertionAdapter<InstituteMarket> __insertionAdapterOfInstituteMarket;

  // Compiled once with one placeholder for instituteId. acquire returns the cached statement, or a
  // new one if another caller holds it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByInstituteId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public InstituteMarketDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInstituteMarket = new EntityInsertionAdapter<InstituteMarket>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `institute_markets` (`__id`,`id`,`instituteId`,`marketId`,`marketName`) VALUES (?,?,?,?,?)";
      }

      // Binds five values in the column order of createQuery, from 1 = __id through 5 =
      // marketName. Any null getter result is written as SQL NULL instead of being unboxed.
      @Override
      public void bind(SupportSQLiteStatement stmt, InstituteMarket value) {
        if (value.getUniqueId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUniqueId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getInstituteId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getInstituteId());
        }
        if (value.getMarketId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getMarketId());
        }
        if (value.getMarketName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMarketName());
        }
      }
    };
    this.__preparedStmtOfDeleteByInstituteId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM institute_markets WHERE instituteId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM institute_markets";
        return _query;
      }
    };
  }

  @Override
  public void insertMarkets(final List<InstituteMarket> instituteMarkets) {
    // Rejects use of this blocking call from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInstituteMarket.insert(instituteMarkets);
      // Reached only after every item is inserted. If one bind or insert throws, endTransaction
      // rolls back the whole list.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByInstituteId(final Long instituteId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByInstituteId.acquire();
    // The single placeholder is bound before the transaction opens. A null id is bound as NULL,
    // and instituteId = NULL is never true, so the delete then removes no rows.
    int _argIndex = 1;
    if (instituteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, instituteId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned in finally so the cached statement is freed even when the delete throws.
      __preparedStmtOfDeleteByInstituteId.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insertAllMarkets(final List<InstituteMarket> instituteMarkets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same statement and transaction handling as insertMarkets; the two differ only by name.
      __insertionAdapterOfInstituteMarket.insert(instituteMarkets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceByInstituteId(final Long instiId, final List<InstituteMarket> instituteMarkets) {
    // Outer transaction for the inherited delete-then-insert. The nested transactions in
    // deleteByInstituteId and insertMarkets commit only with this one, so the delete is never
    // committed without the insert.
    __db.beginTransaction();
    try {
      super.replaceByInstituteId(instiId, instituteMarkets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<InstituteMarket> instituteMarkets) {
    // Same wrapping for the whole-table case, so a failed insert restores every deleted row.
    __db.beginTransaction();
    try {
      super.replaceAll(instituteMarkets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<InstituteMarket>> getByInstituteId(final Long instituteId) {
    final String _sql = "SELECT `institute_markets`.`__id` AS `__id`, `institute_markets`.`id` AS `id`, `institute_markets`.`instituteId` AS `instituteId`, `institute_markets`.`marketId` AS `marketId`, `institute_markets`.`marketName` AS `marketName` FROM institute_markets WHERE instituteId=?";
    // Pooled query with one argument slot. The id is bound once here and reused on every rerun,
    // and finalize hands the query back to the pool when the callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and instituteId=NULL matches nothing, so the LiveData then holds an
    // empty list.
    if (instituteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, instituteId);
    }
    // Only writes to institute_markets trigger a rerun, and the query is not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"institute_markets"}, false, new Callable<List<InstituteMarket>>() {
      @Override
      public List<InstituteMarket> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once by name before the loop. A missing column throws
          // rather than mapping the wrong value.
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInstituteId = CursorUtil.getColumnIndexOrThrow(_cursor, "instituteId");
          final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketId");
          final int _cursorIndexOfMarketName = CursorUtil.getColumnIndexOrThrow(_cursor, "marketName");
          // Capacity equals the row count; no rows gives an empty list.
          final List<InstituteMarket> _result = new ArrayList<InstituteMarket>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InstituteMarket _item;
            _item = new InstituteMarket();
            final Long _tmpUniqueId;
            // Each Long column goes through isNull first, so NULL stays null on the entity rather
            // than being read as a number.
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getLong(_cursorIndexOfUniqueId);
            }
            _item.setUniqueId(_tmpUniqueId);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final Long _tmpInstituteId;
            if (_cursor.isNull(_cursorIndexOfInstituteId)) {
              _tmpInstituteId = null;
            } else {
              _tmpInstituteId = _cursor.getLong(_cursorIndexOfInstituteId);
            }
            _item.setInstituteId(_tmpInstituteId);
            final Long _tmpMarketId;
            if (_cursor.isNull(_cursorIndexOfMarketId)) {
              _tmpMarketId = null;
            } else {
              _tmpMarketId = _cursor.getLong(_cursorIndexOfMarketId);
            }
            _item.setMarketId(_tmpMarketId);
            final String _tmpMarketName;
            _tmpMarketName = _cursor.getString(_cursorIndexOfMarketName);
            _item.setMarketName(_tmpMarketName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<InstituteMarket>> getMarketsByInstituteId(final Long instituteId) {
    // Same mapping as getByInstituteId, but the subquery keeps only rows whose marketId is an id
    // in markets. Example: rows with marketId 5 and 9, when markets holds only id 5, give one
    // item. A NULL marketId never passes IN.
    final String _sql = "SELECT `institute_markets`.`__id` AS `__id`, `institute_markets`.`id` AS `id`, `institute_markets`.`instituteId` AS `instituteId`, `institute_markets`.`marketId` AS `marketId`, `institute_markets`.`marketName` AS `marketName` FROM institute_markets WHERE instituteId=? AND marketId IN (Select m.id from markets m) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (instituteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, instituteId);
    }
    // markets is watched as well, because adding or removing a market changes which rows pass the
    // subquery even when institute_markets is untouched.
    return __db.getInvalidationTracker().createLiveData(new String[]{"institute_markets","markets"}, false, new Callable<List<InstituteMarket>>() {
      @Override
      public List<InstituteMarket> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInstituteId = CursorUtil.getColumnIndexOrThrow(_cursor, "instituteId");
          final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketId");
          final int _cursorIndexOfMarketName = CursorUtil.getColumnIndexOrThrow(_cursor, "marketName");
          final List<InstituteMarket> _result = new ArrayList<InstituteMarket>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InstituteMarket _item;
            _item = new InstituteMarket();
            final Long _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getLong(_cursorIndexOfUniqueId);
            }
            _item.setUniqueId(_tmpUniqueId);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final Long _tmpInstituteId;
            if (_cursor.isNull(_cursorIndexOfInstituteId)) {
              _tmpInstituteId = null;
            } else {
              _tmpInstituteId = _cursor.getLong(_cursorIndexOfInstituteId);
            }
            _item.setInstituteId(_tmpInstituteId);
            final Long _tmpMarketId;
            if (_cursor.isNull(_cursorIndexOfMarketId)) {
              _tmpMarketId = null;
            } else {
              _tmpMarketId = _cursor.getLong(_cursorIndexOfMarketId);
            }
            _item.setMarketId(_tmpMarketId);
            final String _tmpMarketName;
            _tmpMarketName = _cursor.getString(_cursorIndexOfMarketName);
            _item.setMarketName(_tmpMarketName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query when this callable, and so the LiveData that holds it, is
      // garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
