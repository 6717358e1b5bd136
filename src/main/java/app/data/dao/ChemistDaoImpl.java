/*
 * Maps Customer objects to and from rows of the SQLite table chemists through Room. On the write
 * side, one insertion adapter turns the 43 getters of a Customer into the positional arguments of
 * an INSERT OR REPLACE, and two shared DELETE statements clear all rows or one id. On the read
 * side, three cursor readers turn rows back into Customer objects through the matching setters,
 * and a fourth reader returns the row count; all four hand back LiveData that Room re-queries
 * whenever the chemists table changes. Every write runs synchronously inside a transaction, and
 * every write path refuses the main thread. The column list in the insert text, the bind positions
 * and the column names looked up by the readers must stay in step, or values land in the wrong
 * columns.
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
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.Customer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the chemists table. The market ids are kept as text in allMarketIdList and the price list
 * id in productPriceListId, the columns that the searches and the price queries read.
 */
@SuppressWarnings("unchecked")
public final class ChemistDaoImpl extends ChemistDao {
    /**
     * The Room database behind every statement here; it supplies the transactions, the main-thread
     * check, the invalidation tracker that drives the LiveData reads, and the cursors.
     */
    private final RoomDatabase database;

    /**
     * Built once in the constructor and reused by insert and insertAll; it holds the INSERT OR
     * REPLACE text and binds one Customer per execution, so both single and list inserts share the
     * same column mapping.
     */
    private final EntityInsertionAdapter<Customer> insertionAdapter;

