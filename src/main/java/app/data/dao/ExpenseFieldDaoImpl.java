/*
 * Persists and queries ExpenseField rows in the expense_fields table through Room. Writes go
 * through a cached INSERT OR REPLACE adapter and a pooled DELETE statement, each inside its own
 * transaction and refused on the main thread. deleteAndInsert nests both in one outer transaction
 * so the table is replaced as a unit. getByExpenseTypeId returns LiveData that re-runs its bound
 * query whenever expense_fields changes, mapping nullable columns back into ExpenseField objects.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import entity.ExpenseField;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ExpenseFieldDaoImpl extends ExpenseFieldDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<ExpenseField> __insertionAdapterOfExpenseField;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ExpenseFieldDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExpenseField = new EntityInsertionAdapter<ExpenseField>(__db) {
      @Override
      public String createQuery() {
        // The five placeholders follow the column order. OR REPLACE overwrites a row that collides
        // on a unique or primary key.
        return "INSERT OR REPLACE INTO `expense_fields` (`__id`,`id`,`fieldName`,`required`,`expenseTypeId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExpenseField value) {
        // Each nullable field binds SQL NULL when absent, since the typed bind calls take no null.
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
        if (value.getFieldName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFieldName());
        }
        // required is stored as an integer: true binds 1, false binds 0 and null binds SQL NULL,
        // so all three states survive.
        final Integer _tmp;
        if (value.isRequired() == null) {
          _tmp = null;
        } else {
          _tmp = value.isRequired() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getExpenseTypeId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getExpenseTypeId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM expense_fields";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<ExpenseField> data) {
    // Rejects main-thread calls, and the whole list commits or rolls back as one transaction.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfExpenseField.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // Acquired before the transaction and released in finally after it ends, so the pooled
    // statement is always returned.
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
  public void deleteAndInsert(final List<ExpenseField> data) {
    // The outer transaction makes the delete and the insert commit together. The transactions
    // opened inside deleteAll and insert nest within it, so a failure during insert also rolls
    // back the delete.
    __db.beginTransaction();
    try {
      super.deleteAndInsert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ExpenseField>> getByExpenseTypeId(final Long parentId) {
    // All five columns are selected by table-qualified name and aliased back to their plain names,
    // so the name lookups below find them.
    final String _sql = "SELECT `expense_fields`.`__id` AS `__id`, `expense_fields`.`id` AS `id`, `expense_fields`.`fieldName` AS `fieldName`, `expense_fields`.`required` AS `required`, `expense_fields`.`expenseTypeId` AS `expenseTypeId` FROM expense_fields WHERE expenseTypeId = ?";
    // Takes one argument, the expense type id. A null parentId binds NULL, and expenseTypeId =
    // NULL is never true, so that call yields an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, parentId);
    }
    // Any write to expense_fields makes the tracker re-run call with the same bound id. The false
    // flag means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"expense_fields"}, false, new Callable<List<ExpenseField>>() {
      @Override
      public List<ExpenseField> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are resolved by name once per run, and a missing column throws.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFieldName = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldName");
          final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
          final int _cursorIndexOfExpenseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseTypeId");
          final List<ExpenseField> _result = new ArrayList<ExpenseField>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExpenseField _item;
            _item = new ExpenseField();
            final Long _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            }
            _item.setLocalId(_tmpLocalId);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpFieldName;
            _tmpFieldName = _cursor.getString(_cursorIndexOfFieldName);
            _item.setFieldName(_tmpFieldName);
            final Boolean _tmpIsRequired;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsRequired)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsRequired);
            }
            // Any nonzero stored value reads as true: 1 or 2 give true, 0 gives false, and NULL
            // stays null.
            _tmpIsRequired = _tmp == null ? null : _tmp != 0;
            _item.setRequired(_tmpIsRequired);
            final Long _tmpExpenseTypeId;
            if (_cursor.isNull(_cursorIndexOfExpenseTypeId)) {
              _tmpExpenseTypeId = null;
            } else {
              _tmpExpenseTypeId = _cursor.getLong(_cursorIndexOfExpenseTypeId);
            }
            _item.setExpenseTypeId(_tmpExpenseTypeId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, because each re-run reuses this bound
        // statement.
        _statement.release();
      }
    });
  }
}
