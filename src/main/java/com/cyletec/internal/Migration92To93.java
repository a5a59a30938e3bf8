/*
 * Upgrades a Room SQLite database from schema version 92 to 93 by rebuilding tables one after
 * another. Each rebuild creates a table named temp with the new layout and copies the rows across.
 * During the copy, epoch-millisecond integers become UTC ISO-8601 text and some snake_case columns
 * get camelCase names. The old table is then dropped, temp is renamed to the old name, and any
 * indexes are recreated. Because every rebuild reuses the name temp, each rename must run before
 * the next CREATE TABLE, so the statements depend on running in exactly the order written.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Rebuilds the tables so that epoch-millisecond timestamp columns are stored as ISO-8601 text.
 */
public class Migration92To93 extends Migration {

    /**
     * Sets the start and end schema versions; Room uses this migration only for a step from
     * version 92 to version 93.
     */
    public Migration92To93() {
        super(92, 93);
    }

    /**
     * After this method returns, Room compares the resulting schema with the one it expects for
     * version 93. Each CREATE TABLE and CREATE INDEX must therefore match the entity definitions
     * in column names, types, NULL rules, keys and foreign keys.
     */
    @Override
    public void migrate(final SupportSQLiteDatabase database) {
        // Every timestamp conversion in this method uses the same expression. The integer
        // milliseconds are divided by 1000, with integer division dropping the fraction, and
        // DATETIME with 'unixepoch' turns the seconds into a UTC date and time. STRFTIME reformats
        // that with a T and a trailing dot, then the last three digits of the original number
        // supply the milliseconds, followed by Z. For createdAt 1600000000123: 1600000000 gives
        // 2020-09-13 12:26:40, the text ends in 123, and the result is 2020-09-13T12:26:40.123Z.
        SqlExecutor.execute(database,
                "CREATE TABLE `temp` (`id` TEXT NOT NULL, `legId` TEXT, `legEndType` TEXT, `event` TEXT NOT NULL, `firstLeg` INTEGER NOT NULL, `lastLeg` INTEGER NOT NULL, `confidence` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                "INSERT INTO `temp` (`id`, `legId`, `legEndType`, `event`, `firstLeg`, `lastLeg`, `confidence`, `createdAt`, `uploaded`) SELECT `id`, `legId`, `legEndType`, `event`, `firstLeg`, `lastLeg`, `confidence`, (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`createdAt`/1000, 'unixepoch')) || SUBSTR(CAST(`createdAt` AS TEXT),-3) || 'Z'), `uploaded` FROM active_journey",
                "DROP TABLE `active_journey`",
                "ALTER TABLE `temp` RENAME TO `active_journey`"
        );
        // A NULL source value stays NULL, because DATETIME(NULL) is NULL and concatenating NULL
        // with || yields NULL. Optional columns such as activeFrom and activeTo therefore keep
        // NULL instead of getting a string. In a NOT NULL target such as createdAt above, a NULL
        // source would make the INSERT fail with a constraint error.
        SqlExecutor.execute(database,
                "CREATE TABLE `temp` (`id` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `category` TEXT NOT NULL, `status` TEXT NOT NULL, `terms` TEXT NOT NULL, `activeFrom` TEXT, `activeTo` TEXT, `logo` TEXT NOT NULL, `logoAlternative` TEXT NOT NULL, `backgroundImage` TEXT NOT NULL, `backgroundImageAlternative` TEXT NOT NULL, `backgroundColor` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                "INSERT INTO `temp` (`id`, `sortOrder`, `name`, `description`, `category`, `status`, `terms`, `activeFrom`, `activeTo`, `logo`, `logoAlternative`, `backgroundImage`, `backgroundImageAlternative`, `backgroundColor`) SELECT `id`, `sortOrder`, `name`, `description`, `category`, `status`, `terms`, (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`activeFrom`/1000, 'unixepoch')) || SUBSTR(CAST(`activeFrom` AS TEXT),-3) || 'Z'), (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`activeTo`/1000, 'unixepoch')) || SUBSTR(CAST(`activeTo` AS TEXT),-3) || 'Z'), `logo`, `logoAlternative`, `backgroundImage`, `backgroundImageAlternative`, `backgroundColor` FROM community",
                "DROP TABLE `community`",
                "ALTER TABLE `temp` RENAME TO `community`"
        );
        // The old community index disappeared when DROP TABLE removed its table, so it is rebuilt
        // on the renamed table. The name temp is free again here because the previous temp was
        // just renamed.
        SqlExecutor.execute(database,
                "CREATE INDEX IF NOT EXISTS `index_community_sortOrder` ON `community` (`sortOrder`)",
                "CREATE TABLE `temp` (`timestamp` TEXT NOT NULL, `activity` TEXT NOT NULL, `transition` TEXT NOT NULL, PRIMARY KEY(`timestamp`, `activity`))",
                "INSERT INTO `temp` (`timestamp`, `activity`, `transition`) SELECT (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`timestamp`/1000, 'unixepoch')) || SUBSTR(CAST(`timestamp` AS TEXT),-3) || 'Z'), `activity`, `transition` FROM device_activity_transition",
                "DROP TABLE `device_activity_transition`"
        );
        // This rename has to come before the next CREATE TABLE, since two tables cannot both be
        // named temp. The converted timestamp now serves as the text primary key. The format has
        // fixed-width fields, so the strings sort in time order, just as the integers did.
        SqlExecutor.execute(database,
                "ALTER TABLE `temp` RENAME TO `device_activity_transition`",
                "CREATE TABLE `temp` (`timestamp` TEXT NOT NULL, `horizontalAccuracy` REAL NOT NULL, `altitude` REAL NOT NULL, `verticalAccuracy` REAL NOT NULL, `speed` REAL NOT NULL, `speedAccuracy` REAL NOT NULL, `bearing` REAL NOT NULL, `bearingAccuracy` REAL NOT NULL, `coordinate_lat` REAL NOT NULL, `coordinate_lon` REAL NOT NULL, PRIMARY KEY(`timestamp`))",
                "INSERT INTO `temp` (`timestamp`, `horizontalAccuracy`, `altitude`, `verticalAccuracy`, `speed`, `speedAccuracy`, `bearing`, `bearingAccuracy`, `coordinate_lat`, `coordinate_lon`) SELECT (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`timestamp`/1000, 'unixepoch')) || SUBSTR(CAST(`timestamp` AS TEXT),-3) || 'Z'), `horizontalAccuracy`, `altitude`, `verticalAccuracy`, `speed`, `speedAccuracy`, `bearing`, `bearingAccuracy`, `coordinate_lat`, `coordinate_lon` FROM device_location",
                "DROP TABLE `device_location`"
        );
        // start is the key and is always converted. end is optional, so a stay without an end
        // keeps NULL through the NULL propagation described above.
        SqlExecutor.execute(database,
                "ALTER TABLE `temp` RENAME TO `device_location`",
                "CREATE TABLE `temp` (`start` TEXT NOT NULL, `end` TEXT, `radius` REAL NOT NULL, `coordinate_lat` REAL NOT NULL, `coordinate_lon` REAL NOT NULL, PRIMARY KEY(`start`))",
                "INSERT INTO `temp` (`start`, `end`, `radius`, `coordinate_lat`, `coordinate_lon`) SELECT (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`start`/1000, 'unixepoch')) || SUBSTR(CAST(`start` AS TEXT),-3) || 'Z'), (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`end`/1000, 'unixepoch')) || SUBSTR(CAST(`end` AS TEXT),-3) || 'Z'), `radius`, `coordinate_lat`, `coordinate_lon` FROM device_stationary",
                "DROP TABLE `device_stationary`"
        );
        // Only expiration and the two time constraints pass through the conversion. The location
        // constraint columns are copied unchanged, and their NULLs stay NULL.
        SqlExecutor.execute(database,
                "ALTER TABLE `temp` RENAME TO `device_stationary`",
                "CREATE TABLE `temp` (`id` TEXT NOT NULL, `childId` TEXT NOT NULL, `label` TEXT NOT NULL, `type` TEXT NOT NULL, `confidence` TEXT NOT NULL, `expiration` TEXT, `constraint_time_from` TEXT, `constraint_time_to` TEXT, `constraint_location_radius` INTEGER, `constraint_location_center_lat` REAL, `constraint_location_center_lon` REAL, PRIMARY KEY(`id`))",
                "INSERT INTO `temp` (`id`, `childId`, `label`, `type`, `confidence`, `expiration`, `constraint_time_from`, `constraint_time_to`, `constraint_location_radius`, `constraint_location_center_lat`, `constraint_location_center_lon`) SELECT `id`, `childId`, `label`, `type`, `confidence`, (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`expiration`/1000, 'unixepoch')) || SUBSTR(CAST(`expiration` AS TEXT),-3) || 'Z'), (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`constraint_time_from`/1000, 'unixepoch')) || SUBSTR(CAST(`constraint_time_from` AS TEXT),-3) || 'Z'), (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`constraint_time_to`/1000, 'unixepoch')) || SUBSTR(CAST(`constraint_time_to` AS TEXT),-3) || 'Z'), `constraint_location_radius`, `constraint_location_center_lat`, `constraint_location_center_lon` FROM fact",
                "DROP TABLE `fact`"
        );
        // The label index is recreated right after the rename, because dropping the old fact table
        // removed it. In feed, lastModified and expiration are NOT NULL, so any NULL there in the
        // source rows would stop this INSERT.
        SqlExecutor.execute(database,
                "ALTER TABLE `temp` RENAME TO `fact`",
                "CREATE INDEX IF NOT EXISTS `index_fact_label` ON `fact` (`label`)",
                "CREATE TABLE `temp` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `vibeType` TEXT NOT NULL, `communityId` TEXT, `lastModified` TEXT NOT NULL, `expiration` TEXT NOT NULL, `sync` INTEGER NOT NULL, `active` INTEGER NOT NULL, `present` INTEGER NOT NULL, `detailsOpened` INTEGER NOT NULL, `nudgeShown` INTEGER NOT NULL, `nudgeActionsOpened` TEXT, `constraint_time_from` TEXT, `constraint_time_to` TEXT, `constraint_location_radius` INTEGER, `constraint_location_center_lat` REAL, `constraint_location_center_lon` REAL, PRIMARY KEY(`id`))",
                "INSERT INTO `temp` (`id`, `type`, `vibeType`, `communityId`, `lastModified`, `expiration`, `sync`, `active`, `present`, `detailsOpened`, `nudgeShown`, `nudgeActionsOpened`, `constraint_time_from`, `constraint_time_to`, `constraint_location_radius`, `constraint_location_center_lat`, `constraint_location_center_lon`) SELECT `id`, `type`, `vibeType`, `communityId`, (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`lastModified`/1000, 'unixepoch')) || SUBSTR(CAST(`lastModified` AS TEXT),-3) || 'Z'), (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`expiration`/1000, 'unixepoch')) || SUBSTR(CAST(`expiration` AS TEXT),-3) || 'Z'), `sync`, `active`, `present`, `detailsOpened`, `nudgeShown`, `nudgeActionsOpened`, (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`constraint_time_from`/1000, 'unixepoch')) || SUBSTR(CAST(`constraint_time_from` AS TEXT),-3) || 'Z'), (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`constraint_time_to`/1000, 'unixepoch')) || SUBSTR(CAST(`constraint_time_to` AS TEXT),-3) || 'Z'), `constraint_location_radius`, `constraint_location_center_lat`, `constraint_location_center_lon` FROM feed"
        );
        // The old feed is dropped only after the copy in the previous call has run. Both feed
        // indexes are recreated afterwards, because the drop removed them. offer_nudge, rebuilt
        // further down, references feed by its id.
        SqlExecutor.execute(database,
                "DROP TABLE `feed`",
                "ALTER TABLE `temp` RENAME TO `feed`",
                "CREATE INDEX IF NOT EXISTS `index_feed_type` ON `feed` (`type`)",
                "CREATE INDEX IF NOT EXISTS `index_feed_communityId` ON `feed` (`communityId`)"
        );
        // lastModified is required and dwellAt is optional. Both use the same conversion, and a
        // NULL dwellAt stays NULL.
        SqlExecutor.execute(database,
                "CREATE TABLE `temp` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `radius` REAL NOT NULL, `inRegion` INTEGER NOT NULL, `monitored` INTEGER NOT NULL, `lastModified` TEXT NOT NULL, `dwellAt` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, PRIMARY KEY(`id`))",
                "INSERT INTO `temp` (`id`, `type`, `radius`, `inRegion`, `monitored`, `lastModified`, `dwellAt`, `lat`, `lon`) SELECT `id`, `type`, `radius`, `inRegion`, `monitored`, (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`lastModified`/1000, 'unixepoch')) || SUBSTR(CAST(`lastModified` AS TEXT),-3) || 'Z'), (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`dwellAt`/1000, 'unixepoch')) || SUBSTR(CAST(`dwellAt` AS TEXT),-3) || 'Z'), `lat`, `lon` FROM geofence_region",
                "DROP TABLE `geofence_region`",
                "ALTER TABLE `temp` RENAME TO `geofence_region`"
        );
        // The drop of the old geofence_region removed all four of its indexes, so each is rebuilt
        // here. transit_node later points a foreign key at this table's id.
        SqlExecutor.execute(database,
                "CREATE INDEX IF NOT EXISTS `index_geofence_region_type` ON `geofence_region` (`type`)",
                "CREATE INDEX IF NOT EXISTS `index_geofence_region_monitored` ON `geofence_region` (`monitored`)",
                "CREATE INDEX IF NOT EXISTS `index_geofence_region_lat` ON `geofence_region` (`lat`)",
                "CREATE INDEX IF NOT EXISTS `index_geofence_region_lon` ON `geofence_region` (`lon`)"
        );
        // INSERT ... SELECT fills target columns by position, not by name. The AS aliases
        // therefore have no effect, and it is the order of the SELECT list that maps each source
        // *Timestamp* column onto its new *Time* column. Any change to either list has to keep the
        // two in step.
        SqlExecutor.execute(database,
                "CREATE TABLE `temp` (`id` TEXT NOT NULL, `departurePoi` TEXT NOT NULL, `departureTimePlanned` TEXT NOT NULL, `departureTimeActual` TEXT, `departureTimezone` TEXT, `arrivalPoi` TEXT NOT NULL, `arrivalTimePlanned` TEXT NOT NULL, `arrivalTimeActual` TEXT, `arrivalTimezone` TEXT, `intermodal` INTEGER NOT NULL, `fares` TEXT NOT NULL, `attributes` TEXT NOT NULL, `freq_info_frequencyType` TEXT, `freq_info_frequency` INTEGER, PRIMARY KEY(`id`))",
                "INSERT INTO `temp` (`id`, `departurePoi`, `departureTimePlanned`, `departureTimeActual`, `departureTimezone`, `arrivalPoi`, `arrivalTimePlanned`, `arrivalTimeActual`, `arrivalTimezone`, `intermodal`, `fares`, `attributes`, `freq_info_frequencyType`, `freq_info_frequency`) SELECT `id`, `departurePoi`, (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`departureTimestampPlanned`/1000, 'unixepoch')) || SUBSTR(CAST(`departureTimestampPlanned` AS TEXT),-3) || 'Z') as `departureTimePlanned`, (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`departureTimestampActual`/1000, 'unixepoch')) || SUBSTR(CAST(`departureTimestampActual` AS TEXT),-3) || 'Z'), `departureTimezone`, `arrivalPoi`, (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`arrivalTimestampPlanned`/1000, 'unixepoch')) || SUBSTR(CAST(`arrivalTimestampPlanned` AS TEXT),-3) || 'Z') as `arrivalTimePlanned`, (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`arrivalTimestampActual`/1000, 'unixepoch')) || SUBSTR(CAST(`arrivalTimestampActual` AS TEXT),-3) || 'Z') as arrivalTimeActual, `arrivalTimezone`, `intermodal`, `fares`, `attributes`, `freq_info_frequencyType`, `freq_info_frequency` FROM journey",
                "DROP TABLE `journey`",
                "ALTER TABLE `temp` RENAME TO `journey`"
        );
        // No value is converted in this table; lastInvalidatedDate and the repeating dates are
        // copied exactly as stored. The only changes are the renames last_invalidated to
        // lastInvalidatedDate and repeating_activeDays to repeating_activeDaysOfWeek.
        SqlExecutor.execute(database,
                "CREATE TABLE `temp` (`id` TEXT NOT NULL, `sourceId` TEXT, `sourceName` TEXT, `departurePoi` TEXT, `departureScheduling` TEXT, `viaPois` TEXT, `arrivalPoi` TEXT, `arrivalScheduling` TEXT, `confidence` TEXT NOT NULL, `invalidated` INTEGER NOT NULL, `lastInvalidatedDate` TEXT, `attributes` TEXT NOT NULL, `repeating_startDate` TEXT, `repeating_endDate` TEXT, `repeating_activeDaysOfWeek` INTEGER, PRIMARY KEY(`id`))",
                "INSERT INTO `temp` (`id`, `sourceId`, `sourceName`, `departurePoi`, `departureScheduling`, `viaPois`, `arrivalPoi`, `arrivalScheduling`, `confidence`, `invalidated`, `lastInvalidatedDate`, `attributes`, `repeating_startDate`, `repeating_endDate`, `repeating_activeDaysOfWeek`) SELECT `id`, `sourceId`, `sourceName`, `departurePoi`, `departureScheduling`, `viaPois`, `arrivalPoi`, `arrivalScheduling`, `confidence`, `invalidated`, `last_invalidated`, `attributes`, `repeating_startDate`, `repeating_endDate`, `repeating_activeDays` FROM journey_intent",
                "DROP TABLE `journey_intent`",
                "ALTER TABLE `temp` RENAME TO `journey_intent`"
        );
        // The foreign key names journey, which was already rebuilt above under its final name.
        // With foreign keys enforced, deleting a journey cascades to its bookmarks. The copy
        // renames journey_id to journeyId and converts created_timestamp into createdAt.
        SqlExecutor.execute(database,
                "CREATE TABLE `temp` (`id` TEXT NOT NULL, `journeyId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`journeyId`) REFERENCES `journey`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)",
                "INSERT INTO `temp` (`id`, `journeyId`, `createdAt`, `deleted`) SELECT `id`, `journey_id`, (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`created_timestamp`/1000, 'unixepoch')) || SUBSTR(CAST(`created_timestamp` AS TEXT),-3) || 'Z'), `deleted` FROM journey_bookmark",
                "DROP TABLE `journey_bookmark`",
                "ALTER TABLE `temp` RENAME TO `journey_bookmark`"
        );
        // The journeyId index is recreated because the drop removed it. Legs use the same
        // positional mapping of *Timestamp* to *Time* columns as journey. The column named index
        // is quoted with backticks because INDEX is an SQL keyword.
        SqlExecutor.execute(database,
                "CREATE INDEX IF NOT EXISTS `index_journey_bookmark_journeyId` ON `journey_bookmark` (`journeyId`)",
                "CREATE TABLE `temp` (`id` TEXT NOT NULL, `journeyId` TEXT NOT NULL, `sourceName` TEXT, `sourceId` TEXT, `transitMode` TEXT NOT NULL, `departurePoi` TEXT NOT NULL, `departureTimePlanned` TEXT NOT NULL, `departureTimeActual` TEXT, `departureTimezone` TEXT, `arrivalPoi` TEXT NOT NULL, `arrivalTimePlanned` TEXT NOT NULL, `arrivalTimeActual` TEXT, `arrivalTimezone` TEXT, `distance` INTEGER, `polyline` TEXT, `sharedMobilityDetails` TEXT, `trafficSeverity` TEXT, `trafficCongestions` TEXT NOT NULL, `trafficDelay` INTEGER, `attributes` TEXT NOT NULL, `index` INTEGER NOT NULL, `freq_info_frequencyType` TEXT, `freq_info_frequency` INTEGER, `environment_impact_co2e` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`journeyId`) REFERENCES `journey`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)",
                "INSERT INTO `temp` (`id`, `journeyId`, `sourceName`, `sourceId`, `transitMode`, `departurePoi`, `departureTimePlanned`, `departureTimeActual`, `departureTimezone`, `arrivalPoi`, `arrivalTimePlanned`, `arrivalTimeActual`, `arrivalTimezone`, `distance`, `polyline`, `sharedMobilityDetails`, `trafficSeverity`, `trafficCongestions`, `trafficDelay`, `attributes`, `index`, `freq_info_frequencyType`, `freq_info_frequency`, `environment_impact_co2e`) SELECT `id`, `journeyId`, `sourceName`, `sourceId`, `transitMode`, `departurePoi`, (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`departureTimestampPlanned`/1000, 'unixepoch')) || SUBSTR(CAST(`departureTimestampPlanned` AS TEXT),-3) || 'Z') as `departureTimePlanned`, (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`departureTimestampActual`/1000, 'unixepoch')) || SUBSTR(CAST(`departureTimestampActual` AS TEXT),-3) || 'Z'), `departureTimezone`, `arrivalPoi`, (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`arrivalTimestampPlanned`/1000, 'unixepoch')) || SUBSTR(CAST(`arrivalTimestampPlanned` AS TEXT),-3) || 'Z') as `arrivalTimePlanned`, (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`arrivalTimestampActual`/1000, 'unixepoch')) || SUBSTR(CAST(`arrivalTimestampActual` AS TEXT),-3) || 'Z'),`arrivalTimezone`, `distance`, `polyline`, `sharedMobilityDetails`, `trafficSeverity`, `trafficCongestions`, `trafficDelay`, `attributes`, `index`, `freq_info_frequencyType`, `freq_info_frequency`, `environment_impact_co2e` FROM journey_leg",
                "DROP TABLE `journey_leg`"
        );
        // metric keeps its ids because they are copied explicitly into the AUTOINCREMENT key, and
        // inserted becomes createdAt. The new default builds the same text format from the current
        // UTC time. STRFTIME('%f') yields seconds with milliseconds, for example 07.250, and
        // SUBSTR from position 4 keeps 250. The result is a value such as
        // 2020-09-13T12:26:07.250Z.
        SqlExecutor.execute(database,
                "ALTER TABLE `temp` RENAME TO `journey_leg`",
                "CREATE INDEX IF NOT EXISTS `index_journey_leg_journeyId` ON `journey_leg` (`journeyId`)",
                "CREATE TABLE `temp` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `upload` INTEGER NOT NULL, `createdAt` TEXT NOT NULL DEFAULT (STRFTIME('%Y-%m-%dT%H:%M:%S.', 'NOW') || SUBSTR(STRFTIME('%f','NOW'),4) || 'Z'))",
                "INSERT INTO `temp` (`id`, `value`, `upload`, `createdAt`) SELECT `id`, `value`, `upload`, (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`inserted`/1000, 'unixepoch')) || SUBSTR(CAST(`inserted` AS TEXT),-3) || 'Z') FROM metric"
        );
        // offer_nudge uses id both as its primary key and as a foreign key to feed, so each offer
        // belongs to one feed row. With foreign keys enforced, the offer is deleted along with
        // that feed row. expiration and redeemedAt are optional and keep NULL when absent.
        SqlExecutor.execute(database,
                "DROP TABLE `metric`",
                "ALTER TABLE `temp` RENAME TO `metric`",
                "CREATE TABLE `temp` (`offerIcon` TEXT NOT NULL, `offerTitle` TEXT NOT NULL, `offerText` TEXT NOT NULL, `offerCode` TEXT, `redeemText` TEXT, `redeemToken` TEXT NOT NULL, `expiration` TEXT, `redeemedAt` TEXT, `id` TEXT NOT NULL, `style` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `detailUri` TEXT NOT NULL, `backgroundColor` INTEGER NOT NULL, `backgroundColorGradient` TEXT NOT NULL, `backgroundImageUri` TEXT NOT NULL, `imageUri` TEXT NOT NULL, `imageDescription` TEXT, `animationOverlayUri` TEXT NOT NULL, `actions` TEXT NOT NULL, `detailContent` TEXT NOT NULL, `expiration_defaultText` TEXT, `expiration_expiredText` TEXT, `expiration_replacements` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `feed`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)",
                "INSERT INTO `temp` (`offerIcon`, `offerTitle`, `offerText`, `offerCode`, `redeemText`, `redeemToken`, `expiration`, `redeemedAt`, `id`, `style`, `title`, `text`, `detailUri`, `backgroundColor`, `backgroundColorGradient`, `backgroundImageUri`, `imageUri`, `imageDescription`, `animationOverlayUri`, `actions`, `detailContent`, `expiration_defaultText`, `expiration_expiredText`, `expiration_replacements`) SELECT `offerIcon`, `offerTitle`, `offerText`, `offerCode`, `redeemText`, `redeemToken`, (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`expiration`/1000, 'unixepoch')) || SUBSTR(CAST(`expiration` AS TEXT),-3) || 'Z'), (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`redeemedAt`/1000, 'unixepoch')) || SUBSTR(CAST(`redeemedAt` AS TEXT),-3) || 'Z'), `id`, `style`, `title`, `text`, `detailUri`, `backgroundColor`, `backgroundColorGradient`, `backgroundImageUri`, `imageUri`, `imageDescription`, `animationOverlayUri`, `actions`, `detailContent`,`expiration_defaultText`,`expiration_expiredText`,`expiration_replacements` FROM offer_nudge"
        );
        // In routing_search_history, the converted timestamp is the primary key, and the four
        // request columns change from snake_case to camelCase.
        SqlExecutor.execute(database,
                "DROP TABLE `offer_nudge`",
                "ALTER TABLE `temp` RENAME TO `offer_nudge`",
                "CREATE TABLE `temp` (`timestamp` TEXT NOT NULL, `routingRequest` TEXT, `departureRequest` TEXT, `departurePoi` TEXT, `arrivalPoi` TEXT, PRIMARY KEY(`timestamp`))",
                "INSERT INTO `temp` (`timestamp`, `routingRequest`, `departureRequest`, `departurePoi`, `arrivalPoi`) SELECT (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`timestamp`/1000, 'unixepoch')) || SUBSTR(CAST(`timestamp` AS TEXT),-3) || 'Z'), `routing_request`, `departure_request`, `departure_poi`, `arrival_poi` FROM routing_search_history"
        );
        // In synced, data is the key and timestamp is required, so every source row needs a
        // non-NULL timestamp for this copy to succeed.
        SqlExecutor.execute(database,
                "DROP TABLE `routing_search_history`",
                "ALTER TABLE `temp` RENAME TO `routing_search_history`",
                "CREATE TABLE `temp` (`data` TEXT NOT NULL, `timestamp` TEXT NOT NULL, PRIMARY KEY(`data`))",
                "INSERT INTO `temp` (`data`, `timestamp`) SELECT `data`, (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`timestamp`/1000, 'unixepoch')) || SUBSTR(CAST(`timestamp` AS TEXT),-3) || 'Z') FROM synced"
        );
        // No conversion happens in transit_node; only connected_nodes and connected_regions are
        // renamed. The table references transit_region by geohash, which this migration leaves as
        // it is, and geofence_region, which was rebuilt earlier.
        SqlExecutor.execute(database,
                "DROP TABLE `synced`",
                "ALTER TABLE `temp` RENAME TO `synced`",
                "CREATE TABLE `temp` (`id` TEXT NOT NULL, `region` TEXT NOT NULL, `connectedNodes` TEXT NOT NULL, `connectedRegions` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`region`) REFERENCES `transit_region`(`geohash`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `geofence_region`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)",
                "INSERT INTO `temp` (`id`, `region`, `connectedNodes`, `connectedRegions`) SELECT `id`, `region`, `connected_nodes`, `connected_regions` FROM transit_node"
        );
        // The region index is rebuilt after the drop. The next table references user_place, which
        // this migration does not rebuild.
        SqlExecutor.execute(database,
                "DROP TABLE `transit_node`",
                "ALTER TABLE `temp` RENAME TO `transit_node`",
                "CREATE INDEX IF NOT EXISTS `index_transit_node_region` ON `transit_node` (`region`)",
                "CREATE TABLE `temp` (`id` TEXT NOT NULL, `reason` TEXT NOT NULL, `timestamp` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `user_place`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)"
        );
        // The block timestamp is converted into required text. The user_profile table that follows
        // contains no date columns, so it only renames its columns.
        SqlExecutor.execute(database,
                "INSERT INTO `temp` (`id`, `reason`, `timestamp`) SELECT `id`, `reason`, (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`timestamp`/1000, 'unixepoch')) || SUBSTR(CAST(`timestamp` AS TEXT),-3) || 'Z') FROM user_place_block_details",
                "DROP TABLE `user_place_block_details`",
                "ALTER TABLE `temp` RENAME TO `user_place_block_details`",
                "CREATE TABLE `temp` (`id` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, `nameVerified` INTEGER NOT NULL, `email` TEXT, `emailVerified` INTEGER NOT NULL, `phoneNumber` TEXT, `phoneNumberVerified` INTEGER NOT NULL, `locale` TEXT, `ageConfirmed` INTEGER NOT NULL, `address_floor` TEXT, `address_street` TEXT, `address_streetNumber` TEXT, `address_locality` TEXT, `address_adminAreaLevel1` TEXT, `address_adminAreaLevel2` TEXT, `address_country` TEXT, `address_countryCode` TEXT, `address_postalCode` TEXT, PRIMARY KEY(`id`))"
        );
        // Each snake_case profile column (first_name, email_verified and so on) maps by position
        // to its camelCase target, and the address columns keep their names. The new waypoint
        // table stores elapsedRealtime as INTEGER, not as text.
        SqlExecutor.execute(database,
                "INSERT INTO `temp` (`id`, `firstName`, `lastName`, `nameVerified`, `email`, `emailVerified`, `phoneNumber`, `phoneNumberVerified`, `locale`, `ageConfirmed`, `address_floor`, `address_street`, `address_streetNumber`, `address_locality`, `address_adminAreaLevel1`, `address_adminAreaLevel2`, `address_country`, `address_countryCode`, `address_postalCode`) SELECT `id`, `first_name`, `last_name`, `name_verified`, `email`, `email_verified`, `phone_number`, `phone_number_verified`, `locale`, `age_confirmed`, `address_floor`, `address_street`, `address_streetNumber`, `address_locality`, `address_adminAreaLevel1`, `address_adminAreaLevel2`, `address_country`, `address_countryCode`, `address_postalCode` FROM user_profile",
                "DROP TABLE `user_profile`",
                "ALTER TABLE `temp` RENAME TO `user_profile`",
                "CREATE TABLE `temp` (`id` TEXT NOT NULL, `waypointType` TEXT NOT NULL, `checkOutReason` TEXT, `elapsedRealtime` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `estimatedCreatedAt` TEXT, `validUntil` TEXT, `likelyBeOutAt` TEXT, `poi` TEXT, `attributes` TEXT, `device_createdAt` TEXT, `device_accuracy` REAL, `device_mocked` INTEGER, `device_lat` REAL, `device_lon` REAL, `search_createdAt` TEXT, `search_accuracy` REAL, `search_mocked` INTEGER, `search_lat` REAL, `search_lon` REAL, PRIMARY KEY(`id`))"
        );
        // Five date columns are converted here: createdAt, estimatedCreatedAt, validUntil,
        // likelyBeOutAt and the nested device_ and search_ createdAt values. elapsedRealtime is
        // copied unchanged as a number. Optional dates and the nested coordinate groups keep NULL
        // when absent.
        SqlExecutor.execute(database,
                "INSERT INTO `temp` (`id`, `waypointType`, `checkOutReason`, `elapsedRealtime`, `createdAt`, `estimatedCreatedAt`, `validUntil`, `likelyBeOutAt`, `poi`, `attributes`, `device_createdAt`, `device_accuracy`, `device_mocked`, `device_lat`, `device_lon`, `search_createdAt`, `search_accuracy`, `search_mocked`, `search_lat`, `search_lon`) SELECT `id`, `waypointType`, `checkOutReason`, `elapsedRealtime`, (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`createdAt`/1000, 'unixepoch')) || SUBSTR(CAST(`createdAt` AS TEXT),-3) || 'Z'), (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`estimatedCreatedAt`/1000, 'unixepoch')) || SUBSTR(CAST(`estimatedCreatedAt` AS TEXT),-3) || 'Z'), (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`validUntil`/1000, 'unixepoch')) || SUBSTR(CAST(`validUntil` AS TEXT),-3) || 'Z'), (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`likelyBeOutAt`/1000, 'unixepoch')) || SUBSTR(CAST(`likelyBeOutAt` AS TEXT),-3) || 'Z'), `poi`, `attributes`, (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`device_createdAt`/1000, 'unixepoch')) || SUBSTR(CAST(`device_createdAt` AS TEXT),-3) || 'Z'), `device_accuracy`, `device_mocked`, `device_lat`, `device_lon`, (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`search_createdAt`/1000, 'unixepoch')) || SUBSTR(CAST(`search_createdAt` AS TEXT),-3) || 'Z'), `search_accuracy`, `search_mocked`, `search_lat`, `search_lon` FROM user_state_waypoint",
                "DROP TABLE `user_state_waypoint`",
                "ALTER TABLE `temp` RENAME TO `user_state_waypoint`",
                "CREATE TABLE `temp` (`id` TEXT NOT NULL, `score` REAL NOT NULL, `atUserPlace` INTEGER NOT NULL, `timestamp` TEXT NOT NULL, PRIMARY KEY(`id`))"
        );
        // The score and atUserPlace columns are copied as they are, and only timestamp is
        // converted. The voucher table is keyed by an offer_nudge id, so rows in it cascade away
        // with their offer.
        SqlExecutor.execute(database,
                "INSERT INTO `temp` (`id`, `score`, `atUserPlace`, `timestamp`) SELECT `id`, `score`, `atUserPlace`, (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`timestamp`/1000, 'unixepoch')) || SUBSTR(CAST(`timestamp` AS TEXT),-3) || 'Z') FROM user_place_state",
                "DROP TABLE `user_place_state`",
                "ALTER TABLE `temp` RENAME TO `user_place_state`",
                "CREATE TABLE `temp` (`id` TEXT NOT NULL, `image` BLOB NOT NULL, `validUntil` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `offer_nudge`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)"
        );
        // The image BLOB is copied byte for byte. validUntil is required, so a NULL source value
        // would fail this INSERT.
        database.execSQL("INSERT INTO `temp` (`id`, `image`, `validUntil`) SELECT `id`, `image`, (STRFTIME('%Y-%m-%dT%H:%M:%S.', DATETIME(`validUntil`/1000, 'unixepoch')) || SUBSTR(CAST(`validUntil` AS TEXT),-3) || 'Z') FROM voucher");
        // The old voucher table is dropped only after its rows have been copied into temp.
        database.execSQL("DROP TABLE `voucher`");
        // With this last rename, every temp created in this method has been renamed to its final
        // table name.
        database.execSQL("ALTER TABLE `temp` RENAME TO `voucher`");
    }
}
