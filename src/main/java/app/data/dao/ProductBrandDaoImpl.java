/*
 * Implements ProductBrandDao over Room, mapping Brand objects to id, name and commercial rows of
 * product_brands. Writes go through an insertion adapter and a shared delete statement, both
 * created once in the constructor. Each write runs in a transaction off the main thread. The two
 * readers share the same row mapping and both sort by name, and getAllActive adds a filter on
 * commercial = 1. Each returns LiveData tied to product_brands, so a deleteAll or insertAll
 * reaches observers of either list without a manual refresh.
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

import app.entity.Brand;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the product_brands table.
 */
@SuppressWarnings("unchecked")
public final class ProductBrandDaoImpl extends ProductBrandDao {
    /**
     * Held for the lifetime of this DAO. All transactions, queries and invalidation tracking go
     * through it.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<Brand> insertionAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    public ProductBrandDaoImpl(RoomDatabase database) {
        this.database = database;
        // The column order in the INSERT fixes the bind indexes: 1 is id, 2 is name and 3 is
        // commercial. INSERT OR REPLACE lets a conflicting row overwrite the stored one rather
        // than failing the whole insertAll.
        this.insertionAdapter = new EntityInsertionAdapter<Brand>(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `product_brands` (`id`,`name`,`commercial`) VALUES (?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, Brand value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                // SQLite has no boolean type, so commercial is stored as an integer: TRUE binds 1,
                // FALSE binds 0 and null binds NULL. isCommercial is called twice here, so it must
                // return the same non-null value on both calls.
                if (value.isCommercial() == null) {
                    statement.bindNull(3);
                } else {
                    final int _tmpCommercial = value.isCommercial() ? 1 : 0;
                    statement.bindLong(3, _tmpCommercial);
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM product_brands";
                return _query;
            }
        };
    }

    @Override
    public LiveData<List<Brand>> getAll() {
        // Rows come back ordered by name ascending. The query has no bind arguments, hence the 0
        // passed to acquire.
        final String _sql = "SELECT `product_brands`.`id` AS `id`, `product_brands`.`name` AS `name`, `product_brands`.`commercial` AS `commercial` FROM product_brands ORDER BY name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return database.getInvalidationTracker().createLiveData(new String[] {"product_brands"}, false, new Callable<List<Brand>>() {
            @Override
            @Nullable
            public List<Brand> call() throws Exception {
                // Runs on each invalidation of product_brands. The cursor count presizes the
                // result list, and the finally closes the cursor even if a column lookup throws.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int commercialIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "commercial");
                    final List<Brand> _result = new ArrayList<Brand>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Brand _item_1 = new Brand();
                        final Long _tmpId;
                        if (_cursor.isNull(idIndex)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(idIndex);
                        }
                        _item_1.setId(_tmpId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(nameIndex);
                        _item_1.setName(_tmpName);
                        // Reading reverses the boolean encoding in two steps: NULL stays null, 0
                        // gives false and any other integer gives true, so a stored 2 reads as
                        // true.
                        final Boolean _tmpCommercial;
                        final Integer _tmpCommercial_1;
                        if (_cursor.isNull(commercialIndex)) {
                            _tmpCommercial_1 = null;
                        } else {
                            _tmpCommercial_1 = _cursor.getInt(commercialIndex);
                        }
                        _tmpCommercial = _tmpCommercial_1 == null ? null : _tmpCommercial_1 != 0;
                        _item_1.setCommercial(_tmpCommercial);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Released only when the callable is collected, because the LiveData may call it many
            // times with the same statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Brand>> getAllActive() {
        // The filter matches the integer 1 exactly, so rows whose commercial is 0 or NULL are left
        // out. A row holding another nonzero value would map to true yet not appear here. Rows
        // written through this DAO store only 0, 1 or NULL.
        final String _sql = "SELECT `product_brands`.`id` AS `id`, `product_brands`.`name` AS `name`, `product_brands`.`commercial` AS `commercial` FROM product_brands WHERE commercial = 1 ORDER BY name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Observes the same table as getAll, so any write to product_brands refreshes both lists.
        return database.getInvalidationTracker().createLiveData(new String[] {"product_brands"}, false, new Callable<List<Brand>>() {
            @Override
            @Nullable
            public List<Brand> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int commercialIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "commercial");
                    final List<Brand> _result = new ArrayList<Brand>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Brand _item_1 = new Brand();
                        final Long _tmpId;
                        if (_cursor.isNull(idIndex)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(idIndex);
                        }
                        _item_1.setId(_tmpId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(nameIndex);
                        _item_1.setName(_tmpName);
                        final Boolean _tmpCommercial;
                        final Integer _tmpCommercial_1;
                        if (_cursor.isNull(commercialIndex)) {
                            _tmpCommercial_1 = null;
                        } else {
                            _tmpCommercial_1 = _cursor.getInt(commercialIndex);
                        }
                        _tmpCommercial = _tmpCommercial_1 == null ? null : _tmpCommercial_1 != 0;
                        _item_1.setCommercial(_tmpCommercial);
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
    public void insertAll(final List<Brand> brands) {
        database.assertNotMainThread();
        // Wrapping the adapter call in one transaction makes the batch atomic and avoids a
        // separate commit per row. Without setTransactionSuccessful, endTransaction rolls every
        // row back.
        database.beginTransaction();
        try {
            insertionAdapter.insert(brands);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotMainThread();
        // Acquired outside the try and released after endTransaction in the finally, so the shared
        // statement is returned even if the delete fails. The delete removes every row and
        // triggers invalidation for both LiveData readers.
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
