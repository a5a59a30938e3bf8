/*
 * Moves the Room schema from version 53 to 54 by creating two beacon tables, and IF NOT EXISTS
 * makes each statement harmless when its table is already present.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class BeaconVisitMigration extends Migration {
    public BeaconVisitMigration() {
        super(53, 54);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Visits are keyed by start time plus the three ids, so one beacon can have many rows, one
        // per start time.
        database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `beacon_visit` (`startTime` TEXT NOT NULL, `endTime` TEXT"
                        + " NOT NULL, `upload` INTEGER NOT NULL, `averageDistance` REAL NOT NULL,"
                        + " `type` TEXT NOT NULL, `id1` TEXT NOT NULL, `id2` TEXT NOT NULL, `id3` TEXT NOT NULL,"
                        + " PRIMARY KEY(`startTime`, `id1`, `id2`, `id3`))");
        // This table is keyed only by the three ids, so each beacon holds at most one state row.
        database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `beacon_visit_state` (`startTime` TEXT NOT NULL,"
                        + " `lastSeenTime` TEXT NOT NULL, `visitCount` INTEGER NOT NULL,"
                        + " `distanceSum` REAL NOT NULL, `type` TEXT NOT NULL, `id1` TEXT NOT NULL,"
                        + " `id2` TEXT NOT NULL, `id3` TEXT NOT NULL, PRIMARY KEY(`id1`, `id2`, `id3`))");
    }
}
