/*
 * Room migration from schema version 52 to 53 that removes the application_event table.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Drops the application_event table.
 */
class DropApplicationEventTableMigration extends Migration {
    public DropApplicationEventTableMigration() {
        super(52, 53);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase database) {
        // IF EXISTS lets the migration succeed when the table is already absent.
        database.execSQL("DROP TABLE IF EXISTS `application_event`");
    }
}
