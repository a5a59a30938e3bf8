/*
 * Room migration from schema version 68 to 69 that adds two invalidation columns to
 * journey_intent.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class JourneyIntentInvalidationMigration extends Migration {

    public JourneyIntentInvalidationMigration() {
        super(68, 69);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // SQLite needs a default to add a NOT NULL column to a table with rows, so existing rows
        // get invalidated = 0, while last_invalidated stays null for them.
        database.execSQL("ALTER TABLE `journey_intent` ADD COLUMN invalidated INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `journey_intent` ADD COLUMN last_invalidated TEXT");
    }
}
