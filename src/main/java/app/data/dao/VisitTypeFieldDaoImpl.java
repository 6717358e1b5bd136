/*
 * Room-backed implementation of VisitTypeFieldDao over the visit_type_fields table, where each row
 * is a labelled, typed field tied to a parent by parentId. The constructor prepares two reusable
 * pieces against one RoomDatabase: an insertion adapter that writes all five columns, and a shared
 * delete statement. getByParentId returns a LiveData that re-reads the parent's rows whenever the
 * table is invalidated. insertAll and deleteAll change the table inside a transaction off the main
 * thread, and those changes are what trigger the re-reads.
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

import app.entity.VisitTypeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the visit_type_fields table: the fields of each visit type, by parentId.
 */
@SuppressWarnings("unchecked")
public final class VisitTypeFieldDaoImpl extends VisitTypeFieldDao {
    /**
     * The one database that every statement, transaction and invalidation observer in this class
     * is bound to.
     */
    private final RoomDatabase database;

    /**
     * Compiled once and reused for each item of insertAll. With INSERT OR REPLACE, a row that
     * clashes with an existing primary or unique key replaces that row instead of failing.
     */
    private final EntityInsertionAdapter<VisitTypeEntity> insertionAdapter;

    /**
     * One compiled DELETE statement that deleteAll borrows and hands back on each call.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public VisitTypeFieldDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<VisitTypeEntity>(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `visit_type_fields` (`id`,`parentId`,`label`,`type`,`required`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, VisitTypeEntity value) {
                // Each column is bound by position in the order given in createQuery, and a null
                // field is written as SQL NULL instead of being unboxed.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                if (value.getParentId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getParentId());
                }
                if (value.getLabel() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getLabel());
                }
                if (value.getType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getType());
                }
                if (value.isRequired() == null) {
                    statement.bindNull(5);
                } else {
                    // required is stored as an integer: true becomes 1, false becomes 0, and null
                    // stays NULL, so all three states survive the round trip.
                    final int _tmpRequired = value.isRequired() ? 1 : 0;
                    statement.bindLong(5, _tmpRequired);
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM visit_type_fields";
                return _query;
            }
        };
    }

    @Override
    public LiveData<List<VisitTypeEntity>> getByParentId(final Long parentId) {
        final String _sql = "SELECT `visit_type_fields`.`id` AS `id`, `visit_type_fields`.`parentId` AS `parentId`, `visit_type_fields`.`label` AS `label`, `visit_type_fields`.`type` AS `type`, `visit_type_fields`.`required` AS `required` FROM visit_type_fields WHERE parentId=?";
        // Acquired from Room's pool with one argument slot, and kept for the lifetime of the
        // LiveData because every re-run of call reuses it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null parentId binds NULL, and since parentId = NULL is never true in SQL, the list
        // then comes back empty rather than holding the rows whose parentId is null.
        if (parentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, parentId);
        }
        // The LiveData watches only visit_type_fields and re-runs call on Room's background
        // executor when that table changes, for example after insertAll or deleteAll. The false
        // flag runs the query outside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[] {"visit_type_fields"}, false, new Callable<List<VisitTypeEntity>>() {
            @Override
            @Nullable
            public List<VisitTypeEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run, and a missing column
                    // throws instead of reading the wrong field.
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int parentIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    final int labelIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int typeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int requiredIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
                    final List<VisitTypeEntity> _result = new ArrayList<VisitTypeEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final VisitTypeEntity _item_1 = new VisitTypeEntity();
                        final Long _tmpId;
                        if (_cursor.isNull(idIndex)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(idIndex);
                        }
                        _item_1.setId(_tmpId);
                        final Long _tmpParentId;
                        if (_cursor.isNull(parentIdIndex)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = _cursor.getLong(parentIdIndex);
                        }
                        _item_1.setParentId(_tmpParentId);
                        final String _tmpLabel;
                        _tmpLabel = _cursor.getString(labelIndex);
                        _item_1.setLabel(_tmpLabel);
                        final String _tmpType;
                        _tmpType = _cursor.getString(typeIndex);
                        _item_1.setType(_tmpType);
                        final Boolean _tmpRequired;
                        final Integer _tmpRequired_1;
                        if (_cursor.isNull(requiredIndex)) {
                            _tmpRequired_1 = null;
                        } else {
                            _tmpRequired_1 = _cursor.getInt(requiredIndex);
                        }
                        // Any non-zero stored value reads as true: 1 or 2 give true and 0 gives
                        // false, which matches how bind wrote the column.
                        _tmpRequired = _tmpRequired_1 == null ? null : _tmpRequired_1 != 0;
                        _item_1.setRequired(_tmpRequired);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    // Closed in finally so the cursor is freed even when mapping a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query goes back to Room only when this callable is garbage collected,
                // since the LiveData can re-run it at any time before then.
                _statement.release();
            }
        });
    }

    @Override
    public void insertAll(final List<VisitTypeEntity> items) {
        // Throws when called on the main thread, so callers must use a background thread.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // All items are written in one transaction. If any insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls the whole batch back.
            insertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotMainThread();
        // Borrowed before the transaction and released only after endTransaction, so the shared
        // statement is returned even when the delete fails.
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
