/*
 * Upgrades the Room schema from version 100 to 101. It adds a nullable proximity column to
 * beacon_region and rebuilds the poi table with a geohash foreign key and lookup indexes.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration100To101 extends Migration {
  public Migration100To101() {
    super(100, 101);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // The statements run in the listed order. Because poi is dropped before being recreated,
    // existing poi rows are lost. Afterwards, deleting a poi_region row also deletes its poi rows
    // through ON DELETE CASCADE.
    SqlExecutor.execute(
            db,
            "ALTER TABLE `beacon_region` ADD COLUMN `proximity` TEXT DEFAULT NULL",
            "DROP TABLE IF EXISTS `poi`",
            "CREATE TABLE IF NOT EXISTS"
                    + " `poi` (`geohash` TEXT NOT NULL, `id` TEXT NOT NULL,"
                    + " `sourceName` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `type` TEXT NOT"
                    + " NULL, `name` TEXT NOT NULL, `stopRank` REAL NOT NULL, `stopType` TEXT"
                    + " NOT NULL, `accessibility` TEXT NOT NULL, `transitModes` TEXT, `lat` REAL"
                    + " NOT NULL, `lon` REAL NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`geohash`)"
                    + " REFERENCES `poi_region`(`geohash`) ON UPDATE NO ACTION ON DELETE CASCADE"
                    + " )",
            "CREATE INDEX IF NOT EXISTS `index_poi_geohash` ON `poi` (`geohash`)");

    // These indexes are created directly after the helper call. IF NOT EXISTS lets them run again
    // without error.
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_poi_lat` ON" + " `poi` (`lat`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_poi_lon` ON `poi` (`lon`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_poi_stopRank` ON" + " `poi` (`stopRank`)");
  }
}
