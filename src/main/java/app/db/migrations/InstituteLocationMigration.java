package app.db.migrations;

import m1.a_2;
import o1.b_2;

public class InstituteLocationMigration extends a_2 {
    public InstituteLocationMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void a(b_2 database) {
        // All three columns are nullable, so existing institutes get NULL latitude, longitude and
        // image.
        database.u("ALTER TABLE institutes ADD COLUMN latitude REAL");
        database.u("ALTER TABLE institutes ADD COLUMN longitude REAL");
        database.u("ALTER TABLE institutes ADD COLUMN image TEXT");
    }
}
