/*
 * Stores, deletes and observes ChemistMarketEntity rows in the chemist_markets table through Room.
 * The constructor builds one upsert adapter and two reusable delete statements against the shared
 * RoomDatabase. Each write method takes one of these, runs it inside a transaction and hands it
 * back. The two read methods return LiveData whose callable reruns its query whenever Room reports
 * a change to chemist_markets, mapping each cursor row column by column into a new entity. Writes
 * refuse to run on the main thread, while reads run when the LiveData is observed.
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
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.ChemistMarketEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the chemist_markets table: the markets of each chemist, keyed by the chemist market id.
 */
@SuppressWarnings("unchecked")
public final class ChemistMarketDaoImpl extends ChildListDao {
    /**
     * Shared Room database; every statement, transaction and invalidation tracker used here comes
     * from it.
     */
    private final RoomDatabase database;

    /**
     * Compiled once per instance and reused on every call; it deletes rows by chemistId, not by
     * the row id.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Upserts entities; built once in the constructor and shared by all insertAll calls.
     */
    private final EntityInsertionAdapter<ChemistMarketEntity> insertionAdapter;

    /**
     * Reusable statement that empties the whole table.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public ChemistMarketDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ChemistMarketEntity>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // INSERT OR REPLACE makes a row that conflicts with a stored row on a unique or
                // primary key overwrite it instead of failing. The ten placeholders follow the
                // column list order, which bind must match.
                return "INSERT OR REPLACE INTO `chemist_markets` (`id`,`chemistId`,`marketId`,`marketCode`,`marketName`,`name`,`torbeViaId`,`allMarketIdList`,`priceList`,`priceListId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds one entity to the ten placeholders by position, turning each null getter into
            // SQL NULL. For an entity with marketCode null and priceList 12.5, index 4 gets NULL
            // and index 9 gets the double 12.5.
            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, ChemistMarketEntity value) {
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
                if (value.getMarketId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getMarketId());
                }
                if (value.getMarketCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getMarketCode());
                }
                if (value.getMarketName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getMarketName());
                }
                if (value.getName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getName());
                }
                if (value.getTorbeViaId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getTorbeViaId());
                }
                // getMarketIds feeds the allMarketIdList column, so this getter, this column and
                // setMarketIds on the read side must stay paired.
                if (value.getMarketIds() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getMarketIds());
                }
                if (value.getPriceList() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, value.getPriceList());
                }
                if (value.getPriceListId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getPriceListId());
                }
            }
        };
        // Deletes every market row of one chemist. With a null argument the test chemistId=NULL is
        // never true in SQL, so nothing is removed.
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM chemist_markets WHERE chemistId=?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM chemist_markets";
                return _query;
            }
        };
    }

    /**
     * Runs the parent class's replaceForParent inside one transaction, so all the database work it
     * does commits together or, on an exception, is rolled back as a whole.
     */
    @Override
    public void replaceForParent(final Long firstClueId, final List<ChemistMarketEntity> chemistMarketEntityList) {
        database.beginTransaction();
        try {
            super.replaceForParent(firstClueId, chemistMarketEntityList);
            // Only reached when the parent call returns normally; if it throws, endTransaction
            // rolls back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteById(final Long site_id) {
        // Room throws here when called on the main thread, unless the database was built to allow
        // it.
        database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        int _argIndex = 1;
        if (site_id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, site_id);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Releasing after the transaction ends lets the next caller reuse the cached
            // statement. It runs in finally, so a failed delete still returns it.
            deleteByIdStatement.release(_stmt);
        }
    }

