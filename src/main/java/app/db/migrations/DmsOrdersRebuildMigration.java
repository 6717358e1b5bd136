/*
 * Rebuilds dms_orders with new columns in four steps, in this order: rename the old table, create
 * the new one, copy the shared columns, then drop the renamed table.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class DmsOrdersRebuildMigration extends Migration {
    public DmsOrdersRebuildMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Renaming first frees the dms_orders name while keeping the old rows readable for the
        // copy.
        database.execSQL("ALTER TABLE dms_orders RENAME TO dms_orders_temp");
        database.execSQL("CREATE TABLE IF NOT EXISTS `dms_orders` (" +
                "`__id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "`createdAt` INTEGER, " +
                "`chemistId` INTEGER, " +
                "`chemistName` TEXT, " +
                "`chemistCode` TEXT, " +
                "`savedOrderJson` TEXT, " +
                "`total` REAL)");
        // Ids, chemist fields and totals carry over, and savedOrderJson is an empty string in
        // every copied row. The guid, saleType and both old JSON columns are not copied.
        database.execSQL("INSERT INTO dms_orders (__id, createdAt, chemistId, chemistName, chemistCode, savedOrderJson, total) " +
                "SELECT __id, createdAt, chemistId, chemistName, chemistCode, '', total FROM dms_orders_temp");
        database.execSQL("DROP TABLE IF EXISTS dms_orders_temp");
    }
}
