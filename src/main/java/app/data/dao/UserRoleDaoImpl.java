/*
 * Stores MarketAmount objects in the user_roles table (id, name, rank) through Room and serves
 * three LiveData views of it. Writes go through an INSERT OR REPLACE adapter and a shared DELETE
 * statement built in the constructor, each run in a transaction off the main thread, and
 * replaceAll wraps the inherited replace in an outer transaction. getAll lists every row by name,
 * while getByLevel and getByStatus both keep only rows whose rank exceeds the given number, sorted
 * by name and by rank respectively. Each LiveData reruns its query whenever user_roles changes.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import model.MarketAmount;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserRoleDaoImpl extends LevelDao {
  /**
   * Database behind every statement, transaction and LiveData in this class.
   */
  private final RoomDatabase __db;

  /**
   * Binds MarketAmount fields into __id, id, name and rank, in that order.
   */
  private final EntityInsertionAdapter<MarketAmount> __insertionAdapterOfMarketAmount;

  /**
   * Shared compiled DELETE for deleteAll, acquired and released on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserRoleDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMarketAmount = new EntityInsertionAdapter<MarketAmount>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites any row that clashes on a unique or primary key instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `user_roles` (`__id`,`id`,`name`,`rank`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MarketAmount value) {
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // rank is a nullable Integer widened to long for binding; null binds SQL NULL.
        if (value.getRank() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getRank());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_roles";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Room throws when this is called on the main thread.
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement is free again even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<MarketAmount> items) {
    // Runs the base delete-and-insert inside one transaction
    __db.beginTransaction();
    try {
      // The base replaceAll runs inside the beginTransaction() and endTransaction() pair;
      // setTransactionSuccessful() is reached only when it returns normally.
      super.replaceAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<MarketAmount>> getAll() {
    // No filter; names sort ascending by SQLite's default text comparison.
    final String _sql = "SELECT `user_roles`.`__id` AS `__id`, `user_roles`.`id` AS `id`, `user_roles`.`name` AS `name`, `user_roles`.`rank` AS `rank` FROM user_roles ORDER BY name ASC";
    // Zero arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes user_roles only; each change there reruns call() and posts a new list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_roles"}, false, new Callable<List<MarketAmount>>() {
      @Override
      public List<MarketAmount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once from the aliases before the row loop.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "__id");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndex(_cursor, "rank");
          final List<MarketAmount> _result = new ArrayList<MarketAmount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MarketAmount _item;
            _item = new MarketAmount();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setLocalId(_tmpId);
            final Long _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
            }
            _item.setId(_tmpId_1);
            final String _tmpName;
            // getString returns null for a NULL column, so name needs no isNull test.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final Integer _tmpRank;
            // getInt cannot report NULL, hence the isNull check that keeps a missing rank null.
            if (_cursor.isNull(_cursorIndexOfRank)) {
              _tmpRank = null;
            } else {
              _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            }
            _item.setRank(_tmpRank);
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
  public LiveData<List<MarketAmount>> getByLevel(final int rank) {
    // Strictly greater: rank 2 returns rows ranked 3 and up, and rows with a NULL rank drop out
    // because NULL > 2 is not true.
    final String _sql = "SELECT `user_roles`.`__id` AS `__id`, `user_roles`.`id` AS `id`, `user_roles`.`name` AS `name`, `user_roles`.`rank` AS `rank` FROM user_roles where rank>? ORDER BY name ASC";
    // One argument slot for the rank placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once here; every rerun of the LiveData query reuses this value.
    _statement.bindLong(_argIndex, rank);
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_roles"}, false, new Callable<List<MarketAmount>>() {
      @Override
      public List<MarketAmount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "__id");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndex(_cursor, "rank");
          // Pre-sized to the number of rows that passed the rank filter.
          final List<MarketAmount> _result = new ArrayList<MarketAmount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MarketAmount _item;
            _item = new MarketAmount();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setLocalId(_tmpId);
            final Long _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
            }
            _item.setId(_tmpId_1);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final Integer _tmpRank;
            if (_cursor.isNull(_cursorIndexOfRank)) {
              _tmpRank = null;
            } else {
              _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            }
            _item.setRank(_tmpRank);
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
  public LiveData<List<MarketAmount>> getByStatus(final int status) {
    // Same filter as getByLevel, with the status argument compared against rank, but ordered by
    // rank instead of name; for example status 1 over ranks 5, 2 and 3 yields 2, 3, 5.
    final String _sql = "SELECT `user_roles`.`__id` AS `__id`, `user_roles`.`id` AS `id`, `user_roles`.`name` AS `name`, `user_roles`.`rank` AS `rank` FROM user_roles where rank>? ORDER BY rank ASC;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // status fills the single rank placeholder.
    _statement.bindLong(_argIndex, status);
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_roles"}, false, new Callable<List<MarketAmount>>() {
      @Override
      public List<MarketAmount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "__id");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndex(_cursor, "rank");
          final List<MarketAmount> _result = new ArrayList<MarketAmount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MarketAmount _item;
            _item = new MarketAmount();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setLocalId(_tmpId);
            final Long _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
            }
            _item.setId(_tmpId_1);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final Integer _tmpRank;
            if (_cursor.isNull(_cursorIndexOfRank)) {
              _tmpRank = null;
            } else {
              _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            }
            _item.setRank(_tmpRank);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally even when mapping a row throws, so the cursor is always freed.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query when the callable is garbage-collected.
        _statement.release();
      }
    });
  }

  /**
   * Inserts the whole list in one transaction, so a failure on any item undoes the items inserted
   * before it.
   */
  @Override
  public void insertAll(final List<MarketAmount> items) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMarketAmount.insert(items);
      // Skipped if any insert throws; endTransaction() still runs.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
