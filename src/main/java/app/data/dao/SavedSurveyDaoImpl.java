/*
 * Stores and reads survey records in the saved_surveys table through Room's low-level API. One
 * insertion adapter and one shared delete statement are built once in the constructor and reused.
 * Each read method builds a pooled query and hands back a LiveData. Writes must run off the main
 * thread, and each runs inside its own transaction. Reads re-run whenever Room's invalidation
 * tracker reports a change to saved_surveys, so an insert or deleteById made here reaches active
 * observers without further calls. All five readers map rows to CacheEntry the same way and differ
 * at most in their ORDER BY clause.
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

import app.entity.CacheEntry;
import converter.DateConverter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the saved_surveys table: survey answers kept on the device, keyed by deviceId. The saved
 * rows carry no survey type, so every list query reads all of them; getAllSorted orders by name and
 * getCurrent by survey date.
 */
@SuppressWarnings("unchecked")
public final class SavedSurveyDaoImpl extends MarketDaoBase {
    /**
     * Database that every statement here is compiled against; it also supplies the transaction
     * calls and the invalidation tracker that drives the LiveData reads.
     */
    private final RoomDatabase database;

    /**
     * Built once and reused by every insert call, which acquires the cached statement, binds one
     * CacheEntry and executes it.
     */
    private final EntityInsertionAdapter<CacheEntry> insertionAdapter;

