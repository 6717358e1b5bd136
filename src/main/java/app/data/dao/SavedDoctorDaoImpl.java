/*
 * Reads and writes ActivityEntity records in the saved_doctors table, covering localId, id, name
 * and a json text column. insert and deleteById each run one compiled statement inside its own
 * transaction, and deleteById matches on the __id column. getById and getAll both return LiveData
 * built by Room's invalidation tracker, so their queries rerun whenever saved_doctors changes;
 * getById yields at most one record and getAll lists every row with the highest __id first.
 * Because getById binds its argument when the LiveData is created, observing a different id needs
 * a new call.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import entity.ActivityEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SavedDoctorDaoImpl extends SavedDoctorDao {

    // Database handle used for all queries and transactions in this class.
    private final RoomDatabase database;

    // Compiled insert whose four placeholders bind() fills with __id, id, name and json, in that
    // order.
    private final EntityInsertionAdapter<ActivityEntity> insertionAdapter;

    // Shared DELETE keyed on __id; acquired, bound and released around each call to deleteById.
    private final SharedSQLiteStatement deleteByIdStatement;

    public SavedDoctorDaoImpl(final RoomDatabase db) {
        this.database = db;
        this.insertionAdapter = new EntityInsertionAdapter<ActivityEntity>(db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that collides on a unique key overwrite the existing
                // row instead of failing.
                return "INSERT OR REPLACE INTO `saved_doctors` (`__id`,`id`,`name`,`json`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final ActivityEntity value) {
                // Each nullable field is bound as SQL NULL when absent, since a null Long cannot
                // be unboxed for bindLong.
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
                if (value.getJson() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getJson());
                }
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM saved_doctors WHERE __id = ?";
                return _query;
            }
        };
        new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM saved_doctors";
                return _query;
            }
        };
    }

    @Override
    public void insert(final ActivityEntity doctor) {
        // Throws on the main thread, so callers must run inserts on a background thread.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful() is skipped and endTransaction() in
            // finally still runs.
            this.insertionAdapter.insert(doctor);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<ActivityEntity> getById(final Long id) {
        // The lookup is on __id, the column filled from getLocalId(), not on the id column.
        final String _sql = "SELECT `saved_doctors`.`__id` AS `__id`, `saved_doctors`.`id` AS `id`, `saved_doctors`.`name` AS `name`, `saved_doctors`.`json` AS `json` FROM saved_doctors WHERE __id=?";
        // One argument slot for the __id placeholder; it is bound once here and stays fixed for
        // the life of the returned LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null id binds NULL, which never equals any value in SQL, so the LiveData then always
        // yields null.
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        // Any change to saved_doctors reruns the lookup, even changes to rows other than the one
        // requested; false runs it outside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"saved_doctors"}, false, new Callable<ActivityEntity>() {
            @Override
            @Nullable
            public ActivityEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(SavedDoctorDaoImpl.this.database, _statement, false, null);
                try {
                    // Column positions are resolved by name once per run; a missing column throws.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
                    final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
                    final ActivityEntity _result;
                    // Only the first row the cursor returns is used; any further rows are ignored.
                    if (_cursor.moveToFirst()) {
                        _result = new ActivityEntity();
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _result.setLocalId(_tmpId);
                        final Long _tmpId_1;
                        if (_cursor.isNull(_cursorIndexOfId_1)) {
                            _tmpId_1 = null;
                        } else {
                            _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
                        }
                        _result.setId(_tmpId_1);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _result.setName(_tmpName);
                        final String _tmpJson;
                        _tmpJson = _cursor.getString(_cursorIndexOfJson);
                        _result.setJson(_tmpJson);
                    } else {
                        // No matching row produces null, so observers of getById must handle a
                        // null value.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is released only when the callable is garbage-collected, as the
                // LiveData may rerun it repeatedly until then.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<ActivityEntity>> getAll() {
        // Descending __id order puts the highest __id first; rows with __id 2, 9 and 4 arrive as
        // 9, 4, 2.
        final String _sql = "SELECT `saved_doctors`.`__id` AS `__id`, `saved_doctors`.`id` AS `id`, `saved_doctors`.`name` AS `name`, `saved_doctors`.`json` AS `json` FROM saved_doctors ORDER BY __id DESC";
        // No placeholders, so zero arguments; this statement is reused by each rerun.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"saved_doctors"}, false, new Callable<List<ActivityEntity>>() {
            @Override
            @Nullable
            public List<ActivityEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(SavedDoctorDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
                    final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
                    // Presized to the row count; an empty table produces an empty list rather than
                    // null.
                    final List<ActivityEntity> _result = new ArrayList<ActivityEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ActivityEntity _item;
                        _item = new ActivityEntity();
                        final Long _tmpId;
                        // isNull is checked before getLong so a NULL column stays a null Long.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.setLocalId(_tmpId);
                        final Long _tmpId_1;
                        if (_cursor.isNull(_cursorIndexOfId_1)) {
                            _tmpId_1 = null;
                        } else {
                            _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
                        }
                        _item.setId(_tmpId_1);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final String _tmpJson;
                        _tmpJson = _cursor.getString(_cursorIndexOfJson);
                        _item.setJson(_tmpJson);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released only on garbage collection of the callable, for the same reason as in
                // getById.
                _statement.release();
            }
        });
    }

    @Override
    public void deleteById(final Long doctorId) {
        this.database.assertNotMainThread();
        // The parameter is matched against __id, the local id column; a null value binds NULL and
        // deletes nothing.
        final SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
        if (doctorId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, doctorId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Handed back after endTransaction inside finally, so the statement is reusable even
            // if the delete throws.
            this.deleteByIdStatement.release(_stmt);
        }
    }
}
