/*
 * Room migration from 47 to 48 that removes monitored_region; IF EXISTS avoids failure when the
 * table is already gone.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Migration dropping the monitored_region table. */
class MigrationDropMonitoredRegion extends Migration {
  public MigrationDropMonitoredRegion() {
    super(47, 48);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    database.execSQL("DROP TABLE IF EXISTS `monitored_region`");
  }
}
