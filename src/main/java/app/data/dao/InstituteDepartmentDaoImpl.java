/*
 * Keeps InstituteCategory objects in the institute_departments table using Room's compiled
 * statements. insertAll binds each item's localId, id and name into an INSERT OR REPLACE inside a
 * single transaction, and deleteAll empties the table in a transaction of its own. getAll returns
 * a LiveData that requeries the table whenever Room's invalidation tracker reports a change and
 * rebuilds each row as a new InstituteCategory. No method here joins deleteAll and insertAll into
 * one transaction, so calling them in turn commits each step separately.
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

import entity.InstituteCategory;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InstituteDepartmentDaoImpl extends InstituteDepartmentDao {

    // Database handle through which every query and transaction in this class runs.
    private final RoomDatabase database;

    // Compiled insert; bind() supplies __id, id and name, in that order, for each category.
    private final EntityInsertionAdapter<InstituteCategory> insertionAdapter;

    // Shared compiled DELETE for the whole table, acquired and released around each use.
    private final SharedSQLiteStatement deleteAllStatement;

    public InstituteDepartmentDaoImpl(final RoomDatabase db) {
        this.database = db;
        this.insertionAdapter = new EntityInsertionAdapter<InstituteCategory>(db) {
            @Override
            public String createQuery() {
                // A row that collides with an existing one on a unique key replaces it instead of
                // raising a constraint error.
                return "INSERT OR REPLACE INTO `institute_departments` (`__id`,`id`,`name`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final InstituteCategory value) {
                // Absent values are bound as SQL NULL; a null Long cannot go through bindLong,
                // which takes a primitive.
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
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM institute_departments";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<InstituteCategory> list) {
        // Writes are refused on the main thread; this check throws before any transaction is
        // opened.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The whole list goes through one call; if any row throws, setTransactionSuccessful() is
            // never reached and endTransaction() still runs.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<List<InstituteCategory>> getAll() {
        final String _sql = "SELECT `institute_departments`.`__id` AS `__id`, `institute_departments`.`id` AS `id`, `institute_departments`.`name` AS `name` FROM institute_departments";
        // Zero arguments because the SELECT has no placeholders; the same statement serves every
        // recomputation.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The LiveData watches only institute_departments; false runs the callable outside a
        // transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"institute_departments"}, false, new Callable<List<InstituteCategory>>() {
            @Override
            @Nullable
            public List<InstituteCategory> call() throws Exception {
                final Cursor _cursor = DBUtil.query(InstituteDepartmentDaoImpl.this.database, _statement, false, null);
                try {
                    // Names are resolved to positions once per run, and a missing column throws
                    // rather than misreading data.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
                    final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    // Capacity matches the row count; an empty table gives an empty list to
                    // observers.
                    final List<InstituteCategory> _result = new ArrayList<InstituteCategory>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final InstituteCategory _item;
                        _item = new InstituteCategory();
                        final Long _tmpId;
                        // isNull is tested before getLong so a NULL column becomes a null Long
                        // rather than a number.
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
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement goes back to Room only when this callable is collected,
                // since the LiveData may requery at any time until then.
                _statement.release();
            }
        });
    }

    @Override
    public void deleteAll() {
        this.database.assertNotMainThread();
        // The statement is taken before the transaction begins and given back in finally, even
        // when the delete throws.
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }
}
