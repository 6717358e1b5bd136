/*
 * Writes ProductPriceList rows to the product_price_lists table through Room and has no read
 * queries. insert and deleteAll each run one cached statement in their own transaction and refuse
 * the main thread. deleteAndInsert wraps both in an outer transaction so the replacement commits
 * as a single unit.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import converter.DateConverter;
import entity.ProductPriceList;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class ProductPriceListDaoImpl extends ProductPriceListDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<ProductPriceList> __insertionAdapterOfProductPriceList;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProductPriceListDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductPriceList = new EntityInsertionAdapter<ProductPriceList>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row that collides on a unique or primary key instead of failing
        // the batch.
        return "INSERT OR REPLACE INTO `product_price_lists` (`__id`,`id`,`name`,`validFrom`,`validTo`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductPriceList value) {
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // Validity dates are stored as the Long that DateConverter.toTimestamp returns, and a null
        // result binds SQL NULL.
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getValidFrom());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(value.getValidTo());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM product_price_lists";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<ProductPriceList> data) {
    // Rejects main-thread calls; all items in the list commit together or none do.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductPriceList.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // Released in finally after the transaction ends, so the pooled statement returns even if the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAndInsert(final List<ProductPriceList> data) {
    // The nested transactions from deleteAll and insert join this one, so a failing insert also
    // undoes the delete.
    __db.beginTransaction();
    try {
      super.deleteAndInsert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
