/*
 * Persists doctors in the doctors table through Room and serves them back as LiveData, along with
 * a search that attaches each doctor's chambers and doctor markets. The constructor compiles one
 * insertion adapter and four shared statements that the write methods reuse; each write asserts it
 * is off the main thread and runs in a transaction. getById, getAll, getActive and count each pair
 * a pooled query with a callable that the invalidation tracker reruns when doctors changes. search
 * maps a caller's query through the lenient readDoctors, then fills related rows with batched
 * lookups keyed by doctor id.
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

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import app.entity.Chamber;
import app.entity.Doctor;
import app.entity.DoctorCategoryEntry;
import app.model.DetailBundle;
import app.util.CommonUtils;
import java.util.HashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the doctors table. The market ids are kept as text in allMarketIdList and the approval in
 * isApproved, the columns that the doctor search reads. updateCategory writes the designation and
 * updateStatus the speciality names and list.
 */
@SuppressWarnings("unchecked")
public final class DoctorCacheDaoImpl extends DoctorCacheDao {
    /**
     * Every statement, query and transaction in this class runs on this database. Its invalidation
     * tracker also rebuilds the LiveData results.
     */
    private final RoomDatabase database;

    /**
     * Writes the fifty columns of a Doctor through one compiled INSERT OR REPLACE. When the new
     * row collides with a stored row's key or unique value, the stored row is deleted and the new
     * one is inserted whole. A field left null in the new Doctor therefore becomes NULL rather
     * than keeping its old value.
     */
    private final EntityInsertionAdapter<Doctor> insertionAdapter;

    private final SharedSQLiteStatement deleteByIdStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Each shared statement is compiled on first acquire and reused after each release. The two
     * update statements take their three parameters as the two SET values followed by the row id.
     */
    private final SharedSQLiteStatement updateCategoryStatement;

    private final SharedSQLiteStatement updateStatusStatement;

