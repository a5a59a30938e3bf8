/*
 * Room schema migration from version 51 to 52 that creates the app_termination_event table keyed
 * by terminatedAt, with a nullable reasonDescription and an integer upload flag; IF NOT EXISTS
 * lets it run on a database that already has the table.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppTerminationEventMigration extends Migration {

    public AppTerminationEventMigration() {
        super(51, 52);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS `app_termination_event` (`terminatedAt` TEXT NOT "
                + "NULL, `recordedAt` TEXT NOT NULL, `reason` TEXT NOT NULL, `reasonDescription` "
                + "TEXT, `upload` INTEGER NOT NULL, PRIMARY KEY(`terminatedAt`))";
        db.execSQL(sql);
    }
}
