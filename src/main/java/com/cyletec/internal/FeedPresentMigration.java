/*
 * Moves the schema from version 77 to 78 by adding a present column to feed, and existing rows
 * receive 0, which satisfies NOT NULL.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class FeedPresentMigration extends Migration {

    public FeedPresentMigration() {
        super(77, 78);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `feed` ADD COLUMN present INTEGER NOT NULL DEFAULT 0");
    }
}
