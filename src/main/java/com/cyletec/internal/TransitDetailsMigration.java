/*
 * Upgrades the Room database from schema 75 to 76 by moving the transit detail columns stored
 * inside journey_leg and journey_intent_leg into a new transit_details table, where each row
 * points to either kind of leg. migrate first adds integer color columns and replaces NULL icons
 * and occupancies. Then convertColorColumns turns each row's text colors into integers, and only
 * after that are the detail rows copied out. Both leg tables and user_state_waypoint are then
 * rebuilt through a table named temp (create, copy, drop, rename), which leaves the details
 * columns behind and recreates the indexes the drops removed.
 */
package com.cyletec.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * A Room Migration: Room calls migrate with its own database handle when the stored schema version
 * equals the start version given below.
 */
@VisibleForTesting
public class TransitDetailsMigration extends Migration {

    public TransitDetailsMigration() {
        // Covers only the single step from version 75 to 76; a database at any other version needs
        // other migrations to reach 76.
        super(75, 76);
    }

    /**
     * The migration depends on the order of its steps. The integer color columns must exist before
     * convertColorColumns writes them. NULL icons and occupancies must be replaced before the
     * copy, because transit_details declares those columns NOT NULL. Each INSERT into
     * transit_details must run before its source table is dropped. Only legs with a non-NULL
     * details_cancelled are copied, so legs without details get no transit_details row. The name
     * temp can be reused three times only because each rebuild renames temp away before the next
     * CREATE TABLE `temp`.
     */
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // add transit_details table and start adapting journey_leg
        SqlExecutor.executeAll(database,
                "CREATE TABLE IF NOT EXISTS `transit_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" +
                        ", `legId` TEXT" +
                        ", `legIntentId` INTEGER" +
                        ", `transportId` TEXT" +
                        ", `headsign` TEXT" +
                        ", `tripHeadsign` TEXT" +
                        ", `serviceType` TEXT" +
                        ", `serviceName` TEXT" +
                        ", `serviceShortName` TEXT" +
                        ", `operatorCode` TEXT" +
                        ", `operatorName` TEXT" +
                        ", `departurePlatformPlanned` TEXT" +
                        ", `departurePlatformActual` TEXT" +
                        ", `arrivalPlatformPlanned` TEXT" +
                        ", `arrivalPlatformActual` TEXT" +
                        ", `color` INTEGER NOT NULL" +
                        ", `textColor` INTEGER NOT NULL" +
                        ", `icon` TEXT NOT NULL" +
                        ", `iconShape` TEXT" +
                        ", `frequency` INTEGER" +
                        ", `firstClassOccupancy` TEXT NOT NULL" +
                        ", `secondClassOccupancy` TEXT NOT NULL" +
                        ", `connectionWarning` INTEGER NOT NULL" +
                        ", `cancelled` INTEGER NOT NULL" +
                        ", `gtfsRouteId` TEXT" +
                        ", `sections` TEXT NOT NULL" +
                        ", `serviceMessages` TEXT NOT NULL" +
                        ", `seatReservations` TEXT NOT NULL" +
                        ", FOREIGN KEY(`legId`) REFERENCES `journey_leg`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE" +
                        " , FOREIGN KEY(`legIntentId`) REFERENCES `journey_intent_leg`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE" +
                        ")",
                "CREATE INDEX IF NOT EXISTS `index_transit_details_legId` ON `transit_details` (`legId`)",
                "CREATE INDEX IF NOT EXISTS `index_transit_details_legIntentId` ON `transit_details` " +
                        "(`legIntentId`)",
                "ALTER TABLE `journey_leg` ADD COLUMN details_colorInt INTEGER NOT NULL DEFAULT 0");

