/*
 * Stores and reads chamber type rows in the `chamber_types` table through Room's runtime helpers,
 * mapping each row to a ChamberTypeEntity with a local id, an id and a name. The constructor
 * prepares an insert adapter and a pooled delete statement once, and the write methods run them
 * inside a transaction on the shared database. getAll returns LiveData that re-runs its query
 * whenever Room's invalidation tracker reports a change to `chamber_types` while it is observed.
 * replaceAll runs the superclass replaceAll inside one outer transaction.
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

import app.entity.ChamberTypeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ChamberTypeDaoImpl extends TransportDao {
    /**
     * Every statement, transaction and invalidation tracker in this class comes from this one
     * database.
     */
    private final RoomDatabase database;

    /**
     * Built once in the constructor and reused by every insert call, which binds each entity of
     * the list to the same three-column statement.
     */
    private final EntityInsertionAdapter<ChamberTypeEntity> chamberTypeInsertionAdapter;

    /**
     * Pooled DELETE statement; a caller must acquire it and hand it back with release, as
     * deleteAll does in its finally block.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public ChamberTypeDaoImpl(RoomDatabase _roomDatabase) {
        this.database = _roomDatabase;
        this.chamberTypeInsertionAdapter = new EntityInsertionAdapter<ChamberTypeEntity>(_roomDatabase) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that clashes on a primary or unique key overwrite the
                // stored row instead of aborting the insert, so when a list repeats a key, the
                // entity inserted later is the one kept.
                return "INSERT OR REPLACE INTO `chamber_types` (`__id`,`id`,`name`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChamberTypeEntity value) {
                if(value.getLocalId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getLocalId());
                }

                if(value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getId());
                }

                if(value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(_roomDatabase) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM chamber_types";
                return _query;
            }
        };
    }

    @Override
    public void insert(final List<ChamberTypeEntity> chamberTypeEntities) {
        // Throws if a suspending Room transaction is active on this thread, since this blocking
        // write cannot join it.
        database.assertNotSuspendingTransaction();
        // The whole list goes in under one transaction: if any row fails, setTransactionSuccessful
        // is never reached and endTransaction rolls back every row inserted before it.
        database.beginTransaction();
        try {
            chamberTypeInsertionAdapter.insert(chamberTypeEntities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in finally after it
        // ends, so it returns to the pool even when the delete throws.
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
    public LiveData<List<ChamberTypeEntity>> getAll() {
        // Each column is aliased to its own name so the cursor lookups below find it by exactly
        // that name.
        final String _query = "SELECT `chamber_types`.`__id` AS `__id`, `chamber_types`.`id` AS `id`, `chamber_types`.`name` AS `name` FROM chamber_types";
        // No argument slots, since the query has no placeholders; this pooled query serves every
        // re-run of the callable below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_query, 0);
        // inTransaction is false, so each run of the callable queries outside an explicit
        // transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"chamber_types"}, false, new Callable<List<ChamberTypeEntity>>() {
            @Override
            public List<ChamberTypeEntity> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    // Presized to the row count; an empty table gives an empty list, never null.
                    final List<ChamberTypeEntity> _result = new ArrayList<ChamberTypeEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ChamberTypeEntity _item;
                        _item = new ChamberTypeEntity();
                        final Long _tmpLocalId;
                        // The column is checked with isNull first so that a NULL becomes a null
                        // Long instead of a number.
                        if (_cursor.isNull(_cursorIndexOfLocalId)) {
                            _tmpLocalId = null;
                        } else {
                            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
                        }
                        _item.setLocalId(_tmpLocalId);
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        _item.setName(_cursor.getString(_cursorIndexOfName));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so the cursor is freed even if a column lookup throws.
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
    public void replaceAll(List<ChamberTypeEntity> fresh) {
        // Any transaction opened inside super.replaceAll nests within this one, so its steps
        // commit together or, if one throws, roll back together.
        database.beginTransaction();
        try{
            super.replaceAll(fresh);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