    /**
     * Compiled DELETE of every row, shared across calls; acquire hands out the cached statement
     * and release gives it back, so each use must be paired in a finally block as deleteAll does.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Compiled DELETE for one id, reused between calls; its single argument is rebound on each
     * acquire before execution, so a stale id from an earlier call never survives into the next
     * delete.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Builds the three reusable statement holders against the given database; none of them touches
     * the database until first used, so constructing the DAO costs no query.
     */
    public ChemistDaoImpl(RoomDatabase database) {
        this.database = database;
        // The anonymous adapter supplies both the SQL text and the per-object binding; Room
        // compiles the text once and calls bind for each Customer it inserts.
        this.insertionAdapter = new EntityInsertionAdapter<Customer>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE means that when a new row clashes with an existing row on a
                // primary-key or unique constraint, SQLite deletes the old row and inserts the new
                // one instead of failing, so re-inserting a Customer with a known id overwrites it
                // rather than throwing. The 43 question marks are filled by position in bind
                // below, in exactly the order of the column list here.
                return "INSERT OR REPLACE INTO `chemists` (`id`,`code`,`secondaryCode`,`name`,`alternateName`,`address`,`addressId`,`addressName`,`area`,`pinCode`,`contactPerson`,`ownerName`,`mobile`,`phone`,`email`,`fax`,`website`,`latitude`,`longitude`,`image`,`chemistTypeId`,`chemistTypeName`,`priceList`,`productPriceListId`,`balance`,`creditLimit`,`division`,`district`,`thana`,`union`,`subSegments`,`markets`,`allMarketIdList`,`marketId`,`marketName`,`territoryId`,`torbeViaId`,`lantaTorId`,`lantaTorName`,`isApproved`,`canEdit`,`canApprove`,`approvalList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills the 43 placeholders of createQuery in column order; every field is a nullable
            // wrapper, so each one is tested first and bound as SQL NULL when absent, because
            // unboxing a null wrapper for bindLong or bindDouble would throw a
            // NullPointerException.
            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, Customer value) {
                // Position 1 is the id column. A null id is bound as NULL rather than skipped, so
                // the insert still supplies all 43 values and the positions of the later columns
                // stay aligned.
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
                if (value.getSecondaryCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getSecondaryCode());
                }
                if (value.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getName());
                }
                if (value.getAlternateName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getAlternateName());
                }
                if (value.getAddress() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getAddress());
                }
                // Whole-number fields such as addressId go through bindLong; the Long is unboxed
                // only after the null test, so a missing value becomes NULL instead of 0.
                if (value.getAddressId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getAddressId());
                }
                if (value.getAddressName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getAddressName());
                }
                if (value.getArea() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getArea());
                }
                // Position 10 stores pinCode as an integer, so any leading zeros a caller might
                // have in mind are not kept; the value read back is the plain number.
                if (value.getPinCode() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getPinCode());
                }
                if (value.getContactPerson() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getContactPerson());
                }
                if (value.getOwnerName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getOwnerName());
                }
                if (value.getMobile() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getMobile());
                }
                if (value.getPhone() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getPhone());
                }
                if (value.getEmail() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getEmail());
                }
                if (value.getFax() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getFax());
                }
                if (value.getWebsite() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getWebsite());
                }
                // Latitude and longitude (positions 18 and 19) are bound as doubles, so a missing
                // coordinate is NULL rather than 0.0, which keeps an unknown location apart from a
                // point at zero.
                if (value.getLatitude() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindDouble(18, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindDouble(19, value.getLongitude());
                }
                if (value.getImage() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getImage());
                }
                if (value.getChemistTypeId() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, value.getChemistTypeId());
                }
                if (value.getChemistTypeName() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getChemistTypeName());
                }
                // priceList is a Double and bound as a floating value at position 23, unlike
                // priceListId at the next position, which is a whole number.
                if (value.getPriceList() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindDouble(23, value.getPriceList());
                }
                // The getter getPriceListId feeds position 24, the productPriceListId column; the
                // readers below reverse this with setPriceListId, so the Java name and the column
                // name differ on purpose and must be renamed together.
                if (value.getPriceListId() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, value.getPriceListId());
                }
                // Balance and creditLimit (positions 25 and 26) are bound as doubles; a null
                // balance stays NULL in the table, distinct from a stored 0.0.
                if (value.getBalance() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindDouble(25, value.getBalance());
                }
                if (value.getCreditLimit() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindDouble(26, value.getCreditLimit());
                }
                if (value.getDivision() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, value.getDivision());
                }
                if (value.getDistrict() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, value.getDistrict());
                }
                if (value.getThana() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, value.getThana());
                }
                if (value.getUnion() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, value.getUnion());
                }
                if (value.getSubSegments() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, value.getSubSegments());
                }
                if (value.getMarkets() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, value.getMarkets());
                }
                // getMarketIds feeds position 33, the allMarketIdList column, as one string;
                // whatever list format the Customer holds in that string is stored as is, with no
                // splitting or checking here.
                if (value.getMarketIds() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, value.getMarketIds());
                }
                // marketId at position 34 is a single whole number, separate from the text list in
                // the column before it; the two are stored independently and nothing here keeps
                // them consistent.
                if (value.getMarketId() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindLong(34, value.getMarketId());
                }
                if (value.getMarketName() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, value.getMarketName());
                }
                if (value.getTerritoryId() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindLong(36, value.getTerritoryId());
                }
                if (value.getTorbeViaId() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindLong(37, value.getTorbeViaId());
                }
                if (value.getLantaTorId() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindLong(38, value.getLantaTorId());
                }
                if (value.getLantaTorName() == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindString(39, value.getLantaTorName());
                }
                // SQLite has no boolean type, so isApproved is stored as 1 for true and 0 for
                // false, with NULL kept for an unknown value; canEdit and canApprove below follow
                // the same rule at positions 41 and 42.
                if (value.getIsApproved() == null) {
                    statement.bindNull(40);
                } else {
                    final int _tmpIsApproved = value.getIsApproved() ? 1 : 0;
                    statement.bindLong(40, _tmpIsApproved);
                }
                if (value.getCanEdit() == null) {
                    statement.bindNull(41);
                } else {
                    final int _tmpCanEdit = value.getCanEdit() ? 1 : 0;
                    statement.bindLong(41, _tmpCanEdit);
                }
                if (value.getCanApprove() == null) {
                    statement.bindNull(42);
                } else {
                    final int _tmpCanApprove = value.getCanApprove() ? 1 : 0;
                    statement.bindLong(42, _tmpCanApprove);
                }
                // approvalList is the 43rd and last placeholder; adding a column means extending
                // the column list, the question marks and this chain of binds together, or the
                // statement fails to compile or shifts values.
                if (value.getApprovalList() == null) {
                    statement.bindNull(43);
                } else {
                    statement.bindString(43, value.getApprovalList());
                }
            }
        };
        // Shared statement that removes every row of chemists; it takes no arguments, so the
        // cached compiled form can be reused unchanged on every call.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM chemists";
                return _query;
            }
        };
        // Shared statement for deleting by id; its one placeholder is bound freshly in deleteById
        // each time it is acquired.
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM chemists WHERE id=?";
                return _query;
            }
        };
    }

    /**
     * Adds an outer transaction around the inherited delete-then-insert so both steps commit
     * together: the inner deleteById and insert open nested transactions, and nothing is written
     * to disk until this outer one ends as successful.
     */
    @Override
    public void replaceForId(final Long id, final Customer fresh) {
        // No main-thread check here; the check happens in the inner deleteById and insert, which
        // throw before any change if this is called on the main thread.
        database.beginTransaction();
        try {
            // Runs the parent class's two steps in order, delete by id then insert of fresh; if
            // the insert throws, control skips setTransactionSuccessful and the delete is rolled
            // back too, so the old row is not lost.
            super.replaceForId(id, fresh);
            // Marks the outer transaction for commit only after both inner steps returned
            // normally; without this line endTransaction would roll back both.
            database.setTransactionSuccessful();
        } finally {
            // Always closes the transaction, committing if it was marked successful and rolling
            // back otherwise, so the database is never left inside an open transaction after an
            // exception.
            database.endTransaction();
        }
    }

    /**
     * Inserts or overwrites one Customer synchronously; the change becomes visible to the LiveData
     * readers once the transaction commits and the invalidation tracker notices the write to
     * chemists.
     */
    @Override
    public void insert(final Customer fresh) {
        // Throws if called on the main thread (unless the database was built to allow main-thread
        // queries), so callers must run this on a background thread or executor.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Binds fresh through the adapter and executes the INSERT OR REPLACE; a null fresh is
            // not checked here and is left to the adapter.
            insertionAdapter.insert(fresh);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Inserts a whole list inside one transaction, so either every Customer in the list is written
     * or, if one fails, none are; an empty list opens and commits a transaction that changes
     * nothing.
     */
    @Override
    public void insertAll(final List<Customer> fresh) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The adapter binds and executes the same compiled statement once per element, in list
            // order; two elements with the same id leave the later one in the table because of OR
            // REPLACE.
            insertionAdapter.insert(fresh);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs a caller-built query and maps whatever columns it returns into Customer objects; the
     * query is bound by the caller and stays owned by the caller, since no release happens here.
     */
    @Override
    public LiveData<List<Customer>> getAllByQuery(final SupportSQLiteQuery query) {
        // Captured in a final local so the anonymous Callable can read it each time the LiveData
        // re-runs the query.
        final SupportSQLiteQuery _internalQuery = query;
        // Room re-runs the callable when the LiveData is observed and again whenever a write to
        // chemists is reported; only that one table is watched, so changes in other tables the
        // supplied query might join do not trigger a refresh. The false means the query runs
        // outside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[] {"chemists"}, false, new Callable<List<Customer>>() {
            @Override
            @Nullable
            public List<Customer> call() throws Exception {
                // Opens a cursor without copying it into memory first and with no cancellation
                // signal, so the query runs to completion once started.
                final Cursor _cursor = DBUtil.query(database, _internalQuery, false, null);
                try {
                    // getColumnIndex returns -1 when the column is absent, instead of throwing,
                    // because a caller-built query may select only some columns; each column below
                    // is then read only if its index is not -1.
                    final int idIndex = CursorUtil.getColumnIndex(_cursor, "id");
                    final int codeIndex = CursorUtil.getColumnIndex(_cursor, "code");
                    final int secondaryCodeIndex = CursorUtil.getColumnIndex(_cursor, "secondaryCode");
                    final int nameIndex = CursorUtil.getColumnIndex(_cursor, "name");
                    final int alternateNameIndex = CursorUtil.getColumnIndex(_cursor, "alternateName");
                    final int addressIndex = CursorUtil.getColumnIndex(_cursor, "address");
                    final int addressIdIndex = CursorUtil.getColumnIndex(_cursor, "addressId");
                    final int addressNameIndex = CursorUtil.getColumnIndex(_cursor, "addressName");
                    final int areaIndex = CursorUtil.getColumnIndex(_cursor, "area");
                    final int pinCodeIndex = CursorUtil.getColumnIndex(_cursor, "pinCode");
                    final int contactPersonIndex = CursorUtil.getColumnIndex(_cursor, "contactPerson");
                    final int ownerNameIndex = CursorUtil.getColumnIndex(_cursor, "ownerName");
                    final int mobileIndex = CursorUtil.getColumnIndex(_cursor, "mobile");
                    final int phoneIndex = CursorUtil.getColumnIndex(_cursor, "phone");
                    final int emailIndex = CursorUtil.getColumnIndex(_cursor, "email");
                    final int faxIndex = CursorUtil.getColumnIndex(_cursor, "fax");
                    final int websiteIndex = CursorUtil.getColumnIndex(_cursor, "website");
                    final int latitudeIndex = CursorUtil.getColumnIndex(_cursor, "latitude");
                    final int longitudeIndex = CursorUtil.getColumnIndex(_cursor, "longitude");
                    final int imageIndex = CursorUtil.getColumnIndex(_cursor, "image");
                    final int chemistTypeIdIndex = CursorUtil.getColumnIndex(_cursor, "chemistTypeId");
                    final int chemistTypeNameIndex = CursorUtil.getColumnIndex(_cursor, "chemistTypeName");
                    final int priceListIndex = CursorUtil.getColumnIndex(_cursor, "priceList");
                    final int productPriceListIdIndex = CursorUtil.getColumnIndex(_cursor, "productPriceListId");
                    final int balanceIndex = CursorUtil.getColumnIndex(_cursor, "balance");
                    final int creditLimitIndex = CursorUtil.getColumnIndex(_cursor, "creditLimit");
                    final int divisionIndex = CursorUtil.getColumnIndex(_cursor, "division");
                    final int districtIndex = CursorUtil.getColumnIndex(_cursor, "district");
                    final int thanaIndex = CursorUtil.getColumnIndex(_cursor, "thana");
                    final int unionIndex = CursorUtil.getColumnIndex(_cursor, "union");
                    final int subSegmentsIndex = CursorUtil.getColumnIndex(_cursor, "subSegments");
                    final int marketsIndex = CursorUtil.getColumnIndex(_cursor, "markets");
                    // The allMarketIdList column is looked up by its table name, although it fills
                    // the Customer field whose setter is setMarketIds further down.
                    final int allMarketIdListIndex = CursorUtil.getColumnIndex(_cursor, "allMarketIdList");
                    final int marketIdIndex = CursorUtil.getColumnIndex(_cursor, "marketId");
                    final int marketNameIndex = CursorUtil.getColumnIndex(_cursor, "marketName");
                    final int territoryIdIndex = CursorUtil.getColumnIndex(_cursor, "territoryId");
                    final int torbeViaIdIndex = CursorUtil.getColumnIndex(_cursor, "torbeViaId");
                    final int lantaTorIdIndex = CursorUtil.getColumnIndex(_cursor, "lantaTorId");
                    final int lantaTorNameIndex = CursorUtil.getColumnIndex(_cursor, "lantaTorName");
                    final int isApprovedIndex = CursorUtil.getColumnIndex(_cursor, "isApproved");
                    final int canEditIndex = CursorUtil.getColumnIndex(_cursor, "canEdit");
                    final int canApproveIndex = CursorUtil.getColumnIndex(_cursor, "canApprove");
                    final int approvalListIndex = CursorUtil.getColumnIndex(_cursor, "approvalList");
                    // Presizes the list to the cursor's row count, so an empty result gives an
                    // empty list, never null.
                    final List<Customer> _result = new ArrayList<Customer>(_cursor.getCount());
                    // moveToNext starts from before the first row, so every row is visited once in
                    // the order the supplied query returns them.
                    while (_cursor.moveToNext()) {
                        // A new Customer is created per row; fields whose columns the query did
                        // not select keep whatever the Customer constructor gives them, since no
                        // setter is called for them.
                        final Customer _item = new Customer();
                        // Numeric columns check isNull first because Cursor.getLong returns 0 for
                        // a NULL cell; without the check a missing id would turn into id 0 and
                        // could be confused with a real row.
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
                            // Text columns need no isNull test, because getString already returns
                            // null for a NULL cell.
                            _tmpCode = _cursor.getString(codeIndex);
                            _item.setCode(_tmpCode);
                        }
                        if (secondaryCodeIndex != -1) {
                            final String _tmpSecondaryCode;
                            _tmpSecondaryCode = _cursor.getString(secondaryCodeIndex);
                            _item.setSecondaryCode(_tmpSecondaryCode);
                        }
                        if (nameIndex != -1) {
                            final String _tmpName;
                            _tmpName = _cursor.getString(nameIndex);
                            _item.setName(_tmpName);
                        }
                        if (alternateNameIndex != -1) {
                            final String _tmpAlternateName;
                            _tmpAlternateName = _cursor.getString(alternateNameIndex);
                            _item.setAlternateName(_tmpAlternateName);
                        }
                        if (addressIndex != -1) {
                            final String _tmpAddress;
                            _tmpAddress = _cursor.getString(addressIndex);
                            _item.setAddress(_tmpAddress);
                        }
                        if (addressIdIndex != -1) {
                            final Long _tmpAddressId;
                            if (_cursor.isNull(addressIdIndex)) {
                                _tmpAddressId = null;
                            } else {
                                _tmpAddressId = _cursor.getLong(addressIdIndex);
                            }
                            _item.setAddressId(_tmpAddressId);
                        }
                        if (addressNameIndex != -1) {
                            final String _tmpAddressName;
                            _tmpAddressName = _cursor.getString(addressNameIndex);
                            _item.setAddressName(_tmpAddressName);
                        }
                        if (areaIndex != -1) {
                            final String _tmpArea;
                            _tmpArea = _cursor.getString(areaIndex);
                            _item.setArea(_tmpArea);
                        }
                        if (pinCodeIndex != -1) {
                            final Long _tmpPinCode;
                            if (_cursor.isNull(pinCodeIndex)) {
                                _tmpPinCode = null;
                            } else {
                                _tmpPinCode = _cursor.getLong(pinCodeIndex);
                            }
                            _item.setPinCode(_tmpPinCode);
                        }
                        if (contactPersonIndex != -1) {
                            final String _tmpContactPerson;
                            _tmpContactPerson = _cursor.getString(contactPersonIndex);
                            _item.setContactPerson(_tmpContactPerson);
                        }
                        if (ownerNameIndex != -1) {
                            final String _tmpOwnerName;
                            _tmpOwnerName = _cursor.getString(ownerNameIndex);
                            _item.setOwnerName(_tmpOwnerName);
                        }
                        if (mobileIndex != -1) {
                            final String _tmpMobile;
                            _tmpMobile = _cursor.getString(mobileIndex);
                            _item.setMobile(_tmpMobile);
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
                        if (latitudeIndex != -1) {
                            final Double _tmpLatitude;
                            if (_cursor.isNull(latitudeIndex)) {
                                _tmpLatitude = null;
                            } else {
                                _tmpLatitude = _cursor.getDouble(latitudeIndex);
                            }
                            _item.setLatitude(_tmpLatitude);
                        }
                        if (longitudeIndex != -1) {
                            final Double _tmpLongitude;
                            if (_cursor.isNull(longitudeIndex)) {
                                _tmpLongitude = null;
                            } else {
                                _tmpLongitude = _cursor.getDouble(longitudeIndex);
                            }
                            _item.setLongitude(_tmpLongitude);
                        }
                        if (imageIndex != -1) {
                            final String _tmpImage;
                            _tmpImage = _cursor.getString(imageIndex);
                            _item.setImage(_tmpImage);
                        }
                        if (chemistTypeIdIndex != -1) {
                            final Long _tmpChemistTypeId;
                            if (_cursor.isNull(chemistTypeIdIndex)) {
                                _tmpChemistTypeId = null;
                            } else {
                                _tmpChemistTypeId = _cursor.getLong(chemistTypeIdIndex);
                            }
                            _item.setChemistTypeId(_tmpChemistTypeId);
                        }
                        if (chemistTypeNameIndex != -1) {
                            final String _tmpChemistTypeName;
                            _tmpChemistTypeName = _cursor.getString(chemistTypeNameIndex);
                            _item.setChemistTypeName(_tmpChemistTypeName);
                        }
                        // priceList is read as a double and the NULL test keeps an unknown price
                        // apart from 0.0.
                        if (priceListIndex != -1) {
                            final Double _tmpPriceList;
                            if (_cursor.isNull(priceListIndex)) {
                                _tmpPriceList = null;
                            } else {
                                _tmpPriceList = _cursor.getDouble(priceListIndex);
                            }
                            _item.setPriceList(_tmpPriceList);
                        }
                        if (productPriceListIdIndex != -1) {
                            final Long _tmpProductPriceListId;
                            if (_cursor.isNull(productPriceListIdIndex)) {
                                _tmpProductPriceListId = null;
                            } else {
                                _tmpProductPriceListId = _cursor.getLong(productPriceListIdIndex);
                            }
                            // The productPriceListId column lands in setPriceListId, mirroring
                            // position 24 of the insert.
                            _item.setPriceListId(_tmpProductPriceListId);
                        }
                        if (balanceIndex != -1) {
                            final Double _tmpBalance;
                            if (_cursor.isNull(balanceIndex)) {
                                _tmpBalance = null;
                            } else {
                                _tmpBalance = _cursor.getDouble(balanceIndex);
                            }
                            _item.setBalance(_tmpBalance);
                        }
                        if (creditLimitIndex != -1) {
                            final Double _tmpCreditLimit;
                            if (_cursor.isNull(creditLimitIndex)) {
                                _tmpCreditLimit = null;
                            } else {
                                _tmpCreditLimit = _cursor.getDouble(creditLimitIndex);
                            }
                            _item.setCreditLimit(_tmpCreditLimit);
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
                        if (subSegmentsIndex != -1) {
                            final String _tmpSubSegments;
                            _tmpSubSegments = _cursor.getString(subSegmentsIndex);
                            _item.setSubSegments(_tmpSubSegments);
                        }
                        if (marketsIndex != -1) {
                            final String _tmpMarkets;
                            _tmpMarkets = _cursor.getString(marketsIndex);
                            _item.setMarkets(_tmpMarkets);
                        }
                        if (allMarketIdListIndex != -1) {
                            final String _tmpAllMarketIdList;
                            _tmpAllMarketIdList = _cursor.getString(allMarketIdListIndex);
                            // The allMarketIdList text lands in setMarketIds unchanged, mirroring
                            // position 33 of the insert.
                            _item.setMarketIds(_tmpAllMarketIdList);
                        }
                        if (marketIdIndex != -1) {
                            final Long _tmpMarketId;
                            if (_cursor.isNull(marketIdIndex)) {
                                _tmpMarketId = null;
                            } else {
                                _tmpMarketId = _cursor.getLong(marketIdIndex);
                            }
                            _item.setMarketId(_tmpMarketId);
                        }
                        if (marketNameIndex != -1) {
                            final String _tmpMarketName;
                            _tmpMarketName = _cursor.getString(marketNameIndex);
                            _item.setMarketName(_tmpMarketName);
                        }
                        if (territoryIdIndex != -1) {
                            final Long _tmpTerritoryId;
                            if (_cursor.isNull(territoryIdIndex)) {
                                _tmpTerritoryId = null;
                            } else {
                                _tmpTerritoryId = _cursor.getLong(territoryIdIndex);
                            }
                            _item.setTerritoryId(_tmpTerritoryId);
                        }
                        if (torbeViaIdIndex != -1) {
                            final Long _tmpTorbeViaId;
                            if (_cursor.isNull(torbeViaIdIndex)) {
                                _tmpTorbeViaId = null;
                            } else {
                                _tmpTorbeViaId = _cursor.getLong(torbeViaIdIndex);
                            }
                            _item.setTorbeViaId(_tmpTorbeViaId);
                        }
                        if (lantaTorIdIndex != -1) {
                            final Long _tmpLantaTorId;
                            if (_cursor.isNull(lantaTorIdIndex)) {
                                _tmpLantaTorId = null;
                            } else {
                                _tmpLantaTorId = _cursor.getLong(lantaTorIdIndex);
                            }
                            _item.setLantaTorId(_tmpLantaTorId);
                        }
                        if (lantaTorNameIndex != -1) {
                            final String _tmpLantaTorName;
                            _tmpLantaTorName = _cursor.getString(lantaTorNameIndex);
                            _item.setLantaTorName(_tmpLantaTorName);
                        }
                        // Booleans are read in two steps: first the integer, with NULL kept as
                        // null, then the conversion to Boolean, so a NULL cell stays null instead
                        // of becoming false.
                        if (isApprovedIndex != -1) {
                            final Boolean _tmpIsApproved;
                            final Integer _tmpIsApproved_1;
                            if (_cursor.isNull(isApprovedIndex)) {
                                _tmpIsApproved_1 = null;
                            } else {
                                _tmpIsApproved_1 = _cursor.getInt(isApprovedIndex);
                            }
                            // Any non-zero integer counts as true, not just 1; for example a
                            // stored 1 or 2 both give true, 0 gives false and NULL gives null.
                            _tmpIsApproved = _tmpIsApproved_1 == null ? null : _tmpIsApproved_1 != 0;
                            _item.setIsApproved(_tmpIsApproved);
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
                        if (approvalListIndex != -1) {
                            final String _tmpApprovalList;
                            _tmpApprovalList = _cursor.getString(approvalListIndex);
                            _item.setApprovalList(_tmpApprovalList);
                        }
                        // Each finished Customer is appended in cursor order, so the list keeps
                        // the ordering the caller's query asked for.
                        _result.add(_item);
                    }
                    // The returned list becomes the LiveData's new value; a later change to
                    // chemists produces a fresh list instead of updating this one.
                    return _result;
                } finally {
                    // The cursor is closed on both normal return and exception, so a mapping
                    // failure does not leak it.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Returns a LiveData holding the row with the given id, or null when no such row exists; the
     * value updates whenever chemists changes.
     */
    @Override
    public LiveData<Customer> getById(final Long id) {
        // Selects every column by name with an alias equal to the column, so the readers below can
        // find each column by the same name; columns are listed explicitly instead of using *, so
        // the lookups below see a fixed set of names.
        final String _sql = "SELECT `chemists`.`id` AS `id`, `chemists`.`code` AS `code`, `chemists`.`secondaryCode` AS `secondaryCode`, `chemists`.`name` AS `name`, `chemists`.`alternateName` AS `alternateName`, `chemists`.`address` AS `address`, `chemists`.`addressId` AS `addressId`, `chemists`.`addressName` AS `addressName`, `chemists`.`area` AS `area`, `chemists`.`pinCode` AS `pinCode`, `chemists`.`contactPerson` AS `contactPerson`, `chemists`.`ownerName` AS `ownerName`, `chemists`.`mobile` AS `mobile`, `chemists`.`phone` AS `phone`, `chemists`.`email` AS `email`, `chemists`.`fax` AS `fax`, `chemists`.`website` AS `website`, `chemists`.`latitude` AS `latitude`, `chemists`.`longitude` AS `longitude`, `chemists`.`image` AS `image`, `chemists`.`chemistTypeId` AS `chemistTypeId`, `chemists`.`chemistTypeName` AS `chemistTypeName`, `chemists`.`priceList` AS `priceList`, `chemists`.`productPriceListId` AS `productPriceListId`, `chemists`.`balance` AS `balance`, `chemists`.`creditLimit` AS `creditLimit`, `chemists`.`division` AS `division`, `chemists`.`district` AS `district`, `chemists`.`thana` AS `thana`, `chemists`.`union` AS `union`, `chemists`.`subSegments` AS `subSegments`, `chemists`.`markets` AS `markets`, `chemists`.`allMarketIdList` AS `allMarketIdList`, `chemists`.`marketId` AS `marketId`, `chemists`.`marketName` AS `marketName`, `chemists`.`territoryId` AS `territoryId`, `chemists`.`torbeViaId` AS `torbeViaId`, `chemists`.`lantaTorId` AS `lantaTorId`, `chemists`.`lantaTorName` AS `lantaTorName`, `chemists`.`isApproved` AS `isApproved`, `chemists`.`canEdit` AS `canEdit`, `chemists`.`canApprove` AS `canApprove`, `chemists`.`approvalList` AS `approvalList` FROM chemists WHERE id=?";
        // Takes a pooled query object sized for one argument; it is held for the lifetime of the
        // LiveData and returned to the pool only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id is bound as NULL; in SQL, id=NULL never matches, so the LiveData then always
        // emits null rather than throwing.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        // The id is bound once, outside the callable, so every re-run after a change to chemists
        // looks up the same id; a different id needs a new call to getById.
        return database.getInvalidationTracker().createLiveData(new String[] {"chemists"}, false, new Callable<Customer>() {
            @Override
            @Nullable
            public Customer call() throws Exception {
                // Re-executes the same bound statement each time the callable runs, opening a
                // fresh cursor per run.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // getColumnIndexOrThrow is used here because the column list is fixed by the
                    // SQL above; a missing column means the query text and this code have drifted
                    // apart, and it fails loudly with an exception.
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int codeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int secondaryCodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryCode");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int alternateNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateName");
                    final int addressIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int addressIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
                    final int addressNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "addressName");
                    final int areaIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
                    final int pinCodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "pinCode");
                    final int contactPersonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPerson");
                    final int ownerNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
                    final int mobileIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
                    final int phoneIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int emailIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int faxIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
                    final int websiteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
                    final int latitudeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int longitudeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int imageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int chemistTypeIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chemistTypeId");
                    final int chemistTypeNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chemistTypeName");
                    final int priceListIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "priceList");
                    final int productPriceListIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "productPriceListId");
                    final int balanceIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
                    final int creditLimitIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "creditLimit");
                    final int divisionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "division");
                    final int districtIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
                    final int thanaIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "thana");
                    final int unionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "union");
                    final int subSegmentsIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subSegments");
                    final int marketsIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "markets");
                    final int allMarketIdListIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "allMarketIdList");
                    final int marketIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketId");
                    final int marketNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketName");
                    final int territoryIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "territoryId");
                    final int torbeViaIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "torbeViaId");
                    final int lantaTorIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lantaTorId");
                    final int lantaTorNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lantaTorName");
                    final int isApprovedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isApproved");
                    final int canEditIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
                    final int canApproveIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "canApprove");
                    final int approvalListIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalList");
                    // Only the first row is read; if the id were somehow shared by several rows
                    // the others would be ignored.
                    final Customer _result;
                    if (_cursor.moveToFirst()) {
                        _result = new Customer();
                        final Long _tmpId;
                        // As in the other readers, the isNull test keeps a NULL id from becoming
                        // 0.
                        if (_cursor.isNull(idIndex)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(idIndex);
                        }
                        _result.setId(_tmpId);
                        final String _tmpCode;
                        // getString returns null for a NULL code, so no extra test is needed for
                        // text fields.
                        _tmpCode = _cursor.getString(codeIndex);
                        _result.setCode(_tmpCode);
                        final String _tmpSecondaryCode;
                        _tmpSecondaryCode = _cursor.getString(secondaryCodeIndex);
                        _result.setSecondaryCode(_tmpSecondaryCode);
                        final String _tmpName;
                        _tmpName = _cursor.getString(nameIndex);
                        _result.setName(_tmpName);
                        final String _tmpAlternateName;
                        _tmpAlternateName = _cursor.getString(alternateNameIndex);
                        _result.setAlternateName(_tmpAlternateName);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(addressIndex);
                        _result.setAddress(_tmpAddress);
                        final Long _tmpAddressId;
                        if (_cursor.isNull(addressIdIndex)) {
                            _tmpAddressId = null;
                        } else {
                            _tmpAddressId = _cursor.getLong(addressIdIndex);
                        }
                        _result.setAddressId(_tmpAddressId);
                        final String _tmpAddressName;
                        _tmpAddressName = _cursor.getString(addressNameIndex);
                        _result.setAddressName(_tmpAddressName);
                        final String _tmpArea;
                        _tmpArea = _cursor.getString(areaIndex);
                        _result.setArea(_tmpArea);
                        final Long _tmpPinCode;
                        if (_cursor.isNull(pinCodeIndex)) {
                            _tmpPinCode = null;
                        } else {
                            _tmpPinCode = _cursor.getLong(pinCodeIndex);
                        }
                        _result.setPinCode(_tmpPinCode);
                        final String _tmpContactPerson;
                        _tmpContactPerson = _cursor.getString(contactPersonIndex);
                        _result.setContactPerson(_tmpContactPerson);
                        final String _tmpOwnerName;
                        _tmpOwnerName = _cursor.getString(ownerNameIndex);
                        _result.setOwnerName(_tmpOwnerName);
                        final String _tmpMobile;
                        _tmpMobile = _cursor.getString(mobileIndex);
                        _result.setMobile(_tmpMobile);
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
                        final Double _tmpLatitude;
                        if (_cursor.isNull(latitudeIndex)) {
                            _tmpLatitude = null;
                        } else {
                            _tmpLatitude = _cursor.getDouble(latitudeIndex);
                        }
                        _result.setLatitude(_tmpLatitude);
                        final Double _tmpLongitude;
                        if (_cursor.isNull(longitudeIndex)) {
                            _tmpLongitude = null;
                        } else {
                            _tmpLongitude = _cursor.getDouble(longitudeIndex);
                        }
                        _result.setLongitude(_tmpLongitude);
                        final String _tmpImage;
                        _tmpImage = _cursor.getString(imageIndex);
                        _result.setImage(_tmpImage);
                        final Long _tmpChemistTypeId;
                        if (_cursor.isNull(chemistTypeIdIndex)) {
                            _tmpChemistTypeId = null;
                        } else {
                            _tmpChemistTypeId = _cursor.getLong(chemistTypeIdIndex);
                        }
                        _result.setChemistTypeId(_tmpChemistTypeId);
                        final String _tmpChemistTypeName;
                        _tmpChemistTypeName = _cursor.getString(chemistTypeNameIndex);
                        _result.setChemistTypeName(_tmpChemistTypeName);
                        final Double _tmpPriceList;
                        if (_cursor.isNull(priceListIndex)) {
                            _tmpPriceList = null;
                        } else {
                            _tmpPriceList = _cursor.getDouble(priceListIndex);
                        }
                        _result.setPriceList(_tmpPriceList);
                        final Long _tmpProductPriceListId;
                        if (_cursor.isNull(productPriceListIdIndex)) {
                            _tmpProductPriceListId = null;
                        } else {
                            _tmpProductPriceListId = _cursor.getLong(productPriceListIdIndex);
                        }
                        // productPriceListId fills the priceListId field, matching bind position
                        // 24.
                        _result.setPriceListId(_tmpProductPriceListId);
                        final Double _tmpBalance;
                        if (_cursor.isNull(balanceIndex)) {
                            _tmpBalance = null;
                        } else {
                            _tmpBalance = _cursor.getDouble(balanceIndex);
                        }
                        _result.setBalance(_tmpBalance);
                        final Double _tmpCreditLimit;
                        if (_cursor.isNull(creditLimitIndex)) {
                            _tmpCreditLimit = null;
                        } else {
                            _tmpCreditLimit = _cursor.getDouble(creditLimitIndex);
                        }
                        _result.setCreditLimit(_tmpCreditLimit);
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
                        final String _tmpSubSegments;
                        _tmpSubSegments = _cursor.getString(subSegmentsIndex);
                        _result.setSubSegments(_tmpSubSegments);
                        final String _tmpMarkets;
                        _tmpMarkets = _cursor.getString(marketsIndex);
                        _result.setMarkets(_tmpMarkets);
                        final String _tmpAllMarketIdList;
                        _tmpAllMarketIdList = _cursor.getString(allMarketIdListIndex);
                        // allMarketIdList fills the marketIds field, matching bind position 33.
                        _result.setMarketIds(_tmpAllMarketIdList);
                        final Long _tmpMarketId;
                        if (_cursor.isNull(marketIdIndex)) {
                            _tmpMarketId = null;
                        } else {
                            _tmpMarketId = _cursor.getLong(marketIdIndex);
                        }
                        _result.setMarketId(_tmpMarketId);
                        final String _tmpMarketName;
                        _tmpMarketName = _cursor.getString(marketNameIndex);
                        _result.setMarketName(_tmpMarketName);
                        final Long _tmpTerritoryId;
                        if (_cursor.isNull(territoryIdIndex)) {
                            _tmpTerritoryId = null;
                        } else {
                            _tmpTerritoryId = _cursor.getLong(territoryIdIndex);
                        }
                        _result.setTerritoryId(_tmpTerritoryId);
                        final Long _tmpTorbeViaId;
                        if (_cursor.isNull(torbeViaIdIndex)) {
                            _tmpTorbeViaId = null;
                        } else {
                            _tmpTorbeViaId = _cursor.getLong(torbeViaIdIndex);
                        }
                        _result.setTorbeViaId(_tmpTorbeViaId);
                        final Long _tmpLantaTorId;
                        if (_cursor.isNull(lantaTorIdIndex)) {
                            _tmpLantaTorId = null;
                        } else {
                            _tmpLantaTorId = _cursor.getLong(lantaTorIdIndex);
                        }
                        _result.setLantaTorId(_tmpLantaTorId);
                        final String _tmpLantaTorName;
                        _tmpLantaTorName = _cursor.getString(lantaTorNameIndex);
                        _result.setLantaTorName(_tmpLantaTorName);
                        final Boolean _tmpIsApproved;
                        final Integer _tmpIsApproved_1;
                        if (_cursor.isNull(isApprovedIndex)) {
                            _tmpIsApproved_1 = null;
                        } else {
                            _tmpIsApproved_1 = _cursor.getInt(isApprovedIndex);
                        }
                        // Non-zero integers become true, 0 becomes false and NULL stays null, so
                        // an unset approval flag is not reported as false.
                        _tmpIsApproved = _tmpIsApproved_1 == null ? null : _tmpIsApproved_1 != 0;
                        _result.setIsApproved(_tmpIsApproved);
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
                        final String _tmpApprovalList;
                        _tmpApprovalList = _cursor.getString(approvalListIndex);
                        _result.setApprovalList(_tmpApprovalList);
                    } else {
                        // An empty cursor, from a null or unknown id, yields a null Customer,
                        // which observers must handle.
                        _result = null;
                    }
                    // The single Customer or null becomes the LiveData's new value each time the
                    // query re-runs.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled query only when this callable is garbage-collected, which
            // happens after the LiveData is no longer referenced; releasing it after each run
            // would break later re-runs that reuse the same statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a LiveData list of all rows, refreshed whenever chemists changes.
     */
    @Override
    public LiveData<List<Customer>> getAll() {
        // Rows are sorted by name in ascending order; in SQLite, NULL names sort before all others
        // in ascending order, so rows without a name appear first.
        final String _sql = "SELECT `chemists`.`id` AS `id`, `chemists`.`code` AS `code`, `chemists`.`secondaryCode` AS `secondaryCode`, `chemists`.`name` AS `name`, `chemists`.`alternateName` AS `alternateName`, `chemists`.`address` AS `address`, `chemists`.`addressId` AS `addressId`, `chemists`.`addressName` AS `addressName`, `chemists`.`area` AS `area`, `chemists`.`pinCode` AS `pinCode`, `chemists`.`contactPerson` AS `contactPerson`, `chemists`.`ownerName` AS `ownerName`, `chemists`.`mobile` AS `mobile`, `chemists`.`phone` AS `phone`, `chemists`.`email` AS `email`, `chemists`.`fax` AS `fax`, `chemists`.`website` AS `website`, `chemists`.`latitude` AS `latitude`, `chemists`.`longitude` AS `longitude`, `chemists`.`image` AS `image`, `chemists`.`chemistTypeId` AS `chemistTypeId`, `chemists`.`chemistTypeName` AS `chemistTypeName`, `chemists`.`priceList` AS `priceList`, `chemists`.`productPriceListId` AS `productPriceListId`, `chemists`.`balance` AS `balance`, `chemists`.`creditLimit` AS `creditLimit`, `chemists`.`division` AS `division`, `chemists`.`district` AS `district`, `chemists`.`thana` AS `thana`, `chemists`.`union` AS `union`, `chemists`.`subSegments` AS `subSegments`, `chemists`.`markets` AS `markets`, `chemists`.`allMarketIdList` AS `allMarketIdList`, `chemists`.`marketId` AS `marketId`, `chemists`.`marketName` AS `marketName`, `chemists`.`territoryId` AS `territoryId`, `chemists`.`torbeViaId` AS `torbeViaId`, `chemists`.`lantaTorId` AS `lantaTorId`, `chemists`.`lantaTorName` AS `lantaTorName`, `chemists`.`isApproved` AS `isApproved`, `chemists`.`canEdit` AS `canEdit`, `chemists`.`canApprove` AS `canApprove`, `chemists`.`approvalList` AS `approvalList` FROM chemists ORDER BY name ASC";
        // Zero bind arguments, since the query has no placeholders; the pooled object is kept
        // until finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches only chemists and runs outside a transaction; each change reported by the
        // tracker re-runs the full read and emits a new list.
        return database.getInvalidationTracker().createLiveData(new String[] {"chemists"}, false, new Callable<List<Customer>>() {
            @Override
            @Nullable
            public List<Customer> call() throws Exception {
                // A fresh cursor for each run of the same prepared statement.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Strict lookups again, because the SQL names every column; a renamed column
                    // fails here instead of silently leaving fields unset.
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int codeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int secondaryCodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryCode");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int alternateNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateName");
                    final int addressIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int addressIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
                    final int addressNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "addressName");
                    final int areaIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
                    final int pinCodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "pinCode");
                    final int contactPersonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPerson");
                    final int ownerNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
                    final int mobileIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
                    final int phoneIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int emailIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int faxIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
                    final int websiteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
                    final int latitudeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int longitudeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int imageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int chemistTypeIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chemistTypeId");
                    final int chemistTypeNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chemistTypeName");
                    final int priceListIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "priceList");
                    final int productPriceListIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "productPriceListId");
                    final int balanceIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
                    final int creditLimitIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "creditLimit");
                    final int divisionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "division");
                    final int districtIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
                    final int thanaIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "thana");
                    final int unionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "union");
                    final int subSegmentsIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subSegments");
                    final int marketsIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "markets");
                    final int allMarketIdListIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "allMarketIdList");
                    final int marketIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketId");
                    final int marketNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "marketName");
                    final int territoryIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "territoryId");
                    final int torbeViaIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "torbeViaId");
                    final int lantaTorIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lantaTorId");
                    final int lantaTorNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lantaTorName");
                    final int isApprovedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isApproved");
                    final int canEditIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
                    final int canApproveIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "canApprove");
                    final int approvalListIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalList");
                    // Presized to the row count; an empty table gives an empty list rather than
                    // null.
                    final List<Customer> _result = new ArrayList<Customer>(_cursor.getCount());
                    // Rows arrive already sorted by name, and the list keeps that order.
                    while (_cursor.moveToNext()) {
                        // Every field of each new Customer is set from its column, unlike the
                        // tolerant reader above, which skips absent columns.
                        final Customer _item_1 = new Customer();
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
                        final String _tmpSecondaryCode;
                        _tmpSecondaryCode = _cursor.getString(secondaryCodeIndex);
                        _item_1.setSecondaryCode(_tmpSecondaryCode);
                        final String _tmpName;
                        _tmpName = _cursor.getString(nameIndex);
                        _item_1.setName(_tmpName);
                        final String _tmpAlternateName;
                        _tmpAlternateName = _cursor.getString(alternateNameIndex);
                        _item_1.setAlternateName(_tmpAlternateName);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(addressIndex);
                        _item_1.setAddress(_tmpAddress);
                        final Long _tmpAddressId;
                        if (_cursor.isNull(addressIdIndex)) {
                            _tmpAddressId = null;
                        } else {
                            _tmpAddressId = _cursor.getLong(addressIdIndex);
                        }
                        _item_1.setAddressId(_tmpAddressId);
                        final String _tmpAddressName;
                        _tmpAddressName = _cursor.getString(addressNameIndex);
                        _item_1.setAddressName(_tmpAddressName);
                        final String _tmpArea;
                        _tmpArea = _cursor.getString(areaIndex);
                        _item_1.setArea(_tmpArea);
                        final Long _tmpPinCode;
                        if (_cursor.isNull(pinCodeIndex)) {
                            _tmpPinCode = null;
                        } else {
                            _tmpPinCode = _cursor.getLong(pinCodeIndex);
                        }
                        _item_1.setPinCode(_tmpPinCode);
                        final String _tmpContactPerson;
                        _tmpContactPerson = _cursor.getString(contactPersonIndex);
                        _item_1.setContactPerson(_tmpContactPerson);
                        final String _tmpOwnerName;
                        _tmpOwnerName = _cursor.getString(ownerNameIndex);
                        _item_1.setOwnerName(_tmpOwnerName);
                        final String _tmpMobile;
                        _tmpMobile = _cursor.getString(mobileIndex);
                        _item_1.setMobile(_tmpMobile);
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
                        final Double _tmpLatitude;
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
                        final String _tmpImage;
                        _tmpImage = _cursor.getString(imageIndex);
                        _item_1.setImage(_tmpImage);
                        final Long _tmpChemistTypeId;
                        if (_cursor.isNull(chemistTypeIdIndex)) {
                            _tmpChemistTypeId = null;
                        } else {
                            _tmpChemistTypeId = _cursor.getLong(chemistTypeIdIndex);
                        }
                        _item_1.setChemistTypeId(_tmpChemistTypeId);
                        final String _tmpChemistTypeName;
                        _tmpChemistTypeName = _cursor.getString(chemistTypeNameIndex);
                        _item_1.setChemistTypeName(_tmpChemistTypeName);
                        final Double _tmpPriceList;
                        if (_cursor.isNull(priceListIndex)) {
                            _tmpPriceList = null;
                        } else {
                            _tmpPriceList = _cursor.getDouble(priceListIndex);
                        }
                        _item_1.setPriceList(_tmpPriceList);
                        final Long _tmpProductPriceListId;
                        if (_cursor.isNull(productPriceListIdIndex)) {
                            _tmpProductPriceListId = null;
                        } else {
                            _tmpProductPriceListId = _cursor.getLong(productPriceListIdIndex);
                        }
                        // productPriceListId maps to setPriceListId here too, so all three readers
                        // agree with the insert.
                        _item_1.setPriceListId(_tmpProductPriceListId);
                        final Double _tmpBalance;
                        if (_cursor.isNull(balanceIndex)) {
                            _tmpBalance = null;
                        } else {
                            _tmpBalance = _cursor.getDouble(balanceIndex);
                        }
                        _item_1.setBalance(_tmpBalance);
                        final Double _tmpCreditLimit;
                        if (_cursor.isNull(creditLimitIndex)) {
                            _tmpCreditLimit = null;
                        } else {
                            _tmpCreditLimit = _cursor.getDouble(creditLimitIndex);
                        }
                        _item_1.setCreditLimit(_tmpCreditLimit);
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
                        final String _tmpSubSegments;
                        _tmpSubSegments = _cursor.getString(subSegmentsIndex);
                        _item_1.setSubSegments(_tmpSubSegments);
                        final String _tmpMarkets;
                        _tmpMarkets = _cursor.getString(marketsIndex);
                        _item_1.setMarkets(_tmpMarkets);
                        final String _tmpAllMarketIdList;
                        _tmpAllMarketIdList = _cursor.getString(allMarketIdListIndex);
                        // allMarketIdList maps to setMarketIds, consistent with the other readers
                        // and with bind position 33.
                        _item_1.setMarketIds(_tmpAllMarketIdList);
                        final Long _tmpMarketId;
                        if (_cursor.isNull(marketIdIndex)) {
                            _tmpMarketId = null;
                        } else {
                            _tmpMarketId = _cursor.getLong(marketIdIndex);
                        }
                        _item_1.setMarketId(_tmpMarketId);
                        final String _tmpMarketName;
                        _tmpMarketName = _cursor.getString(marketNameIndex);
                        _item_1.setMarketName(_tmpMarketName);
                        final Long _tmpTerritoryId;
                        if (_cursor.isNull(territoryIdIndex)) {
                            _tmpTerritoryId = null;
                        } else {
                            _tmpTerritoryId = _cursor.getLong(territoryIdIndex);
                        }
                        _item_1.setTerritoryId(_tmpTerritoryId);
                        final Long _tmpTorbeViaId;
                        if (_cursor.isNull(torbeViaIdIndex)) {
                            _tmpTorbeViaId = null;
                        } else {
                            _tmpTorbeViaId = _cursor.getLong(torbeViaIdIndex);
                        }
                        _item_1.setTorbeViaId(_tmpTorbeViaId);
                        final Long _tmpLantaTorId;
                        if (_cursor.isNull(lantaTorIdIndex)) {
                            _tmpLantaTorId = null;
                        } else {
                            _tmpLantaTorId = _cursor.getLong(lantaTorIdIndex);
                        }
                        _item_1.setLantaTorId(_tmpLantaTorId);
                        final String _tmpLantaTorName;
                        _tmpLantaTorName = _cursor.getString(lantaTorNameIndex);
                        _item_1.setLantaTorName(_tmpLantaTorName);
                        final Boolean _tmpIsApproved;
                        final Integer _tmpIsApproved_1;
                        if (_cursor.isNull(isApprovedIndex)) {
                            _tmpIsApproved_1 = null;
                        } else {
                            _tmpIsApproved_1 = _cursor.getInt(isApprovedIndex);
                        }
                        // Same three-way boolean rule: non-zero gives true, 0 gives false and NULL
                        // gives null.
                        _tmpIsApproved = _tmpIsApproved_1 == null ? null : _tmpIsApproved_1 != 0;
                        _item_1.setIsApproved(_tmpIsApproved);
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
                        final String _tmpApprovalList;
                        _tmpApprovalList = _cursor.getString(approvalListIndex);
                        _item_1.setApprovalList(_tmpApprovalList);
                        _result.add(_item_1);
                    }
                    // The full sorted list becomes the new LiveData value.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Keeps the pooled statement alive for as long as the LiveData exists, since every
            // refresh reuses it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a LiveData row count of chemists that updates after each write to the table.
     */
    @Override
    public LiveData<Integer> getCount() {
        // COUNT(*) always produces exactly one row, even on an empty table, so an empty table
        // yields 0 rather than a missing value.
        final String _sql = "SELECT COUNT(*) FROM chemists";
        // No arguments, and the pooled object is held until finalize, as in the other readers.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Re-runs the count whenever chemists is reported changed, so inserts and deletes show up
        // in observers.
        return database.getInvalidationTracker().createLiveData(new String[] {"chemists"}, false, new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // The else branch and the isNull test guard against an empty or NULL result;
                    // with COUNT(*) the first row holds a number.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            // The count is read from column 0, the only column the query selects.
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

            // The statement is returned to the pool when the callable is collected, after which
            // this LiveData can no longer query.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Removes every row of chemists synchronously; observers of the readers above get refreshed
     * results after it commits.
     */
    @Override
    public void deleteAll() {
        // Throws on the main thread (unless main-thread queries are allowed for the database),
        // like every other write here.
        database.assertNotMainThread();
        // Acquires the shared compiled statement; it must be released in every path, which the
        // finally block below does.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        // The statement is acquired before the transaction begins and released after it ends, so
        // the transaction covers only the execution.
        database.beginTransaction();
        try {
            // Executes the DELETE; the number of removed rows it returns is discarded, so this
            // method reports nothing about how many rows existed.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released after endTransaction so the shared statement goes back for reuse even if
            // the delete threw.
            deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Removes the row with the given id synchronously; an id with no matching row deletes nothing
     * and raises no error.
     */
    @Override
    public void deleteById(final Long id) {
        // Also called from replaceForId, so the main-thread check here protects that path too.
        database.assertNotMainThread();
        // Takes the shared statement before binding, so the id is set on the instance about to be
        // executed.
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and WHERE id=NULL matches no row, so a null id deletes nothing;
        // replaceForId with a null id therefore only inserts.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, id);
        }
        // Opens its own transaction, which nests inside the outer one when called from
        // replaceForId, leaving the final commit to the outer transaction.
        database.beginTransaction();
        try {
            // Runs the bound DELETE; the affected-row count is discarded.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // Ends the possibly nested transaction; when nested, a rollback here also causes the
            // outer transaction to roll back.
            database.endTransaction();
            // Returns the shared statement in every path, so the next deleteById can reuse it with
            // a newly bound id.
            deleteByIdStatement.release(_stmt);
        }
    }
}
