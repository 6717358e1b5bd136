/*
 * Stores and reads DoctorCategory rows in doctor_categories through the RoomDatabase given to the
 * constructor. Inserts and the delete-all each run in their own transaction. replaceAllCategories
 * wraps the inherited replace logic in one outer transaction, so its steps commit or roll back
 * together. getDoctorCategories returns LiveData that reruns its SELECT and rebuilds the list
 * whenever the table changes.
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

import model.DoctorCategory;

public final class DoctorDaoImpl extends DoctorCategoryDao {
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT OR REPLACE once and binds each entity in turn. A row that clashes on a key
   * replaces the stored one instead of failing.
   */
  private final EntityInsertionAdapter<DoctorCategory> __insertionAdapterOfDoctorCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCategories;

  public DoctorDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDoctorCategory = new EntityInsertionAdapter<DoctorCategory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `doctor_categories` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      // Positions 1 to 3 follow the column order in createQuery. Each null field is bound as SQL
      // NULL rather than unboxed.
      @Override
      public void bind(SupportSQLiteStatement stmt, DoctorCategory value) {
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
    this.__preparedStmtOfDeleteAllCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM doctor_categories";
        return _query;
      }
    };
  }

  @Override
  public void insertAllCategories(final List<DoctorCategory> categories) {
    // Room check that this blocking write is not called from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDoctorCategory.insert(categories);
      // Without this mark endTransaction rolls back, so an exception part way through the list
      // leaves none of its rows stored.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllCategories() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCategories.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends so the shared statement can be reused by the next
      // caller.
      __preparedStmtOfDeleteAllCategories.release(_stmt);
    }
  }

  @Override
  public void replaceAllCategories(final List<DoctorCategory> categories) {
    // Transactions opened by the inherited method nest inside this one, so nothing commits unless
    // it returns without throwing.
    __db.beginTransaction();
    try {
      super.replaceAllCategories(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<DoctorCategory>> getDoctorCategories() {
    final String _sql = "SELECT `doctor_categories`.`__id` AS `__id`, `doctor_categories`.`id` AS `id`, `doctor_categories`.`name` AS `name` FROM doctor_categories";
    // Pooled query with no arguments. finalize returns it to the pool only when the callable is
    // collected, because the LiveData reruns this same statement after every change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // While observed, the LiveData recomputes off the main thread each time doctor_categories is
    // written. false means the read runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"doctor_categories"}, false, new Callable<List<DoctorCategory>>() {
      @Override
      public List<DoctorCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // Sized to the row count to avoid regrowth. An empty table gives an empty list, not
          // null.
          final List<DoctorCategory> _result = new ArrayList<DoctorCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DoctorCategory _item;
            _item = new DoctorCategory();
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
