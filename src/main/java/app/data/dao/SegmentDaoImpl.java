/*
 * Implements SegmentDao on a RoomDatabase, converting the three nullable Boolean flags of Segment
 * to integer columns on write and back on read. Inserts and the delete-all each run in their own
 * transaction, and replaceAll opens an outer one so the inherited delete and insert land together.
 * getDoctorSegments and getChemistSegments share the same row mapping and differ only in their
 * WHERE flag. Each returns LiveData that recomputes after any write to segments.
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

import model.Segment;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SegmentDaoImpl extends SegmentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Segment> __insertionAdapterOfSegment;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SegmentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // One INSERT OR REPLACE is reused for every segment in a batch, and a key clash overwrites the
    // stored row.
    this.__insertionAdapterOfSegment = new EntityInsertionAdapter<Segment>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `segments` (`__id`,`id`,`name`,`forDoctor`,`forChemist`,`forProduct`) VALUES (?,?,?,?,?,?)";
      }

      // Parameters 1 to 6 follow the column list. Ids and name bind as given, or as NULL when
      // null.
      @Override
      public void bind(SupportSQLiteStatement stmt, Segment value) {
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
        // Boolean flags become 1 for true and 0 for false, and a null flag stays NULL, so the
        // column keeps three states. Example: forDoctor = true binds 1 at position 4, and
        // forChemist = null binds NULL at 5.
        final Integer _tmp;
        if (value.getForDoctor() == null) {
          _tmp = null;
        } else {
          _tmp = value.getForDoctor() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        if (value.getForChemist() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getForChemist() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getForProduct() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getForProduct() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM segments";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Segment> instituteMarkets) {
    // Blocks this call from being made inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSegment.insert(instituteMarkets);
      // Marks the batch for commit only after all rows are inserted. An exception before this
      // rolls every row back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Given back after the transaction closes so the compiled DELETE can be reused.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<Segment> instituteMarkets) {
    // Outer transaction around the inherited deleteAll then insertAll. Their own transactions nest
    // inside it, so a failure in the insert also undoes the delete and the old segments remain.
    __db.beginTransaction();
    try {
      super.replaceAll(instituteMarkets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Segment>> getDoctorSegments() {
    final String _sql = "SELECT `segments`.`__id` AS `__id`, `segments`.`id` AS `id`, `segments`.`name` AS `name`, `segments`.`forDoctor` AS `forDoctor`, `segments`.`forChemist` AS `forChemist`, `segments`.`forProduct` AS `forProduct` FROM segments WHERE forDoctor = 1";
    // Pooled query with no arguments, kept for the LiveData's lifetime because each invalidation
    // reruns it. finalize returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Recomputed whenever segments is written while observed. false keeps the read outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"segments"}, false, new Callable<List<Segment>>() {
      @Override
      public List<Segment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up once per run, so each row reads by position. A missing column
          // throws.
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfForDoctor = CursorUtil.getColumnIndexOrThrow(_cursor, "forDoctor");
          final int _cursorIndexOfForChemist = CursorUtil.getColumnIndexOrThrow(_cursor, "forChemist");
          final int _cursorIndexOfForProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "forProduct");
          // Sized from the row count; no matching segments gives an empty list.
          final List<Segment> _result = new ArrayList<Segment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Segment _item;
            _item = new Segment();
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
            final Boolean _tmpForDoctor;
            final Integer _tmp;
            // Reading reverses the write conversion: NULL gives null, 0 gives false and any other
            // integer gives true. Example: a stored 2 reads as true.
            if (_cursor.isNull(_cursorIndexOfForDoctor)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfForDoctor);
            }
            _tmpForDoctor = _tmp == null ? null : _tmp != 0;
            _item.setForDoctor(_tmpForDoctor);
            final Boolean _tmpForChemist;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfForChemist)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfForChemist);
            }
            _tmpForChemist = _tmp_1 == null ? null : _tmp_1 != 0;
            _item.setForChemist(_tmpForChemist);
            final Boolean _tmpForProduct;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfForProduct)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfForProduct);
            }
            // forProduct is mapped the same way, although neither query here filters on it.
            _tmpForProduct = _tmp_2 == null ? null : _tmp_2 != 0;
            _item.setForProduct(_tmpForProduct);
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
  public LiveData<List<Segment>> getChemistSegments() {
    // Same columns and mapping as getDoctorSegments; only the filter differs, keeping rows whose
    // forChemist is exactly 1. A segment flagged for both doctors and chemists appears in both
    // lists.
    final String _sql = "SELECT `segments`.`__id` AS `__id`, `segments`.`id` AS `id`, `segments`.`name` AS `name`, `segments`.`forDoctor` AS `forDoctor`, `segments`.`forChemist` AS `forChemist`, `segments`.`forProduct` AS `forProduct` FROM segments WHERE forChemist = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"segments"}, false, new Callable<List<Segment>>() {
      @Override
      public List<Segment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfForDoctor = CursorUtil.getColumnIndexOrThrow(_cursor, "forDoctor");
          final int _cursorIndexOfForChemist = CursorUtil.getColumnIndexOrThrow(_cursor, "forChemist");
          final int _cursorIndexOfForProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "forProduct");
          final List<Segment> _result = new ArrayList<Segment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Segment _item;
            _item = new Segment();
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
            final Boolean _tmpForDoctor;
            final Integer _tmp;
            // In this list forChemist is always 1, but forDoctor and forProduct may still come
            // back as null, false or true.
            if (_cursor.isNull(_cursorIndexOfForDoctor)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfForDoctor);
            }
            _tmpForDoctor = _tmp == null ? null : _tmp != 0;
            _item.setForDoctor(_tmpForDoctor);
            final Boolean _tmpForChemist;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfForChemist)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfForChemist);
            }
            _tmpForChemist = _tmp_1 == null ? null : _tmp_1 != 0;
            _item.setForChemist(_tmpForChemist);
            final Boolean _tmpForProduct;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfForProduct)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfForProduct);
            }
            _tmpForProduct = _tmp_2 == null ? null : _tmp_2 != 0;
            _item.setForProduct(_tmpForProduct);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the query back to Room's pool once this callable can no longer run.
        _statement.release();
      }
    });
  }
}
