/*
 * Stores competitor product rows in the competitor_products table and reads them back as Product
 * objects through Room. The constructor builds one insert adapter and one pooled DELETE statement,
 * and the write methods reuse them against the same RoomDatabase. insert and deleteAll each run
 * inside their own transaction and refuse the main thread. getAll and getByIds return LiveData
 * whose query Room's invalidation tracker re-runs whenever competitor_products is written.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.entity.CompetitorProduct;
import app.entity.Product;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CompetitorProductDaoImpl extends CompetitorProductDaoBase {
  /**
   * Every statement, transaction and tracked query in this class goes through this database.
   */
  private final RoomDatabase __db;
  /**
   * Binds one CompetitorProduct per execution into a cached INSERT OR REPLACE statement, and every
   * insert call shares it.
   */
  private final EntityInsertionAdapter<CompetitorProduct> __insertionAdapterOfCompetitorProduct;

  /**
   * Pooled DELETE statement; each acquire must be matched by a release so later deleteAll calls
   * can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CompetitorProductDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCompetitorProduct = new EntityInsertionAdapter<CompetitorProduct>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that collides with an existing one on a unique or primary key
        // overwrites it instead of failing the whole batch.
        return "INSERT OR REPLACE INTO `competitor_products` (`__id`,`id`,`code`,`name`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CompetitorProduct value) {
        // Placeholders are 1-based and follow the column list above: local id, server id, code,
        // then name. Null fields are bound as SQL NULL because bindLong and bindString take no
        // null.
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
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM competitor_products";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<CompetitorProduct> competitorProducts) {
    // Rejects calls from the main thread. The transaction commits the whole list together, so an
    // exception on any item also rolls back the items inserted before it.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCompetitorProduct.insert(competitorProducts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // The statement is acquired before the transaction and released in finally after the
    // transaction ends, so it goes back to the pool even if the delete throws.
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
  public LiveData<List<Product>> getAll() {
    // Only id, code and name are selected; the local __id column is not read here.
    final String _sql = "SELECT id AS id, code AS code, name AS name FROM competitor_products";
    // Takes no bind arguments. The query object is kept for as long as the callable lives, because
    // each re-run reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells the invalidation tracker which writes trigger a re-query. The false
    // flag means call is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"competitor_products"}, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, and a missing column throws
          // instead of a wrong field being read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Product _item;
            _item = new Product();
            final Long _tmpId;
            // The isNull check keeps a NULL id as null instead of the 0 that getLong would return.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpCode;
            // getString returns null for a NULL column, so code and name need no separate null
            // check.
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Freed only when the callable is collected, since every re-run of call uses this same
        // statement.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Product>> getByIds(final List<Long> productIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder is added per id. For example, three ids give "IN (?,?,?)", bound to indexes
    // 1, 2 and 3 in list order.
    _stringBuilder.append("SELECT id AS id, code AS code, name AS name FROM competitor_products WHERE id IN (");
    final int _inputSize = productIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size; an empty list appends no placeholders and binds
    // nothing.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : productIds) {
      // A null entry binds NULL, which matches no row under IN because NULL never compares equal
      // in SQL.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"competitor_products"}, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Product _item_1;
            _item_1 = new Product();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item_1.setCode(_tmpCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item_1.setName(_tmpName);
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
}
