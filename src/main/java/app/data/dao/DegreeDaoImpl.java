/*
 * Implements the degree operations on the `degrees` table of a Room database. Writes use two
 * reusable statements built once in the constructor: an insert-or-replace adapter for lists and a
 * shared delete-all statement. Each write runs in its own transaction off the main thread.
 * getDegrees hands back LiveData that selects all three columns and re-runs whenever Room marks
 * `degrees` changed, so a clear() or insertDegrees() call reaches observers without further calls.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.data.entity.AcademicDegreeEntity;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class DegreeDaoImpl extends DegreeDao {
  private final RoomDatabase db;

  /**
   * Turns each AcademicDegreeEntity into one INSERT OR REPLACE row; bind positions 1 to 3 follow
   * the column list in createQuery().
   */
  private final EntityInsertionAdapter<AcademicDegreeEntity> insertionAdapter;

  private final SharedSQLiteStatement deleteAllQuery;

  public DegreeDaoImpl(final RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<AcademicDegreeEntity>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a new row that clashes with a stored one on a unique or primary key takes
        // its place instead of failing the insert.
        return "INSERT OR REPLACE INTO `degrees` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final AcademicDegreeEntity value) {
        // Each null getter is bound as SQL NULL, since unboxing a null Long for bindLong would
        // throw; e.g. localId null, id 5, name "MSc" binds NULL, 5, 'MSc'.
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
      }
    };
    this.deleteAllQuery = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM degrees";
        return _query;
      }
    };
  }

  @Override
  public void clear() {
    // assertNotMainThread throws when called on the main thread, unless the database was built to
    // allow main-thread queries.
    this.db.assertNotMainThread();
    // release(_stmt) sits in the finally, so the statement is handed back even when the delete throws.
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
  public LiveData<List<AcademicDegreeEntity>> getDegrees() {
    final String _sql = "SELECT `degrees`.`__id` AS `__id`, `degrees`.`id` AS `id`, `degrees`.`name` AS `name` FROM degrees";
    // Zero arguments because the query has no placeholders; the pooled statement is held by the
    // callable below and returned to the pool in its finalize().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData runs call() while it has active observers and again whenever `degrees` is
    // invalidated; false means the read is not wrapped in a transaction.
    return this.db.getInvalidationTracker().createLiveData(new String[]{"degrees"}, false, new Callable<List<AcademicDegreeEntity>>() {
      @Override
      public List<AcademicDegreeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndex(_cursor, "__id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          // Sized from the row count so the list does not regrow; an empty table yields an empty
          // list, not null.
          final List<AcademicDegreeEntity> _result = new ArrayList<AcademicDegreeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AcademicDegreeEntity _item;
            _item = new AcademicDegreeEntity();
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
            // name needs no isNull branch because Cursor.getString already returns null for a NULL
            // cell.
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

  @Override
  public void insertDegrees(final List<AcademicDegreeEntity> entities) {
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
