/*
 * Implements ChemistAddressDao over Room for the chemist_sub_segments table. The constructor
 * prepares one insert adapter and two shared delete statements. Writes run off the main thread,
 * each in its own transaction, while getById returns LiveData that reruns its query whenever the
 * table changes. upsert wraps the inherited delete-then-insert in an outer transaction that the
 * inner writes join, so one chemist's rows are swapped in a single commit.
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

import model.ChemistAddressEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the chemist_sub_segments table: the sub segment of each chemist in each segment.
 */
@SuppressWarnings("unchecked")
public final class ChemistAddressDaoImpl extends ChemistAddressDao {
    /**
     * Every statement, transaction and tracked query of this class runs against this database.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<ChemistAddressEntity> insertionAdapter;

    /**
     * Shared statements are compiled once and reused, so acquire and release must pair around each
     * use.
     */
    private final SharedSQLiteStatement deleteByChemistIdStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Builds the insert adapter and the delete statements once; none of them touches the database
     * until a method uses it.
     */
    public ChemistAddressDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ChemistAddressEntity>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // The six placeholders are bound in column order by bind below; a row that clashes
                // with a stored one on a unique key replaces it.
                return "INSERT OR REPLACE INTO `chemist_sub_segments` (`id`,`chemistId`,`segmentId`,`segmentName`,`subSegmentId`,`subSegmentName`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, ChemistAddressEntity value) {
                // Each field is checked for null first, since bindLong takes a primitive and
                // unboxing null would throw; bindNull stores SQL NULL instead.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                if (value.getChemistId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getChemistId());
                }
                if (value.getSegmentId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getSegmentId());
                }
                if (value.getSegmentName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getSegmentName());
                }
                if (value.getSubSegmentId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.getSubSegmentId());
                }
                if (value.getSubSegmentName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getSubSegmentName());
                }
            }
        };
        this.deleteByChemistIdStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Removes only the rows of one chemist; the sub segments of other chemists stay.
                final String _query = "DELETE FROM chemist_sub_segments WHERE chemistId=?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM chemist_sub_segments";
                return _query;
            }
        };
    }

    @Override
    public LiveData<List<ChemistAddressEntity>> getById(final Long chemistId) {
        // The columns are listed one by one, so the index lookups below can find each of them by
        // name.
        final String _sql = "SELECT `chemist_sub_segments`.`id` AS `id`, `chemist_sub_segments`.`chemistId` AS `chemistId`, `chemist_sub_segments`.`segmentId` AS `segmentId`, `chemist_sub_segments`.`segmentName` AS `segmentName`, `chemist_sub_segments`.`subSegmentId` AS `subSegmentId`, `chemist_sub_segments`.`subSegmentName` AS `subSegmentName` FROM chemist_sub_segments WHERE chemistId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null chemistId binds NULL, which chemistId=? never matches, so the result is an empty
        // list.
        if (chemistId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, chemistId);
        }
        // The LiveData reruns call() on a background executor each time chemist_sub_segments
        // changes, not only when this chemist's rows change.
        return database.getInvalidationTracker().createLiveData(new String[] {"chemist_sub_segments"}, false, new Callable<List<ChemistAddressEntity>>() {
            @Override
            @Nullable
            public List<ChemistAddressEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The indices are resolved once per run rather than per row, and a missing
                    // column throws.
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int chemistIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chemistId");
                    final int segmentIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentId");
                    final int segmentNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentName");
                    final int subSegmentIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subSegmentId");
                    final int subSegmentNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subSegmentName");
                    // The list is sized to the row count up front, and an empty cursor gives an
                    // empty list, never null.
                    final List<ChemistAddressEntity> _result = new ArrayList<ChemistAddressEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ChemistAddressEntity _item_1 = new ChemistAddressEntity();
                        final Long _tmpId;
                        // isNull is checked first so that a NULL column comes back as null rather
                        // than as a number.
                        if (_cursor.isNull(idIndex)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(idIndex);
                        }
                        _item_1.setId(_tmpId);
                        final Long _tmpChemistId;
                        if (_cursor.isNull(chemistIdIndex)) {
                            _tmpChemistId = null;
                        } else {
                            _tmpChemistId = _cursor.getLong(chemistIdIndex);
                        }
                        _item_1.setChemistId(_tmpChemistId);
                        final Long _tmpSegmentId;
                        if (_cursor.isNull(segmentIdIndex)) {
                            _tmpSegmentId = null;
                        } else {
                            _tmpSegmentId = _cursor.getLong(segmentIdIndex);
                        }
                        _item_1.setSegmentId(_tmpSegmentId);
                        final String _tmpSegmentName;
                        _tmpSegmentName = _cursor.getString(segmentNameIndex);
                        _item_1.setSegmentName(_tmpSegmentName);
                        final Long _tmpSubSegmentId;
                        if (_cursor.isNull(subSegmentIdIndex)) {
                            _tmpSubSegmentId = null;
                        } else {
                            _tmpSubSegmentId = _cursor.getLong(subSegmentIdIndex);
                        }
                        _item_1.setSubSegmentId(_tmpSubSegmentId);
                        final String _tmpSubSegmentName;
                        _tmpSubSegmentName = _cursor.getString(subSegmentNameIndex);
                        _item_1.setSubSegmentName(_tmpSubSegmentName);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is released only when the callable is garbage collected, because it
            // runs again on every change.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void insertAll(final List<ChemistAddressEntity> items) {
        // Throws unless main-thread queries are allowed; one transaction makes the whole list
        // commit or roll back together, and an empty list commits nothing.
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
    public void deleteByChemistId(final Long chemistId) {
        database.assertNotMainThread();
        // The argument is bound before the transaction opens, and the statement is released in
        // finally so the next call can reuse it.
        final SupportSQLiteStatement _stmt = deleteByChemistIdStatement.acquire();
        int _argIndex = 1;
        if (chemistId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, chemistId);
        }
        database.beginTransaction();
        try {
            // e.g. a chemist with three stored rows loses all three here.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByChemistIdStatement.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        // Follows the same thread rule and statement pairing as deleteByChemistId, with no
        // argument to bind.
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
    public void upsert(final Long chemistId, final List<ChemistAddressEntity> items) {
        // The inherited delete and insert open nested transactions that join this one. For
        // example, if chemist 7 holds 3 rows and upsert passes 2, then after the commit chemist 7
        // has the 2 given rows; if the insert throws, the delete rolls back and the 3 rows stay.
        // Observers of getById are notified after this commit, not in between.
        database.beginTransaction();
        try {
            super.upsert(chemistId, items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
