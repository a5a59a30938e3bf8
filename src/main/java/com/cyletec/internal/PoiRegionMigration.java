/*
 * Room migration from version 98 to 99 that adds point-of-interest storage. `poi_region` rows are
 * keyed by geohash and carry an etag and a validUntil value. Each `poi` row belongs to one region
 * through a foreign key on geohash. Indexes on geohash, lat, lon and stopRank are created after
 * both tables exist.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration from 98 to 99
 */
public class PoiRegionMigration extends Migration {

  public PoiRegionMigration() {
    super(98, 99);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // Every statement uses IF NOT EXISTS, so it does not fail when the tables or indexes already
    // exist. Deleting a `poi_region` row cascades to all `poi` rows sharing its geohash.
    SqlExecutor.executeAll(db,
        "CREATE TABLE IF NOT EXISTS `poi_region` ("
            + "`geohash` TEXT NOT NULL, "
            + "`etag` TEXT, "
            + "`validUntil` TEXT NOT NULL, "
            + "PRIMARY KEY(`geohash`))",

        "CREATE TABLE IF NOT EXISTS `poi` ("
            + "`geohash` TEXT NOT NULL, "
            + "`id` TEXT NOT NULL, "
            + "`sourceName` TEXT NOT NULL, "
            + "`sourceId` TEXT NOT NULL, "
            + "`type` TEXT NOT NULL, "
            + "`name` TEXT NOT NULL, "
            + "`stopRank` REAL NOT NULL, "
            + "`stopType` TEXT NOT NULL, "
            + "`accessibility` TEXT NOT NULL, "
            + "`transitModes` TEXT NOT NULL, "
            + "`lat` REAL NOT NULL, "
            + "`lon` REAL NOT NULL, "
            + "PRIMARY KEY(`id`), "
            + "FOREIGN KEY(`geohash`) REFERENCES `poi_region`(`geohash`) ON UPDATE NO ACTION ON "
            + "DELETE CASCADE )",

        "CREATE INDEX IF NOT EXISTS `index_poi_geohash` ON `poi` (`geohash`)",
        "CREATE INDEX IF NOT EXISTS `index_poi_lat` ON `poi` (`lat`)");

    // These two indexes run as separate statements after the batch, which has already created the
    // `poi` table they depend on.
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_poi_lon` ON `poi` (`lon`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_poi_stopRank` ON `poi` (`stopRank`)");
  }

}