    /**
     * One compiled DELETE shared by all deleteById calls; acquire and release must stay paired so
     * the cached statement can be handed out again.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Only builds the statement holders; no SQL runs here, because each statement is compiled when
     * it is first acquired.
     */
    public SavedSurveyDaoImpl(RoomDatabase database) {
        this.database = database;
        // createQuery and bind are called by the adapter at insert time, not now.
        this.insertionAdapter = new EntityInsertionAdapter<CacheEntry>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE means that a new row clashing with an existing one on a primary-key
                // or unique constraint deletes the old row and takes its place, instead of the
                // insert failing. The seven placeholders are filled by bind in the same column
                // order.
                return "INSERT OR REPLACE INTO `saved_surveys` (`surveyId`,`deviceId`,`name`,`respondentName`,`productName`,`distributorName`,`surveyDate`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, CacheEntry value) {
                // Each field binds SQL NULL explicitly when absent. surveyId and deviceId go in as
                // integers through bindLong, and the four name fields go in as text.
                if (value.getSurveyId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getSurveyId());
                }
                if (value.getDeviceId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getDeviceId());
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                if (value.getRespondentName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getRespondentName());
                }
                if (value.getProductName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getProductName());
                }
                if (value.getDistributorName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getDistributorName());
                }
                // surveyDate is stored as whatever number DateConverter.toTimestamp yields for the
                // Calendar. A null result is written as NULL, and such rows sort last in
                // getCurrent.
                final Long _tmpSurveyDate = DateConverter.toTimestamp(value.getSurveyDate());
                if (_tmpSurveyDate == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmpSurveyDate);
                }
            }
        };
        // Parameter 1 is a deviceId. One call can remove several rows, since every row carrying
        // that deviceId matches.
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM saved_surveys WHERE deviceId=?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final CacheEntry pdata) {
        // Throws if called on the main thread (unless the database was built to allow that), so
        // callers must dispatch to a background thread.
        database.assertNotMainThread();
        // Wrapping the single insert lets endTransaction roll back if the adapter throws.
        database.beginTransaction();
        try {
            insertionAdapter.insert(pdata);
            // Reached only if insert returned normally; without this call, endTransaction discards
            // the row.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteById(final Long id) {
        database.assertNotMainThread();
        // Takes the shared compiled DELETE. It has to be released in the finally below even if the
        // delete fails; otherwise the shared slot stays checked out and later callers get freshly
        // compiled statements.
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        int _argIndex = 1;
        // A null id binds NULL. Because deviceId=NULL is never true in SQL, deleteById(null)
        // removes nothing; it does not remove the rows that have a null deviceId.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, id);
        }
        // The delete runs in a transaction, so a failure rolls it back. When the transaction ends,
        // the invalidation tracker refreshes observers of saved_surveys.
        database.beginTransaction();
        try {
            // The count of deleted rows is returned here but discarded, so callers cannot tell
            // whether anything matched.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released only after the transaction ends, which puts the statement back in the
            // shared slot for the next call.
            deleteByIdStatement.release(_stmt);
        }
    }

    @Override
    public LiveData<List<CacheEntry>> getAll() {
        // No WHERE and no ORDER BY: every row comes back, in whatever order SQLite scans the
        // table.
        final String _sql = "SELECT `saved_surveys`.`surveyId` AS `surveyId`, `saved_surveys`.`deviceId` AS `deviceId`, `saved_surveys`.`name` AS `name`, `saved_surveys`.`respondentName` AS `respondentName`, `saved_surveys`.`productName` AS `productName`, `saved_surveys`.`distributorName` AS `distributorName`, `saved_surveys`.`surveyDate` AS `surveyDate` FROM saved_surveys";
        // Pooled query holder with zero bind arguments. It lives as long as the LiveData and is
        // reused on every re-run, so it is released only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The callable runs on Room's query executor each time saved_surveys changes while the
        // LiveData has active observers. The false argument means the query is not wrapped in a
        // transaction.
        return database.getInvalidationTracker().createLiveData(new String[] {"saved_surveys"}, false, new Callable<List<CacheEntry>>() {
            @Override
            @Nullable
            public List<CacheEntry> call() throws Exception {
                // false means the cursor is not copied into memory first, and null means there is
                // no cancellation signal. The cursor is closed in finally whether mapping succeeds
                // or throws.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are looked up by alias once per run; a missing column throws instead
                    // of silently reading the wrong field.
                    final int surveyIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
                    final int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int respondentNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "respondentName");
                    final int productNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    final int distributorNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "distributorName");
                    final int surveyDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyDate");
                    // Presized to the row count, so an empty table yields an empty list.
                    final List<CacheEntry> _result = new ArrayList<CacheEntry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CacheEntry _item_1 = new CacheEntry();
                        final Long _tmpSurveyId;
                        // Integer columns are checked with isNull first, so a stored NULL becomes
                        // a null Long rather than a number read by getLong.
                        if (_cursor.isNull(surveyIdIndex)) {
                            _tmpSurveyId = null;
                        } else {
                            _tmpSurveyId = _cursor.getLong(surveyIdIndex);
                        }
                        _item_1.setSurveyId(_tmpSurveyId);
                        final Long _tmpDeviceId;
                        if (_cursor.isNull(deviceIdIndex)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = _cursor.getLong(deviceIdIndex);
                        }
                        _item_1.setDeviceId(_tmpDeviceId);
                        final String _tmpName;
                        // Text columns skip the isNull check and take getString's result as it is,
                        // including for NULL values.
                        _tmpName = _cursor.getString(nameIndex);
                        _item_1.setName(_tmpName);
                        final String _tmpRespondentName;
                        _tmpRespondentName = _cursor.getString(respondentNameIndex);
                        _item_1.setRespondentName(_tmpRespondentName);
                        final String _tmpProductName;
                        _tmpProductName = _cursor.getString(productNameIndex);
                        _item_1.setProductName(_tmpProductName);
                        final String _tmpDistributorName;
                        _tmpDistributorName = _cursor.getString(distributorNameIndex);
                        _item_1.setDistributorName(_tmpDistributorName);
                        final Long _tmpSurveyDate_1;
                        // The date column gets the same null check. DateConverter.fromTimestamp
                        // then turns the stored number back into a Calendar, mirroring toTimestamp
                        // in bind.
                        if (_cursor.isNull(surveyDateIndex)) {
                            _tmpSurveyDate_1 = null;
                        } else {
                            _tmpSurveyDate_1 = _cursor.getLong(surveyDateIndex);
                        }
                        final Calendar _tmpSurveyDate = DateConverter.fromTimestamp(_tmpSurveyDate_1);
                        _item_1.setSurveyDate(_tmpSurveyDate);
                        _result.add(_item_1);
                    }
                    // Each run builds a new list, so an observer holding an earlier list never
                    // sees that list change.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Runs when the callable is garbage collected. The pooled query is returned then
                // rather than after the first run, because the LiveData may call call() again
                // after any later change.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<CacheEntry>> getActive() {
        // Same statement as getAll, with no filter and no ordering. The list therefore holds every
        // saved survey, mapped exactly as in getAll.
        final String _sql = "SELECT `saved_surveys`.`surveyId` AS `surveyId`, `saved_surveys`.`deviceId` AS `deviceId`, `saved_surveys`.`name` AS `name`, `saved_surveys`.`respondentName` AS `respondentName`, `saved_surveys`.`productName` AS `productName`, `saved_surveys`.`distributorName` AS `distributorName`, `saved_surveys`.`surveyDate` AS `surveyDate` FROM saved_surveys";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Observes only saved_surveys, so changes to other tables do not refresh this list.
        return database.getInvalidationTracker().createLiveData(new String[] {"saved_surveys"}, false, new Callable<List<CacheEntry>>() {
            @Override
            @Nullable
            public List<CacheEntry> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int surveyIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
                    final int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int respondentNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "respondentName");
                    final int productNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    final int distributorNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "distributorName");
                    final int surveyDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyDate");
                    final List<CacheEntry> _result = new ArrayList<CacheEntry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CacheEntry _item_1 = new CacheEntry();
                        final Long _tmpSurveyId;
                        if (_cursor.isNull(surveyIdIndex)) {
                            _tmpSurveyId = null;
                        } else {
                            _tmpSurveyId = _cursor.getLong(surveyIdIndex);
                        }
                        _item_1.setSurveyId(_tmpSurveyId);
                        final Long _tmpDeviceId;
                        if (_cursor.isNull(deviceIdIndex)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = _cursor.getLong(deviceIdIndex);
                        }
                        _item_1.setDeviceId(_tmpDeviceId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(nameIndex);
                        _item_1.setName(_tmpName);
                        final String _tmpRespondentName;
                        _tmpRespondentName = _cursor.getString(respondentNameIndex);
                        _item_1.setRespondentName(_tmpRespondentName);
                        final String _tmpProductName;
                        _tmpProductName = _cursor.getString(productNameIndex);
                        _item_1.setProductName(_tmpProductName);
                        final String _tmpDistributorName;
                        _tmpDistributorName = _cursor.getString(distributorNameIndex);
                        _item_1.setDistributorName(_tmpDistributorName);
                        final Long _tmpSurveyDate_1;
                        if (_cursor.isNull(surveyDateIndex)) {
                            _tmpSurveyDate_1 = null;
                        } else {
                            _tmpSurveyDate_1 = _cursor.getLong(surveyDateIndex);
                        }
                        final Calendar _tmpSurveyDate = DateConverter.fromTimestamp(_tmpSurveyDate_1);
                        _item_1.setSurveyDate(_tmpSurveyDate);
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
    public LiveData<List<CacheEntry>> getAllSorted() {
        // Sorted by name with SQLite's default BINARY collation, which is case-sensitive byte
        // order with NULL names first. For the names "beta", "Alpha" and NULL, the result is NULL,
        // "Alpha", "beta", and "Zed" would still come before "alpha".
        final String _sql = "SELECT `saved_surveys`.`surveyId` AS `surveyId`, `saved_surveys`.`deviceId` AS `deviceId`, `saved_surveys`.`name` AS `name`, `saved_surveys`.`respondentName` AS `respondentName`, `saved_surveys`.`productName` AS `productName`, `saved_surveys`.`distributorName` AS `distributorName`, `saved_surveys`.`surveyDate` AS `surveyDate` FROM saved_surveys ORDER BY name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return database.getInvalidationTracker().createLiveData(new String[] {"saved_surveys"}, false, new Callable<List<CacheEntry>>() {
            @Override
            @Nullable
            public List<CacheEntry> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int surveyIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
                    final int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int respondentNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "respondentName");
                    final int productNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    final int distributorNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "distributorName");
                    final int surveyDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyDate");
                    // The mapping repeats getAll's, so the order set in the SQL is exactly the
                    // order of this list.
                    final List<CacheEntry> _result = new ArrayList<CacheEntry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CacheEntry _item_1 = new CacheEntry();
                        final Long _tmpSurveyId;
                        if (_cursor.isNull(surveyIdIndex)) {
                            _tmpSurveyId = null;
                        } else {
                            _tmpSurveyId = _cursor.getLong(surveyIdIndex);
                        }
                        _item_1.setSurveyId(_tmpSurveyId);
                        final Long _tmpDeviceId;
                        if (_cursor.isNull(deviceIdIndex)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = _cursor.getLong(deviceIdIndex);
                        }
                        _item_1.setDeviceId(_tmpDeviceId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(nameIndex);
                        _item_1.setName(_tmpName);
                        final String _tmpRespondentName;
                        _tmpRespondentName = _cursor.getString(respondentNameIndex);
                        _item_1.setRespondentName(_tmpRespondentName);
                        final String _tmpProductName;
                        _tmpProductName = _cursor.getString(productNameIndex);
                        _item_1.setProductName(_tmpProductName);
                        final String _tmpDistributorName;
                        _tmpDistributorName = _cursor.getString(distributorNameIndex);
                        _item_1.setDistributorName(_tmpDistributorName);
                        final Long _tmpSurveyDate_1;
                        if (_cursor.isNull(surveyDateIndex)) {
                            _tmpSurveyDate_1 = null;
                        } else {
                            _tmpSurveyDate_1 = _cursor.getLong(surveyDateIndex);
                        }
                        final Calendar _tmpSurveyDate = DateConverter.fromTimestamp(_tmpSurveyDate_1);
                        _item_1.setSurveyDate(_tmpSurveyDate);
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
    public LiveData<List<CacheEntry>> getCurrent() {
        // Rows with the largest stored surveyDate come first and rows with a NULL date come last,
        // since SQLite treats NULL as smaller than any number. Stored values 300, NULL and 100
        // come back as 300, 100, NULL. Rows with equal dates have no defined order among
        // themselves.
        final String _sql = "SELECT `saved_surveys`.`surveyId` AS `surveyId`, `saved_surveys`.`deviceId` AS `deviceId`, `saved_surveys`.`name` AS `name`, `saved_surveys`.`respondentName` AS `respondentName`, `saved_surveys`.`productName` AS `productName`, `saved_surveys`.`distributorName` AS `distributorName`, `saved_surveys`.`surveyDate` AS `surveyDate` FROM saved_surveys ORDER BY surveyDate DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return database.getInvalidationTracker().createLiveData(new String[] {"saved_surveys"}, false, new Callable<List<CacheEntry>>() {
            @Override
            @Nullable
            public List<CacheEntry> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int surveyIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
                    final int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int respondentNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "respondentName");
                    final int productNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    final int distributorNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "distributorName");
                    final int surveyDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyDate");
                    // Only the row order differs from getAll; each row becomes a CacheEntry in the
                    // same way.
                    final List<CacheEntry> _result = new ArrayList<CacheEntry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CacheEntry _item_1 = new CacheEntry();
                        final Long _tmpSurveyId;
                        if (_cursor.isNull(surveyIdIndex)) {
                            _tmpSurveyId = null;
                        } else {
                            _tmpSurveyId = _cursor.getLong(surveyIdIndex);
                        }
                        _item_1.setSurveyId(_tmpSurveyId);
                        final Long _tmpDeviceId;
                        if (_cursor.isNull(deviceIdIndex)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = _cursor.getLong(deviceIdIndex);
                        }
                        _item_1.setDeviceId(_tmpDeviceId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(nameIndex);
                        _item_1.setName(_tmpName);
                        final String _tmpRespondentName;
                        _tmpRespondentName = _cursor.getString(respondentNameIndex);
                        _item_1.setRespondentName(_tmpRespondentName);
                        final String _tmpProductName;
                        _tmpProductName = _cursor.getString(productNameIndex);
                        _item_1.setProductName(_tmpProductName);
                        final String _tmpDistributorName;
                        _tmpDistributorName = _cursor.getString(distributorNameIndex);
                        _item_1.setDistributorName(_tmpDistributorName);
                        final Long _tmpSurveyDate_1;
                        if (_cursor.isNull(surveyDateIndex)) {
                            _tmpSurveyDate_1 = null;
                        } else {
                            _tmpSurveyDate_1 = _cursor.getLong(surveyDateIndex);
                        }
                        final Calendar _tmpSurveyDate = DateConverter.fromTimestamp(_tmpSurveyDate_1);
                        _item_1.setSurveyDate(_tmpSurveyDate);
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
    public LiveData<List<CacheEntry>> getByRegion() {
        // Reads with no region filter. This is the same unfiltered, unordered statement as getAll
        // and getActive, so it returns every row.
        final String _sql = "SELECT `saved_surveys`.`surveyId` AS `surveyId`, `saved_surveys`.`deviceId` AS `deviceId`, `saved_surveys`.`name` AS `name`, `saved_surveys`.`respondentName` AS `respondentName`, `saved_surveys`.`productName` AS `productName`, `saved_surveys`.`distributorName` AS `distributorName`, `saved_surveys`.`surveyDate` AS `surveyDate` FROM saved_surveys";
        // Acquired fresh on each call, so each LiveData returned by getByRegion owns its own query
        // holder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return database.getInvalidationTracker().createLiveData(new String[] {"saved_surveys"}, false, new Callable<List<CacheEntry>>() {
            @Override
            @Nullable
            public List<CacheEntry> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int surveyIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
                    final int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int respondentNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "respondentName");
                    final int productNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    final int distributorNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "distributorName");
                    final int surveyDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyDate");
                    final List<CacheEntry> _result = new ArrayList<CacheEntry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CacheEntry _item_1 = new CacheEntry();
                        final Long _tmpSurveyId;
                        if (_cursor.isNull(surveyIdIndex)) {
                            _tmpSurveyId = null;
                        } else {
                            _tmpSurveyId = _cursor.getLong(surveyIdIndex);
                        }
                        _item_1.setSurveyId(_tmpSurveyId);
                        final Long _tmpDeviceId;
                        if (_cursor.isNull(deviceIdIndex)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = _cursor.getLong(deviceIdIndex);
                        }
                        _item_1.setDeviceId(_tmpDeviceId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(nameIndex);
                        _item_1.setName(_tmpName);
                        final String _tmpRespondentName;
                        _tmpRespondentName = _cursor.getString(respondentNameIndex);
                        _item_1.setRespondentName(_tmpRespondentName);
                        final String _tmpProductName;
                        _tmpProductName = _cursor.getString(productNameIndex);
                        _item_1.setProductName(_tmpProductName);
                        final String _tmpDistributorName;
                        _tmpDistributorName = _cursor.getString(distributorNameIndex);
                        _item_1.setDistributorName(_tmpDistributorName);
                        final Long _tmpSurveyDate_1;
                        if (_cursor.isNull(surveyDateIndex)) {
                            _tmpSurveyDate_1 = null;
                        } else {
                            _tmpSurveyDate_1 = _cursor.getLong(surveyDateIndex);
                        }
                        final Calendar _tmpSurveyDate = DateConverter.fromTimestamp(_tmpSurveyDate_1);
                        _item_1.setSurveyDate(_tmpSurveyDate);
                        _result.add(_item_1);
                    }
                    // A new list on each run, empty when the table is empty.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Same release-on-collection as in getAll. Releasing earlier would let the pool
                // hand this query to another caller while this LiveData still needs it.
                _statement.release();
            }
        });
    }
}
