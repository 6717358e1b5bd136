package app.db.migrations;

import m1.a_2;
import o1.b_2;

public class OrderCommentMigration extends a_2 {
    public OrderCommentMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void a(b_2 database) {
        // No default is given, so existing orders get a NULL comment.
        database.u("ALTER TABLE orders ADD COLUMN comment TEXT");
    }
}
