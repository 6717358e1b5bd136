/*
 * Adds nullable market level id, name and rank columns to doctor_markets. Rows stored before the
 * upgrade read NULL in each, since no default is given.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class DoctorMarketMigration extends Migration {
    public DoctorMarketMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE doctor_markets ADD COLUMN marketLevelId INTEGER");
        database.execSQL("ALTER TABLE doctor_markets ADD COLUMN marketLevelName TEXT");
        database.execSQL("ALTER TABLE doctor_markets ADD COLUMN marketLevelRank INTEGER");
    }
}
