/*
 * Implements ChemistProductLineDao's abstract methods with Room against the chemist_product_lines
 * table, storing ChemistEntity rows of id, chemistId, productLineId and productLineName. Writes go
 * through one upsert adapter and two reusable delete statements built in the constructor, each run
 * inside its own transaction off the main thread. Reads return LiveData that Room reruns whenever
 * the table changes: one counts a chemist's rows, the other maps them into entities.
 * replaceForChemist wraps the inherited delete-then-insert in an outer transaction so both steps
 * commit as one.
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

import app.entity.ChemistEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the chemist_product_lines table: the product lines of each chemist.
 */
@SuppressWarnings("unchecked")
public final class ChemistProductLineDaoImpl extends ChemistProductLineDao {
    /**
     * Source of transactions, compiled statements and the invalidation tracker for every method.
     */
    private final RoomDatabase database;

    /**
     * Upserts product lines; compiled once and reused by insertAll.
     */
    private final EntityInsertionAdapter<ChemistEntity> insertionAdapter;

    /**
     * Shared compiled delete for one chemist's rows, acquired and released on each call.
     */
    private final SharedSQLiteStatement deleteByChemistIdStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    public ChemistProductLineDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ChemistEntity>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // A row that conflicts on a unique or primary key replaces the stored one. The
                // placeholder order must match the bind indexes below.
                return "INSERT OR REPLACE INTO `chemist_product_lines` (`id`,`chemistId`,`productLineId`,`productLineName`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, ChemistEntity value) {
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
                if (value.getProductLineId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getProductLineId());
                }
                if (value.getProductLineName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getProductLineName());
                }
            }
        };
        this.deleteByChemistIdStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM chemist_product_lines WHERE chemistId=?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM chemist_product_lines";
                return _query;
            }
        };
    }

    @Override
    public LiveData<Integer> countByChemistId(final Long chemistId) {
        final String _sql = "SELECT COUNT(*) FROM chemist_product_lines WHERE chemistId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (chemistId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, chemistId);
        }
        return database.getInvalidationTracker().createLiveData(new String[] {"chemist_product_lines"}, false, new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) returns one row. The moveToFirst and isNull branches map an absent
                    // or NULL value to a null Integer.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Hands the bound query back to Room's pool only when the callable is collected,
                // because every rerun needs the same bound argument.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<ChemistEntity>> getByChemistId(final Long chemistId) {
        final String _sql = "SELECT `chemist_product_lines`.`id` AS `id`, `chemist_product_lines`.`chemistId` AS `chemistId`, `chemist_product_lines`.`productLineId` AS `productLineId`, `chemist_product_lines`.`productLineName` AS `productLineName` FROM chemist_product_lines WHERE chemistId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (chemistId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, chemistId);
        }
        return database.getInvalidationTracker().createLiveData(new String[] {"chemist_product_lines"}, false, new Callable<List<ChemistEntity>>() {
            @Override
            @Nullable
            public List<ChemistEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int chemistIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chemistId");
                    final int productLineIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "productLineId");
                    final int productLineNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "productLineName");
                    final List<ChemistEntity> _result = new ArrayList<ChemistEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ChemistEntity _item_1 = new ChemistEntity();
                        final Long _tmpId;
                        // The isNull guards keep NULL ids from reading as 0. productLineName needs
                        // none, because getString returns null for NULL.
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
                        final Long _tmpProductLineId;
                        if (_cursor.isNull(productLineIdIndex)) {
                            _tmpProductLineId = null;
                        } else {
                            _tmpProductLineId = _cursor.getLong(productLineIdIndex);
                        }
                        _item_1.setProductLineId(_tmpProductLineId);
                        final String _tmpProductLineName;
                        _tmpProductLineName = _cursor.getString(productLineNameIndex);
                        _item_1.setProductLineName(_tmpProductLineName);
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
    public void insertAll(final List<ChemistEntity> items) {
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
        final SupportSQLiteStatement _stmt = deleteByChemistIdStatement.acquire();
        int _argIndex = 1;
        if (chemistId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, chemistId);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByChemistIdStatement.release(_stmt);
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
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public void replaceForChemist(final Long chemistId, final List<ChemistEntity> items) {
        database.beginTransaction();
        try {
            super.replaceForChemist(chemistId, items);
            // Reached only if both steps succeed; otherwise endTransaction rolls back the delete
            // as well.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
