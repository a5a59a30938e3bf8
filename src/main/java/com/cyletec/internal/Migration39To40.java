package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration that adds the table for recognized transitions of activities.
 */
class Migration39To40 extends Migration {

    /**
     * Creates a new instance for migrating to table named `user_activity_transition` from the version #39.
     */
    public Migration39To40() {
        // Room runs this only when opening a database at version 39 that targets version 40 or
        // later.
        super(39, 40);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // IF NOT EXISTS lets this run on a database that already has the table. The composite key
        // means only one row per timestamp and activity pair.
        database.execSQL("CREATE TABLE IF NOT EXISTS `user_activity_transition`"
                + " (`timestamp` INTEGER NOT NULL, "
                + "`activity` TEXT NOT NULL, "
                + "`transition` TEXT NOT NULL, "
                + "`upload` INTEGER NOT NULL, "
                + "PRIMARY KEY(`timestamp`, `activity`))");
    }
}
