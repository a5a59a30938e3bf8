/*
 * Room migration from version 71 to 72 that adds a nullable trafficSeverity text column to
 * journey_leg; existing rows get null.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration71To72 extends Migration {

    public Migration71To72() {
        super(71, 72);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `journey_leg` ADD COLUMN trafficSeverity TEXT");
    }

}
