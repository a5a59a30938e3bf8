package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration to add sortOrder column to community table.
 */
class Migration69To70 extends Migration {

    public Migration69To70() {
        super(69, 70);
    }

    /**
     * SQLite needs a default to add a NOT NULL column to a table that has rows; existing rows get
     * 0.
     */
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Add sortOrder column as INTEGER with default value of 0
        database.execSQL("ALTER TABLE `community` ADD COLUMN sortOrder INTEGER NOT NULL DEFAULT 0");
        // Create index on sortOrder
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_community_sortOrder` ON `community` (`sortOrder`)");
    }
}
