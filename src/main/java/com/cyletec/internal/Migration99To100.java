/*
 * Moves schema 99 to 100 by adding a nullable beacons column to user_state_waypoint and deleting
 * all rows from poi_region and poi.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration99To100 extends Migration {

    public Migration99To100() {
        super(99, 100);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `user_state_waypoint` ADD COLUMN `beacons` TEXT DEFAULT NULL");
        database.execSQL("DELETE FROM `poi_region`");
        database.execSQL("DELETE FROM `poi`");
    }
}
