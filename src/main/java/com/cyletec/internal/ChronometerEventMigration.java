/*
 * Room migration from schema 93 to 94 that creates the chronometer_event table, keyed by tag,
 * holding an elapsed nanosecond count and a text instant per row.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class ChronometerEventMigration extends Migration {

    public ChronometerEventMigration() {
        super(93, 94);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // IF NOT EXISTS lets this step run on a database that already has the table.
        database.execSQL("CREATE TABLE IF NOT EXISTS `chronometer_event` (`tag` TEXT NOT NULL, `elapsedNanos` INTEGER NOT NULL, `instant` TEXT NOT NULL, PRIMARY KEY(`tag`))");
    }
}
