/*
 * Room migration from 96 to 97 that creates beacon_region and prunes routing_search_history. The
 * pruning is a LIKE text match on the stored request JSON, so only the exact spellings {} and { }
 * after "location": are removed.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration creating the beacon_region table.
 */
public class MigrationCreateBeaconRegion extends Migration {
  public MigrationCreateBeaconRegion() {
    super(96, 97);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    // IF NOT EXISTS lets this run where the table already exists. Rows are keyed by id1, id2 and
    // id3 together.
    database.execSQL(
            "CREATE TABLE IF NOT EXISTS `beacon_region` ("
                    + "`id1` TEXT NOT NULL, "
                    + "`id2` TEXT NOT NULL, "
                    + "`id3` TEXT NOT NULL, "
                    + "`type` TEXT NOT NULL, "
                    + "`timestamp` TEXT NOT NULL, "
                    + "`rssi` INTEGER NOT NULL, "
                    + "`txPower` INTEGER NOT NULL, "
                    + "`distance` REAL NOT NULL, "
                    + "PRIMARY KEY(`id1`, `id2`, `id3`)"
                    + ")");
    // Delete routing history entries whose request has an empty location.
    database.execSQL("DELETE FROM routing_search_history WHERE routingRequest LIKE '%\"location\":{}%' "
        + "OR routingRequest LIKE '%\"location\":{ }%'");
  }
}
