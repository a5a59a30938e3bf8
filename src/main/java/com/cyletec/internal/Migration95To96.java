/*
 * Upgrades version 95 to 96 by deleting search history rows whose routingRequest text holds an
 * empty location object, written as either {} or { }.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration95To96 extends Migration {
    public Migration95To96() {
        super(95, 96);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase database) {
        database.execSQL("DELETE FROM routing_search_history "
                + "WHERE routingRequest LIKE '%\"location\":{}%' "
                + "OR routingRequest LIKE '%\"location\":{ }%'");
    }
}
