/*
 * Creates the notification table with an autoincrement id, a title, a body and receivedAt stored
 * as TEXT. IF NOT EXISTS skips creation when the table is already present.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class NotificationTableMigration extends Migration {
    public NotificationTableMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS notification " +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, body TEXT, receivedAt TEXT)");
    }
}
