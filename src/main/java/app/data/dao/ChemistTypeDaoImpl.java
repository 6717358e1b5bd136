/*
 * Implements ChemistTypeDao on a Room database for the chemist_types table, whose rows hold an id
 * and a name carried in Address objects. The constructor compiles one insertion adapter and one
 * shared delete statement that later calls reuse. getAll hands a SELECT to the invalidation
 * tracker, which returns a LiveData that reruns the query whenever chemist_types changes.
 * insertAll and deleteAll write inside their own transaction and refuse to run on the main thread.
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

import model.Address;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the chemist_types table.
 */
@SuppressWarnings("unchecked")
public final class ChemistTypeDaoImpl extends ChemistTypeDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<Address> insertionAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    public ChemistTypeDaoImpl(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE means that when a new row collides with a stored row's key or unique
        // value, the stored row is deleted and the new one takes its place. Inserting an Address
        // whose id is already stored therefore overwrites that row instead of failing.
        this.insertionAdapter = new EntityInsertionAdapter<Address>(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `chemist_types` (`id`,`name`) VALUES (?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, Address value) {
                // Placeholders are numbered from 1 in the column order of the INSERT: 1 is id and
                // 2 is name. A null field is bound as SQL NULL, because passing a null Long to
                // bindLong would throw on unboxing.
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
                final String _query = "DELETE FROM chemist_types";
                return _query;
            }
        };
    }

    @Override
    public LiveData<List<Address>> getAll() {
        final String _sql = "SELECT `chemist_types`.`id` AS `id`, `chemist_types`.`name` AS `name` FROM chemist_types";
        // The query is taken once from Room's shared pool, with no arguments to bind. Every rerun
        // of the callable reuses it, and it goes back to the pool only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return database.getInvalidationTracker().createLiveData(new String[] {"chemist_types"}, false, new Callable<List<Address>>() {
            @Override
            @Nullable
            public List<Address> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final List<Address> _result = new ArrayList<Address>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Address _item_1 = new Address();
                        final Long _tmpId;
                        // Cursor leaves getLong undefined on a NULL value, so the column is tested
                        // first and a NULL id becomes a null Long. The name needs no test, because
                        // SQLite cursors return null from getString for a NULL field.
                        if (_cursor.isNull(idIndex)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(idIndex);
                        }
                        _item_1.setId(_tmpId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(nameIndex);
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

    @Override
    public void insertAll(final List<Address> items) {
        // assertNotMainThread throws on the main thread unless the database allows main-thread
        // queries. The whole list is written in one transaction. If any item fails,
        // setTransactionSuccessful is skipped and endTransaction rolls back the items already
        // written.
        database.assertNotMainThread();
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
        // The shared statement is acquired before the transaction and released in the finally
        // after endTransaction, so it returns for reuse even when the delete throws.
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
