/*
 * Adds a non-null detailContent text column, defaulting to empty, to both nudge tables.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration for database version 86 to version 87.
 */
class Migration86To87 extends Migration {
  public Migration86To87() {
    super(86, 87);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // The default is required because SQLite rejects adding a NOT NULL column without one.
    db.execSQL("ALTER TABLE `info_nudge` ADD COLUMN detailContent TEXT DEFAULT '' NOT NULL");
    db.execSQL("ALTER TABLE `offer_nudge` ADD COLUMN detailContent TEXT DEFAULT '' NOT NULL");
  }
}
