/*
 * Room migration from version 40 to 41 that keeps the existing step rows by renaming `step_count`
 * to `pedometer_step_count`. It then creates a new empty `step_count` keyed on timestamp, which
 * would fail if the rename had not run first.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class PedometerStepCountMigration extends Migration {
    public PedometerStepCountMigration() {
        super(40, 41);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase database) {
        // - Rename `step_count` to `pedometer_step_count`.
        database.execSQL("ALTER TABLE `step_count` RENAME TO `pedometer_step_count`");
        // - Re-create `step_count`.
        database.execSQL("CREATE TABLE `step_count` "
                + "(`timestamp` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `upload` INTEGER NOT NULL, "
                + "PRIMARY KEY(`timestamp`))");
    }
}
