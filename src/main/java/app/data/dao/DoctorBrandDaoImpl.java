/*
 * Stores and reads each doctor's brand rows in the doctor_brands table through Room. Rows are
 * written with INSERT OR REPLACE, and removed per doctor or all at once, through shared statements
 * built once in the constructor. upsert chains the base class's delete and insert inside one outer
 * transaction, so a doctor's old brands are replaced as a unit. getByTerritory, getBySegment and
 * countById return LiveData that reruns its query whenever doctor_brands changes; the two list
 * reads are ordered by priority.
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

import app.entity.Brand;
import app.model.DoctorProductEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the doctor_brands table: the product brands promoted to each doctor, with their priority.
 */
@SuppressWarnings("unchecked")
public final class DoctorBrandDaoImpl extends DoctorBrandDao {
    private final RoomDatabase database;

    /**
     * Binds one DoctorProductEntity per execution, in the INSERT's column order: 1 id, 2 doctorId,
     * 3 productBrandId, 4 productBrandName, 5 priority. A row that collides with a stored key or
     * unique value replaces the stored row instead of failing.
     */
    private final EntityInsertionAdapter<DoctorProductEntity> insertionAdapter;

    private final SharedSQLiteStatement deleteByDoctorIdStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    public DoctorBrandDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DoctorProductEntity>(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `doctor_brands` (`id`,`doctorId`,`productBrandId`,`productBrandName`,`priority`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, DoctorProductEntity value) {
                // Any field may be null. Each one is checked and bound as SQL NULL, because a null
                // Long or Integer handed to bindLong would throw on unboxing. Priority is an
                // Integer, widened to long for binding.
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
                if (value.getProductBrandId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getProductBrandId());
                }
                if (value.getProductBrandName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getProductBrandName());
                }
                if (value.getPriority() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.getPriority());
                }
            }
        };
        // Both delete statements are compiled once and shared by every call. acquire hands out the
        // cached statement and release gives it back, so each use below pairs the two in a
        // finally.
        this.deleteByDoctorIdStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM doctor_brands WHERE doctorId=?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM doctor_brands";
                return _query;
            }
        };
    }

    @Override
    public LiveData<List<DoctorProductEntity>> getByTerritory(final long doctorId) {
        // A doctor's rows come back sorted by ascending priority number. SQLite sorts NULL before
        // any number, so brands without a priority lead the list.
        final String _sql = "SELECT `doctor_brands`.`id` AS `id`, `doctor_brands`.`doctorId` AS `doctorId`, `doctor_brands`.`productBrandId` AS `productBrandId`, `doctor_brands`.`productBrandName` AS `productBrandName`, `doctor_brands`.`priority` AS `priority` FROM doctor_brands WHERE doctorId=? ORDER BY priority ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // doctorId is a primitive long here, so unlike countById there is no null case; it fills
        // the single placeholder.
        _statement.bindLong(_argIndex, doctorId);
        // While the LiveData is observed, the callable reruns with the same bound query whenever a
        // write touches doctor_brands. The false argument keeps the read outside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[] {"doctor_brands"}, false, new Callable<List<DoctorProductEntity>>() {
            @Override
            @Nullable
            public List<DoctorProductEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int doctorIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "doctorId");
                    final int productBrandIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "productBrandId");
                    final int productBrandNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "productBrandName");
                    final int priorityIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                    // The list is sized from the row count, so a doctor with no brands yields an
                    // empty list, not null.
                    final List<DoctorProductEntity> _result = new ArrayList<DoctorProductEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DoctorProductEntity _item_1 = new DoctorProductEntity();
                        final Long _tmpId;
                        if (_cursor.isNull(idIndex)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(idIndex);
                        }
                        _item_1.setId(_tmpId);
                        final Long _tmpDoctorId;
                        if (_cursor.isNull(doctorIdIndex)) {
                            _tmpDoctorId = null;
                        } else {
                            _tmpDoctorId = _cursor.getLong(doctorIdIndex);
                        }
                        _item_1.setDoctorId(_tmpDoctorId);
                        final Long _tmpProductBrandId;
                        if (_cursor.isNull(productBrandIdIndex)) {
                            _tmpProductBrandId = null;
                        } else {
                            _tmpProductBrandId = _cursor.getLong(productBrandIdIndex);
                        }
                        _item_1.setProductBrandId(_tmpProductBrandId);
                        final String _tmpProductBrandName;
                        _tmpProductBrandName = _cursor.getString(productBrandNameIndex);
                        _item_1.setProductBrandName(_tmpProductBrandName);
                        final Integer _tmpPriority;
                        if (_cursor.isNull(priorityIndex)) {
                            _tmpPriority = null;
                        } else {
                            // Priority is read with getInt only after the NULL test, so a stored
                            // NULL stays a null Integer rather than becoming 0.
                            _tmpPriority = _cursor.getInt(priorityIndex);
                        }
                        _item_1.setPriority(_tmpPriority);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Each rerun of the callable reuses the pooled query, since nothing new is bound. It
            // is returned to Room's pool only when the callable itself is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<Integer> countById(final Long doctorId) {
        final String _sql = "SELECT COUNT(*) FROM doctor_brands WHERE doctorId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null doctorId binds NULL, and doctorId=NULL is never true in SQL. The count for a null
        // id is therefore 0, not the number of rows without a doctor.
        if (doctorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, doctorId);
        }
        return database.getInvalidationTracker().createLiveData(new String[] {"doctor_brands"}, false, new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) always yields exactly one row, so the null branches only guard the
                    // cursor's shape. A doctor with three brand rows gives 3, and one with none
                    // gives 0.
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

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void insertAll(final List<DoctorProductEntity> items) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The adapter writes each item with one compiled statement inside this transaction. If
            // one item fails, setTransactionSuccessful is skipped and the whole list is rolled
            // back.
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
        // A null doctorId binds NULL, which matches no row, so nothing is deleted.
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
            // The statement is released after endTransaction in the finally, so it returns for
            // reuse even if the delete throws.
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
    public void upsert(final Long doctorId, final List<DoctorProductEntity> items) {
        // The base upsert calls deleteByDoctorId and then insertAll, and each opens a transaction
        // nested inside this one. Nothing commits until this outer transaction succeeds. If
        // insertAll throws, endTransaction here rolls back the delete as well, leaving the old
        // brands in place. The doctorId argument only selects the rows to delete; the inserted
        // rows carry whatever doctorId each item holds.
        database.beginTransaction();
        try {
            super.upsert(doctorId, items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The brands of one doctor as Brand rows (id and name), in priority order.
     */
    @Override
    public LiveData<List<Brand>> getBySegment(final long doctorId) {
        // The aliases rename productBrandId to id and productBrandName to name, so the cursor has
        // the two columns read by name below. The list follows the same priority order as
        // getByTerritory.
        final String _sql = "SELECT productBrandId AS id, productBrandName AS name FROM doctor_brands WHERE doctorId=? ORDER BY priority ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, doctorId);
        return database.getInvalidationTracker().createLiveData(new String[] {"doctor_brands"}, false, new Callable<List<Brand>>() {
            @Override
            @Nullable
            public List<Brand> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final List<Brand> _result = new ArrayList<Brand>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Brand _item_1 = new Brand();
                        final Long _tmpId;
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
}
