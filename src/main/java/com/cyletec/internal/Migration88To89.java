package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration for the table `user_state_waypoint`.<br/><br/>
 *
 * Adds:
 * <ul>
 *     <li>`checkOutReason` field</li>
 * </ul>
 */
public class Migration88To89 extends Migration {

    /**
     * Creates a new instance for migrating to table named `user_state_waypoint` from the version #88.
     */
    public Migration88To89() {
        // Room runs this only when opening a database at version 88 that targets version 89 or
        // later.
        super(88, 89);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // The column is nullable with no default, so existing rows read NULL. Unlike the other
        // columns, its name is unquoted and camel case.
        database.execSQL("ALTER TABLE `user_state_waypoint` "
                + "ADD COLUMN checkOutReason TEXT");
    }
}