    public DoctorCacheDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Doctor>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // The column list and the fifty placeholders pair up by position, and bind below
                // uses the same numbering: index 26 is allMarketIdList, 43 is isApproved and 50 is
                // activityIdentifier. A new column needs its name here, one more placeholder, and
                // a bind at the matching index.
                return "INSERT OR REPLACE INTO `doctors` (`id`,`code`,`name`,`image`,`address`,`phone`,`email`,`fax`,`website`,`sortOrder`,`territoryCode`,`doctorClass`,`doctorType`,`designationId`,`designationName`,`designation`,`degree`,`degreeText`,`degreeListJson`,`speciality`,`specialityListJson`,`subSpecialityNames`,`subSpecialityListJson`,`brandNames`,`brandListJson`,`allMarketIdList`,`category`,`institute`,`instituteListJson`,`chamberTypeId`,`chamberTypeName`,`chamberAddress`,`division`,`district`,`thana`,`union`,`remarks`,`religion`,`maritalStatus`,`hobby`,`yearlyBusinessCapacity`,`subSegmentListJson`,`isApproved`,`canEdit`,`canApprove`,`contactListJson`,`imageListJson`,`additionalFieldsJson`,`activityId`,`activityIdentifier`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, Doctor value) {
                // Each nullable field is checked first and bound as SQL NULL when it is null.
                // Handing a null Long, Integer, Double or Boolean to bindLong or bindDouble would
                // throw on unboxing.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                if (value.getCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCode());
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                if (value.getImage() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getImage());
                }
                if (value.getAddress() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getAddress());
                }
                if (value.getPhone() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getPhone());
                }
                if (value.getEmail() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getEmail());
                }
                if (value.getFax() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getFax());
                }
                if (value.getWebsite() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getWebsite());
                }
                // sortOrder is an Integer, widened to long for bindLong; every read turns it back
                // with getInt.
                if (value.getSortOrder() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getSortOrder());
                }
                if (value.getTerritoryCode() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getTerritoryCode());
                }
                if (value.getDoctorClass() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getDoctorClass());
                }
                if (value.getDoctorType() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getDoctorType());
                }
                if (value.getDesignationId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, value.getDesignationId());
                }
                if (value.getDesignationName() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getDesignationName());
                }
                if (value.getDesignation() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getDesignation());
                }
                if (value.getDegree() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getDegree());
                }
                if (value.getDegreeText() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getDegreeText());
                }
                if (value.getDegreeListJson() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getDegreeListJson());
                }
                if (value.getSpeciality() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getSpeciality());
                }
                if (value.getSpecialityListJson() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getSpecialityListJson());
                }
                if (value.getSubSpecialityNames() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getSubSpecialityNames());
                }
                if (value.getSubSpecialityListJson() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getSubSpecialityListJson());
                }
                if (value.getBrandNames() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.getBrandNames());
                }
                if (value.getBrandListJson() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.getBrandListJson());
                }
                // SQLite has no column type for a list of market ids, so CommonUtils.joinIds turns
                // the list into text for allMarketIdList. A null result from joinIds stores NULL.
                // Every read in this class rebuilds the list by passing that text to
                // CommonUtils.toSearchText, so the write format and the read format are tied
                // together.
                final String _tmpAllMarketIdList = CommonUtils.joinIds(value.getMarketIds());
                if (_tmpAllMarketIdList == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, _tmpAllMarketIdList);
                }
                if (value.getCategory() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, value.getCategory());
                }
                if (value.getInstitute() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, value.getInstitute());
                }
                if (value.getInstituteListJson() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, value.getInstituteListJson());
                }
                if (value.getChamberTypeId() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindLong(30, value.getChamberTypeId());
                }
                if (value.getChamberTypeName() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, value.getChamberTypeName());
                }
                if (value.getChamberAddress() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, value.getChamberAddress());
                }
                if (value.getDivision() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, value.getDivision());
                }
                if (value.getDistrict() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, value.getDistrict());
                }
                if (value.getThana() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, value.getThana());
                }
                if (value.getUnion() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, value.getUnion());
                }
                if (value.getRemarks() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, value.getRemarks());
                }
                if (value.getReligion() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, value.getReligion());
                }
                if (value.getMaritalStatus() == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindString(39, value.getMaritalStatus());
                }
                if (value.getHobby() == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindString(40, value.getHobby());
                }
                if (value.getYearlyBusinessCapacity() == null) {
                    // yearlyBusinessCapacity is the one floating-point column; it is bound with
                    // bindDouble and read back with getDouble.
                    statement.bindNull(41);
                } else {
                    statement.bindDouble(41, value.getYearlyBusinessCapacity());
                }
                if (value.getSubSegmentListJson() == null) {
                    statement.bindNull(42);
                } else {
                    statement.bindString(42, value.getSubSegmentListJson());
                }
                if (value.getApproved() == null) {
                    statement.bindNull(43);
                } else {
                    // Booleans are stored as integers: true as 1, false as 0 and null as NULL.
                    // getActive's isApproved = 1 filter depends on this encoding, so only doctors
                    // saved with approval true pass it.
                    final int _tmpIsApproved = value.getApproved() ? 1 : 0;
                    statement.bindLong(43, _tmpIsApproved);
                }
                if (value.getCanEdit() == null) {
                    statement.bindNull(44);
                } else {
                    final int _tmpCanEdit = value.getCanEdit() ? 1 : 0;
                    statement.bindLong(44, _tmpCanEdit);
                }
                if (value.getCanApprove() == null) {
                    statement.bindNull(45);
                } else {
                    final int _tmpCanApprove = value.getCanApprove() ? 1 : 0;
                    statement.bindLong(45, _tmpCanApprove);
                }
                if (value.getContactListJson() == null) {
                    statement.bindNull(46);
                } else {
                    statement.bindString(46, value.getContactListJson());
                }
                if (value.getImageListJson() == null) {
                    statement.bindNull(47);
                } else {
                    statement.bindString(47, value.getImageListJson());
                }
                if (value.getAdditionalFieldsJson() == null) {
                    statement.bindNull(48);
                } else {
                    statement.bindString(48, value.getAdditionalFieldsJson());
                }
                if (value.getActivityId() == null) {
                    statement.bindNull(49);
                } else {
                    // activityId and activityIdentifier are both Long values. They are bound as
                    // integers and read back with getLong after a NULL test.
                    statement.bindLong(49, value.getActivityId());
                }
                if (value.getActivityIdentifier() == null) {
                    statement.bindNull(50);
                } else {
                    statement.bindLong(50, value.getActivityIdentifier());
                }
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Used by deleteById, and through the base upsert, before a doctor is inserted
                // again.
                final String _query = "DELETE FROM doctors WHERE id=?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM doctors";
                return _query;
            }
        };
        this.updateCategoryStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Parameters run 1 designationId, 2 designationName, 3 id. updateCategory binds
                // categoryId, categoryName and doctorId into them in that order.
                final String _query = "UPDATE doctors SET designationId=?, designationName=? WHERE id=?";
                return _query;
            }
        };
        this.updateStatusStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Parameters run 1 speciality, 2 specialityListJson, 3 id. updateStatus binds the
                // statusId string into speciality and statusName into specialityListJson.
                final String _query = "UPDATE doctors SET speciality=?, specialityListJson=? WHERE id=?";
                return _query;
            }
        };
    }

    @Override
    public LiveData<Doctor> getById(final Long id) {
        // The SELECT names each of the fifty columns under its own alias, so the index lookups
        // below find all of them. It differs from getAll's query only in the id=? filter and the
        // lack of ordering.
        final String _sql = "SELECT `doctors`.`id` AS `id`, `doctors`.`code` AS `code`, `doctors`.`name` AS `name`, `doctors`.`image` AS `image`, `doctors`.`address` AS `address`, `doctors`.`phone` AS `phone`, `doctors`.`email` AS `email`, `doctors`.`fax` AS `fax`, `doctors`.`website` AS `website`, `doctors`.`sortOrder` AS `sortOrder`, `doctors`.`territoryCode` AS `territoryCode`, `doctors`.`doctorClass` AS `doctorClass`, `doctors`.`doctorType` AS `doctorType`, `doctors`.`designationId` AS `designationId`, `doctors`.`designationName` AS `designationName`, `doctors`.`designation` AS `designation`, `doctors`.`degree` AS `degree`, `doctors`.`degreeText` AS `degreeText`, `doctors`.`degreeListJson` AS `degreeListJson`, `doctors`.`speciality` AS `speciality`, `doctors`.`specialityListJson` AS `specialityListJson`, `doctors`.`subSpecialityNames` AS `subSpecialityNames`, `doctors`.`subSpecialityListJson` AS `subSpecialityListJson`, `doctors`.`brandNames` AS `brandNames`, `doctors`.`brandListJson` AS `brandListJson`, `doctors`.`allMarketIdList` AS `allMarketIdList`, `doctors`.`category` AS `category`, `doctors`.`institute` AS `institute`, `doctors`.`instituteListJson` AS `instituteListJson`, `doctors`.`chamberTypeId` AS `chamberTypeId`, `doctors`.`chamberTypeName` AS `chamberTypeName`, `doctors`.`chamberAddress` AS `chamberAddress`, `doctors`.`division` AS `division`, `doctors`.`district` AS `district`, `doctors`.`thana` AS `thana`, `doctors`.`union` AS `union`, `doctors`.`remarks` AS `remarks`, `doctors`.`religion` AS `religion`, `doctors`.`maritalStatus` AS `maritalStatus`, `doctors`.`hobby` AS `hobby`, `doctors`.`yearlyBusinessCapacity` AS `yearlyBusinessCapacity`, `doctors`.`subSegmentListJson` AS `subSegmentListJson`, `doctors`.`isApproved` AS `isApproved`, `doctors`.`canEdit` AS `canEdit`, `doctors`.`canApprove` AS `canApprove`, `doctors`.`contactListJson` AS `contactListJson`, `doctors`.`imageListJson` AS `imageListJson`, `doctors`.`additionalFieldsJson` AS `additionalFieldsJson`, `doctors`.`activityId` AS `activityId`, `doctors`.`activityIdentifier` AS `activityIdentifier` FROM doctors WHERE id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, and id=NULL matches no row, so the LiveData then delivers null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        // While the LiveData is observed, the tracker reruns this callable whenever a write
        // touches doctors. Each run opens a fresh cursor over the same bound query, and the false
        // argument keeps the read outside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[] {"doctors"}, false, new Callable<Doctor>() {
            @Override
            @Nullable
            public Doctor call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // getColumnIndexOrThrow throws when the cursor lacks a named column, unlike
                    // the lenient lookup in readDoctors. The query above supplies all fifty
                    // columns, so each index is found once before any row is read.
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int codeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int imageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int addressIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int phoneIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int emailIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int faxIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
                    final int websiteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
                    final int sortOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
                    final int territoryCodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "territoryCode");
                    final int doctorClassIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "doctorClass");
                    final int doctorTypeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "doctorType");
                    final int designationIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "designationId");
                    final int designationNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "designationName");
                    final int designationIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
                    final int degreeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "degree");
                    final int degreeTextIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "degreeText");
                    final int degreeListJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "degreeListJson");
                    final int specialityIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "speciality");
                    final int specialityListJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "specialityListJson");
                    final int subSpecialityNamesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subSpecialityNames");
                    final int subSpecialityListJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subSpecialityListJson");
                    final int brandNamesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "brandNames");
                    final int brandListJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "brandListJson");
                    final int allMarketIdListIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "allMarketIdList");
                    final int categoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int instituteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "institute");
                    final int instituteListJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "instituteListJson");
                    final int chamberTypeIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chamberTypeId");
                    final int chamberTypeNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chamberTypeName");
                    final int chamberAddressIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chamberAddress");
                    final int divisionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "division");
                    final int districtIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
                    final int thanaIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "thana");
                    final int unionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "union");
                    final int remarksIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
                    final int religionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "religion");
                    final int maritalStatusIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "maritalStatus");
                    final int hobbyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "hobby");
                    final int yearlyBusinessCapacityIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "yearlyBusinessCapacity");
                    final int subSegmentListJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subSegmentListJson");
                    final int isApprovedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isApproved");
                    final int canEditIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
                    final int canApproveIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "canApprove");
                    final int contactListJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "contactListJson");
                    final int imageListJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "imageListJson");
                    final int additionalFieldsJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalFieldsJson");
                    final int activityIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
                    final int activityIdentifierIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "activityIdentifier");
                    final Doctor _result;
                    // Only the first row is mapped. When the id matches nothing, moveToFirst
                    // returns false and the result is null rather than an empty Doctor.
                    if (_cursor.moveToFirst()) {
                        _result = new Doctor();
                        final Long _tmpId;
                        // Numeric columns are tested with isNull before getLong or getInt, because
                        // Cursor leaves those getters undefined on NULL. This keeps a NULL id a
                        // null Long instead of a possible 0.
                        if (_cursor.isNull(idIndex)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(idIndex);
                        }
                        _result.setId(_tmpId);
                        final String _tmpCode;
                        // Text columns need no NULL test, because SQLite cursors return null from
                        // getString for a NULL field; a missing code stays null.
                        _tmpCode = _cursor.getString(codeIndex);
                        _result.setCode(_tmpCode);
                        final String _tmpName;
                        _tmpName = _cursor.getString(nameIndex);
                        _result.setName(_tmpName);
                        final String _tmpImage;
                        _tmpImage = _cursor.getString(imageIndex);
                        _result.setImage(_tmpImage);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(addressIndex);
                        _result.setAddress(_tmpAddress);
                        final String _tmpPhone;
                        _tmpPhone = _cursor.getString(phoneIndex);
                        _result.setPhone(_tmpPhone);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(emailIndex);
                        _result.setEmail(_tmpEmail);
                        final String _tmpFax;
                        _tmpFax = _cursor.getString(faxIndex);
                        _result.setFax(_tmpFax);
                        final String _tmpWebsite;
                        _tmpWebsite = _cursor.getString(websiteIndex);
                        _result.setWebsite(_tmpWebsite);
                        final Integer _tmpSortOrder;
                        if (_cursor.isNull(sortOrderIndex)) {
                            _tmpSortOrder = null;
                        } else {
                            // sortOrder was written from an Integer, so getInt reads it back at
                            // the same width.
                            _tmpSortOrder = _cursor.getInt(sortOrderIndex);
                        }
                        _result.setSortOrder(_tmpSortOrder);
                        final String _tmpTerritoryCode;
                        _tmpTerritoryCode = _cursor.getString(territoryCodeIndex);
                        _result.setTerritoryCode(_tmpTerritoryCode);
                        final String _tmpDoctorClass;
                        _tmpDoctorClass = _cursor.getString(doctorClassIndex);
                        _result.setDoctorClass(_tmpDoctorClass);
                        final String _tmpDoctorType;
                        _tmpDoctorType = _cursor.getString(doctorTypeIndex);
                        _result.setDoctorType(_tmpDoctorType);
                        final Long _tmpDesignationId;
                        // designationId is the Long that updateCategory overwrites together with
                        // designationName.
                        if (_cursor.isNull(designationIdIndex)) {
                            _tmpDesignationId = null;
                        } else {
                            _tmpDesignationId = _cursor.getLong(designationIdIndex);
                        }
                        _result.setDesignationId(_tmpDesignationId);
                        final String _tmpDesignationName;
                        _tmpDesignationName = _cursor.getString(designationNameIndex);
                        _result.setDesignationName(_tmpDesignationName);
                        final String _tmpDesignation;
                        _tmpDesignation = _cursor.getString(designationIndex);
                        _result.setDesignation(_tmpDesignation);
                        final String _tmpDegree;
                        _tmpDegree = _cursor.getString(degreeIndex);
                        _result.setDegree(_tmpDegree);
                        final String _tmpDegreeText;
                        _tmpDegreeText = _cursor.getString(degreeTextIndex);
                        _result.setDegreeText(_tmpDegreeText);
                        final String _tmpDegreeListJson;
                        _tmpDegreeListJson = _cursor.getString(degreeListJsonIndex);
                        _result.setDegreeListJson(_tmpDegreeListJson);
                        final String _tmpSpeciality;
                        // speciality and specialityListJson are the two columns that updateStatus
                        // overwrites. After that call they hold the status id and the status name
                        // text.
                        _tmpSpeciality = _cursor.getString(specialityIndex);
                        _result.setSpeciality(_tmpSpeciality);
                        final String _tmpSpecialityListJson;
                        _tmpSpecialityListJson = _cursor.getString(specialityListJsonIndex);
                        _result.setSpecialityListJson(_tmpSpecialityListJson);
                        final String _tmpSubSpecialityNames;
                        _tmpSubSpecialityNames = _cursor.getString(subSpecialityNamesIndex);
                        _result.setSubSpecialityNames(_tmpSubSpecialityNames);
                        final String _tmpSubSpecialityListJson;
                        _tmpSubSpecialityListJson = _cursor.getString(subSpecialityListJsonIndex);
                        _result.setSubSpecialityListJson(_tmpSubSpecialityListJson);
                        final String _tmpBrandNames;
                        _tmpBrandNames = _cursor.getString(brandNamesIndex);
                        _result.setBrandNames(_tmpBrandNames);
                        final String _tmpBrandListJson;
                        _tmpBrandListJson = _cursor.getString(brandListJsonIndex);
                        _result.setBrandListJson(_tmpBrandListJson);
                        // allMarketIdList is read as text. NULL stays a null list, and any other
                        // text goes through CommonUtils.toSearchText, whose List<Long> becomes the
                        // doctor's market ids. This mirrors joinIds on the write side.
                        final String _tmpAllMarketIdList_1 = _cursor.getString(allMarketIdListIndex);
                        final List<Long> _tmpAllMarketIdList = _tmpAllMarketIdList_1 == null ? null : CommonUtils.toSearchText(_tmpAllMarketIdList_1);
                        _result.setMarketIds(_tmpAllMarketIdList);
                        final String _tmpCategory;
                        _tmpCategory = _cursor.getString(categoryIndex);
                        _result.setCategory(_tmpCategory);
                        final String _tmpInstitute;
                        _tmpInstitute = _cursor.getString(instituteIndex);
                        _result.setInstitute(_tmpInstitute);
                        final String _tmpInstituteListJson;
                        _tmpInstituteListJson = _cursor.getString(instituteListJsonIndex);
                        _result.setInstituteListJson(_tmpInstituteListJson);
                        final Long _tmpChamberTypeId;
                        if (_cursor.isNull(chamberTypeIdIndex)) {
                            _tmpChamberTypeId = null;
                        } else {
                            _tmpChamberTypeId = _cursor.getLong(chamberTypeIdIndex);
                        }
                        _result.setChamberTypeId(_tmpChamberTypeId);
                        final String _tmpChamberTypeName;
                        _tmpChamberTypeName = _cursor.getString(chamberTypeNameIndex);
                        _result.setChamberTypeName(_tmpChamberTypeName);
                        final String _tmpChamberAddress;
                        _tmpChamberAddress = _cursor.getString(chamberAddressIndex);
                        _result.setChamberAddress(_tmpChamberAddress);
                        final String _tmpDivision;
                        _tmpDivision = _cursor.getString(divisionIndex);
                        _result.setDivision(_tmpDivision);
                        final String _tmpDistrict;
                        _tmpDistrict = _cursor.getString(districtIndex);
                        _result.setDistrict(_tmpDistrict);
                        final String _tmpThana;
                        _tmpThana = _cursor.getString(thanaIndex);
                        _result.setThana(_tmpThana);
                        final String _tmpUnion;
                        _tmpUnion = _cursor.getString(unionIndex);
                        _result.setUnion(_tmpUnion);
                        final String _tmpRemarks;
                        _tmpRemarks = _cursor.getString(remarksIndex);
                        _result.setRemarks(_tmpRemarks);
                        final String _tmpReligion;
                        _tmpReligion = _cursor.getString(religionIndex);
                        _result.setReligion(_tmpReligion);
                        final String _tmpMaritalStatus;
                        _tmpMaritalStatus = _cursor.getString(maritalStatusIndex);
                        _result.setMaritalStatus(_tmpMaritalStatus);
                        final String _tmpHobby;
                        _tmpHobby = _cursor.getString(hobbyIndex);
                        _result.setHobby(_tmpHobby);
                        final Double _tmpYearlyBusinessCapacity;
                        if (_cursor.isNull(yearlyBusinessCapacityIndex)) {
                            _tmpYearlyBusinessCapacity = null;
                        } else {
                            // getDouble runs only after the NULL test, so a missing capacity stays
                            // null rather than reading as 0.0.
                            _tmpYearlyBusinessCapacity = _cursor.getDouble(yearlyBusinessCapacityIndex);
                        }
                        _result.setYearlyBusinessCapacity(_tmpYearlyBusinessCapacity);
                        final String _tmpSubSegmentListJson;
                        _tmpSubSegmentListJson = _cursor.getString(subSegmentListJsonIndex);
                        _result.setSubSegmentListJson(_tmpSubSegmentListJson);
                        final Boolean _tmpIsApproved;
                        final Integer _tmpIsApproved_1;
                        if (_cursor.isNull(isApprovedIndex)) {
                            _tmpIsApproved_1 = null;
                        } else {
                            _tmpIsApproved_1 = _cursor.getInt(isApprovedIndex);
                        }
                        // The stored integer is compared with zero to rebuild the Boolean. 1 gives
                        // true, 0 gives false and NULL gives null; any other non-zero value, such
                        // as 2, also reads as true.
                        _tmpIsApproved = _tmpIsApproved_1 == null ? null : _tmpIsApproved_1 != 0;
                        _result.setApproved(_tmpIsApproved);
                        final Boolean _tmpCanEdit;
                        final Integer _tmpCanEdit_1;
                        if (_cursor.isNull(canEditIndex)) {
                            _tmpCanEdit_1 = null;
                        } else {
                            _tmpCanEdit_1 = _cursor.getInt(canEditIndex);
                        }
                        _tmpCanEdit = _tmpCanEdit_1 == null ? null : _tmpCanEdit_1 != 0;
                        _result.setCanEdit(_tmpCanEdit);
                        final Boolean _tmpCanApprove;
                        final Integer _tmpCanApprove_1;
                        if (_cursor.isNull(canApproveIndex)) {
                            _tmpCanApprove_1 = null;
                        } else {
                            _tmpCanApprove_1 = _cursor.getInt(canApproveIndex);
                        }
                        _tmpCanApprove = _tmpCanApprove_1 == null ? null : _tmpCanApprove_1 != 0;
                        _result.setCanApprove(_tmpCanApprove);
                        final String _tmpContactListJson;
                        _tmpContactListJson = _cursor.getString(contactListJsonIndex);
                        _result.setContactListJson(_tmpContactListJson);
                        final String _tmpImageListJson;
                        _tmpImageListJson = _cursor.getString(imageListJsonIndex);
                        _result.setImageListJson(_tmpImageListJson);
                        final String _tmpAdditionalFieldsJson;
                        _tmpAdditionalFieldsJson = _cursor.getString(additionalFieldsJsonIndex);
                        _result.setAdditionalFieldsJson(_tmpAdditionalFieldsJson);
                        final Long _tmpActivityId;
                        if (_cursor.isNull(activityIdIndex)) {
                            _tmpActivityId = null;
                        } else {
                            _tmpActivityId = _cursor.getLong(activityIdIndex);
                        }
                        _result.setActivityId(_tmpActivityId);
                        final Long _tmpActivityIdentifier;
                        if (_cursor.isNull(activityIdentifierIndex)) {
                            _tmpActivityIdentifier = null;
                        } else {
                            _tmpActivityIdentifier = _cursor.getLong(activityIdentifierIndex);
                        }
                        // The Doctor is complete at this point; this query loads no related rows
                        // such as chambers.
                        _result.setActivityIdentifier(_tmpActivityIdentifier);
                    } else {
                        // When no row matches, the result is left null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query serves every rerun of the callable, so it goes back to Room's
                // pool only when the callable itself is collected.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Doctor>> getAll() {
        // Reads the same fifty columns as getById over the whole table, ordered by name ascending
        // under the column's collation. Rows with a NULL name come first, because SQLite sorts
        // NULL lowest.
        final String _sql = "SELECT `doctors`.`id` AS `id`, `doctors`.`code` AS `code`, `doctors`.`name` AS `name`, `doctors`.`image` AS `image`, `doctors`.`address` AS `address`, `doctors`.`phone` AS `phone`, `doctors`.`email` AS `email`, `doctors`.`fax` AS `fax`, `doctors`.`website` AS `website`, `doctors`.`sortOrder` AS `sortOrder`, `doctors`.`territoryCode` AS `territoryCode`, `doctors`.`doctorClass` AS `doctorClass`, `doctors`.`doctorType` AS `doctorType`, `doctors`.`designationId` AS `designationId`, `doctors`.`designationName` AS `designationName`, `doctors`.`designation` AS `designation`, `doctors`.`degree` AS `degree`, `doctors`.`degreeText` AS `degreeText`, `doctors`.`degreeListJson` AS `degreeListJson`, `doctors`.`speciality` AS `speciality`, `doctors`.`specialityListJson` AS `specialityListJson`, `doctors`.`subSpecialityNames` AS `subSpecialityNames`, `doctors`.`subSpecialityListJson` AS `subSpecialityListJson`, `doctors`.`brandNames` AS `brandNames`, `doctors`.`brandListJson` AS `brandListJson`, `doctors`.`allMarketIdList` AS `allMarketIdList`, `doctors`.`category` AS `category`, `doctors`.`institute` AS `institute`, `doctors`.`instituteListJson` AS `instituteListJson`, `doctors`.`chamberTypeId` AS `chamberTypeId`, `doctors`.`chamberTypeName` AS `chamberTypeName`, `doctors`.`chamberAddress` AS `chamberAddress`, `doctors`.`division` AS `division`, `doctors`.`district` AS `district`, `doctors`.`thana` AS `thana`, `doctors`.`union` AS `union`, `doctors`.`remarks` AS `remarks`, `doctors`.`religion` AS `religion`, `doctors`.`maritalStatus` AS `maritalStatus`, `doctors`.`hobby` AS `hobby`, `doctors`.`yearlyBusinessCapacity` AS `yearlyBusinessCapacity`, `doctors`.`subSegmentListJson` AS `subSegmentListJson`, `doctors`.`isApproved` AS `isApproved`, `doctors`.`canEdit` AS `canEdit`, `doctors`.`canApprove` AS `canApprove`, `doctors`.`contactListJson` AS `contactListJson`, `doctors`.`imageListJson` AS `imageListJson`, `doctors`.`additionalFieldsJson` AS `additionalFieldsJson`, `doctors`.`activityId` AS `activityId`, `doctors`.`activityIdentifier` AS `activityIdentifier` FROM doctors ORDER BY name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Any write to doctors while the LiveData is observed rebuilds the whole list. Each rerun
        // delivers a new List object rather than an edited one.
        return database.getInvalidationTracker().createLiveData(new String[] {"doctors"}, false, new Callable<List<Doctor>>() {
            @Override
            @Nullable
            public List<Doctor> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The index lookups run once per query rather than once per row, and they
                    // throw if a column is missing.
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int codeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int imageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int addressIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int phoneIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int emailIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int faxIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
                    final int websiteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
                    final int sortOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
                    final int territoryCodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "territoryCode");
                    final int doctorClassIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "doctorClass");
                    final int doctorTypeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "doctorType");
                    final int designationIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "designationId");
                    final int designationNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "designationName");
                    final int designationIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
                    final int degreeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "degree");
                    final int degreeTextIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "degreeText");
                    final int degreeListJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "degreeListJson");
                    final int specialityIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "speciality");
                    final int specialityListJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "specialityListJson");
                    final int subSpecialityNamesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subSpecialityNames");
                    final int subSpecialityListJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subSpecialityListJson");
                    final int brandNamesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "brandNames");
                    final int brandListJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "brandListJson");
                    final int allMarketIdListIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "allMarketIdList");
                    final int categoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int instituteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "institute");
                    final int instituteListJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "instituteListJson");
                    final int chamberTypeIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chamberTypeId");
                    final int chamberTypeNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chamberTypeName");
                    final int chamberAddressIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chamberAddress");
                    final int divisionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "division");
                    final int districtIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
                    final int thanaIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "thana");
                    final int unionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "union");
                    final int remarksIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
                    final int religionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "religion");
                    final int maritalStatusIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "maritalStatus");
                    final int hobbyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "hobby");
                    final int yearlyBusinessCapacityIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "yearlyBusinessCapacity");
                    final int subSegmentListJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subSegmentListJson");
                    final int isApprovedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isApproved");
                    final int canEditIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
                    final int canApproveIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "canApprove");
                    final int contactListJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "contactListJson");
                    final int imageListJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "imageListJson");
                    final int additionalFieldsJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalFieldsJson");
                    final int activityIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
                    final int activityIdentifierIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "activityIdentifier");
                    // The list is pre-sized from the row count; an empty table gives an empty
                    // list, never null.
                    final List<Doctor> _result = new ArrayList<Doctor>(_cursor.getCount());
                    // moveToNext starts from before the first row, so the loop visits every row
                    // once, in the query's name order.
                    while (_cursor.moveToNext()) {
                        final Doctor _item_1 = new Doctor();
                        final Long _tmpId;
                        if (_cursor.isNull(idIndex)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(idIndex);
                        }
                        _item_1.setId(_tmpId);
                        final String _tmpCode;
                        _tmpCode = _cursor.getString(codeIndex);
                        _item_1.setCode(_tmpCode);
                        final String _tmpName;
                        _tmpName = _cursor.getString(nameIndex);
                        _item_1.setName(_tmpName);
                        final String _tmpImage;
                        _tmpImage = _cursor.getString(imageIndex);
                        _item_1.setImage(_tmpImage);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(addressIndex);
                        _item_1.setAddress(_tmpAddress);
                        final String _tmpPhone;
                        _tmpPhone = _cursor.getString(phoneIndex);
                        _item_1.setPhone(_tmpPhone);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(emailIndex);
                        _item_1.setEmail(_tmpEmail);
                        final String _tmpFax;
                        _tmpFax = _cursor.getString(faxIndex);
                        _item_1.setFax(_tmpFax);
                        final String _tmpWebsite;
                        _tmpWebsite = _cursor.getString(websiteIndex);
                        _item_1.setWebsite(_tmpWebsite);
                        final Integer _tmpSortOrder;
                        if (_cursor.isNull(sortOrderIndex)) {
                            _tmpSortOrder = null;
                        } else {
                            _tmpSortOrder = _cursor.getInt(sortOrderIndex);
                        }
                        _item_1.setSortOrder(_tmpSortOrder);
                        final String _tmpTerritoryCode;
                        _tmpTerritoryCode = _cursor.getString(territoryCodeIndex);
                        _item_1.setTerritoryCode(_tmpTerritoryCode);
                        final String _tmpDoctorClass;
                        _tmpDoctorClass = _cursor.getString(doctorClassIndex);
                        _item_1.setDoctorClass(_tmpDoctorClass);
                        final String _tmpDoctorType;
                        _tmpDoctorType = _cursor.getString(doctorTypeIndex);
                        _item_1.setDoctorType(_tmpDoctorType);
                        final Long _tmpDesignationId;
                        if (_cursor.isNull(designationIdIndex)) {
                            _tmpDesignationId = null;
                        } else {
                            _tmpDesignationId = _cursor.getLong(designationIdIndex);
                        }
                        _item_1.setDesignationId(_tmpDesignationId);
                        final String _tmpDesignationName;
                        _tmpDesignationName = _cursor.getString(designationNameIndex);
                        _item_1.setDesignationName(_tmpDesignationName);
                        final String _tmpDesignation;
                        _tmpDesignation = _cursor.getString(designationIndex);
                        _item_1.setDesignation(_tmpDesignation);
                        final String _tmpDegree;
                        _tmpDegree = _cursor.getString(degreeIndex);
                        _item_1.setDegree(_tmpDegree);
                        final String _tmpDegreeText;
                        _tmpDegreeText = _cursor.getString(degreeTextIndex);
                        _item_1.setDegreeText(_tmpDegreeText);
                        final String _tmpDegreeListJson;
                        _tmpDegreeListJson = _cursor.getString(degreeListJsonIndex);
                        _item_1.setDegreeListJson(_tmpDegreeListJson);
                        final String _tmpSpeciality;
                        _tmpSpeciality = _cursor.getString(specialityIndex);
                        _item_1.setSpeciality(_tmpSpeciality);
                        final String _tmpSpecialityListJson;
                        _tmpSpecialityListJson = _cursor.getString(specialityListJsonIndex);
                        _item_1.setSpecialityListJson(_tmpSpecialityListJson);
                        final String _tmpSubSpecialityNames;
                        _tmpSubSpecialityNames = _cursor.getString(subSpecialityNamesIndex);
                        _item_1.setSubSpecialityNames(_tmpSubSpecialityNames);
                        final String _tmpSubSpecialityListJson;
                        _tmpSubSpecialityListJson = _cursor.getString(subSpecialityListJsonIndex);
                        _item_1.setSubSpecialityListJson(_tmpSubSpecialityListJson);
                        final String _tmpBrandNames;
                        _tmpBrandNames = _cursor.getString(brandNamesIndex);
                        _item_1.setBrandNames(_tmpBrandNames);
                        final String _tmpBrandListJson;
                        _tmpBrandListJson = _cursor.getString(brandListJsonIndex);
                        _item_1.setBrandListJson(_tmpBrandListJson);
                        // Market ids are decoded per row just as in getById, with NULL giving a
                        // null list.
                        final String _tmpAllMarketIdList_1 = _cursor.getString(allMarketIdListIndex);
                        final List<Long> _tmpAllMarketIdList = _tmpAllMarketIdList_1 == null ? null : CommonUtils.toSearchText(_tmpAllMarketIdList_1);
                        _item_1.setMarketIds(_tmpAllMarketIdList);
                        final String _tmpCategory;
                        _tmpCategory = _cursor.getString(categoryIndex);
                        _item_1.setCategory(_tmpCategory);
                        final String _tmpInstitute;
                        _tmpInstitute = _cursor.getString(instituteIndex);
                        _item_1.setInstitute(_tmpInstitute);
                        final String _tmpInstituteListJson;
                        _tmpInstituteListJson = _cursor.getString(instituteListJsonIndex);
                        _item_1.setInstituteListJson(_tmpInstituteListJson);
                        final Long _tmpChamberTypeId;
                        if (_cursor.isNull(chamberTypeIdIndex)) {
                            _tmpChamberTypeId = null;
                        } else {
                            _tmpChamberTypeId = _cursor.getLong(chamberTypeIdIndex);
                        }
                        _item_1.setChamberTypeId(_tmpChamberTypeId);
                        final String _tmpChamberTypeName;
                        _tmpChamberTypeName = _cursor.getString(chamberTypeNameIndex);
                        _item_1.setChamberTypeName(_tmpChamberTypeName);
                        final String _tmpChamberAddress;
                        _tmpChamberAddress = _cursor.getString(chamberAddressIndex);
                        _item_1.setChamberAddress(_tmpChamberAddress);
                        final String _tmpDivision;
                        _tmpDivision = _cursor.getString(divisionIndex);
                        _item_1.setDivision(_tmpDivision);
                        final String _tmpDistrict;
                        _tmpDistrict = _cursor.getString(districtIndex);
                        _item_1.setDistrict(_tmpDistrict);
                        final String _tmpThana;
                        _tmpThana = _cursor.getString(thanaIndex);
                        _item_1.setThana(_tmpThana);
                        final String _tmpUnion;
                        _tmpUnion = _cursor.getString(unionIndex);
                        _item_1.setUnion(_tmpUnion);
                        final String _tmpRemarks;
                        _tmpRemarks = _cursor.getString(remarksIndex);
                        _item_1.setRemarks(_tmpRemarks);
                        final String _tmpReligion;
                        _tmpReligion = _cursor.getString(religionIndex);
                        _item_1.setReligion(_tmpReligion);
                        final String _tmpMaritalStatus;
                        _tmpMaritalStatus = _cursor.getString(maritalStatusIndex);
                        _item_1.setMaritalStatus(_tmpMaritalStatus);
                        final String _tmpHobby;
                        _tmpHobby = _cursor.getString(hobbyIndex);
                        _item_1.setHobby(_tmpHobby);
                        final Double _tmpYearlyBusinessCapacity;
                        if (_cursor.isNull(yearlyBusinessCapacityIndex)) {
                            _tmpYearlyBusinessCapacity = null;
                        } else {
                            _tmpYearlyBusinessCapacity = _cursor.getDouble(yearlyBusinessCapacityIndex);
                        }
                        _item_1.setYearlyBusinessCapacity(_tmpYearlyBusinessCapacity);
                        final String _tmpSubSegmentListJson;
                        _tmpSubSegmentListJson = _cursor.getString(subSegmentListJsonIndex);
                        _item_1.setSubSegmentListJson(_tmpSubSegmentListJson);
                        final Boolean _tmpIsApproved;
                        final Integer _tmpIsApproved_1;
                        if (_cursor.isNull(isApprovedIndex)) {
                            _tmpIsApproved_1 = null;
                        } else {
                            _tmpIsApproved_1 = _cursor.getInt(isApprovedIndex);
                        }
                        // Flags are decoded with the zero test, so any non-zero stored value reads
                        // as true.
                        _tmpIsApproved = _tmpIsApproved_1 == null ? null : _tmpIsApproved_1 != 0;
                        _item_1.setApproved(_tmpIsApproved);
                        final Boolean _tmpCanEdit;
                        final Integer _tmpCanEdit_1;
                        if (_cursor.isNull(canEditIndex)) {
                            _tmpCanEdit_1 = null;
                        } else {
                            _tmpCanEdit_1 = _cursor.getInt(canEditIndex);
                        }
                        _tmpCanEdit = _tmpCanEdit_1 == null ? null : _tmpCanEdit_1 != 0;
                        _item_1.setCanEdit(_tmpCanEdit);
                        final Boolean _tmpCanApprove;
                        final Integer _tmpCanApprove_1;
                        if (_cursor.isNull(canApproveIndex)) {
                            _tmpCanApprove_1 = null;
                        } else {
                            _tmpCanApprove_1 = _cursor.getInt(canApproveIndex);
                        }
                        _tmpCanApprove = _tmpCanApprove_1 == null ? null : _tmpCanApprove_1 != 0;
                        _item_1.setCanApprove(_tmpCanApprove);
                        final String _tmpContactListJson;
                        _tmpContactListJson = _cursor.getString(contactListJsonIndex);
                        _item_1.setContactListJson(_tmpContactListJson);
                        final String _tmpImageListJson;
                        _tmpImageListJson = _cursor.getString(imageListJsonIndex);
                        _item_1.setImageListJson(_tmpImageListJson);
                        final String _tmpAdditionalFieldsJson;
                        _tmpAdditionalFieldsJson = _cursor.getString(additionalFieldsJsonIndex);
                        _item_1.setAdditionalFieldsJson(_tmpAdditionalFieldsJson);
                        final Long _tmpActivityId;
                        if (_cursor.isNull(activityIdIndex)) {
                            _tmpActivityId = null;
                        } else {
                            _tmpActivityId = _cursor.getLong(activityIdIndex);
                        }
                        _item_1.setActivityId(_tmpActivityId);
                        final Long _tmpActivityIdentifier;
                        if (_cursor.isNull(activityIdentifierIndex)) {
                            _tmpActivityIdentifier = null;
                        } else {
                            _tmpActivityIdentifier = _cursor.getLong(activityIdentifierIndex);
                        }
                        _item_1.setActivityIdentifier(_tmpActivityIdentifier);
                        // Rows are appended in cursor order, which is the name order of the query.
                        _result.add(_item_1);
                    }
                    // The cursor is closed in the finally even when mapping throws. The pooled
                    // query stays open for the next rerun.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Goes back to the pool only with the callable, as in getById.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Doctor>> getActive() {
        // isApproved = 1 keeps only doctors stored with approval true. Rows holding 0 or NULL are
        // left out, so a doctor whose approval was never set does not appear. Results are ordered
        // by name, as in getAll.
        final String _sql = "SELECT `doctors`.`id` AS `id`, `doctors`.`code` AS `code`, `doctors`.`name` AS `name`, `doctors`.`image` AS `image`, `doctors`.`address` AS `address`, `doctors`.`phone` AS `phone`, `doctors`.`email` AS `email`, `doctors`.`fax` AS `fax`, `doctors`.`website` AS `website`, `doctors`.`sortOrder` AS `sortOrder`, `doctors`.`territoryCode` AS `territoryCode`, `doctors`.`doctorClass` AS `doctorClass`, `doctors`.`doctorType` AS `doctorType`, `doctors`.`designationId` AS `designationId`, `doctors`.`designationName` AS `designationName`, `doctors`.`designation` AS `designation`, `doctors`.`degree` AS `degree`, `doctors`.`degreeText` AS `degreeText`, `doctors`.`degreeListJson` AS `degreeListJson`, `doctors`.`speciality` AS `speciality`, `doctors`.`specialityListJson` AS `specialityListJson`, `doctors`.`subSpecialityNames` AS `subSpecialityNames`, `doctors`.`subSpecialityListJson` AS `subSpecialityListJson`, `doctors`.`brandNames` AS `brandNames`, `doctors`.`brandListJson` AS `brandListJson`, `doctors`.`allMarketIdList` AS `allMarketIdList`, `doctors`.`category` AS `category`, `doctors`.`institute` AS `institute`, `doctors`.`instituteListJson` AS `instituteListJson`, `doctors`.`chamberTypeId` AS `chamberTypeId`, `doctors`.`chamberTypeName` AS `chamberTypeName`, `doctors`.`chamberAddress` AS `chamberAddress`, `doctors`.`division` AS `division`, `doctors`.`district` AS `district`, `doctors`.`thana` AS `thana`, `doctors`.`union` AS `union`, `doctors`.`remarks` AS `remarks`, `doctors`.`religion` AS `religion`, `doctors`.`maritalStatus` AS `maritalStatus`, `doctors`.`hobby` AS `hobby`, `doctors`.`yearlyBusinessCapacity` AS `yearlyBusinessCapacity`, `doctors`.`subSegmentListJson` AS `subSegmentListJson`, `doctors`.`isApproved` AS `isApproved`, `doctors`.`canEdit` AS `canEdit`, `doctors`.`canApprove` AS `canApprove`, `doctors`.`contactListJson` AS `contactListJson`, `doctors`.`imageListJson` AS `imageListJson`, `doctors`.`additionalFieldsJson` AS `additionalFieldsJson`, `doctors`.`activityId` AS `activityId`, `doctors`.`activityIdentifier` AS `activityIdentifier` FROM doctors WHERE isApproved = 1 ORDER BY name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The tracker watches the whole doctors table. An approval change on one row therefore
        // reruns this query and can add that doctor to the list or drop it.
        return database.getInvalidationTracker().createLiveData(new String[] {"doctors"}, false, new Callable<List<Doctor>>() {
            @Override
            @Nullable
            public List<Doctor> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Apart from the WHERE clause, the mapping below repeats getAll's column by
                    // column. A new doctors column has to be added to the SELECT and mapping of
                    // getById, getAll and getActive, to the INSERT and bind, and to readDoctors.
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int codeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int imageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int addressIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int phoneIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int emailIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int faxIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
                    final int websiteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
                    final int sortOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
                    final int territoryCodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "territoryCode");
                    final int doctorClassIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "doctorClass");
                    final int doctorTypeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "doctorType");
                    final int designationIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "designationId");
                    final int designationNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "designationName");
                    final int designationIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
                    final int degreeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "degree");
                    final int degreeTextIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "degreeText");
                    final int degreeListJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "degreeListJson");
                    final int specialityIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "speciality");
                    final int specialityListJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "specialityListJson");
                    final int subSpecialityNamesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subSpecialityNames");
                    final int subSpecialityListJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subSpecialityListJson");
                    final int brandNamesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "brandNames");
                    final int brandListJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "brandListJson");
                    final int allMarketIdListIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "allMarketIdList");
                    final int categoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int instituteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "institute");
                    final int instituteListJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "instituteListJson");
                    final int chamberTypeIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chamberTypeId");
                    final int chamberTypeNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chamberTypeName");
                    final int chamberAddressIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chamberAddress");
                    final int divisionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "division");
                    final int districtIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
                    final int thanaIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "thana");
                    final int unionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "union");
                    final int remarksIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
                    final int religionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "religion");
                    final int maritalStatusIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "maritalStatus");
                    final int hobbyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "hobby");
                    final int yearlyBusinessCapacityIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "yearlyBusinessCapacity");
                    final int subSegmentListJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subSegmentListJson");
                    final int isApprovedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isApproved");
                    final int canEditIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
                    final int canApproveIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "canApprove");
                    final int contactListJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "contactListJson");
                    final int imageListJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "imageListJson");
                    final int additionalFieldsJsonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalFieldsJson");
                    final int activityIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
                    final int activityIdentifierIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "activityIdentifier");
                    final List<Doctor> _result = new ArrayList<Doctor>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Doctor _item_1 = new Doctor();
                        final Long _tmpId;
                        if (_cursor.isNull(idIndex)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(idIndex);
                        }
                        _item_1.setId(_tmpId);
                        final String _tmpCode;
                        _tmpCode = _cursor.getString(codeIndex);
                        _item_1.setCode(_tmpCode);
                        final String _tmpName;
                        _tmpName = _cursor.getString(nameIndex);
                        _item_1.setName(_tmpName);
                        final String _tmpImage;
                        _tmpImage = _cursor.getString(imageIndex);
                        _item_1.setImage(_tmpImage);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(addressIndex);
                        _item_1.setAddress(_tmpAddress);
                        final String _tmpPhone;
                        _tmpPhone = _cursor.getString(phoneIndex);
                        _item_1.setPhone(_tmpPhone);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(emailIndex);
                        _item_1.setEmail(_tmpEmail);
                        final String _tmpFax;
                        _tmpFax = _cursor.getString(faxIndex);
                        _item_1.setFax(_tmpFax);
                        final String _tmpWebsite;
                        _tmpWebsite = _cursor.getString(websiteIndex);
                        _item_1.setWebsite(_tmpWebsite);
                        final Integer _tmpSortOrder;
                        if (_cursor.isNull(sortOrderIndex)) {
                            _tmpSortOrder = null;
                        } else {
                            _tmpSortOrder = _cursor.getInt(sortOrderIndex);
                        }
                        _item_1.setSortOrder(_tmpSortOrder);
                        final String _tmpTerritoryCode;
                        _tmpTerritoryCode = _cursor.getString(territoryCodeIndex);
                        _item_1.setTerritoryCode(_tmpTerritoryCode);
                        final String _tmpDoctorClass;
                        _tmpDoctorClass = _cursor.getString(doctorClassIndex);
                        _item_1.setDoctorClass(_tmpDoctorClass);
                        final String _tmpDoctorType;
                        _tmpDoctorType = _cursor.getString(doctorTypeIndex);
                        _item_1.setDoctorType(_tmpDoctorType);
                        final Long _tmpDesignationId;
                        if (_cursor.isNull(designationIdIndex)) {
                            _tmpDesignationId = null;
                        } else {
                            _tmpDesignationId = _cursor.getLong(designationIdIndex);
                        }
                        _item_1.setDesignationId(_tmpDesignationId);
                        final String _tmpDesignationName;
                        _tmpDesignationName = _cursor.getString(designationNameIndex);
                        _item_1.setDesignationName(_tmpDesignationName);
                        final String _tmpDesignation;
                        _tmpDesignation = _cursor.getString(designationIndex);
                        _item_1.setDesignation(_tmpDesignation);
                        final String _tmpDegree;
                        _tmpDegree = _cursor.getString(degreeIndex);
                        _item_1.setDegree(_tmpDegree);
                        final String _tmpDegreeText;
                        _tmpDegreeText = _cursor.getString(degreeTextIndex);
                        _item_1.setDegreeText(_tmpDegreeText);
                        final String _tmpDegreeListJson;
                        _tmpDegreeListJson = _cursor.getString(degreeListJsonIndex);
                        _item_1.setDegreeListJson(_tmpDegreeListJson);
                        final String _tmpSpeciality;
                        _tmpSpeciality = _cursor.getString(specialityIndex);
                        _item_1.setSpeciality(_tmpSpeciality);
                        final String _tmpSpecialityListJson;
                        _tmpSpecialityListJson = _cursor.getString(specialityListJsonIndex);
                        _item_1.setSpecialityListJson(_tmpSpecialityListJson);
                        final String _tmpSubSpecialityNames;
                        _tmpSubSpecialityNames = _cursor.getString(subSpecialityNamesIndex);
                        _item_1.setSubSpecialityNames(_tmpSubSpecialityNames);
                        final String _tmpSubSpecialityListJson;
                        _tmpSubSpecialityListJson = _cursor.getString(subSpecialityListJsonIndex);
                        _item_1.setSubSpecialityListJson(_tmpSubSpecialityListJson);
                        final String _tmpBrandNames;
                        _tmpBrandNames = _cursor.getString(brandNamesIndex);
                        _item_1.setBrandNames(_tmpBrandNames);
                        final String _tmpBrandListJson;
                        _tmpBrandListJson = _cursor.getString(brandListJsonIndex);
                        _item_1.setBrandListJson(_tmpBrandListJson);
                        // Each approved doctor's market ids are decoded from text just as in
                        // getAll.
                        final String _tmpAllMarketIdList_1 = _cursor.getString(allMarketIdListIndex);
                        final List<Long> _tmpAllMarketIdList = _tmpAllMarketIdList_1 == null ? null : CommonUtils.toSearchText(_tmpAllMarketIdList_1);
                        _item_1.setMarketIds(_tmpAllMarketIdList);
                        final String _tmpCategory;
                        _tmpCategory = _cursor.getString(categoryIndex);
                        _item_1.setCategory(_tmpCategory);
                        final String _tmpInstitute;
                        _tmpInstitute = _cursor.getString(instituteIndex);
                        _item_1.setInstitute(_tmpInstitute);
                        final String _tmpInstituteListJson;
                        _tmpInstituteListJson = _cursor.getString(instituteListJsonIndex);
                        _item_1.setInstituteListJson(_tmpInstituteListJson);
                        final Long _tmpChamberTypeId;
                        if (_cursor.isNull(chamberTypeIdIndex)) {
                            _tmpChamberTypeId = null;
                        } else {
                            _tmpChamberTypeId = _cursor.getLong(chamberTypeIdIndex);
                        }
                        _item_1.setChamberTypeId(_tmpChamberTypeId);
                        final String _tmpChamberTypeName;
                        _tmpChamberTypeName = _cursor.getString(chamberTypeNameIndex);
                        _item_1.setChamberTypeName(_tmpChamberTypeName);
                        final String _tmpChamberAddress;
                        _tmpChamberAddress = _cursor.getString(chamberAddressIndex);
                        _item_1.setChamberAddress(_tmpChamberAddress);
                        final String _tmpDivision;
                        _tmpDivision = _cursor.getString(divisionIndex);
                        _item_1.setDivision(_tmpDivision);
                        final String _tmpDistrict;
                        _tmpDistrict = _cursor.getString(districtIndex);
                        _item_1.setDistrict(_tmpDistrict);
                        final String _tmpThana;
                        _tmpThana = _cursor.getString(thanaIndex);
                        _item_1.setThana(_tmpThana);
                        final String _tmpUnion;
                        _tmpUnion = _cursor.getString(unionIndex);
                        _item_1.setUnion(_tmpUnion);
                        final String _tmpRemarks;
                        _tmpRemarks = _cursor.getString(remarksIndex);
                        _item_1.setRemarks(_tmpRemarks);
                        final String _tmpReligion;
                        _tmpReligion = _cursor.getString(religionIndex);
                        _item_1.setReligion(_tmpReligion);
                        final String _tmpMaritalStatus;
                        _tmpMaritalStatus = _cursor.getString(maritalStatusIndex);
                        _item_1.setMaritalStatus(_tmpMaritalStatus);
                        final String _tmpHobby;
                        _tmpHobby = _cursor.getString(hobbyIndex);
                        _item_1.setHobby(_tmpHobby);
                        final Double _tmpYearlyBusinessCapacity;
                        if (_cursor.isNull(yearlyBusinessCapacityIndex)) {
                            _tmpYearlyBusinessCapacity = null;
                        } else {
                            _tmpYearlyBusinessCapacity = _cursor.getDouble(yearlyBusinessCapacityIndex);
                        }
                        _item_1.setYearlyBusinessCapacity(_tmpYearlyBusinessCapacity);
                        final String _tmpSubSegmentListJson;
                        _tmpSubSegmentListJson = _cursor.getString(subSegmentListJsonIndex);
                        _item_1.setSubSegmentListJson(_tmpSubSegmentListJson);
                        final Boolean _tmpIsApproved;
                        final Integer _tmpIsApproved_1;
                        if (_cursor.isNull(isApprovedIndex)) {
                            _tmpIsApproved_1 = null;
                        } else {
                            _tmpIsApproved_1 = _cursor.getInt(isApprovedIndex);
                        }
                        // Every row here passed isApproved = 1, so this decode yields true for
                        // each doctor returned.
                        _tmpIsApproved = _tmpIsApproved_1 == null ? null : _tmpIsApproved_1 != 0;
                        _item_1.setApproved(_tmpIsApproved);
                        final Boolean _tmpCanEdit;
                        final Integer _tmpCanEdit_1;
                        if (_cursor.isNull(canEditIndex)) {
                            _tmpCanEdit_1 = null;
                        } else {
                            _tmpCanEdit_1 = _cursor.getInt(canEditIndex);
                        }
                        _tmpCanEdit = _tmpCanEdit_1 == null ? null : _tmpCanEdit_1 != 0;
                        _item_1.setCanEdit(_tmpCanEdit);
                        final Boolean _tmpCanApprove;
                        final Integer _tmpCanApprove_1;
                        if (_cursor.isNull(canApproveIndex)) {
                            _tmpCanApprove_1 = null;
                        } else {
                            _tmpCanApprove_1 = _cursor.getInt(canApproveIndex);
                        }
                        _tmpCanApprove = _tmpCanApprove_1 == null ? null : _tmpCanApprove_1 != 0;
                        _item_1.setCanApprove(_tmpCanApprove);
                        final String _tmpContactListJson;
                        _tmpContactListJson = _cursor.getString(contactListJsonIndex);
                        _item_1.setContactListJson(_tmpContactListJson);
                        final String _tmpImageListJson;
                        _tmpImageListJson = _cursor.getString(imageListJsonIndex);
                        _item_1.setImageListJson(_tmpImageListJson);
                        final String _tmpAdditionalFieldsJson;
                        _tmpAdditionalFieldsJson = _cursor.getString(additionalFieldsJsonIndex);
                        _item_1.setAdditionalFieldsJson(_tmpAdditionalFieldsJson);
                        final Long _tmpActivityId;
                        if (_cursor.isNull(activityIdIndex)) {
                            _tmpActivityId = null;
                        } else {
                            _tmpActivityId = _cursor.getLong(activityIdIndex);
                        }
                        _item_1.setActivityId(_tmpActivityId);
                        final Long _tmpActivityIdentifier;
                        if (_cursor.isNull(activityIdentifierIndex)) {
                            _tmpActivityIdentifier = null;
                        } else {
                            _tmpActivityIdentifier = _cursor.getLong(activityIdentifierIndex);
                        }
                        _item_1.setActivityIdentifier(_tmpActivityIdentifier);
                        _result.add(_item_1);
                    }
                    // The list is empty when no doctor is approved.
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
    public LiveData<Integer> count() {
        // COUNT(*) returns one row even for an empty table, so the value is then 0, not null. The
        // null branches below only guard the cursor's shape.
        final String _sql = "SELECT COUNT(*) FROM doctors";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // While the count is observed, any insert, update or delete on doctors reruns it.
        return database.getInvalidationTracker().createLiveData(new String[] {"doctors"}, false, new Callable<Integer>() {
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

            @Override
            protected void finalize() {
                // Released with the callable, like the other pooled queries.
                _statement.release();
            }
        });
    }

    @Override
    public void insert(final Doctor doctor) {
        // assertNotMainThread throws on the main thread unless main-thread queries are allowed.
        // The single doctor is written in its own transaction, which is nested rather than new
        // when the call comes from upsert.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertionAdapter.insert(doctor);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<Doctor> doctors) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // All the doctors go through one transaction. If one row fails,
            // setTransactionSuccessful is skipped and the rows already written are rolled back; an
            // empty list changes nothing.
            insertionAdapter.insert(doctors);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteById(final Long id) {
        database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        int _argIndex = 1;
        // A null id binds NULL, which matches no row, so deleteById(null) removes nothing.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, id);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is released after endTransaction in the finally, so it goes back for
            // reuse even when the delete throws.
            deleteByIdStatement.release(_stmt);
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
    public void upsert(final Long id, final Doctor doctor) {
        // The base upsert runs deleteById and then insert, and each opens a transaction nested in
        // this one. Nothing commits until this transaction succeeds, and a failing insert rolls
        // back the delete too. The id argument only chooses the row to delete: upsert(7, doctor)
        // with the doctor's own id 9 deletes row 7 and stores the doctor under 9.
        database.beginTransaction();
        try {
            super.upsert(id, doctor);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateCategory(final Long doctorId, final Long categoryId, final String categoryName) {
        // Like every write here, this refuses the main thread and runs in its own transaction,
        // which is nested when called inside another.
        database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = updateCategoryStatement.acquire();
        // The placeholders are bound in the SQL's order: the two SET values first, then the id of
        // the row to change.
        int _argIndex = 1;
        if (categoryId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, categoryId);
        }
        _argIndex = 2;
        if (categoryName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, categoryName);
        }
        _argIndex = 3;
        // A null doctorId binds NULL, so the WHERE clause matches nothing and no row changes. The
        // row count from executeUpdateDelete is not returned, so an unknown id raises no error
        // either.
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
            updateCategoryStatement.release(_stmt);
        }
    }

    @Override
    public void updateStatus(final Long doctorId, final String statusId, final String statusName) {
        database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = updateStatusStatement.acquire();
        int _argIndex = 1;
        // statusId is a String and is stored into speciality, a text column; statusName goes into
        // specialityListJson. Null values bind NULL and clear those columns.
        if (statusId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, statusId);
        }
        _argIndex = 2;
        if (statusName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, statusName);
        }
        _argIndex = 3;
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
            // Released after endTransaction, so the statement returns to its shared slot even on
            // failure.
            updateStatusStatement.release(_stmt);
        }
    }

    /**
     * Reads the doctors of the query, then the chambers and doctor markets of those doctors, all in
     * one transaction, and bundles them per doctor in the query's order.
     */
    @Override
    public LiveData<List<DetailBundle>> search(final SupportSQLiteQuery query) {
        // The caller's query object is captured and run again on every invalidation. It does not
        // come from Room's pool, so unlike the other reads nothing here releases it.
        final SupportSQLiteQuery _internalQuery = query;
        // The LiveData watches chambers, doctor_markets and doctors, the three tables read below,
        // so a change to any of them rebuilds every bundle. The true argument makes Room run the
        // callable on the database's transaction executor, which matches the transaction opened
        // inside it.
        return database.getInvalidationTracker().createLiveData(new String[] {"chambers", "doctor_markets", "doctors"}, true, new Callable<List<DetailBundle>>() {
            @Override
            @Nullable
            public List<DetailBundle> call() throws Exception {
                // All three reads run inside one transaction, so the doctor rows and the chamber
                // and market rows fetched for them are read as one unit. setTransactionSuccessful
                // comes only after bundling. If anything throws, the inner finally closes the
                // cursor and the outer finally still runs endTransaction.
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _internalQuery, true, null);
                    try {
                        // The caller's query can select any subset of the doctor columns, plus
                        // other columns. readDoctors is therefore asked to look each column up by
                        // name and skip the ones the cursor lacks instead of throwing.
                        final List<Doctor> _doctors = readDoctors(_cursor, true);
                        // Both maps are keyed by doctor id and hold the list that each fetch
                        // fills. HashMap compares Long keys by value, so a key boxed from a
                        // cursor's long finds the same entry.
                        final HashMap<Long, ArrayList<Chamber>> _chambers = new HashMap<Long, ArrayList<Chamber>>();
                        final HashMap<Long, ArrayList<DoctorCategoryEntry>> _markets = new HashMap<Long, ArrayList<DoctorCategoryEntry>>();
                        for (Doctor _doctor : _doctors) {
                            // Every doctor with an id gets an empty chambers list and an empty
                            // markets list before any fetch, so a doctor without related rows
                            // still ends with two empty lists. A doctor with a null id gets no key
                            // and is never looked up. If two rows share id 7, the second put
                            // replaces the first list before the fetch, and both doctors then
                            // receive the one list that the fetch fills.
                            if (_doctor.getId() != null) {
                                _chambers.put(_doctor.getId(), new ArrayList<Chamber>());
                                _markets.put(_doctor.getId(), new ArrayList<DoctorCategoryEntry>());
                            }
                        }
                        // The fetches add rows into the lists already held in the maps. They run
                        // only after the maps are complete, so each id is queried once. With no
                        // keyed doctors, both return at once without a query.
                        fetchChambers(_chambers);
                        fetchDoctorMarkets(_markets);
                        final List<DetailBundle> _result = new ArrayList<DetailBundle>(_doctors.size());
                        // Bundles follow the order of the caller's query, one per cursor row,
                        // including rows without an id.
                        for (Doctor _doctor : _doctors) {
                            final DetailBundle _item = new DetailBundle();
                            _item.setHeader(_doctor);
                            // A null id or a missing key falls back to a new empty list, so a
                            // bundle's entries and details are never null.
                            ArrayList<Chamber> _entries = _doctor.getId() == null ? null : _chambers.get(_doctor.getId());
                            _item.setEntries(_entries == null ? new ArrayList<Chamber>() : _entries);
                            ArrayList<DoctorCategoryEntry> _details = _doctor.getId() == null ? null : _markets.get(_doctor.getId());
                            _item.setDetails(_details == null ? new ArrayList<DoctorCategoryEntry>() : _details);
                            _result.add(_item);
                        }
                        database.setTransactionSuccessful();
                        // The result is returned after the success mark; the finally blocks then
                        // close the cursor and commit the transaction.
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    /**
     * Reads the chambers of the doctors whose ids are the keys of the map into their lists.
     */
    private void fetchChambers(final HashMap<Long, ArrayList<Chamber>> _map) {
        // With no keys there is nothing to fetch, so no query runs.
        if (_map.isEmpty()) {
            return;
        }
        // The IN list takes one bind parameter per key and is capped at
        // RoomDatabase.MAX_BIND_PARAMETER_CNT. A larger map is cut into batches of that size, and
        // each batch is passed back into this method to take the single-query path below. With a
        // cap of 999, 2500 doctor ids run as batches of 999, 999 and 502.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            HashMap<Long, ArrayList<Chamber>> _tmpInnerMap = new HashMap<Long, ArrayList<Chamber>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            for (Long _mapKey : _map.keySet()) {
                // The batch map holds the same list objects as the caller's map. Chambers added
                // during the recursive call therefore land in the caller's lists without any
                // copying back.
                _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    fetchChambers(_tmpInnerMap);
                    // A full batch is fetched, then a fresh map and a reset counter start the next
                    // one.
                    _tmpInnerMap = new HashMap<Long, ArrayList<Chamber>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // The last, partial batch is fetched here. When the key count is an exact multiple of
            // the cap, the counter is 0 and nothing is left over.
            if (_tmpIndex > 0) {
                fetchChambers(_tmpInnerMap);
            }
            // Returns so the oversized map is not also queried in one statement below.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The column order of this SELECT fixes the positions read below: 0 __id, 1 id, 2
        // doctorId, 3 chamberTypeId, 4 chamberTypeName, 5 name, 6 address, 7 phone, 8
        // practiceDayCount, 9 remarks, 10 latitude, 11 longitude, 12 image. Changing the list
        // means changing those indexes to match.
        _stringBuilder.append("SELECT `__id`,`id`,`doctorId`,`chamberTypeId`,`chamberTypeName`,`name`,`address`,`phone`,`practiceDayCount`,`remarks`,`latitude`,`longitude`,`image` FROM `chambers` WHERE `doctorId` IN (");
        final int _inputSize = _map.size();
        // appendPlaceholders writes one comma-separated ? per key, so three keys give IN (?,?,?).
        // The query is built for exactly this map's size.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The pooled query is sized for the same count, and the loop binds each key once in keySet
        // order; order does not matter for IN. The keys come from search, which only adds doctors
        // with an id, so bindLong's unboxing always has a value.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        for (Long _item : _map.keySet()) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // getColumnIndex returns -1 instead of throwing when the column is absent. Nothing is
            // then read, and the finally still closes the cursor and releases the query.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "doctorId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                // A chamber with a NULL doctorId cannot belong to any key, so it is skipped.
                if (_cursor.isNull(_itemKeyIndex)) {
                    continue;
                }
                // The long doctorId is boxed and used as the map key. A row whose doctor is not in
                // this map finds no list and is ignored.
                final ArrayList<Chamber> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final Chamber _item_1 = new Chamber();
                    // Fields are read by position, as fixed by the SELECT above. Numeric fields
                    // are null-checked before reading, and text fields are read as they are. __id
                    // goes to the local id and id to the chamber's own id.
                    _item_1.setLocalId(_cursor.isNull(0) ? null : _cursor.getLong(0));
                    _item_1.setId(_cursor.isNull(1) ? null : _cursor.getLong(1));
                    _item_1.setDoctorId(_cursor.isNull(2) ? null : _cursor.getLong(2));
                    _item_1.setChamberTypeId(_cursor.isNull(3) ? null : _cursor.getLong(3));
                    _item_1.setChamberTypeName(_cursor.getString(4));
                    _item_1.setName(_cursor.getString(5));
                    _item_1.setAddress(_cursor.getString(6));
                    _item_1.setPhone(_cursor.getString(7));
                    _item_1.setPracticeDayCount(_cursor.isNull(8) ? null : _cursor.getInt(8));
                    _item_1.setRemarks(_cursor.getString(9));
                    _item_1.setLatitude(_cursor.isNull(10) ? null : _cursor.getDouble(10));
                    _item_1.setLongitude(_cursor.isNull(11) ? null : _cursor.getDouble(11));
                    _item_1.setImage(_cursor.getString(12));
                    // Chambers are appended in the order SQLite returns them, since the query has
                    // no ORDER BY.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // The cursor is closed before the pooled query goes back to Room's pool, on every exit
            // including the early return.
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Reads the doctor markets of the doctors whose ids are the keys of the map into their lists.
     */
    private void fetchDoctorMarkets(final HashMap<Long, ArrayList<DoctorCategoryEntry>> _map) {
        // No keys means no query. The method follows fetchChambers step for step, over
        // doctor_markets.
        if (_map.isEmpty()) {
            return;
        }
        // A map larger than the bind-parameter cap is split into batches of at most that size,
        // fetched recursively. Each batch shares the caller's list objects, so rows added for a
        // batch fill the original lists.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            HashMap<Long, ArrayList<DoctorCategoryEntry>> _tmpInnerMap = new HashMap<Long, ArrayList<DoctorCategoryEntry>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            for (Long _mapKey : _map.keySet()) {
                _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    fetchDoctorMarkets(_tmpInnerMap);
                    _tmpInnerMap = new HashMap<Long, ArrayList<DoctorCategoryEntry>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                fetchDoctorMarkets(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Positions read below follow this column order: 0 id, 1 doctorId, 2 marketId, 3
        // marketCode, 4 marketName, 5 marketLevelId, 6 marketLevelName, 7 marketLevelRank, 8
        // categoryId, 9 categoryName, 10 averagePrescriptionCount, 11 topDoctor, 12 category, 13
        // value, 14 selected.
        _stringBuilder.append("SELECT `id`,`doctorId`,`marketId`,`marketCode`,`marketName`,`marketLevelId`,`marketLevelName`,`marketLevelRank`,`categoryId`,`categoryName`,`averagePrescriptionCount`,`topDoctor`,`category`,`value`,`selected` FROM `doctor_markets` WHERE `doctorId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        // Each key fills one placeholder. Keys are never null, since search only adds doctors with
        // an id.
        for (Long _item : _map.keySet()) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // An absent doctorId column gives -1 and an early return; the finally still closes the
            // cursor and releases the query.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "doctorId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                if (_cursor.isNull(_itemKeyIndex)) {
                    continue;
                }
                // Rows with a NULL doctorId were skipped above. Here a doctor id outside this
                // batch finds no list, and the row is dropped.
                final ArrayList<DoctorCategoryEntry> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final DoctorCategoryEntry _item_1 = new DoctorCategoryEntry();
                    final Long _tmpId;
                    if (_cursor.isNull(0)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getLong(0);
                    }
                    _item_1.setId(_tmpId);
                    final Long _tmpDoctorId;
                    if (_cursor.isNull(1)) {
                        _tmpDoctorId = null;
                    } else {
                        _tmpDoctorId = _cursor.getLong(1);
                    }
                    _item_1.setDoctorId(_tmpDoctorId);
                    final Long _tmpMarketId;
                    if (_cursor.isNull(2)) {
                        _tmpMarketId = null;
                    } else {
                        _tmpMarketId = _cursor.getLong(2);
                    }
                    _item_1.setMarketId(_tmpMarketId);
                    final String _tmpMarketCode;
                    _tmpMarketCode = _cursor.getString(3);
                    _item_1.setMarketCode(_tmpMarketCode);
                    final String _tmpMarketName;
                    _tmpMarketName = _cursor.getString(4);
                    _item_1.setMarketName(_tmpMarketName);
                    final Long _tmpMarketLevelId;
                    if (_cursor.isNull(5)) {
                        _tmpMarketLevelId = null;
                    } else {
                        _tmpMarketLevelId = _cursor.getLong(5);
                    }
                    _item_1.setMarketLevelId(_tmpMarketLevelId);
                    final String _tmpMarketLevelName;
                    _tmpMarketLevelName = _cursor.getString(6);
                    _item_1.setMarketLevelName(_tmpMarketLevelName);
                    final Integer _tmpMarketLevelRank;
                    // marketLevelRank is an Integer, read with getInt only after the NULL test.
                    if (_cursor.isNull(7)) {
                        _tmpMarketLevelRank = null;
                    } else {
                        _tmpMarketLevelRank = _cursor.getInt(7);
                    }
                    _item_1.setMarketLevelRank(_tmpMarketLevelRank);
                    final Long _tmpCategoryId;
                    if (_cursor.isNull(8)) {
                        _tmpCategoryId = null;
                    } else {
                        _tmpCategoryId = _cursor.getLong(8);
                    }
                    _item_1.setCategoryId(_tmpCategoryId);
                    final String _tmpCategoryName;
                    _tmpCategoryName = _cursor.getString(9);
                    _item_1.setCategoryName(_tmpCategoryName);
                    final Long _tmpAveragePrescriptionCount;
                    // averagePrescriptionCount is a Long, read with getLong after the NULL test,
                    // so NULL stays null rather than becoming 0.
                    if (_cursor.isNull(10)) {
                        _tmpAveragePrescriptionCount = null;
                    } else {
                        _tmpAveragePrescriptionCount = _cursor.getLong(10);
                    }
                    _item_1.setAveragePrescriptionCount(_tmpAveragePrescriptionCount);
                    final Boolean _tmpTopDoctor;
                    final Integer _tmpTopDoctor_1;
                    if (_cursor.isNull(11)) {
                        _tmpTopDoctor_1 = null;
                    } else {
                        _tmpTopDoctor_1 = _cursor.getInt(11);
                    }
                    // topDoctor is stored as an integer and decoded with a zero test: 0 gives
                    // false, any other value true, and NULL null.
                    _tmpTopDoctor = _tmpTopDoctor_1 == null ? null : _tmpTopDoctor_1 != 0;
                    _item_1.setTopDoctor(_tmpTopDoctor);
                    final String _tmpCategory;
                    _tmpCategory = _cursor.getString(12);
                    _item_1.setCategory(_tmpCategory);
                    final String _tmpValue;
                    _tmpValue = _cursor.getString(13);
                    _item_1.setValue(_tmpValue);
                    final Boolean _tmpSelected;
                    final Integer _tmpSelected_1;
                    if (_cursor.isNull(14)) {
                        _tmpSelected_1 = null;
                    } else {
                        _tmpSelected_1 = _cursor.getInt(14);
                    }
                    // selected is decoded the same way as topDoctor.
                    _tmpSelected = _tmpSelected_1 == null ? null : _tmpSelected_1 != 0;
                    _item_1.setSelected(_tmpSelected);
                    // Entries are appended in SQLite's return order, as the query has no ORDER BY.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // The cursor is closed, then the pooled query is returned, on every exit.
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Reads every row of the cursor into a Doctor; with byName, columns the query lacks are skipped.
     */
    private static List<Doctor> readDoctors(final Cursor _cursor, final boolean byName) {
        // With byName true, getColumnIndex returns -1 for a column the cursor lacks. With false,
        // getColumnIndexOrThrow throws instead, so every column must be present. search passes
        // true because its query comes from the caller.
        final int idIndex = byName ? CursorUtil.getColumnIndex(_cursor, "id") : CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int codeIndex = byName ? CursorUtil.getColumnIndex(_cursor, "code") : CursorUtil.getColumnIndexOrThrow(_cursor, "code");
        final int nameIndex = byName ? CursorUtil.getColumnIndex(_cursor, "name") : CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int imageIndex = byName ? CursorUtil.getColumnIndex(_cursor, "image") : CursorUtil.getColumnIndexOrThrow(_cursor, "image");
        final int addressIndex = byName ? CursorUtil.getColumnIndex(_cursor, "address") : CursorUtil.getColumnIndexOrThrow(_cursor, "address");
        final int phoneIndex = byName ? CursorUtil.getColumnIndex(_cursor, "phone") : CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
        final int emailIndex = byName ? CursorUtil.getColumnIndex(_cursor, "email") : CursorUtil.getColumnIndexOrThrow(_cursor, "email");
        final int faxIndex = byName ? CursorUtil.getColumnIndex(_cursor, "fax") : CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
        final int websiteIndex = byName ? CursorUtil.getColumnIndex(_cursor, "website") : CursorUtil.getColumnIndexOrThrow(_cursor, "website");
        final int sortOrderIndex = byName ? CursorUtil.getColumnIndex(_cursor, "sortOrder") : CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
        final int territoryCodeIndex = byName ? CursorUtil.getColumnIndex(_cursor, "territoryCode") : CursorUtil.getColumnIndexOrThrow(_cursor, "territoryCode");
        final int doctorClassIndex = byName ? CursorUtil.getColumnIndex(_cursor, "doctorClass") : CursorUtil.getColumnIndexOrThrow(_cursor, "doctorClass");
        final int doctorTypeIndex = byName ? CursorUtil.getColumnIndex(_cursor, "doctorType") : CursorUtil.getColumnIndexOrThrow(_cursor, "doctorType");
        final int designationIdIndex = byName ? CursorUtil.getColumnIndex(_cursor, "designationId") : CursorUtil.getColumnIndexOrThrow(_cursor, "designationId");
        final int designationNameIndex = byName ? CursorUtil.getColumnIndex(_cursor, "designationName") : CursorUtil.getColumnIndexOrThrow(_cursor, "designationName");
        final int designationIndex = byName ? CursorUtil.getColumnIndex(_cursor, "designation") : CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
        final int degreeIndex = byName ? CursorUtil.getColumnIndex(_cursor, "degree") : CursorUtil.getColumnIndexOrThrow(_cursor, "degree");
        final int degreeTextIndex = byName ? CursorUtil.getColumnIndex(_cursor, "degreeText") : CursorUtil.getColumnIndexOrThrow(_cursor, "degreeText");
        final int degreeListJsonIndex = byName ? CursorUtil.getColumnIndex(_cursor, "degreeListJson") : CursorUtil.getColumnIndexOrThrow(_cursor, "degreeListJson");
        final int specialityIndex = byName ? CursorUtil.getColumnIndex(_cursor, "speciality") : CursorUtil.getColumnIndexOrThrow(_cursor, "speciality");
        final int specialityListJsonIndex = byName ? CursorUtil.getColumnIndex(_cursor, "specialityListJson") : CursorUtil.getColumnIndexOrThrow(_cursor, "specialityListJson");
        final int subSpecialityNamesIndex = byName ? CursorUtil.getColumnIndex(_cursor, "subSpecialityNames") : CursorUtil.getColumnIndexOrThrow(_cursor, "subSpecialityNames");
        final int subSpecialityListJsonIndex = byName ? CursorUtil.getColumnIndex(_cursor, "subSpecialityListJson") : CursorUtil.getColumnIndexOrThrow(_cursor, "subSpecialityListJson");
        final int brandNamesIndex = byName ? CursorUtil.getColumnIndex(_cursor, "brandNames") : CursorUtil.getColumnIndexOrThrow(_cursor, "brandNames");
        final int brandListJsonIndex = byName ? CursorUtil.getColumnIndex(_cursor, "brandListJson") : CursorUtil.getColumnIndexOrThrow(_cursor, "brandListJson");
        final int allMarketIdListIndex = byName ? CursorUtil.getColumnIndex(_cursor, "allMarketIdList") : CursorUtil.getColumnIndexOrThrow(_cursor, "allMarketIdList");
        final int categoryIndex = byName ? CursorUtil.getColumnIndex(_cursor, "category") : CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int instituteIndex = byName ? CursorUtil.getColumnIndex(_cursor, "institute") : CursorUtil.getColumnIndexOrThrow(_cursor, "institute");
        final int instituteListJsonIndex = byName ? CursorUtil.getColumnIndex(_cursor, "instituteListJson") : CursorUtil.getColumnIndexOrThrow(_cursor, "instituteListJson");
        final int chamberTypeIdIndex = byName ? CursorUtil.getColumnIndex(_cursor, "chamberTypeId") : CursorUtil.getColumnIndexOrThrow(_cursor, "chamberTypeId");
        final int chamberTypeNameIndex = byName ? CursorUtil.getColumnIndex(_cursor, "chamberTypeName") : CursorUtil.getColumnIndexOrThrow(_cursor, "chamberTypeName");
        final int chamberAddressIndex = byName ? CursorUtil.getColumnIndex(_cursor, "chamberAddress") : CursorUtil.getColumnIndexOrThrow(_cursor, "chamberAddress");
        final int divisionIndex = byName ? CursorUtil.getColumnIndex(_cursor, "division") : CursorUtil.getColumnIndexOrThrow(_cursor, "division");
        final int districtIndex = byName ? CursorUtil.getColumnIndex(_cursor, "district") : CursorUtil.getColumnIndexOrThrow(_cursor, "district");
        final int thanaIndex = byName ? CursorUtil.getColumnIndex(_cursor, "thana") : CursorUtil.getColumnIndexOrThrow(_cursor, "thana");
        final int unionIndex = byName ? CursorUtil.getColumnIndex(_cursor, "union") : CursorUtil.getColumnIndexOrThrow(_cursor, "union");
        final int remarksIndex = byName ? CursorUtil.getColumnIndex(_cursor, "remarks") : CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
        final int religionIndex = byName ? CursorUtil.getColumnIndex(_cursor, "religion") : CursorUtil.getColumnIndexOrThrow(_cursor, "religion");
        final int maritalStatusIndex = byName ? CursorUtil.getColumnIndex(_cursor, "maritalStatus") : CursorUtil.getColumnIndexOrThrow(_cursor, "maritalStatus");
        final int hobbyIndex = byName ? CursorUtil.getColumnIndex(_cursor, "hobby") : CursorUtil.getColumnIndexOrThrow(_cursor, "hobby");
        final int yearlyBusinessCapacityIndex = byName ? CursorUtil.getColumnIndex(_cursor, "yearlyBusinessCapacity") : CursorUtil.getColumnIndexOrThrow(_cursor, "yearlyBusinessCapacity");
        final int subSegmentListJsonIndex = byName ? CursorUtil.getColumnIndex(_cursor, "subSegmentListJson") : CursorUtil.getColumnIndexOrThrow(_cursor, "subSegmentListJson");
        final int isApprovedIndex = byName ? CursorUtil.getColumnIndex(_cursor, "isApproved") : CursorUtil.getColumnIndexOrThrow(_cursor, "isApproved");
        final int canEditIndex = byName ? CursorUtil.getColumnIndex(_cursor, "canEdit") : CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
        final int canApproveIndex = byName ? CursorUtil.getColumnIndex(_cursor, "canApprove") : CursorUtil.getColumnIndexOrThrow(_cursor, "canApprove");
        final int contactListJsonIndex = byName ? CursorUtil.getColumnIndex(_cursor, "contactListJson") : CursorUtil.getColumnIndexOrThrow(_cursor, "contactListJson");
        final int imageListJsonIndex = byName ? CursorUtil.getColumnIndex(_cursor, "imageListJson") : CursorUtil.getColumnIndexOrThrow(_cursor, "imageListJson");
        final int additionalFieldsJsonIndex = byName ? CursorUtil.getColumnIndex(_cursor, "additionalFieldsJson") : CursorUtil.getColumnIndexOrThrow(_cursor, "additionalFieldsJson");
        final int activityIdIndex = byName ? CursorUtil.getColumnIndex(_cursor, "activityId") : CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
        final int activityIdentifierIndex = byName ? CursorUtil.getColumnIndex(_cursor, "activityIdentifier") : CursorUtil.getColumnIndexOrThrow(_cursor, "activityIdentifier");
        // The list is pre-sized from the row count, so an empty cursor yields an empty list.
        final List<Doctor> _result = new ArrayList<Doctor>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final Doctor _item = new Doctor();
            // Each field is set only when its column was found. A missing column leaves the field
            // as the new Doctor left it, whereas a column that is present but NULL is read as
            // null.
            if (idIndex != -1) {
                final Long _tmpId;
                if (_cursor.isNull(idIndex)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(idIndex);
                }
                _item.setId(_tmpId);
            }
            if (codeIndex != -1) {
                final String _tmpCode;
                _tmpCode = _cursor.getString(codeIndex);
                _item.setCode(_tmpCode);
            }
            if (nameIndex != -1) {
                final String _tmpName;
                _tmpName = _cursor.getString(nameIndex);
                _item.setName(_tmpName);
            }
            if (imageIndex != -1) {
                final String _tmpImage;
                _tmpImage = _cursor.getString(imageIndex);
                _item.setImage(_tmpImage);
            }
            if (addressIndex != -1) {
                final String _tmpAddress;
                _tmpAddress = _cursor.getString(addressIndex);
                _item.setAddress(_tmpAddress);
            }
            if (phoneIndex != -1) {
                final String _tmpPhone;
                _tmpPhone = _cursor.getString(phoneIndex);
                _item.setPhone(_tmpPhone);
            }
            if (emailIndex != -1) {
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(emailIndex);
                _item.setEmail(_tmpEmail);
            }
            if (faxIndex != -1) {
                final String _tmpFax;
                _tmpFax = _cursor.getString(faxIndex);
                _item.setFax(_tmpFax);
            }
            if (websiteIndex != -1) {
                final String _tmpWebsite;
                _tmpWebsite = _cursor.getString(websiteIndex);
                _item.setWebsite(_tmpWebsite);
            }
            // Inside each guard the read matches getById: numbers are tested for NULL first, and
            // text is read directly.
            if (sortOrderIndex != -1) {
                final Integer _tmpSortOrder;
                if (_cursor.isNull(sortOrderIndex)) {
                    _tmpSortOrder = null;
                } else {
                    _tmpSortOrder = _cursor.getInt(sortOrderIndex);
                }
                _item.setSortOrder(_tmpSortOrder);
            }
            if (territoryCodeIndex != -1) {
                final String _tmpTerritoryCode;
                _tmpTerritoryCode = _cursor.getString(territoryCodeIndex);
                _item.setTerritoryCode(_tmpTerritoryCode);
            }
            if (doctorClassIndex != -1) {
                final String _tmpDoctorClass;
                _tmpDoctorClass = _cursor.getString(doctorClassIndex);
                _item.setDoctorClass(_tmpDoctorClass);
            }
            if (doctorTypeIndex != -1) {
                final String _tmpDoctorType;
                _tmpDoctorType = _cursor.getString(doctorTypeIndex);
                _item.setDoctorType(_tmpDoctorType);
            }
            if (designationIdIndex != -1) {
                final Long _tmpDesignationId;
                if (_cursor.isNull(designationIdIndex)) {
                    _tmpDesignationId = null;
                } else {
                    _tmpDesignationId = _cursor.getLong(designationIdIndex);
                }
                _item.setDesignationId(_tmpDesignationId);
            }
            if (designationNameIndex != -1) {
                final String _tmpDesignationName;
                _tmpDesignationName = _cursor.getString(designationNameIndex);
                _item.setDesignationName(_tmpDesignationName);
            }
            if (designationIndex != -1) {
                final String _tmpDesignation;
                _tmpDesignation = _cursor.getString(designationIndex);
                _item.setDesignation(_tmpDesignation);
            }
            if (degreeIndex != -1) {
                final String _tmpDegree;
                _tmpDegree = _cursor.getString(degreeIndex);
                _item.setDegree(_tmpDegree);
            }
            if (degreeTextIndex != -1) {
                final String _tmpDegreeText;
                _tmpDegreeText = _cursor.getString(degreeTextIndex);
                _item.setDegreeText(_tmpDegreeText);
            }
            if (degreeListJsonIndex != -1) {
                final String _tmpDegreeListJson;
                _tmpDegreeListJson = _cursor.getString(degreeListJsonIndex);
                _item.setDegreeListJson(_tmpDegreeListJson);
            }
            if (specialityIndex != -1) {
                final String _tmpSpeciality;
                _tmpSpeciality = _cursor.getString(specialityIndex);
                _item.setSpeciality(_tmpSpeciality);
            }
            if (specialityListJsonIndex != -1) {
                final String _tmpSpecialityListJson;
                _tmpSpecialityListJson = _cursor.getString(specialityListJsonIndex);
                _item.setSpecialityListJson(_tmpSpecialityListJson);
            }
            if (subSpecialityNamesIndex != -1) {
                final String _tmpSubSpecialityNames;
                _tmpSubSpecialityNames = _cursor.getString(subSpecialityNamesIndex);
                _item.setSubSpecialityNames(_tmpSubSpecialityNames);
            }
            if (subSpecialityListJsonIndex != -1) {
                final String _tmpSubSpecialityListJson;
                _tmpSubSpecialityListJson = _cursor.getString(subSpecialityListJsonIndex);
                _item.setSubSpecialityListJson(_tmpSubSpecialityListJson);
            }
            if (brandNamesIndex != -1) {
                final String _tmpBrandNames;
                _tmpBrandNames = _cursor.getString(brandNamesIndex);
                _item.setBrandNames(_tmpBrandNames);
            }
            if (brandListJsonIndex != -1) {
                final String _tmpBrandListJson;
                _tmpBrandListJson = _cursor.getString(brandListJsonIndex);
                _item.setBrandListJson(_tmpBrandListJson);
            }
            // A query without allMarketIdList leaves the market ids untouched. When the column is
            // present, NULL gives null and any text goes through CommonUtils.toSearchText.
            if (allMarketIdListIndex != -1) {
                final String _tmpAllMarketIdList_1 = _cursor.getString(allMarketIdListIndex);
                final List<Long> _tmpAllMarketIdList = _tmpAllMarketIdList_1 == null ? null : CommonUtils.toSearchText(_tmpAllMarketIdList_1);
                _item.setMarketIds(_tmpAllMarketIdList);
            }
            if (categoryIndex != -1) {
                final String _tmpCategory;
                _tmpCategory = _cursor.getString(categoryIndex);
                _item.setCategory(_tmpCategory);
            }
            if (instituteIndex != -1) {
                final String _tmpInstitute;
                _tmpInstitute = _cursor.getString(instituteIndex);
                _item.setInstitute(_tmpInstitute);
            }
            if (instituteListJsonIndex != -1) {
                final String _tmpInstituteListJson;
                _tmpInstituteListJson = _cursor.getString(instituteListJsonIndex);
                _item.setInstituteListJson(_tmpInstituteListJson);
            }
            if (chamberTypeIdIndex != -1) {
                final Long _tmpChamberTypeId;
                if (_cursor.isNull(chamberTypeIdIndex)) {
                    _tmpChamberTypeId = null;
                } else {
                    _tmpChamberTypeId = _cursor.getLong(chamberTypeIdIndex);
                }
                _item.setChamberTypeId(_tmpChamberTypeId);
            }
            if (chamberTypeNameIndex != -1) {
                final String _tmpChamberTypeName;
                _tmpChamberTypeName = _cursor.getString(chamberTypeNameIndex);
                _item.setChamberTypeName(_tmpChamberTypeName);
            }
            if (chamberAddressIndex != -1) {
                final String _tmpChamberAddress;
                _tmpChamberAddress = _cursor.getString(chamberAddressIndex);
                _item.setChamberAddress(_tmpChamberAddress);
            }
            if (divisionIndex != -1) {
                final String _tmpDivision;
                _tmpDivision = _cursor.getString(divisionIndex);
                _item.setDivision(_tmpDivision);
            }
            if (districtIndex != -1) {
                final String _tmpDistrict;
                _tmpDistrict = _cursor.getString(districtIndex);
                _item.setDistrict(_tmpDistrict);
            }
            if (thanaIndex != -1) {
                final String _tmpThana;
                _tmpThana = _cursor.getString(thanaIndex);
                _item.setThana(_tmpThana);
            }
            if (unionIndex != -1) {
                final String _tmpUnion;
                _tmpUnion = _cursor.getString(unionIndex);
                _item.setUnion(_tmpUnion);
            }
            if (remarksIndex != -1) {
                final String _tmpRemarks;
                _tmpRemarks = _cursor.getString(remarksIndex);
                _item.setRemarks(_tmpRemarks);
            }
            if (religionIndex != -1) {
                final String _tmpReligion;
                _tmpReligion = _cursor.getString(religionIndex);
                _item.setReligion(_tmpReligion);
            }
            if (maritalStatusIndex != -1) {
                final String _tmpMaritalStatus;
                _tmpMaritalStatus = _cursor.getString(maritalStatusIndex);
                _item.setMaritalStatus(_tmpMaritalStatus);
            }
            if (hobbyIndex != -1) {
                final String _tmpHobby;
                _tmpHobby = _cursor.getString(hobbyIndex);
                _item.setHobby(_tmpHobby);
            }
            if (yearlyBusinessCapacityIndex != -1) {
                final Double _tmpYearlyBusinessCapacity;
                if (_cursor.isNull(yearlyBusinessCapacityIndex)) {
                    _tmpYearlyBusinessCapacity = null;
                } else {
                    _tmpYearlyBusinessCapacity = _cursor.getDouble(yearlyBusinessCapacityIndex);
                }
                _item.setYearlyBusinessCapacity(_tmpYearlyBusinessCapacity);
            }
            if (subSegmentListJsonIndex != -1) {
                final String _tmpSubSegmentListJson;
                _tmpSubSegmentListJson = _cursor.getString(subSegmentListJsonIndex);
                _item.setSubSegmentListJson(_tmpSubSegmentListJson);
            }
            // When the isApproved column is present it is decoded with the zero test, so 0 gives
            // false, any other number true, and NULL null.
            if (isApprovedIndex != -1) {
                final Boolean _tmpIsApproved;
                final Integer _tmpIsApproved_1;
                if (_cursor.isNull(isApprovedIndex)) {
                    _tmpIsApproved_1 = null;
                } else {
                    _tmpIsApproved_1 = _cursor.getInt(isApprovedIndex);
                }
                _tmpIsApproved = _tmpIsApproved_1 == null ? null : _tmpIsApproved_1 != 0;
                _item.setApproved(_tmpIsApproved);
            }
            if (canEditIndex != -1) {
                final Boolean _tmpCanEdit;
                final Integer _tmpCanEdit_1;
                if (_cursor.isNull(canEditIndex)) {
                    _tmpCanEdit_1 = null;
                } else {
                    _tmpCanEdit_1 = _cursor.getInt(canEditIndex);
                }
                _tmpCanEdit = _tmpCanEdit_1 == null ? null : _tmpCanEdit_1 != 0;
                _item.setCanEdit(_tmpCanEdit);
            }
            if (canApproveIndex != -1) {
                final Boolean _tmpCanApprove;
                final Integer _tmpCanApprove_1;
                if (_cursor.isNull(canApproveIndex)) {
                    _tmpCanApprove_1 = null;
                } else {
                    _tmpCanApprove_1 = _cursor.getInt(canApproveIndex);
                }
                _tmpCanApprove = _tmpCanApprove_1 == null ? null : _tmpCanApprove_1 != 0;
                _item.setCanApprove(_tmpCanApprove);
            }
            if (contactListJsonIndex != -1) {
                final String _tmpContactListJson;
                _tmpContactListJson = _cursor.getString(contactListJsonIndex);
                _item.setContactListJson(_tmpContactListJson);
            }
            if (imageListJsonIndex != -1) {
                final String _tmpImageListJson;
                _tmpImageListJson = _cursor.getString(imageListJsonIndex);
                _item.setImageListJson(_tmpImageListJson);
            }
            if (additionalFieldsJsonIndex != -1) {
                final String _tmpAdditionalFieldsJson;
                _tmpAdditionalFieldsJson = _cursor.getString(additionalFieldsJsonIndex);
                _item.setAdditionalFieldsJson(_tmpAdditionalFieldsJson);
            }
            if (activityIdIndex != -1) {
                final Long _tmpActivityId;
                if (_cursor.isNull(activityIdIndex)) {
                    _tmpActivityId = null;
                } else {
                    _tmpActivityId = _cursor.getLong(activityIdIndex);
                }
                _item.setActivityId(_tmpActivityId);
            }
            if (activityIdentifierIndex != -1) {
                final Long _tmpActivityIdentifier;
                if (_cursor.isNull(activityIdentifierIndex)) {
                    _tmpActivityIdentifier = null;
                } else {
                    _tmpActivityIdentifier = _cursor.getLong(activityIdentifierIndex);
                }
                _item.setActivityIdentifier(_tmpActivityIdentifier);
            }
            // Every cursor row yields one Doctor, even when no column was found, so the list
            // length always equals the row count.
            _result.add(_item);
        }
        // The cursor is left open at its end; search closes it in its own finally.
        return _result;
    }
}
