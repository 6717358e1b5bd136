/*
 * Keeps SiteMarket rows in the site_markets table through Room, each row pairing a siteId with
 * market fields. Three statements compiled in the constructor serve insertAll, deleteAll and
 * deleteByParentId, each run in a transaction off the main thread. replaceForParentId and
 * replaceAll override the inherited versions only to wrap them in one outer transaction, so
 * whatever the base methods write commits or rolls back as a unit.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.List;

import app.data.entity.SiteMarket;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SiteMarketDaoImpl extends ParentChildDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SiteMarket> __insertionAdapterOfSiteMarket;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Compiled DELETE filtered by siteId; deleteByParentId binds its parentId into the one
   * placeholder.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySiteId;

  public SiteMarketDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSiteMarket = new EntityInsertionAdapter<SiteMarket>(__db) {
      @Override
      public String createQuery() {
        // Six columns bound in the listed order; OR REPLACE overwrites a row that clashes on a
        // unique or primary key.
        return "INSERT OR REPLACE INTO `site_markets` (`__id`,`id`,`siteId`,`marketId`,`marketCode`,`marketName`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SiteMarket value) {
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
        if (value.getSiteId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSiteId());
        }
        if (value.getMarketId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getMarketId());
        }
        if (value.getMarketCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMarketCode());
        }
        if (value.getMarketName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMarketName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM site_markets";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySiteId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every market row of one site; for example parentId 7 deletes all rows whose
        // siteId is 7.
        final String _query = "DELETE FROM site_markets WHERE siteId = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteByParentId(final Long parentId) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySiteId.acquire();
    // A null parentId binds NULL, and siteId = NULL is not true for any row in SQL, so nothing is
    // deleted.
    if (parentId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, parentId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the shared statement is reusable even when the delete
      // throws.
      __preparedStmtOfDeleteBySiteId.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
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
  public void replaceForParentId(final Long parentId, final List<SiteMarket> items) {
    // Runs the base replace inside one transaction
    __db.beginTransaction();
    try {
      super.replaceForParentId(parentId, items);
      // Reached only when the base replace returns without throwing; endTransaction() runs in every case.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<SiteMarket> items) {
    __db.beginTransaction();
    try {
      // As with replaceForParentId, a throw from the base call skips setTransactionSuccessful and
      // rolls the whole replace back.
      super.replaceAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<SiteMarket> items) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // All items are inserted in this one transaction; an exception partway through rolls back
      // the rows already written.
      __insertionAdapterOfSiteMarket.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
