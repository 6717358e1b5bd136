/*
 * Adds thumbnailImagePath to prescriptions as nullable TEXT, so prescriptions stored before the
 * upgrade have a NULL thumbnail path.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class PrescriptionThumbnailMigration extends Migration {
    public PrescriptionThumbnailMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE prescriptions ADD COLUMN thumbnailImagePath TEXT");
    }
}
