/*
 * Room schema migration from version 90 to 91 that adds a likelyBeOutAt column to the
 * user_state_waypoint table.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migrations for persistence.
 */
public class WaypointLikelyOutMigration extends Migration {

  public WaypointLikelyOutMigration() {
    super(90, 91);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    // The column is nullable with no default, so existing rows get NULL.
    database.execSQL("ALTER TABLE `user_state_waypoint` "
        + "ADD COLUMN likelyBeOutAt INTEGER");
  }
}
