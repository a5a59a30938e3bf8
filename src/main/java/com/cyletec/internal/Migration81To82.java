/*
 * Room migration from schema 81 to 82. The new table is keyed by a text id; legId and legEndType
 * may be null, and every other column is NOT NULL.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * This creates the active_journey table
 */
public class Migration81To82 extends Migration {

    public Migration81To82() {
        super(81, 82);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase database) {
        // IF NOT EXISTS leaves an existing active_journey table as it is, even if its columns
        // differ from these.
        database.execSQL("CREATE TABLE IF NOT EXISTS `active_journey` (" +
                "`id` TEXT NOT NULL, " +
                "`legId` TEXT, " +
                "`legEndType` TEXT, " +
                "`event` TEXT NOT NULL, " +
                "`firstLeg` INTEGER NOT NULL, " +
                "`lastLeg` INTEGER NOT NULL, " +
                "`confidence` TEXT NOT NULL, " +
                "`createdAt` INTEGER NOT NULL, " +
                "`uploaded` INTEGER NOT NULL, " +
                "PRIMARY KEY(`id`))");
    }
}
