/*
 * Adds latitude and longitude as REAL plus an image TEXT column to institutes, one statement per
 * column because SQLite's ADD COLUMN takes a single column. Existing rows read NULL in all three.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class InstituteLocationMigration extends Migration {
    public InstituteLocationMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE institutes ADD COLUMN latitude REAL");
        database.execSQL("ALTER TABLE institutes ADD COLUMN longitude REAL");
        database.execSQL("ALTER TABLE institutes ADD COLUMN image TEXT");
    }
}
