/*
 * Renames the sensing_region table to monitoring_region for schema version 92.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration91To92 extends Migration {

    public Migration91To92() {
        super(91, 92);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `sensing_region` RENAME TO `monitoring_region`");
        // Rows in synced whose data holds the old table name are updated to the new name.
        database.execSQL("UPDATE `synced` SET `data` = 'monitoring_region' WHERE `data` = 'sensing_region'");
    }
}
