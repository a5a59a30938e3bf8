/*
 * Room migration from schema version 83 to 84 that adds a nullable dwellAt INTEGER column to
 * geofence_region, so existing rows read it as NULL.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class GeofenceDwellMigration extends Migration {

    public GeofenceDwellMigration() {
        super(83, 84);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `geofence_region` ADD COLUMN `dwellAt` INTEGER");
    }
}
