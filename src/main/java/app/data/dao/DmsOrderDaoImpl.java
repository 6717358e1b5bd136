/*
 * Persists ChamberEntity orders in the dms_orders table and exposes them as observable data
 * ordered by descending __id. insert binds seven columns, turning the creation date into a Long
 * timestamp through DateConverter, and writes with INSERT OR REPLACE. getAll builds a LiveData
 * whose callable reruns the SELECT whenever Room reports a change to dms_orders and maps each row
 * back, converting the stored timestamp into a date again. deleteById binds one id into a shared
 * DELETE statement and runs it in its own transaction.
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

import converter.DateConverter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import entity.ChamberEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Maps ChamberEntity objects to the dms_orders table. In every write, setTransactionSuccessful() is
 * reached only when the statement returned normally, and endTransaction() runs in all cases.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DmsOrderDaoImpl extends DmsOrderDao {

    // Single database handle used for every transaction and query in this class.
    private final RoomDatabase database;

    // Compiled insert whose seven placeholders bind() fills in the same column order as the INSERT
    // text.
    private final EntityInsertionAdapter<ChamberEntity> insertionAdapter;

    // Reusable compiled DELETE with one placeholder for __id; it must be released after each use.
    private final SharedSQLiteStatement deleteByIdStatement;

    public DmsOrderDaoImpl(final RoomDatabase db) {
        this.database = db;
        this.insertionAdapter = new EntityInsertionAdapter<ChamberEntity>(db) {
            @Override
            public String createQuery() {
                // When the new row conflicts with an existing one on a unique key, OR REPLACE
                // removes the old row and inserts this one, so inserting an order with an existing
                // key overwrites it.
                return "INSERT OR REPLACE INTO `dms_orders` (`__id`,`createdAt`,`chemistId`,`chemistName`,`chemistCode`,`savedOrderJson`,`total`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final ChamberEntity value) {
                // Nullable boxed fields are bound as NULL explicitly, since passing a null Long or
                // Double to bindLong or bindDouble would fail on unboxing.
                if (value.getLocalId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getLocalId());
                }
                // The date is converted before binding so that a null result from the converter
                // can be stored as NULL rather than as a number.
                final Long _tmp = DateConverter.toTimestamp(value.getCreatedAt());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp);
                }
                if (value.getChemistId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getChemistId());
                }
                if (value.getChemistName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getChemistName());
                }
                if (value.getChemistCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getChemistCode());
                }
                if (value.getSavedOrderJson() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getSavedOrderJson());
                }
                if (value.getTotal() == null) {
                    statement.bindNull(7);
                } else {
                    // The total is stored as a floating-point column; the read path in getAll
                    // turns it back into a Double.
                    statement.bindDouble(7, value.getTotal());
                }
            }
        };
        new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM dms_orders";
                return _query;
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM dms_orders where __id == ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final ChamberEntity order) {
        // If the insert throws, setTransactionSuccessful() is skipped, but endTransaction() in finally
        // still runs.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(order);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<List<ChamberEntity>> getAll() {
        // ORDER BY __id DESC returns the highest __id first; for stored ids 3, 7 and 5 the list
        // comes back as 7, 5, 3.
        final String _sql = "SELECT `dms_orders`.`__id` AS `__id`, `dms_orders`.`createdAt` AS `createdAt`, `dms_orders`.`chemistId` AS `chemistId`, `dms_orders`.`chemistName` AS `chemistName`, `dms_orders`.`chemistCode` AS `chemistCode`, `dms_orders`.`savedOrderJson` AS `savedOrderJson`, `dms_orders`.`total` AS `total` FROM dms_orders ORDER BY __id DESC";
        // No placeholders, so zero arguments; every rerun of the LiveData reuses this one
        // statement.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Only changes to dms_orders trigger a rerun; false means the query runs without a
        // surrounding transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"dms_orders"}, false, new Callable<List<ChamberEntity>>() {
            @Override
            @Nullable
            public List<ChamberEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(DmsOrderDaoImpl.this.database, _statement, false, null);
                try {
                    // Indexes are resolved by column name once per run; getColumnIndexOrThrow
                    // throws if a column is absent from the result.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfChemistId = CursorUtil.getColumnIndexOrThrow(_cursor, "chemistId");
                    final int _cursorIndexOfChemistName = CursorUtil.getColumnIndexOrThrow(_cursor, "chemistName");
                    final int _cursorIndexOfChemistCode = CursorUtil.getColumnIndexOrThrow(_cursor, "chemistCode");
                    final int _cursorIndexOfSavedOrderJson = CursorUtil.getColumnIndexOrThrow(_cursor, "savedOrderJson");
                    final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
                    // Presized to the row count; with no rows the observer receives an empty list.
                    final List<ChamberEntity> _result = new ArrayList<ChamberEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ChamberEntity _item;
                        _item = new ChamberEntity();
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.setLocalId(_tmpId);
                        final Long _tmp;
                        // A NULL timestamp is kept as a null Long, so DateConverter.fromTimestamp
                        // receives null rather than a number.
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        _item.setCreatedAt(DateConverter.fromTimestamp(_tmp));
                        final Long _tmpChemistId;
                        if (_cursor.isNull(_cursorIndexOfChemistId)) {
                            _tmpChemistId = null;
                        } else {
                            _tmpChemistId = _cursor.getLong(_cursorIndexOfChemistId);
                        }
                        _item.setChemistId(_tmpChemistId);
                        final String _tmpChemistName;
                        _tmpChemistName = _cursor.getString(_cursorIndexOfChemistName);
                        _item.setChemistName(_tmpChemistName);
                        final String _tmpChemistCode;
                        _tmpChemistCode = _cursor.getString(_cursorIndexOfChemistCode);
                        _item.setChemistCode(_tmpChemistCode);
                        final String _tmpSavedOrderJson;
                        _tmpSavedOrderJson = _cursor.getString(_cursorIndexOfSavedOrderJson);
                        _item.setSavedOrderJson(_tmpSavedOrderJson);
                        final Double _tmpTotal;
                        // As with the id columns, isNull is checked first so an absent total stays
                        // null instead of being read as a number.
                        if (_cursor.isNull(_cursorIndexOfTotal)) {
                            _tmpTotal = null;
                        } else {
                            _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
                        }
                        _item.setTotal(_tmpTotal);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the pooled query only when the callable is garbage-collected, because
                // the LiveData can rerun it many times before then.
                _statement.release();
            }
        });
    }

    @Override
    public void deleteById(final Long id) {
        this.database.assertNotMainThread();
        // The shared statement is acquired before binding; its single placeholder is the __id
        // value to delete.
        final SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
        // A null id binds SQL NULL; since a comparison with NULL is never true in SQL, that call
        // deletes no rows.
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, id);
        }
        this.database.beginTransaction();
        try {
            // An id with no matching row simply affects zero rows; the transaction still commits.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after endTransaction inside finally, so the statement becomes reusable
            // whether or not the delete succeeded.
            this.deleteByIdStatement.release(_stmt);
        }
    }
}
