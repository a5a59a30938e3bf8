/*
 * Room migration from 57 to 58 that adds a NOT NULL timestamp column to synced, which SQLite
 * allows only with a default, so existing rows get 0, and creates the sensing_region,
 * transit_region and transit_node tables.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class SyncedTimestampMigration extends Migration {

    public SyncedTimestampMigration() {
        super(57, 58);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        SqlExecutor.execute(db,
                "ALTER TABLE `synced` ADD COLUMN `timestamp` INTEGER NOT NULL DEFAULT 0",
                "CREATE TABLE `sensing_region` (`geohash` TEXT NOT NULL, PRIMARY KEY(`geohash`))",
                "CREATE TABLE `transit_region` (`geohash` TEXT NOT NULL, PRIMARY KEY(`geohash`))",
                "CREATE TABLE `transit_node` (`id` TEXT NOT NULL, `region` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `radius` REAL NOT NULL, `connected_nodes` TEXT NOT NULL, `connected_regions` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`region`) REFERENCES `transit_region`(`geohash`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        );
        // Room validates the migrated schema against its entities, so this index must match the
        // one it expects.
        db.execSQL("CREATE INDEX `index_transit_node_region` ON `transit_node` (`region`)");
    }
}
