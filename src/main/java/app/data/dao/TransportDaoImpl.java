/*
 * Stores Transport rows in the transports table and reads them back as LiveData. insert and
 * deleteAll each check that they are off the main thread before writing, and getAll re-queries
 * whenever Room reports a change to transports. The columns __id, id and name keep the same order
 * in the INSERT, the SELECT, bind and the read loop.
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

import model.Transport;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Binds Transport rows to the transports table. Each write below runs in its own transaction.
 */
@SuppressWarnings("unchecked")
public final class TransportDaoImpl extends ProductDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Transport> insertionAdapter;

  /**
   * Compiled once and reused; acquire and release bracket each deleteAll.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public TransportDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Transport>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a primary or unique key overwrite the stored one.
        return "INSERT OR REPLACE INTO `transports` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, Transport value) {
        // Null fields bind as SQL NULL, since unboxing a null Long for bindLong would throw.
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
        final String _query = "DELETE FROM transports";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      // Deleting inside the transaction means a throw leaves every row in place.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void replaceAll(List<Transport> items) {
    // Opens one transaction around the superclass replaceAll so its writes commit or roll back as
    // a unit; transactions begun by calls inside it nest within this one and commit only at the
    // endTransaction below.
    database.beginTransaction();
    try {
      super.replaceAll(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<Transport>> getAll() {
    // No filter or ordering: every row is returned in whatever order SQLite gives.
    final String _sql = "SELECT `transports`.`__id` AS `__id`, `transports`.`id` AS `id`, `transports`.`name` AS `name` FROM transports";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"transports"}, false, new Callable<List<Transport>>() {
      @Override
      @Nullable
      public List<Transport> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int __idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
          final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // Presized to the row count; an empty table yields an empty list.
          final List<Transport> _result = new ArrayList<Transport>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Transport _item;
            final Long _tmpId_;
            // Numeric ids are null-checked so a NULL stays null; name is read directly with
            // getString.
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
            _item = new Transport();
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
        // Released only when the callable is garbage collected, because the LiveData may re-run
        // the query many times.
        _statement.release();
      }
    });
  }

  @Override
  public void insert(List<Transport> items) {
    database.assertNotMainThread();
    // One transaction for the whole list: a failure midway rolls back all its rows, and an empty
    // list commits with no change.
    database.beginTransaction();
    try {
      insertionAdapter.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
