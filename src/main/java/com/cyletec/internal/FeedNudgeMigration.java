/*
 * Moves the schema from version 74 to 75 by adding a nullable TEXT column, nudgeActionsOpened, to
 * feed; existing rows read it as NULL.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class FeedNudgeMigration extends Migration {

    public FeedNudgeMigration() {

        super(74, 75);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase database) {

		database.execSQL("ALTER TABLE `feed` ADD COLUMN `nudgeActionsOpened` TEXT");

    }
}
