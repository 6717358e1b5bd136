/*
 * Stores doctor sub segment rows in SQLite through Room. The constructor prepares one insert
 * adapter and two reusable delete statements, all tied to the same database. Each write method
 * asserts it is off the main thread and runs its statement inside its own transaction. The upsert
 * override opens an outer transaction around the inherited delete-then-insert sequence, so the
 * doctor's old rows and the new ones are swapped as one unit.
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

import app.model.DoctorSubSegmentEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the doctor_sub_segments table: the sub segment of each doctor in each segment.
 */
@SuppressWarnings("unchecked")
public final class DoctorSubSegmentDaoImpl extends DoctorSubSegmentDao {
    private final RoomDatabase database;

    /**
     * Binds the six columns in the order of the INSERT column list, so a change to one must be
     * matched in the other.
     */
    private final EntityInsertionAdapter<DoctorSubSegmentEntity> insertionAdapter;

    /**
     * Prepared once and handed out through acquire and release, so the same compiled DELETE is
     * reused across calls.
     */
    private final SharedSQLiteStatement deleteByDoctorIdStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    public DoctorSubSegmentDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DoctorSubSegmentEntity>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE makes an insert that collides with an existing row on a unique
                // constraint overwrite that row instead of failing.
                return "INSERT OR REPLACE INTO `doctor_sub_segments` (`id`,`doctorId`,`segmentId`,`segmentName`,`subSegmentId`,`subSegmentName`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, DoctorSubSegmentEntity value) {
                // Each nullable field goes to bindNull when absent, because bindLong and
                // bindString take non-null values; for example, a null segmentName leaves column 4
                // NULL.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                if (value.getDoctorId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getDoctorId());
                }
                if (value.getSegmentId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getSegmentId());
                }
                if (value.getSegmentName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getSegmentName());
                }
                if (value.getSubSegmentId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.getSubSegmentId());
                }
                if (value.getSubSegmentName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getSubSegmentName());
                }
            }
        };
        this.deleteByDoctorIdStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM doctor_sub_segments WHERE doctorId=?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM doctor_sub_segments";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<DoctorSubSegmentEntity> items) {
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
    public void deleteByDoctorId(final Long doctorId) {
        database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = deleteByDoctorIdStatement.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and since doctorId=NULL is never true in SQL, the delete then
        // removes no rows.
        if (doctorId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, doctorId);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is released only after the transaction ends, in the finally block, so
            // it returns to the shared pool even when the delete throws.
            deleteByDoctorIdStatement.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotMainThread();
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
    public void upsert(final Long doctorId, final List<DoctorSubSegmentEntity> items) {
        // Android SQLite transactions nest: the inner delete and insert each open and close their
        // own, but nothing commits until this outer one is marked successful. If either inner step
        // throws, the whole swap is rolled back. The main-thread check comes from those inner
        // calls.
        database.beginTransaction();
        try {
            super.upsert(doctorId, items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
