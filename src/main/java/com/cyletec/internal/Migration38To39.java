/*
 * Moves the schema from version 38 to 39 by creating the significant_motion table, keyed by
 * timestamp and with an upload column; IF NOT EXISTS leaves an existing table in place.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration38To39 extends Migration {

    public Migration38To39() {
        super(38, 39);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `significant_motion` (" +
                "`timestamp` INTEGER NOT NULL, " +
                "`upload` INTEGER NOT NULL, " +
                "PRIMARY KEY(`timestamp`))");
    }
}
