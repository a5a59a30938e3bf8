/*
 * Room migration from version 89 to 90 that adds a nullable integer validUntil column to
 * user_state_waypoint; existing rows get NULL.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class WaypointValidUntilMigration extends Migration {
    public WaypointValidUntilMigration() {
        super(89, 90);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `user_state_waypoint` ADD COLUMN validUntil INTEGER");
    }
}
