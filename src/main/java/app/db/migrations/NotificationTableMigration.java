package app.db.migrations;

import m1.a_2;
import o1.b_2;

public class NotificationTableMigration extends a_2 {
    public NotificationTableMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void a(b_2 database) {
        // IF NOT EXISTS makes this a no-op when notification already exists, leaving its columns
        // unchanged.
        database.u("CREATE TABLE IF NOT EXISTS notification " +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, body TEXT, receivedAt TEXT)");
    }
}
