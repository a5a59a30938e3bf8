/*
 * Room migration from schema 48 to 49. It drops active_journey and rebuilds eighteen event tables
 * so that their epoch-millisecond time columns become ISO-8601 UTC text. Each table goes through
 * the same four statements: create `temp` with the new layout, copy the rows while converting time
 * columns through isoTimestampSql, drop the old table, and rename `temp` into its place. The
 * blocks must stay strictly sequential, because each one reuses the name `temp`, and that name is
 * free again only after the previous block's rename.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.jetbrains.annotations.VisibleForTesting;

public class Migration48To49 extends Migration {

  @VisibleForTesting
  public Migration48To49() {
    // Room applies this step when a version-48 database has to reach version 49.
    super(48, 49);
  }

  // SQL expression turning an epoch-millisecond column into an ISO-8601 UTC text timestamp
  private static String isoTimestampSql(final String column) {
    // Builds the text from three parts. Whole seconds come from integer division by 1000, passed
    // through DATETIME with unixepoch and formatted with a trailing dot. The milliseconds are the
    // last three characters of the column's text form. A literal Z ends the value. For 1234:
    // 1234/1000 is 1, which gives 1970-01-01T00:00:01., then SUBSTR('1234',-3) adds 234, so the
    // result is 1970-01-01T00:00:01.234Z. The column name is pasted between backticks, and only
    // fixed names from this class are passed in.
    return "(STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`" + column + "`/1000, 'unixepoch')) "
        + "|| SUBSTR(CAST(`" + column + "` AS TEXT),-3) || 'Z')";
  }

  @Override
  public void migrate(final SupportSQLiteDatabase database) {
    // Dropped and not recreated in this migration, so its rows are discarded; IF EXISTS stops this
    // from failing when the table is absent.
    database.execSQL("DROP TABLE IF EXISTS `active_journey`");

    // each table is rebuilt with its timestamp columns stored as ISO-8601 text
    database.execSQL(
        "CREATE TABLE `temp` "
            + "(`timestamp` TEXT NOT NULL, "
            + "`event` TEXT NOT NULL, "
            + "`upload` INTEGER NOT NULL, "
            + "PRIMARY KEY(`timestamp`))");
    // Reads the old table by column name, so the table and these columns must exist or execSQL
    // throws.
    database.execSQL("INSERT INTO `temp`(`timestamp`, `event`, `upload`)"
            + " SELECT " + isoTimestampSql("timestamp") + ", `event`, `upload`"
            + " FROM `application_event`");
    // Must come before the rename, because renaming fails while a table with the target name still
    // exists.
    database.execSQL("DROP TABLE IF EXISTS `application_event`");
    // Frees the name `temp` for the next table's rebuild.
    database.execSQL("ALTER TABLE `temp` RENAME TO `application_event`");

    database.execSQL(
        "CREATE TABLE `temp` "
            + "(`timestamp` TEXT NOT NULL, "
            + "`level` REAL NOT NULL, "
            + "`upload` INTEGER NOT NULL, "
            + "PRIMARY KEY(`timestamp`))");
    // level stays REAL; only the key column changes type.
    database.execSQL("INSERT INTO `temp`(`timestamp`,`level`,`upload`)"
            + " SELECT " + isoTimestampSql("timestamp") + ", `level`, `upload`"
            + " FROM `battery_level`");
    database.execSQL("DROP TABLE IF EXISTS `battery_level`");
    database.execSQL("ALTER TABLE `temp` RENAME TO `battery_level`");

    database.execSQL(
        "CREATE TABLE `temp` "
            + "(`timestamp` TEXT NOT NULL, "
            + "`state` INTEGER NOT NULL, "
            + "`upload` INTEGER NOT NULL, "
            + "PRIMARY KEY(`timestamp`))");
    // state keeps its stored integer value.
    database.execSQL("INSERT INTO `temp`(`timestamp`,`state`,`upload`)"
            + " SELECT " + isoTimestampSql("timestamp") + ", `state`, `upload`"
            + " FROM `battery_status`");
    database.execSQL("DROP TABLE IF EXISTS `battery_status`");
    database.execSQL("ALTER TABLE `temp` RENAME TO `battery_status`");

    database.execSQL(
        "CREATE TABLE `temp` "
            + "(`timestamp` TEXT NOT NULL, "
            + "`beaconId1` TEXT NOT NULL, "
            + "`beaconId2` TEXT, "
            + "`beaconId3` TEXT, "
            + "`name` TEXT, "
            + "`rssi` INTEGER NOT NULL, "
            + "`txPower` INTEGER NOT NULL, "
            + "`upload` INTEGER NOT NULL, "
            + "PRIMARY KEY(`timestamp`))");
    // Only beaconId1 is NOT NULL; the other two identifiers and name keep accepting nulls.
    database.execSQL("INSERT INTO `temp`(`timestamp`,`beaconId1`,`beaconId2`,`beaconId3`,`name`,`rssi`,`txPower`,`upload`)"
            + " SELECT " + isoTimestampSql("timestamp")
            + ",`beaconId1`,`beaconId2`,`beaconId3`,`name`,`rssi`,`txPower`,`upload`"
            + " FROM `beacon_info`");
    database.execSQL("DROP TABLE IF EXISTS `beacon_info`");
    database.execSQL("ALTER TABLE `temp` RENAME TO `beacon_info`");

    database.execSQL(
        "CREATE TABLE `temp` "
            + "(`timestamp` TEXT NOT NULL, "
            + "`radius` REAL NOT NULL, "
            + "`lat` REAL NOT NULL, "
            + "`lon` REAL NOT NULL, "
            + "PRIMARY KEY(`timestamp`))");
    // This table has no upload column, so only radius and position travel with the converted key.
    database.execSQL("INSERT INTO `temp`(`timestamp`,`radius`,`lat`,`lon`)"
            + " SELECT " + isoTimestampSql("timestamp") + ", `radius`, `lat`, `lon`"
            + " FROM `current_visit`");
    database.execSQL("DROP TABLE IF EXISTS `current_visit`");
    database.execSQL("ALTER TABLE `temp` RENAME TO `current_visit`");

    database.execSQL(
        "CREATE TABLE `temp` "
            + "(`timestamp` TEXT NOT NULL, "
            + "`latitude` REAL NOT NULL, "
            + "`longitude` REAL NOT NULL, "
            + "`horizontalAccuracy` REAL NOT NULL, "
            + "`altitude` REAL NOT NULL, "
            + "`verticalAccuracy` REAL NOT NULL, "
            + "`speed` REAL NOT NULL, "
            + "`speedAccuracy` REAL NOT NULL, "
            + "`bearing` REAL NOT NULL, "
            + "`bearingAccuracy` REAL NOT NULL, "
            + "`recordedAt` TEXT NOT NULL, "
            + "`mocked` INTEGER NOT NULL, "
            + "`upload` INTEGER NOT NULL, "
            + "PRIMARY KEY(`timestamp`))");
    // Converts two columns: timestamp stays the key, and the old recordedTimestamp becomes text in
    // the renamed recordedAt column.
    database.execSQL("INSERT INTO `temp`(`timestamp`,`latitude`,`longitude`,`horizontalAccuracy`,`altitude`,`verticalAccuracy`,"
            + "`speed`,`speedAccuracy`,`bearing`,`bearingAccuracy`,`recordedAt`,`mocked`,`upload`)"
            + " SELECT " + isoTimestampSql("timestamp")
            + ", `latitude`, `longitude`, `horizontalAccuracy`, `altitude`, `verticalAccuracy`, `speed`, `speedAccuracy`, `bearing`, `bearingAccuracy`, "
            + isoTimestampSql("recordedTimestamp") + ", `mocked`, `upload`"
            + " FROM `location`");
    database.execSQL("DROP TABLE IF EXISTS `location`");
    database.execSQL("ALTER TABLE `temp` RENAME TO `location`");

    database.execSQL(
        "CREATE TABLE `temp` "
            + "(`timestamp` TEXT NOT NULL, "
            + "`monitor` TEXT NOT NULL, "
            + "`state` TEXT NOT NULL, "
            + "`reason` TEXT, "
            + "`upload` INTEGER NOT NULL, "
            + "PRIMARY KEY(`timestamp`, `monitor`))");
    // The key pairs timestamp with monitor, so several monitors can share one converted timestamp.
    database.execSQL("INSERT INTO `temp`(`timestamp`, `monitor`, `state`, `reason`, `upload`)"
            + " SELECT " + isoTimestampSql("timestamp") + ", `monitor`, `state`, `reason`, `upload`"
            + " FROM `monitor_state`");
    database.execSQL("DROP TABLE IF EXISTS `monitor_state`");
    database.execSQL("ALTER TABLE `temp` RENAME TO `monitor_state`");

    database.execSQL(
        "CREATE TABLE `temp` "
            + "(`timestamp` TEXT NOT NULL, "
            + "`activityType` TEXT NOT NULL, "
            + "`recordedAt` TEXT NOT NULL, "
            + "`confidence` INTEGER NOT NULL, "
            + "`upload` INTEGER NOT NULL, "
            + "PRIMARY KEY(`timestamp`, `activityType`))");
    // recordedTimestamp is converted into recordedAt, and the key pairs timestamp with
    // activityType.
    database.execSQL("INSERT INTO `temp`(`timestamp`,`activityType`,`recordedAt`,`confidence`,`upload`)"
            + " SELECT " + isoTimestampSql("timestamp")
            + ",`activityType`," + isoTimestampSql("recordedTimestamp") + ",`confidence`,`upload`"
            + " FROM `user_motion`");
    database.execSQL("DROP TABLE IF EXISTS `user_motion`");
    database.execSQL("ALTER TABLE `temp` RENAME TO `user_motion`");

    database.execSQL(
        "CREATE TABLE `temp` "
            + "(`timestamp` TEXT NOT NULL, "
            + "`internet_available` INTEGER NOT NULL, "
            + "`network_type` TEXT NOT NULL, "
            + "`upload` INTEGER NOT NULL, "
            + "PRIMARY KEY(`timestamp`))");
    // Only timestamp changes; the connectivity flag and network type are copied unchanged.
    database.execSQL("INSERT INTO `temp` (`timestamp`,`internet_available`,`network_type`,`upload`)"
            + " SELECT " + isoTimestampSql("timestamp")
            + ",`internet_available`,`network_type`,`upload`"
            + " FROM `network_state`");
    database.execSQL("DROP TABLE IF EXISTS `network_state`");
    database.execSQL("ALTER TABLE `temp` RENAME TO `network_state`");

    database.execSQL(
        "CREATE TABLE `temp` "
            + "(`startTime` TEXT NOT NULL, "
            + "`endTime` TEXT NOT NULL, "
            + "`steps` INTEGER NOT NULL, "
            + "`upload` INTEGER NOT NULL, "
            + "PRIMARY KEY(`startTime`))");
    // Both ends of the interval are converted and renamed to startTime and endTime; startTime
    // alone is the key.
    database.execSQL("INSERT INTO `temp`(`startTime`,`endTime`,`steps`,`upload`)"
            + " SELECT " + isoTimestampSql("startTimestamp") + "," + isoTimestampSql("endTimestamp") + ",`steps`,`upload`"
            + " FROM `pedometer`");
    database.execSQL("DROP TABLE IF EXISTS `pedometer`");
    database.execSQL("ALTER TABLE `temp` RENAME TO `pedometer`");

    database.execSQL(
        "CREATE TABLE `temp` "
            + "(`timestamp` TEXT NOT NULL, "
            + "`steps` INTEGER NOT NULL, "
            + "PRIMARY KEY(`timestamp`))");
    // This table has no upload column; only timestamp and steps are kept.
    database.execSQL("INSERT INTO `temp`(`timestamp`,`steps`)"
            + " SELECT " + isoTimestampSql("timestamp") + ",`steps`"
            + " FROM `pedometer_step_count`");
    database.execSQL("DROP TABLE IF EXISTS `pedometer_step_count`");
    database.execSQL("ALTER TABLE `temp` RENAME TO `pedometer_step_count`");

    database.execSQL(
        "CREATE TABLE `temp` "
            + "(`timestamp` TEXT NOT NULL, "
            + "`pressure` INTEGER NOT NULL, "
            + "`upload` INTEGER NOT NULL, "
            + "PRIMARY KEY(`timestamp`))");
    // pressure stays INTEGER; only the key column is converted.
    database.execSQL("INSERT INTO `temp`(`timestamp`,`pressure`,`upload`)"
            + " SELECT " + isoTimestampSql("timestamp") + ",`pressure`,`upload`"
            + " FROM `pressure`");
    database.execSQL("DROP TABLE IF EXISTS `pressure`");
    database.execSQL("ALTER TABLE `temp` RENAME TO `pressure`");

    database.execSQL(
        "CREATE TABLE `temp` "
            + "(`timestamp` TEXT NOT NULL, "
            + "`regionId` TEXT NOT NULL, "
            + "`latitude` REAL NOT NULL, "
            + "`longitude` REAL NOT NULL, "
            + "`radius` REAL NOT NULL, "
            + "`eventType` TEXT NOT NULL, "
            + "`type` TEXT NOT NULL, "
            + "`upload` INTEGER NOT NULL, "
            + "PRIMARY KEY(`timestamp`, `regionId`))");
    // The key pairs timestamp with regionId, so events for different regions in the same
    // millisecond stay distinct.
    database.execSQL("INSERT INTO `temp`(`timestamp`,`regionId`,`latitude`,`longitude`,`radius`,`eventType`,`type`,`upload`)"
            + " SELECT " + isoTimestampSql("timestamp") + ",`regionId`,`latitude`,`longitude`,`radius`,`eventType`,`type`,`upload`"
            + " FROM `region_event`");
    database.execSQL("DROP TABLE IF EXISTS `region_event`");
    database.execSQL("ALTER TABLE `temp` RENAME TO `region_event`");

    database.execSQL(
        "CREATE TABLE `temp` "
            + "(`timestamp` TEXT NOT NULL, "
            + "`steps` INTEGER NOT NULL, "
            + "`upload` INTEGER NOT NULL, "
            + "PRIMARY KEY(`timestamp`))");
    // Same layout as pedometer_step_count plus the upload flag.
    database.execSQL("INSERT INTO `temp`(`timestamp`,`steps`,`upload`)"
            + " SELECT " + isoTimestampSql("timestamp") + ",`steps`,`upload`"
            + " FROM `step_count`");
    database.execSQL("DROP TABLE IF EXISTS `step_count`");
    database.execSQL("ALTER TABLE `temp` RENAME TO `step_count`");

    database.execSQL(
        "CREATE TABLE `temp` "
            + "(`timestamp` TEXT NOT NULL, "
            + "`upload` INTEGER NOT NULL, "
            + "PRIMARY KEY(`timestamp`))");
    // Holds only the converted timestamp and the upload flag.
    database.execSQL("INSERT INTO `temp`(`timestamp`,`upload`)"
            + " SELECT " + isoTimestampSql("timestamp") + ",`upload`"
            + " FROM `significant_motion`");
    database.execSQL("DROP TABLE IF EXISTS `significant_motion`");
    database.execSQL("ALTER TABLE `temp` RENAME TO `significant_motion`");

    database.execSQL(
        "CREATE TABLE `temp` "
            + "(`timestamp` TEXT NOT NULL, "
            + "`recordedAt` TEXT NOT NULL, "
            + "`activityType` TEXT NOT NULL, "
            + "`confidence` INTEGER NOT NULL, "
            + "`upload` INTEGER NOT NULL, "
            + "PRIMARY KEY(`timestamp`, `activityType`))");
    // Converts the same two time columns as user_motion, but this table declares recordedAt before
    // activityType.
    database.execSQL("INSERT INTO `temp`(`timestamp`,`recordedAt`,`activityType`,`confidence`,`upload`)"
            + " SELECT " + isoTimestampSql("timestamp") + "," + isoTimestampSql("recordedTimestamp")
            + ",`activityType`,`confidence`,`upload`"
            + " FROM `user_activity`");
    database.execSQL("DROP TABLE IF EXISTS `user_activity`");
    database.execSQL("ALTER TABLE `temp` RENAME TO `user_activity`");

    database.execSQL(
        "CREATE TABLE `temp` "
            + "(`timestamp` TEXT NOT NULL, "
            + "`activity` TEXT NOT NULL, "
            + "`transition` TEXT NOT NULL, "
            + "`upload` INTEGER NOT NULL, "
            + "PRIMARY KEY(`timestamp`, `activity`))");
    // The key pairs timestamp with activity, so transitions of different activities in the same
    // millisecond stay distinct.
    database.execSQL("INSERT INTO `temp`(`timestamp`,`activity`,`transition`,`upload`)"
            + " SELECT " + isoTimestampSql("timestamp") + ",`activity`,`transition`,`upload`"
            + " FROM `user_activity_transition`");
    database.execSQL("DROP TABLE IF EXISTS `user_activity_transition`");
    database.execSQL("ALTER TABLE `temp` RENAME TO `user_activity_transition`");

    database.execSQL(
        "CREATE TABLE `temp` "
            + "(`arrival` TEXT NOT NULL, "
            + "`departure` TEXT NOT NULL, "
            + "`latitude` REAL NOT NULL, "
            + "`longitude` REAL NOT NULL, "
            + "`radius` REAL NOT NULL, "
            + "`recordedAt` TEXT NOT NULL, "
            + "`upload` INTEGER NOT NULL, "
            + "PRIMARY KEY(`arrival`))");
    // Converts three time columns: arrivalTimestamp becomes the key arrival, departureTimestamp
    // becomes departure, and recordedTimestamp becomes recordedAt.
    database.execSQL("INSERT INTO `temp`(`arrival`,`departure`,`latitude`,`longitude`,`radius`,`recordedAt`,`upload`)"
            + " SELECT " + isoTimestampSql("arrivalTimestamp") + "," + isoTimestampSql("departureTimestamp") + ",`latitude`,`longitude`,`radius`,"
            + isoTimestampSql("recordedTimestamp") + ",`upload`"
            + " FROM `visit`");
    database.execSQL("DROP TABLE IF EXISTS `visit`");
    // The last rebuild, so `temp` is left unused when the migration ends.
    database.execSQL("ALTER TABLE `temp` RENAME TO `visit`");
  }
}
