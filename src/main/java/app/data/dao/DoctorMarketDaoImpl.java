/*
 * Stores, deletes and reads rows of the doctor_markets table through Room, and maps each row to a
 * DoctorCategoryEntry with fifteen columns. Writes go through one insertion adapter and two shared
 * delete statements. All three are built once in the constructor and reused across calls. The read
 * methods return LiveData that re-run their SELECT whenever the invalidation tracker reports a
 * change to the listed tables, so observers see fresh lists after every insert or delete. Each
 * write runs in its own transaction, and replaceForParent wraps the inherited logic in one outer
 * transaction so its steps commit or roll back together.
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

import app.entity.DoctorCategoryEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the doctor_markets table: the markets of each doctor with the doctor's category there.
 */
@SuppressWarnings("unchecked")
public final class DoctorMarketDaoImpl extends LinkedItemDao {
    /**
     * Every statement, query and transaction in this class goes through this database, and the
     * LiveData queries use its invalidation tracker.
     */
    private final RoomDatabase database;

    /**
     * Reused for every deleteById call; it must be acquired before binding and released afterwards
     * so that later calls can reuse the compiled statement.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Converts each DoctorCategoryEntry into one execution of the INSERT OR REPLACE statement; the
     * bind order below must match the column order in that statement.
     */
    private final EntityInsertionAdapter<DoctorCategoryEntry> insertionAdapter;

