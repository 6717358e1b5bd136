/*
 * Keeps DoctorDesignation rows in doctor_designations. insert and deleteAll check that they are
 * off the main thread, then write inside a transaction that rolls back if the statement throws.
 * getAll returns LiveData that re-runs its query whenever Room's invalidation tracker reports a
 * change to that table. The column order __id, id, name is shared by the INSERT, the SELECT and
 * the bind and read code.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.DoctorDesignation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Backs JalleZaDao with the doctor_designations table. Each write runs in its own
 * transaction.
 */
@SuppressWarnings("unchecked")
public final class JalleZaDaoImpl extends JalleZaDao {
  /**
   * Shared by the insert adapter, the delete statement and every query and transaction here.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<DoctorDesignation> insertionAdapter;

  /**
   * Compiled once; deleteAll acquires it and releases it in finally so it can be reused.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public JalleZaDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DoctorDesignation>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE lets a row that clashes on a primary or unique key overwrite the stored one;
        // placeholders are filled by bind in this column order.
        return "INSERT OR REPLACE INTO `doctor_designations` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, DoctorDesignation value) {
        // A null id or name is bound as SQL NULL; passing a null Long to bindLong would throw on
        // unboxing.
        if (value.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getLocalId());
        }
        if (value.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getId());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM doctor_designations";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    // A throw before setTransactionSuccessful makes endTransaction roll back, so the table is
    // either fully cleared or left as it was.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<DoctorDesignation>> getAll() {
    // No WHERE or ORDER BY: every row is returned, in whatever order SQLite yields.
    final String _sql = "SELECT `doctor_designations`.`__id` AS `__id`, `doctor_designations`.`id` AS `id`, `doctor_designations`.`name` AS `name` FROM doctor_designations";
    // Zero argument slots; the pooled query is held by the LiveData until finalize releases it
    // after garbage collection.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"doctor_designations"}, false, new Callable<List<DoctorDesignation>>() {
      @Override
      @Nullable
      public List<DoctorDesignation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int __idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
          final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // Presized to the row count; an empty table gives an empty list, not null.
          final List<DoctorDesignation> _result = new ArrayList<DoctorDesignation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DoctorDesignation _item;
            final Long _tmpId_;
            // Ids are checked with isNull so a NULL becomes null rather than a primitive value;
            // name is read with getString directly.
            if (_cursor.isNull(__idIndex)) {
              _tmpId_ = null;
            } else {
              _tmpId_ = _cursor.getLong(__idIndex);
            }
            final Long _tmpId;
            if (_cursor.isNull(idIndex)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(idIndex);
            }
            _item = new DoctorDesignation();
            _item.setLocalId(_tmpId_);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(nameIndex);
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
  public void insert(List<DoctorDesignation> designations) {
    database.assertNotMainThread();
    // The whole list is inserted in one transaction, so a failure partway leaves none of its rows;
    // an empty list writes nothing.
    database.beginTransaction();
    try {
      insertionAdapter.insert(designations);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
