/*
 * Moves the schema from 87 to 88 by rebuilding the feed table with a nudgeShown column. It creates
 * temp with the new layout, copies every feed row with nudgeShown set to 0, drops feed and renames
 * temp to feed. The statements must run in this order, because the copy reads feed before it is
 * dropped.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Adds the nudgeShown column to the feed table
 */
public class Migration87To88 extends Migration {

    public Migration87To88() {
        super(87, 88);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        SqlExecutor.execAll(database,
                "CREATE TABLE IF NOT EXISTS `temp` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `vibeType` TEXT NOT NULL, `communityId` TEXT, `lastModified` INTEGER NOT NULL, `expiration` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `active` INTEGER NOT NULL, `present` INTEGER NOT NULL, `detailsOpened` INTEGER NOT NULL, `nudgeShown` INTEGER NOT NULL, `nudgeActionsOpened` TEXT, `constraint_time_from` INTEGER, `constraint_time_to` INTEGER, `constraint_location_radius` INTEGER, `constraint_location_center_lat` REAL, `constraint_location_center_lon` REAL, PRIMARY KEY(`id`))",
                "INSERT INTO `temp` SELECT `id`, `type`, `vibeType`, `communityId`, `lastModified`, `expiration`, `sync`, `active`, `present`, `detailsOpened`, 0 as `nudgeShown`, `nudgeActionsOpened`, `constraint_time_from`, `constraint_time_to`, `constraint_location_radius`, `constraint_location_center_lat`, `constraint_location_center_lon` FROM feed",
                "DROP TABLE `feed`",
                "ALTER TABLE `temp` RENAME TO `feed`");

        // Dropping the old table removed its indexes, so both are recreated on the renamed table
        // under the names Room expects for the entity's type and communityId indexes.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_feed_type` ON `feed` (`type`)");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_feed_communityId` ON `feed` (`communityId`)");
    }
}
