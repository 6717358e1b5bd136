/*
 * Room-backed DAO for the visit_types table of id and name rows, placed under RoleListDao.
 * insertAll writes through an INSERT OR REPLACE adapter and deleteAll through a shared DELETE
 * statement. replaceAll wraps the parent class's replaceAll in a transaction on this database.
 * Three reads (unordered, by id and by name) each return a LiveData that re-queries when
 * visit_types is invalidated, so a committed write refreshes every observer. insertAll and
 * deleteAll throw if called on the main thread.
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

import app.entity.VisitTypeSyncEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the visit_types table. The rows have no rank column, so getSortedByRank keeps id order.
 */
@SuppressWarnings("unchecked")
public final class VisitTypeSyncDaoImpl extends RoleListDao {
    /**
     * Shared by the adapter, the delete statement, the transactions and the LiveData observers
     * below.
     */
    private final RoomDatabase database;

    /**
     * One compiled DELETE statement reused across deleteAll calls, borrowed and returned each
     * time.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Writes id and name. A row whose key clashes with an existing one replaces it instead of
     * causing a failure.
     */
    private final EntityInsertionAdapter<VisitTypeSyncEntity> insertionAdapter;

    public VisitTypeSyncDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<VisitTypeSyncEntity>(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `visit_types` (`id`,`name`) VALUES (?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, VisitTypeSyncEntity value) {
                // Columns are bound by position as listed in createQuery, and a null id or name is
                // written as NULL.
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
                final String _query = "DELETE FROM visit_types";
                return _query;
            }
        };
    }

    @Override
    public void replaceAll(final List<VisitTypeSyncEntity> visitTypeSyncEntities) {
        // The transaction wraps whatever the parent's replaceAll does, so its steps commit
        // together or, if any of them throws, are rolled back together.
        database.beginTransaction();
        try {
            super.replaceAll(visitTypeSyncEntities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotMainThread();
        // Acquired before the transaction and released after endTransaction in finally, so the
        // statement returns to its shared slot even when the delete throws.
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
    public LiveData<List<VisitTypeSyncEntity>> getSortedByRank() {
        // Ordering by id gives a stable order, and NULL ids come first because SQLite sorts NULL
        // lowest in ascending order: ids 5, NULL, 2 come back as NULL, 2, 5.
        final String _sql = "SELECT `visit_types`.`id` AS `id`, `visit_types`.`name` AS `name` FROM visit_types ORDER BY id ASC";
        // There are no arguments to bind, so the pooled query is acquired with zero slots and
        // reused on every re-run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Re-runs call on a background executor whenever visit_types is invalidated, for example
        // after insertAll or deleteAll commit.
        return database.getInvalidationTracker().createLiveData(new String[] {"visit_types"}, false, new Callable<List<VisitTypeSyncEntity>>() {
            @Override
            @Nullable
            public List<VisitTypeSyncEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Indices are resolved by column name once per run, and a missing column
                    // throws.
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    // Sized to the row count up front. An empty table yields an empty list, not
                    // null.
                    final List<VisitTypeSyncEntity> _result = new ArrayList<VisitTypeSyncEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final VisitTypeSyncEntity _item_1 = new VisitTypeSyncEntity();
                        final Long _tmpId;
                        // A NULL id stays null instead of becoming 0, so rows without an id remain
                        // distinguishable.
                        if (_cursor.isNull(idIndex)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(idIndex);
                        }
                        _item_1.setId(_tmpId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(nameIndex);
                        _item_1.setName(_tmpName);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released to Room's pool only when the callable is collected, since the LiveData
                // may re-run it until then.
                _statement.release();
            }
        });
    }

    @Override
    public void insertAll(final List<VisitTypeSyncEntity> visitTypeSyncEntities) {
        // Throws on the main thread, so callers must run this in the background.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // One transaction covers the whole list. A failure on any item skips
            // setTransactionSuccessful, so endTransaction rolls back the items already written.
            insertionAdapter.insert(visitTypeSyncEntities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<List<VisitTypeSyncEntity>> getAll() {
        // There is no ORDER BY, so row order is whatever SQLite returns. Callers that need a fixed
        // order use getSortedByRank or getSortedByName.
        final String _sql = "SELECT `visit_types`.`id` AS `id`, `visit_types`.`name` AS `name` FROM visit_types";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Observes the same table as the sorted reads, so all three lists refresh after the same
        // write.
        return database.getInvalidationTracker().createLiveData(new String[] {"visit_types"}, false, new Callable<List<VisitTypeSyncEntity>>() {
            @Override
            @Nullable
            public List<VisitTypeSyncEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final List<VisitTypeSyncEntity> _result = new ArrayList<VisitTypeSyncEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final VisitTypeSyncEntity _item_1 = new VisitTypeSyncEntity();
                        final Long _tmpId;
                        if (_cursor.isNull(idIndex)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(idIndex);
                        }
                        _item_1.setId(_tmpId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(nameIndex);
                        _item_1.setName(_tmpName);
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
    public LiveData<List<VisitTypeSyncEntity>> getSortedByName() {
        // Ascending by name, with rows whose name is NULL placed first.
        final String _sql = "SELECT `visit_types`.`id` AS `id`, `visit_types`.`name` AS `name` FROM visit_types ORDER BY name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return database.getInvalidationTracker().createLiveData(new String[] {"visit_types"}, false, new Callable<List<VisitTypeSyncEntity>>() {
            @Override
            @Nullable
            public List<VisitTypeSyncEntity> call() throws Exception {
                // Runs on Room's executor each time the table changes, and the cursor is closed in
                // finally even if mapping fails.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final List<VisitTypeSyncEntity> _result = new ArrayList<VisitTypeSyncEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final VisitTypeSyncEntity _item_1 = new VisitTypeSyncEntity();
                        final Long _tmpId;
                        if (_cursor.isNull(idIndex)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(idIndex);
                        }
                        _item_1.setId(_tmpId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(nameIndex);
                        _item_1.setName(_tmpName);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query only once this callable is garbage collected, because
                // each re-run reuses it.
                _statement.release();
            }
        });
    }
}
