/*
 * Room migration from schema version 45 to 46 that rebuilds the active_journey table with a text
 * id as primary key and the listed columns. The old table is dropped first, so its rows are not
 * carried over.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class ActiveJourneyTableMigration extends Migration {
    public ActiveJourneyTableMigration() {
        super(45, 46);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // IF EXISTS keeps the step from failing on a database where the table was never created.
        database.execSQL("DROP TABLE IF EXISTS `active_journey`");
        database.execSQL("CREATE TABLE `active_journey` " +
                "(" +
                "`id` TEXT NOT NULL, " +
                "`legId` TEXT, " +
                "`legEndType` TEXT, " +
                "`event` TEXT NOT NULL, " +
                "`firstLeg` INTEGER NOT NULL, " +
                "`lastLeg` INTEGER NOT NULL, " +
                "`confidence` TEXT NOT NULL, " +
                "`timestamp` INTEGER NOT NULL, " +
                "`uploaded` INTEGER NOT NULL, " +
                "PRIMARY KEY(`id`))"
        );
    }
}
