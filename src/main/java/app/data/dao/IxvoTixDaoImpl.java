/*
 * Reads and writes daily_shifts rows, each a named shift whose start and end times are stored as
 * text, through Room, overriding methods of DoctorDaoBase. The constructor prepares an insert
 * adapter and a reusable DELETE, and getAll returns LiveData that re-queries whenever the table
 * changes. replaceAll runs the inherited replaceAll inside one transaction, so whatever writes it
 * performs commit or roll back together. Like the other writers here, insert and deleteAll refuse
 * to run on the main thread.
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

import entity.DailyShiftEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the daily_shifts table (IxvoTix): the shifts of a working day with their start and end times.
 */
@SuppressWarnings("unchecked")
public final class IxvoTixDaoImpl extends DoctorDaoBase {
    private final RoomDatabase database;

    /**
     * Binds in the column order of the INSERT below: id, name, startTime, endTime.
     */
    private final EntityInsertionAdapter<DailyShiftEntity> insertionAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    public IxvoTixDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DailyShiftEntity>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE makes an insert that collides with an existing row on a unique
                // constraint overwrite that row instead of failing.
                return "INSERT OR REPLACE INTO `daily_shifts` (`id`,`name`,`startTime`,`endTime`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, DailyShiftEntity value) {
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
                // The times go in through bindString, so they are stored exactly as the entity
                // holds them, with no parsing or conversion; a null time becomes NULL.
                if (value.getStartTime() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getStartTime());
                }
                if (value.getEndTime() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getEndTime());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM daily_shifts";
                return _query;
            }
        };
    }

    @Override
    public LiveData<List<DailyShiftEntity>> getAll() {
        final String _sql = "SELECT `daily_shifts`.`id` AS `id`, `daily_shifts`.`name` AS `name`, `daily_shifts`.`startTime` AS `startTime`, `daily_shifts`.`endTime` AS `endTime` FROM daily_shifts";
        // Zero bind arguments, since the SELECT has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watching only daily_shifts means writes to other tables do not trigger a re-query of
        // this list.
        return database.getInvalidationTracker().createLiveData(new String[] {"daily_shifts"}, false, new Callable<List<DailyShiftEntity>>() {
            @Override
            @Nullable
            public List<DailyShiftEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int startTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                    final int endTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                    // Presized to the row count so the list does not grow while being filled.
                    final List<DailyShiftEntity> _result = new ArrayList<DailyShiftEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DailyShiftEntity _item_1 = new DailyShiftEntity();
                        final Long _tmpId;
                        // isNull comes before getLong because getLong gives 0 for a NULL column,
                        // which would turn a missing id into 0.
                        if (_cursor.isNull(idIndex)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(idIndex);
                        }
                        _item_1.setId(_tmpId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(nameIndex);
                        _item_1.setName(_tmpName);
                        final String _tmpStartTime;
                        // getString returns null for NULL columns, so a missing start or end time
                        // comes back as null rather than as an empty string.
                        _tmpStartTime = _cursor.getString(startTimeIndex);
                        _item_1.setStartTime(_tmpStartTime);
                        final String _tmpEndTime;
                        _tmpEndTime = _cursor.getString(endTimeIndex);
                        _item_1.setEndTime(_tmpEndTime);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even if a column lookup or row read
                    // throws.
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
    public void insert(final List<DailyShiftEntity> entities) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The whole list is inserted in one transaction, so a failing row undoes the rest; if
            // the third of five rows throws, the first two are rolled back too.
            insertionAdapter.insert(entities);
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

    @Override
    public void replaceAll(final List<DailyShiftEntity> doctors) {
        // This outer transaction makes any transactions opened inside the inherited replaceAll
        // nest within it, so nothing commits until setTransactionSuccessful below is reached; an
        // exception from the inherited call skips that line and rolls everything back.
        database.beginTransaction();
        try {
            super.replaceAll(doctors);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
