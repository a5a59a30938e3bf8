/*
 * Room migration from schema 62 to 63 that rebuilds the `journey_bookmark` and
 * `journey_intent_bookmark` tables, renaming `journeyId`, `intentId` and `lastInvalidatedDate` to
 * snake case. Each table goes through the same steps. A `temp` table is created with the new
 * layout and its cascading foreign key, and the rows are copied across. Then the old table is
 * dropped, `temp` is renamed, and the index on the foreign-key column is recreated.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration that recreates the `journey_bookmark` and `journey_intent_bookmark` tables with snake case column names.
 */
class Migration62To63 extends Migration {

    /**
     * Creates a new instance for migrating from the version #62.
     */
    public Migration62To63() {
        super(62, 63);
    }

    @Override
    public void migrate(@NonNull final SupportSQLiteDatabase database) {
        // INSERT ... SELECT copies by position, so the selected columns must follow the order
        // declared in `temp`. The first rename must finish before the next batch reuses the `temp`
        // name.
        SqlExecutor.execAll(database,
                "CREATE TABLE `temp` (`id` TEXT NOT NULL, `journey_id` TEXT NOT NULL, `created_timestamp` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`journey_id`) REFERENCES `journey`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                "INSERT INTO `temp` SELECT `id`, `journeyId` AS `journey_id`, `created_timestamp`, `deleted` FROM `journey_bookmark`",
                "DROP TABLE `journey_bookmark`",
                "ALTER TABLE `temp` RENAME TO `journey_bookmark`");

        SqlExecutor.execAll(database,
                "CREATE INDEX IF NOT EXISTS `index_journey_bookmark_journey_id` ON `journey_bookmark` (`journey_id`)",
                "CREATE TABLE `temp` (`id` TEXT NOT NULL, `intent_id` TEXT NOT NULL, `origin` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `invalidated` INTEGER NOT NULL, `last_invalidated` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`intent_id`) REFERENCES `journey_intent`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                "INSERT INTO `temp` SELECT `id`, `intentId` AS `intent_id`, `origin`, `deleted`, `invalidated`, `lastInvalidatedDate` AS `last_invalidated` FROM `journey_intent_bookmark`",
                "DROP TABLE `journey_intent_bookmark`");

        database.execSQL("ALTER TABLE `temp` RENAME TO `journey_intent_bookmark`");

        database.execSQL("CREATE INDEX IF NOT EXISTS `index_journey_intent_bookmark_intent_id` ON `journey_intent_bookmark` (`intent_id`)");
    }
}
