/*
 * Adds a nullable INTEGER rank column to user_roles, so roles stored before the upgrade read NULL
 * for it.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class UserRoleRankMigration extends Migration {
    public UserRoleRankMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE user_roles ADD COLUMN rank INTEGER");
    }
}
