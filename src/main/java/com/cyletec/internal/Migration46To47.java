/*
 * Upgrades the schema from version 46 to 47 by dropping the event_log table, if present, with all
 * its rows.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration46To47 extends Migration {

    public Migration46To47() {
        super(46, 47);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS `event_log`");
    }
}
