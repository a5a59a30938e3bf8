/*
 * Moves the schema from 61 to 62 by adding created_timestamp to journey_bookmark; existing rows
 * get 0 because the NOT NULL column needs a default.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration61To62 extends Migration {

    public Migration61To62() {
        super(61, 62);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {

        database.execSQL("ALTER TABLE `journey_bookmark` " +
                "ADD COLUMN `created_timestamp` INTEGER NOT NULL DEFAULT 0");

    }
}