        // adapt journey_leg
        SqlExecutor.executeAll(database,
                "ALTER TABLE `journey_leg` ADD COLUMN details_colorTextInt INTEGER NOT NULL DEFAULT 0",
                "UPDATE `journey_leg` SET details_icon = '' WHERE details_icon IS NULL",
                "UPDATE `journey_leg` SET details_firstClassOccupancy = 'UNKNOWN' " +
                        "WHERE details_firstClassOccupancy IS NULL",
                "UPDATE `journey_leg` SET details_secondClassOccupancy = 'UNKNOWN' " +
                        "WHERE details_secondClassOccupancy IS NULL");

        // adapt journey_intent_leg
        SqlExecutor.executeAll(database,
                "ALTER TABLE `journey_intent_leg` ADD COLUMN details_colorInt INTEGER NOT NULL DEFAULT 0",
                "ALTER TABLE `journey_intent_leg` ADD COLUMN details_colorTextInt INTEGER NOT NULL DEFAULT 0",
                "UPDATE `journey_intent_leg` SET details_icon = '' WHERE details_icon IS NULL",
                "UPDATE `journey_intent_leg` SET details_firstClassOccupancy = 'UNKNOWN' " +
                        "WHERE details_firstClassOccupancy IS NULL");

        // Finishes the NULL cleanup for journey_intent_leg apart from the batch above. Without it,
        // a NULL second-class occupancy would violate the NOT NULL secondClassOccupancy column
        // when intent legs are copied into transit_details.
        database.execSQL("UPDATE `journey_intent_leg` SET details_secondClassOccupancy = 'UNKNOWN' " +
                "WHERE details_secondClassOccupancy IS NULL");

        // fill details_colorInt and details_colorTextInt in journey_leg
        ColorConverter converter = new ColorConverter();
        // One converter serves both tables. Conversion has to come after the ALTER statements that
        // added details_colorInt and details_colorTextInt with default 0, and before the INSERTs
        // that copy those columns into color and textColor.
        convertColorColumns(database, "journey_leg", converter);
        // fill details_colorInt and details_colorTextInt in journey_intent_leg
        convertColorColumns(database, "journey_intent_leg", converter);

