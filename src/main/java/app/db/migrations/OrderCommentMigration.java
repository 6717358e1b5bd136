/*
 * Adds a nullable comment TEXT column to orders, so orders stored before the upgrade read NULL for
 * it.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class OrderCommentMigration extends Migration {
    public OrderCommentMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE orders ADD COLUMN comment TEXT");
    }
}
