/*
 * Implements ProductBrandProductLineDao with Room, storing BrandProductLineModel rows in
 * product_brand_product_lines, each pairing a product brand id with a product line id and name.
 * The class only writes: insertAll adds a batch in one transaction and deleteAll empties the
 * table, both off the main thread. Calling deleteAll then insertAll replaces the whole set, but as
 * two separate transactions, so a read between them can find the table empty.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.BrandProductLineModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the product_brand_product_lines table: which product lines each product brand belongs to.
 */
@SuppressWarnings("unchecked")
public final class ProductBrandProductLineDaoImpl extends ProductBrandProductLineDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<BrandProductLineModel> insertionAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    public ProductBrandProductLineDaoImpl(RoomDatabase database) {
        this.database = database;
        // Binds by position, matching the INSERT column list: 1 is id, 2 is brand id, 3 is product
        // line id and 4 is product line name. The getter getBrandId feeds the productBrandId
        // column. OR REPLACE overwrites a conflicting row rather than failing.
        this.insertionAdapter = new EntityInsertionAdapter<BrandProductLineModel>(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `product_brand_product_lines` (`id`,`productBrandId`,`productLineId`,`productLineName`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, BrandProductLineModel value) {
                // Each field is null-checked on its own, so any subset of the four can be stored
                // as NULL without an unboxing error.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                if (value.getBrandId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getBrandId());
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
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM product_brand_product_lines";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<BrandProductLineModel> items) {
        database.assertNotMainThread();
        // One transaction covers the whole list: a failure on any item skips
        // setTransactionSuccessful and rolls back all of them.
        database.beginTransaction();
        try {
            insertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotMainThread();
        // The shared statement is released in the finally after the transaction ends, so it is
        // returned for reuse whether or not the delete succeeds.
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
