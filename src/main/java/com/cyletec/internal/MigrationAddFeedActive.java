/*
 * Room migration from schema 70 to 71 that adds an active flag column to feed.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class MigrationAddFeedActive extends Migration {

  public MigrationAddFeedActive() {
    super(70, 71);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    // NOT NULL requires the default, so existing rows get 0.
    database.execSQL("ALTER TABLE `feed` ADD COLUMN active INTEGER NOT NULL DEFAULT 0");
  }
}
