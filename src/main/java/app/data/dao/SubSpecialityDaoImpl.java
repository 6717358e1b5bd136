/*
 * Stores SubSpeciality rows in sub_specialities and reads them back by speciality id through Room.
 * insert and deleteAll each run one cached statement in their own transaction and refuse the main
 * thread. getBySpecialityIds expands one placeholder per id, binds them in order, and returns
 * LiveData that re-runs the name-sorted query whenever sub_specialities changes. There is no
 * combined delete-and-insert here, so a caller doing both gets two separate transactions.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import entity.SubSpeciality;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SubSpecialityDaoImpl extends SubSpecialityDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<SubSpeciality> __insertionAdapterOfSubSpeciality;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SubSpecialityDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubSpeciality = new EntityInsertionAdapter<SubSpeciality>(__db) {
      @Override
      public String createQuery() {
        // Four placeholders in column order. OR REPLACE overwrites a row that collides on a unique
        // or primary key.
        return "INSERT OR REPLACE INTO `sub_specialities` (`__id`,`id`,`name`,`specialityId`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubSpeciality value) {
        // Null fields bind SQL NULL, since the typed bind calls take no null.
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
        if (value.getSpecialityId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSpecialityId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sub_specialities";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<SubSpeciality> subSpecialities) {
    // Rejects main-thread calls; the whole list commits or rolls back together.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubSpeciality.insert(subSpecialities);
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
  public LiveData<List<SubSpeciality>> getBySpecialityIds(final List<Long> specialityIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    // The columns of SELECT * are read by name below, and a missing column makes
    // getColumnIndexOrThrow throw.
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM sub_specialities WHERE specialityId IN (");
    final int _inputSize = specialityIds.size();
    // One placeholder per id. For example, three ids give "IN (?,?,?)", bound to indexes 1 to 3 in
    // list order; an empty list adds none.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Ascending by name, with NULL names first in SQLite.
    _stringBuilder.append(") ORDER BY name ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : specialityIds) {
      // A null id binds NULL, which matches no row under IN.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Any write to sub_specialities re-runs call with the same bound ids. The false flag means the
    // read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sub_specialities"}, false, new Callable<List<SubSpeciality>>() {
      @Override
      public List<SubSpeciality> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per run.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSpecialityId = CursorUtil.getColumnIndexOrThrow(_cursor, "specialityId");
          final List<SubSpeciality> _result = new ArrayList<SubSpeciality>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SubSpeciality _item_1;
            _item_1 = new SubSpeciality();
            final Long _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            }
            _item_1.setLocalId(_tmpLocalId);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item_1.setName(_tmpName);
            final Long _tmpSpecialityId;
            // The isNull check keeps a NULL specialityId as null instead of getLong's 0.
            if (_cursor.isNull(_cursorIndexOfSpecialityId)) {
              _tmpSpecialityId = null;
            } else {
              _tmpSpecialityId = _cursor.getLong(_cursorIndexOfSpecialityId);
            }
            _item_1.setSpecialityId(_tmpSpecialityId);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, because every re-run of call reuses this
        // statement.
        _statement.release();
      }
    });
  }
}
