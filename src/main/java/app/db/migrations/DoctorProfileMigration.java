/*
 * Adds four nullable doctor profile columns: three as TEXT and yearlyBusinessCapacity as REAL.
 * Existing rows read NULL in them.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class DoctorProfileMigration extends Migration {
    public DoctorProfileMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Running this again on an upgraded database fails, because SQLite's ADD COLUMN has no IF
        // NOT EXISTS form.
        database.execSQL("ALTER TABLE doctors ADD COLUMN maritalStatus TEXT");
        database.execSQL("ALTER TABLE doctors ADD COLUMN religion TEXT");
        database.execSQL("ALTER TABLE doctors ADD COLUMN hobby TEXT");
        database.execSQL("ALTER TABLE doctors ADD COLUMN yearlyBusinessCapacity REAL");
    }
}