    @Override
    public void insertAll(final List<ChemistMarketEntity> chemistMarketEntityList) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertionAdapter.insert(chemistMarketEntityList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<List<ChemistMarketEntity>> getForParent(final Long siteId) {
        final String _sql = "SELECT `chemist_markets`.`id` AS `id`, `chemist_markets`.`chemistId` AS `chemistId`, `chemist_markets`.`marketId` AS `marketId`, `chemist_markets`.`marketCode` AS `marketCode`, `chemist_markets`.`marketName` AS `marketName`, `chemist_markets`.`name` AS `name`, `chemist_markets`.`torbeViaId` AS `torbeViaId`, `chemist_markets`.`allMarketIdList` AS `allMarketIdList`, `chemist_markets`.`priceList` AS `priceList`, `chemist_markets`.`priceListId` AS `priceListId` FROM chemist_markets WHERE chemistId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (siteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, siteId);
        }
        // false means the callable does not run inside a transaction; the table name array decides
        // which writes trigger a reload.
        return database.getInvalidationTracker().createLiveData(new String[] {"chemist_markets"}, false, new Callable<List<ChemistMarketEntity>>() {
            @Override
            @Nullable
            public List<ChemistMarketEntity> call() throws Exception {
                // Runs the bound query; the cursor is closed in finally even if mapping throws.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The OrThrow lookups fail fast if the fixed SELECT ever stops returning a
                    // column, rather than reading a wrong index.
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int chemistIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chemistId");
                    final int marketIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketId");
                    final int marketCodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketCode");
                    final int marketNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketName");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int torbeViaIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "torbeViaId");
                    final int allMarketIdListIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "allMarketIdList");
                    final int priceListIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "priceList");
                    final int priceListIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "priceListId");
                    // Presized to the row count. The loop builds a fresh entity per row, so each
                    // emitted list holds new objects.
                    final List<ChemistMarketEntity> _result = new ArrayList<ChemistMarketEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ChemistMarketEntity _item_1 = new ChemistMarketEntity();
                        final Long _tmpId;
                        // Numeric columns check isNull first because getLong and getDouble would
                        // turn NULL into 0. String columns skip that check, since getString
                        // already returns null for NULL.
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
                        final Long _tmpMarketId;
                        if (_cursor.isNull(marketIdIndex)) {
                            _tmpMarketId = null;
                        } else {
                            _tmpMarketId = _cursor.getLong(marketIdIndex);
                        }
                        _item_1.setMarketId(_tmpMarketId);
                        final String _tmpMarketCode;
                        _tmpMarketCode = _cursor.getString(marketCodeIndex);
                        _item_1.setMarketCode(_tmpMarketCode);
                        final String _tmpMarketName;
                        _tmpMarketName = _cursor.getString(marketNameIndex);
                        _item_1.setMarketName(_tmpMarketName);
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
                        final String _tmpAllMarketIdList;
                        _tmpAllMarketIdList = _cursor.getString(allMarketIdListIndex);
                        // The allMarketIdList column maps back through setMarketIds, mirroring
                        // index 8 in bind.
                        _item_1.setMarketIds(_tmpAllMarketIdList);
                        final Double _tmpPriceList;
                        if (_cursor.isNull(priceListIndex)) {
                            _tmpPriceList = null;
                        } else {
                            _tmpPriceList = _cursor.getDouble(priceListIndex);
                        }
                        _item_1.setPriceList(_tmpPriceList);
                        final Long _tmpPriceListId;
                        if (_cursor.isNull(priceListIdIndex)) {
                            _tmpPriceListId = null;
                        } else {
                            _tmpPriceListId = _cursor.getLong(priceListIdIndex);
                        }
                        _item_1.setPriceListId(_tmpPriceListId);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the pooled RoomSQLiteQuery once this callable is garbage collected. The
            // query stays bound for every rerun, so it cannot be released after one call.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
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
    public LiveData<List<ChemistMarketEntity>> getByQuery(final SupportSQLiteQuery clique_id) {
        final SupportSQLiteQuery _internalQuery = clique_id;
        return database.getInvalidationTracker().createLiveData(new String[] {"chemist_markets"}, false, new Callable<List<ChemistMarketEntity>>() {
            @Override
            @Nullable
            public List<ChemistMarketEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _internalQuery, false, null);
                try {
                    // getColumnIndex returns -1 for a column the query does not select. A
                    // projection of only id and name therefore fills just those two fields and
                    // leaves the rest unset on the new entity.
                    final int idIndex = CursorUtil.getColumnIndex(_cursor, "id");
                    final int chemistIdIndex = CursorUtil.getColumnIndex(_cursor, "chemistId");
                    final int marketIdIndex = CursorUtil.getColumnIndex(_cursor, "marketId");
                    final int marketCodeIndex = CursorUtil.getColumnIndex(_cursor, "marketCode");
                    final int marketNameIndex = CursorUtil.getColumnIndex(_cursor, "marketName");
                    final int nameIndex = CursorUtil.getColumnIndex(_cursor, "name");
                    final int torbeViaIdIndex = CursorUtil.getColumnIndex(_cursor, "torbeViaId");
                    final int allMarketIdListIndex = CursorUtil.getColumnIndex(_cursor, "allMarketIdList");
                    final int priceListIndex = CursorUtil.getColumnIndex(_cursor, "priceList");
                    final int priceListIdIndex = CursorUtil.getColumnIndex(_cursor, "priceListId");
                    final List<ChemistMarketEntity> _result = new ArrayList<ChemistMarketEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ChemistMarketEntity _item = new ChemistMarketEntity();
                        // Each field is set only when its column was found; the -1 checks keep
                        // partial projections from failing.
                        if (idIndex != -1) {
                            final Long _tmpId;
                            if (_cursor.isNull(idIndex)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getLong(idIndex);
                            }
                            _item.setId(_tmpId);
                        }
                        if (chemistIdIndex != -1) {
                            final Long _tmpChemistId;
                            if (_cursor.isNull(chemistIdIndex)) {
                                _tmpChemistId = null;
                            } else {
                                _tmpChemistId = _cursor.getLong(chemistIdIndex);
                            }
                            _item.setChemistId(_tmpChemistId);
                        }
                        if (marketIdIndex != -1) {
                            final Long _tmpMarketId;
                            if (_cursor.isNull(marketIdIndex)) {
                                _tmpMarketId = null;
                            } else {
                                _tmpMarketId = _cursor.getLong(marketIdIndex);
                            }
                            _item.setMarketId(_tmpMarketId);
                        }
                        if (marketCodeIndex != -1) {
                            final String _tmpMarketCode;
                            _tmpMarketCode = _cursor.getString(marketCodeIndex);
                            _item.setMarketCode(_tmpMarketCode);
                        }
                        if (marketNameIndex != -1) {
                            final String _tmpMarketName;
                            _tmpMarketName = _cursor.getString(marketNameIndex);
                            _item.setMarketName(_tmpMarketName);
                        }
                        if (nameIndex != -1) {
                            final String _tmpName;
                            _tmpName = _cursor.getString(nameIndex);
                            _item.setName(_tmpName);
                        }
                        if (torbeViaIdIndex != -1) {
                            final Long _tmpTorbeViaId;
                            if (_cursor.isNull(torbeViaIdIndex)) {
                                _tmpTorbeViaId = null;
                            } else {
                                _tmpTorbeViaId = _cursor.getLong(torbeViaIdIndex);
                            }
                            _item.setTorbeViaId(_tmpTorbeViaId);
                        }
                        if (allMarketIdListIndex != -1) {
                            final String _tmpAllMarketIdList;
                            _tmpAllMarketIdList = _cursor.getString(allMarketIdListIndex);
                            _item.setMarketIds(_tmpAllMarketIdList);
                        }
                        if (priceListIndex != -1) {
                            final Double _tmpPriceList;
                            if (_cursor.isNull(priceListIndex)) {
                                _tmpPriceList = null;
                            } else {
                                _tmpPriceList = _cursor.getDouble(priceListIndex);
                            }
                            _item.setPriceList(_tmpPriceList);
                        }
                        if (priceListIdIndex != -1) {
                            final Long _tmpPriceListId;
                            if (_cursor.isNull(priceListIdIndex)) {
                                _tmpPriceListId = null;
                            } else {
                                _tmpPriceListId = _cursor.getLong(priceListIdIndex);
                            }
                            _item.setPriceListId(_tmpPriceListId);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
