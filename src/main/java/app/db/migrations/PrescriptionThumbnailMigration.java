package app.db.migrations;

import m1.a_2;
import o1.b_2;

public class PrescriptionThumbnailMigration extends a_2 {
    public PrescriptionThumbnailMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void a(b_2 database) {
        // No default is given, so existing prescriptions get a NULL thumbnailImagePath.
        database.u("ALTER TABLE prescriptions ADD COLUMN thumbnailImagePath TEXT");
    }
}
