/*
 * Room migration from schema 82 to 83 that drops four tables and clears transit data, the related
 * synced markers and transit-node geofences.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration82To83 extends Migration {
    public Migration82To83() {
        super(82, 83);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase database) {
        // IF EXISTS lets this batch run on databases missing any of these tables.
        SqlExecutor.executeAll(
            database,
            "DROP TABLE IF EXISTS `nudge_item`",
            "DROP TABLE IF EXISTS `feed_item`",
            "DROP TABLE IF EXISTS `feed_group`",
            "DROP TABLE IF EXISTS `journey_intent_bookmark`");

        SqlExecutor.executeAll(
            database,
            "DELETE FROM `synced` WHERE data = 'journey_intent_bookmarks'",
            "DELETE FROM transit_region",
            "DELETE FROM transit_node",
            "DELETE FROM geofence_region WHERE type = 'TRANSIT_NODE'");

        database.execSQL("DELETE FROM synced WHERE data = 'transit_region'");
    }
}
