/*
 * Keeps named rows in the settings table (key, value, attendanceType, details) and reads them back
 * as AttendanceRecord lists. Writes go through a cached insertion adapter and a shared delete
 * statement, both made in the constructor. Reads return a LiveData that re-queries whenever
 * settings changes. insert(name, item) joins the two writes, deleting by key and then inserting,
 * inside one outer transaction so they commit or roll back together.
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

import app.entity.AttendanceRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the settings table: values stored under a name.
 */
@SuppressWarnings("unchecked")
public final class SettingDaoImpl extends SettingDao {
    /**
     * Source of the compiled statements, the transactions and the invalidation tracker used by the
     * reads.
     */
    private final RoomDatabase database;

    /**
     * Reused by insertSetting; binds one AttendanceRecord per call.
     */
    private final EntityInsertionAdapter<AttendanceRecord> insertionAdapter;

    /**
     * Shared compiled DELETE used by deleteByName, and through it by insert(name, item).
     */
    private final SharedSQLiteStatement deleteByNameStatement;

    public SettingDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AttendanceRecord>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // key is quoted in backticks everywhere so it is parsed as a column name. OR
                // REPLACE lets a row that clashes on a primary-key or unique constraint overwrite
                // the old one.
                return "INSERT OR REPLACE INTO `settings` (`key`,`value`,`attendanceType`,`details`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, AttendanceRecord value) {
                // All four fields are bound as text, and a null field is bound as SQL NULL.
                if (value.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getKey());
                }
                if (value.getValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getValue());
                }
                if (value.getAttendanceType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getAttendanceType());
                }
                if (value.getDetails() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDetails());
                }
            }
        };
        this.deleteByNameStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Deletes every row whose key equals the bound name.
                final String _query = "DELETE FROM settings WHERE `key`=?";
                return _query;
            }
        };
    }

    @Override
    public LiveData<List<AttendanceRecord>> getByName(final String name) {
        final String _sql = "SELECT `settings`.`key` AS `key`, `settings`.`value` AS `value`, `settings`.`attendanceType` AS `attendanceType`, `settings`.`details` AS `details` FROM settings WHERE `key`=?";
        // One bind argument. The holder keeps the bound name for every re-run of this LiveData and
        // goes back to the pool only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null name binds NULL, and key=NULL is never true, so getByName(null) yields an empty
        // list rather than the rows with a null key.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        // Returns a list rather than one record, so callers must handle zero or more matches. The
        // list is rebuilt on each change to settings.
        return database.getInvalidationTracker().createLiveData(new String[] {"settings"}, false, new Callable<List<AttendanceRecord>>() {
            @Override
            @Nullable
            public List<AttendanceRecord> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int keyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int valueIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    final int attendanceTypeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceType");
                    final int detailsIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    final List<AttendanceRecord> _result = new ArrayList<AttendanceRecord>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AttendanceRecord _item_1 = new AttendanceRecord();
                        final String _tmpKey;
                        // Every column is text and is taken straight from getString, with no null
                        // check.
                        _tmpKey = _cursor.getString(keyIndex);
                        _item_1.setKey(_tmpKey);
                        final String _tmpValue;
                        _tmpValue = _cursor.getString(valueIndex);
                        _item_1.setValue(_tmpValue);
                        final String _tmpAttendanceType;
                        _tmpAttendanceType = _cursor.getString(attendanceTypeIndex);
                        _item_1.setAttendanceType(_tmpAttendanceType);
                        final String _tmpDetails;
                        _tmpDetails = _cursor.getString(detailsIndex);
                        _item_1.setDetails(_tmpDetails);
                        _result.add(_item_1);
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
    public LiveData<List<AttendanceRecord>> getAll() {
        final String _sql = "SELECT `settings`.`key` AS `key`, `settings`.`value` AS `value`, `settings`.`attendanceType` AS `attendanceType`, `settings`.`details` AS `details` FROM settings";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return database.getInvalidationTracker().createLiveData(new String[] {"settings"}, false, new Callable<List<AttendanceRecord>>() {
            @Override
            @Nullable
            public List<AttendanceRecord> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int keyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int valueIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    final int attendanceTypeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceType");
                    final int detailsIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    final List<AttendanceRecord> _result = new ArrayList<AttendanceRecord>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AttendanceRecord _item_1 = new AttendanceRecord();
                        final String _tmpKey;
                        _tmpKey = _cursor.getString(keyIndex);
                        _item_1.setKey(_tmpKey);
                        final String _tmpValue;
                        _tmpValue = _cursor.getString(valueIndex);
                        _item_1.setValue(_tmpValue);
                        final String _tmpAttendanceType;
                        _tmpAttendanceType = _cursor.getString(attendanceTypeIndex);
                        _item_1.setAttendanceType(_tmpAttendanceType);
                        final String _tmpDetails;
                        _tmpDetails = _cursor.getString(detailsIndex);
                        _item_1.setDetails(_tmpDetails);
                        _result.add(_item_1);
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
    public void insertSetting(final AttendanceRecord item) {
        // Throws on the main thread. The transaction makes a throw from the adapter roll back
        // instead of leaving a partial write.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertionAdapter.insert(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteByName(final String name) {
        database.assertNotMainThread();
        // Shared compiled DELETE; it is released in finally so that a failure does not leave it
        // checked out.
        final SupportSQLiteStatement _stmt = deleteByNameStatement.acquire();
        int _argIndex = 1;
        // A null name deletes nothing, for the same NULL-comparison reason as in getByName.
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByNameStatement.release(_stmt);
        }
    }

    @Override
    public void insert(final String name, final AttendanceRecord item) {
        // There is no main-thread check here, but deleteByName and insertSetting each assert it.
        // Their own begin and end pairs nest inside this transaction, so the delete is not
        // committed until this outer transaction ends successfully.
        database.beginTransaction();
        try {
            // name only decides which rows are deleted; the inserted row is keyed by the item's
            // own key.
            super.insert(name, item);
            database.setTransactionSuccessful();
        } finally {
            // Runs even on failure. If setTransactionSuccessful was never reached, both the delete
            // and the insert are undone.
            database.endTransaction();
        }
    }
}
