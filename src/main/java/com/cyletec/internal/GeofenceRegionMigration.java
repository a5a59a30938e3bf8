/*
 * Room migration from schema version 76 to 77 that gives transit nodes' position and radius their
 * own geofence_region table. It creates the new table and its indexes, builds a replacement
 * transit_node table in `temp`, copies each node's geofence fields and its remaining fields into
 * them, then drops the old table and renames `temp` in its place. The steps run in a fixed order:
 * the copies need the old transit_node table, so it is dropped only after both inserts.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * Room migration that creates the geofence_region table and moves the transit nodes' geofence data into it.
 */
@VisibleForTesting
public class GeofenceRegionMigration extends Migration {
    public GeofenceRegionMigration() {
        super(76, 77);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // Creates geofence_region with id as primary key, plus indexes on type, monitored and lat;
        // the lon index follows in the next batch.
        SqlExecutor.execute(db,
            "CREATE TABLE IF NOT EXISTS `geofence_region` (" +
                "`id` TEXT NOT NULL, " +
                "`type` TEXT NOT NULL, " +
                "`radius` REAL NOT NULL, " +
                "`inRegion` INTEGER NOT NULL, " +
                "`monitored` INTEGER NOT NULL, " +
                "`lastModified` INTEGER NOT NULL, " +
                "`lat` REAL NOT NULL, " +
                "`lon` REAL NOT NULL, " +
                "PRIMARY KEY(`id`)" +
            ")",
            "CREATE INDEX IF NOT EXISTS `index_geofence_region_type` " +
                "ON `geofence_region` (`type`)",
            "CREATE INDEX IF NOT EXISTS `index_geofence_region_monitored` " +
                "ON `geofence_region` (`monitored`)",
            "CREATE INDEX IF NOT EXISTS `index_geofence_region_lat` " +
                "ON `geofence_region` (`lat`)");
        // `temp` keeps only the non-geofence columns and links each id to a geofence_region row,
        // so geofence_region is filled before `temp` is.
        SqlExecutor.execute(db,
            "CREATE INDEX IF NOT EXISTS `index_geofence_region_lon` " +
                "ON `geofence_region` (`lon`)",
            "CREATE TABLE `temp` (" +
                "`id` TEXT NOT NULL, " +
                "`region` TEXT NOT NULL, " +
                "`connected_nodes` TEXT NOT NULL, " +
                "`connected_regions` TEXT NOT NULL, " +
                "PRIMARY KEY(`id`), " +
                "FOREIGN KEY(`region`) REFERENCES `transit_region`(`geohash`) " +
                "ON UPDATE NO ACTION ON DELETE CASCADE " +
                ", " +
                "FOREIGN KEY(`id`) REFERENCES `geofence_region`(`id`) " +
                "ON UPDATE NO ACTION ON DELETE CASCADE " +
                ")",
            "INSERT INTO `geofence_region`(" +
                "`id`,`radius`,`inRegion`,`monitored`,`type`,`lastModified`,`lat`,`lon`" +
                ") SELECT " +
                "`id`, `radius`, 0 AS `inRegion`, 0 AS `monitored`, 'TRANSIT_NODE' AS `type`, " +
                "(STRFTIME('%s','NOW') || SUBSTR(STRFTIME('%f','NOW'),4)) AS `lastModified`, " +
                "`latitude` AS `lat`, `longitude` AS `lon` " +
                "FROM `transit_node`",
            "INSERT INTO `temp` " +
                "SELECT `id`, `region`, `connected_nodes`, `connected_regions` " +
                "FROM `transit_node`");
        // Dropping the old table also drops its indexes.
        db.execSQL("DROP TABLE `transit_node`");
        db.execSQL("ALTER TABLE `temp` RENAME TO `transit_node`");
        // Re-creates the region index on the renamed table.
        db.execSQL(
            "CREATE INDEX `index_transit_node_region` ON `transit_node` (`region`)");
    }
}
