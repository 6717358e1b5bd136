/*
 * Stores and removes the product lines of sites in the site_product_lines table through Room. The
 * constructor builds one insertion adapter and two reusable delete statements over the shared
 * RoomDatabase. Each write refuses the main thread and runs in its own transaction. replaceForSite
 * wraps the base class's delete-then-insert in an outer transaction, so both steps commit or roll
 * back together.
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

import app.entity.SiteProductLine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the site_product_lines table: the product lines of each site.
 */
@SuppressWarnings("unchecked")
public final class SiteProductLineDaoImpl extends SiteProductLineDao {
    /**
     * Every transaction, main-thread check and shared statement in this class is tied to this one
     * database.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<SiteProductLine> insertionAdapter;

    private final SharedSQLiteStatement deleteBySiteIdStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    public SiteProductLineDaoImpl(RoomDatabase database) {
        this.database = database;
        // Binds each SiteProductLine into the four placeholders in column order: id at 1, siteId
        // at 2, productLineId at 3 and productLineName at 4. A null field binds SQL NULL rather
        // than a default such as 0.
        this.insertionAdapter = new EntityInsertionAdapter<SiteProductLine>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE means a row that collides on a primary or unique key replaces the
                // stored row, so the batch does not fail.
                return "INSERT OR REPLACE INTO `site_product_lines` (`id`,`siteId`,`productLineId`,`productLineName`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, SiteProductLine value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                if (value.getSiteId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getSiteId());
                }
                if (value.getProductLineId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getProductLineId());
                }
                if (value.getProductLineName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getProductLineName());
                }
            }
        };
        // The statement is compiled once and reused. Every acquire must be followed by a release,
        // which the finally block in deleteBySiteId guarantees.
        this.deleteBySiteIdStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM site_product_lines WHERE siteId=?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM site_product_lines";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<SiteProductLine> items) {
        // Throws when called on the main thread, so callers must run writes on a background
        // thread.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Inserts the items one after another inside a single transaction. If any insert
            // throws, setTransactionSuccessful is skipped and endTransaction rolls back every row
            // of the list.
            insertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteBySiteId(final Long siteId) {
        database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = deleteBySiteIdStatement.acquire();
        int _argIndex = 1;
        // A null siteId binds NULL. In SQL, siteId=NULL is never true, so the call then deletes
        // nothing.
        if (siteId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, siteId);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is released after the transaction ends, and this runs even when the
            // delete throws, so the shared statement is free for the next caller.
            deleteBySiteIdStatement.release(_stmt);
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
    public void replaceForSite(final Long siteId, final List<SiteProductLine> items) {
        // There is no main-thread check here; the nested deleteBySiteId and insertAll perform it.
        // Their transactions nest inside this one, so the old lines are gone only once the new
        // ones are inserted. An exception in insertAll undoes the delete.
        database.beginTransaction();
        try {
            super.replaceForSite(siteId, items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
