/*
 * Room migration from schema 63 to 64 that renames `feed` to `feed_group` and rebuilds `feed_item`
 * so each item carries a foreign key to its group and is deleted with it. It then rebuilds
 * `nudge_item` and `fact`, moving the old latitude and longitude columns of `fact` into the new
 * center_lat and center_lon columns. Last, it creates a new, unrelated `feed` table with its type
 * index and two nudge tables keyed to it. Each rebuild uses the same steps: create `temp`, copy
 * the rows, drop the old table, then rename `temp`.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class FeedGroupMigration extends Migration {
    public FeedGroupMigration() {
        // Room runs this migration when it opens a database at version 63 that must reach 64. If
        // the resulting tables differ from the schema Room expects for 64, opening the database
        // fails validation.
        super(63, 64);
    }

    /**
     * The steps must run in the order shown. Each `temp` table has to be renamed before the next
     * CREATE TABLE `temp`, and `feed` must already be `feed_group` before the new `feed` is
     * created. `INSERT ... SELECT *` copies by column position, so each `temp` column list must
     * match the old table's column order exactly. Copying a `nudge_item` row whose nudge text or
     * type is null fails the new NOT NULL constraint and aborts the migration. `fact` instead
     * names its columns, aliasing the old latitude and longitude to their new names.
     */
    @Override
    public void migrate(final SupportSQLiteDatabase database) {
        // Rename `feed` table to `feed_group` and copy `feed_item` into a new table referencing `feed_group`
        SqlExecutor.execute(database,
                "ALTER TABLE `feed` RENAME TO `feed_group`",
                "CREATE TABLE `temp` (`id` TEXT NOT NULL, `groupId` TEXT NOT NULL, `score` REAL NOT NULL, `lastUpdated` INTEGER NOT NULL, `expires` INTEGER NOT NULL, `vibeType` TEXT NOT NULL, `contentTemplates` TEXT NOT NULL, `itemActions` TEXT NOT NULL, `focusStartTimestamp` INTEGER, `index` INTEGER NOT NULL, `focusReference` TEXT, `mobilityNudgeReference` TEXT, `constraints_time_from` INTEGER, `constraints_time_to` INTEGER, `constraints_location_radius` INTEGER, `constraints_location_center_lat` REAL, `constraints_location_center_lon` REAL, `content_basic_titleText` TEXT, `content_basic_subtitleText` TEXT, `content_basic_detailText` TEXT, `content_basic_imageName` TEXT, `content_basic_imageUri` TEXT, `content_nudge_text` TEXT, `content_nudge_type` TEXT, `content_nudge_imageUri` TEXT, `content_nudge_detailUri` TEXT, `content_nudge_detailContent` TEXT, `content_nudge_originalNudgeItemId` TEXT, `content_styling_textColor` INTEGER, `content_styling_backgroundImageUri` TEXT, `content_styling_backgroundColor` INTEGER, `content_styling_backgroundLinearGradientStartColor` INTEGER, `content_styling_backgroundLinearGradientEndColor` INTEGER, `content_transit_guidance_titleText` TEXT, `content_transit_guidance_valueText` TEXT, `content_notification_titleText` TEXT, `content_notification_subtitleText` TEXT, `content_notification_bodyText` TEXT, `content_notification_displayTimestamp` INTEGER, `content_notification_immediate` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`groupId`) REFERENCES `feed_group`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                "INSERT INTO `temp` SELECT * FROM `feed_item`",
                "DROP TABLE `feed_item`"
        );
        // Then put the new feed item table in place and copy `nudge_item` into a new table
        SqlExecutor.execute(database,
                "ALTER TABLE `temp` RENAME TO `feed_item`",
                "CREATE INDEX `index_feed_item_groupId` ON `feed_item` (`groupId`)",
                "CREATE TABLE `temp` (`id` TEXT NOT NULL, `score` REAL NOT NULL, `lastUpdated` INTEGER NOT NULL, `vibeType` TEXT NOT NULL, `contentTemplates` TEXT NOT NULL, `journeyIds` TEXT NOT NULL, `index` INTEGER NOT NULL, `constraints_time_from` INTEGER, `constraints_time_to` INTEGER, `constraints_location_radius` INTEGER, `constraints_location_center_lat` REAL, `constraints_location_center_lon` REAL, `content_nudge_text` TEXT NOT NULL, `content_nudge_type` TEXT NOT NULL, `content_nudge_imageUri` TEXT, `content_nudge_detailUri` TEXT, `content_nudge_detailContent` TEXT, `content_nudge_originalNudgeItemId` TEXT, `content_notification_titleText` TEXT, `content_notification_subtitleText` TEXT, `content_notification_bodyText` TEXT, `content_notification_displayTimestamp` INTEGER, `content_notification_immediate` INTEGER, PRIMARY KEY(`id`))",
                "INSERT INTO `temp` SELECT * FROM `nudge_item`"
        );
        // Now replace the nudge item table and copy `fact` into a new table
        SqlExecutor.execute(database,
                "DROP TABLE `nudge_item`",
                "ALTER TABLE `temp` RENAME TO `nudge_item`",
                "CREATE TABLE `temp` (`id` TEXT NOT NULL, `childId` TEXT NOT NULL, `label` TEXT NOT NULL, `type` TEXT NOT NULL, `confidence` TEXT NOT NULL, `expiration` INTEGER, `constraint_time_from` INTEGER, `constraint_time_to` INTEGER, `constraint_location_radius` INTEGER, `constraint_location_center_lat` REAL, `constraint_location_center_lon` REAL, PRIMARY KEY(`id`))",
                "INSERT INTO `temp` SELECT `id`, `childId`, `label`, `type`, `confidence`, `expiration`, `constraint_time_from`, `constraint_time_to`, `constraint_location_radius`, `constraint_location_latitude` AS `constraint_location_center_lat`, `constraint_location_longitude` AS `constraint_location_center_lon` FROM `fact`"
        );
        // Then recreate the fact table to have renamed latitude to center_lat and longitude to center_lon,
        // and create the new feed table
        SqlExecutor.execute(database,
                "DROP TABLE `fact`",
                "ALTER TABLE `temp` RENAME TO `fact`",
                "CREATE INDEX`index_fact_label` ON `fact` (`label`)",
                "CREATE TABLE `feed` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `communityId` TEXT,  `lastModified` INTEGER NOT NULL, `expiration` INTEGER NOT NULL, `constraint_time_from` INTEGER, `constraint_time_to` INTEGER, `constraint_location_radius` INTEGER, `constraint_location_center_lat` REAL, `constraint_location_center_lon` REAL, PRIMARY KEY(`id`))"
        );
        // Create the index for the feed table
        database.execSQL("CREATE INDEX `index_feed_type` ON `feed` (`type`)");

        // Create the nudge tables referencing the feed table
        database.execSQL("CREATE TABLE `info_nudge` (`id` TEXT NOT NULL, `style` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `detailUri` TEXT NOT NULL, `backgroundColor` INTEGER NOT NULL, `backgroundColorGradient` TEXT NOT NULL, `backgroundImageUri` TEXT NOT NULL, `imageUri` TEXT NOT NULL, `imageDescription` TEXT, `animationOverlayUri` TEXT NOT NULL, `actions` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `feed`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The offer table repeats every info_nudge column after its own offer columns. In both
        // tables `id` is at once the primary key and a foreign key to `feed`, so each nudge row
        // shares its id with exactly one feed row and cascades on its delete.
        database.execSQL("CREATE TABLE `offer_nudge` (`offerIcon` TEXT NOT NULL, `offerTitle` TEXT NOT NULL, `offerText` TEXT NOT NULL, `redeemText` TEXT, `redeemToken` TEXT NOT NULL, `expiration` INTEGER, `id` TEXT NOT NULL, `style` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `detailUri` TEXT NOT NULL, `backgroundColor` INTEGER NOT NULL, `backgroundColorGradient` TEXT NOT NULL, `backgroundImageUri` TEXT NOT NULL, `imageUri` TEXT NOT NULL, `imageDescription` TEXT, `animationOverlayUri` TEXT NOT NULL, `actions` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `feed`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    }
}
