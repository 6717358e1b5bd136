/*
 * Persists Prescription objects to the prescriptions table and reads them back through Room. The
 * constructor only builds statement holders tied to the given RoomDatabase. insert runs the INSERT
 * OR REPLACE adapter inside its own transaction, and deleteById binds one id into a shared DELETE
 * statement. getAll returns a LiveData whose callable maps every cursor row back into a
 * Prescription, largest calendar first. The column order in the INSERT text, the bind indices and
 * the getter calls must stay in step, and getAll reads the same column names back by name.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import converter.DateConverter;
import entity.Prescription;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class PrescriptionDaoImpl implements PrescriptionDao {
  /**
   * Database that every statement and transaction in this class runs against; each adapter and
   * shared statement below is created from it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and the per-field binding. As a shared statement holder it lets repeated
   * insert calls reuse one compiled statement instead of preparing the SQL each time.
   */
  private final EntityInsertionAdapter<Prescription> __insertionAdapterOfPrescription;

  /**
   * Shared DELETE-by-id statement. Each acquire must be paired with a release, as deleteById does
   * in its finally block, so the compiled statement is handed back for the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * No SQL is executed here; each holder only supplies its query text and binding logic for when a
   * statement is acquired later.
   */
  public PrescriptionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrescription = new EntityInsertionAdapter<Prescription>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes SQLite remove any existing row that conflicts on a unique or
        // primary-key column before inserting, so saving a Prescription whose key already exists
        // overwrites that row instead of failing. The 24 placeholders map one to one, in order, to
        // the bind indices below.
        return "INSERT OR REPLACE INTO `prescriptions` (`__id`,`guid`,`calendar`,`doctorId`,`doctorName`,`chamberId`,`chamberName`,`instituteId`,`instituteName`,`instituteDepartmentId`,`instituteDepartmentName`,`instituteChamberType`,`marketId`,`marketName`,`prescriptionTypeId`,`prescriptionTypeName`,`imageId`,`imagePath`,`thumbnailImagePath`,`imageSavedFromApp`,`productIdList`,`competitorProductIdList`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Prescription value) {
        // Bind indices are 1-based and follow the column list above: 1 is __id, 2 is guid, and so
        // on up to 24 for longitude. Each boxed getter is null-checked first because unboxing a
        // null Long or Double for bindLong or bindDouble would throw a NullPointerException;
        // bindNull stores SQL NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGuid());
        }
        // The calendar is stored as the Long that DateConverter.toTimestamp returns, and a null
        // result becomes NULL. getAll reverses this with DateConverter.fromTimestamp, and its
        // ORDER BY calendar DESC sorts on this stored number.
        final Long _tmp = DateConverter.toTimestamp(value.getCalendar());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getDoctorId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getDoctorId());
        }
        if (value.getDoctorName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDoctorName());
        }
        if (value.getChamberId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getChamberId());
        }
        if (value.getChamberName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getChamberName());
        }
        if (value.getInstituteId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getInstituteId());
        }
        if (value.getInstituteName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getInstituteName());
        }
        if (value.getInstituteDepartmentId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getInstituteDepartmentId());
        }
        if (value.getInstituteDepartmentName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInstituteDepartmentName());
        }
        if (value.getInstituteChamberType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInstituteChamberType());
        }
        if (value.getMarketId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getMarketId());
        }
        if (value.getMarketName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMarketName());
        }
        if (value.getPrescriptionTypeId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getPrescriptionTypeId());
        }
        if (value.getPrescriptionTypeName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPrescriptionTypeName());
        }
        if (value.getImageId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getImageId());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getImagePath());
        }
        if (value.getThumbnailImagePath() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getThumbnailImagePath());
        }
        // SQLite has no boolean type, so the Boolean is stored as an integer. True becomes 1,
        // false becomes 0 and null stays NULL, which keeps three distinct states that getAll maps
        // back.
        final Integer _tmp_1;
        if (value.getImageSavedFromApp() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getImageSavedFromApp() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_1);
        }
        if (value.getProductIdList() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getProductIdList());
        }
        if (value.getCompetitorProductIdList() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCompetitorProductIdList());
        }
        // Coordinates go in through bindDouble, so they are stored as floating-point values. A
        // missing latitude or longitude is stored as NULL rather than 0.0, so it stays
        // distinguishable from a real zero coordinate.
        if (value.getLatitude() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getLongitude());
        }
      }
    };
    // Not referenced by any method of this DAO.
    new EntityDeletionOrUpdateAdapter<Prescription>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `prescriptions` SET `__id` = ?,`guid` = ?,`calendar` = ?,`doctorId` = ?,`doctorName` = ?,`chamberId` = ?,`chamberName` = ?,`instituteId` = ?,`instituteName` = ?,`instituteDepartmentId` = ?,`instituteDepartmentName` = ?,`instituteChamberType` = ?,`marketId` = ?,`marketName` = ?,`prescriptionTypeId` = ?,`prescriptionTypeName` = ?,`imageId` = ?,`imagePath` = ?,`thumbnailImagePath` = ?,`imageSavedFromApp` = ?,`productIdList` = ?,`competitorProductIdList` = ?,`latitude` = ?,`longitude` = ? WHERE `__id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Prescription value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGuid());
        }
        final Long _tmp = DateConverter.toTimestamp(value.getCalendar());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getDoctorId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getDoctorId());
        }
        if (value.getDoctorName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDoctorName());
        }
        if (value.getChamberId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getChamberId());
        }
        if (value.getChamberName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getChamberName());
        }
        if (value.getInstituteId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getInstituteId());
        }
        if (value.getInstituteName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getInstituteName());
        }
        if (value.getInstituteDepartmentId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getInstituteDepartmentId());
        }
        if (value.getInstituteDepartmentName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInstituteDepartmentName());
        }
        if (value.getInstituteChamberType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInstituteChamberType());
        }
        if (value.getMarketId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getMarketId());
        }
        if (value.getMarketName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMarketName());
        }
        if (value.getPrescriptionTypeId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getPrescriptionTypeId());
        }
        if (value.getPrescriptionTypeName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPrescriptionTypeName());
        }
        if (value.getImageId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getImageId());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getImagePath());
        }
        if (value.getThumbnailImagePath() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getThumbnailImagePath());
        }
        final Integer _tmp_1;
        if (value.getImageSavedFromApp() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getImageSavedFromApp() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_1);
        }
        if (value.getProductIdList() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getProductIdList());
        }
        if (value.getCompetitorProductIdList() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCompetitorProductIdList());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getLongitude());
        }
        if (value.getId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getId());
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM prescriptions";
        return _query;
      }
    };
    // Its single placeholder is filled only in deleteById, which binds it fresh on every call
    // before executing.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM prescriptions WHERE __id=?";
        return _query;
      }
    };
  }

  /**
   * Writes one Prescription in its own transaction. If the adapter throws,
   * setTransactionSuccessful is skipped and endTransaction in the finally block rolls the write
   * back; on success, endTransaction commits it.
   */
  @Override
  public void insert(final Prescription prescription) {
    // Fails fast if the caller is inside a suspending Room transaction, since this method opens
    // its own blocking transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrescription.insert(prescription);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns a LiveData rather than a list. The query runs when the LiveData becomes active and
   * runs again whenever Room's invalidation tracker sees a write to prescriptions, such as insert
   * or deleteById here.
   */
  @Override
  public LiveData<List<Prescription>> getAll() {
    // Each column is aliased to its own name so the index lookups below can find it by name. ORDER
    // BY calendar DESC puts the largest stored timestamp first, and because SQLite sorts NULL
    // below any number, rows with no calendar come last.
    final String _sql = "SELECT `prescriptions`.`__id` AS `__id`, `prescriptions`.`guid` AS `guid`, `prescriptions`.`calendar` AS `calendar`, `prescriptions`.`doctorId` AS `doctorId`, `prescriptions`.`doctorName` AS `doctorName`, `prescriptions`.`chamberId` AS `chamberId`, `prescriptions`.`chamberName` AS `chamberName`, `prescriptions`.`instituteId` AS `instituteId`, `prescriptions`.`instituteName` AS `instituteName`, `prescriptions`.`instituteDepartmentId` AS `instituteDepartmentId`, `prescriptions`.`instituteDepartmentName` AS `instituteDepartmentName`, `prescriptions`.`instituteChamberType` AS `instituteChamberType`, `prescriptions`.`marketId` AS `marketId`, `prescriptions`.`marketName` AS `marketName`, `prescriptions`.`prescriptionTypeId` AS `prescriptionTypeId`, `prescriptions`.`prescriptionTypeName` AS `prescriptionTypeName`, `prescriptions`.`imageId` AS `imageId`, `prescriptions`.`imagePath` AS `imagePath`, `prescriptions`.`thumbnailImagePath` AS `thumbnailImagePath`, `prescriptions`.`imageSavedFromApp` AS `imageSavedFromApp`, `prescriptions`.`productIdList` AS `productIdList`, `prescriptions`.`competitorProductIdList` AS `competitorProductIdList`, `prescriptions`.`latitude` AS `latitude`, `prescriptions`.`longitude` AS `longitude` FROM prescriptions ORDER BY calendar DESC";
    // The query takes 0 bind arguments. acquire hands out a pooled RoomSQLiteQuery, which finalize
    // below gives back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names every table whose changes should rerun the query. The false flag means
    // the callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"prescriptions"}, false, new Callable<List<Prescription>>() {
      @Override
      public List<Prescription> call() throws Exception {
        // The two trailing arguments turn off cursor copying and pass no cancellation signal. The
        // finally block closes the cursor even when mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once, before the loop. Each lookup throws if the name is
          // absent from the result, so renaming a column in the SELECT without updating it here
          // fails at query time instead of silently reading the wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "__id");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar");
          final int _cursorIndexOfDoctorId = CursorUtil.getColumnIndexOrThrow(_cursor, "doctorId");
          final int _cursorIndexOfDoctorName = CursorUtil.getColumnIndexOrThrow(_cursor, "doctorName");
          final int _cursorIndexOfChamberId = CursorUtil.getColumnIndexOrThrow(_cursor, "chamberId");
          final int _cursorIndexOfChamberName = CursorUtil.getColumnIndexOrThrow(_cursor, "chamberName");
          final int _cursorIndexOfInstituteId = CursorUtil.getColumnIndexOrThrow(_cursor, "instituteId");
          final int _cursorIndexOfInstituteName = CursorUtil.getColumnIndexOrThrow(_cursor, "instituteName");
          final int _cursorIndexOfInstituteDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "instituteDepartmentId");
          final int _cursorIndexOfInstituteDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "instituteDepartmentName");
          final int _cursorIndexOfInstituteChamberType = CursorUtil.getColumnIndexOrThrow(_cursor, "instituteChamberType");
          final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketId");
          final int _cursorIndexOfMarketName = CursorUtil.getColumnIndexOrThrow(_cursor, "marketName");
          final int _cursorIndexOfPrescriptionTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "prescriptionTypeId");
          final int _cursorIndexOfPrescriptionTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "prescriptionTypeName");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfThumbnailImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailImagePath");
          final int _cursorIndexOfImageSavedFromApp = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSavedFromApp");
          final int _cursorIndexOfProductIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "productIdList");
          final int _cursorIndexOfCompetitorProductIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "competitorProductIdList");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          // The list is presized to the cursor's row count. An empty table yields an empty list,
          // never null.
          final List<Prescription> _result = new ArrayList<Prescription>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Prescription _item;
            _item = new Prescription();
            final Long _tmpId;
            // getLong returns a primitive long, which cannot express NULL. The isNull check
            // therefore keeps a missing id as null rather than turning it into a number.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpGuid;
            // String columns go straight through getString without an isNull check, so a NULL guid
            // reaches setGuid as whatever the cursor returns for NULL; SQLite-backed cursors
            // return null.
            _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            _item.setGuid(_tmpGuid);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCalendar)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCalendar);
            }
            // Mirrors the insert side: the stored Long, or null, is turned back into the calendar
            // value by DateConverter.fromTimestamp.
            _item.setCalendar(DateConverter.fromTimestamp(_tmp));
            final Long _tmpDoctorId;
            if (_cursor.isNull(_cursorIndexOfDoctorId)) {
              _tmpDoctorId = null;
            } else {
              _tmpDoctorId = _cursor.getLong(_cursorIndexOfDoctorId);
            }
            _item.setDoctorId(_tmpDoctorId);
            final String _tmpDoctorName;
            _tmpDoctorName = _cursor.getString(_cursorIndexOfDoctorName);
            _item.setDoctorName(_tmpDoctorName);
            final Long _tmpChamberId;
            if (_cursor.isNull(_cursorIndexOfChamberId)) {
              _tmpChamberId = null;
            } else {
              _tmpChamberId = _cursor.getLong(_cursorIndexOfChamberId);
            }
            _item.setChamberId(_tmpChamberId);
            final String _tmpChamberName;
            _tmpChamberName = _cursor.getString(_cursorIndexOfChamberName);
            _item.setChamberName(_tmpChamberName);
            final Long _tmpInstituteId;
            if (_cursor.isNull(_cursorIndexOfInstituteId)) {
              _tmpInstituteId = null;
            } else {
              _tmpInstituteId = _cursor.getLong(_cursorIndexOfInstituteId);
            }
            _item.setInstituteId(_tmpInstituteId);
            final String _tmpInstituteName;
            _tmpInstituteName = _cursor.getString(_cursorIndexOfInstituteName);
            _item.setInstituteName(_tmpInstituteName);
            final Long _tmpInstituteDepartmentId;
            if (_cursor.isNull(_cursorIndexOfInstituteDepartmentId)) {
              _tmpInstituteDepartmentId = null;
            } else {
              _tmpInstituteDepartmentId = _cursor.getLong(_cursorIndexOfInstituteDepartmentId);
            }
            _item.setInstituteDepartmentId(_tmpInstituteDepartmentId);
            final String _tmpInstituteDepartmentName;
            _tmpInstituteDepartmentName = _cursor.getString(_cursorIndexOfInstituteDepartmentName);
            _item.setInstituteDepartmentName(_tmpInstituteDepartmentName);
            final String _tmpInstituteChamberType;
            _tmpInstituteChamberType = _cursor.getString(_cursorIndexOfInstituteChamberType);
            _item.setInstituteChamberType(_tmpInstituteChamberType);
            final Long _tmpMarketId;
            if (_cursor.isNull(_cursorIndexOfMarketId)) {
              _tmpMarketId = null;
            } else {
              _tmpMarketId = _cursor.getLong(_cursorIndexOfMarketId);
            }
            _item.setMarketId(_tmpMarketId);
            final String _tmpMarketName;
            _tmpMarketName = _cursor.getString(_cursorIndexOfMarketName);
            _item.setMarketName(_tmpMarketName);
            final Long _tmpPrescriptionTypeId;
            if (_cursor.isNull(_cursorIndexOfPrescriptionTypeId)) {
              _tmpPrescriptionTypeId = null;
            } else {
              _tmpPrescriptionTypeId = _cursor.getLong(_cursorIndexOfPrescriptionTypeId);
            }
            _item.setPrescriptionTypeId(_tmpPrescriptionTypeId);
            final String _tmpPrescriptionTypeName;
            _tmpPrescriptionTypeName = _cursor.getString(_cursorIndexOfPrescriptionTypeName);
            _item.setPrescriptionTypeName(_tmpPrescriptionTypeName);
            final Long _tmpImageId;
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _tmpImageId = null;
            } else {
              _tmpImageId = _cursor.getLong(_cursorIndexOfImageId);
            }
            _item.setImageId(_tmpImageId);
            final String _tmpImagePath;
            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            _item.setImagePath(_tmpImagePath);
            final String _tmpThumbnailImagePath;
            _tmpThumbnailImagePath = _cursor.getString(_cursorIndexOfThumbnailImagePath);
            _item.setThumbnailImagePath(_tmpThumbnailImagePath);
            final Boolean _tmpImageSavedFromApp;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfImageSavedFromApp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfImageSavedFromApp);
            }
            if (_tmp_1 == null) {
              _tmpImageSavedFromApp = null;
            } else {
              // Any nonzero integer reads as true. A stored 1 gives true and 0 gives false, and a
              // value such as 2 written by other code would also read as true; NULL stays null.
              _tmpImageSavedFromApp = _tmp_1 != 0;
            }
            _item.setImageSavedFromApp(_tmpImageSavedFromApp);
            final String _tmpProductIdList;
            _tmpProductIdList = _cursor.getString(_cursorIndexOfProductIdList);
            _item.setProductIdList(_tmpProductIdList);
            final String _tmpCompetitorProductIdList;
            _tmpCompetitorProductIdList = _cursor.getString(_cursorIndexOfCompetitorProductIdList);
            _item.setCompetitorProductIdList(_tmpCompetitorProductIdList);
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
            _result.add(_item);
          }
          // Each run builds a new list. A later change to the table triggers another call and a
          // new list rather than altering this one.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage-collected, because the
      // LiveData may rerun the same statement for as long as it lives.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Removes the row whose __id equals the given id, in its own transaction. A null id binds NULL,
   * and since __id=NULL is never true in SQL, nothing is deleted. An id with no matching row
   * likewise deletes nothing and raises no error.
   */
  @Override
  public void deleteById(final Long prescriptionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (prescriptionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, prescriptionId);
    }
    // Binding happens before the transaction starts, and only the execution sits inside it. A
    // failure during executeUpdateDelete skips setTransactionSuccessful, so endTransaction rolls
    // it back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release sits in the same finally block as endTransaction, so the shared statement is
      // handed back for the next acquire whether or not the delete succeeded.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }
}
