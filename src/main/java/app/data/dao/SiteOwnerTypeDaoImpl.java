/*
 * Stores and reads site_owner_types rows as app.model.Room objects. insertRows writes a whole list
 * through an INSERT OR REPLACE adapter in one transaction, and deleteAll empties the table with a
 * shared statement. getAll returns a LiveData that queries again when the table changes.
 * replaceAll wraps the superclass's replaceAll in a transaction, so the writes that call makes
 * commit or roll back together.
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

import app.model.Room;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SiteOwnerTypeDaoImpl extends MarketListDao {
  private final RoomDatabase __db;

  /**
   * Writes rows with INSERT OR REPLACE, so a row that conflicts on a unique or primary-key column
   * is overwritten instead of causing a failure.
   */
  private final EntityInsertionAdapter<Room> __insertionAdapterOfRoom;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SiteOwnerTypeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoom = new EntityInsertionAdapter<Room>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `site_owner_types` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Room value) {
        // Index 1 takes the local key from getId, and index 2 writes getServerId into the column
        // named id. getAll reads them back the same way, so the two ids must not be swapped in
        // either place.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getServerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getServerId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM site_owner_types";
        return _query;
      }
    };
  }

  /**
   * Empties the whole table in one transaction and returns the shared statement in the finally
   * block. An already empty table is left as it is, with no error.
   */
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
  public void replaceAll(final List<Room> site_owner_types) {
    __db.beginTransaction();
    try {
      // Any exception from the superclass call skips setTransactionSuccessful, so endTransaction
      // rolls back every change made within it.
      super.replaceAll(site_owner_types);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The SELECT has no ORDER BY, so no row order is guaranteed. The list is rebuilt whenever
   * site_owner_types changes.
   */
  @Override
  public LiveData<List<Room>> getAll() {
    final String _sql = "SELECT `site_owner_types`.`__id` AS `__id`, `site_owner_types`.`id` AS `id`, `site_owner_types`.`name` AS `name` FROM site_owner_types";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"site_owner_types"}, false, new Callable<List<Room>>() {
      @Override
      public List<Room> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<Room> _result = new ArrayList<Room>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Room _item;
            _item = new Room();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final Long _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            }
            _item.setServerId(_tmpServerId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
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

  /**
   * Inserts the whole list in one transaction, so if any row fails, the rows already written in
   * the same call are rolled back too. An empty list commits with nothing written.
   */
  @Override
  public void insertRows(final List<Room> site_owner_types) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoom.insert(site_owner_types);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