        // copy transit legs to transit details table and drop details fields from journey_leg
        SqlExecutor.executeAll(database,
                "INSERT INTO `transit_details`(`legId`" +
                        ", `transportId`" +
                        ", `headsign`" +
                        ", `tripHeadsign`" +
                        ", `serviceType`" +
                        ", `serviceName`" +
                        ", `serviceShortName`" +
                        ", `operatorCode`" +
                        ", `operatorName`" +
                        ", `departurePlatformPlanned`" +
                        ", `departurePlatformActual`" +
                        ", `arrivalPlatformPlanned`" +
                        ", `arrivalPlatformActual`" +
                        ", `sections`" +
                        ", `color`" +
                        ", `textColor`" +
                        ", `icon`" +
                        ", `iconShape`" +
                        ", `frequency`" +
                        ", `firstClassOccupancy`" +
                        ", `secondClassOccupancy`" +
                        ", `serviceMessages`" +
                        ", `connectionWarning`" +
                        ", `cancelled`" +
                        ", `gtfsRouteId`" +
                        ", `seatReservations`) " +
                        "SELECT `id` AS `legId`, " +
                        "`details_transportId` AS `transportId`, " +
                        "`details_headsign` AS `headsign`, " +
                        "`details_tripHeadsign` AS `tripHeadsign`, " +
                        "`details_serviceType` AS `serviceType`, " +
                        "`details_serviceName` AS `serviceName`, " +
                        "`details_serviceShortName` AS `serviceShortName`, " +
                        "`details_operatorCode` AS `operatorCode`, " +
                        "`details_operatorName` AS `operatorName`, " +
                        "`details_departurePlatformPlanned` AS `departurePlatformPlanned`, " +
                        "`details_departurePlatformActual` AS `departurePlatformActual`, " +
                        "`details_arrivalPlatformPlanned` AS `arrivalPlatformPlanned`, " +
                        "`details_arrivalPlatformActual` AS `arrivalPlatformActual`, " +
                        "`details_sections` AS `sections`, " +
                        "`details_colorInt` AS `color`, " +
                        "`details_colorTextInt` AS `textColor`, " +
                        "`details_icon` AS `icon`, " +
                        "`details_iconShape` AS `iconShape`, " +
                        "`details_frequency` AS `frequency`, " +
                        "`details_firstClassOccupancy` AS `firstClassOccupancy`, " +
                        "`details_secondClassOccupancy` AS `secondClassOccupancy`, " +
                        "`details_serviceMessages` AS `serviceMessages`, " +
                        "`details_connectionWarning` AS `connectionWarning`, " +
                        "`details_cancelled` AS `cancelled`, " +
                        "`details_gtfsRouteId` AS `gtfsRouteId`, " +
                        "`details_seatReservations` AS `seatReservations` " +
                        "FROM `journey_leg` WHERE `details_cancelled` IS NOT NULL",
                "CREATE TABLE `temp` (`id` TEXT NOT NULL, `journeyId` TEXT NOT NULL, " +
                        "`sourceName` TEXT, `sourceId` TEXT, `transitMode` TEXT NOT NULL, " +
                        "`departurePoi` TEXT NOT NULL, " +
                        "`departureTimestampPlanned` INTEGER NOT NULL, " +
                        "`departureTimestampActual` INTEGER, " +
                        "`departureTimezone` TEXT, " +
                        "`arrivalPoi` TEXT NOT NULL, " +
                        "`arrivalTimestampPlanned` INTEGER NOT NULL, " +
                        "`arrivalTimestampActual` INTEGER, " +
                        "`arrivalTimezone` TEXT, " +
                        "`distance` INTEGER, `polyline` TEXT, `sharedMobilityDetails` TEXT, " +
                        "`confidence` TEXT, `trafficSeverity` TEXT, " +
                        "`trafficCongestions` TEXT NOT NULL, " +
                        "`trafficDelay` INTEGER, `attributes` TEXT NOT NULL, `index` INTEGER NOT NULL," +
                        " `freq_info_frequencyType` TEXT," +
                        " `freq_info_frequency` INTEGER," +
                        " `environment_impact_co2e` INTEGER," +
                        " PRIMARY KEY(`id`), FOREIGN KEY(`journeyId`) REFERENCES `journey`(`id`) ON " +
                        "UPDATE NO ACTION ON DELETE CASCADE )",
                "INSERT INTO `temp` SELECT `id`, `journeyId`, `sourceName`, `sourceId`, " +
                        "`transitMode`, `departurePoi`, `departureTimestampPlanned`, " +
                        "`departureTimestampActual`, `departureTimezone`, `arrivalPoi`, `arrivalTimestampPlanned`, " +
                        "`arrivalTimestampActual`, `arrivalTimezone`, `distance`, `polyline`" +
                        ", `sharedMobilityDetails`" +
                        ", `confidence`, `trafficSeverity`," +
                        " `trafficCongestions`," +
                        " `trafficDelay`, `attributes`, `index`," +
                        " `freq_info_frequencyType`, `freq_info_frequency`, `environment_impact_co2e` " +
                        "FROM `journey_leg`",
                "DROP TABLE `journey_leg`");

