/*
 * Stores Notification rows one at a time and exposes them, highest id first, as LiveData that Room
 * re-queries whenever the notification table changes. The insert adapter binds the four fields in
 * the column order of its INSERT, and the read maps the same four columns back through setters.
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

import app.data.entity.Notification;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class NotificationDaoImpl extends NotificationDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Notification> insertionAdapter;

  public NotificationDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Notification>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE lets a notification whose key clashes with a stored row replace it instead of
        // failing.
        return "INSERT OR REPLACE INTO `notification` (`id`,`title`,`body`,`receivedAt`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, Notification value) {
        // Null fields bind as SQL NULL; receivedAt is bound as text, so it is stored as whatever
        // string the entity holds.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        if (value.getBody() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getBody());
        }
        if (value.getReceivedAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getReceivedAt());
        }
      }
    };
    // Delete statement is created but never kept or used
    new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM notification";
        return _query;
      }
    };
  }

  @Override
  public LiveData<List<Notification>> getAll() {
    // ORDER BY id DESC puts higher ids first, so ids 3, 7 and 5 come back as 7, 5, 3; rows with a
    // NULL id sort last, since SQLite treats NULL as smaller than any number.
    final String _sql = "SELECT `notification`.`id` AS `id`, `notification`.`title` AS `title`, `notification`.`body` AS `body`, `notification`.`receivedAt` AS `receivedAt` FROM notification ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the callable off the main thread after each change to notification while the
    // LiveData is observed.
    return database.getInvalidationTracker().createLiveData(new String[] {"notification"}, false, new Callable<List<Notification>>() {
      @Override
      @Nullable
      public List<Notification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // A missing column throws here rather than being read from a wrong index.
          final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int titleIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int bodyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int receivedAtIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedAt");
          final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Notification _item;
            final Long _tmpId;
            // Only id is null-checked, because getLong cannot return null; the text columns pass
            // getString's result straight through.
            if (_cursor.isNull(idIndex)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(idIndex);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(titleIndex);
            final String _tmpBody;
            _tmpBody = _cursor.getString(bodyIndex);
            final String _tmpReceivedAt;
            _tmpReceivedAt = _cursor.getString(receivedAtIndex);
            _item = new Notification();
            _item.setId(_tmpId);
            _item.setTitle(_tmpTitle);
            _item.setBody(_tmpBody);
            _item.setReceivedAt(_tmpReceivedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a failure while mapping does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only once the callable is garbage collected, since the
        // LiveData may re-run it many times.
        _statement.release();
      }
    });
  }

  @Override
  public void insert(Notification notification) {
    database.assertNotMainThread();
    // The insert rolls back if the adapter throws before setTransactionSuccessful.
    database.beginTransaction();
    try {
      insertionAdapter.insert(notification);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