    /**
     * Reused for every deleteAll call; it has no arguments, so it only needs to be acquired and
     * released.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only prepares the statement objects and does not touch the database. Room compiles the SQL
     * the first time each statement is used.
     */
    public DoctorMarketDaoImpl(RoomDatabase database) {
        this.database = database;
        // The anonymous subclass provides both the SQL text and how one entity fills the fifteen
        // placeholders.
        this.insertionAdapter = new EntityInsertionAdapter<DoctorCategoryEntry>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // On a primary-key or uniqueness conflict, SQLite deletes the existing row and
                // inserts the new one, so inserting an entry again overwrites it rather than
                // failing. The column list order here defines placeholder indexes 1 to 15 used in
                // bind.
                return "INSERT OR REPLACE INTO `doctor_markets` (`id`,`doctorId`,`marketId`,`marketCode`,`marketName`,`marketLevelId`,`marketLevelName`,`marketLevelRank`,`categoryId`,`categoryName`,`averagePrescriptionCount`,`topDoctor`,`category`,`value`,`selected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Each nullable field is checked first because the typed bind calls cannot take null.
            // A null field is stored as SQL NULL, and a present field is bound with the matching
            // SQLite type.
            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, DoctorCategoryEntry value) {
                // Index 1 is id, index 2 is doctorId, index 3 is marketId; these must stay aligned
                // with the INSERT column list.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                if (value.getDoctorId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getDoctorId());
                }
                if (value.getMarketId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getMarketId());
                }
                // Text columns use bindString; a null string becomes SQL NULL rather than the text
                // "null".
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
                if (value.getMarketLevelId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.getMarketLevelId());
                }
                if (value.getMarketLevelName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getMarketLevelName());
                }
                // marketLevelRank is an Integer but is bound through bindLong, which widens it
                // without loss; for example, rank 3 is stored as the integer 3.
                if (value.getMarketLevelRank() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getMarketLevelRank());
                }
                if (value.getCategoryId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, value.getCategoryId());
                }
                if (value.getCategoryName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getCategoryName());
                }
                if (value.getAveragePrescriptionCount() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value.getAveragePrescriptionCount());
                }
                // SQLite has no boolean type, so true is stored as 1 and false as 0, while null
                // stays NULL. This keeps three states: true, false and unknown.
                if (value.getTopDoctor() == null) {
                    statement.bindNull(12);
                } else {
                    final int _tmpTopDoctor = value.getTopDoctor() ? 1 : 0;
                    statement.bindLong(12, _tmpTopDoctor);
                }
                if (value.getCategory() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getCategory());
                }
                if (value.getValue() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getValue());
                }
                // Same three-state encoding as topDoctor: true becomes 1, false becomes 0 and null
                // becomes NULL.
                if (value.getSelected() == null) {
                    statement.bindNull(15);
                } else {
                    final int _tmpSelected = value.getSelected() ? 1 : 0;
                    statement.bindLong(15, _tmpSelected);
                }
            }
        };
        // Removes every row whose doctorId equals the single bound argument.
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM doctor_markets WHERE doctorId=?";
                return _query;
            }
        };
        // Clears the whole table with no WHERE clause.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM doctor_markets";
                return _query;
            }
        };
    }

    /**
     * Delegates to the inherited replaceForParent but runs it inside one transaction. Any inserts
     * or deletes the inherited code performs through this DAO join this transaction, so they are
     * committed or discarded as one unit.
     */
    @Override
    public void replaceForParent(final Long subcategoryId, final List<DoctorCategoryEntry> doctorCategoryEntryList) {
        // Room transactions nest, so the inner transactions opened by deleteById or insertAll
        // become part of this outer one.
        database.beginTransaction();
        try {
            super.replaceForParent(subcategoryId, doctorCategoryEntryList);
            // Reached only if the inherited call returns normally. If it throws, endTransaction
            // runs without this mark and everything done since beginTransaction is rolled back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes by the doctorId column; the argument is bound to that placeholder whatever its name.
     */
    @Override
    public void deleteById(final Long clique_id) {
        // Room throws here when called on the main thread, unless the database was built to allow
        // main-thread queries.
        database.assertNotMainThread();
        // The statement is acquired before the transaction starts and released only after it ends,
        // so no other caller shares it while it is bound.
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        int _argIndex = 1;
        // Binding null makes the condition doctorId=NULL, which is never true in SQL, so a null
        // argument deletes nothing.
        if (clique_id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, clique_id);
        }
        // The transaction also lets the invalidation tracker notify the LiveData observers of
        // doctor_markets once the delete commits.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Release comes after endTransaction and sits in finally, so the shared statement
            // returns to the pool even when the delete throws.
            deleteByIdStatement.release(_stmt);
        }
    }

    /**
     * Inserts the whole list in one transaction: either every entry is written or, if any insert
     * throws, none are. An empty list commits a transaction that changes nothing.
     */
    @Override
    public void insertAll(final List<DoctorCategoryEntry> doctorCategoryEntryList) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Runs the INSERT OR REPLACE once per element, binding each entry through the bind
            // method above. Entries with the same key later in the list overwrite earlier ones.
            insertionAdapter.insert(doctorCategoryEntryList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the rows whose doctorId equals the argument; the value passed as subcategoryId is
     * bound to the doctorId placeholder.
     */
    @Override
    public LiveData<List<DoctorCategoryEntry>> getForParent(final Long subcategoryId) {
        // Columns are aliased to their own names so the column lookups below find them by name,
        // independent of the table's column order.
        final String _sql = "SELECT `doctor_markets`.`id` AS `id`, `doctor_markets`.`doctorId` AS `doctorId`, `doctor_markets`.`marketId` AS `marketId`, `doctor_markets`.`marketCode` AS `marketCode`, `doctor_markets`.`marketName` AS `marketName`, `doctor_markets`.`marketLevelId` AS `marketLevelId`, `doctor_markets`.`marketLevelName` AS `marketLevelName`, `doctor_markets`.`marketLevelRank` AS `marketLevelRank`, `doctor_markets`.`categoryId` AS `categoryId`, `doctor_markets`.`categoryName` AS `categoryName`, `doctor_markets`.`averagePrescriptionCount` AS `averagePrescriptionCount`, `doctor_markets`.`topDoctor` AS `topDoctor`, `doctor_markets`.`category` AS `category`, `doctor_markets`.`value` AS `value`, `doctor_markets`.`selected` AS `selected` FROM doctor_markets WHERE doctorId=?";
        // The second argument is the number of placeholders in the SQL, one here. The query object
        // is kept and re-run each time the LiveData refreshes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument turns the filter into doctorId=NULL, which matches no row, so the
        // LiveData then yields an empty list.
        if (subcategoryId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, subcategoryId);
        }
        // The callable re-runs whenever doctor_markets is invalidated while the LiveData is
        // observed; false means the query is not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[] {"doctor_markets"}, false, new Callable<List<DoctorCategoryEntry>>() {
            @Override
            @Nullable
            public List<DoctorCategoryEntry> call() throws Exception {
                // Runs the bound query on the thread the LiveData uses to compute its value; false
                // means the cursor is not copied, and null means there is no cancellation signal.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are looked up once per query, not once per row; a missing
                    // column throws, which stops the refresh rather than producing partly filled
                    // entries.
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int doctorIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "doctorId");
                    final int marketIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketId");
                    final int marketCodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketCode");
                    final int marketNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketName");
                    final int marketLevelIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketLevelId");
                    final int marketLevelNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketLevelName");
                    final int marketLevelRankIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketLevelRank");
                    final int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    final int averagePrescriptionCountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "averagePrescriptionCount");
                    final int topDoctorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "topDoctor");
                    final int categoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int valueIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    final int selectedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    // Sizing the list by the cursor's row count avoids regrowth while rows are
                    // added.
                    final List<DoctorCategoryEntry> _result = new ArrayList<DoctorCategoryEntry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DoctorCategoryEntry _item_1 = new DoctorCategoryEntry();
                        // isNull is checked before getLong because an SQLite cursor returns 0 for
                        // a NULL integer column, which would turn a missing id into the real value
                        // 0.
                        final Long _tmpId;
                        if (_cursor.isNull(idIndex)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(idIndex);
                        }
                        _item_1.setId(_tmpId);
                        final Long _tmpDoctorId;
                        if (_cursor.isNull(doctorIdIndex)) {
                            _tmpDoctorId = null;
                        } else {
                            _tmpDoctorId = _cursor.getLong(doctorIdIndex);
                        }
                        _item_1.setDoctorId(_tmpDoctorId);
                        final Long _tmpMarketId;
                        if (_cursor.isNull(marketIdIndex)) {
                            _tmpMarketId = null;
                        } else {
                            _tmpMarketId = _cursor.getLong(marketIdIndex);
                        }
                        _item_1.setMarketId(_tmpMarketId);
                        // Text columns need no isNull check: getString returns null for a NULL
                        // column, so the setter receives null directly.
                        final String _tmpMarketCode;
                        _tmpMarketCode = _cursor.getString(marketCodeIndex);
                        _item_1.setMarketCode(_tmpMarketCode);
                        final String _tmpMarketName;
                        _tmpMarketName = _cursor.getString(marketNameIndex);
                        _item_1.setMarketName(_tmpMarketName);
                        final Long _tmpMarketLevelId;
                        if (_cursor.isNull(marketLevelIdIndex)) {
                            _tmpMarketLevelId = null;
                        } else {
                            _tmpMarketLevelId = _cursor.getLong(marketLevelIdIndex);
                        }
                        _item_1.setMarketLevelId(_tmpMarketLevelId);
                        final String _tmpMarketLevelName;
                        _tmpMarketLevelName = _cursor.getString(marketLevelNameIndex);
                        _item_1.setMarketLevelName(_tmpMarketLevelName);
                        // marketLevelRank is read with getInt to match its Integer field; a stored
                        // value of 5 becomes Integer 5, and NULL becomes null.
                        final Integer _tmpMarketLevelRank;
                        if (_cursor.isNull(marketLevelRankIndex)) {
                            _tmpMarketLevelRank = null;
                        } else {
                            _tmpMarketLevelRank = _cursor.getInt(marketLevelRankIndex);
                        }
                        _item_1.setMarketLevelRank(_tmpMarketLevelRank);
                        final Long _tmpCategoryId;
                        if (_cursor.isNull(categoryIdIndex)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getLong(categoryIdIndex);
                        }
                        _item_1.setCategoryId(_tmpCategoryId);
                        final String _tmpCategoryName;
                        _tmpCategoryName = _cursor.getString(categoryNameIndex);
                        _item_1.setCategoryName(_tmpCategoryName);
                        final Long _tmpAveragePrescriptionCount;
                        if (_cursor.isNull(averagePrescriptionCountIndex)) {
                            _tmpAveragePrescriptionCount = null;
                        } else {
                            _tmpAveragePrescriptionCount = _cursor.getLong(averagePrescriptionCountIndex);
                        }
                        _item_1.setAveragePrescriptionCount(_tmpAveragePrescriptionCount);
                        // Booleans are read as an Integer first so that NULL can be told apart
                        // from 0 before conversion.
                        final Boolean _tmpTopDoctor;
                        final Integer _tmpTopDoctor_1;
                        if (_cursor.isNull(topDoctorIndex)) {
                            _tmpTopDoctor_1 = null;
                        } else {
                            _tmpTopDoctor_1 = _cursor.getInt(topDoctorIndex);
                        }
                        // Any nonzero value counts as true: 1 gives true, 0 gives false, and NULL
                        // gives null. This mirrors the 1/0 encoding used in bind.
                        _tmpTopDoctor = _tmpTopDoctor_1 == null ? null : _tmpTopDoctor_1 != 0;
                        _item_1.setTopDoctor(_tmpTopDoctor);
                        final String _tmpCategory;
                        _tmpCategory = _cursor.getString(categoryIndex);
                        _item_1.setCategory(_tmpCategory);
                        final String _tmpValue;
                        _tmpValue = _cursor.getString(valueIndex);
                        _item_1.setValue(_tmpValue);
                        final Boolean _tmpSelected;
                        final Integer _tmpSelected_1;
                        if (_cursor.isNull(selectedIndex)) {
                            _tmpSelected_1 = null;
                        } else {
                            _tmpSelected_1 = _cursor.getInt(selectedIndex);
                        }
                        _tmpSelected = _tmpSelected_1 == null ? null : _tmpSelected_1 != 0;
                        _item_1.setSelected(_tmpSelected);
                        _result.add(_item_1);
                    }
                    // When no rows match, the loop never runs and an empty list is returned, not
                    // null.
                    return _result;
                } finally {
                    // The cursor is closed even when a column lookup or a setter throws, so no
                    // cursor is left open across refreshes.
                    _cursor.close();
                }
            }

            // The shared query object is released only when this callable is garbage-collected, so
            // it stays bound and reusable for every refresh of this LiveData.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Like getForParent, this binds its argument to doctorId. It also drops rows whose marketId
     * has no matching id in the markets table.
     */
    @Override
    public LiveData<List<DoctorCategoryEntry>> getForChild(final Long categoryId) {
        // The IN subquery keeps only rows whose marketId appears in markets. A row with a NULL
        // marketId never passes, because NULL IN (...) is not true.
        final String _sql = "SELECT `doctor_markets`.`id` AS `id`, `doctor_markets`.`doctorId` AS `doctorId`, `doctor_markets`.`marketId` AS `marketId`, `doctor_markets`.`marketCode` AS `marketCode`, `doctor_markets`.`marketName` AS `marketName`, `doctor_markets`.`marketLevelId` AS `marketLevelId`, `doctor_markets`.`marketLevelName` AS `marketLevelName`, `doctor_markets`.`marketLevelRank` AS `marketLevelRank`, `doctor_markets`.`categoryId` AS `categoryId`, `doctor_markets`.`categoryName` AS `categoryName`, `doctor_markets`.`averagePrescriptionCount` AS `averagePrescriptionCount`, `doctor_markets`.`topDoctor` AS `topDoctor`, `doctor_markets`.`category` AS `category`, `doctor_markets`.`value` AS `value`, `doctor_markets`.`selected` AS `selected` FROM doctor_markets WHERE doctorId=? AND marketId IN (SELECT m.id FROM markets m)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (categoryId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, categoryId);
        }
        // markets is observed as well as doctor_markets because the subquery reads it. Adding or
        // removing a market therefore also refreshes this list.
        return database.getInvalidationTracker().createLiveData(new String[] {"doctor_markets", "markets"}, false, new Callable<List<DoctorCategoryEntry>>() {
            @Override
            @Nullable
            public List<DoctorCategoryEntry> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int doctorIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "doctorId");
                    final int marketIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketId");
                    final int marketCodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketCode");
                    final int marketNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketName");
                    final int marketLevelIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketLevelId");
                    final int marketLevelNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketLevelName");
                    final int marketLevelRankIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketLevelRank");
                    final int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    final int averagePrescriptionCountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "averagePrescriptionCount");
                    final int topDoctorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "topDoctor");
                    final int categoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int valueIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    final int selectedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    final List<DoctorCategoryEntry> _result = new ArrayList<DoctorCategoryEntry>(_cursor.getCount());
                    // Row mapping is the same as in getForParent: integer columns are checked with
                    // isNull, text columns are read directly, and 0/1 integers become Booleans.
                    while (_cursor.moveToNext()) {
                        final DoctorCategoryEntry _item_1 = new DoctorCategoryEntry();
                        final Long _tmpId;
                        if (_cursor.isNull(idIndex)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(idIndex);
                        }
                        _item_1.setId(_tmpId);
                        final Long _tmpDoctorId;
                        if (_cursor.isNull(doctorIdIndex)) {
                            _tmpDoctorId = null;
                        } else {
                            _tmpDoctorId = _cursor.getLong(doctorIdIndex);
                        }
                        _item_1.setDoctorId(_tmpDoctorId);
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
                        final Long _tmpMarketLevelId;
                        if (_cursor.isNull(marketLevelIdIndex)) {
                            _tmpMarketLevelId = null;
                        } else {
                            _tmpMarketLevelId = _cursor.getLong(marketLevelIdIndex);
                        }
                        _item_1.setMarketLevelId(_tmpMarketLevelId);
                        final String _tmpMarketLevelName;
                        _tmpMarketLevelName = _cursor.getString(marketLevelNameIndex);
                        _item_1.setMarketLevelName(_tmpMarketLevelName);
                        final Integer _tmpMarketLevelRank;
                        if (_cursor.isNull(marketLevelRankIndex)) {
                            _tmpMarketLevelRank = null;
                        } else {
                            _tmpMarketLevelRank = _cursor.getInt(marketLevelRankIndex);
                        }
                        _item_1.setMarketLevelRank(_tmpMarketLevelRank);
                        final Long _tmpCategoryId;
                        if (_cursor.isNull(categoryIdIndex)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getLong(categoryIdIndex);
                        }
                        _item_1.setCategoryId(_tmpCategoryId);
                        final String _tmpCategoryName;
                        _tmpCategoryName = _cursor.getString(categoryNameIndex);
                        _item_1.setCategoryName(_tmpCategoryName);
                        final Long _tmpAveragePrescriptionCount;
                        if (_cursor.isNull(averagePrescriptionCountIndex)) {
                            _tmpAveragePrescriptionCount = null;
                        } else {
                            _tmpAveragePrescriptionCount = _cursor.getLong(averagePrescriptionCountIndex);
                        }
                        _item_1.setAveragePrescriptionCount(_tmpAveragePrescriptionCount);
                        final Boolean _tmpTopDoctor;
                        final Integer _tmpTopDoctor_1;
                        if (_cursor.isNull(topDoctorIndex)) {
                            _tmpTopDoctor_1 = null;
                        } else {
                            _tmpTopDoctor_1 = _cursor.getInt(topDoctorIndex);
                        }
                        _tmpTopDoctor = _tmpTopDoctor_1 == null ? null : _tmpTopDoctor_1 != 0;
                        _item_1.setTopDoctor(_tmpTopDoctor);
                        final String _tmpCategory;
                        _tmpCategory = _cursor.getString(categoryIndex);
                        _item_1.setCategory(_tmpCategory);
                        final String _tmpValue;
                        _tmpValue = _cursor.getString(valueIndex);
                        _item_1.setValue(_tmpValue);
                        final Boolean _tmpSelected;
                        final Integer _tmpSelected_1;
                        if (_cursor.isNull(selectedIndex)) {
                            _tmpSelected_1 = null;
                        } else {
                            _tmpSelected_1 = _cursor.getInt(selectedIndex);
                        }
                        _tmpSelected = _tmpSelected_1 == null ? null : _tmpSelected_1 != 0;
                        _item_1.setSelected(_tmpSelected);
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

    /**
     * Filters on two keys: the first argument is bound to doctorId and the second to marketId,
     * whatever their parameter names say.
     */
    @Override
    public LiveData<List<DoctorCategoryEntry>> getForRange(final Long subcategoryId, final Long categoryId) {
        // Both conditions must hold. A null in either argument produces an empty result, since
        // comparing with NULL is never true.
        final String _sql = "SELECT `doctor_markets`.`id` AS `id`, `doctor_markets`.`doctorId` AS `doctorId`, `doctor_markets`.`marketId` AS `marketId`, `doctor_markets`.`marketCode` AS `marketCode`, `doctor_markets`.`marketName` AS `marketName`, `doctor_markets`.`marketLevelId` AS `marketLevelId`, `doctor_markets`.`marketLevelName` AS `marketLevelName`, `doctor_markets`.`marketLevelRank` AS `marketLevelRank`, `doctor_markets`.`categoryId` AS `categoryId`, `doctor_markets`.`categoryName` AS `categoryName`, `doctor_markets`.`averagePrescriptionCount` AS `averagePrescriptionCount`, `doctor_markets`.`topDoctor` AS `topDoctor`, `doctor_markets`.`category` AS `category`, `doctor_markets`.`value` AS `value`, `doctor_markets`.`selected` AS `selected` FROM doctor_markets WHERE doctorId=? AND marketId=?";
        // Two placeholders are declared because the SQL has two question marks, and indexes 1 and
        // 2 below fill them in order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (subcategoryId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, subcategoryId);
        }
        // The second placeholder is the marketId condition; swapping the two bind indexes would
        // silently match different rows.
        _argIndex = 2;
        if (categoryId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, categoryId);
        }
        // Only doctor_markets is observed because this SQL reads no other table; changes to
        // markets do not refresh this list.
        return database.getInvalidationTracker().createLiveData(new String[] {"doctor_markets"}, false, new Callable<List<DoctorCategoryEntry>>() {
            @Override
            @Nullable
            public List<DoctorCategoryEntry> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int doctorIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "doctorId");
                    final int marketIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketId");
                    final int marketCodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketCode");
                    final int marketNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketName");
                    final int marketLevelIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketLevelId");
                    final int marketLevelNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketLevelName");
                    final int marketLevelRankIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketLevelRank");
                    final int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    final int averagePrescriptionCountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "averagePrescriptionCount");
                    final int topDoctorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "topDoctor");
                    final int categoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int valueIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    final int selectedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    final List<DoctorCategoryEntry> _result = new ArrayList<DoctorCategoryEntry>(_cursor.getCount());
                    // Mapping is identical to the other two queries, so any new column must be
                    // added to the SELECT list, the index lookups and the setters in all three
                    // places.
                    while (_cursor.moveToNext()) {
                        final DoctorCategoryEntry _item_1 = new DoctorCategoryEntry();
                        final Long _tmpId;
                        if (_cursor.isNull(idIndex)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(idIndex);
                        }
                        _item_1.setId(_tmpId);
                        final Long _tmpDoctorId;
                        if (_cursor.isNull(doctorIdIndex)) {
                            _tmpDoctorId = null;
                        } else {
                            _tmpDoctorId = _cursor.getLong(doctorIdIndex);
                        }
                        _item_1.setDoctorId(_tmpDoctorId);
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
                        final Long _tmpMarketLevelId;
                        if (_cursor.isNull(marketLevelIdIndex)) {
                            _tmpMarketLevelId = null;
                        } else {
                            _tmpMarketLevelId = _cursor.getLong(marketLevelIdIndex);
                        }
                        _item_1.setMarketLevelId(_tmpMarketLevelId);
                        final String _tmpMarketLevelName;
                        _tmpMarketLevelName = _cursor.getString(marketLevelNameIndex);
                        _item_1.setMarketLevelName(_tmpMarketLevelName);
                        final Integer _tmpMarketLevelRank;
                        if (_cursor.isNull(marketLevelRankIndex)) {
                            _tmpMarketLevelRank = null;
                        } else {
                            _tmpMarketLevelRank = _cursor.getInt(marketLevelRankIndex);
                        }
                        _item_1.setMarketLevelRank(_tmpMarketLevelRank);
                        final Long _tmpCategoryId;
                        if (_cursor.isNull(categoryIdIndex)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getLong(categoryIdIndex);
                        }
                        _item_1.setCategoryId(_tmpCategoryId);
                        final String _tmpCategoryName;
                        _tmpCategoryName = _cursor.getString(categoryNameIndex);
                        _item_1.setCategoryName(_tmpCategoryName);
                        final Long _tmpAveragePrescriptionCount;
                        if (_cursor.isNull(averagePrescriptionCountIndex)) {
                            _tmpAveragePrescriptionCount = null;
                        } else {
                            _tmpAveragePrescriptionCount = _cursor.getLong(averagePrescriptionCountIndex);
                        }
                        _item_1.setAveragePrescriptionCount(_tmpAveragePrescriptionCount);
                        final Boolean _tmpTopDoctor;
                        final Integer _tmpTopDoctor_1;
                        if (_cursor.isNull(topDoctorIndex)) {
                            _tmpTopDoctor_1 = null;
                        } else {
                            _tmpTopDoctor_1 = _cursor.getInt(topDoctorIndex);
                        }
                        _tmpTopDoctor = _tmpTopDoctor_1 == null ? null : _tmpTopDoctor_1 != 0;
                        _item_1.setTopDoctor(_tmpTopDoctor);
                        final String _tmpCategory;
                        _tmpCategory = _cursor.getString(categoryIndex);
                        _item_1.setCategory(_tmpCategory);
                        final String _tmpValue;
                        _tmpValue = _cursor.getString(valueIndex);
                        _item_1.setValue(_tmpValue);
                        final Boolean _tmpSelected;
                        final Integer _tmpSelected_1;
                        if (_cursor.isNull(selectedIndex)) {
                            _tmpSelected_1 = null;
                        } else {
                            _tmpSelected_1 = _cursor.getInt(selectedIndex);
                        }
                        _tmpSelected = _tmpSelected_1 == null ? null : _tmpSelected_1 != 0;
                        _item_1.setSelected(_tmpSelected);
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

    /**
     * Removes every row in one transaction; observers of all three queries are then notified and
     * receive empty lists.
     */
    @Override
    public void deleteAll() {
        // Like deleteById, this refuses to run on the main thread unless main-thread queries are
        // allowed.
        database.assertNotMainThread();
        // The statement is acquired before the transaction so that the finally block always has a
        // statement to release.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // The statement has no arguments to bind, so it runs exactly as prepared; on an empty
            // table it deletes nothing and still commits.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released after the transaction ends, even when the delete throws, so the next
            // deleteAll can reuse the compiled statement.
            deleteAllStatement.release(_stmt);
        }
    }
}
