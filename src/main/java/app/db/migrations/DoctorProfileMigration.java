package app.db.migrations;

import m1.a_2;
import o1.b_2;

public class DoctorProfileMigration extends a_2 {
    public DoctorProfileMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void a(b_2 database) {
        // Each statement adds one nullable column, so rows already in doctors get NULL in all
        // four.
        database.u("ALTER TABLE doctors ADD COLUMN maritalStatus TEXT");
        database.u("ALTER TABLE doctors ADD COLUMN religion TEXT");
        database.u("ALTER TABLE doctors ADD COLUMN hobby TEXT");
        database.u("ALTER TABLE doctors ADD COLUMN yearlyBusinessCapacity REAL");
    }
}
