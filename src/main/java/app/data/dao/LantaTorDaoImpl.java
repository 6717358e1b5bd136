/*
 * Keeps distribution route rows in the distribution_routes table through Room: insertAll upserts a
 * batch in one transaction, deleteAll empties the table, and getByOrganisationId returns a
 * LiveData list. The two writes must run off the main thread. The LiveData reruns its SELECT
 * whenever the invalidation tracker reports a change to distribution_routes, so a later insertAll
 * or deleteAll pushes a fresh list to its observers. The insert adapter and the delete statement
 * are built once in the constructor and reused by every call.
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

import app.entity.DistributionRouteEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the distribution_routes table (LantaTor), each route under the TorbeVia it belongs to.
 */
@SuppressWarnings("unchecked")
public final class LantaTorDaoImpl extends LantaTorDao {
    /**
     * Database that runs every statement and transaction here, and that supplies the invalidation
     * tracker behind the LiveData query.
     */
    private final RoomDatabase database;

    /**
     * Compiles the INSERT once and binds one entity per execution, so a batch reuses a single
     * prepared statement.
     */
    private final EntityInsertionAdapter<DistributionRouteEntity> insertionAdapter;

    /**
     * One prepared DELETE shared between calls; each acquire must be matched by a release so the
     * next deleteAll can reuse it.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public LantaTorDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DistributionRouteEntity>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE makes a row that collides with an existing key replace that row
                // instead of failing the batch, so inserting the same routes again acts as an
                // update. The placeholder order fixes bind indexes 1 to 4 below.
                return "INSERT OR REPLACE INTO `distribution_routes` (`id`,`code`,`name`,`torbeViaId`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, DistributionRouteEntity value) {
                // Each absent field is bound as SQL NULL because bindLong and bindString take no
                // null; a route with no torbeViaId is stored with NULL in column 4.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                if (value.getCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCode());
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                if (value.getTorbeViaId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, value.getTorbeViaId());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM distribution_routes";
                return _query;
            }
        };
    }

    @Override
    public LiveData<List<DistributionRouteEntity>> getByOrganisationId(final Long organisationId) {
        // The one parameter is compared with torbeViaId, so the argument must be the torbeViaId of
        // the wanted routes. A null argument gives torbeViaId=NULL, which is never true in SQL, so
        // the list is empty.
        final String _sql = "SELECT `distribution_routes`.`id` AS `id`, `distribution_routes`.`code` AS `code`, `distribution_routes`.`name` AS `name`, `distribution_routes`.`torbeViaId` AS `torbeViaId` FROM distribution_routes WHERE torbeViaId=?";
        // The 1 is the placeholder count; the query object comes from Room's pool and goes back to
        // it in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (organisationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, organisationId);
        }
        // False runs the read outside a transaction. Room's query executor runs the callable off
        // the main thread on each change to distribution_routes.
        return database.getInvalidationTracker().createLiveData(new String[] {"distribution_routes"}, false, new Callable<List<DistributionRouteEntity>>() {
            @Override
            @Nullable
            public List<DistributionRouteEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Positions are looked up by alias once per run and throw if a column is
                    // absent, so a SELECT whose aliases drift from these names fails at once
                    // instead of reading the wrong column.
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int codeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int torbeViaIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "torbeViaId");
                    final List<DistributionRouteEntity> _result = new ArrayList<DistributionRouteEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DistributionRouteEntity _item_1 = new DistributionRouteEntity();
                        final Long _tmpId;
                        // getLong would turn a NULL id into 0, so isNull keeps the absent case as
                        // null.
                        if (_cursor.isNull(idIndex)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(idIndex);
                        }
                        _item_1.setId(_tmpId);
                        final String _tmpCode;
                        // getString already yields null for a NULL column, so the text fields need
                        // no isNull check.
                        _tmpCode = _cursor.getString(codeIndex);
                        _item_1.setCode(_tmpCode);
                        final String _tmpName;
                        _tmpName = _cursor.getString(nameIndex);
                        _item_1.setName(_tmpName);
                        final Long _tmpTorbeViaId;
                        if (_cursor.isNull(torbeViaIdIndex)) {
                            _tmpTorbeViaId = null;
                        } else {
                            _tmpTorbeViaId = _cursor.getLong(torbeViaIdIndex);
                        }
                        _item_1.setTorbeViaId(_tmpTorbeViaId);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    // Closed even when mapping throws, so a failed read does not leak the cursor.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is released only when this callable is collected, because the
                // LiveData may rerun it any number of times before that.
                _statement.release();
            }
        });
    }

    @Override
    public void insertAll(final List<DistributionRouteEntity> items) {
        // Throws when called on the main thread unless the database allows main-thread queries.
        database.assertNotMainThread();
        // The batch commits as a whole: a failure on the third of five rows skips
        // setTransactionSuccessful, so endTransaction rolls all five back.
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
        // Acquired before the transaction and released in finally after it ends, so the shared
        // statement returns to the pool even if the delete throws.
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
}
