/*
 * Room migration from version 97 to 98 in three independent steps. First it rebuilds
 * user_state_waypoint, replacing the device and search mocked flags with provider text columns.
 * Then it adds a nullable hash column to synced. Last it creates station_beacon, keyed by the
 * three beacon ids together.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration97To98 extends Migration {

   public Migration97To98() {
      super(97, 98);
   }

   /**
    * In the rebuild, a mocked flag of 1 becomes 'mocked', and any other value, including 0 and
    * null, becomes 'fused'; for example, device_mocked 0 gives device_provider 'fused'. The INSERT
    * names no target columns, so the SELECT list must keep the same order as the columns declared
    * for `temp`. The four rebuild statements are passed to SqlExecutor.execAll in the order they
    * depend on: create, copy, drop, rename.
    */
   @Override
   public void migrate(final SupportSQLiteDatabase database) {
      // replaces user_state_waypoint.device_mocked and user_state_waypoint.search_mocked with provider columns
      SqlExecutor.execAll(database,
               "CREATE TABLE IF NOT EXISTS `temp` ("
                       + "`id` TEXT NOT NULL, "
                       + "`waypointType` TEXT NOT NULL, "
                       + "`checkOutReason` TEXT, "
                       + "`elapsedRealtime` INTEGER NOT NULL, "
                       + "`createdAt` TEXT NOT NULL, "
                       + "`estimatedCreatedAt` TEXT, "
                       + "`validUntil` TEXT, "
                       + "`likelyBeOutAt` TEXT, "
                       + "`poi` TEXT, "
                       + "`attributes` TEXT, "
                       + "`device_createdAt` TEXT, "
                       + "`device_accuracy` REAL, "
                       + "`device_provider` TEXT, "
                       + "`device_lat` REAL, "
                       + "`device_lon` REAL, "
                       + "`search_createdAt` TEXT, "
                       + "`search_accuracy` REAL, "
                       + "`search_provider` TEXT, "
                       + "`search_lat` REAL, "
                       + "`search_lon` REAL, "
                       + "PRIMARY KEY(`id`))",
               "INSERT INTO `temp` SELECT "
                       + "id, waypointType, checkOutReason, elapsedRealtime, createdAt, estimatedCreatedAt, validUntil, likelyBeOutAt, poi, attributes, "
                       + "device_createdAt, device_accuracy, CASE WHEN device_mocked = 1 THEN 'mocked' ELSE 'fused' END AS device_provider, device_lat, device_lon, "
                       + "search_createdAt, search_accuracy, CASE WHEN search_mocked = 1 THEN 'mocked' ELSE 'fused' END AS search_provider, search_lat, search_lon "
                       + "FROM user_state_waypoint",
               "DROP TABLE `user_state_waypoint`",
               "ALTER TABLE `temp` RENAME TO `user_state_waypoint`");

      // adds a hash column to the synced table
      database.execSQL("ALTER TABLE `synced` ADD COLUMN `hash` TEXT DEFAULT NULL");

      // stores station beacon data
      database.execSQL("CREATE TABLE IF NOT EXISTS `station_beacon` ("
              + "`id1` TEXT NOT NULL, "
              + "`id2` TEXT NOT NULL, "
              + "`id3` TEXT NOT NULL, "
              + "`stopId` TEXT NOT NULL, "
              + "`stopName` TEXT NOT NULL, "
              + "`lat` REAL NOT NULL, "
              + "`lon` REAL NOT NULL, "
              + "PRIMARY KEY(`id1`, `id2`, `id3`"
              + "))");
   }
}