        // rename leg table, copy transit intent legs to transit details table
        // and start dropping details fields from journey_intent_leg
        SqlExecutor.executeAll(database,
                "ALTER TABLE `temp` RENAME TO `journey_leg`",
                "CREATE INDEX `index_journey_leg_journeyId` ON `journey_leg` (`journeyId`)",
                "INSERT INTO `transit_details`(`legIntentId`" +
                        ", `transportId`" +
                        ", `headsign`" +
                        ", `tripHeadsign`" +
                        ", `serviceType`" +
                        ", `serviceName`" +
                        ", `serviceShortName`" +
                        ", `operatorCode`" +
                        ", `operatorName`" +
                        ", `departurePlatformPlanned`" +
                        ", `departurePlatformActual`" +
                        ", `arrivalPlatformPlanned`" +
                        ", `arrivalPlatformActual`" +
                        ", `sections`" +
                        ", `color`" +
                        ", `textColor`" +
                        ", `icon`" +
                        ", `iconShape`" +
                        ", `frequency`" +
                        ", `firstClassOccupancy`" +
                        ", `secondClassOccupancy`" +
                        ", `serviceMessages`" +
                        ", `connectionWarning`" +
                        ", `cancelled`" +
                        ", `gtfsRouteId`" +
                        ", `seatReservations`) " +
                        "SELECT `id` AS legIntentId, " +
                        "`details_transportId` AS `transportId`, " +
                        "`details_headsign` AS `headsign`, " +
                        "`details_tripHeadsign` AS `tripHeadsign`, " +
                        "`details_serviceType` AS `serviceType`, " +
                        "`details_serviceName` AS `serviceName`, " +
                        "`details_serviceShortName` AS `serviceShortName`, " +
                        "`details_operatorCode` AS `operatorCode`, " +
                        "`details_operatorName` AS `operatorName`, " +
                        "`details_departurePlatformPlanned` AS `departurePlatformPlanned`, " +
                        "`details_departurePlatformActual` AS `departurePlatformActual`, " +
                        "`details_arrivalPlatformPlanned` AS `arrivalPlatformPlanned`, " +
                        "`details_arrivalPlatformActual` AS `arrivalPlatformActual`, " +
                        "`details_sections` AS `sections`, " +
                        "`details_colorInt` AS `color`, " +
                        "`details_colorTextInt` AS `textColor`, " +
                        "`details_icon` AS `icon`, " +
                        "`details_iconShape` AS `iconShape`, " +
                        "`details_frequency` AS `frequency`, " +
                        "`details_firstClassOccupancy` AS `firstClassOccupancy`, " +
                        "`details_secondClassOccupancy` AS `secondClassOccupancy`, " +
                        "`details_serviceMessages` AS `serviceMessages`, " +
                        "`details_connectionWarning` AS `connectionWarning`, " +
                        "`details_cancelled` AS `cancelled`, " +
                        "`details_gtfsRouteId` AS `gtfsRouteId`, " +
                        "`details_seatReservations` AS `seatReservations` " +
                        "FROM `journey_intent_leg` WHERE `details_cancelled` IS NOT NULL",
                "CREATE TABLE `temp` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`journeyIntentId` TEXT NOT NULL, `transitMode` TEXT, `departurePoi` TEXT, " +
                        "`departureScheduling` TEXT, `arrivalPoi` TEXT, `arrivalScheduling` TEXT, " +
                        "`attributes` TEXT, `confidence` TEXT, `index` INTEGER NOT NULL, " +
                        "FOREIGN KEY(`journeyIntentId`) REFERENCES `journey_intent`(`id`) " +
                        "ON UPDATE NO ACTION ON DELETE CASCADE )");

        // copy data to the temporary table and replace the legacy journey_intent_leg table
        SqlExecutor.executeAll(database,
                "INSERT INTO `temp` SELECT `id`, `journeyIntentId`, " +
                        "`transitMode`, `departurePoi`, `departureScheduling`, `arrivalPoi`, " +
                        "`arrivalScheduling`, `attributes`, `confidence`, `index` " +
                        "FROM `journey_intent_leg`",
                "DROP TABLE `journey_intent_leg`",
                "ALTER TABLE `temp` RENAME TO `journey_intent_leg`",
                "CREATE INDEX `index_journey_intent_leg_journeyIntentId` ON `journey_intent_leg` " +
                        "(`journeyIntentId`)");

