/*
 * Room migration registered for schema versions 55 to 56, made of a single ALTER statement.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Adds the recordedInForeground column to the location table.
 */
class Migration55To562 extends Migration {

    public Migration55To562() {
        super(55, 56);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase database) {
        // NOT NULL needs a DEFAULT for rows that already exist, so they all receive 0.
        database.execSQL("ALTER TABLE `location` ADD COLUMN `recordedInForeground` INTEGER NOT NULL DEFAULT 0");
    }
}
