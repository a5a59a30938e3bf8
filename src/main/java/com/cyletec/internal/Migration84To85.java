/*
 * Upgrades a Room database from schema 84 to 85 by rebuilding four tables, `journey`,
 * `journey_leg`, `journey_intent` and `journey_intent_leg`, in place. Each rebuild creates a
 * `temp` table with the new definition, copies every row into it, drops the old table and renames
 * `temp` to the old name. The rebuilds are handed to `SqlExecutor.execute` in batches and finish
 * with direct `execSQL` calls. Because all of them share the name `temp`, each rename has to run
 * before the next `CREATE TABLE `temp``.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration84To85 extends Migration {
    /**
     * Room runs this migration when it opens a database stored at version 84 and the app expects
     * version 85.
     */
    public Migration84To85() {
        super(84, 85);
    }

    /**
     * The steps run in a fixed order. `journey` is rebuilt before `journey_leg`, whose foreign key
     * names `journey(id)`. In the same way, `journey_intent` is rebuilt before
     * `journey_intent_leg`.
     */
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // The `INSERT ... SELECT` statements give no target column list, so values go into `temp`
        // by position. The SELECT list must match the CREATE column order exactly. A copied NULL
        // in a column declared NOT NULL makes the insert fail.
        SqlExecutor.execute(database,
            "CREATE TABLE `temp` (`id` TEXT NOT NULL, "
            + "`departurePoi` TEXT NOT NULL, `departureTimestampPlanned` INTEGER NOT NULL, "
            + "`departureTimestampActual` INTEGER, `departureTimezone` TEXT, `arrivalPoi` TEXT NOT NULL, "
            + "`arrivalTimestampPlanned` INTEGER NOT NULL, `arrivalTimestampActual` INTEGER, "
            + "`arrivalTimezone` TEXT, `intermodal` INTEGER NOT NULL, `fares` TEXT NOT NULL, "
            + "`attributes` TEXT NOT NULL, `freq_info_frequencyType` TEXT, "
            + "`freq_info_frequency` INTEGER, "
            + "PRIMARY KEY(`id`))",
            "INSERT INTO `temp` SELECT `id`, `departurePoi`, `departureTimestampPlanned`, "
            + "`departureTimestampActual`, `departureTimezone`, `arrivalPoi`, `arrivalTimestampPlanned`, "
            + "`arrivalTimestampActual`, `arrivalTimezone`, `intermodal`, `fares`, `attributes`, "
            + "`freq_info_frequencyType`, `freq_info_frequency` FROM `journey`",
            "DROP TABLE `journey`",
            "ALTER TABLE `temp` RENAME TO `journey`");
        // Only the ON DELETE CASCADE foreign key to `journey` is declared here. The `journeyId`
        // index is recreated in the next batch, once the table has its final name.
        SqlExecutor.execute(database,
            "CREATE TABLE `temp` (`id` TEXT NOT NULL, "
            + "`journeyId` TEXT NOT NULL, "
            + "`sourceName` TEXT, `sourceId` TEXT, `transitMode` TEXT NOT NULL, "
            + "`departurePoi` TEXT NOT NULL, `departureTimestampPlanned` INTEGER NOT NULL, "
            + "`departureTimestampActual` INTEGER, `departureTimezone` TEXT, "
            + "`arrivalPoi` TEXT NOT NULL, `arrivalTimestampPlanned` INTEGER NOT NULL, "
            + "`arrivalTimestampActual` INTEGER, `arrivalTimezone` TEXT, "
            + "`distance` INTEGER, `polyline` TEXT, `sharedMobilityDetails` TEXT, `trafficSeverity` TEXT, "
            + "`trafficCongestions` TEXT NOT NULL, `trafficDelay` INTEGER, "
            + "`attributes` TEXT NOT NULL, `index` INTEGER NOT NULL, "
            + "`freq_info_frequencyType` TEXT, `freq_info_frequency` INTEGER, "
            + "`environment_impact_co2e` INTEGER, "
            + "PRIMARY KEY(`id`), "
            + "FOREIGN KEY(`journeyId`) REFERENCES `journey`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "INSERT INTO `temp` SELECT `id`, `journeyId`, `sourceName`, `sourceId`, `transitMode`, "
            + "`departurePoi`, `departureTimestampPlanned`, `departureTimestampActual`, `departureTimezone`, "
            + "`arrivalPoi`, `arrivalTimestampPlanned`, `arrivalTimestampActual`, `arrivalTimezone`, "
            + "`distance`, `polyline`, `sharedMobilityDetails`, `trafficSeverity`, `trafficCongestions`, "
            + "`trafficDelay`, `attributes`, `index`, "
            + "`freq_info_frequencyType`, `freq_info_frequency`, `environment_impact_co2e` FROM journey_leg",
            "DROP TABLE `journey_leg`",
            "ALTER TABLE `temp` RENAME TO `journey_leg`");
        // Dropping the old `journey_leg` also removed its indexes, so the index name is free to
        // create again here. The renamed `temp` for `journey_intent` is still pending when this
        // batch ends.
        SqlExecutor.execute(database,
            "CREATE INDEX `index_journey_leg_journeyId` ON `journey_leg` (`journeyId`)",
            "CREATE TABLE `temp` (`id` TEXT NOT NULL, `sourceId` TEXT, `sourceName` TEXT, "
            + "`departurePoi` TEXT, `departureScheduling` TEXT, `viaPois` TEXT, `arrivalPoi` TEXT, "
            + "`arrivalScheduling` TEXT, `invalidated` INTEGER NOT NULL, `last_invalidated` TEXT, "
            + "`attributes` TEXT NOT NULL, `repeating_startDate` TEXT, `repeating_endDate` TEXT, "
            + "`repeating_activeDays` INTEGER, PRIMARY KEY(`id`))",
            "INSERT INTO `temp` SELECT `id`, `sourceId`, `sourceName`, `departurePoi`, "
            + "`departureScheduling`, `viaPois`, `arrivalPoi`, `arrivalScheduling`, `invalidated`, `last_invalidated`, `attributes`, "
            + "`repeating_startDate`, `repeating_endDate`, `repeating_activeDays` FROM journey_intent",
            "DROP TABLE `journey_intent`");
        // This rename must come first, because the next statement creates a new `temp` and would
        // clash with the one left from the previous batch.
        SqlExecutor.execute(database,
            "ALTER TABLE `temp` RENAME TO `journey_intent`",
            "CREATE TABLE `temp` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + "`journeyIntentId` TEXT NOT NULL, `transitMode` TEXT, `departurePoi` TEXT, "
            + "`departureScheduling` TEXT, `arrivalPoi` TEXT, `arrivalScheduling` TEXT, `attributes` TEXT, `index` INTEGER NOT NULL, "
            + "FOREIGN KEY(`journeyIntentId`) REFERENCES `journey_intent`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "INSERT INTO `temp` SELECT `id`, `journeyIntentId`, `transitMode`, `departurePoi`, "
            + "`departureScheduling`, `arrivalPoi`, `arrivalScheduling`, `attributes`, `index` FROM `journey_intent_leg`",
            "DROP TABLE `journey_intent_leg`");
        // The final rename is followed by the `journeyIntentId` index. The dropped table took its
        // old index with it, and `IF NOT EXISTS` makes this statement a no-op if the name already
        // exists.
        database.execSQL("ALTER TABLE `temp` RENAME TO `journey_intent_leg`");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_journey_intent_leg_journeyIntentId` ON "
            + "`journey_intent_leg` (`journeyIntentId`)");
    }
}
