/*
 * Room migration from version 72 to 73 that adds a non-null `detailsOpened` column to `feed`,
 * filling existing rows with 0.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class FeedDetailsOpenedMigration extends Migration {

  public FeedDetailsOpenedMigration() {
    super(72, 73);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `feed` ADD COLUMN detailsOpened INTEGER NOT NULL DEFAULT 0");
  }

}
