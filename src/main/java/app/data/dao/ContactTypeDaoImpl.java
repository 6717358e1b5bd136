/*
 * Room data access for the contact_types table. It writes ContactType rows with INSERT OR REPLACE,
 * clears the table, and exposes all rows as LiveData that reloads after writes. The insertion
 * adapter and the delete statement are built once in the constructor against the shared
 * RoomDatabase and reused by insert and deleteAll. Every write runs inside a transaction, and
 * deleteAndInsert opens an outer one so the superclass work commits or rolls back as one unit.
 * Both flag columns keep null apart from false, in both directions.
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
import entity.ContactType;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ContactTypeDaoImpl extends ListingItemDao {
  private final RoomDatabase __db;

  /**
   * Binds one ContactType into the five placeholders; insert(list) reuses it for each element.
   */
  private final EntityInsertionAdapter<ContactType> __insertionAdapterOfContactType;

  /**
   * Cached DELETE statement; each acquire must be matched by a release so the compiled statement
   * can be lent out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ContactTypeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactType = new EntityInsertionAdapter<ContactType>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts with an existing key or unique constraint replace
        // the old row instead of failing, so re-inserting the same entries overwrites them.
        return "INSERT OR REPLACE INTO `contact_types` (`__id`,`id`,`name`,`requiredForDoctor`,`requiredForChemist`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactType value) {
        // Placeholder order follows the column list: 1 is __id from localId, 2 is id, 3 is name, 4
        // and 5 are the two flags; a null value becomes SQL NULL.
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
        // Booleans are stored as 0/1 integers
        final Integer _tmp;
        // Three-way mapping: null gives NULL, false gives 0, true gives 1.
        _tmp = value.getRequiredForDoctor() == null ? null : (value.getRequiredForDoctor() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.getRequiredForChemist() == null ? null : (value.getRequiredForChemist() ? 1 : 0);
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
        final String _query = "DELETE FROM contact_types";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Room check that throws if a suspending transaction is active when this blocking write is
    // called.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this mark endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the cached statement is returned even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAndInsert(List<ContactType> tList) {
    // Outer transaction: inner transactions nest inside it, so a failure anywhere in the
    // superclass call rolls all of it back.
    __db.beginTransaction();
    try {
      super.deleteAndInsert(tList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ContactType>> getAll() {
    final String _sql = "SELECT `contact_types`.`__id` AS `__id`, `contact_types`.`id` AS `id`, `contact_types`.`name` AS `name`, `contact_types`.`requiredForDoctor` AS `requiredForDoctor`, `contact_types`.`requiredForChemist` AS `requiredForChemist` FROM contact_types";
    // No bind arguments; the pooled query object lives as long as the LiveData because each
    // refresh reruns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Recomputes when the LiveData becomes active and after any write invalidates contact_types;
    // false means the read is not wrapped in its own transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"contact_types"}, false, new Callable<List<ContactType>>() {
      @Override
      public List<ContactType> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Lookup by name throws if a column is absent; __id feeds localId and id feeds id.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRequiredForDoctor = CursorUtil.getColumnIndexOrThrow(_cursor, "requiredForDoctor");
          final int _cursorIndexOfRequiredForChemist = CursorUtil.getColumnIndexOrThrow(_cursor, "requiredForChemist");
          // Presized to the row count; an empty table yields an empty list.
          final List<ContactType> _result = new ArrayList<ContactType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactType _item;
            _item = new ContactType();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setLocalId(_tmpId);
            final Long _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
            }
            _item.setId(_tmpId_1);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final Boolean _tmpRequiredForDoctor;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfRequiredForDoctor)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfRequiredForDoctor);
            }
            // Any nonzero integer reads as true, so 2 gives true, 0 gives false, and NULL stays
            // null.
            _tmpRequiredForDoctor = _tmp == null ? null : _tmp != 0;
            _item.setRequiredForDoctor(_tmpRequiredForDoctor);
            final Boolean _tmpRequiredForChemist;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRequiredForChemist)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfRequiredForChemist);
            }
            _tmpRequiredForChemist = _tmp_1 == null ? null : _tmp_1 != 0;
            _item.setRequiredForChemist(_tmpRequiredForChemist);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is garbage-collected, because refreshes keep reusing the
        // query.
        _statement.release();
      }
    });
  }

  @Override
  public void insert(final List<ContactType> cacheEntries) {
    // The adapter binds and executes each element inside one transaction, so an exception on any
    // element rolls back the earlier ones.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactType.insert(cacheEntries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
