/*
 * Reads and writes doctor visit type rows through Room. Writes go through an insert adapter and a
 * reusable DELETE statement, each wrapped in a transaction and refused on the main thread. getAll
 * hands back LiveData whose callable re-runs the SELECT whenever the invalidation tracker reports
 * a change to doctor_visit_types. As a result, an insertAll or deleteAll here makes active
 * observers receive a fresh list.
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

import app.entity.DoctorVisitTypeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the doctor_visit_types table.
 */
@SuppressWarnings("unchecked")
public final class DoctorVisitTypeDaoImpl extends DoctorVisitTypeDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<DoctorVisitTypeEntity> insertionAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    public DoctorVisitTypeDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DoctorVisitTypeEntity>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE turns an insert that conflicts on a unique constraint into an
                // overwrite of the existing row.
                return "INSERT OR REPLACE INTO `doctor_visit_types` (`id`,`name`) VALUES (?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, DoctorVisitTypeEntity value) {
                // Null fields are bound with bindNull, since bindLong and bindString need actual
                // values.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM doctor_visit_types";
                return _query;
            }
        };
    }

    @Override
    public LiveData<List<DoctorVisitTypeEntity>> getAll() {
        final String _sql = "SELECT `doctor_visit_types`.`id` AS `id`, `doctor_visit_types`.`name` AS `name` FROM doctor_visit_types";
        // Zero bind arguments, as the SELECT has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table name array is what the tracker watches, and the false flag means the query
        // runs outside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[] {"doctor_visit_types"}, false, new Callable<List<DoctorVisitTypeEntity>>() {
            @Override
            @Nullable
            public List<DoctorVisitTypeEntity> call() throws Exception {
                // Called each time the LiveData recomputes its value, so every change to the table
                // yields a fresh query.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    // Sized to the cursor's row count so the list does not grow while being
                    // filled.
                    final List<DoctorVisitTypeEntity> _result = new ArrayList<DoctorVisitTypeEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DoctorVisitTypeEntity _item_1 = new DoctorVisitTypeEntity();
                        final Long _tmpId;
                        // isNull is checked first because getLong returns 0 for a NULL column,
                        // which would turn a missing id into 0 instead of null.
                        if (_cursor.isNull(idIndex)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(idIndex);
                        }
                        _item_1.setId(_tmpId);
                        final String _tmpName;
                        // getString already yields null for a NULL column, so no check is needed
                        // here.
                        _tmpName = _cursor.getString(nameIndex);
                        _item_1.setName(_tmpName);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup throws, for
                    // example if a column were missing from the result.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query object once the callable is collected.
                _statement.release();
            }
        });
    }

    @Override
    public void insertAll(final List<DoctorVisitTypeEntity> items) {
        // Throws if called on the main thread, so callers must run it on a worker thread.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Releasing after endTransaction returns the statement for reuse whether or not the
            // delete succeeded.
            deleteAllStatement.release(_stmt);
        }
    }
}
