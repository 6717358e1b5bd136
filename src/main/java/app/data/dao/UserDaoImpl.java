/*
 * Reads and writes rows of the `users` table, mapping each row's twelve columns onto an
 * AccompanyDoctorItem. The constructor builds one insertion adapter and one pooled DELETE
 * statement on the shared database, and insertAll and deleteAll run them inside a transaction that
 * rolls back on failure. Every read binds its arguments once into a pooled RoomSQLiteQuery and
 * returns LiveData from the invalidation tracker, whose callable re-runs that query whenever
 * `users` changes while observed. The reads differ in their WHERE clause and in returning one item
 * or a list, and each pooled query goes back to its pool when its callable is finalized.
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

import app.entity.AccompanyDoctorItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class UserDaoImpl extends RecordDao {
    /**
     * The one database that all statements, transactions and LiveData trackers in this class are
     * built from.
     */
    private final RoomDatabase database;

    /**
     * Reused by insertAll for every list; it binds each item to the twelve-placeholder INSERT
     * below.
     */
    private final EntityInsertionAdapter<AccompanyDoctorItem> userInsertionAdapter;

    /**
     * Pooled statement that deleteAll acquires and must release, including when the delete throws.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Builds both reusable statements up front; nothing is executed here, so constructing the DAO
     * does not touch the table.
     */
    public UserDaoImpl(RoomDatabase _roomDatabase) {
        this.database = _roomDatabase;
        this.userInsertionAdapter = new EntityInsertionAdapter<AccompanyDoctorItem>(_roomDatabase) {
            @Override
            public String createQuery() {
                // OR REPLACE overwrites a stored row when an inserted one clashes on a primary or
                // unique key, so inserting an existing user replaces it instead of failing the
                // whole batch.
                return "INSERT OR REPLACE INTO `users` (`__id`,`id`,`name`,`code`,`designation`,`userRoleId`,`userRoleName`,`marketLevelId`,`rank`,`marketList`,`allMarketIdList`,`image`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AccompanyDoctorItem value) {
                // Null values are bound as SQL NULL explicitly, since passing a null Long to
                // bindLong would unbox it and throw NullPointerException.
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

                if(value.getCode() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCode());
                }

                if(value.getDesignation() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDesignation());
                }

                if(value.getUserRoleId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getUserRoleId());
                }

                if(value.getUserRoleName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUserRoleName());
                }

                if(value.getMarketLevelId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getMarketLevelId());
                }

                if (value.getRank() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getRank());
                }

                // The market lists are stored as single strings; getByFilters finds ids inside
                // allMarketIdList by pattern matching on that string.
                if(value.getMarketList() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getMarketList());
                }

                if(value.getAllMarketIdList() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getAllMarketIdList());
                }

                if(value.getImage() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getImage());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(_roomDatabase) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM users";
                return _query;
            }
        };
    }


    @Override
    public void insertAll(final List<AccompanyDoctorItem> users) {
        // Throws if a suspending Room transaction is active on this thread, since this blocking
        // write cannot join it.
        database.assertNotSuspendingTransaction();
        // One transaction for the whole list: a failure on any item leaves
        // setTransactionSuccessful unreached, and endTransaction then rolls back every earlier
        // item too.
        database.beginTransaction();
        try {
            userInsertionAdapter.insert(users);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after endTransaction, so the
        // statement goes back to the pool on both success and failure.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // The DELETE has no WHERE clause, so it removes every row of `users`; an empty table
            // is not an error.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public LiveData<AccompanyDoctorItem> getById(Long id) {
        // Matches on `id`, not on the local `__id` column; because `id = NULL` is never true in
        // SQL, a null id yields no row.
        final String _query = "SELECT `users`.`__id` AS `__id`, `users`.`id` AS `id`, `users`.`name` AS `name`, `users`.`code` AS `code`, `users`.`designation` AS `designation`, `users`.`userRoleId` AS `userRoleId`, `users`.`userRoleName` AS `userRoleName`, `users`.`marketLevelId` AS `marketLevelId`, `users`.`rank` AS `rank`, `users`.`marketList` AS `marketList`, `users`.`allMarketIdList` AS `allMarketIdList`, `users`.`image` AS `image` FROM users WHERE id=?";
        // One argument slot. The bound id stays in this pooled query for every re-run, so a
        // returned LiveData always follows the same id, and a different id needs a new call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_query, 1);
        // Starts at 1 because SQLite placeholders are numbered from 1.
        int _argIndex = 1;
        if(id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        // Only `users` is tracked, so the LiveData re-queries after any write to that table, even
        // one that leaves this id untouched, and never after writes to other tables.
        return database.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<AccompanyDoctorItem>() {
            @Override
            public AccompanyDoctorItem call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are looked up by alias once per run, not once per row, and a
                    // missing column throws before any mapping begins.
                    final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
                    final int _cursorIndexOfUserRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRoleId");
                    final int _cursorIndexOfUserRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "userRoleName");
                    final int _cursorIndexOfMarketLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketLevelId");
                    final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
                    final int _cursorIndexOfMarketList = CursorUtil.getColumnIndexOrThrow(_cursor, "marketList");
                    final int _cursorIndexOfAllMarketIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "allMarketIdList");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final AccompanyDoctorItem _result;
                    // Only the first row is mapped, so if several rows share the id the rest are
                    // ignored; with no row the result is null.
                    if(_cursor.moveToFirst()) {
                        _result = new AccompanyDoctorItem();
                        final Long _tmpLocalId;
                        // Nullable numeric columns are tested with isNull first, so a NULL becomes
                        // a null Long or Integer instead of a number.
                        if (_cursor.isNull(_cursorIndexOfLocalId)) {
                            _tmpLocalId = null;
                        } else {
                            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
                        }
                        _result.setLocalId(_tmpLocalId);
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _result.setId(_tmpId);
                        _result.setName(_cursor.getString(_cursorIndexOfName));
                        _result.setCode(_cursor.getString(_cursorIndexOfCode));
                        _result.setDesignation(_cursor.getString(_cursorIndexOfDesignation));
                        final Long _tmpUserRoleId;
                        if (_cursor.isNull(_cursorIndexOfUserRoleId)) {
                            _tmpUserRoleId = null;
                        } else {
                            _tmpUserRoleId = _cursor.getLong(_cursorIndexOfUserRoleId);
                        }
                        _result.setUserRoleId(_tmpUserRoleId);
                        _result.setUserRoleName(_cursor.getString(_cursorIndexOfUserRoleName));
                        final Long _tmpMarketLevelId;
                        if (_cursor.isNull(_cursorIndexOfMarketLevelId)) {
                            _tmpMarketLevelId = null;
                        } else {
                            _tmpMarketLevelId = _cursor.getLong(_cursorIndexOfMarketLevelId);
                        }
                        _result.setMarketLevelId(_tmpMarketLevelId);
                        // Rank is read into an Integer with getInt, while the other numeric
                        // columns are read as Long.
                        final Integer _tmpRank;
                        if (_cursor.isNull(_cursorIndexOfRank)) {
                            _tmpRank = null;
                        } else {
                            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
                        }
                        _result.setRank(_tmpRank);
                        // Both market list strings are copied as stored, with no parsing on read.
                        _result.setMarketList(_cursor.getString(_cursorIndexOfMarketList));
                        _result.setAllMarketIdList(_cursor.getString(_cursorIndexOfAllMarketIdList));
                        _result.setImage(_cursor.getString(_cursorIndexOfImage));
                    } else {
                        // With no matching row, observers receive null, so callers must handle a
                        // missing user.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closed in finally, so the cursor is freed even when a lookup or a setter
                    // throws.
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
    public LiveData<List<AccompanyDoctorItem>> getByDoctorId(Long doctorId) {
        // Returns every user except the one whose `id` equals doctorId. Rows with a NULL `id` are
        // left out too, since `NULL != ?` is not true, and a null doctorId matches nothing. For
        // example, ids 1, 2 and NULL with doctorId 2 give only the row with id 1.
        final String _query = "SELECT `users`.`__id` AS `__id`, `users`.`id` AS `id`, `users`.`name` AS `name`, `users`.`code` AS `code`, `users`.`designation` AS `designation`, `users`.`userRoleId` AS `userRoleId`, `users`.`userRoleName` AS `userRoleName`, `users`.`marketLevelId` AS `marketLevelId`, `users`.`rank` AS `rank`, `users`.`marketList` AS `marketList`, `users`.`allMarketIdList` AS `allMarketIdList`, `users`.`image` AS `image` FROM users WHERE id!=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_query, 1);
        int _argIndex = 1;
        if(doctorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, doctorId);
        }
        // As with getById, any write to `users` re-runs this exclusion query while the LiveData is
        // observed.
        return database.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<List<AccompanyDoctorItem>>() {
            @Override
            public List<AccompanyDoctorItem> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
                    final int _cursorIndexOfUserRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRoleId");
                    final int _cursorIndexOfUserRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "userRoleName");
                    final int _cursorIndexOfMarketLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketLevelId");
                    final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
                    final int _cursorIndexOfMarketList = CursorUtil.getColumnIndexOrThrow(_cursor, "marketList");
                    final int _cursorIndexOfAllMarketIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "allMarketIdList");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    // Presized to the cursor's row count; when no row matches, the list is empty
                    // rather than null.
                    final List<AccompanyDoctorItem> _result = new ArrayList<AccompanyDoctorItem>(_cursor.getCount());
                    // Each row becomes a new item, appended in cursor order; the query has no
                    // ORDER BY, so that order is whatever SQLite returns.
                    while(_cursor.moveToNext()) {
                        final AccompanyDoctorItem _item;
                        _item = new AccompanyDoctorItem();
                        final Long _tmpLocalId;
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
                        _item.setCode(_cursor.getString(_cursorIndexOfCode));
                        _item.setDesignation(_cursor.getString(_cursorIndexOfDesignation));
                        final Long _tmpUserRoleId;
                        if (_cursor.isNull(_cursorIndexOfUserRoleId)) {
                            _tmpUserRoleId = null;
                        } else {
                            _tmpUserRoleId = _cursor.getLong(_cursorIndexOfUserRoleId);
                        }
                        _item.setUserRoleId(_tmpUserRoleId);
                        _item.setUserRoleName(_cursor.getString(_cursorIndexOfUserRoleName));
                        final Long _tmpMarketLevelId;
                        if (_cursor.isNull(_cursorIndexOfMarketLevelId)) {
                            _tmpMarketLevelId = null;
                        } else {
                            _tmpMarketLevelId = _cursor.getLong(_cursorIndexOfMarketLevelId);
                        }
                        _item.setMarketLevelId(_tmpMarketLevelId);
                        final Integer _tmpRank;
                        if (_cursor.isNull(_cursorIndexOfRank)) {
                            _tmpRank = null;
                        } else {
                            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
                        }
                        _item.setRank(_tmpRank);
                        _item.setMarketList(_cursor.getString(_cursorIndexOfMarketList));
                        _item.setAllMarketIdList(_cursor.getString(_cursorIndexOfAllMarketIdList));
                        _item.setImage(_cursor.getString(_cursorIndexOfImage));
                        _result.add(_item);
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
    public LiveData<List<AccompanyDoctorItem>> getByIds(Long doctorId, Long userRoleId) {
        // Both filters must hold, and a null for either argument makes its comparison NULL, so no
        // rows come back. For example, role 3 with doctorId 7 returns the role-3 users other than
        // id 7.
        final String _query = "SELECT `users`.`__id` AS `__id`, `users`.`id` AS `id`, `users`.`name` AS `name`, `users`.`code` AS `code`, `users`.`designation` AS `designation`, `users`.`userRoleId` AS `userRoleId`, `users`.`userRoleName` AS `userRoleName`, `users`.`marketLevelId` AS `marketLevelId`, `users`.`rank` AS `rank`, `users`.`marketList` AS `marketList`, `users`.`allMarketIdList` AS `allMarketIdList`, `users`.`image` AS `image` FROM users WHERE userRoleId=? AND id!=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_query, 2);
        // The role id fills the first placeholder, the excluded id the second
        int _argIndex = 1;
        if(userRoleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, userRoleId);
        }
        _argIndex = 2;
        if(doctorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, doctorId);
        }
        // The filter re-runs whenever `users` changes, so a user whose role changes moves into or
        // out of the list without a new call.
        return database.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<List<AccompanyDoctorItem>>() {
            @Override
            public List<AccompanyDoctorItem> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
                    final int _cursorIndexOfUserRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRoleId");
                    final int _cursorIndexOfUserRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "userRoleName");
                    final int _cursorIndexOfMarketLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketLevelId");
                    final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
                    final int _cursorIndexOfMarketList = CursorUtil.getColumnIndexOrThrow(_cursor, "marketList");
                    final int _cursorIndexOfAllMarketIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "allMarketIdList");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final List<AccompanyDoctorItem> _result = new ArrayList<AccompanyDoctorItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final AccompanyDoctorItem _item;
                        _item = new AccompanyDoctorItem();
                        final Long _tmpLocalId;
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
                        _item.setCode(_cursor.getString(_cursorIndexOfCode));
                        _item.setDesignation(_cursor.getString(_cursorIndexOfDesignation));
                        final Long _tmpUserRoleId;
                        if (_cursor.isNull(_cursorIndexOfUserRoleId)) {
                            _tmpUserRoleId = null;
                        } else {
                            _tmpUserRoleId = _cursor.getLong(_cursorIndexOfUserRoleId);
                        }
                        _item.setUserRoleId(_tmpUserRoleId);
                        _item.setUserRoleName(_cursor.getString(_cursorIndexOfUserRoleName));
                        final Long _tmpMarketLevelId;
                        if (_cursor.isNull(_cursorIndexOfMarketLevelId)) {
                            _tmpMarketLevelId = null;
                        } else {
                            _tmpMarketLevelId = _cursor.getLong(_cursorIndexOfMarketLevelId);
                        }
                        _item.setMarketLevelId(_tmpMarketLevelId);
                        final Integer _tmpRank;
                        if (_cursor.isNull(_cursorIndexOfRank)) {
                            _tmpRank = null;
                        } else {
                            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
                        }
                        _item.setRank(_tmpRank);
                        _item.setMarketList(_cursor.getString(_cursorIndexOfMarketList));
                        _item.setAllMarketIdList(_cursor.getString(_cursorIndexOfAllMarketIdList));
                        _item.setImage(_cursor.getString(_cursorIndexOfImage));
                        _result.add(_item);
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
    public LiveData<List<AccompanyDoctorItem>> getByFilters(Integer rank, Long roleId,
            String marketId) {
        // Three filters combine with AND: rank must be strictly greater than the bound rank, the
        // role test is skipped when roleId is null, and allMarketIdList must contain marketId as a
        // whole number. Wrapping the list in commas gives its first and last ids a non-digit
        // neighbour, and the pattern demands a non-digit on each side. For marketId 12, the list
        // '5,12,30' becomes ',5,12,30,' and matches, while '112,30' becomes ',112,30,' and does
        // not. An empty marketId selects the pattern '*'.
        final String _query = "SELECT `users`.`__id` AS `__id`, `users`.`id` AS `id`, `users`.`name` AS `name`, `users`.`code` AS `code`, `users`.`designation` AS `designation`, `users`.`userRoleId` AS `userRoleId`, `users`.`userRoleName` AS `userRoleName`, `users`.`marketLevelId` AS `marketLevelId`, `users`.`rank` AS `rank`, `users`.`marketList` AS `marketList`, `users`.`allMarketIdList` AS `allMarketIdList`, `users`.`image` AS `image` FROM users WHERE rank > ? AND (? IS NULL OR userRoleId = ?) AND (',' || allMarketIdList || ',') GLOB (CASE WHEN ?4 = '' THEN '*' ELSE '*[^0-9]' || ?4 || '[^0-9]*' END) ORDER BY name ASC";
        // Four slots, filled in the order rank, roleId, roleId, marketId; ?4 names the fourth slot
        // directly, so both of its uses in the CASE share the one bound value.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_query, 4);
        int _argIndex = 1;
        // A null rank makes `rank > NULL` unknown for every row, so the query then returns
        // nothing.
        if(rank == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, rank);
        }
        // The role id is bound twice: once for the IS NULL test, once for the match
        _argIndex = _argIndex + 1;
        if(roleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, roleId);
        }
        _argIndex = _argIndex + 1;
        if(roleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, roleId);
        }
        _argIndex = _argIndex + 1;
        // A null marketId makes both the CASE test and the concatenated pattern NULL, so GLOB
        // fails for every row and the list is empty. A row whose allMarketIdList is NULL also
        // fails, even for '', because concatenating with NULL gives NULL.
        if(marketId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, marketId);
        }
        // Results are sorted by name and re-queried on every change to `users`, so edits to rank,
        // role or markets refilter and reorder the list without a new call.
        return database.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<List<AccompanyDoctorItem>>() {
            @Override
            public List<AccompanyDoctorItem> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
                    final int _cursorIndexOfUserRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRoleId");
                    final int _cursorIndexOfUserRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "userRoleName");
                    final int _cursorIndexOfMarketLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketLevelId");
                    final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
                    final int _cursorIndexOfMarketList = CursorUtil.getColumnIndexOrThrow(_cursor, "marketList");
                    final int _cursorIndexOfAllMarketIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "allMarketIdList");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    // Empty, not null, when no user passes all three filters.
                    final List<AccompanyDoctorItem> _result = new ArrayList<AccompanyDoctorItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final AccompanyDoctorItem _item;
                        _item = new AccompanyDoctorItem();
                        final Long _tmpLocalId;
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
                        _item.setCode(_cursor.getString(_cursorIndexOfCode));
                        _item.setDesignation(_cursor.getString(_cursorIndexOfDesignation));
                        final Long _tmpUserRoleId;
                        if (_cursor.isNull(_cursorIndexOfUserRoleId)) {
                            _tmpUserRoleId = null;
                        } else {
                            _tmpUserRoleId = _cursor.getLong(_cursorIndexOfUserRoleId);
                        }
                        _item.setUserRoleId(_tmpUserRoleId);
                        _item.setUserRoleName(_cursor.getString(_cursorIndexOfUserRoleName));
                        final Long _tmpMarketLevelId;
                        if (_cursor.isNull(_cursorIndexOfMarketLevelId)) {
                            _tmpMarketLevelId = null;
                        } else {
                            _tmpMarketLevelId = _cursor.getLong(_cursorIndexOfMarketLevelId);
                        }
                        _item.setMarketLevelId(_tmpMarketLevelId);
                        final Integer _tmpRank;
                        if (_cursor.isNull(_cursorIndexOfRank)) {
                            _tmpRank = null;
                        } else {
                            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
                        }
                        _item.setRank(_tmpRank);
                        _item.setMarketList(_cursor.getString(_cursorIndexOfMarketList));
                        _item.setAllMarketIdList(_cursor.getString(_cursorIndexOfAllMarketIdList));
                        _item.setImage(_cursor.getString(_cursorIndexOfImage));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released on finalization rather than after the first run, since all four bound
                // arguments must remain in place for every re-query.
                _statement.release();
            }
        });
    }
}
