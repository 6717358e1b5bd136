/*
 * Stores and queries allowed promotion types in Room's allowed_promotion_types table. Writes go
 * through a prepared insert adapter and a shared delete statement, each run in its own
 * transaction. replaceAll runs the inherited replaceAll inside one outer transaction, and its
 * inner writes join that transaction. countByName returns LiveData that reruns the count whenever
 * the table changes.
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

import app.data.entity.AllowedPromotionType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the allowed_promotion_types table: the promotion types the user may give, by name.
 */
@SuppressWarnings("unchecked")
public final class AllowedPromotionTypeDaoImpl extends DoctorDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<AllowedPromotionType> insertionAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    public AllowedPromotionTypeDaoImpl(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE lets a row that clashes with a stored one on a unique key replace it
        // instead of failing.
        this.insertionAdapter = new EntityInsertionAdapter<AllowedPromotionType>(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `allowed_promotion_types` (`id`,`name`) VALUES (?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, AllowedPromotionType value) {
                // A null id goes through bindNull, since bindLong takes a primitive long and
                // unboxing null would throw.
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
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM allowed_promotion_types";
                return _query;
            }
        };
    }

    @Override
    public LiveData<Integer> countByName(final String doctorName) {
        // COUNT(*) yields exactly one row, the number of rows whose name equals the argument, e.g.
        // 0 when none match or 1 for one stored row.
        final String _sql = "SELECT COUNT(*) FROM allowed_promotion_types WHERE name = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null name binds NULL, and in SQL name = NULL is never true, so the count is then 0.
        if (doctorName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, doctorName);
        }
        // The table list tells the invalidation tracker which table changes rerun the callable;
        // false means the query runs outside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[] {"allowed_promotion_types"}, false, new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is released only when this callable is garbage collected, because
            // it runs again on every change.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void insertAll(final List<AllowedPromotionType> institutes) {
        // Throws unless the database allows main-thread queries; the single transaction makes the
        // whole batch commit or roll back together.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertionAdapter.insert(institutes);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotMainThread();
        // The shared statement is acquired for each call and released in finally, so later calls
        // can reuse it.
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

    @Override
    public void replaceAll(final List<AllowedPromotionType> institutes) {
        // Nested beginTransaction calls in the inherited steps join this one, so the whole
        // replacement commits or rolls back as one.
        database.beginTransaction();
        try {
            super.replaceAll(institutes);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
