/*
 * Stores SubSegment rows in sub_segments and reads them back filtered by a list of segment ids
 * through Room. Writes use a cached INSERT OR REPLACE adapter and a pooled DELETE statement, each
 * in its own transaction and barred from the main thread. deleteAndInsert runs the base class's
 * version inside one outer transaction. getBySegmentIds builds one placeholder per id, binds them,
 * and returns LiveData that re-runs the name-sorted query whenever sub_segments changes.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import model.SubSegment;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SubSegmentDaoImpl extends SubSegmentDaoBase {
  private final RoomDatabase __db;
  /**
   * Cached insert for SubSegment that every insert call reuses.
   */
  private final EntityInsertionAdapter<SubSegment> __insertionAdapterOfSubSegment;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SubSegmentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubSegment = new EntityInsertionAdapter<SubSegment>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders in column order. OR REPLACE overwrites a row that collides on a
        // unique or primary key.
        return "INSERT OR REPLACE INTO `sub_segments` (`__id`,`id`,`name`,`segmentId`,`segmentName`,`referenceId`,`isDeleted`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubSegment value) {
        // Each nullable field binds SQL NULL when absent, since bindLong and bindString take no
        // null.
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
        if (value.getSegmentId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSegmentId());
        }
        if (value.getSegmentName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSegmentName());
        }
        if (value.getReferenceId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getReferenceId());
        }
        // isDeleted is stored as 1 for true and 0 for false, and null stays SQL NULL.
        final Integer _tmp;
        if (value.isDeleted() == null) {
          _tmp = null;
        } else {
          _tmp = value.isDeleted() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sub_segments";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<SubSegment> subSegments) {
    // Rejects main-thread calls; the list commits as one transaction, so a failure rolls back
    // every earlier item.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubSegment.insert(subSegments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // Acquired before the transaction and released in finally after it ends, so the pooled
    // statement is returned on failure too.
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
  public void deleteAndInsert(final List<SubSegment> subSegments) {
    // Runs the base class's deleteAndInsert inside one transaction. Any transaction the called
    // methods open nests inside it, so all their work commits or rolls back together.
    __db.beginTransaction();
    try {
      super.deleteAndInsert(subSegments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<SubSegment>> getBySegmentIds(final List<Long> segmentIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    // The columns of SELECT * are read by name below, so table column order does not matter, but a
    // missing column makes getColumnIndexOrThrow throw.
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM sub_segments WHERE segmentId IN (");
    final int _inputSize = segmentIds.size();
    // One placeholder per id. For example, ids [4, 9] give "IN (?,?)", bound to indexes 1 and 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // SQLite sorts NULL names before any text in ascending order.
    _stringBuilder.append(") ORDER BY name ASC");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size; an empty list adds no placeholders and binds
    // nothing.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : segmentIds) {
      // A null id binds NULL, which matches no row under IN.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Any write to sub_segments makes the tracker re-run call with the same bound ids.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sub_segments"}, false, new Callable<List<SubSegment>>() {
      @Override
      public List<SubSegment> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSegmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentId");
          final int _cursorIndexOfSegmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentName");
          final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceId");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          // The row count only presizes the list.
          final List<SubSegment> _result = new ArrayList<SubSegment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SubSegment _item_1;
            _item_1 = new SubSegment();
            final Long _tmpLocalId;
            // The isNull checks keep NULL numeric columns as null instead of getLong's 0.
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
            // getString returns null for a NULL column, so text fields need no check.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item_1.setName(_tmpName);
            final Long _tmpSegmentId;
            if (_cursor.isNull(_cursorIndexOfSegmentId)) {
              _tmpSegmentId = null;
            } else {
              _tmpSegmentId = _cursor.getLong(_cursorIndexOfSegmentId);
            }
            _item_1.setSegmentId(_tmpSegmentId);
            final String _tmpSegmentName;
            _tmpSegmentName = _cursor.getString(_cursorIndexOfSegmentName);
            _item_1.setSegmentName(_tmpSegmentName);
            final Long _tmpReferenceId;
            if (_cursor.isNull(_cursorIndexOfReferenceId)) {
              _tmpReferenceId = null;
            } else {
              _tmpReferenceId = _cursor.getLong(_cursorIndexOfReferenceId);
            }
            _item_1.setReferenceId(_tmpReferenceId);
            final Boolean _tmpIsDeleted;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            }
            // Any nonzero stored value reads as true, 0 reads as false, and NULL stays null.
            _tmpIsDeleted = _tmp == null ? null : _tmp != 0;
            _item_1.setDeleted(_tmpIsDeleted);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, since every re-run reuses this statement.
        _statement.release();
      }
    });
  }
}
