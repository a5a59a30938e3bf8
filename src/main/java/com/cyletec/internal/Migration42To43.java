/*
 * Moves the database from schema version 42 to 43 without touching any table, giving Room a
 * migration path across that step.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration42To43 extends Migration {

    public Migration42To43() {
        super(42, 43);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase database) {
        // No schema changes
    }
}
