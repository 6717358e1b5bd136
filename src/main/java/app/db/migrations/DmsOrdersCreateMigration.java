/*
 * Creates dms_orders during the Room upgrade between the constructor's two versions, storing
 * product details and preview as JSON text beside the chemist fields and total.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class DmsOrdersCreateMigration extends Migration {
    public DmsOrdersCreateMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // IF NOT EXISTS turns a rerun on a database that already has the table into a no-op.
        database.execSQL("CREATE TABLE IF NOT EXISTS dms_orders (" +
                "__id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "guid TEXT," +
                "createdAt INTEGER," +
                "chemistId INTEGER," +
                "chemistName TEXT," +
                "chemistCode TEXT," +
                "saleType TEXT," +
                "productDetailsJson TEXT," +
                "orderPreviewJson TEXT," +
                "total REAL)");
    }
}
