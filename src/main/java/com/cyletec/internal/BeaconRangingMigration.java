/*
 * Room migration from schema version 49 to 50 that rebuilds beacon storage. It drops
 * `beacon_info`, creates `beacon_ranging_event`, and recreates `beacon_info` with a cascading
 * foreign key and an index on `rangingStarted`. It then deletes `region_event` rows carrying one
 * fixed timestamp literal.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class BeaconRangingMigration extends Migration {

  public BeaconRangingMigration() {
    super(49, 50);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // The drop has to come first because the later `CREATE TABLE beacon_info` has no IF NOT EXISTS
    // and would fail while the old table remained.
    SqlExecutor.executeAll(db,
        "DROP TABLE IF EXISTS `beacon_info`",
        "CREATE TABLE IF NOT EXISTS `beacon_ranging_event` (`startTime` TEXT NOT NULL, "
            + "`endTime` TEXT, `upload` INTEGER NOT NULL, PRIMARY KEY(`startTime`))",
        "CREATE TABLE `beacon_info` (`recordedAt` TEXT NOT NULL, "
            + "`rangingStarted` TEXT NOT NULL, `beaconId1` TEXT NOT NULL, `beaconId2` TEXT, "
            + "`beaconId3` TEXT, `rssi` INTEGER NOT NULL, `txPower` INTEGER NOT NULL, "
            + "PRIMARY KEY(`recordedAt`), "
            + "FOREIGN KEY(`rangingStarted`) REFERENCES `beacon_ranging_event`(`startTime`) "
            + "ON UPDATE NO ACTION ON DELETE CASCADE)",
        "CREATE INDEX IF NOT EXISTS `index_beacon_info_rangingStarted` ON `beacon_info` "
            + "(`rangingStarted`)");
    db.execSQL("DELETE FROM `region_event` WHERE `timestamp` = '1970-01-01T00:00:00Z'");
  }

}
