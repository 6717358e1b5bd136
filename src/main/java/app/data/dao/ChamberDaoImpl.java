/*
 * Maps Chamber objects to and from the chambers table through Room's helper classes. Writes go
 * through a cached insert adapter and two reusable delete statements, each run inside a
 * transaction that rolls back if the statement throws. Reads return LiveData whose query re-runs
 * whenever Room's invalidation tracker reports a change to chambers, copying every column back
 * onto a new Chamber through its setters. The thirteen columns appear in the same order in the
 * INSERT, both SELECTs and the bind and read code, so a column added to one of them has to be
 * added to all.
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

import app.entity.Chamber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each public method overrides one declared by ItemDao, and all four writes run inside a
 * transaction opened on database.
 */
@SuppressWarnings("unchecked")
public final class ChamberDaoImpl extends ItemDao {
  /**
   * Shared by every statement, query and transaction in this class.
   */
  private final RoomDatabase database;

  /**
   * Holds the compiled INSERT and the bind logic that turns one Chamber into statement arguments;
   * insert(List) runs it once per element.
   */
  private final EntityInsertionAdapter<Chamber> insertionAdapter;

  /**
   * Compiled once and reused: acquire before executing and release afterwards so later calls can
   * take it again.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Same reuse rule as deleteAllStatement; its one placeholder is bound afresh on each
   * deleteByDoctorId call.
   */
  private final SharedSQLiteStatement deleteByDoctorStatement;

