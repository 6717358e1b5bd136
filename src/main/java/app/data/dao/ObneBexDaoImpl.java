/*
 * Persists DoctorImageType objects in the doctor_image_types table through Room. The constructor
 * builds an insertion adapter and a shared delete statement once, and insertAll and deleteAll
 * reuse them, each inside its own transaction and only off the main thread. getAll returns
 * LiveData that re-reads the whole table whenever Room reports the table changed, and replaceAll
 * wraps the inherited replace in an outer transaction so all writes it makes commit or roll back
 * together.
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

import app.entity.DoctorImageType;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Maps doctor_image_types rows to ObneBex; replaceAll keeps UserDao's delete-and-insert
 * steps and only wraps the call.
 */
public final class ObneBexDaoImpl extends UserDao {
  private final RoomDatabase __db;

  /**
   * Writes each DoctorImageType through one compiled statement, binding fields in column order
   * __id, id, name, required.
   */
  private final EntityInsertionAdapter<DoctorImageType> __insertionAdapterOfObneBex;

  /**
   * Compiled once and shared; deleteAll acquires it and must release it afterwards so later calls
   * can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ObneBexDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfObneBex = new EntityInsertionAdapter<DoctorImageType>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique or primary key get replaced by the new
        // values instead of failing the insert.
        return "INSERT OR REPLACE INTO `doctor_image_types` (`__id`,`id`,`name`,`required`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DoctorImageType value) {
        // Each nullable wrapper binds SQL NULL when absent, because bindLong on a null Long would
        // throw on unboxing.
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
        // Booleans are stored as 0/1
        final Integer _tmp;
        if (value.getRequired() == null) {
          _tmp = null;
        } else {
          // A null Boolean never reaches this ternary, which would throw on unboxing, and is bound
          // as NULL below.
          _tmp = value.getRequired() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM doctor_image_types";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Room throws here when called on the main thread, so callers must use a background thread.
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // setTransactionSuccessful() is skipped when the delete throws; endTransaction() and the release
      // still run.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<DoctorImageType> items) {
    // Runs the base delete-and-insert inside one transaction
    __db.beginTransaction();
    try {
      // If the base call throws, setTransactionSuccessful is skipped and endTransaction rolls back
      // every write made inside this transaction.
      super.replaceAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<DoctorImageType>> getAll() {
    // No ORDER BY, so rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT `doctor_image_types`.`__id` AS `__id`, `doctor_image_types`.`id` AS `id`, `doctor_image_types`.`name` AS `name`, `doctor_image_types`.`required` AS `required` FROM doctor_image_types";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches only doctor_image_types and reruns call() after each change there; the
    // false flag means the query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"doctor_image_types"}, false, new Callable<List<DoctorImageType>>() {
      @Override
      public List<DoctorImageType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "__id");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfRequired = CursorUtil.getColumnIndex(_cursor, "required");
          final List<DoctorImageType> _result = new ArrayList<DoctorImageType>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DoctorImageType _item;
            _item = new DoctorImageType();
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
            // Cursor.getString returns null for a NULL column, so the string field needs no isNull
            // check.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final Boolean _tmpRequired;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfRequired)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfRequired);
            }
            // Any non-zero value reads as true: 1 or 2 give TRUE, 0 gives FALSE, and NULL stays
            // null.
            _tmpRequired = _tmp == null ? null : _tmp != 0;
            _item.setRequired(_tmpRequired);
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
  public void insertAll(final List<DoctorImageType> items) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // All items go in one transaction, so an exception on any item also rolls back the ones
      // inserted before it.
      __insertionAdapterOfObneBex.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
