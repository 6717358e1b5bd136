package app.db.migrations;

import m1.a_2;
import o1.b_2;

public class DoctorMarketMigration extends a_2 {
    public DoctorMarketMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void a(b_2 database) {
        // Existing doctor_markets rows get NULL in all three added columns, since no default is
        // given.
        database.u("ALTER TABLE doctor_markets ADD COLUMN marketLevelId INTEGER");
        database.u("ALTER TABLE doctor_markets ADD COLUMN marketLevelName TEXT");
        database.u("ALTER TABLE doctor_markets ADD COLUMN marketLevelRank INTEGER");
    }
}