        // recreate user_state_waypoint with id as primary key
        SqlExecutor.executeAll(database,
                "CREATE TABLE `temp` (`id` TEXT NOT NULL, `waypointType` TEXT NOT NULL, " +
                        "`elapsedRealtime` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, " +
                        "`estimatedCreatedAt` INTEGER, `poi` TEXT, `attributes` TEXT, " +
                        "`device_createdAt` INTEGER, `device_accuracy` REAL, `device_mocked` INTEGER, " +
                        "`device_lat` REAL, `device_lon` REAL, `search_createdAt` INTEGER, " +
                        "`search_accuracy` REAL, `search_mocked` INTEGER, `search_lat` REAL, " +
                        "`search_lon` REAL, PRIMARY KEY(`id`))",
                "INSERT INTO `temp` SELECT `id`, `waypointType`, `elapsedRealtime`, " +
                        "`createdAt`, `estimatedCreatedAt`, `poi`, `attributes`, `device_createdAt`, " +
                        "`device_accuracy`, `device_mocked`, `device_lat`, `device_lon`, " +
                        "`search_createdAt`, `search_accuracy`, `search_mocked`, `search_lat`, " +
                        "`search_lon` FROM `user_state_waypoint`",
                "DROP TABLE `user_state_waypoint`",
                "ALTER TABLE `temp` RENAME TO `user_state_waypoint`");
    }

    /**
     * Walks every row of tableName and converts the text columns details_color and
     * details_textColor into integers. It writes the results into details_colorInt and
     * details_colorTextInt of the same row, matched by id. An update that does not touch exactly
     * one row stops the walk with IllegalStateException, which propagates out of migrate. The
     * cursor is closed whether the walk finishes or throws.
     */
    private static void convertColorColumns(
            SupportSQLiteDatabase database,
            String tableName,
            ColorConverter converter
    ) {
        // The table name is concatenated rather than bound, because SQL placeholders cannot stand
        // for table names. The callers in migrate pass only the two fixed leg table names.
        String query = "SELECT * FROM " + tableName;
        Cursor journeyLegCursor = database.query(new SimpleSQLiteQuery(query));
        try {

        String id = "id";
        String detailsColor = "details_color";
        String detailsTextColor = "details_textColor";
        // One ContentValues is reused for all rows. It is cleared at the start of each iteration
        // so that no value from the previous row carries over into the next update.
        ContentValues contentValues = new ContentValues();
        // Column indexes are looked up once before the loop and reused for every row, rather than
        // resolved per row.
        int identifier = journeyLegCursor.getColumnIndex(id);
        int colorIndex = journeyLegCursor.getColumnIndex(detailsColor);
        int textColorIndex = journeyLegCursor.getColumnIndex(detailsTextColor);
        // On an empty table, moveToFirst leaves the cursor after the last row, so isAfterLast is
        // already true, the loop body never runs and nothing is updated.
        journeyLegCursor.moveToFirst();
        while (!journeyLegCursor.isAfterLast()) {
            // The id is read as text for both tables and passed as the selection argument of the
            // update below.
            String legId = journeyLegCursor.getString(identifier);
            // getString returns null for a NULL column; the null checks when filling contentValues
            // handle that case.
            String color = journeyLegCursor.getString(colorIndex);
            String textColor = journeyLegCursor.getString(textColorIndex);

            contentValues.clear();
            // A NULL text color is stored as 0, the same value the ALTER TABLE default already
            // gave, so such a row ends up unchanged. A non-NULL color gets whatever
            // converter.convert returns for it.
            contentValues.put("details_colorInt", color != null ? converter.convert(color) : 0);
            contentValues.put("details_colorTextInt", textColor != null ? converter.convert(textColor) : 0);

            // CONFLICT_FAIL makes a constraint conflict fail this update rather than replace or
            // ignore the row. The selection "id = ?" limits the update to the row just read from
            // the cursor.
            int updateResult = database.update(tableName, SQLiteDatabase.CONFLICT_FAIL, contentValues,
                    "id = ?", new String[]{legId});
            // Each id must name exactly one row. Zero updated rows (id not found) and more than
            // one (duplicate ids) both abort the migration.
            if (updateResult != 1) {
                throw new IllegalStateException("Unexpected update in DB migration");
            }

            // Stepping past the last row makes isAfterLast true and ends the loop.
            journeyLegCursor.moveToNext();
        }
        } finally {
            // Closed in finally so the cursor is released even when the converter, the update or
            // the check above throws.
            journeyLegCursor.close();
        }
    }

}
