package app.db.migrations;

import m1.a_2;
import o1.b_2;

public class UserRoleRankMigration extends a_2 {
    public UserRoleRankMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void a(b_2 database) {
        // No default is given, so existing user_roles rows get a NULL rank.
        database.u("ALTER TABLE user_roles ADD COLUMN rank INTEGER");
    }
}