  public ChamberDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Chamber>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing row on a primary or unique key
        // replace that row instead of failing; the thirteen placeholders are filled by bind in
        // this column order.
        return "INSERT OR REPLACE INTO `chambers` (`__id`,`id`,`doctorId`,`chamberTypeId`,`chamberTypeName`,`name`,`address`,`phone`,`practiceDayCount`,`remarks`,`latitude`,`longitude`,`image`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, Chamber value) {
        // Indexes are 1-based and follow the column list above; each null field is bound as SQL
        // NULL because passing a null Long, Integer or Double to the primitive bind methods would
        // throw a NullPointerException on unboxing.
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
        if (value.getDoctorId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getDoctorId());
        }
        if (value.getChamberTypeId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getChamberTypeId());
        }
        if (value.getChamberTypeName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getChamberTypeName());
        }
        if (value.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getName());
        }
        if (value.getAddress() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getAddress());
        }
        if (value.getPhone() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getPhone());
        }
        if (value.getPracticeDayCount() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, value.getPracticeDayCount());
        }
        if (value.getRemarks() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getRemarks());
        }
        // Latitude and longitude are the only fields bound as floating-point values; the other
        // numbers, practiceDayCount included, go through bindLong.
        if (value.getLatitude() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, value.getLongitude());
        }
        if (value.getImage() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getImage());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM chambers";
        return _query;
      }
    };
    this.deleteByDoctorStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM chambers WHERE doctorId=?";
        return _query;
      }
    };
  }

  @Override
  public void deleteByDoctorId(Long doctorId) {
    // Room rejects this call on the main thread unless the database was built to allow main-thread
    // queries, since the delete blocks on disk access.
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = deleteByDoctorStatement.acquire();
    int _argIndex = 1;
    // A null doctorId binds NULL, and doctorId=NULL is never true in SQL, so
    // deleteByDoctorId(null) removes no rows at all, not the rows whose doctorId is NULL.
    if (doctorId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, doctorId);
    }
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the delete back.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Releasing in finally hands the shared statement back even when the delete fails, so the
      // next call can reuse it.
      deleteByDoctorStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    // Same thread check, transaction and release order as deleteByDoctorId with nothing to bind;
    // the whole table is cleared by one statement, so a failure deletes nothing.
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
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
  public void replaceByDoctorId(Long parentId, List<Chamber> items) {
    // Wraps the superclass replaceByDoctorId in one transaction so all of its writes commit or
    // roll back together; transactions begun by methods it calls nest inside this one and commit
    // only at the endTransaction below.
    database.beginTransaction();
    try {
      super.replaceByDoctorId(parentId, items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<Chamber> getById(Long id) {
    // Every column is aliased to its own name so the cursor's column names match those looked up
    // in the callable.
    final String _sql = "SELECT `chambers`.`__id` AS `__id`, `chambers`.`id` AS `id`, `chambers`.`doctorId` AS `doctorId`, `chambers`.`chamberTypeId` AS `chamberTypeId`, `chambers`.`chamberTypeName` AS `chamberTypeName`, `chambers`.`name` AS `name`, `chambers`.`address` AS `address`, `chambers`.`phone` AS `phone`, `chambers`.`practiceDayCount` AS `practiceDayCount`, `chambers`.`remarks` AS `remarks`, `chambers`.`latitude` AS `latitude`, `chambers`.`longitude` AS `longitude`, `chambers`.`image` AS `image` FROM chambers WHERE id=?";
    // Pooled query with one argument slot; it stays bound for the life of the returned LiveData
    // and is released in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the LiveData emits null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // Room runs the callable off the main thread when the LiveData becomes active and again after
    // each change to chambers while it is observed; false means the read is not wrapped in a
    // transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"chambers"}, false, new Callable<Chamber>() {
      @Override
      @Nullable
      public Chamber call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if a column is missing, so a schema change that drops one
          // fails here instead of reading a wrong index.
          final int __idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
          final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int doctorIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "doctorId");
          final int chamberTypeIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chamberTypeId");
          final int chamberTypeNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chamberTypeName");
          final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int addressIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int phoneIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int practiceDayCountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "practiceDayCount");
          final int remarksIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
          final int latitudeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int longitudeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int imageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final Chamber _result;
          // Only the first row is read: extra rows sharing the id are ignored, and with no match
          // the result is null.
          if (_cursor.moveToFirst()) {
            _result = new Chamber();
            final Long _tmpId_;
            // Numeric columns are checked with isNull first so a NULL becomes a null boxed value;
            // the primitive cursor getters cannot return null.
            if (_cursor.isNull(__idIndex)) {
              _tmpId_ = null;
            } else {
              _tmpId_ = _cursor.getLong(__idIndex);
            }
            _result.setLocalId(_tmpId_);
            final Long _tmpId;
            if (_cursor.isNull(idIndex)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(idIndex);
            }
            _result.setId(_tmpId);
            final Long _tmpDoctorId;
            if (_cursor.isNull(doctorIdIndex)) {
              _tmpDoctorId = null;
            } else {
              _tmpDoctorId = _cursor.getLong(doctorIdIndex);
            }
            _result.setDoctorId(_tmpDoctorId);
            final Long _tmpChamberTypeId;
            if (_cursor.isNull(chamberTypeIdIndex)) {
              _tmpChamberTypeId = null;
            } else {
              _tmpChamberTypeId = _cursor.getLong(chamberTypeIdIndex);
            }
            _result.setChamberTypeId(_tmpChamberTypeId);
            final String _tmpChamberTypeName;
            // Text columns skip the isNull check and pass getString's result straight to the
            // setter.
            _tmpChamberTypeName = _cursor.getString(chamberTypeNameIndex);
            _result.setChamberTypeName(_tmpChamberTypeName);
            final String _tmpName;
            _tmpName = _cursor.getString(nameIndex);
            _result.setName(_tmpName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(addressIndex);
            _result.setAddress(_tmpAddress);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(phoneIndex);
            _result.setPhone(_tmpPhone);
            final Integer _tmpPracticeDayCount;
            if (_cursor.isNull(practiceDayCountIndex)) {
              _tmpPracticeDayCount = null;
            } else {
              _tmpPracticeDayCount = _cursor.getInt(practiceDayCountIndex);
            }
            _result.setPracticeDayCount(_tmpPracticeDayCount);
            final String _tmpRemarks;
            _tmpRemarks = _cursor.getString(remarksIndex);
            _result.setRemarks(_tmpRemarks);
            final Double _tmpLatitude;
            if (_cursor.isNull(latitudeIndex)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(latitudeIndex);
            }
            _result.setLatitude(_tmpLatitude);
            final Double _tmpLongitude;
            if (_cursor.isNull(longitudeIndex)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(longitudeIndex);
            }
            _result.setLongitude(_tmpLongitude);
            final String _tmpImage;
            _tmpImage = _cursor.getString(imageIndex);
            _result.setImage(_tmpImage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when mapping throws; the query object stays
          // bound for the next re-run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this callable is garbage collected, because the
        // LiveData may re-run it any number of times before then.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Chamber>> getByDoctorId(Long doctorId) {
    // Same columns and aliases as getById but filtered on doctorId, so any number of rows may
    // match; a null doctorId matches none and the list is empty, not null.
    final String _sql = "SELECT `chambers`.`__id` AS `__id`, `chambers`.`id` AS `id`, `chambers`.`doctorId` AS `doctorId`, `chambers`.`chamberTypeId` AS `chamberTypeId`, `chambers`.`chamberTypeName` AS `chamberTypeName`, `chambers`.`name` AS `name`, `chambers`.`address` AS `address`, `chambers`.`phone` AS `phone`, `chambers`.`practiceDayCount` AS `practiceDayCount`, `chambers`.`remarks` AS `remarks`, `chambers`.`latitude` AS `latitude`, `chambers`.`longitude` AS `longitude`, `chambers`.`image` AS `image` FROM chambers WHERE doctorId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (doctorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, doctorId);
    }
    // Re-runs on any change to chambers, not only on changes to this doctor's rows.
    return database.getInvalidationTracker().createLiveData(new String[] {"chambers"}, false, new Callable<List<Chamber>>() {
      @Override
      @Nullable
      public List<Chamber> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int __idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
          final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int doctorIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "doctorId");
          final int chamberTypeIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chamberTypeId");
          final int chamberTypeNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chamberTypeName");
          final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int addressIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int phoneIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int practiceDayCountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "practiceDayCount");
          final int remarksIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
          final int latitudeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int longitudeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int imageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          // Presized to the row count so adding every row never grows the list; no matching rows
          // gives an empty list.
          final List<Chamber> _result = new ArrayList<Chamber>(_cursor.getCount());
          // Rows come in whatever order SQLite returns them, since the query has no ORDER BY.
          while (_cursor.moveToNext()) {
            final Chamber _item;
            final Long _tmpId_;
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
            final Long _tmpDoctorId;
            if (_cursor.isNull(doctorIdIndex)) {
              _tmpDoctorId = null;
            } else {
              _tmpDoctorId = _cursor.getLong(doctorIdIndex);
            }
            final Long _tmpChamberTypeId;
            if (_cursor.isNull(chamberTypeIdIndex)) {
              _tmpChamberTypeId = null;
            } else {
              _tmpChamberTypeId = _cursor.getLong(chamberTypeIdIndex);
            }
            final String _tmpChamberTypeName;
            _tmpChamberTypeName = _cursor.getString(chamberTypeNameIndex);
            final String _tmpName;
            _tmpName = _cursor.getString(nameIndex);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(addressIndex);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(phoneIndex);
            final Integer _tmpPracticeDayCount;
            if (_cursor.isNull(practiceDayCountIndex)) {
              _tmpPracticeDayCount = null;
            } else {
              _tmpPracticeDayCount = _cursor.getInt(practiceDayCountIndex);
            }
            final String _tmpRemarks;
            _tmpRemarks = _cursor.getString(remarksIndex);
            final Double _tmpLatitude;
            if (_cursor.isNull(latitudeIndex)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(latitudeIndex);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(longitudeIndex)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(longitudeIndex);
            }
            final String _tmpImage;
            _tmpImage = _cursor.getString(imageIndex);
            // Unlike getById, all columns are read into locals before the Chamber is built, but
            // both paths set the same thirteen fields.
            _item = new Chamber();
            _item.setLocalId(_tmpId_);
            _item.setId(_tmpId);
            _item.setDoctorId(_tmpDoctorId);
            _item.setChamberTypeId(_tmpChamberTypeId);
            _item.setChamberTypeName(_tmpChamberTypeName);
            _item.setName(_tmpName);
            _item.setAddress(_tmpAddress);
            _item.setPhone(_tmpPhone);
            _item.setPracticeDayCount(_tmpPracticeDayCount);
            _item.setRemarks(_tmpRemarks);
            _item.setLatitude(_tmpLatitude);
            _item.setLongitude(_tmpLongitude);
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
        // Released at garbage collection for the same reason as in getById.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> countByDoctorId(Long doctorId) {
    // COUNT(*) without GROUP BY always yields exactly one row, so the LiveData carries a number,
    // for example 0 when no chamber has this doctorId or when doctorId is null.
    final String _sql = "SELECT COUNT(*) FROM chambers WHERE doctorId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (doctorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, doctorId);
    }
    return database.getInvalidationTracker().createLiveData(new String[] {"chambers"}, false, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // Column 0 is the single COUNT(*) value, the only column in the result.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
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
  public void insert(List<Chamber> items) {
    // All items go in one transaction, so a failure partway rolls back the rows already written
    // from this list; an empty list writes nothing and commits.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The adapter binds and executes its INSERT OR REPLACE once per element in list order, so a
      // later item whose key matches an earlier one overwrites it.
      insertionAdapter.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
