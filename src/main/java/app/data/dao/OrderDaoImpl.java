/*
 * Stores OrderDraft objects in the orders table through Room and reads them back as LiveData. The
 * constructor compiles a sixteen-column INSERT OR REPLACE adapter and a delete-by-id statement;
 * insert and deleteById reuse them, each inside its own transaction and only off the main thread.
 * Date fields pass through DateConverter in both directions, written as Long values and read back
 * as Date. getAll re-queries the table, highest local id first, whenever Room reports that orders
 * changed.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import converter.DateConverter;
import app.entity.OrderDraft;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class OrderDaoImpl extends OrderDraftDao {
  /**
   * Database used for every statement, transaction and invalidation callback in this class.
   */
  private final RoomDatabase __db;

  /**
   * Binds an OrderDraft's sixteen fields at indices 1 to 16, which must match the column order of
   * its INSERT statement.
   */
  private final EntityInsertionAdapter<OrderDraft> __insertionAdapterOfOrderDraft;

  /**
   * Shared compiled DELETE by __id, acquired and released around each deleteById call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public OrderDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderDraft = new EntityInsertionAdapter<OrderDraft>(__db) {
      @Override
      public String createQuery() {
        // Bind index n below is the n-th column listed here, so adding a column means changing the
        // list, the placeholder count and the indices together; OR REPLACE overwrites a row that
        // clashes on a unique or primary key instead of failing.
        return "INSERT OR REPLACE INTO `orders` (`__id`,`guid`,`createdAt`,`chemistId`,`chemistName`,`marketId`,`detailsJson`,`adjustment`,`total`,`campaignList`,`deliveryDate`,`paymentType`,`collectionDate`,`latitude`,`longitude`,`comment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderDraft value) {
        // Every nullable wrapper is tested first and bound as SQL NULL when absent, which avoids
        // an unboxing exception.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        if (value.getGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGuid());
        }
        final Long _tmp;
        // createdAt is stored as the Long returned by DateConverter; a null result is bound as
        // NULL rather than unboxed.
        _tmp = DateConverter.toTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getChemistId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getChemistId());
        }
        if (value.getChemistName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChemistName());
        }
        if (value.getMarketId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getMarketId());
        }
        if (value.getDetailsJson() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDetailsJson());
        }
        if (value.getAdjustment() == null) {
          stmt.bindNull(8);
        } else {
          // Adjustment and total are Doubles stored as floating-point values through bindDouble.
          stmt.bindDouble(8, value.getAdjustment());
        }
        if (value.getTotal() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getTotal());
        }
        if (value.getCampaignList() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCampaignList());
        }
        final Long _tmp_1;
        // deliveryDate here and collectionDate below go through the same Date to Long conversion
        // as createdAt.
        _tmp_1 = DateConverter.toTimestamp(value.getDeliveryDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        if (value.getPaymentType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPaymentType());
        }
        final Long _tmp_2;
        _tmp_2 = DateConverter.toTimestamp(value.getCollectionDate());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_2);
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(14);
        } else {
          // Latitude and longitude are bound as doubles; a null coordinate stays NULL in the row.
          stmt.bindDouble(14, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getLongitude());
        }
        if (value.getComment() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getComment());
        }
      }
    };
    // Statement for clearing the table; created here but never stored
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM orders";
        return _query;
      }
    };
    // Statement behind deleteById; its single placeholder is rebound on each call.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A NULL bound here makes the comparison NULL rather than true in SQL, so a null id
        // deletes no rows.
        final String _query = "DELETE FROM orders where __id == ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteById(final Long id) {
    // Room throws when this runs on the main thread.
    __db.assertNotMainThread();
    // The acquired statement is released in finally so the shared instance is free again even if
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, id);
    }
    // Binding happens before the transaction begins; only the delete itself runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Skipped if the delete throws; endTransaction() and the release run either way.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public LiveData<List<OrderDraft>> getAll() {
    // Sorted by __id descending, so rows with ids 1, 3 and 2 come back as 3, 2, 1.
    final String _sql = "SELECT `orders`.`__id` AS `__id`, `orders`.`guid` AS `guid`, `orders`.`createdAt` AS `createdAt`, `orders`.`chemistId` AS `chemistId`, `orders`.`chemistName` AS `chemistName`, `orders`.`marketId` AS `marketId`, `orders`.`detailsJson` AS `detailsJson`, `orders`.`adjustment` AS `adjustment`, `orders`.`total` AS `total`, `orders`.`campaignList` AS `campaignList`, `orders`.`deliveryDate` AS `deliveryDate`, `orders`.`paymentType` AS `paymentType`, `orders`.`collectionDate` AS `collectionDate`, `orders`.`latitude` AS `latitude`, `orders`.`longitude` AS `longitude`, `orders`.`comment` AS `comment` FROM orders ORDER BY __id DESC";
    // Zero arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only the orders table; any write there makes Room rerun call() and deliver a fresh
    // list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"orders"}, false, new Callable<List<OrderDraft>>() {
      @Override
      public List<OrderDraft> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once from the aliases, before iterating the rows.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "__id");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndex(_cursor, "guid");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "createdAt");
          final int _cursorIndexOfChemistId = CursorUtil.getColumnIndex(_cursor, "chemistId");
          final int _cursorIndexOfChemistName = CursorUtil.getColumnIndex(_cursor, "chemistName");
          final int _cursorIndexOfMarketId = CursorUtil.getColumnIndex(_cursor, "marketId");
          final int _cursorIndexOfDetailsJson = CursorUtil.getColumnIndex(_cursor, "detailsJson");
          final int _cursorIndexOfAdjustment = CursorUtil.getColumnIndex(_cursor, "adjustment");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndex(_cursor, "total");
          final int _cursorIndexOfCampaignList = CursorUtil.getColumnIndex(_cursor, "campaignList");
          final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndex(_cursor, "deliveryDate");
          final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndex(_cursor, "paymentType");
          final int _cursorIndexOfCollectionDate = CursorUtil.getColumnIndex(_cursor, "collectionDate");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndex(_cursor, "comment");
          // Pre-sized to the cursor's row count so the list does not grow while filling.
          final List<OrderDraft> _result = new ArrayList<OrderDraft>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OrderDraft _item;
            _item = new OrderDraft();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setLocalId(_tmpId);
            final String _tmpGuid;
            // Cursor.getString yields null for a NULL column, so text fields skip the isNull test
            // used for numbers.
            _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            _item.setGuid(_tmpGuid);
            final Date _tmpCreatedAt;
            final Long _tmp;
            // Read null-aware because Cursor.getLong cannot return null; DateConverter.toDate then
            // receives null for a missing date.
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateConverter.toDate(_tmp);
            _item.setCreatedAt(_tmpCreatedAt);
            final Long _tmpChemistId;
            if (_cursor.isNull(_cursorIndexOfChemistId)) {
              _tmpChemistId = null;
            } else {
              _tmpChemistId = _cursor.getLong(_cursorIndexOfChemistId);
            }
            _item.setChemistId(_tmpChemistId);
            final String _tmpChemistName;
            _tmpChemistName = _cursor.getString(_cursorIndexOfChemistName);
            _item.setChemistName(_tmpChemistName);
            final Long _tmpMarketId;
            if (_cursor.isNull(_cursorIndexOfMarketId)) {
              _tmpMarketId = null;
            } else {
              _tmpMarketId = _cursor.getLong(_cursorIndexOfMarketId);
            }
            _item.setMarketId(_tmpMarketId);
            final String _tmpDetailsJson;
            _tmpDetailsJson = _cursor.getString(_cursorIndexOfDetailsJson);
            _item.setDetailsJson(_tmpDetailsJson);
            final Double _tmpAdjustment;
            // Doubles use the same isNull guard so a missing amount stays null rather than
            // becoming a number.
            if (_cursor.isNull(_cursorIndexOfAdjustment)) {
              _tmpAdjustment = null;
            } else {
              _tmpAdjustment = _cursor.getDouble(_cursorIndexOfAdjustment);
            }
            _item.setAdjustment(_tmpAdjustment);
            final Double _tmpTotal;
            if (_cursor.isNull(_cursorIndexOfTotal)) {
              _tmpTotal = null;
            } else {
              _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            }
            _item.setTotal(_tmpTotal);
            final String _tmpCampaignList;
            _tmpCampaignList = _cursor.getString(_cursorIndexOfCampaignList);
            _item.setCampaignList(_tmpCampaignList);
            final Date _tmpDeliveryDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDeliveryDate);
            }
            _tmpDeliveryDate = DateConverter.toDate(_tmp_1);
            _item.setDeliveryDate(_tmpDeliveryDate);
            final String _tmpPaymentType;
            _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
            _item.setPaymentType(_tmpPaymentType);
            final Date _tmpCollectionDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCollectionDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCollectionDate);
            }
            _tmpCollectionDate = DateConverter.toDate(_tmp_2);
            _item.setCollectionDate(_tmpCollectionDate);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _item.setLatitude(_tmpLatitude);
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _item.setLongitude(_tmpLongitude);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            _item.setComment(_tmpComment);
            // Rows are added in cursor order, which keeps the descending __id order of the query.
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

  /**
   * Writes one order; because of OR REPLACE, an order whose key already exists overwrites the
   * stored row.
   */
  @Override
  public void insert(final OrderDraft order) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Runs inside the transaction opened above, so a failed insert leaves the table unchanged.
      __insertionAdapterOfOrderDraft.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
