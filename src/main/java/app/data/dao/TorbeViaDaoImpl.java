/*
 * Implements TorbeViaDao on the `sales_centers` table of a Room database, storing each Phone as
 * four columns including a text code. An insert-or-replace adapter and a delete-all statement are
 * built once in the constructor and reused by insertSalesCenters() and clear(). Both methods
 * assert they are off the main thread and run in their own transaction. getSalesCenters() returns
 * LiveData whose query re-runs whenever `sales_centers` is invalidated, so writes made through the
 * two methods reach observers with no further calls.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.entity.Phone;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class TorbeViaDaoImpl extends TorbeViaDao {
  private final RoomDatabase db;

  /**
   * Binds Phone fields to positions 1 to 4 in the order of the column list in createQuery().
   */
  private final EntityInsertionAdapter<Phone> insertionAdapter;

  /**
   * One reusable DELETE statement; clear() releases it after use so later calls reuse the compiled
   * statement rather than compile a new one.
   */
  private final SharedSQLiteStatement deleteAllQuery;

  public TorbeViaDaoImpl(final RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<Phone>(db) {
      @Override
      public String createQuery() {
        // A row clashing on a unique or primary key is replaced, so re-inserting a Phone with the
        // same key overwrites the stored row.
        return "INSERT OR REPLACE INTO `sales_centers` (`__id`,`id`,`name`,`code`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Phone value) {
        // Null getters bind SQL NULL; e.g. a Phone with localId null, id 3, a name and a null code
        // binds NULL, 3, the name, NULL.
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
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
      }
    };
    this.deleteAllQuery = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sales_centers";
        return _query;
      }
    };
  }

  @Override
  public void clear() {
    this.db.assertNotMainThread();
    // The statement is handed back through release(_stmt) in the finally, so this also runs when the
    // delete throws.
    final SupportSQLiteStatement _stmt = this.deleteAllQuery.acquire();
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.deleteAllQuery.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Phone>> getSalesCenters() {
    final String _sql = "SELECT `sales_centers`.`__id` AS `__id`, `sales_centers`.`id` AS `id`, `sales_centers`.`name` AS `name`, `sales_centers`.`code` AS `code` FROM sales_centers";
    // Zero arguments because the SELECT has no placeholders; the pooled query is returned in the
    // callable's finalize().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false: the read runs without an enclosing transaction. The listed table name is what ties
    // invalidation to this LiveData, so it has to match the table in the SELECT.
    return this.db.getInvalidationTracker().createLiveData(new String[]{"sales_centers"}, false, new Callable<List<Phone>>() {
      @Override
      public List<Phone> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndex(_cursor, "__id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "code");
          // An empty table yields an empty list rather than null.
          final List<Phone> _result = new ArrayList<Phone>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Phone _item;
            _item = new Phone();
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
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpCode;
            // code, like name, is read with getString, which gives null for a NULL cell.
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a setter throws.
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
  public void insertSalesCenters(final List<Phone> entities) {
    // setTransactionSuccessful() runs only if insert(entities) returned without throwing;
    // endTransaction() runs on every exit.
    this.db.assertNotMainThread();
    this.db.beginTransaction();
    try {
      this.insertionAdapter.insert(entities);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }
}
