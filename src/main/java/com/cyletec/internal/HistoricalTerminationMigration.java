/*
 * Room migration from schema version 94 to 95 that adds a table of past app terminations. Rows are
 * keyed by the terminatedAt text and hold an integer reason code and an optional description.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class HistoricalTerminationMigration extends Migration {
    public HistoricalTerminationMigration() {
        super(94, 95);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // IF NOT EXISTS turns the step into a no-op when the table already exists, so the
        // migration does not fail on such a database.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `historical_app_termination_event` (" +
                "`terminatedAt` TEXT NOT NULL, " +
                "`reason` INTEGER NOT NULL, " +
                "`reasonDescription` TEXT, " +
                "PRIMARY KEY(`terminatedAt`)" +
                ")"
        );
    }
}
