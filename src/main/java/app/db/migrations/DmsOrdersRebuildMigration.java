package app.db.migrations;

import m1.a_2;
import o1.b_2;

public class DmsOrdersRebuildMigration extends a_2 {
    public DmsOrdersRebuildMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void a(b_2 database) {
        // Renaming first frees the dms_orders name for the new shape while the old rows stay
        // readable for the copy.
        database.u("ALTER TABLE dms_orders RENAME TO dms_orders_temp");
        database.u("CREATE TABLE IF NOT EXISTS `dms_orders` (" +
                "`__id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "`createdAt` INTEGER, " +
                "`chemistId` INTEGER, " +
                "`chemistName` TEXT, " +
                "`chemistCode` TEXT, " +
                "`savedOrderJson` TEXT, " +
                "`total` REAL)");
        // __id is copied so existing ids survive; guid, saleType and both JSON columns are not
        // carried over.
        database.u("INSERT INTO dms_orders (__id, createdAt, chemistId, chemistName, chemistCode, savedOrderJson, total) " +
                "SELECT __id, createdAt, chemistId, chemistName, chemistCode, '', total FROM dms_orders_temp");
        database.u("DROP TABLE IF EXISTS dms_orders_temp");
    }
}
