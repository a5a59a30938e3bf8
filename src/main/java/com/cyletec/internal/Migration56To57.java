/*
 * Room migration from schema 56 to 57 that adds a nullable integer CO2e column to journey_leg;
 * existing rows get NULL.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration56To57 extends Migration {
    public Migration56To57() {
        super(56, 57);
    }

    @Override public void migrate(final SupportSQLiteDatabase database) {
        database.execSQL(
            "ALTER TABLE `journey_leg` ADD COLUMN `environment_impact_co2e` INTEGER");
    }
}
