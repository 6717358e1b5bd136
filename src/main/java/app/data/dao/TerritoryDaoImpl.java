/*
 * Persists TerritoryEntity visits in the territories table through Room. insert writes one entity
 * across 22 columns, deleteById removes rows by planId, and getAll exposes the whole table as
 * LiveData that re-queries when territories changes. The visit date passes through DateConverter
 * in both directions. The product, brand, gift, sample, journal and other selections are stored as
 * plain strings, unchanged. The insertion adapter and the delete statement are built once and
 * reused; each write asserts it is off the main thread and runs in its own transaction.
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

import app.entity.TerritoryEntity;
import converter.DateConverter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the territories table: doctor visits kept on the device, keyed by planId.
 */
@SuppressWarnings("unchecked")
public final class TerritoryDaoImpl extends TerritoryDao {
    /**
     * Used for every transaction, for the main-thread checks and for the invalidation tracker
     * behind getAll.
     */
    private final RoomDatabase database;

    /**
     * Compiled once. deleteById acquires it, binds the plan id and must release it afterwards.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Maps one TerritoryEntity onto the 22 placeholders of the insert query, one field per index.
     */
    private final EntityInsertionAdapter<TerritoryEntity> insertionAdapter;

    public TerritoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<TerritoryEntity>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // The column order here fixes each field's bind index: planId is 1, visitDate 3,
                // doctorId 5, remarks 20 and longitude 22. A new column needs a name here, one
                // more placeholder and a bind call at the matching index. OR REPLACE means a row
                // that conflicts on a primary or unique key replaces the stored one rather than
                // failing.
                return "INSERT OR REPLACE INTO `territories` (`planId`,`token`,`visitDate`,`visitSchedule`,`doctorId`,`doctorName`,`chamberId`,`instituteId`,`instituteName`,`marketId`,`shiftId`,`visitTypeId`,`selectedProductsJson`,`selectedBrandsJson`,`promotedBrandsJson`,`giftProductsJson`,`sampleProductsJson`,`journalProductsJson`,`otherProductsJson`,`remarks`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, TerritoryEntity value) {
                // Every nullable field follows the same pattern: bind SQL NULL when the value is
                // absent, otherwise the typed value. That way null survives the round trip instead
                // of becoming 0 or an empty string.
                if (value.getPlanId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getPlanId());
                }
                // The token is stored as text, unchanged.
                if (value.getToken() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getToken());
                }
                // The Calendar visit date is stored as the Long that DateConverter.toTimestamp
                // returns. A null result is bound as NULL.
                final Long _tmpVisitDate = DateConverter.toTimestamp(value.getVisitDate());
                if (_tmpVisitDate == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmpVisitDate);
                }
                // The visit schedule is kept as a string; it is not parsed or checked here.
                if (value.getVisitSchedule() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getVisitSchedule());
                }
                // doctorId, chamberId, instituteId, marketId, shiftId and visitTypeId are all
                // bound as integers with bindLong.
                if (value.getDoctorId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.getDoctorId());
                }
                // The doctor and institute names are stored next to their ids as text, so reads
                // need no join.
                if (value.getDoctorName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getDoctorName());
                }
                if (value.getChamberId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getChamberId());
                }
                if (value.getInstituteId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getInstituteId());
                }
                if (value.getInstituteName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getInstituteName());
                }
                if (value.getMarketId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getMarketId());
                }
                if (value.getShiftId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value.getShiftId());
                }
                if (value.getVisitTypeId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, value.getVisitTypeId());
                }
                // Indexes 13 to 19 hold the product and brand selections as strings. Nothing here
                // parses or checks them as JSON.
                if (value.getSelectedProductsJson() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getSelectedProductsJson());
                }
                if (value.getSelectedBrandsJson() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getSelectedBrandsJson());
                }
                if (value.getPromotedBrandsJson() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getPromotedBrandsJson());
                }
                if (value.getGiftProductsJson() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getGiftProductsJson());
                }
                if (value.getSampleProductsJson() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getSampleProductsJson());
                }
                if (value.getJournalProductsJson() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getJournalProductsJson());
                }
                if (value.getOtherProductsJson() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getOtherProductsJson());
                }
                // Remarks are free text at index 20.
                if (value.getRemarks() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getRemarks());
                }
                // Latitude and longitude are bound as REAL values through bindDouble.
                if (value.getLatitude() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindDouble(21, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindDouble(22, value.getLongitude());
                }
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // The id argument of deleteById is matched against planId.
                final String _query = "DELETE FROM territories WHERE planId=?";
                return _query;
            }
        };
    }

    @Override
    public LiveData<List<TerritoryEntity>> getAll() {
        // Each column is aliased to its own name, so the getColumnIndexOrThrow lookups below find
        // them by those names.
        final String _sql = "SELECT `territories`.`planId` AS `planId`, `territories`.`token` AS `token`, `territories`.`visitDate` AS `visitDate`, `territories`.`visitSchedule` AS `visitSchedule`, `territories`.`doctorId` AS `doctorId`, `territories`.`doctorName` AS `doctorName`, `territories`.`chamberId` AS `chamberId`, `territories`.`instituteId` AS `instituteId`, `territories`.`instituteName` AS `instituteName`, `territories`.`marketId` AS `marketId`, `territories`.`shiftId` AS `shiftId`, `territories`.`visitTypeId` AS `visitTypeId`, `territories`.`selectedProductsJson` AS `selectedProductsJson`, `territories`.`selectedBrandsJson` AS `selectedBrandsJson`, `territories`.`promotedBrandsJson` AS `promotedBrandsJson`, `territories`.`giftProductsJson` AS `giftProductsJson`, `territories`.`sampleProductsJson` AS `sampleProductsJson`, `territories`.`journalProductsJson` AS `journalProductsJson`, `territories`.`otherProductsJson` AS `otherProductsJson`, `territories`.`remarks` AS `remarks`, `territories`.`latitude` AS `latitude`, `territories`.`longitude` AS `longitude` FROM territories";
        // The query takes no bind arguments. The pooled query is held until the Callable below is
        // finalized.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // While observed, the LiveData re-runs call() off the main thread after every write to
        // territories. Changes from insert and deleteById therefore reach observers with no extra
        // code. The false argument means no transaction surrounds the read.
        return database.getInvalidationTracker().createLiveData(new String[] {"territories"}, false, new Callable<List<TerritoryEntity>>() {
            @Override
            @Nullable
            public List<TerritoryEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Each lookup throws if its column is missing from the result, so a renamed
                    // column fails loudly instead of filling the wrong field.
                    final int planIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
                    final int tokenIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
                    final int visitDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "visitDate");
                    final int visitScheduleIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "visitSchedule");
                    final int doctorIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "doctorId");
                    final int doctorNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "doctorName");
                    final int chamberIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chamberId");
                    final int instituteIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "instituteId");
                    final int instituteNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "instituteName");
                    final int marketIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketId");
                    final int shiftIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "shiftId");
                    final int visitTypeIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "visitTypeId");
                    final int selectedProductsJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedProductsJson");
                    final int selectedBrandsJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedBrandsJson");
                    final int promotedBrandsJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "promotedBrandsJson");
                    final int giftProductsJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "giftProductsJson");
                    final int sampleProductsJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleProductsJson");
                    final int journalProductsJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "journalProductsJson");
                    final int otherProductsJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "otherProductsJson");
                    final int remarksIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
                    final int latitudeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int longitudeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    // The list is presized by the row count; a table with no rows gives an empty
                    // list.
                    final List<TerritoryEntity> _result = new ArrayList<TerritoryEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TerritoryEntity _item_1 = new TerritoryEntity();
                        final Long _tmpPlanId;
                        // Long columns are tested with isNull before getLong, because getLong
                        // returns 0 for NULL. Without this, a missing planId would look like plan
                        // 0.
                        if (_cursor.isNull(planIdIndex)) {
                            _tmpPlanId = null;
                        } else {
                            _tmpPlanId = _cursor.getLong(planIdIndex);
                        }
                        _item_1.setPlanId(_tmpPlanId);
                        final String _tmpToken;
                        // String columns need no check, since getString returns null for NULL.
                        _tmpToken = _cursor.getString(tokenIndex);
                        _item_1.setToken(_tmpToken);
                        final Long _tmpVisitDate_1;
                        // The stored timestamp is first read as a nullable Long, keeping NULL
                        // distinct from 0.
                        if (_cursor.isNull(visitDateIndex)) {
                            _tmpVisitDate_1 = null;
                        } else {
                            _tmpVisitDate_1 = _cursor.getLong(visitDateIndex);
                        }
                        // DateConverter.fromTimestamp turns that Long back into the Calendar set
                        // on the entity.
                        final Calendar _tmpVisitDate = DateConverter.fromTimestamp(_tmpVisitDate_1);
                        _item_1.setVisitDate(_tmpVisitDate);
                        final String _tmpVisitSchedule;
                        _tmpVisitSchedule = _cursor.getString(visitScheduleIndex);
                        _item_1.setVisitSchedule(_tmpVisitSchedule);
                        final Long _tmpDoctorId;
                        if (_cursor.isNull(doctorIdIndex)) {
                            _tmpDoctorId = null;
                        } else {
                            _tmpDoctorId = _cursor.getLong(doctorIdIndex);
                        }
                        _item_1.setDoctorId(_tmpDoctorId);
                        final String _tmpDoctorName;
                        _tmpDoctorName = _cursor.getString(doctorNameIndex);
                        _item_1.setDoctorName(_tmpDoctorName);
                        final Long _tmpChamberId;
                        if (_cursor.isNull(chamberIdIndex)) {
                            _tmpChamberId = null;
                        } else {
                            _tmpChamberId = _cursor.getLong(chamberIdIndex);
                        }
                        _item_1.setChamberId(_tmpChamberId);
                        final Long _tmpInstituteId;
                        if (_cursor.isNull(instituteIdIndex)) {
                            _tmpInstituteId = null;
                        } else {
                            _tmpInstituteId = _cursor.getLong(instituteIdIndex);
                        }
                        _item_1.setInstituteId(_tmpInstituteId);
                        final String _tmpInstituteName;
                        _tmpInstituteName = _cursor.getString(instituteNameIndex);
                        _item_1.setInstituteName(_tmpInstituteName);
                        final Long _tmpMarketId;
                        if (_cursor.isNull(marketIdIndex)) {
                            _tmpMarketId = null;
                        } else {
                            _tmpMarketId = _cursor.getLong(marketIdIndex);
                        }
                        _item_1.setMarketId(_tmpMarketId);
                        final Long _tmpShiftId;
                        if (_cursor.isNull(shiftIdIndex)) {
                            _tmpShiftId = null;
                        } else {
                            _tmpShiftId = _cursor.getLong(shiftIdIndex);
                        }
                        _item_1.setShiftId(_tmpShiftId);
                        final Long _tmpVisitTypeId;
                        if (_cursor.isNull(visitTypeIdIndex)) {
                            _tmpVisitTypeId = null;
                        } else {
                            _tmpVisitTypeId = _cursor.getLong(visitTypeIdIndex);
                        }
                        _item_1.setVisitTypeId(_tmpVisitTypeId);
                        final String _tmpSelectedProductsJson;
                        // The JSON columns come back as the exact strings that were stored;
                        // nothing here decodes them.
                        _tmpSelectedProductsJson = _cursor.getString(selectedProductsJsonIndex);
                        _item_1.setSelectedProductsJson(_tmpSelectedProductsJson);
                        final String _tmpSelectedBrandsJson;
                        _tmpSelectedBrandsJson = _cursor.getString(selectedBrandsJsonIndex);
                        _item_1.setSelectedBrandsJson(_tmpSelectedBrandsJson);
                        final String _tmpPromotedBrandsJson;
                        _tmpPromotedBrandsJson = _cursor.getString(promotedBrandsJsonIndex);
                        _item_1.setPromotedBrandsJson(_tmpPromotedBrandsJson);
                        final String _tmpGiftProductsJson;
                        _tmpGiftProductsJson = _cursor.getString(giftProductsJsonIndex);
                        _item_1.setGiftProductsJson(_tmpGiftProductsJson);
                        final String _tmpSampleProductsJson;
                        _tmpSampleProductsJson = _cursor.getString(sampleProductsJsonIndex);
                        _item_1.setSampleProductsJson(_tmpSampleProductsJson);
                        final String _tmpJournalProductsJson;
                        _tmpJournalProductsJson = _cursor.getString(journalProductsJsonIndex);
                        _item_1.setJournalProductsJson(_tmpJournalProductsJson);
                        final String _tmpOtherProductsJson;
                        _tmpOtherProductsJson = _cursor.getString(otherProductsJsonIndex);
                        _item_1.setOtherProductsJson(_tmpOtherProductsJson);
                        final String _tmpRemarks;
                        _tmpRemarks = _cursor.getString(remarksIndex);
                        _item_1.setRemarks(_tmpRemarks);
                        final Double _tmpLatitude;
                        // Coordinates get the same null check, so a missing position stays null
                        // instead of becoming 0.0.
                        if (_cursor.isNull(latitudeIndex)) {
                            _tmpLatitude = null;
                        } else {
                            _tmpLatitude = _cursor.getDouble(latitudeIndex);
                        }
                        _item_1.setLatitude(_tmpLatitude);
                        final Double _tmpLongitude;
                        if (_cursor.isNull(longitudeIndex)) {
                            _tmpLongitude = null;
                        } else {
                            _tmpLongitude = _cursor.getDouble(longitudeIndex);
                        }
                        _item_1.setLongitude(_tmpLongitude);
                        // Rows are added in the order the cursor returns them. The query has no
                        // ORDER BY, so that order is not guaranteed.
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even if a column lookup or conversion throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query once the Callable, and so the LiveData, is garbage
                // collected.
                _statement.release();
            }
        });
    }

    @Override
    public void deleteById(final Long id) {
        // Throws on the main thread, so callers must delete from a background thread.
        database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        int _argIndex = 1;
        // A null id binds NULL. In SQL, planId=NULL matches no row, so nothing is deleted.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, id);
        }
        database.beginTransaction();
        try {
            // The count of removed rows is discarded, so deleting an unknown planId completes
            // silently.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // The transaction ends before the release, so the statement stays held until the
            // delete is committed or rolled back.
            database.endTransaction();
            // The release sits in finally, so it runs even when the delete throws and the shared
            // statement is never left acquired.
            deleteByIdStatement.release(_stmt);
        }
    }

    @Override
    public void insert(final TerritoryEntity territory) {
        // Rejects the main thread before the transaction opens.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Writes the single entity. If binding or the insert throws, setTransactionSuccessful
            // is skipped and nothing is stored.
            insertionAdapter.insert(territory);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
