/*
 * Implements TourTypeDao on a RoomDatabase. TourType entities are bound into an INSERT OR REPLACE,
 * the table is emptied with a shared DELETE, and getAll maps every row back into a new TourType
 * inside LiveData. replaceAll wraps the inherited delete-then-insert in an outer transaction, so
 * the table is never committed half replaced.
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

import app.data.entity.TourType;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TourTypeDaoImpl extends TourTypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TourType> __insertionAdapterOfTourType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TourTypeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTourType = new EntityInsertionAdapter<TourType>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tour_types` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      // Binds __id, id and name at positions 1 to 3; null values go in as SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, TourType value) {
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
        final String _query = "DELETE FROM tour_types";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<TourType> tourTypesList) {
    // Room guard against calling this blocking insert inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTourType.insert(tourTypesList);
      // Reached only if every item was inserted; otherwise endTransaction discards the partial
      // batch.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Takes the cached DELETE, or a new one if it is busy. The release in finally returns it even
    // on failure.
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
  public void replaceAll(final List<TourType> tourTypesList) {
    // The inherited deleteAll and insertAll open transactions nested in this one, so both commit
    // only together.
    __db.beginTransaction();
    try {
      super.replaceAll(tourTypesList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<TourType>> getAll() {
    final String _sql = "SELECT `tour_types`.`__id` AS `__id`, `tour_types`.`id` AS `id`, `tour_types`.`name` AS `name` FROM tour_types";
    // Zero-argument pooled query reused on every rerun of the LiveData. finalize releases it back
    // to the pool when the callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns whenever tour_types is written while the LiveData has observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tour_types"}, false, new Callable<List<TourType>>() {
      @Override
      public List<TourType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // Capacity matches the row count; an empty table gives an empty list.
          final List<TourType> _result = new ArrayList<TourType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TourType _item;
            _item = new TourType();
            final Long _tmpUniqueId;
            // The isNull check keeps a NULL id column as null on the entity instead of a number.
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
}
