package app.db.migrations;

import m1.a_2;
import o1.b_2;

public class DmsOrdersCreateMigration extends a_2 {
    public DmsOrdersCreateMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void a(b_2 database) {
        // IF NOT EXISTS skips creation when dms_orders already exists, whatever its columns. Only
        // __id is constrained; every other column accepts NULL.
        database.u("CREATE TABLE IF NOT EXISTS dms_orders (" +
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
