/*
 * Room migration from 85 to 86 that rebuilds journey_intent with a NOT NULL confidence column. It
 * creates a temp table with the new layout, copies every row with confidence set to 'UNKNOWN',
 * drops the old table and renames temp into its place. A rebuild is needed because SQLite's ALTER
 * TABLE ADD COLUMN cannot add a NOT NULL column without a default.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration85To86 extends Migration {

    public Migration85To86() {
        super(85, 86);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        String create = "CREATE TABLE `temp` (" +
                "`id` TEXT NOT NULL, " +
                "`sourceId` TEXT, " +
                "`sourceName` TEXT, " +
                "`departurePoi` TEXT, " +
                "`departureScheduling` TEXT, " +
                "`viaPois` TEXT, " +
                "`arrivalPoi` TEXT, " +
                "`arrivalScheduling` TEXT, " +
                "`invalidated` INTEGER NOT NULL, " +
                "`last_invalidated` TEXT, " +
                "`repeating_startDate` TEXT, " +
                "`repeating_endDate` TEXT, " +
                "`repeating_activeDays` INTEGER, " +
                "`confidence` TEXT NOT NULL, " +
                "`attributes` TEXT NOT NULL, " +
                "PRIMARY KEY(`id`))";
        // With no column list, INSERT maps values by position, so this select order must match the
        // CREATE order column for column. The literal supplies confidence for every existing row.
        String copy = "INSERT INTO `temp` SELECT " +
                "`id`, " +
                "`sourceId`, " +
                "`sourceName`, " +
                "`departurePoi`, " +
                "`departureScheduling`, " +
                "`viaPois`, " +
                "`arrivalPoi`, " +
                "`arrivalScheduling`, " +
                "`invalidated`, " +
                "`last_invalidated`, " +
                "`repeating_startDate`, " +
                "`repeating_endDate`, " +
                "`repeating_activeDays`, " +
                "'UNKNOWN' as `confidence`, " +
                "`attributes` " +
                "FROM journey_intent";
        // The order matters: dropping journey_intent before the copy would lose its rows, and the
        // rename works only once the old name is free.
        SqlExecutor.executeAll(
                database,
                create,
                copy,
                "DROP TABLE `journey_intent`",
                "ALTER TABLE `temp` RENAME TO `journey_intent`");
    }
}
