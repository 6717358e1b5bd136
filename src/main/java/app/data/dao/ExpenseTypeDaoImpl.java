/*
 * Room implementation of the expense type contract over the expense_types table. It writes
 * ExpenseType rows with INSERT OR REPLACE, clears the table, and serves all rows as LiveData that
 * reloads after writes. The insertion adapter and the cached delete statement are built once in
 * the constructor and reused. replaceAll wraps the base class's deleteAll-then-insert in an outer
 * transaction, so the delete and the new rows commit together or not at all.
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
import entity.ExpenseType;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ExpenseTypeDaoImpl extends ExpenseTypeDaoBase {
  private final RoomDatabase __db;

  /**
   * Binds one ExpenseType into the four placeholders; reused for each list element.
   */
  private final EntityInsertionAdapter<ExpenseType> __insertionAdapterOfExpenseType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ExpenseTypeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExpenseType = new EntityInsertionAdapter<ExpenseType>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a conflicting row overwrite the existing one instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `expense_types` (`__id`,`id`,`name`,`imageRequired`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExpenseType value) {
        // Placeholders follow the column list: 1 __id from localId, 2 id, 3 name, 4 imageRequired;
        // nulls become SQL NULL.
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
        // Booleans are stored as 0/1 integers
        final Integer _tmp;
        // null gives NULL, false gives 0, true gives 1, so an unset flag stays distinct from
        // false.
        _tmp = value.getImageRequired() == null ? null : (value.getImageRequired() ? 1 : 0);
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
        final String _query = "DELETE FROM expense_types";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Throws if a suspending transaction is active on this call.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned in finally so the cached statement is free for the next deleteAll even after an
      // exception.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void replaceAll(List<ExpenseType> expenseTypes) {
    // deleteAll and insert each open nested transactions; this outer one means an insert failure
    // also undoes the delete, so the table is not left empty.
    __db.beginTransaction();
    try {
      super.replaceAll(expenseTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ExpenseType>> getAll() {
    final String _sql = "SELECT `expense_types`.`__id` AS `__id`, `expense_types`.`id` AS `id`, `expense_types`.`name` AS `name`, `expense_types`.`imageRequired` AS `imageRequired` FROM expense_types";
    // The pooled query is kept for the LiveData's lifetime since every refresh reruns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns when the LiveData becomes active and whenever expense_types is written.
    return __db.getInvalidationTracker().createLiveData(new String[]{"expense_types"}, false, new Callable<List<ExpenseType>>() {
      @Override
      public List<ExpenseType> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns resolved by name; a missing one throws. __id feeds localId, id feeds id.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImageRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "imageRequired");
          // Presized to the row count; no rows gives an empty list.
          final List<ExpenseType> _result = new ArrayList<ExpenseType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExpenseType _item;
            _item = new ExpenseType();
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
            final Boolean _tmpImageRequired;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfImageRequired)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfImageRequired);
            }
            // Nonzero reads as true, 0 as false, NULL as null.
            _tmpImageRequired = _tmp == null ? null : _tmp != 0;
            _item.setImageRequired(_tmpImageRequired);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query goes back to the pool only when the callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public void insert(final List<ExpenseType> expenseTypes) {
    // All elements are inserted in one transaction, so a failure on any element rolls back the
    // earlier ones.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfExpenseType.insert(expenseTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
