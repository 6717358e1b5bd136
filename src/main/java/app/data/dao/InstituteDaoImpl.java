/*
 * Implements the institute operations against the `institutes` table of a Room database, mapping
 * each row to a DepartmentFilter with nine columns. Inserts go through one insert-or-replace
 * adapter and deletes through two shared statements, all built in the constructor and reused
 * across calls. Every write method runs in its own transaction; the two that delegate to the
 * superclass only add that transaction around the inherited body. The two read methods return
 * LiveData that query on demand and re-query whenever the table is invalidated, so rows written
 * through the other methods reach observers on their own.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;
import model.DepartmentFilter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class InstituteDaoImpl extends InstituteDao {
  private final RoomDatabase db;

  /**
   * Shared by insertOne and insertAll; binds one DepartmentFilter per executed INSERT.
   */
  private final EntityInsertionAdapter<DepartmentFilter> insertionAdapter;

  /**
   * Reused DELETE statement; acquire() hands it out and release() returns it so the next call can
   * reuse the compiled form.
   */
  private final SharedSQLiteStatement deleteAllQuery;

  /**
   * Matches on the `id` column, not on `__id`, so it removes every row carrying that id.
   */
  private final SharedSQLiteStatement deleteByIdQuery;

  public InstituteDaoImpl(final RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<DepartmentFilter>(db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes on a unique or primary key is deleted and
        // this one takes its place. The column order here must match the bind positions 1 to 9
        // used in bind().
        return "INSERT OR REPLACE INTO `institutes` (`__id`,`id`,`name`,`address`,`instituteTypeId`,`instituteTypeName`,`latitude`,`longitude`,`image`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final DepartmentFilter value) {
        // Null getters bind SQL NULL because unboxing a null Long or Double would throw; e.g. a
        // filter with no coordinates binds NULL at positions 7 and 8.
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
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        // instituteTypeId is stored as an integer beside instituteTypeName as text, and each is
        // nulled on its own.
        if (value.getInstituteTypeId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getInstituteTypeId());
        }
        if (value.getInstituteTypeName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInstituteTypeName());
        }
        // Coordinates use bindDouble so their fractional part is kept, unlike the id columns bound
        // with bindLong.
        if (value.getLatitude() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getLongitude());
        }
        if (value.getImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImage());
        }
      }
    };
    this.deleteAllQuery = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM institutes";
        return _query;
      }
    };
    this.deleteByIdQuery = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // The ? is filled in deleteById, so the id value is bound rather than spliced into the SQL
        // text.
        final String _query = "DELETE FROM institutes WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteById(final Long id) {
    this.db.assertNotMainThread();
    // The statement is taken before beginTransaction() and handed back through release(_stmt) in the
    // finally, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = this.deleteByIdQuery.acquire();
    // _argIndex starts at 1 because SQLite parameters are numbered from 1.
    int _argIndex = 1;
    // A null id binds NULL, and since `id = NULL` is never true in SQL the delete then removes no
    // rows.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    // setTransactionSuccessful() is reached only if executeUpdateDelete did not throw; endTransaction()
    // runs on every exit.
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.deleteByIdQuery.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    // Same acquire, transaction and release order as deleteById, with no argument; every institute
    // row goes in one statement.
    this.db.assertNotMainThread();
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
  public void insertInstituteWithId(final Long id, final DepartmentFilter department) {
    // The superclass body runs inside one transaction, so all writes it makes commit together at
    // endTransaction or are rolled back if it throws. Unlike insertOne and insertAll, this method
    // itself makes no main-thread assertion.
    this.db.beginTransaction();
    try {
      super.insertInstituteWithId(id, department);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void insertInstitutes(final List<DepartmentFilter> institutes) {
    // Same wrapper as insertInstituteWithId: whatever super.insertInstitutes does with the list
    // commits as one transaction, and transactions opened inside it nest in this one.
    this.db.beginTransaction();
    try {
      super.insertInstitutes(institutes);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public LiveData<DepartmentFilter> getInstitute(final Long id) {
    final String _sql = "SELECT `institutes`.`__id` AS `__id`, `institutes`.`id` AS `id`, `institutes`.`name` AS `name`, `institutes`.`address` AS `address`, `institutes`.`instituteTypeId` AS `instituteTypeId`, `institutes`.`instituteTypeName` AS `instituteTypeName`, `institutes`.`latitude` AS `latitude`, `institutes`.`longitude` AS `longitude`, `institutes`.`image` AS `image` FROM institutes WHERE id=?";
    // One argument slot for the id placeholder; it is bound once here, so every re-run of the
    // LiveData queries the same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // Observers get a fresh result on first activation and after each invalidation of
    // `institutes`; e.g. getInstitute(7) emits the row with id 7, and after deleteById(7) the
    // re-run emits null.
    return this.db.getInvalidationTracker().createLiveData(new String[]{"institutes"}, false, new Callable<DepartmentFilter>() {
      @Override
      public DepartmentFilter call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, not per row, so the mapping does
          // not depend on column order in the SELECT.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndex(_cursor, "__id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndex(_cursor, "address");
          final int _cursorIndexOfInstituteTypeId = CursorUtil.getColumnIndex(_cursor, "instituteTypeId");
          final int _cursorIndexOfInstituteTypeName = CursorUtil.getColumnIndex(_cursor, "instituteTypeName");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndex(_cursor, "image");
          final DepartmentFilter _result;
          // Only the first matching row is read; if several rows share this id the rest are
          // ignored, and no match gives a null result.
          if(_cursor.moveToFirst()) {
            _result = new DepartmentFilter();
            final Long _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            }
            _result.setLocalId(_tmpLocalId);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpName;
            // String columns skip the isNull branch because Cursor.getString returns null for a
            // NULL cell.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _result.setAddress(_tmpAddress);
            final Long _tmpInstituteTypeId;
            if (_cursor.isNull(_cursorIndexOfInstituteTypeId)) {
              _tmpInstituteTypeId = null;
            } else {
              _tmpInstituteTypeId = _cursor.getLong(_cursorIndexOfInstituteTypeId);
            }
            _result.setInstituteTypeId(_tmpInstituteTypeId);
            final String _tmpInstituteTypeName;
            _tmpInstituteTypeName = _cursor.getString(_cursorIndexOfInstituteTypeName);
            _result.setInstituteTypeName(_tmpInstituteTypeName);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _result.setLatitude(_tmpLatitude);
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _result.setLongitude(_tmpLongitude);
            final String _tmpImage;
            // image is read back as text, matching the bindString used when it was inserted.
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _result.setImage(_tmpImage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query to RoomSQLiteQuery's pool once this callable is garbage
        // collected, after the LiveData holding it is dropped.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DepartmentFilter>> getInstitutes() {
    final String _sql = "SELECT `institutes`.`__id` AS `__id`, `institutes`.`id` AS `id`, `institutes`.`name` AS `name`, `institutes`.`address` AS `address`, `institutes`.`instituteTypeId` AS `instituteTypeId`, `institutes`.`instituteTypeName` AS `instituteTypeName`, `institutes`.`latitude` AS `latitude`, `institutes`.`longitude` AS `longitude`, `institutes`.`image` AS `image` FROM institutes";
    // No placeholders, so zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return this.db.getInvalidationTracker().createLiveData(new String[]{"institutes"}, false, new Callable<List<DepartmentFilter>>() {
      @Override
      public List<DepartmentFilter> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndex(_cursor, "__id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndex(_cursor, "address");
          final int _cursorIndexOfInstituteTypeId = CursorUtil.getColumnIndex(_cursor, "instituteTypeId");
          final int _cursorIndexOfInstituteTypeName = CursorUtil.getColumnIndex(_cursor, "instituteTypeName");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndex(_cursor, "image");
          // Pre-sized from the row count; an empty table gives an empty list rather than null.
          final List<DepartmentFilter> _result = new ArrayList<DepartmentFilter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DepartmentFilter _item;
            _item = new DepartmentFilter();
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
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _item.setAddress(_tmpAddress);
            final Long _tmpInstituteTypeId;
            if (_cursor.isNull(_cursorIndexOfInstituteTypeId)) {
              _tmpInstituteTypeId = null;
            } else {
              _tmpInstituteTypeId = _cursor.getLong(_cursorIndexOfInstituteTypeId);
            }
            _item.setInstituteTypeId(_tmpInstituteTypeId);
            final String _tmpInstituteTypeName;
            _tmpInstituteTypeName = _cursor.getString(_cursorIndexOfInstituteTypeName);
            _item.setInstituteTypeName(_tmpInstituteTypeName);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _item.setLatitude(_tmpLatitude);
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _item.setLongitude(_tmpLongitude);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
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
  public void insertOne(final DepartmentFilter department) {
    // One entity goes through insertionAdapter; if insert(department) throws, setTransactionSuccessful()
    // is skipped and endTransaction() still runs.
    this.db.assertNotMainThread();
    this.db.beginTransaction();
    try {
      this.insertionAdapter.insert(department);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<DepartmentFilter> institutes) {
    // All entities in the list are inserted in one transaction; if any insert throws, none of the
    // list is kept. An empty list runs no inserts.
    this.db.assertNotMainThread();
    this.db.beginTransaction();
    try {
      this.insertionAdapter.insert(institutes);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }
}
