/*
 * Stores Product objects in the SQLite products table through Room and reads them back as LiveData
 * that recomputes whenever a table named by the query is written. The constructor builds two
 * reusable write statements: an INSERT OR REPLACE that binds all twenty columns, and a DELETE of
 * every row. insertAll and deleteAll each run theirs inside one transaction, off the main thread.
 * Each read binds its arguments into a pooled RoomSQLiteQuery once. It then hands the invalidation
 * tracker a Callable that reruns that same query on every refresh and maps each cursor row into a
 * new Product. Booleans travel as 1, 0 or NULL.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import app.entity.Product;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * All three fields are final and set in the constructor, so the statement holders built there last
 * as long as this object and are shared by every insertAll and deleteAll call.
 */
public final class ProductDaoImpl extends ProductDaoBase {
  /**
   * The one handle behind every method: it opens and ends the write transactions, runs each read
   * through DBUtil.query, and owns the invalidation tracker whose table-change notices make the
   * returned LiveData objects recompute.
   */
  private final RoomDatabase database;

  /**
   * Reused by every insertAll call; its statement text comes from createQuery, and bind fills it
   * once for each Product in the list.
   */
  private final EntityInsertionAdapter<Product> insertionAdapter;

  /**
   * Hands out its compiled DELETE through acquire(). Each acquire must be matched by release(), as
   * deleteAll does in its finally block, so that the shared statement is free for the next call.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Only wires the two statement holders to the database; no SQL runs here, so building this
   * object touches no table.
   */
  public ProductDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Product>(database) {
      @Override
      public String createQuery() {
        // Twenty column names and twenty placeholders: placeholder N is filled by the bind call
        // that uses index N, so a new column must be added at the same position in both places. OR
        // REPLACE means an insert that collides with an existing row on a uniqueness constraint
        // removes that row and writes the new one, instead of failing the batch.
        return "INSERT OR REPLACE INTO `products` (`__id`,`id`,`code`,`name`,`tp`,`mrp`,`vat`,`discount`,`productBrandId`,`productBrandName`,`commercial`,`sample`,`gift`,`description`,`imageUrlList`,`strength`,`presentation`,`ppm`,`availableForOrder`,`journal`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one Product into the twenty placeholders. Every field is a boxed type, so each is
      // null-checked: null becomes SQL NULL, and any other value goes through the typed bind for
      // its column, bindLong for Long, bindDouble for Double, bindString for String.
      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        // Index 1 takes the internal id and index 2 the plain id, and either may be NULL. The
        // lookups in this class filter on the plain id column, never on this first one.
        if (value.getInternalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getInternalId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        // Code and name (indices 3 and 4) are bound as text unchanged; getByCode later finds a row
        // by an exact match on this code column.
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // tp, mrp, vat and discount (indices 5 to 8) go in as doubles. A tp of 12.5 is stored as
        // REAL 12.5 and comes back through getDouble as 12.5, while a null tp stays NULL and reads
        // back as null.
        if (value.getTp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getTp());
        }
        if (value.getMrp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getMrp());
        }
        if (value.getVat() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getVat());
        }
        if (value.getDiscount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getDiscount());
        }
        // The brand id at index 9 is what the ByBrandIds queries test with their IN lists and what
        // the chemist query joins to product_brands on. A product stored with a NULL brand id
        // fails both comparisons and is found by neither.
        if (value.getProductBrandId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getProductBrandId());
        }
        // The brand name is written into the products row itself, next to the brand id, and every
        // read here takes it from the products table rather than from product_brands.
        if (value.getProductBrandName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProductBrandName());
        }
        // Booleans pass through an Integer: true gives 1, false gives 0 and null stays null, so
        // each flag column holds one of three states. The list queries filter with tests such as
        // commercial = 1, which only the true state passes; false and null are left out alike.
        final Integer _tmp;
        if (value.getCommercial() == null) {
          _tmp = null;
        } else {
          _tmp = value.getCommercial() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        // The sample flag at index 12 follows the same 1/0/NULL rule and is what getSampleProducts
        // and getSampleProductsByBrandIds test.
        final Integer _tmp1;
        if (value.getSample() == null) {
          _tmp1 = null;
        } else {
          _tmp1 = value.getSample() ? 1 : 0;
        }
        if (_tmp1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp1);
        }
        // The gift flag at index 13 drives getGiftProducts and getGiftProductsByBrandIds; a
        // product whose gift is null is stored as NULL and so is missing from both.
        final Integer _tmp2;
        if (value.getGift() == null) {
          _tmp2 = null;
        } else {
          _tmp2 = value.getGift() ? 1 : 0;
        }
        if (_tmp2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp2);
        }
        // Description, imageUrlList, strength and presentation (indices 14 to 17) are stored as
        // plain text. imageUrlList is a single String, so it is written as one TEXT value and not
        // split into separate rows.
        if (value.getDescription() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDescription());
        }
        if (value.getImageUrlList() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImageUrlList());
        }
        if (value.getStrength() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getStrength());
        }
        if (value.getPresentation() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPresentation());
        }
        // The ppm flag at index 18 is the column getPpmProducts and getPpmProductsByBrandIds
        // compare with 1.
        final Integer _tmp3;
        if (value.getPpm() == null) {
          _tmp3 = null;
        } else {
          _tmp3 = value.getPpm() ? 1 : 0;
        }
        if (_tmp3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp3);
        }
        // availableForOrder at index 19 is only ever filtered together with commercial:
        // getAvailableCommercialProducts and the chemist query want both of them stored as 1.
        final Integer _tmp4;
        if (value.getAvailableForOrder() == null) {
          _tmp4 = null;
        } else {
          _tmp4 = value.getAvailableForOrder() ? 1 : 0;
        }
        if (_tmp4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp4);
        }
        // journal fills the twentieth and last placeholder; a column appended to the INSERT would
        // need index 21 after this block.
        final Integer _tmp5;
        if (value.getJournal() == null) {
          _tmp5 = null;
        } else {
          _tmp5 = value.getJournal() ? 1 : 0;
        }
        if (_tmp5 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp5);
        }
      }
    };
    // No WHERE clause, so every products row is removed. Each LiveData that watches products then
    // recomputes to an empty list or a null product.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM products";
        return _query;
      }
    };
  }

  /**
   * Empties the products table in one transaction. assertNotMainThread throws when called on the
   * main thread, unless the database was built to allow that, so callers have to run this on a
   * background thread.
   */
  @Override
  public void deleteAll() {
    database.assertNotMainThread();
    // The statement is taken before the transaction begins and released only after it ends, so no
    // other caller is handed this shared statement while the delete still uses it.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    // The single DELETE commits as one unit, and the end of the transaction is when Room's
    // invalidation tracker picks up the change to products and refreshes the observers.
    database.beginTransaction();
    try {
      // If the delete throws, setTransactionSuccessful() below is skipped and control goes straight to
      // the finally block.
      _stmt.executeUpdateDelete();
      // Without this mark, endTransaction would roll the delete back instead of committing it.
      database.setTransactionSuccessful();
    } finally {
      // endTransaction() runs on success and on failure alike, before the statement is handed back.
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  /**
   * Writes the whole list through the shared adapter inside one
   * beginTransaction()/setTransactionSuccessful()/endTransaction() bracket. Each element is bound
   * through bind() above and uses INSERT OR REPLACE.
   */
  @Override
  public void insertAll(List<Product> products) {
    // Same main-thread guard as deleteAll. An empty list still begins and commits a transaction in
    // which nothing is written.
    database.assertNotMainThread();
    // One transaction covers the whole list. If the fifth of ten products fails, the rollback also
    // drops the four already written, so the table never keeps part of a batch.
    database.beginTransaction();
    try {
      // If any element fails, the exception leaves this line, setTransactionSuccessful() is skipped and
      // endTransaction() still runs in the finally block.
      insertionAdapter.insert(products);
      // Reached only after every element was bound and executed. The commit in endTransaction then
      // gives observers one refresh for the whole batch rather than one per row.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Watches one product by its id column, not by the __id column. The LiveData emits null while no
   * row matches. Invalidation is tracked per table, so it emits again after every write to
   * products, even one that leaves this row untouched.
   */
  @Override
  public LiveData<Product> getById(Long id) {
    // Each column carries an alias equal to its bare name, so the cursor exposes names such as tp
    // and mrp that match the strings passed to getColumnIndex below.
    final String _sql = "SELECT `products`.`__id` AS `__id`, `products`.`id` AS `id`, `products`.`code` AS `code`, `products`.`name` AS `name`, `products`.`tp` AS `tp`, `products`.`mrp` AS `mrp`, `products`.`vat` AS `vat`, `products`.`discount` AS `discount`, `products`.`productBrandId` AS `productBrandId`, `products`.`productBrandName` AS `productBrandName`, `products`.`commercial` AS `commercial`, `products`.`sample` AS `sample`, `products`.`gift` AS `gift`, `products`.`description` AS `description`, `products`.`imageUrlList` AS `imageUrlList`, `products`.`strength` AS `strength`, `products`.`presentation` AS `presentation`, `products`.`ppm` AS `ppm`, `products`.`availableForOrder` AS `availableForOrder`, `products`.`journal` AS `journal` FROM products WHERE id=?";
    // Sized for one argument. The id is bound once here and the same bound statement is rerun on
    // every refresh, so this LiveData never switches to another id; a different id needs a new
    // call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL is never true in SQL. A null argument therefore gives a
    // LiveData that always emits null, even if some rows hold a NULL id.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // The table array says what to watch: any committed write to products reruns call(). The false
    // argument means call() is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<Product>() {
      @Override
      public Product call() {
        // Runs the prepared statement; the false and null arguments ask for no cursor copy and no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before any row is read, so the
          // mapping below needs no further lookups and does not depend on the order of columns in
          // the SELECT.
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndex(_cursor, "__id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfTp = CursorUtil.getColumnIndex(_cursor, "tp");
          final int _cursorIndexOfMrp = CursorUtil.getColumnIndex(_cursor, "mrp");
          final int _cursorIndexOfVat = CursorUtil.getColumnIndex(_cursor, "vat");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndex(_cursor, "discount");
          final int _cursorIndexOfProductBrandId = CursorUtil.getColumnIndex(_cursor, "productBrandId");
          final int _cursorIndexOfProductBrandName = CursorUtil.getColumnIndex(_cursor, "productBrandName");
          final int _cursorIndexOfCommercial = CursorUtil.getColumnIndex(_cursor, "commercial");
          final int _cursorIndexOfSample = CursorUtil.getColumnIndex(_cursor, "sample");
          final int _cursorIndexOfGift = CursorUtil.getColumnIndex(_cursor, "gift");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
          final int _cursorIndexOfImageUrlList = CursorUtil.getColumnIndex(_cursor, "imageUrlList");
          final int _cursorIndexOfStrength = CursorUtil.getColumnIndex(_cursor, "strength");
          final int _cursorIndexOfPresentation = CursorUtil.getColumnIndex(_cursor, "presentation");
          final int _cursorIndexOfPpm = CursorUtil.getColumnIndex(_cursor, "ppm");
          final int _cursorIndexOfAvailableForOrder = CursorUtil.getColumnIndex(_cursor, "availableForOrder");
          final int _cursorIndexOfJournal = CursorUtil.getColumnIndex(_cursor, "journal");
          final Product _result;
          // Only the first row is used. If several rows shared this id, the rest would be skipped;
          // with no row at all, the else branch gives null.
          if(_cursor.moveToFirst()) {
            _result = new Product();
            final Long _tmpInternalId;
            // Numeric columns test isNull first so that a NULL becomes a Java null; getLong on its
            // own yields a primitive that cannot say the value is missing.
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
            }
            _result.setInternalId(_tmpInternalId);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpCode;
            // Text columns go straight from getString to the setter, with none of the isNull tests
            // the numeric columns get.
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _result.setCode(_tmpCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final Double _tmpTp;
            if (_cursor.isNull(_cursorIndexOfTp)) {
              _tmpTp = null;
            } else {
              _tmpTp = _cursor.getDouble(_cursorIndexOfTp);
            }
            _result.setTp(_tmpTp);
            final Double _tmpMrp;
            if (_cursor.isNull(_cursorIndexOfMrp)) {
              _tmpMrp = null;
            } else {
              _tmpMrp = _cursor.getDouble(_cursorIndexOfMrp);
            }
            _result.setMrp(_tmpMrp);
            final Double _tmpVat;
            if (_cursor.isNull(_cursorIndexOfVat)) {
              _tmpVat = null;
            } else {
              _tmpVat = _cursor.getDouble(_cursorIndexOfVat);
            }
            _result.setVat(_tmpVat);
            final Double _tmpDiscount;
            if (_cursor.isNull(_cursorIndexOfDiscount)) {
              _tmpDiscount = null;
            } else {
              _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            }
            _result.setDiscount(_tmpDiscount);
            final Long _tmpProductBrandId;
            if (_cursor.isNull(_cursorIndexOfProductBrandId)) {
              _tmpProductBrandId = null;
            } else {
              _tmpProductBrandId = _cursor.getLong(_cursorIndexOfProductBrandId);
            }
            _result.setProductBrandId(_tmpProductBrandId);
            final String _tmpProductBrandName;
            _tmpProductBrandName = _cursor.getString(_cursorIndexOfProductBrandName);
            _result.setProductBrandName(_tmpProductBrandName);
            final Boolean _tmpCommercial;
            final Integer _tmp;
            // Undoes the 1/0 encoding from bind: NULL gives null, 0 gives false and any other
            // integer gives true. A stored 1 reads as true, and a stored 7 would read as true as
            // well.
            if (_cursor.isNull(_cursorIndexOfCommercial)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCommercial);
            }
            if (_tmp == null) {
              _tmpCommercial = null;
            } else {
              _tmpCommercial = _tmp != 0;
            }
            _result.setCommercial(_tmpCommercial);
            final Boolean _tmpSample;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSample)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfSample);
            }
            if (_tmp_1 == null) {
              _tmpSample = null;
            } else {
              _tmpSample = _tmp_1 != 0;
            }
            _result.setSample(_tmpSample);
            final Boolean _tmpGift;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGift)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfGift);
            }
            if (_tmp_2 == null) {
              _tmpGift = null;
            } else {
              _tmpGift = _tmp_2 != 0;
            }
            _result.setGift(_tmpGift);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _result.setDescription(_tmpDescription);
            final String _tmpImageUrlList;
            _tmpImageUrlList = _cursor.getString(_cursorIndexOfImageUrlList);
            _result.setImageUrlList(_tmpImageUrlList);
            final String _tmpStrength;
            _tmpStrength = _cursor.getString(_cursorIndexOfStrength);
            _result.setStrength(_tmpStrength);
            final String _tmpPresentation;
            _tmpPresentation = _cursor.getString(_cursorIndexOfPresentation);
            _result.setPresentation(_tmpPresentation);
            final Boolean _tmpPpm;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPpm)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPpm);
            }
            if (_tmp_3 == null) {
              _tmpPpm = null;
            } else {
              _tmpPpm = _tmp_3 != 0;
            }
            _result.setPpm(_tmpPpm);
            final Boolean _tmpAvailableForOrder;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAvailableForOrder)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfAvailableForOrder);
            }
            if (_tmp_4 == null) {
              _tmpAvailableForOrder = null;
            } else {
              _tmpAvailableForOrder = _tmp_4 != 0;
            }
            _result.setAvailableForOrder(_tmpAvailableForOrder);
            final Boolean _tmpJournal;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfJournal)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfJournal);
            }
            if (_tmp_5 == null) {
              _tmpJournal = null;
            } else {
              _tmpJournal = _tmp_5 != 0;
            }
            _result.setJournal(_tmpJournal);
          } else {
            // Nothing matched, so this refresh emits null. Observers see null both before the row
            // is inserted and after deleteAll removes it.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including an exception thrown while mapping, so a
          // failed refresh does not leave it open.
          _cursor.close();
        }
      }

      // The statement cannot be released when call() returns, because every later refresh reruns
      // it. It goes back to the RoomSQLiteQuery pool only when the garbage collector finalizes
      // this Callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the products whose commercial and availableForOrder columns both equal 1. With no ORDER
   * BY, the list arrives in whatever order SQLite chooses.
   */
  @Override
  public LiveData<List<Product>> getAvailableCommercialProducts() {
    // Example: a product written with commercial true and availableForOrder false was stored as 1
    // and 0, so it fails the second test and is absent. One whose availableForOrder was null holds
    // NULL and is absent too.
    final String _sql = "SELECT `products`.`__id` AS `__id`, `products`.`id` AS `id`, `products`.`code` AS `code`, `products`.`name` AS `name`, `products`.`tp` AS `tp`, `products`.`mrp` AS `mrp`, `products`.`vat` AS `vat`, `products`.`discount` AS `discount`, `products`.`productBrandId` AS `productBrandId`, `products`.`productBrandName` AS `productBrandName`, `products`.`commercial` AS `commercial`, `products`.`sample` AS `sample`, `products`.`gift` AS `gift`, `products`.`description` AS `description`, `products`.`imageUrlList` AS `imageUrlList`, `products`.`strength` AS `strength`, `products`.`presentation` AS `presentation`, `products`.`ppm` AS `ppm`, `products`.`availableForOrder` AS `availableForOrder`, `products`.`journal` AS `journal` FROM products WHERE availableForOrder = 1 AND commercial = 1";
    // Zero arguments, so nothing is bound and the same SQL is rerun unchanged on each refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only products, so writes to any other table never trigger a recompute of this list.
    return database.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndex(_cursor, "__id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfTp = CursorUtil.getColumnIndex(_cursor, "tp");
          final int _cursorIndexOfMrp = CursorUtil.getColumnIndex(_cursor, "mrp");
          final int _cursorIndexOfVat = CursorUtil.getColumnIndex(_cursor, "vat");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndex(_cursor, "discount");
          final int _cursorIndexOfProductBrandId = CursorUtil.getColumnIndex(_cursor, "productBrandId");
          final int _cursorIndexOfProductBrandName = CursorUtil.getColumnIndex(_cursor, "productBrandName");
          final int _cursorIndexOfCommercial = CursorUtil.getColumnIndex(_cursor, "commercial");
          final int _cursorIndexOfSample = CursorUtil.getColumnIndex(_cursor, "sample");
          final int _cursorIndexOfGift = CursorUtil.getColumnIndex(_cursor, "gift");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
          final int _cursorIndexOfImageUrlList = CursorUtil.getColumnIndex(_cursor, "imageUrlList");
          final int _cursorIndexOfStrength = CursorUtil.getColumnIndex(_cursor, "strength");
          final int _cursorIndexOfPresentation = CursorUtil.getColumnIndex(_cursor, "presentation");
          final int _cursorIndexOfPpm = CursorUtil.getColumnIndex(_cursor, "ppm");
          final int _cursorIndexOfAvailableForOrder = CursorUtil.getColumnIndex(_cursor, "availableForOrder");
          final int _cursorIndexOfJournal = CursorUtil.getColumnIndex(_cursor, "journal");
          // Presized to the cursor's row count. When no row matches, the loop never runs and an
          // empty list, not null, is emitted.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once in cursor
          // order and the loop stops when it returns false.
          while(_cursor.moveToNext()) {
            final Product _item;
            // A fresh Product per row, so no instance is shared between two rows of the list or
            // between two refreshes.
            _item = new Product();
            final Long _tmpInternalId;
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
            }
            _item.setInternalId(_tmpInternalId);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final Double _tmpTp;
            if (_cursor.isNull(_cursorIndexOfTp)) {
              _tmpTp = null;
            } else {
              _tmpTp = _cursor.getDouble(_cursorIndexOfTp);
            }
            _item.setTp(_tmpTp);
            // mrp gets the same isNull guard: a NULL mrp gives a null Double, while a stored 30.0
            // gives 30.0.
            final Double _tmpMrp;
            if (_cursor.isNull(_cursorIndexOfMrp)) {
              _tmpMrp = null;
            } else {
              _tmpMrp = _cursor.getDouble(_cursorIndexOfMrp);
            }
            _item.setMrp(_tmpMrp);
            final Double _tmpVat;
            if (_cursor.isNull(_cursorIndexOfVat)) {
              _tmpVat = null;
            } else {
              _tmpVat = _cursor.getDouble(_cursorIndexOfVat);
            }
            _item.setVat(_tmpVat);
            final Double _tmpDiscount;
            if (_cursor.isNull(_cursorIndexOfDiscount)) {
              _tmpDiscount = null;
            } else {
              _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            }
            _item.setDiscount(_tmpDiscount);
            final Long _tmpProductBrandId;
            if (_cursor.isNull(_cursorIndexOfProductBrandId)) {
              _tmpProductBrandId = null;
            } else {
              _tmpProductBrandId = _cursor.getLong(_cursorIndexOfProductBrandId);
            }
            _item.setProductBrandId(_tmpProductBrandId);
            final String _tmpProductBrandName;
            _tmpProductBrandName = _cursor.getString(_cursorIndexOfProductBrandName);
            _item.setProductBrandName(_tmpProductBrandName);
            final Boolean _tmpCommercial;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCommercial)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCommercial);
            }
            if (_tmp == null) {
              _tmpCommercial = null;
            } else {
              _tmpCommercial = _tmp != 0;
            }
            _item.setCommercial(_tmpCommercial);
            final Boolean _tmpSample;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSample)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfSample);
            }
            if (_tmp_1 == null) {
              _tmpSample = null;
            } else {
              _tmpSample = _tmp_1 != 0;
            }
            _item.setSample(_tmpSample);
            final Boolean _tmpGift;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGift)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfGift);
            }
            if (_tmp_2 == null) {
              _tmpGift = null;
            } else {
              _tmpGift = _tmp_2 != 0;
            }
            _item.setGift(_tmpGift);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpImageUrlList;
            _tmpImageUrlList = _cursor.getString(_cursorIndexOfImageUrlList);
            _item.setImageUrlList(_tmpImageUrlList);
            final String _tmpStrength;
            _tmpStrength = _cursor.getString(_cursorIndexOfStrength);
            _item.setStrength(_tmpStrength);
            final String _tmpPresentation;
            _tmpPresentation = _cursor.getString(_cursorIndexOfPresentation);
            _item.setPresentation(_tmpPresentation);
            final Boolean _tmpPpm;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPpm)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPpm);
            }
            if (_tmp_3 == null) {
              _tmpPpm = null;
            } else {
              _tmpPpm = _tmp_3 != 0;
            }
            _item.setPpm(_tmpPpm);
            final Boolean _tmpAvailableForOrder;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAvailableForOrder)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfAvailableForOrder);
            }
            if (_tmp_4 == null) {
              _tmpAvailableForOrder = null;
            } else {
              // Always true for the rows here, because the WHERE clause let through only rows
              // whose availableForOrder is 1.
              _tmpAvailableForOrder = _tmp_4 != 0;
            }
            _item.setAvailableForOrder(_tmpAvailableForOrder);
            final Boolean _tmpJournal;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfJournal)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfJournal);
            }
            if (_tmp_5 == null) {
              _tmpJournal = null;
            } else {
              _tmpJournal = _tmp_5 != 0;
            }
            _item.setJournal(_tmpJournal);
            _result.add(_item);
          }
          // Each refresh builds a new list, so an observer comparing by reference sees a new value
          // even when the rows are unchanged.
          return _result;
        } finally {
          // Runs before the list is returned and before any exception leaves call(); the Product
          // objects already built keep their values after the close.
          _cursor.close();
        }
      }

      // Same lifetime rule as the single-row queries: the statement returns to the pool only when
      // this Callable is finalized, never after one run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Tests only commercial. A commercial product stored with availableForOrder 0 or NULL still
   * appears here, unlike in getAvailableCommercialProducts.
   */
  @Override
  public LiveData<List<Product>> getCommercialProducts() {
    // Same twenty aliased columns as the other fixed-filter reads, with one condition. The rows
    // come back in whatever order SQLite returns them.
    final String _sql = "SELECT `products`.`__id` AS `__id`, `products`.`id` AS `id`, `products`.`code` AS `code`, `products`.`name` AS `name`, `products`.`tp` AS `tp`, `products`.`mrp` AS `mrp`, `products`.`vat` AS `vat`, `products`.`discount` AS `discount`, `products`.`productBrandId` AS `productBrandId`, `products`.`productBrandName` AS `productBrandName`, `products`.`commercial` AS `commercial`, `products`.`sample` AS `sample`, `products`.`gift` AS `gift`, `products`.`description` AS `description`, `products`.`imageUrlList` AS `imageUrlList`, `products`.`strength` AS `strength`, `products`.`presentation` AS `presentation`, `products`.`ppm` AS `ppm`, `products`.`availableForOrder` AS `availableForOrder`, `products`.`journal` AS `journal` FROM products WHERE commercial = 1";
    // No placeholders appear in the SQL, so the pooled query is acquired for zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A write that turns a product's commercial flag to false counts as a change to products. The
    // next run simply leaves that product out.
    return database.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndex(_cursor, "__id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfTp = CursorUtil.getColumnIndex(_cursor, "tp");
          final int _cursorIndexOfMrp = CursorUtil.getColumnIndex(_cursor, "mrp");
          final int _cursorIndexOfVat = CursorUtil.getColumnIndex(_cursor, "vat");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndex(_cursor, "discount");
          final int _cursorIndexOfProductBrandId = CursorUtil.getColumnIndex(_cursor, "productBrandId");
          final int _cursorIndexOfProductBrandName = CursorUtil.getColumnIndex(_cursor, "productBrandName");
          final int _cursorIndexOfCommercial = CursorUtil.getColumnIndex(_cursor, "commercial");
          final int _cursorIndexOfSample = CursorUtil.getColumnIndex(_cursor, "sample");
          final int _cursorIndexOfGift = CursorUtil.getColumnIndex(_cursor, "gift");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
          final int _cursorIndexOfImageUrlList = CursorUtil.getColumnIndex(_cursor, "imageUrlList");
          final int _cursorIndexOfStrength = CursorUtil.getColumnIndex(_cursor, "strength");
          final int _cursorIndexOfPresentation = CursorUtil.getColumnIndex(_cursor, "presentation");
          final int _cursorIndexOfPpm = CursorUtil.getColumnIndex(_cursor, "ppm");
          final int _cursorIndexOfAvailableForOrder = CursorUtil.getColumnIndex(_cursor, "availableForOrder");
          final int _cursorIndexOfJournal = CursorUtil.getColumnIndex(_cursor, "journal");
          // Example: with three commercial rows, the list is created with capacity 3 and ends
          // holding three Products; with none, it stays empty.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Product _item;
            _item = new Product();
            final Long _tmpInternalId;
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
            }
            _item.setInternalId(_tmpInternalId);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final Double _tmpTp;
            if (_cursor.isNull(_cursorIndexOfTp)) {
              _tmpTp = null;
            } else {
              _tmpTp = _cursor.getDouble(_cursorIndexOfTp);
            }
            _item.setTp(_tmpTp);
            final Double _tmpMrp;
            if (_cursor.isNull(_cursorIndexOfMrp)) {
              _tmpMrp = null;
            } else {
              _tmpMrp = _cursor.getDouble(_cursorIndexOfMrp);
            }
            _item.setMrp(_tmpMrp);
            final Double _tmpVat;
            if (_cursor.isNull(_cursorIndexOfVat)) {
              _tmpVat = null;
            } else {
              _tmpVat = _cursor.getDouble(_cursorIndexOfVat);
            }
            _item.setVat(_tmpVat);
            final Double _tmpDiscount;
            if (_cursor.isNull(_cursorIndexOfDiscount)) {
              _tmpDiscount = null;
            } else {
              // A NULL discount reads back as null and not 0.0, so code reading the product can
              // tell a missing discount from a zero one.
              _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            }
            _item.setDiscount(_tmpDiscount);
            final Long _tmpProductBrandId;
            if (_cursor.isNull(_cursorIndexOfProductBrandId)) {
              _tmpProductBrandId = null;
            } else {
              _tmpProductBrandId = _cursor.getLong(_cursorIndexOfProductBrandId);
            }
            _item.setProductBrandId(_tmpProductBrandId);
            final String _tmpProductBrandName;
            _tmpProductBrandName = _cursor.getString(_cursorIndexOfProductBrandName);
            _item.setProductBrandName(_tmpProductBrandName);
            final Boolean _tmpCommercial;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCommercial)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCommercial);
            }
            if (_tmp == null) {
              _tmpCommercial = null;
            } else {
              // Every Product in this list gets true here, since only rows storing 1 in commercial
              // pass the WHERE test.
              _tmpCommercial = _tmp != 0;
            }
            _item.setCommercial(_tmpCommercial);
            final Boolean _tmpSample;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSample)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfSample);
            }
            if (_tmp_1 == null) {
              _tmpSample = null;
            } else {
              _tmpSample = _tmp_1 != 0;
            }
            _item.setSample(_tmpSample);
            final Boolean _tmpGift;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGift)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfGift);
            }
            if (_tmp_2 == null) {
              _tmpGift = null;
            } else {
              _tmpGift = _tmp_2 != 0;
            }
            _item.setGift(_tmpGift);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpImageUrlList;
            _tmpImageUrlList = _cursor.getString(_cursorIndexOfImageUrlList);
            _item.setImageUrlList(_tmpImageUrlList);
            final String _tmpStrength;
            _tmpStrength = _cursor.getString(_cursorIndexOfStrength);
            _item.setStrength(_tmpStrength);
            final String _tmpPresentation;
            _tmpPresentation = _cursor.getString(_cursorIndexOfPresentation);
            _item.setPresentation(_tmpPresentation);
            final Boolean _tmpPpm;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPpm)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPpm);
            }
            if (_tmp_3 == null) {
              _tmpPpm = null;
            } else {
              _tmpPpm = _tmp_3 != 0;
            }
            _item.setPpm(_tmpPpm);
            final Boolean _tmpAvailableForOrder;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAvailableForOrder)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfAvailableForOrder);
            }
            if (_tmp_4 == null) {
              _tmpAvailableForOrder = null;
            } else {
              _tmpAvailableForOrder = _tmp_4 != 0;
            }
            _item.setAvailableForOrder(_tmpAvailableForOrder);
            final Boolean _tmpJournal;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfJournal)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfJournal);
            }
            if (_tmp_5 == null) {
              _tmpJournal = null;
            } else {
              _tmpJournal = _tmp_5 != 0;
            }
            _item.setJournal(_tmpJournal);
            _result.add(_item);
          }
          // The list holds one Product per matching row, even when two rows carry identical
          // values, because nothing here removes duplicates.
          return _result;
        } finally {
          // Closed whether the list was finished or an exception cut the mapping short.
          _cursor.close();
        }
      }

      // Released to the pool on finalization only, so the same bound statement can run on every
      // refresh of this list.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Tests the gift flag alone. A product flagged both gift and commercial or sample is listed here
   * as well as in those other lists, since no other flag is checked.
   */
  @Override
  public LiveData<List<Product>> getGiftProducts() {
    // Reads the same twenty aliased columns as getById, so each by-name lookup below finds its
    // field.
    final String _sql = "SELECT `products`.`__id` AS `__id`, `products`.`id` AS `id`, `products`.`code` AS `code`, `products`.`name` AS `name`, `products`.`tp` AS `tp`, `products`.`mrp` AS `mrp`, `products`.`vat` AS `vat`, `products`.`discount` AS `discount`, `products`.`productBrandId` AS `productBrandId`, `products`.`productBrandName` AS `productBrandName`, `products`.`commercial` AS `commercial`, `products`.`sample` AS `sample`, `products`.`gift` AS `gift`, `products`.`description` AS `description`, `products`.`imageUrlList` AS `imageUrlList`, `products`.`strength` AS `strength`, `products`.`presentation` AS `presentation`, `products`.`ppm` AS `ppm`, `products`.`availableForOrder` AS `availableForOrder`, `products`.`journal` AS `journal` FROM products WHERE gift = 1";
    // Acquired for zero arguments; the filter is fixed in the SQL text itself.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-queried whenever products is written, so inserting a product with gift true makes it
    // appear in the next emission.
    return database.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndex(_cursor, "__id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfTp = CursorUtil.getColumnIndex(_cursor, "tp");
          final int _cursorIndexOfMrp = CursorUtil.getColumnIndex(_cursor, "mrp");
          final int _cursorIndexOfVat = CursorUtil.getColumnIndex(_cursor, "vat");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndex(_cursor, "discount");
          final int _cursorIndexOfProductBrandId = CursorUtil.getColumnIndex(_cursor, "productBrandId");
          final int _cursorIndexOfProductBrandName = CursorUtil.getColumnIndex(_cursor, "productBrandName");
          final int _cursorIndexOfCommercial = CursorUtil.getColumnIndex(_cursor, "commercial");
          final int _cursorIndexOfSample = CursorUtil.getColumnIndex(_cursor, "sample");
          final int _cursorIndexOfGift = CursorUtil.getColumnIndex(_cursor, "gift");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
          final int _cursorIndexOfImageUrlList = CursorUtil.getColumnIndex(_cursor, "imageUrlList");
          final int _cursorIndexOfStrength = CursorUtil.getColumnIndex(_cursor, "strength");
          final int _cursorIndexOfPresentation = CursorUtil.getColumnIndex(_cursor, "presentation");
          final int _cursorIndexOfPpm = CursorUtil.getColumnIndex(_cursor, "ppm");
          final int _cursorIndexOfAvailableForOrder = CursorUtil.getColumnIndex(_cursor, "availableForOrder");
          final int _cursorIndexOfJournal = CursorUtil.getColumnIndex(_cursor, "journal");
          // Empty when no row has gift stored as 1, for instance right after deleteAll.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Product _item;
            _item = new Product();
            final Long _tmpInternalId;
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
            }
            _item.setInternalId(_tmpInternalId);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final Double _tmpTp;
            if (_cursor.isNull(_cursorIndexOfTp)) {
              _tmpTp = null;
            } else {
              _tmpTp = _cursor.getDouble(_cursorIndexOfTp);
            }
            _item.setTp(_tmpTp);
            final Double _tmpMrp;
            if (_cursor.isNull(_cursorIndexOfMrp)) {
              _tmpMrp = null;
            } else {
              _tmpMrp = _cursor.getDouble(_cursorIndexOfMrp);
            }
            _item.setMrp(_tmpMrp);
            final Double _tmpVat;
            if (_cursor.isNull(_cursorIndexOfVat)) {
              _tmpVat = null;
            } else {
              _tmpVat = _cursor.getDouble(_cursorIndexOfVat);
            }
            _item.setVat(_tmpVat);
            final Double _tmpDiscount;
            if (_cursor.isNull(_cursorIndexOfDiscount)) {
              _tmpDiscount = null;
            } else {
              _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            }
            _item.setDiscount(_tmpDiscount);
            final Long _tmpProductBrandId;
            if (_cursor.isNull(_cursorIndexOfProductBrandId)) {
              _tmpProductBrandId = null;
            } else {
              _tmpProductBrandId = _cursor.getLong(_cursorIndexOfProductBrandId);
            }
            _item.setProductBrandId(_tmpProductBrandId);
            final String _tmpProductBrandName;
            _tmpProductBrandName = _cursor.getString(_cursorIndexOfProductBrandName);
            _item.setProductBrandName(_tmpProductBrandName);
            final Boolean _tmpCommercial;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCommercial)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCommercial);
            }
            if (_tmp == null) {
              _tmpCommercial = null;
            } else {
              _tmpCommercial = _tmp != 0;
            }
            _item.setCommercial(_tmpCommercial);
            final Boolean _tmpSample;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSample)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfSample);
            }
            if (_tmp_1 == null) {
              _tmpSample = null;
            } else {
              _tmpSample = _tmp_1 != 0;
            }
            _item.setSample(_tmpSample);
            final Boolean _tmpGift;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGift)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfGift);
            }
            if (_tmp_2 == null) {
              _tmpGift = null;
            } else {
              // Every emitted Product has gift true. The other flags keep whatever the row holds,
              // null included.
              _tmpGift = _tmp_2 != 0;
            }
            _item.setGift(_tmpGift);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpImageUrlList;
            _tmpImageUrlList = _cursor.getString(_cursorIndexOfImageUrlList);
            _item.setImageUrlList(_tmpImageUrlList);
            final String _tmpStrength;
            _tmpStrength = _cursor.getString(_cursorIndexOfStrength);
            _item.setStrength(_tmpStrength);
            final String _tmpPresentation;
            _tmpPresentation = _cursor.getString(_cursorIndexOfPresentation);
            _item.setPresentation(_tmpPresentation);
            final Boolean _tmpPpm;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPpm)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPpm);
            }
            if (_tmp_3 == null) {
              _tmpPpm = null;
            } else {
              _tmpPpm = _tmp_3 != 0;
            }
            _item.setPpm(_tmpPpm);
            final Boolean _tmpAvailableForOrder;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAvailableForOrder)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfAvailableForOrder);
            }
            if (_tmp_4 == null) {
              _tmpAvailableForOrder = null;
            } else {
              _tmpAvailableForOrder = _tmp_4 != 0;
            }
            _item.setAvailableForOrder(_tmpAvailableForOrder);
            final Boolean _tmpJournal;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfJournal)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfJournal);
            }
            if (_tmp_5 == null) {
              _tmpJournal = null;
            } else {
              _tmpJournal = _tmp_5 != 0;
            }
            _item.setJournal(_tmpJournal);
            _result.add(_item);
          }
          // The list order comes from SQLite alone, since the statement has no ORDER BY.
          return _result;
        } finally {
          // Closing here frees the cursor's resources before the LiveData delivers the list.
          _cursor.close();
        }
      }

      // The bound statement stays alive for as long as this Callable is reachable and is pooled
      // again only at finalization.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists products whose journal column equals 1; journal false and journal null are excluded
   * alike.
   */
  @Override
  public LiveData<List<Product>> getJournalProducts() {
    // Single fixed condition on journal, with no ordering and no arguments.
    final String _sql = "SELECT `products`.`__id` AS `__id`, `products`.`id` AS `id`, `products`.`code` AS `code`, `products`.`name` AS `name`, `products`.`tp` AS `tp`, `products`.`mrp` AS `mrp`, `products`.`vat` AS `vat`, `products`.`discount` AS `discount`, `products`.`productBrandId` AS `productBrandId`, `products`.`productBrandName` AS `productBrandName`, `products`.`commercial` AS `commercial`, `products`.`sample` AS `sample`, `products`.`gift` AS `gift`, `products`.`description` AS `description`, `products`.`imageUrlList` AS `imageUrlList`, `products`.`strength` AS `strength`, `products`.`presentation` AS `presentation`, `products`.`ppm` AS `ppm`, `products`.`availableForOrder` AS `availableForOrder`, `products`.`journal` AS `journal` FROM products WHERE journal = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only products is watched; a write elsewhere does not refresh this list, even if it concerns
    // related data.
    return database.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndex(_cursor, "__id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfTp = CursorUtil.getColumnIndex(_cursor, "tp");
          final int _cursorIndexOfMrp = CursorUtil.getColumnIndex(_cursor, "mrp");
          final int _cursorIndexOfVat = CursorUtil.getColumnIndex(_cursor, "vat");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndex(_cursor, "discount");
          final int _cursorIndexOfProductBrandId = CursorUtil.getColumnIndex(_cursor, "productBrandId");
          final int _cursorIndexOfProductBrandName = CursorUtil.getColumnIndex(_cursor, "productBrandName");
          final int _cursorIndexOfCommercial = CursorUtil.getColumnIndex(_cursor, "commercial");
          final int _cursorIndexOfSample = CursorUtil.getColumnIndex(_cursor, "sample");
          final int _cursorIndexOfGift = CursorUtil.getColumnIndex(_cursor, "gift");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
          final int _cursorIndexOfImageUrlList = CursorUtil.getColumnIndex(_cursor, "imageUrlList");
          final int _cursorIndexOfStrength = CursorUtil.getColumnIndex(_cursor, "strength");
          final int _cursorIndexOfPresentation = CursorUtil.getColumnIndex(_cursor, "presentation");
          final int _cursorIndexOfPpm = CursorUtil.getColumnIndex(_cursor, "ppm");
          final int _cursorIndexOfAvailableForOrder = CursorUtil.getColumnIndex(_cursor, "availableForOrder");
          final int _cursorIndexOfJournal = CursorUtil.getColumnIndex(_cursor, "journal");
          // Capacity matches the number of journal rows; zero rows leaves an empty list.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Product _item;
            _item = new Product();
            final Long _tmpInternalId;
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
            }
            _item.setInternalId(_tmpInternalId);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final Double _tmpTp;
            if (_cursor.isNull(_cursorIndexOfTp)) {
              _tmpTp = null;
            } else {
              _tmpTp = _cursor.getDouble(_cursorIndexOfTp);
            }
            _item.setTp(_tmpTp);
            final Double _tmpMrp;
            if (_cursor.isNull(_cursorIndexOfMrp)) {
              _tmpMrp = null;
            } else {
              _tmpMrp = _cursor.getDouble(_cursorIndexOfMrp);
            }
            _item.setMrp(_tmpMrp);
            final Double _tmpVat;
            if (_cursor.isNull(_cursorIndexOfVat)) {
              _tmpVat = null;
            } else {
              _tmpVat = _cursor.getDouble(_cursorIndexOfVat);
            }
            _item.setVat(_tmpVat);
            final Double _tmpDiscount;
            if (_cursor.isNull(_cursorIndexOfDiscount)) {
              _tmpDiscount = null;
            } else {
              // Read as a Double only when the column is not NULL, so a stored 5.0 gives 5.0 and a
              // NULL gives null.
              _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            }
            _item.setDiscount(_tmpDiscount);
            final Long _tmpProductBrandId;
            if (_cursor.isNull(_cursorIndexOfProductBrandId)) {
              _tmpProductBrandId = null;
            } else {
              _tmpProductBrandId = _cursor.getLong(_cursorIndexOfProductBrandId);
            }
            _item.setProductBrandId(_tmpProductBrandId);
            final String _tmpProductBrandName;
            _tmpProductBrandName = _cursor.getString(_cursorIndexOfProductBrandName);
            _item.setProductBrandName(_tmpProductBrandName);
            final Boolean _tmpCommercial;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCommercial)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCommercial);
            }
            if (_tmp == null) {
              _tmpCommercial = null;
            } else {
              _tmpCommercial = _tmp != 0;
            }
            _item.setCommercial(_tmpCommercial);
            final Boolean _tmpSample;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSample)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfSample);
            }
            if (_tmp_1 == null) {
              _tmpSample = null;
            } else {
              _tmpSample = _tmp_1 != 0;
            }
            _item.setSample(_tmpSample);
            final Boolean _tmpGift;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGift)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfGift);
            }
            if (_tmp_2 == null) {
              _tmpGift = null;
            } else {
              _tmpGift = _tmp_2 != 0;
            }
            _item.setGift(_tmpGift);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpImageUrlList;
            _tmpImageUrlList = _cursor.getString(_cursorIndexOfImageUrlList);
            _item.setImageUrlList(_tmpImageUrlList);
            final String _tmpStrength;
            _tmpStrength = _cursor.getString(_cursorIndexOfStrength);
            _item.setStrength(_tmpStrength);
            final String _tmpPresentation;
            _tmpPresentation = _cursor.getString(_cursorIndexOfPresentation);
            _item.setPresentation(_tmpPresentation);
            final Boolean _tmpPpm;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPpm)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPpm);
            }
            if (_tmp_3 == null) {
              _tmpPpm = null;
            } else {
              _tmpPpm = _tmp_3 != 0;
            }
            _item.setPpm(_tmpPpm);
            final Boolean _tmpAvailableForOrder;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAvailableForOrder)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfAvailableForOrder);
            }
            if (_tmp_4 == null) {
              _tmpAvailableForOrder = null;
            } else {
              _tmpAvailableForOrder = _tmp_4 != 0;
            }
            _item.setAvailableForOrder(_tmpAvailableForOrder);
            final Boolean _tmpJournal;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfJournal)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfJournal);
            }
            if (_tmp_5 == null) {
              _tmpJournal = null;
            } else {
              // Always true in this list, since the WHERE clause passed only rows with journal
              // stored as 1.
              _tmpJournal = _tmp_5 != 0;
            }
            _item.setJournal(_tmpJournal);
            _result.add(_item);
          }
          // A new list per refresh, holding a new Product for each journal row.
          return _result;
        } finally {
          // Closed on success and on failure alike.
          _cursor.close();
        }
      }

      // Pooled again only when this Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists products whose ppm column equals 1, in no particular order.
   */
  @Override
  public LiveData<List<Product>> getPpmProducts() {
    // One fixed test on ppm; no arguments are bound.
    final String _sql = "SELECT `products`.`__id` AS `__id`, `products`.`id` AS `id`, `products`.`code` AS `code`, `products`.`name` AS `name`, `products`.`tp` AS `tp`, `products`.`mrp` AS `mrp`, `products`.`vat` AS `vat`, `products`.`discount` AS `discount`, `products`.`productBrandId` AS `productBrandId`, `products`.`productBrandName` AS `productBrandName`, `products`.`commercial` AS `commercial`, `products`.`sample` AS `sample`, `products`.`gift` AS `gift`, `products`.`description` AS `description`, `products`.`imageUrlList` AS `imageUrlList`, `products`.`strength` AS `strength`, `products`.`presentation` AS `presentation`, `products`.`ppm` AS `ppm`, `products`.`availableForOrder` AS `availableForOrder`, `products`.`journal` AS `journal` FROM products WHERE ppm = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any committed insert or delete on products reruns this query, even one that concerns no ppm
    // product.
    return database.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndex(_cursor, "__id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfTp = CursorUtil.getColumnIndex(_cursor, "tp");
          final int _cursorIndexOfMrp = CursorUtil.getColumnIndex(_cursor, "mrp");
          final int _cursorIndexOfVat = CursorUtil.getColumnIndex(_cursor, "vat");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndex(_cursor, "discount");
          final int _cursorIndexOfProductBrandId = CursorUtil.getColumnIndex(_cursor, "productBrandId");
          final int _cursorIndexOfProductBrandName = CursorUtil.getColumnIndex(_cursor, "productBrandName");
          final int _cursorIndexOfCommercial = CursorUtil.getColumnIndex(_cursor, "commercial");
          final int _cursorIndexOfSample = CursorUtil.getColumnIndex(_cursor, "sample");
          final int _cursorIndexOfGift = CursorUtil.getColumnIndex(_cursor, "gift");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
          final int _cursorIndexOfImageUrlList = CursorUtil.getColumnIndex(_cursor, "imageUrlList");
          final int _cursorIndexOfStrength = CursorUtil.getColumnIndex(_cursor, "strength");
          final int _cursorIndexOfPresentation = CursorUtil.getColumnIndex(_cursor, "presentation");
          final int _cursorIndexOfPpm = CursorUtil.getColumnIndex(_cursor, "ppm");
          final int _cursorIndexOfAvailableForOrder = CursorUtil.getColumnIndex(_cursor, "availableForOrder");
          final int _cursorIndexOfJournal = CursorUtil.getColumnIndex(_cursor, "journal");
          // Empty when no row stores 1 in ppm.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Product _item;
            _item = new Product();
            final Long _tmpInternalId;
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
            }
            _item.setInternalId(_tmpInternalId);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final Double _tmpTp;
            if (_cursor.isNull(_cursorIndexOfTp)) {
              _tmpTp = null;
            } else {
              _tmpTp = _cursor.getDouble(_cursorIndexOfTp);
            }
            _item.setTp(_tmpTp);
            final Double _tmpMrp;
            if (_cursor.isNull(_cursorIndexOfMrp)) {
              _tmpMrp = null;
            } else {
              _tmpMrp = _cursor.getDouble(_cursorIndexOfMrp);
            }
            _item.setMrp(_tmpMrp);
            final Double _tmpVat;
            if (_cursor.isNull(_cursorIndexOfVat)) {
              _tmpVat = null;
            } else {
              _tmpVat = _cursor.getDouble(_cursorIndexOfVat);
            }
            _item.setVat(_tmpVat);
            final Double _tmpDiscount;
            if (_cursor.isNull(_cursorIndexOfDiscount)) {
              _tmpDiscount = null;
            } else {
              _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            }
            _item.setDiscount(_tmpDiscount);
            final Long _tmpProductBrandId;
            if (_cursor.isNull(_cursorIndexOfProductBrandId)) {
              _tmpProductBrandId = null;
            } else {
              _tmpProductBrandId = _cursor.getLong(_cursorIndexOfProductBrandId);
            }
            _item.setProductBrandId(_tmpProductBrandId);
            final String _tmpProductBrandName;
            _tmpProductBrandName = _cursor.getString(_cursorIndexOfProductBrandName);
            _item.setProductBrandName(_tmpProductBrandName);
            final Boolean _tmpCommercial;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCommercial)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCommercial);
            }
            if (_tmp == null) {
              _tmpCommercial = null;
            } else {
              _tmpCommercial = _tmp != 0;
            }
            _item.setCommercial(_tmpCommercial);
            final Boolean _tmpSample;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSample)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfSample);
            }
            if (_tmp_1 == null) {
              _tmpSample = null;
            } else {
              _tmpSample = _tmp_1 != 0;
            }
            _item.setSample(_tmpSample);
            final Boolean _tmpGift;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGift)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfGift);
            }
            if (_tmp_2 == null) {
              _tmpGift = null;
            } else {
              _tmpGift = _tmp_2 != 0;
            }
            _item.setGift(_tmpGift);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpImageUrlList;
            _tmpImageUrlList = _cursor.getString(_cursorIndexOfImageUrlList);
            _item.setImageUrlList(_tmpImageUrlList);
            final String _tmpStrength;
            _tmpStrength = _cursor.getString(_cursorIndexOfStrength);
            _item.setStrength(_tmpStrength);
            final String _tmpPresentation;
            _tmpPresentation = _cursor.getString(_cursorIndexOfPresentation);
            _item.setPresentation(_tmpPresentation);
            final Boolean _tmpPpm;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPpm)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPpm);
            }
            if (_tmp_3 == null) {
              _tmpPpm = null;
            } else {
              // Always true here, because only rows with ppm stored as 1 pass the WHERE test.
              _tmpPpm = _tmp_3 != 0;
            }
            _item.setPpm(_tmpPpm);
            final Boolean _tmpAvailableForOrder;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAvailableForOrder)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfAvailableForOrder);
            }
            if (_tmp_4 == null) {
              _tmpAvailableForOrder = null;
            } else {
              _tmpAvailableForOrder = _tmp_4 != 0;
            }
            _item.setAvailableForOrder(_tmpAvailableForOrder);
            final Boolean _tmpJournal;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfJournal)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfJournal);
            }
            if (_tmp_5 == null) {
              _tmpJournal = null;
            } else {
              _tmpJournal = _tmp_5 != 0;
            }
            _item.setJournal(_tmpJournal);
            _result.add(_item);
          }
          // One new Product per ppm row, collected in cursor order.
          return _result;
        } finally {
          // Closed before the list leaves call() or an exception propagates.
          _cursor.close();
        }
      }

      // Returned to the pool at finalization only, since later refreshes reuse it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists products whose sample column equals 1; a product that is both sample and gift appears
   * here and in the gift lists.
   */
  @Override
  public LiveData<List<Product>> getSampleProducts() {
    // A single fixed test on sample, with no ORDER BY and no arguments.
    final String _sql = "SELECT `products`.`__id` AS `__id`, `products`.`id` AS `id`, `products`.`code` AS `code`, `products`.`name` AS `name`, `products`.`tp` AS `tp`, `products`.`mrp` AS `mrp`, `products`.`vat` AS `vat`, `products`.`discount` AS `discount`, `products`.`productBrandId` AS `productBrandId`, `products`.`productBrandName` AS `productBrandName`, `products`.`commercial` AS `commercial`, `products`.`sample` AS `sample`, `products`.`gift` AS `gift`, `products`.`description` AS `description`, `products`.`imageUrlList` AS `imageUrlList`, `products`.`strength` AS `strength`, `products`.`presentation` AS `presentation`, `products`.`ppm` AS `ppm`, `products`.`availableForOrder` AS `availableForOrder`, `products`.`journal` AS `journal` FROM products WHERE sample = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Refreshes on each committed write to products.
    return database.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndex(_cursor, "__id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfTp = CursorUtil.getColumnIndex(_cursor, "tp");
          final int _cursorIndexOfMrp = CursorUtil.getColumnIndex(_cursor, "mrp");
          final int _cursorIndexOfVat = CursorUtil.getColumnIndex(_cursor, "vat");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndex(_cursor, "discount");
          final int _cursorIndexOfProductBrandId = CursorUtil.getColumnIndex(_cursor, "productBrandId");
          final int _cursorIndexOfProductBrandName = CursorUtil.getColumnIndex(_cursor, "productBrandName");
          final int _cursorIndexOfCommercial = CursorUtil.getColumnIndex(_cursor, "commercial");
          final int _cursorIndexOfSample = CursorUtil.getColumnIndex(_cursor, "sample");
          final int _cursorIndexOfGift = CursorUtil.getColumnIndex(_cursor, "gift");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
          final int _cursorIndexOfImageUrlList = CursorUtil.getColumnIndex(_cursor, "imageUrlList");
          final int _cursorIndexOfStrength = CursorUtil.getColumnIndex(_cursor, "strength");
          final int _cursorIndexOfPresentation = CursorUtil.getColumnIndex(_cursor, "presentation");
          final int _cursorIndexOfPpm = CursorUtil.getColumnIndex(_cursor, "ppm");
          final int _cursorIndexOfAvailableForOrder = CursorUtil.getColumnIndex(_cursor, "availableForOrder");
          final int _cursorIndexOfJournal = CursorUtil.getColumnIndex(_cursor, "journal");
          // Empty when no row stores 1 in sample.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Product _item;
            _item = new Product();
            final Long _tmpInternalId;
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
            }
            _item.setInternalId(_tmpInternalId);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final Double _tmpTp;
            if (_cursor.isNull(_cursorIndexOfTp)) {
              _tmpTp = null;
            } else {
              _tmpTp = _cursor.getDouble(_cursorIndexOfTp);
            }
            _item.setTp(_tmpTp);
            final Double _tmpMrp;
            if (_cursor.isNull(_cursorIndexOfMrp)) {
              _tmpMrp = null;
            } else {
              _tmpMrp = _cursor.getDouble(_cursorIndexOfMrp);
            }
            _item.setMrp(_tmpMrp);
            final Double _tmpVat;
            if (_cursor.isNull(_cursorIndexOfVat)) {
              _tmpVat = null;
            } else {
              _tmpVat = _cursor.getDouble(_cursorIndexOfVat);
            }
            _item.setVat(_tmpVat);
            final Double _tmpDiscount;
            if (_cursor.isNull(_cursorIndexOfDiscount)) {
              _tmpDiscount = null;
            } else {
              _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            }
            _item.setDiscount(_tmpDiscount);
            final Long _tmpProductBrandId;
            if (_cursor.isNull(_cursorIndexOfProductBrandId)) {
              _tmpProductBrandId = null;
            } else {
              _tmpProductBrandId = _cursor.getLong(_cursorIndexOfProductBrandId);
            }
            _item.setProductBrandId(_tmpProductBrandId);
            final String _tmpProductBrandName;
            _tmpProductBrandName = _cursor.getString(_cursorIndexOfProductBrandName);
            _item.setProductBrandName(_tmpProductBrandName);
            final Boolean _tmpCommercial;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCommercial)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCommercial);
            }
            if (_tmp == null) {
              _tmpCommercial = null;
            } else {
              _tmpCommercial = _tmp != 0;
            }
            _item.setCommercial(_tmpCommercial);
            final Boolean _tmpSample;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSample)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfSample);
            }
            if (_tmp_1 == null) {
              _tmpSample = null;
            } else {
              // Always true here, because the WHERE clause kept only rows with sample stored as 1.
              _tmpSample = _tmp_1 != 0;
            }
            _item.setSample(_tmpSample);
            final Boolean _tmpGift;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGift)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfGift);
            }
            if (_tmp_2 == null) {
              _tmpGift = null;
            } else {
              _tmpGift = _tmp_2 != 0;
            }
            _item.setGift(_tmpGift);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpImageUrlList;
            _tmpImageUrlList = _cursor.getString(_cursorIndexOfImageUrlList);
            _item.setImageUrlList(_tmpImageUrlList);
            final String _tmpStrength;
            _tmpStrength = _cursor.getString(_cursorIndexOfStrength);
            _item.setStrength(_tmpStrength);
            final String _tmpPresentation;
            _tmpPresentation = _cursor.getString(_cursorIndexOfPresentation);
            _item.setPresentation(_tmpPresentation);
            final Boolean _tmpPpm;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPpm)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPpm);
            }
            if (_tmp_3 == null) {
              _tmpPpm = null;
            } else {
              _tmpPpm = _tmp_3 != 0;
            }
            _item.setPpm(_tmpPpm);
            final Boolean _tmpAvailableForOrder;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAvailableForOrder)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfAvailableForOrder);
            }
            if (_tmp_4 == null) {
              _tmpAvailableForOrder = null;
            } else {
              _tmpAvailableForOrder = _tmp_4 != 0;
            }
            _item.setAvailableForOrder(_tmpAvailableForOrder);
            final Boolean _tmpJournal;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfJournal)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfJournal);
            }
            if (_tmp_5 == null) {
              _tmpJournal = null;
            } else {
              _tmpJournal = _tmp_5 != 0;
            }
            _item.setJournal(_tmpJournal);
            _result.add(_item);
          }
          // A new list per refresh, in cursor order.
          return _result;
        } finally {
          // Closed on every path out of call().
          _cursor.close();
        }
      }

      // Kept alive with the Callable and pooled again at finalization.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Builds its SQL at call time, because the IN list needs one placeholder per brand id. It keeps
   * rows that have gift stored as 1 and a brand id in the list, sorted by name.
   */
  @Override
  public LiveData<List<Product>> getGiftProductsByBrandIds(List<Long> productBrandIds) {
    // Room's string-builder helper; the text is assembled piece by piece because the placeholder
    // count varies with the list.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    // SELECT * returns every products column under its plain name, which is why the by-name
    // lookups below work without aliases.
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM products WHERE gift = 1 AND productBrandId IN (");
    final int _inputSize = productBrandIds.size();
    // Example: for brand ids [3, 7] this appends "?,?", so the finished SQL ends with
    // productBrandId IN (?,?) ORDER BY name ASC.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Sorted by name ascending; rows that share a name may come in any order among themselves.
    _stringBuilder.append(") ORDER BY name ASC");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments come before the list, so the count is just the list size; two brand ids
    // give a query sized for two.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Placeholder indices start at 1, matching SQLite's numbering of parameters.
    int _argIndex = 1;
    // Binds in list order: for [3, 7], 3 goes to placeholder 1 and 7 to placeholder 2, the same
    // order in which appendPlaceholders wrote them.
    for (Long _item : productBrandIds) {
      // A null brand id binds NULL, which an IN test never matches, so that element adds no rows
      // but still uses a placeholder.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The ids are already bound, so this LiveData keeps watching the same brands; a different
    // brand list needs another call.
    return database.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndex(_cursor, "__id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfTp = CursorUtil.getColumnIndex(_cursor, "tp");
          final int _cursorIndexOfMrp = CursorUtil.getColumnIndex(_cursor, "mrp");
          final int _cursorIndexOfVat = CursorUtil.getColumnIndex(_cursor, "vat");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndex(_cursor, "discount");
          final int _cursorIndexOfProductBrandId = CursorUtil.getColumnIndex(_cursor, "productBrandId");
          final int _cursorIndexOfProductBrandName = CursorUtil.getColumnIndex(_cursor, "productBrandName");
          final int _cursorIndexOfCommercial = CursorUtil.getColumnIndex(_cursor, "commercial");
          final int _cursorIndexOfSample = CursorUtil.getColumnIndex(_cursor, "sample");
          final int _cursorIndexOfGift = CursorUtil.getColumnIndex(_cursor, "gift");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
          final int _cursorIndexOfImageUrlList = CursorUtil.getColumnIndex(_cursor, "imageUrlList");
          final int _cursorIndexOfStrength = CursorUtil.getColumnIndex(_cursor, "strength");
          final int _cursorIndexOfPresentation = CursorUtil.getColumnIndex(_cursor, "presentation");
          final int _cursorIndexOfPpm = CursorUtil.getColumnIndex(_cursor, "ppm");
          final int _cursorIndexOfAvailableForOrder = CursorUtil.getColumnIndex(_cursor, "availableForOrder");
          final int _cursorIndexOfJournal = CursorUtil.getColumnIndex(_cursor, "journal");
          // Capacity is the number of gift rows found for these brands; the list is empty when
          // none match.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Named _item_1 because _item is already the loop variable over the brand ids above;
            // the two loops are unrelated.
            final Product _item_1;
            _item_1 = new Product();
            final Long _tmpInternalId;
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
            }
            _item_1.setInternalId(_tmpInternalId);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item_1.setCode(_tmpCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item_1.setName(_tmpName);
            final Double _tmpTp;
            if (_cursor.isNull(_cursorIndexOfTp)) {
              _tmpTp = null;
            } else {
              _tmpTp = _cursor.getDouble(_cursorIndexOfTp);
            }
            _item_1.setTp(_tmpTp);
            final Double _tmpMrp;
            if (_cursor.isNull(_cursorIndexOfMrp)) {
              _tmpMrp = null;
            } else {
              _tmpMrp = _cursor.getDouble(_cursorIndexOfMrp);
            }
            _item_1.setMrp(_tmpMrp);
            final Double _tmpVat;
            if (_cursor.isNull(_cursorIndexOfVat)) {
              _tmpVat = null;
            } else {
              _tmpVat = _cursor.getDouble(_cursorIndexOfVat);
            }
            _item_1.setVat(_tmpVat);
            final Double _tmpDiscount;
            if (_cursor.isNull(_cursorIndexOfDiscount)) {
              _tmpDiscount = null;
            } else {
              _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            }
            _item_1.setDiscount(_tmpDiscount);
            final Long _tmpProductBrandId;
            if (_cursor.isNull(_cursorIndexOfProductBrandId)) {
              _tmpProductBrandId = null;
            } else {
              _tmpProductBrandId = _cursor.getLong(_cursorIndexOfProductBrandId);
            }
            _item_1.setProductBrandId(_tmpProductBrandId);
            final String _tmpProductBrandName;
            _tmpProductBrandName = _cursor.getString(_cursorIndexOfProductBrandName);
            _item_1.setProductBrandName(_tmpProductBrandName);
            final Boolean _tmpCommercial;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCommercial)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCommercial);
            }
            if (_tmp == null) {
              _tmpCommercial = null;
            } else {
              _tmpCommercial = _tmp != 0;
            }
            _item_1.setCommercial(_tmpCommercial);
            final Boolean _tmpSample;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSample)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfSample);
            }
            if (_tmp_1 == null) {
              _tmpSample = null;
            } else {
              _tmpSample = _tmp_1 != 0;
            }
            _item_1.setSample(_tmpSample);
            final Boolean _tmpGift;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGift)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfGift);
            }
            if (_tmp_2 == null) {
              _tmpGift = null;
            } else {
              // Always true here, since only rows with gift stored as 1 pass the filter.
              _tmpGift = _tmp_2 != 0;
            }
            _item_1.setGift(_tmpGift);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item_1.setDescription(_tmpDescription);
            final String _tmpImageUrlList;
            _tmpImageUrlList = _cursor.getString(_cursorIndexOfImageUrlList);
            _item_1.setImageUrlList(_tmpImageUrlList);
            final String _tmpStrength;
            _tmpStrength = _cursor.getString(_cursorIndexOfStrength);
            _item_1.setStrength(_tmpStrength);
            final String _tmpPresentation;
            _tmpPresentation = _cursor.getString(_cursorIndexOfPresentation);
            _item_1.setPresentation(_tmpPresentation);
            final Boolean _tmpPpm;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPpm)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPpm);
            }
            if (_tmp_3 == null) {
              _tmpPpm = null;
            } else {
              _tmpPpm = _tmp_3 != 0;
            }
            _item_1.setPpm(_tmpPpm);
            final Boolean _tmpAvailableForOrder;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAvailableForOrder)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfAvailableForOrder);
            }
            if (_tmp_4 == null) {
              _tmpAvailableForOrder = null;
            } else {
              _tmpAvailableForOrder = _tmp_4 != 0;
            }
            _item_1.setAvailableForOrder(_tmpAvailableForOrder);
            final Boolean _tmpJournal;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfJournal)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfJournal);
            }
            if (_tmp_5 == null) {
              _tmpJournal = null;
            } else {
              _tmpJournal = _tmp_5 != 0;
            }
            _item_1.setJournal(_tmpJournal);
            _result.add(_item_1);
          }
          // Holds the matching gift products in name order, rebuilt on each refresh of products.
          return _result;
        } finally {
          // Closed on success and on error alike.
          _cursor.close();
        }
      }

      // The statement bound with the brand ids stays in use across refreshes and is pooled again
      // only when this Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same construction as the gift variant, with journal = 1 as the fixed test. An empty list
   * produces IN (), which SQLite accepts and treats as matching no row, so the result is an empty
   * list.
   */
  @Override
  public LiveData<List<Product>> getJournalProductsByBrandIds(List<Long> productBrandIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM products WHERE journal = 1 AND productBrandId IN (");
    // Example with duplicates: [5, 5] yields two placeholders, both bound to 5. Each matching
    // product still appears once, because IN only tests membership.
    final int _inputSize = productBrandIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY name ASC");
    final String _sql = _stringBuilder.toString();
    // Equals the number of placeholders written just above, so every ? gets exactly one bound
    // value.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each element advances the index by one, so the element at list position k goes to
    // placeholder k + 1.
    for (Long _item : productBrandIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Refreshes on writes to products only; the brand list itself is fixed.
    return database.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndex(_cursor, "__id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfTp = CursorUtil.getColumnIndex(_cursor, "tp");
          final int _cursorIndexOfMrp = CursorUtil.getColumnIndex(_cursor, "mrp");
          final int _cursorIndexOfVat = CursorUtil.getColumnIndex(_cursor, "vat");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndex(_cursor, "discount");
          final int _cursorIndexOfProductBrandId = CursorUtil.getColumnIndex(_cursor, "productBrandId");
          final int _cursorIndexOfProductBrandName = CursorUtil.getColumnIndex(_cursor, "productBrandName");
          final int _cursorIndexOfCommercial = CursorUtil.getColumnIndex(_cursor, "commercial");
          final int _cursorIndexOfSample = CursorUtil.getColumnIndex(_cursor, "sample");
          final int _cursorIndexOfGift = CursorUtil.getColumnIndex(_cursor, "gift");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
          final int _cursorIndexOfImageUrlList = CursorUtil.getColumnIndex(_cursor, "imageUrlList");
          final int _cursorIndexOfStrength = CursorUtil.getColumnIndex(_cursor, "strength");
          final int _cursorIndexOfPresentation = CursorUtil.getColumnIndex(_cursor, "presentation");
          final int _cursorIndexOfPpm = CursorUtil.getColumnIndex(_cursor, "ppm");
          final int _cursorIndexOfAvailableForOrder = CursorUtil.getColumnIndex(_cursor, "availableForOrder");
          final int _cursorIndexOfJournal = CursorUtil.getColumnIndex(_cursor, "journal");
          // Empty when no journal row belongs to the given brands.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Product _item_1;
            _item_1 = new Product();
            final Long _tmpInternalId;
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
            }
            _item_1.setInternalId(_tmpInternalId);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item_1.setCode(_tmpCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item_1.setName(_tmpName);
            final Double _tmpTp;
            if (_cursor.isNull(_cursorIndexOfTp)) {
              _tmpTp = null;
            } else {
              _tmpTp = _cursor.getDouble(_cursorIndexOfTp);
            }
            _item_1.setTp(_tmpTp);
            final Double _tmpMrp;
            if (_cursor.isNull(_cursorIndexOfMrp)) {
              _tmpMrp = null;
            } else {
              _tmpMrp = _cursor.getDouble(_cursorIndexOfMrp);
            }
            _item_1.setMrp(_tmpMrp);
            final Double _tmpVat;
            if (_cursor.isNull(_cursorIndexOfVat)) {
              _tmpVat = null;
            } else {
              _tmpVat = _cursor.getDouble(_cursorIndexOfVat);
            }
            _item_1.setVat(_tmpVat);
            final Double _tmpDiscount;
            if (_cursor.isNull(_cursorIndexOfDiscount)) {
              _tmpDiscount = null;
            } else {
              _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            }
            _item_1.setDiscount(_tmpDiscount);
            final Long _tmpProductBrandId;
            if (_cursor.isNull(_cursorIndexOfProductBrandId)) {
              _tmpProductBrandId = null;
            } else {
              _tmpProductBrandId = _cursor.getLong(_cursorIndexOfProductBrandId);
            }
            _item_1.setProductBrandId(_tmpProductBrandId);
            final String _tmpProductBrandName;
            _tmpProductBrandName = _cursor.getString(_cursorIndexOfProductBrandName);
            _item_1.setProductBrandName(_tmpProductBrandName);
            final Boolean _tmpCommercial;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCommercial)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCommercial);
            }
            if (_tmp == null) {
              _tmpCommercial = null;
            } else {
              _tmpCommercial = _tmp != 0;
            }
            _item_1.setCommercial(_tmpCommercial);
            final Boolean _tmpSample;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSample)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfSample);
            }
            if (_tmp_1 == null) {
              _tmpSample = null;
            } else {
              _tmpSample = _tmp_1 != 0;
            }
            _item_1.setSample(_tmpSample);
            final Boolean _tmpGift;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGift)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfGift);
            }
            if (_tmp_2 == null) {
              _tmpGift = null;
            } else {
              // gift is read back as stored; a journal product may also have gift true, false or
              // null.
              _tmpGift = _tmp_2 != 0;
            }
            _item_1.setGift(_tmpGift);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item_1.setDescription(_tmpDescription);
            final String _tmpImageUrlList;
            _tmpImageUrlList = _cursor.getString(_cursorIndexOfImageUrlList);
            _item_1.setImageUrlList(_tmpImageUrlList);
            final String _tmpStrength;
            _tmpStrength = _cursor.getString(_cursorIndexOfStrength);
            _item_1.setStrength(_tmpStrength);
            final String _tmpPresentation;
            _tmpPresentation = _cursor.getString(_cursorIndexOfPresentation);
            _item_1.setPresentation(_tmpPresentation);
            final Boolean _tmpPpm;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPpm)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPpm);
            }
            if (_tmp_3 == null) {
              _tmpPpm = null;
            } else {
              _tmpPpm = _tmp_3 != 0;
            }
            _item_1.setPpm(_tmpPpm);
            final Boolean _tmpAvailableForOrder;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAvailableForOrder)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfAvailableForOrder);
            }
            if (_tmp_4 == null) {
              _tmpAvailableForOrder = null;
            } else {
              _tmpAvailableForOrder = _tmp_4 != 0;
            }
            _item_1.setAvailableForOrder(_tmpAvailableForOrder);
            final Boolean _tmpJournal;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfJournal)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfJournal);
            }
            if (_tmp_5 == null) {
              _tmpJournal = null;
            } else {
              _tmpJournal = _tmp_5 != 0;
            }
            _item_1.setJournal(_tmpJournal);
            _result.add(_item_1);
          }
          // Name-sorted journal products of the given brands.
          return _result;
        } finally {
          // Always closed, even when the mapping throws.
          _cursor.close();
        }
      }

      // Pooled at finalization, after the last refresh that could reuse it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same pattern as the other ByBrandIds reads, testing ppm = 1. SQLite limits the number of bound
   * parameters in one statement, so a very long brand list can make preparing this statement fail.
   */
  @Override
  public LiveData<List<Product>> getPpmProductsByBrandIds(List<Long> productBrandIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // The brand filter is added to the ppm test with AND, so both must hold for a row to be kept.
    _stringBuilder.append(" FROM products WHERE ppm = 1 AND productBrandId IN (");
    final int _inputSize = productBrandIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY name ASC");
    final String _sql = _stringBuilder.toString();
    // Example: a list of four brand ids gives an argument count of four.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null element binds NULL and matches nothing, as in the other brand filters.
    for (Long _item : productBrandIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Reruns on every committed write to products.
    return database.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndex(_cursor, "__id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfTp = CursorUtil.getColumnIndex(_cursor, "tp");
          final int _cursorIndexOfMrp = CursorUtil.getColumnIndex(_cursor, "mrp");
          final int _cursorIndexOfVat = CursorUtil.getColumnIndex(_cursor, "vat");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndex(_cursor, "discount");
          final int _cursorIndexOfProductBrandId = CursorUtil.getColumnIndex(_cursor, "productBrandId");
          final int _cursorIndexOfProductBrandName = CursorUtil.getColumnIndex(_cursor, "productBrandName");
          final int _cursorIndexOfCommercial = CursorUtil.getColumnIndex(_cursor, "commercial");
          final int _cursorIndexOfSample = CursorUtil.getColumnIndex(_cursor, "sample");
          final int _cursorIndexOfGift = CursorUtil.getColumnIndex(_cursor, "gift");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
          final int _cursorIndexOfImageUrlList = CursorUtil.getColumnIndex(_cursor, "imageUrlList");
          final int _cursorIndexOfStrength = CursorUtil.getColumnIndex(_cursor, "strength");
          final int _cursorIndexOfPresentation = CursorUtil.getColumnIndex(_cursor, "presentation");
          final int _cursorIndexOfPpm = CursorUtil.getColumnIndex(_cursor, "ppm");
          final int _cursorIndexOfAvailableForOrder = CursorUtil.getColumnIndex(_cursor, "availableForOrder");
          final int _cursorIndexOfJournal = CursorUtil.getColumnIndex(_cursor, "journal");
          // Sized to the row count of this run.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Product _item_1;
            _item_1 = new Product();
            final Long _tmpInternalId;
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
            }
            _item_1.setInternalId(_tmpInternalId);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item_1.setCode(_tmpCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item_1.setName(_tmpName);
            final Double _tmpTp;
            if (_cursor.isNull(_cursorIndexOfTp)) {
              _tmpTp = null;
            } else {
              _tmpTp = _cursor.getDouble(_cursorIndexOfTp);
            }
            _item_1.setTp(_tmpTp);
            final Double _tmpMrp;
            if (_cursor.isNull(_cursorIndexOfMrp)) {
              _tmpMrp = null;
            } else {
              _tmpMrp = _cursor.getDouble(_cursorIndexOfMrp);
            }
            _item_1.setMrp(_tmpMrp);
            final Double _tmpVat;
            if (_cursor.isNull(_cursorIndexOfVat)) {
              _tmpVat = null;
            } else {
              _tmpVat = _cursor.getDouble(_cursorIndexOfVat);
            }
            _item_1.setVat(_tmpVat);
            final Double _tmpDiscount;
            if (_cursor.isNull(_cursorIndexOfDiscount)) {
              _tmpDiscount = null;
            } else {
              _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            }
            _item_1.setDiscount(_tmpDiscount);
            final Long _tmpProductBrandId;
            if (_cursor.isNull(_cursorIndexOfProductBrandId)) {
              _tmpProductBrandId = null;
            } else {
              _tmpProductBrandId = _cursor.getLong(_cursorIndexOfProductBrandId);
            }
            _item_1.setProductBrandId(_tmpProductBrandId);
            final String _tmpProductBrandName;
            _tmpProductBrandName = _cursor.getString(_cursorIndexOfProductBrandName);
            _item_1.setProductBrandName(_tmpProductBrandName);
            final Boolean _tmpCommercial;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCommercial)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCommercial);
            }
            if (_tmp == null) {
              _tmpCommercial = null;
            } else {
              _tmpCommercial = _tmp != 0;
            }
            _item_1.setCommercial(_tmpCommercial);
            final Boolean _tmpSample;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSample)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfSample);
            }
            if (_tmp_1 == null) {
              _tmpSample = null;
            } else {
              _tmpSample = _tmp_1 != 0;
            }
            _item_1.setSample(_tmpSample);
            final Boolean _tmpGift;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGift)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfGift);
            }
            if (_tmp_2 == null) {
              _tmpGift = null;
            } else {
              _tmpGift = _tmp_2 != 0;
            }
            _item_1.setGift(_tmpGift);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item_1.setDescription(_tmpDescription);
            final String _tmpImageUrlList;
            _tmpImageUrlList = _cursor.getString(_cursorIndexOfImageUrlList);
            _item_1.setImageUrlList(_tmpImageUrlList);
            final String _tmpStrength;
            _tmpStrength = _cursor.getString(_cursorIndexOfStrength);
            _item_1.setStrength(_tmpStrength);
            final String _tmpPresentation;
            _tmpPresentation = _cursor.getString(_cursorIndexOfPresentation);
            _item_1.setPresentation(_tmpPresentation);
            final Boolean _tmpPpm;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPpm)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPpm);
            }
            if (_tmp_3 == null) {
              _tmpPpm = null;
            } else {
              // Always true here, since only rows with ppm stored as 1 are selected.
              _tmpPpm = _tmp_3 != 0;
            }
            _item_1.setPpm(_tmpPpm);
            final Boolean _tmpAvailableForOrder;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAvailableForOrder)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfAvailableForOrder);
            }
            if (_tmp_4 == null) {
              _tmpAvailableForOrder = null;
            } else {
              _tmpAvailableForOrder = _tmp_4 != 0;
            }
            _item_1.setAvailableForOrder(_tmpAvailableForOrder);
            final Boolean _tmpJournal;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfJournal)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfJournal);
            }
            if (_tmp_5 == null) {
              _tmpJournal = null;
            } else {
              _tmpJournal = _tmp_5 != 0;
            }
            _item_1.setJournal(_tmpJournal);
            _result.add(_item_1);
          }
          // ppm products of the given brands, sorted by name.
          return _result;
        } finally {
          // Closed on every path.
          _cursor.close();
        }
      }

      // Released only at finalization, since refreshes reuse the bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same pattern again, testing sample = 1. It returns sample products of the listed brands,
   * sorted by name, and an empty list when the brand list is empty.
   */
  @Override
  public LiveData<List<Product>> getSampleProductsByBrandIds(List<Long> productBrandIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // Only the flag name differs from the gift, journal and ppm brand queries; the placeholder and
    // binding steps are the same.
    _stringBuilder.append(" FROM products WHERE sample = 1 AND productBrandId IN (");
    final int _inputSize = productBrandIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY name ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Sized to the brand list, with one argument per element.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Example: for [8], the single placeholder gets 8 and only sample products of brand 8 are
    // returned.
    for (Long _item : productBrandIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Products is the only table watched.
    return database.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndex(_cursor, "__id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfTp = CursorUtil.getColumnIndex(_cursor, "tp");
          final int _cursorIndexOfMrp = CursorUtil.getColumnIndex(_cursor, "mrp");
          final int _cursorIndexOfVat = CursorUtil.getColumnIndex(_cursor, "vat");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndex(_cursor, "discount");
          final int _cursorIndexOfProductBrandId = CursorUtil.getColumnIndex(_cursor, "productBrandId");
          final int _cursorIndexOfProductBrandName = CursorUtil.getColumnIndex(_cursor, "productBrandName");
          final int _cursorIndexOfCommercial = CursorUtil.getColumnIndex(_cursor, "commercial");
          final int _cursorIndexOfSample = CursorUtil.getColumnIndex(_cursor, "sample");
          final int _cursorIndexOfGift = CursorUtil.getColumnIndex(_cursor, "gift");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
          final int _cursorIndexOfImageUrlList = CursorUtil.getColumnIndex(_cursor, "imageUrlList");
          final int _cursorIndexOfStrength = CursorUtil.getColumnIndex(_cursor, "strength");
          final int _cursorIndexOfPresentation = CursorUtil.getColumnIndex(_cursor, "presentation");
          final int _cursorIndexOfPpm = CursorUtil.getColumnIndex(_cursor, "ppm");
          final int _cursorIndexOfAvailableForOrder = CursorUtil.getColumnIndex(_cursor, "availableForOrder");
          final int _cursorIndexOfJournal = CursorUtil.getColumnIndex(_cursor, "journal");
          // Capacity equals the number of rows found in this run.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Product _item_1;
            _item_1 = new Product();
            final Long _tmpInternalId;
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
            }
            _item_1.setInternalId(_tmpInternalId);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item_1.setCode(_tmpCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item_1.setName(_tmpName);
            final Double _tmpTp;
            if (_cursor.isNull(_cursorIndexOfTp)) {
              _tmpTp = null;
            } else {
              _tmpTp = _cursor.getDouble(_cursorIndexOfTp);
            }
            _item_1.setTp(_tmpTp);
            final Double _tmpMrp;
            if (_cursor.isNull(_cursorIndexOfMrp)) {
              _tmpMrp = null;
            } else {
              _tmpMrp = _cursor.getDouble(_cursorIndexOfMrp);
            }
            _item_1.setMrp(_tmpMrp);
            final Double _tmpVat;
            if (_cursor.isNull(_cursorIndexOfVat)) {
              _tmpVat = null;
            } else {
              _tmpVat = _cursor.getDouble(_cursorIndexOfVat);
            }
            _item_1.setVat(_tmpVat);
            final Double _tmpDiscount;
            if (_cursor.isNull(_cursorIndexOfDiscount)) {
              _tmpDiscount = null;
            } else {
              _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            }
            _item_1.setDiscount(_tmpDiscount);
            final Long _tmpProductBrandId;
            if (_cursor.isNull(_cursorIndexOfProductBrandId)) {
              _tmpProductBrandId = null;
            } else {
              _tmpProductBrandId = _cursor.getLong(_cursorIndexOfProductBrandId);
            }
            _item_1.setProductBrandId(_tmpProductBrandId);
            final String _tmpProductBrandName;
            _tmpProductBrandName = _cursor.getString(_cursorIndexOfProductBrandName);
            _item_1.setProductBrandName(_tmpProductBrandName);
            final Boolean _tmpCommercial;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCommercial)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCommercial);
            }
            if (_tmp == null) {
              _tmpCommercial = null;
            } else {
              _tmpCommercial = _tmp != 0;
            }
            _item_1.setCommercial(_tmpCommercial);
            final Boolean _tmpSample;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSample)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfSample);
            }
            if (_tmp_1 == null) {
              _tmpSample = null;
            } else {
              // Always true here, since the filter kept only rows with sample stored as 1.
              _tmpSample = _tmp_1 != 0;
            }
            _item_1.setSample(_tmpSample);
            final Boolean _tmpGift;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGift)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfGift);
            }
            if (_tmp_2 == null) {
              _tmpGift = null;
            } else {
              _tmpGift = _tmp_2 != 0;
            }
            _item_1.setGift(_tmpGift);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item_1.setDescription(_tmpDescription);
            final String _tmpImageUrlList;
            _tmpImageUrlList = _cursor.getString(_cursorIndexOfImageUrlList);
            _item_1.setImageUrlList(_tmpImageUrlList);
            final String _tmpStrength;
            _tmpStrength = _cursor.getString(_cursorIndexOfStrength);
            _item_1.setStrength(_tmpStrength);
            final String _tmpPresentation;
            _tmpPresentation = _cursor.getString(_cursorIndexOfPresentation);
            _item_1.setPresentation(_tmpPresentation);
            final Boolean _tmpPpm;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPpm)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPpm);
            }
            if (_tmp_3 == null) {
              _tmpPpm = null;
            } else {
              _tmpPpm = _tmp_3 != 0;
            }
            _item_1.setPpm(_tmpPpm);
            final Boolean _tmpAvailableForOrder;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAvailableForOrder)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfAvailableForOrder);
            }
            if (_tmp_4 == null) {
              _tmpAvailableForOrder = null;
            } else {
              _tmpAvailableForOrder = _tmp_4 != 0;
            }
            _item_1.setAvailableForOrder(_tmpAvailableForOrder);
            final Boolean _tmpJournal;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfJournal)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfJournal);
            }
            if (_tmp_5 == null) {
              _tmpJournal = null;
            } else {
              _tmpJournal = _tmp_5 != 0;
            }
            _item_1.setJournal(_tmpJournal);
            _result.add(_item_1);
          }
          // New name-sorted list on each refresh.
          return _result;
        } finally {
          // Closed whether or not the mapping succeeds.
          _cursor.close();
        }
      }

      // The statement is returned to the pool at finalization only.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Watches a single product found by an exact match on its code column. It emits null while no
   * row has that code and re-emits after every write to products.
   */
  @Override
  public LiveData<Product> getByCode(String code) {
    // Same twenty aliased columns as getById, filtered on code instead of id.
    final String _sql = "SELECT `products`.`__id` AS `__id`, `products`.`id` AS `id`, `products`.`code` AS `code`, `products`.`name` AS `name`, `products`.`tp` AS `tp`, `products`.`mrp` AS `mrp`, `products`.`vat` AS `vat`, `products`.`discount` AS `discount`, `products`.`productBrandId` AS `productBrandId`, `products`.`productBrandName` AS `productBrandName`, `products`.`commercial` AS `commercial`, `products`.`sample` AS `sample`, `products`.`gift` AS `gift`, `products`.`description` AS `description`, `products`.`imageUrlList` AS `imageUrlList`, `products`.`strength` AS `strength`, `products`.`presentation` AS `presentation`, `products`.`ppm` AS `ppm`, `products`.`availableForOrder` AS `availableForOrder`, `products`.`journal` AS `journal` FROM products WHERE code=?";
    // One argument; the code is bound once and kept for all later refreshes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, and code = NULL is never true, so this LiveData always emits null;
    // it never picks rows whose code is NULL.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    // Watches products only, so a product inserted later with this code shows up on the next
    // emission.
    return database.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<Product>() {
      @Override
      public Product call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndex(_cursor, "__id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfTp = CursorUtil.getColumnIndex(_cursor, "tp");
          final int _cursorIndexOfMrp = CursorUtil.getColumnIndex(_cursor, "mrp");
          final int _cursorIndexOfVat = CursorUtil.getColumnIndex(_cursor, "vat");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndex(_cursor, "discount");
          final int _cursorIndexOfProductBrandId = CursorUtil.getColumnIndex(_cursor, "productBrandId");
          final int _cursorIndexOfProductBrandName = CursorUtil.getColumnIndex(_cursor, "productBrandName");
          final int _cursorIndexOfCommercial = CursorUtil.getColumnIndex(_cursor, "commercial");
          final int _cursorIndexOfSample = CursorUtil.getColumnIndex(_cursor, "sample");
          final int _cursorIndexOfGift = CursorUtil.getColumnIndex(_cursor, "gift");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
          final int _cursorIndexOfImageUrlList = CursorUtil.getColumnIndex(_cursor, "imageUrlList");
          final int _cursorIndexOfStrength = CursorUtil.getColumnIndex(_cursor, "strength");
          final int _cursorIndexOfPresentation = CursorUtil.getColumnIndex(_cursor, "presentation");
          final int _cursorIndexOfPpm = CursorUtil.getColumnIndex(_cursor, "ppm");
          final int _cursorIndexOfAvailableForOrder = CursorUtil.getColumnIndex(_cursor, "availableForOrder");
          final int _cursorIndexOfJournal = CursorUtil.getColumnIndex(_cursor, "journal");
          final Product _result;
          // If several rows share the code, only the first row the cursor returns is mapped, and
          // which row that is depends on SQLite, since there is no ORDER BY.
          if(_cursor.moveToFirst()) {
            _result = new Product();
            final Long _tmpInternalId;
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
            }
            _result.setInternalId(_tmpInternalId);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _result.setCode(_tmpCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final Double _tmpTp;
            if (_cursor.isNull(_cursorIndexOfTp)) {
              _tmpTp = null;
            } else {
              _tmpTp = _cursor.getDouble(_cursorIndexOfTp);
            }
            _result.setTp(_tmpTp);
            final Double _tmpMrp;
            if (_cursor.isNull(_cursorIndexOfMrp)) {
              _tmpMrp = null;
            } else {
              _tmpMrp = _cursor.getDouble(_cursorIndexOfMrp);
            }
            _result.setMrp(_tmpMrp);
            final Double _tmpVat;
            if (_cursor.isNull(_cursorIndexOfVat)) {
              _tmpVat = null;
            } else {
              _tmpVat = _cursor.getDouble(_cursorIndexOfVat);
            }
            _result.setVat(_tmpVat);
            final Double _tmpDiscount;
            if (_cursor.isNull(_cursorIndexOfDiscount)) {
              _tmpDiscount = null;
            } else {
              _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            }
            _result.setDiscount(_tmpDiscount);
            final Long _tmpProductBrandId;
            if (_cursor.isNull(_cursorIndexOfProductBrandId)) {
              _tmpProductBrandId = null;
            } else {
              _tmpProductBrandId = _cursor.getLong(_cursorIndexOfProductBrandId);
            }
            _result.setProductBrandId(_tmpProductBrandId);
            final String _tmpProductBrandName;
            _tmpProductBrandName = _cursor.getString(_cursorIndexOfProductBrandName);
            _result.setProductBrandName(_tmpProductBrandName);
            final Boolean _tmpCommercial;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCommercial)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCommercial);
            }
            if (_tmp == null) {
              _tmpCommercial = null;
            } else {
              _tmpCommercial = _tmp != 0;
            }
            _result.setCommercial(_tmpCommercial);
            final Boolean _tmpSample;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSample)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfSample);
            }
            if (_tmp_1 == null) {
              _tmpSample = null;
            } else {
              _tmpSample = _tmp_1 != 0;
            }
            _result.setSample(_tmpSample);
            final Boolean _tmpGift;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGift)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfGift);
            }
            if (_tmp_2 == null) {
              _tmpGift = null;
            } else {
              _tmpGift = _tmp_2 != 0;
            }
            _result.setGift(_tmpGift);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _result.setDescription(_tmpDescription);
            final String _tmpImageUrlList;
            _tmpImageUrlList = _cursor.getString(_cursorIndexOfImageUrlList);
            _result.setImageUrlList(_tmpImageUrlList);
            final String _tmpStrength;
            _tmpStrength = _cursor.getString(_cursorIndexOfStrength);
            _result.setStrength(_tmpStrength);
            final String _tmpPresentation;
            _tmpPresentation = _cursor.getString(_cursorIndexOfPresentation);
            _result.setPresentation(_tmpPresentation);
            final Boolean _tmpPpm;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPpm)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPpm);
            }
            if (_tmp_3 == null) {
              _tmpPpm = null;
            } else {
              _tmpPpm = _tmp_3 != 0;
            }
            _result.setPpm(_tmpPpm);
            final Boolean _tmpAvailableForOrder;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAvailableForOrder)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfAvailableForOrder);
            }
            if (_tmp_4 == null) {
              _tmpAvailableForOrder = null;
            } else {
              _tmpAvailableForOrder = _tmp_4 != 0;
            }
            _result.setAvailableForOrder(_tmpAvailableForOrder);
            final Boolean _tmpJournal;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfJournal)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfJournal);
            }
            if (_tmp_5 == null) {
              _tmpJournal = null;
            } else {
              _tmpJournal = _tmp_5 != 0;
            }
            _result.setJournal(_tmpJournal);
          } else {
            // No product has this code, so null is emitted.
            _result = null;
          }
          return _result;
        } finally {
          // Closed before the single result is returned.
          _cursor.close();
        }
      }

      // Kept alive across refreshes and pooled at finalization.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists commercial products that are available for order and reachable from the given chemist
   * through brand, product-line and chemist-line links. It watches all four tables it reads.
   */
  @Override
  public LiveData<List<Product>> getAvailableCommercialProductsForChemist(Long chemistId) {
    // Path: products.productBrandId to product_brands.id, then to product_brand_product_lines by
    // brand id, then to chemist_product_lines by product line id. The WHERE test on chemistId
    // fails for the NULLs an unmatched LEFT JOIN leaves, so only products with a full path to this
    // chemist remain. There is no DISTINCT: a brand in two product lines that are both linked to
    // the chemist lists its product twice.
    final String _sql = "SELECT `products`.`__id`, `products`.`id`, `products`.`code`, `products`.`name`, `products`.`tp`, `products`.`mrp`, `products`.`vat`, `products`.`discount`, `products`.`productBrandId`, `products`.`productBrandName`, `products`.`commercial`, `products`.`sample`, `products`.`gift`, `products`.`description`, `products`.`imageUrlList`, `products`.`strength`, `products`.`presentation`, `products`.`ppm`, `products`.`availableForOrder`, `products`.`journal` FROM products LEFT JOIN product_brands ON products.productBrandId = product_brands.id LEFT JOIN product_brand_product_lines ON product_brands.id = product_brand_product_lines.productBrandId LEFT JOIN chemist_product_lines ON product_brand_product_lines.productLineId = chemist_product_lines.productLineId WHERE products.commercial = 1 AND products.availableForOrder = 1 AND chemist_product_lines.chemistId = ?";
    // One argument, the chemist id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null chemist id binds NULL, which chemistId = NULL never matches, so the list is always
    // empty.
    if (chemistId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, chemistId);
    }
    // Lists all four joined tables, so adding or removing a brand link, a product-line link or a
    // chemist link refreshes the list, not just writes to products.
    return database.getInvalidationTracker().createLiveData(new String[]{"products","product_brands","product_brand_product_lines","chemist_product_lines"}, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Only products columns are selected, so the name id here resolves to products.id and
          // not to product_brands.id.
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndex(_cursor, "__id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfTp = CursorUtil.getColumnIndex(_cursor, "tp");
          final int _cursorIndexOfMrp = CursorUtil.getColumnIndex(_cursor, "mrp");
          final int _cursorIndexOfVat = CursorUtil.getColumnIndex(_cursor, "vat");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndex(_cursor, "discount");
          final int _cursorIndexOfProductBrandId = CursorUtil.getColumnIndex(_cursor, "productBrandId");
          final int _cursorIndexOfProductBrandName = CursorUtil.getColumnIndex(_cursor, "productBrandName");
          final int _cursorIndexOfCommercial = CursorUtil.getColumnIndex(_cursor, "commercial");
          final int _cursorIndexOfSample = CursorUtil.getColumnIndex(_cursor, "sample");
          final int _cursorIndexOfGift = CursorUtil.getColumnIndex(_cursor, "gift");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
          final int _cursorIndexOfImageUrlList = CursorUtil.getColumnIndex(_cursor, "imageUrlList");
          final int _cursorIndexOfStrength = CursorUtil.getColumnIndex(_cursor, "strength");
          final int _cursorIndexOfPresentation = CursorUtil.getColumnIndex(_cursor, "presentation");
          final int _cursorIndexOfPpm = CursorUtil.getColumnIndex(_cursor, "ppm");
          final int _cursorIndexOfAvailableForOrder = CursorUtil.getColumnIndex(_cursor, "availableForOrder");
          final int _cursorIndexOfJournal = CursorUtil.getColumnIndex(_cursor, "journal");
          // Sized to the joined row count, which can exceed the number of distinct products when
          // one product has several paths to the chemist.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Product _item;
            _item = new Product();
            final Long _tmpInternalId;
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
            }
            _item.setInternalId(_tmpInternalId);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final Double _tmpTp;
            if (_cursor.isNull(_cursorIndexOfTp)) {
              _tmpTp = null;
            } else {
              _tmpTp = _cursor.getDouble(_cursorIndexOfTp);
            }
            _item.setTp(_tmpTp);
            final Double _tmpMrp;
            if (_cursor.isNull(_cursorIndexOfMrp)) {
              _tmpMrp = null;
            } else {
              _tmpMrp = _cursor.getDouble(_cursorIndexOfMrp);
            }
            _item.setMrp(_tmpMrp);
            final Double _tmpVat;
            if (_cursor.isNull(_cursorIndexOfVat)) {
              _tmpVat = null;
            } else {
              _tmpVat = _cursor.getDouble(_cursorIndexOfVat);
            }
            _item.setVat(_tmpVat);
            final Double _tmpDiscount;
            if (_cursor.isNull(_cursorIndexOfDiscount)) {
              _tmpDiscount = null;
            } else {
              _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            }
            _item.setDiscount(_tmpDiscount);
            final Long _tmpProductBrandId;
            if (_cursor.isNull(_cursorIndexOfProductBrandId)) {
              _tmpProductBrandId = null;
            } else {
              _tmpProductBrandId = _cursor.getLong(_cursorIndexOfProductBrandId);
            }
            _item.setProductBrandId(_tmpProductBrandId);
            final String _tmpProductBrandName;
            _tmpProductBrandName = _cursor.getString(_cursorIndexOfProductBrandName);
            _item.setProductBrandName(_tmpProductBrandName);
            final Boolean _tmpCommercial;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCommercial)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCommercial);
            }
            if (_tmp == null) {
              _tmpCommercial = null;
            } else {
              _tmpCommercial = _tmp != 0;
            }
            _item.setCommercial(_tmpCommercial);
            final Boolean _tmpSample;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSample)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfSample);
            }
            if (_tmp_1 == null) {
              _tmpSample = null;
            } else {
              _tmpSample = _tmp_1 != 0;
            }
            _item.setSample(_tmpSample);
            final Boolean _tmpGift;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGift)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfGift);
            }
            if (_tmp_2 == null) {
              _tmpGift = null;
            } else {
              _tmpGift = _tmp_2 != 0;
            }
            _item.setGift(_tmpGift);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpImageUrlList;
            _tmpImageUrlList = _cursor.getString(_cursorIndexOfImageUrlList);
            _item.setImageUrlList(_tmpImageUrlList);
            final String _tmpStrength;
            _tmpStrength = _cursor.getString(_cursorIndexOfStrength);
            _item.setStrength(_tmpStrength);
            final String _tmpPresentation;
            _tmpPresentation = _cursor.getString(_cursorIndexOfPresentation);
            _item.setPresentation(_tmpPresentation);
            final Boolean _tmpPpm;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPpm)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPpm);
            }
            if (_tmp_3 == null) {
              _tmpPpm = null;
            } else {
              _tmpPpm = _tmp_3 != 0;
            }
            _item.setPpm(_tmpPpm);
            final Boolean _tmpAvailableForOrder;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAvailableForOrder)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfAvailableForOrder);
            }
            if (_tmp_4 == null) {
              _tmpAvailableForOrder = null;
            } else {
              _tmpAvailableForOrder = _tmp_4 != 0;
            }
            _item.setAvailableForOrder(_tmpAvailableForOrder);
            final Boolean _tmpJournal;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfJournal)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfJournal);
            }
            if (_tmp_5 == null) {
              _tmpJournal = null;
            } else {
              _tmpJournal = _tmp_5 != 0;
            }
            _item.setJournal(_tmpJournal);
            // Added once per joined row, so a product reached through two product lines is added
            // twice as two separate instances.
            _result.add(_item);
          }
          // May hold duplicates for the reason above; no ORDER BY, so the order is SQLite's.
          return _result;
        } finally {
          // Closed before the list leaves call().
          _cursor.close();
        }
      }

      // Pooled at finalization, since refreshes rerun the chemist-bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Fetches every product whose id column is in the given list. No ORDER BY is applied, so the
   * result order need not follow the input order.
   */
  @Override
  public LiveData<List<Product>> getByIds(List<Long> productIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // Matches the plain id column, not __id.
    _stringBuilder.append(" FROM products WHERE id IN (");
    // The placeholder count equals the list size; an empty list gives IN (), which matches no row,
    // so the result is an empty list.
    final int _inputSize = productIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Same as the list size, because no fixed arguments come first.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Example: [4, 4, 9] binds 4, 4 and 9 to placeholders 1 to 3. If only product 4 exists, the
    // list holds one Product; repeated ids add no rows, and missing ids are simply absent.
    for (Long _item : productIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Watches products, so ids that are inserted later appear on the next refresh.
    return database.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndex(_cursor, "__id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfTp = CursorUtil.getColumnIndex(_cursor, "tp");
          final int _cursorIndexOfMrp = CursorUtil.getColumnIndex(_cursor, "mrp");
          final int _cursorIndexOfVat = CursorUtil.getColumnIndex(_cursor, "vat");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndex(_cursor, "discount");
          final int _cursorIndexOfProductBrandId = CursorUtil.getColumnIndex(_cursor, "productBrandId");
          final int _cursorIndexOfProductBrandName = CursorUtil.getColumnIndex(_cursor, "productBrandName");
          final int _cursorIndexOfCommercial = CursorUtil.getColumnIndex(_cursor, "commercial");
          final int _cursorIndexOfSample = CursorUtil.getColumnIndex(_cursor, "sample");
          final int _cursorIndexOfGift = CursorUtil.getColumnIndex(_cursor, "gift");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
          final int _cursorIndexOfImageUrlList = CursorUtil.getColumnIndex(_cursor, "imageUrlList");
          final int _cursorIndexOfStrength = CursorUtil.getColumnIndex(_cursor, "strength");
          final int _cursorIndexOfPresentation = CursorUtil.getColumnIndex(_cursor, "presentation");
          final int _cursorIndexOfPpm = CursorUtil.getColumnIndex(_cursor, "ppm");
          final int _cursorIndexOfAvailableForOrder = CursorUtil.getColumnIndex(_cursor, "availableForOrder");
          final int _cursorIndexOfJournal = CursorUtil.getColumnIndex(_cursor, "journal");
          // Sized to the rows found, which may be fewer than the ids asked for.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Product _item_1;
            _item_1 = new Product();
            final Long _tmpInternalId;
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
            }
            _item_1.setInternalId(_tmpInternalId);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item_1.setCode(_tmpCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item_1.setName(_tmpName);
            final Double _tmpTp;
            if (_cursor.isNull(_cursorIndexOfTp)) {
              _tmpTp = null;
            } else {
              _tmpTp = _cursor.getDouble(_cursorIndexOfTp);
            }
            _item_1.setTp(_tmpTp);
            final Double _tmpMrp;
            if (_cursor.isNull(_cursorIndexOfMrp)) {
              _tmpMrp = null;
            } else {
              _tmpMrp = _cursor.getDouble(_cursorIndexOfMrp);
            }
            _item_1.setMrp(_tmpMrp);
            final Double _tmpVat;
            if (_cursor.isNull(_cursorIndexOfVat)) {
              _tmpVat = null;
            } else {
              _tmpVat = _cursor.getDouble(_cursorIndexOfVat);
            }
            _item_1.setVat(_tmpVat);
            final Double _tmpDiscount;
            if (_cursor.isNull(_cursorIndexOfDiscount)) {
              _tmpDiscount = null;
            } else {
              _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            }
            _item_1.setDiscount(_tmpDiscount);
            final Long _tmpProductBrandId;
            if (_cursor.isNull(_cursorIndexOfProductBrandId)) {
              _tmpProductBrandId = null;
            } else {
              _tmpProductBrandId = _cursor.getLong(_cursorIndexOfProductBrandId);
            }
            _item_1.setProductBrandId(_tmpProductBrandId);
            final String _tmpProductBrandName;
            _tmpProductBrandName = _cursor.getString(_cursorIndexOfProductBrandName);
            _item_1.setProductBrandName(_tmpProductBrandName);
            final Boolean _tmpCommercial;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCommercial)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCommercial);
            }
            if (_tmp == null) {
              _tmpCommercial = null;
            } else {
              _tmpCommercial = _tmp != 0;
            }
            _item_1.setCommercial(_tmpCommercial);
            final Boolean _tmpSample;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSample)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfSample);
            }
            if (_tmp_1 == null) {
              _tmpSample = null;
            } else {
              _tmpSample = _tmp_1 != 0;
            }
            _item_1.setSample(_tmpSample);
            final Boolean _tmpGift;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGift)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfGift);
            }
            if (_tmp_2 == null) {
              _tmpGift = null;
            } else {
              _tmpGift = _tmp_2 != 0;
            }
            _item_1.setGift(_tmpGift);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item_1.setDescription(_tmpDescription);
            final String _tmpImageUrlList;
            _tmpImageUrlList = _cursor.getString(_cursorIndexOfImageUrlList);
            _item_1.setImageUrlList(_tmpImageUrlList);
            final String _tmpStrength;
            _tmpStrength = _cursor.getString(_cursorIndexOfStrength);
            _item_1.setStrength(_tmpStrength);
            final String _tmpPresentation;
            _tmpPresentation = _cursor.getString(_cursorIndexOfPresentation);
            _item_1.setPresentation(_tmpPresentation);
            final Boolean _tmpPpm;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPpm)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPpm);
            }
            if (_tmp_3 == null) {
              _tmpPpm = null;
            } else {
              _tmpPpm = _tmp_3 != 0;
            }
            _item_1.setPpm(_tmpPpm);
            final Boolean _tmpAvailableForOrder;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAvailableForOrder)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfAvailableForOrder);
            }
            if (_tmp_4 == null) {
              _tmpAvailableForOrder = null;
            } else {
              _tmpAvailableForOrder = _tmp_4 != 0;
            }
            _item_1.setAvailableForOrder(_tmpAvailableForOrder);
            final Boolean _tmpJournal;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfJournal)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfJournal);
            }
            if (_tmp_5 == null) {
              _tmpJournal = null;
            } else {
              _tmpJournal = _tmp_5 != 0;
            }
            _item_1.setJournal(_tmpJournal);
            // One Product per row, in cursor order.
            _result.add(_item_1);
          }
          // Its length can differ from the input list's, so callers cannot pair results with
          // inputs by position.
          return _result;
        } finally {
          // Closed on success and on failure alike.
          _cursor.close();
        }
      }

      // The bound id list stays in use until this Callable is finalized, when the statement
      // returns to the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
