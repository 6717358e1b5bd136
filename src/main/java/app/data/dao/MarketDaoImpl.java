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

import model.Market;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the markets table. effectivePriceListId is read by the price list queries; nothing here
 * writes it.
 */
@SuppressWarnings("unchecked")
public final class MarketDaoImpl extends MarketDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<Market> insertionAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    public MarketDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Market>(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `markets` (`id`,`remoteId`,`code`,`name`,`description`,`parentId`,`rank`,`marketLevelId`,`marketLevelName`,`marketLevelRank`,`doctorMarketId`,`categories`,`torbeViaId`,`deleted`,`serverId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, Market value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                if (value.getRemoteId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getRemoteId());
                }
                if (value.getCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getCode());
                }
                if (value.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getName());
                }
                if (value.getDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getDescription());
                }
                if (value.getParentId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.getParentId());
                }
                if (value.getRank() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getRank());
                }
                if (value.getMarketLevelId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getMarketLevelId());
                }
                if (value.getMarketLevelName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getMarketLevelName());
                }
                if (value.getMarketLevelRank() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getMarketLevelRank());
                }
                if (value.getDoctorMarketId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value.getDoctorMarketId());
                }
                if (value.getCategories() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getCategories());
                }
                if (value.getTorbeViaId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, value.getTorbeViaId());
                }
                if (value.getDeleted() == null) {
                    statement.bindNull(14);
                } else {
                    final int _tmpDeleted = value.getDeleted() ? 1 : 0;
                    statement.bindLong(14, _tmpDeleted);
                }
                if (value.getServerId() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, value.getServerId());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM markets";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<Market> markets) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertionAdapter.insert(markets);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insert(final Market market) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertionAdapter.insert(market);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<List<Market>> getAll() {
        final String _sql = "SELECT `markets`.`id` AS `id`, `markets`.`remoteId` AS `remoteId`, `markets`.`code` AS `code`, `markets`.`name` AS `name`, `markets`.`description` AS `description`, `markets`.`parentId` AS `parentId`, `markets`.`rank` AS `rank`, `markets`.`marketLevelId` AS `marketLevelId`, `markets`.`marketLevelName` AS `marketLevelName`, `markets`.`marketLevelRank` AS `marketLevelRank`, `markets`.`doctorMarketId` AS `doctorMarketId`, `markets`.`categories` AS `categories`, `markets`.`torbeViaId` AS `torbeViaId`, `markets`.`deleted` AS `deleted`, `markets`.`serverId` AS `serverId` FROM markets ORDER BY name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return database.getInvalidationTracker().createLiveData(new String[] {"markets"}, false, new Callable<List<Market>>() {
            @Override
            @Nullable
            public List<Market> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int remoteIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
                    final int codeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int descriptionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int parentIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    final int rankIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
                    final int marketLevelIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketLevelId");
                    final int marketLevelNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketLevelName");
                    final int marketLevelRankIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketLevelRank");
                    final int doctorMarketIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "doctorMarketId");
                    final int categoriesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
                    final int torbeViaIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "torbeViaId");
                    final int deletedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                    final int serverIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    final List<Market> _result = new ArrayList<Market>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Market _item_1 = new Market();
                        final Long _tmpId;
                        if (_cursor.isNull(idIndex)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(idIndex);
                        }
                        _item_1.setId(_tmpId);
                        final Long _tmpRemoteId;
                        if (_cursor.isNull(remoteIdIndex)) {
                            _tmpRemoteId = null;
                        } else {
                            _tmpRemoteId = _cursor.getLong(remoteIdIndex);
                        }
                        _item_1.setRemoteId(_tmpRemoteId);
                        final String _tmpCode;
                        _tmpCode = _cursor.getString(codeIndex);
                        _item_1.setCode(_tmpCode);
                        final String _tmpName;
                        _tmpName = _cursor.getString(nameIndex);
                        _item_1.setName(_tmpName);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(descriptionIndex);
                        _item_1.setDescription(_tmpDescription);
                        final Long _tmpParentId;
                        if (_cursor.isNull(parentIdIndex)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = _cursor.getLong(parentIdIndex);
                        }
                        _item_1.setParentId(_tmpParentId);
                        final Integer _tmpRank;
                        if (_cursor.isNull(rankIndex)) {
                            _tmpRank = null;
                        } else {
                            _tmpRank = _cursor.getInt(rankIndex);
                        }
                        _item_1.setRank(_tmpRank);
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
                        final Long _tmpDoctorMarketId;
                        if (_cursor.isNull(doctorMarketIdIndex)) {
                            _tmpDoctorMarketId = null;
                        } else {
                            _tmpDoctorMarketId = _cursor.getLong(doctorMarketIdIndex);
                        }
                        _item_1.setDoctorMarketId(_tmpDoctorMarketId);
                        final String _tmpCategories;
                        _tmpCategories = _cursor.getString(categoriesIndex);
                        _item_1.setCategories(_tmpCategories);
                        final Long _tmpTorbeViaId;
                        if (_cursor.isNull(torbeViaIdIndex)) {
                            _tmpTorbeViaId = null;
                        } else {
                            _tmpTorbeViaId = _cursor.getLong(torbeViaIdIndex);
                        }
                        _item_1.setTorbeViaId(_tmpTorbeViaId);
                        final Boolean _tmpDeleted;
                        final Integer _tmpDeleted_1;
                        if (_cursor.isNull(deletedIndex)) {
                            _tmpDeleted_1 = null;
                        } else {
                            _tmpDeleted_1 = _cursor.getInt(deletedIndex);
                        }
                        _tmpDeleted = _tmpDeleted_1 == null ? null : _tmpDeleted_1 != 0;
                        _item_1.setDeleted(_tmpDeleted);
                        final Long _tmpServerId;
                        if (_cursor.isNull(serverIdIndex)) {
                            _tmpServerId = null;
                        } else {
                            _tmpServerId = _cursor.getLong(serverIdIndex);
                        }
                        _item_1.setServerId(_tmpServerId);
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
    public LiveData<List<Market>> getByRegion(final Integer addedRegion, final Long parentId) {
        final String _sql = "SELECT `markets`.`id` AS `id`, `markets`.`remoteId` AS `remoteId`, `markets`.`code` AS `code`, `markets`.`name` AS `name`, `markets`.`description` AS `description`, `markets`.`parentId` AS `parentId`, `markets`.`rank` AS `rank`, `markets`.`marketLevelId` AS `marketLevelId`, `markets`.`marketLevelName` AS `marketLevelName`, `markets`.`marketLevelRank` AS `marketLevelRank`, `markets`.`doctorMarketId` AS `doctorMarketId`, `markets`.`categories` AS `categories`, `markets`.`torbeViaId` AS `torbeViaId`, `markets`.`deleted` AS `deleted`, `markets`.`serverId` AS `serverId` FROM markets WHERE marketLevelRank=?1 AND (?2 IS NULL OR parentId=?2) ORDER BY name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (addedRegion == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, addedRegion);
        }
        _argIndex = 2;
        if (parentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, parentId);
        }
        return database.getInvalidationTracker().createLiveData(new String[] {"markets"}, false, new Callable<List<Market>>() {
            @Override
            @Nullable
            public List<Market> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int remoteIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
                    final int codeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int descriptionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int parentIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    final int rankIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
                    final int marketLevelIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketLevelId");
                    final int marketLevelNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketLevelName");
                    final int marketLevelRankIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketLevelRank");
                    final int doctorMarketIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "doctorMarketId");
                    final int categoriesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
                    final int torbeViaIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "torbeViaId");
                    final int deletedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                    final int serverIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    final List<Market> _result = new ArrayList<Market>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Market _item_1 = new Market();
                        final Long _tmpId;
                        if (_cursor.isNull(idIndex)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(idIndex);
                        }
                        _item_1.setId(_tmpId);
                        final Long _tmpRemoteId;
                        if (_cursor.isNull(remoteIdIndex)) {
                            _tmpRemoteId = null;
                        } else {
                            _tmpRemoteId = _cursor.getLong(remoteIdIndex);
                        }
                        _item_1.setRemoteId(_tmpRemoteId);
                        final String _tmpCode;
                        _tmpCode = _cursor.getString(codeIndex);
                        _item_1.setCode(_tmpCode);
                        final String _tmpName;
                        _tmpName = _cursor.getString(nameIndex);
                        _item_1.setName(_tmpName);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(descriptionIndex);
                        _item_1.setDescription(_tmpDescription);
                        final Long _tmpParentId;
                        if (_cursor.isNull(parentIdIndex)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = _cursor.getLong(parentIdIndex);
                        }
                        _item_1.setParentId(_tmpParentId);
                        final Integer _tmpRank;
                        if (_cursor.isNull(rankIndex)) {
                            _tmpRank = null;
                        } else {
                            _tmpRank = _cursor.getInt(rankIndex);
                        }
                        _item_1.setRank(_tmpRank);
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
                        final Long _tmpDoctorMarketId;
                        if (_cursor.isNull(doctorMarketIdIndex)) {
                            _tmpDoctorMarketId = null;
                        } else {
                            _tmpDoctorMarketId = _cursor.getLong(doctorMarketIdIndex);
                        }
                        _item_1.setDoctorMarketId(_tmpDoctorMarketId);
                        final String _tmpCategories;
                        _tmpCategories = _cursor.getString(categoriesIndex);
                        _item_1.setCategories(_tmpCategories);
                        final Long _tmpTorbeViaId;
                        if (_cursor.isNull(torbeViaIdIndex)) {
                            _tmpTorbeViaId = null;
                        } else {
                            _tmpTorbeViaId = _cursor.getLong(torbeViaIdIndex);
                        }
                        _item_1.setTorbeViaId(_tmpTorbeViaId);
                        final Boolean _tmpDeleted;
                        final Integer _tmpDeleted_1;
                        if (_cursor.isNull(deletedIndex)) {
                            _tmpDeleted_1 = null;
                        } else {
                            _tmpDeleted_1 = _cursor.getInt(deletedIndex);
                        }
                        _tmpDeleted = _tmpDeleted_1 == null ? null : _tmpDeleted_1 != 0;
                        _item_1.setDeleted(_tmpDeleted);
                        final Long _tmpServerId;
                        if (_cursor.isNull(serverIdIndex)) {
                            _tmpServerId = null;
                        } else {
                            _tmpServerId = _cursor.getLong(serverIdIndex);
                        }
                        _item_1.setServerId(_tmpServerId);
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
    public LiveData<List<Market>> getByParent(final String parentId) {
        final String _sql = "SELECT `markets`.`id` AS `id`, `markets`.`remoteId` AS `remoteId`, `markets`.`code` AS `code`, `markets`.`name` AS `name`, `markets`.`description` AS `description`, `markets`.`parentId` AS `parentId`, `markets`.`rank` AS `rank`, `markets`.`marketLevelId` AS `marketLevelId`, `markets`.`marketLevelName` AS `marketLevelName`, `markets`.`marketLevelRank` AS `marketLevelRank`, `markets`.`doctorMarketId` AS `doctorMarketId`, `markets`.`categories` AS `categories`, `markets`.`torbeViaId` AS `torbeViaId`, `markets`.`deleted` AS `deleted`, `markets`.`serverId` AS `serverId` FROM markets WHERE parentId=? ORDER BY name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (parentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentId);
        }
        return database.getInvalidationTracker().createLiveData(new String[] {"markets"}, false, new Callable<List<Market>>() {
            @Override
            @Nullable
            public List<Market> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int remoteIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
                    final int codeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int descriptionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int parentIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    final int rankIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
                    final int marketLevelIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketLevelId");
                    final int marketLevelNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketLevelName");
                    final int marketLevelRankIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketLevelRank");
                    final int doctorMarketIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "doctorMarketId");
                    final int categoriesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
                    final int torbeViaIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "torbeViaId");
                    final int deletedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                    final int serverIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    final List<Market> _result = new ArrayList<Market>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Market _item_1 = new Market();
                        final Long _tmpId;
                        if (_cursor.isNull(idIndex)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(idIndex);
                        }
                        _item_1.setId(_tmpId);
                        final Long _tmpRemoteId;
                        if (_cursor.isNull(remoteIdIndex)) {
                            _tmpRemoteId = null;
                        } else {
                            _tmpRemoteId = _cursor.getLong(remoteIdIndex);
                        }
                        _item_1.setRemoteId(_tmpRemoteId);
                        final String _tmpCode;
                        _tmpCode = _cursor.getString(codeIndex);
                        _item_1.setCode(_tmpCode);
                        final String _tmpName;
                        _tmpName = _cursor.getString(nameIndex);
                        _item_1.setName(_tmpName);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(descriptionIndex);
                        _item_1.setDescription(_tmpDescription);
                        final Long _tmpParentId;
                        if (_cursor.isNull(parentIdIndex)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = _cursor.getLong(parentIdIndex);
                        }
                        _item_1.setParentId(_tmpParentId);
                        final Integer _tmpRank;
                        if (_cursor.isNull(rankIndex)) {
                            _tmpRank = null;
                        } else {
                            _tmpRank = _cursor.getInt(rankIndex);
                        }
                        _item_1.setRank(_tmpRank);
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
                        final Long _tmpDoctorMarketId;
                        if (_cursor.isNull(doctorMarketIdIndex)) {
                            _tmpDoctorMarketId = null;
                        } else {
                            _tmpDoctorMarketId = _cursor.getLong(doctorMarketIdIndex);
                        }
                        _item_1.setDoctorMarketId(_tmpDoctorMarketId);
                        final String _tmpCategories;
                        _tmpCategories = _cursor.getString(categoriesIndex);
                        _item_1.setCategories(_tmpCategories);
                        final Long _tmpTorbeViaId;
                        if (_cursor.isNull(torbeViaIdIndex)) {
                            _tmpTorbeViaId = null;
                        } else {
                            _tmpTorbeViaId = _cursor.getLong(torbeViaIdIndex);
                        }
                        _item_1.setTorbeViaId(_tmpTorbeViaId);
                        final Boolean _tmpDeleted;
                        final Integer _tmpDeleted_1;
                        if (_cursor.isNull(deletedIndex)) {
                            _tmpDeleted_1 = null;
                        } else {
                            _tmpDeleted_1 = _cursor.getInt(deletedIndex);
                        }
                        _tmpDeleted = _tmpDeleted_1 == null ? null : _tmpDeleted_1 != 0;
                        _item_1.setDeleted(_tmpDeleted);
                        final Long _tmpServerId;
                        if (_cursor.isNull(serverIdIndex)) {
                            _tmpServerId = null;
                        } else {
                            _tmpServerId = _cursor.getLong(serverIdIndex);
                        }
                        _item_1.setServerId(_tmpServerId);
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
}
