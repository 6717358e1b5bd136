/*
 * Room data access for the product_price_list_products table, whose rows map to Campaign objects:
 * bulk INSERT OR REPLACE, clear-all, a transactional replaceAll, and two LiveData lookups. Both
 * lookups join each row's price list to a chemist or a market with the given id and keep only rows
 * whose validFrom to validTo window contains the current time in milliseconds. Each lookup
 * observes all three joined tables, so a write to the price list rows, the price lists, or the
 * chemists or markets triggers a reload. The insertion adapter and delete statement are created
 * once in the constructor and reused.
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
import app.entity.Campaign;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ProductPriceListProductDaoImpl extends ProductPriceListProductDaoBase {
  private final RoomDatabase __db;

  /**
   * Binds one Campaign into the five insert placeholders; reused for each list element.
   */
  private final EntityInsertionAdapter<Campaign> __insertionAdapterOfCampaign;

  /**
   * Cached DELETE statement; every acquire is paired with a release in deleteAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProductPriceListProductDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCampaign = new EntityInsertionAdapter<Campaign>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a key or unique conflict into an overwrite of the existing row.
        return "INSERT OR REPLACE INTO `product_price_list_products` (`__id`,`productPriceListId`,`productId`,`price`,`calculateVat`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Campaign value) {
        // Placeholders follow the column list: 1 __id from localId, 2 productPriceListId, 3
        // productId, 4 price, 5 calculateVat; nulls become SQL NULL.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        if (value.getProductPriceListId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getProductPriceListId());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getProductId());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(4);
        } else {
          // Price is stored as a floating-point REAL and read back with getDouble.
          stmt.bindDouble(4, value.getPrice());
        }
        // Booleans are stored as 0/1 integers
        final Integer _tmp;
        // null gives NULL, false gives 0, true gives 1.
        _tmp = value.getCalculateVat() == null ? null : (value.getCalculateVat() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM product_price_list_products";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Throws if a suspending transaction is active when this blocking delete runs.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned in finally so the statement is reusable even after the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void replaceAll(List<Campaign> products) {
    // The base class's deleteAll and insert nest inside this transaction, so if insert fails the
    // delete is rolled back too and the old rows remain.
    __db.beginTransaction();
    try {
      super.replaceAll(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Campaign>> getByChemist(Long id) {
    // Only price lists whose validity window contains the current time
    final String _sql = "SELECT `product_price_list_products`.`__id`, `product_price_list_products`.`productPriceListId`, `product_price_list_products`.`productId`, `product_price_list_products`.`price`, `product_price_list_products`.`calculateVat` FROM product_price_list_products LEFT JOIN product_price_lists ON product_price_list_products.productPriceListId = product_price_lists.id LEFT JOIN chemists ON product_price_lists.id = chemists.productPriceListId WHERE chemists.id = ? AND CAST(strftime('%s', 'now') * 1000 AS INTEGER) BETWEEN validFrom AND validTo";
    // One bind argument, the chemist id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds NULL, and chemists.id = NULL is never true in SQL, so the list comes back
    // empty.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
    // The time window is checked only when the query runs, on activation or after a write to one
    // of these three tables, so a window that closes later stays in the emitted list until then.
    return __db.getInvalidationTracker().createLiveData(new String[]{"product_price_list_products","product_price_lists","chemists"}, false, new Callable<List<Campaign>>() {
      @Override
      public List<Campaign> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns resolved by name; a missing one throws. __id feeds localId.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
          final int _cursorIndexOfProductPriceListId = CursorUtil.getColumnIndexOrThrow(_cursor, "productPriceListId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfCalculateVat = CursorUtil.getColumnIndexOrThrow(_cursor, "calculateVat");
          // Presized to the row count; no match gives an empty list.
          final List<Campaign> _result = new ArrayList<Campaign>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Campaign _item;
            _item = new Campaign();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setLocalId(_tmpId);
            final Long _tmpProductPriceListId;
            if (_cursor.isNull(_cursorIndexOfProductPriceListId)) {
              _tmpProductPriceListId = null;
            } else {
              _tmpProductPriceListId = _cursor.getLong(_cursorIndexOfProductPriceListId);
            }
            _item.setProductPriceListId(_tmpProductPriceListId);
            final Long _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            }
            _item.setProductId(_tmpProductId);
            final Double _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            }
            _item.setPrice(_tmpPrice);
            final Boolean _tmpCalculateVat;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCalculateVat)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCalculateVat);
            }
            // Nonzero reads as true, 0 as false, NULL as null.
            _tmpCalculateVat = _tmp == null ? null : _tmp != 0;
            _item.setCalculateVat(_tmpCalculateVat);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query returns to the pool only when the callable is garbage-collected, since
        // refreshes reuse it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Campaign>> getByMarket(Long id) {
    // Only price lists whose validity window contains the current time
    final String _sql = "SELECT `product_price_list_products`.`__id`, `product_price_list_products`.`productPriceListId`, `product_price_list_products`.`productId`, `product_price_list_products`.`price`, `product_price_list_products`.`calculateVat` FROM product_price_list_products LEFT JOIN product_price_lists ON product_price_list_products.productPriceListId = product_price_lists.id LEFT JOIN markets ON product_price_lists.id = markets.effectivePriceListId WHERE markets.id = ? AND CAST(strftime('%s', 'now') * 1000 AS INTEGER) BETWEEN validFrom AND validTo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds NULL, which matches no market, giving an empty list.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
    // Reloads after writes to the price list rows, the price lists or the markets.
    return __db.getInvalidationTracker().createLiveData(new String[]{"product_price_list_products","product_price_lists","markets"}, false, new Callable<List<Campaign>>() {
      @Override
      public List<Campaign> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same name-based column lookup and row mapping as the chemist lookup.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
          final int _cursorIndexOfProductPriceListId = CursorUtil.getColumnIndexOrThrow(_cursor, "productPriceListId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfCalculateVat = CursorUtil.getColumnIndexOrThrow(_cursor, "calculateVat");
          final List<Campaign> _result = new ArrayList<Campaign>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Campaign _item;
            _item = new Campaign();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setLocalId(_tmpId);
            final Long _tmpProductPriceListId;
            if (_cursor.isNull(_cursorIndexOfProductPriceListId)) {
              _tmpProductPriceListId = null;
            } else {
              _tmpProductPriceListId = _cursor.getLong(_cursorIndexOfProductPriceListId);
            }
            _item.setProductPriceListId(_tmpProductPriceListId);
            final Long _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            }
            _item.setProductId(_tmpProductId);
            final Double _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            }
            _item.setPrice(_tmpPrice);
            final Boolean _tmpCalculateVat;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCalculateVat)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCalculateVat);
            }
            // Nonzero reads as true, 0 as false, NULL as null.
            _tmpCalculateVat = _tmp == null ? null : _tmp != 0;
            _item.setCalculateVat(_tmpCalculateVat);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only on garbage collection of the callable, because refreshes keep reusing the
        // query.
        _statement.release();
      }
    });
  }

  @Override
  public void insert(final List<Campaign> products) {
    // Throws if a suspending transaction is active on this call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All products are inserted inside one transaction, so an exception on any element rolls
      // back the earlier ones.
      __insertionAdapterOfCampaign.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
