package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Creates the routing_search_history table, in the form that Migration92To93 later copies into
 * ISO text timestamps and camel-case column names.
 */
class RoutingSearchHistoryMigration extends Migration {

    /**
     * Moves the schema from version 54 to 55.
     */
    public RoutingSearchHistoryMigration() {
        super(54, 55);
    }

    @Override
    public void migrate(@NonNull final SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `routing_search_history` (`timestamp` INTEGER NOT NULL, `routing_request` TEXT, `departure_request` TEXT, `departure_poi` TEXT, `arrival_poi` TEXT, PRIMARY KEY(`timestamp`))");
    }
}
