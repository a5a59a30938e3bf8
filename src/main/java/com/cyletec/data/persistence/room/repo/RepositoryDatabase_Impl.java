/*
 * Implements the Room database for 34 tables. It builds the SQLite open helper whose callback
 * creates, drops, opens and checks the schema, registers the same tables with an invalidation
 * tracker, deletes every row on request and hands out one lazily built DAO object per interface.
 * For a new file Room calls createAllTables, then onValidateSchema, then onCreate. For an older
 * file it runs migrations and then onValidateSchema. Each opened connection goes through onOpen,
 * which turns on the foreign keys that the cascade rules need. The table list recurs in the
 * create, drop, validate, tracker and clear code, so those lists must be kept in step.
 */
package com.cyletec.data.persistence.room.repo;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.cyletec.internal.ActiveJourneyDao;
import com.cyletec.internal.ActiveJourneyDao_Impl;
import com.cyletec.internal.AppTerminationEventDao_Impl;
import com.cyletec.internal.BeaconRegionDao;
import com.cyletec.internal.ChronometerDao;
import com.cyletec.internal.ChronometerEventStore;
import com.cyletec.internal.CommunityDao;
import com.cyletec.internal.CommunityDao_Impl;
import com.cyletec.internal.DeviceActivityTransitionDao;
import com.cyletec.internal.DeviceActivityTransitionDaoImpl;
import com.cyletec.internal.DeviceLocationDao;
import com.cyletec.internal.DeviceLocationDaoImpl;
import com.cyletec.internal.DeviceStationaryDao;
import com.cyletec.internal.DeviceStationaryDao_Impl;
import com.cyletec.internal.FactDao;
import com.cyletec.internal.FactDao_Impl;
import com.cyletec.internal.FeedDao;
import com.cyletec.internal.GeofenceRegionDao;
import com.cyletec.internal.GeofenceRegionDao_Impl;
import com.cyletec.internal.HistoricalTerminationDao;
import com.cyletec.internal.JourneyDao;
import com.cyletec.internal.JourneyDao_Impl;
import com.cyletec.internal.MetricDao;
import com.cyletec.internal.MetricDao2_Impl;
import com.cyletec.internal.MonitoringRegionDao;
import com.cyletec.internal.MonitoringRegionDao_Impl;
import com.cyletec.internal.OfferNudgeDaoImpl;
import com.cyletec.internal.PoiRegionDao;
import com.cyletec.internal.RoomBeaconDao;
import com.cyletec.internal.RoomFeedDao;
import com.cyletec.internal.RoomUserPlaceDao;
import com.cyletec.internal.RoutingSearchHistoryDao;
import com.cyletec.internal.RoutingSearchHistoryDaoImpl;
import com.cyletec.internal.SqlExecutor;
import com.cyletec.internal.TableInfoUtils;
import com.cyletec.internal.TransitDetailsDao;
import com.cyletec.internal.TransitDetailsDao_Impl;
import com.cyletec.internal.TransitNodeDao;
import com.cyletec.internal.TransitNodeDaoImpl;
import com.cyletec.internal.TransitRegionDao;
import com.cyletec.internal.TransitRegionDaoImpl;
import com.cyletec.internal.UserPlaceDao;
import com.cyletec.internal.UserProfileDao;
import com.cyletec.internal.UserProfileDaoImpl;
import com.cyletec.internal.UserStateWaypointDao;
import com.cyletec.internal.UserStateWaypointDaoImpl;
import com.cyletec.internal.ValidationMessageBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final concrete database that supplies the schema callbacks and the DAO getters for
 * RepositoryDatabase. The unchecked and deprecation warnings are suppressed for the whole class,
 * not per method.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RepositoryDatabase_Impl extends RepositoryDatabase {
  // Null until getActiveJourneyDao first runs, then holds the same ActiveJourneyDao_Impl for the
  // life of this object. Being volatile lets a thread that reads it outside the lock see either
  // null or a fully constructed object, never a half-built one.
  private volatile ActiveJourneyDao _activeJourneyDao;

  // Null until getBeaconRegionDao builds a RoomBeaconDao into it.
  private volatile BeaconRegionDao _beaconRegionDao;

  // Filled once by getCommunityDao with a CommunityDao_Impl.
  private volatile CommunityDao _communityDao;

  // Filled once by getDeviceActivityTransitionDao with a DeviceActivityTransitionDaoImpl.
  private volatile DeviceActivityTransitionDao _deviceActivityTransitionDao;

  // Filled once by getDeviceStationaryDao with a DeviceStationaryDao_Impl.
  private volatile DeviceStationaryDao _deviceStationaryDao;

  // Filled once by getDeviceLocationDao with a DeviceLocationDaoImpl.
  private volatile DeviceLocationDao _deviceLocationDao;

  // Filled once by getFactDao with a FactDao_Impl.
  private volatile FactDao _factDao;

  // Filled once by getFeedDao with a RoomFeedDao.
  private volatile FeedDao _feedDao;

  // Filled once by getGeofenceRegionDao with a GeofenceRegionDao_Impl.
  private volatile GeofenceRegionDao _geofenceRegionDao;

  // Filled once by getJourneyDao with a JourneyDao_Impl.
  private volatile JourneyDao _journeyDao;

  // Filled once by getHistoricalTerminationDao with an AppTerminationEventDao_Impl.
  private volatile HistoricalTerminationDao _historicalTerminationDao;

  // Filled once by getMetricDao with a MetricDao2_Impl.
  private volatile MetricDao _metricDao;

  // Filled once by getPoiRegionDao with an OfferNudgeDaoImpl, the class whose converters are
  // registered under PoiRegionDao.
  private volatile PoiRegionDao _poiRegionDao;

  // Filled once by getMonitoringRegionDao with a MonitoringRegionDao_Impl.
  private volatile MonitoringRegionDao _monitoringRegionDao;

  // Filled once by getTransitDetailsDao with a TransitDetailsDao_Impl.
  private volatile TransitDetailsDao _transitDetailsDao;

  // Filled once by getRoutingSearchHistoryDao with a RoutingSearchHistoryDaoImpl.
  private volatile RoutingSearchHistoryDao _routingSearchHistoryDao;

  // Filled once by getChronometerDao with a ChronometerEventStore.
  private volatile ChronometerDao _chronometerDao;

  // Filled once by getTransitNodeDao with a TransitNodeDaoImpl.
  private volatile TransitNodeDao _transitNodeDao;

  // Filled once by getTransitRegionDao with a TransitRegionDaoImpl.
  private volatile TransitRegionDao _transitRegionDao;

  // Filled once by getUserPlaceDao with a RoomUserPlaceDao.
  private volatile UserPlaceDao _userPlaceDao;

  // Filled once by getUserStateWaypointDao with a UserStateWaypointDaoImpl.
  private volatile UserStateWaypointDao _userStateWaypointDao;

  // Filled once by getUserProfileDao with a UserProfileDaoImpl.
  private volatile UserProfileDao _userProfileDao;

  // Room calls this while the database is being initialized. It wraps the anonymous schema
  // delegate in a RoomOpenHelper and passes that helper two hash strings: the first is the
  // identity hash that createAllTables writes into the file. It then asks the factory carried by
  // config to build the helper. No connection is opened here; the delegate's methods run later,
  // when a readable or writable database is first requested.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // The number handed to the delegate is the schema version the callback reports. The open
    // helper compares it with the version stored in the file to choose between creating, upgrading
    // or downgrading. Raising it without a matching migration means Room finds no upgrade path for
    // existing installs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(101) {
      // Runs only when the file has no schema yet. Every statement uses IF NOT EXISTS, so a table
      // that already exists is left as it is, rows included. The DDL text here must describe
      // exactly the columns, keys, defaults and indexes that onValidateSchema expects, or
      // validation rejects the freshly created file at once. Statements go to SqlExecutor.execAll
      // in batches that follow the table order used throughout this class.
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // beacon_region and station_beacon both use the composite key (id1, id2, id3): two rows
        // may share id1 and id2 as long as id3 differs. No REFERENCES clause links the two, so
        // each holds its rows on its own. active_journey and community each use a single text id
        // as their key.
        SqlExecutor.execAll(_db, "CREATE TABLE IF NOT EXISTS `active_journey` (`id` TEXT NOT NULL, `legId` TEXT, `legEndType` TEXT, `event` TEXT NOT NULL, `firstLeg` INTEGER NOT NULL, `lastLeg` INTEGER NOT NULL, `confidence` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `beacon_region` (`type` TEXT NOT NULL, `id1` TEXT NOT NULL, `id2` TEXT NOT NULL, `id3` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `rssi` INTEGER NOT NULL, `txPower` INTEGER NOT NULL, `distance` REAL NOT NULL, `proximity` TEXT, PRIMARY KEY(`id1`, `id2`, `id3`))", "CREATE TABLE IF NOT EXISTS `station_beacon` (`id1` TEXT NOT NULL, `id2` TEXT NOT NULL, `id3` TEXT NOT NULL, `stopId` TEXT NOT NULL, `stopName` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, PRIMARY KEY(`id1`, `id2`, `id3`))", "CREATE TABLE IF NOT EXISTS `community` (`id` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `category` TEXT NOT NULL, `status` TEXT NOT NULL, `terms` TEXT NOT NULL, `activeFrom` TEXT, `activeTo` TEXT, `logo` TEXT NOT NULL, `logoAlternative` TEXT NOT NULL, `backgroundImage` TEXT NOT NULL, `backgroundImageAlternative` TEXT NOT NULL, `backgroundColor` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The community index is created right after its table, in the next batch.
        // chronometer_event allows only one row per tag. device_activity_transition is keyed by
        // timestamp together with activity, so two activities may share one timestamp.
        // device_location is keyed by timestamp alone, so a second reading with identical
        // timestamp text hits the primary key.
        SqlExecutor.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_community_sortOrder` ON `community` (`sortOrder`)", "CREATE TABLE IF NOT EXISTS `chronometer_event` (`tag` TEXT NOT NULL, `elapsedNanos` INTEGER NOT NULL, `instant` TEXT NOT NULL, PRIMARY KEY(`tag`))", "CREATE TABLE IF NOT EXISTS `device_activity_transition` (`timestamp` TEXT NOT NULL, `activity` TEXT NOT NULL, `transition` TEXT NOT NULL, PRIMARY KEY(`timestamp`, `activity`))", "CREATE TABLE IF NOT EXISTS `device_location` (`timestamp` TEXT NOT NULL, `horizontalAccuracy` REAL NOT NULL, `altitude` REAL NOT NULL, `verticalAccuracy` REAL NOT NULL, `speed` REAL NOT NULL, `speedAccuracy` REAL NOT NULL, `bearing` REAL NOT NULL, `bearingAccuracy` REAL NOT NULL, `coordinate_lat` REAL NOT NULL, `coordinate_lon` REAL NOT NULL, PRIMARY KEY(`timestamp`))");
        // In device_stationary only end may be NULL. The constraint_* columns of fact and feed are
        // all nullable; fact's label gets its own index. In feed, communityId and
        // nudgeActionsOpened may be NULL, while the integer flags sync, active, present,
        // detailsOpened and nudgeShown must be set.
        SqlExecutor.execAll(_db, "CREATE TABLE IF NOT EXISTS `device_stationary` (`start` TEXT NOT NULL, `end` TEXT, `radius` REAL NOT NULL, `coordinate_lat` REAL NOT NULL, `coordinate_lon` REAL NOT NULL, PRIMARY KEY(`start`))", "CREATE TABLE IF NOT EXISTS `fact` (`id` TEXT NOT NULL, `childId` TEXT NOT NULL, `label` TEXT NOT NULL, `type` TEXT NOT NULL, `confidence` TEXT NOT NULL, `expiration` TEXT, `constraint_time_from` TEXT, `constraint_time_to` TEXT, `constraint_location_radius` INTEGER, `constraint_location_center_lat` REAL, `constraint_location_center_lon` REAL, PRIMARY KEY(`id`))", "CREATE INDEX IF NOT EXISTS `index_fact_label` ON `fact` (`label`)", "CREATE TABLE IF NOT EXISTS `feed` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `vibeType` TEXT NOT NULL, `communityId` TEXT, `lastModified` TEXT NOT NULL, `expiration` TEXT NOT NULL, `sync` INTEGER NOT NULL, `active` INTEGER NOT NULL, `present` INTEGER NOT NULL, `detailsOpened` INTEGER NOT NULL, `nudgeShown` INTEGER NOT NULL, `nudgeActionsOpened` TEXT, `constraint_time_from` TEXT, `constraint_time_to` TEXT, `constraint_location_radius` INTEGER, `constraint_location_center_lat` REAL, `constraint_location_center_lon` REAL, PRIMARY KEY(`id`))");
        // The feed indexes on type and communityId and the geofence_region type index are all
        // non-unique, so duplicate values are allowed. geofence_region stores its coordinates as
        // plain lat and lon columns, and only dwellAt may be NULL.
        SqlExecutor.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_feed_type` ON `feed` (`type`)", "CREATE INDEX IF NOT EXISTS `index_feed_communityId` ON `feed` (`communityId`)", "CREATE TABLE IF NOT EXISTS `geofence_region` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `radius` REAL NOT NULL, `inRegion` INTEGER NOT NULL, `monitored` INTEGER NOT NULL, `lastModified` TEXT NOT NULL, `dwellAt` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, PRIMARY KEY(`id`))", "CREATE INDEX IF NOT EXISTS `index_geofence_region_type` ON `geofence_region` (`type`)");
        // lat and lon of geofence_region get two separate single-column indexes, not one combined
        // index. historical_app_termination_event is keyed by terminatedAt; reason is a NOT NULL
        // integer and reasonDescription is optional.
        SqlExecutor.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_geofence_region_monitored` ON `geofence_region` (`monitored`)", "CREATE INDEX IF NOT EXISTS `index_geofence_region_lat` ON `geofence_region` (`lat`)", "CREATE INDEX IF NOT EXISTS `index_geofence_region_lon` ON `geofence_region` (`lon`)", "CREATE TABLE IF NOT EXISTS `historical_app_termination_event` (`terminatedAt` TEXT NOT NULL, `reason` INTEGER NOT NULL, `reasonDescription` TEXT, PRIMARY KEY(`terminatedAt`))");
        // info_nudge uses the id of a feed row as both its primary key and its foreign key, so
        // there is at most one info nudge per feed entry and it is deleted with that entry.
        // journey_bookmark points at journey through journeyId with the same delete cascade.
        // journey and journey_intent themselves reference nothing.
        SqlExecutor.execAll(_db, "CREATE TABLE IF NOT EXISTS `info_nudge` (`id` TEXT NOT NULL, `style` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `detailUri` TEXT NOT NULL, `backgroundColor` INTEGER NOT NULL, `backgroundColorGradient` TEXT NOT NULL, `backgroundImageUri` TEXT NOT NULL, `imageUri` TEXT NOT NULL, `imageDescription` TEXT, `animationOverlayUri` TEXT NOT NULL, `actions` TEXT NOT NULL, `detailContent` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `feed`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE TABLE IF NOT EXISTS `journey` (`id` TEXT NOT NULL, `departurePoi` TEXT NOT NULL, `departureTimePlanned` TEXT NOT NULL, `departureTimeActual` TEXT, `departureTimezone` TEXT, `arrivalPoi` TEXT NOT NULL, `arrivalTimePlanned` TEXT NOT NULL, `arrivalTimeActual` TEXT, `arrivalTimezone` TEXT, `intermodal` INTEGER NOT NULL, `fares` TEXT NOT NULL, `attributes` TEXT NOT NULL, `freq_info_frequencyType` TEXT, `freq_info_frequency` INTEGER, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `journey_intent` (`id` TEXT NOT NULL, `sourceId` TEXT, `sourceName` TEXT, `departurePoi` TEXT, `departureScheduling` TEXT, `viaPois` TEXT, `arrivalPoi` TEXT, `arrivalScheduling` TEXT, `confidence` TEXT NOT NULL, `invalidated` INTEGER NOT NULL, `lastInvalidatedDate` TEXT, `attributes` TEXT NOT NULL, `repeating_startDate` TEXT, `repeating_endDate` TEXT, `repeating_activeDaysOfWeek` INTEGER, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `journey_bookmark` (`id` TEXT NOT NULL, `journeyId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`journeyId`) REFERENCES `journey`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The journey_leg column named `index` is backquoted because INDEX is an SQL keyword.
        // journey_intent_leg has an integer AUTOINCREMENT key, so SQLite assigns increasing ids
        // that are not reused after deletes. Both leg tables cascade from their parent, and both
        // parent columns are indexed.
        SqlExecutor.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_journey_bookmark_journeyId` ON `journey_bookmark` (`journeyId`)", "CREATE TABLE IF NOT EXISTS `journey_leg` (`id` TEXT NOT NULL, `journeyId` TEXT NOT NULL, `sourceName` TEXT, `sourceId` TEXT, `transitMode` TEXT NOT NULL, `departurePoi` TEXT NOT NULL, `departureTimePlanned` TEXT NOT NULL, `departureTimeActual` TEXT, `departureTimezone` TEXT, `arrivalPoi` TEXT NOT NULL, `arrivalTimePlanned` TEXT NOT NULL, `arrivalTimeActual` TEXT, `arrivalTimezone` TEXT, `distance` INTEGER, `polyline` TEXT, `sharedMobilityDetails` TEXT, `trafficSeverity` TEXT, `trafficCongestions` TEXT NOT NULL, `trafficDelay` INTEGER, `attributes` TEXT NOT NULL, `index` INTEGER NOT NULL, `freq_info_frequencyType` TEXT, `freq_info_frequency` INTEGER, `environment_impact_co2e` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`journeyId`) REFERENCES `journey`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_journey_leg_journeyId` ON `journey_leg` (`journeyId`)", "CREATE TABLE IF NOT EXISTS `journey_intent_leg` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `journeyIntentId` TEXT NOT NULL, `transitMode` TEXT, `departurePoi` TEXT, `departureScheduling` TEXT, `arrivalPoi` TEXT, `arrivalScheduling` TEXT, `attributes` TEXT, `index` INTEGER NOT NULL, FOREIGN KEY(`journeyIntentId`) REFERENCES `journey_intent`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The metric createdAt default builds a timestamp with milliseconds. For example, if
        // STRFTIME('%f') yields "07.123", SUBSTR from position 4 keeps "123". That is appended
        // after the "...:07." prefix and then 'Z', giving a value ending ".123Z". offer_nudge
        // repeats all the info_nudge columns and adds the offer, redeem and expiration_* columns,
        // again keyed by a feed id with cascade.
        SqlExecutor.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_journey_intent_leg_journeyIntentId` ON `journey_intent_leg` (`journeyIntentId`)", "CREATE TABLE IF NOT EXISTS `metric` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `upload` INTEGER NOT NULL, `createdAt` TEXT NOT NULL DEFAULT (STRFTIME('%Y-%m-%dT%H:%M:%S.', 'NOW') || SUBSTR(STRFTIME('%f','NOW'),4) || 'Z'))", "CREATE TABLE IF NOT EXISTS `monitoring_region` (`geohash` TEXT NOT NULL, PRIMARY KEY(`geohash`))", "CREATE TABLE IF NOT EXISTS `offer_nudge` (`offerIcon` TEXT NOT NULL, `offerTitle` TEXT NOT NULL, `offerText` TEXT NOT NULL, `offerCode` TEXT, `redeemText` TEXT, `redeemToken` TEXT NOT NULL, `expiration` TEXT, `redeemedAt` TEXT, `id` TEXT NOT NULL, `style` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `detailUri` TEXT NOT NULL, `backgroundColor` INTEGER NOT NULL, `backgroundColorGradient` TEXT NOT NULL, `backgroundImageUri` TEXT NOT NULL, `imageUri` TEXT NOT NULL, `imageDescription` TEXT, `animationOverlayUri` TEXT NOT NULL, `actions` TEXT NOT NULL, `detailContent` TEXT NOT NULL, `expiration_defaultText` TEXT, `expiration_expiredText` TEXT, `expiration_replacements` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `feed`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // poi references poi_region, which is only created in the next batch. SQLite accepts a
        // REFERENCES clause naming a table that does not exist yet and checks it only when rows
        // change. poi gets four single-column non-unique indexes.
        SqlExecutor.execAll(_db, "CREATE TABLE IF NOT EXISTS `poi` (`geohash` TEXT NOT NULL, `id` TEXT NOT NULL, `sourceName` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `stopRank` REAL NOT NULL, `stopType` TEXT NOT NULL, `accessibility` TEXT NOT NULL, `transitModes` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`geohash`) REFERENCES `poi_region`(`geohash`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_poi_geohash` ON `poi` (`geohash`)", "CREATE INDEX IF NOT EXISTS `index_poi_lat` ON `poi` (`lat`)", "CREATE INDEX IF NOT EXISTS `index_poi_lon` ON `poi` (`lon`)");
        // The synced hash column declares DEFAULT NULL. onValidateSchema expects that default as
        // the text NULL, so the two must be changed together. routing_search_history is keyed by
        // timestamp, and every other column in it is optional.
        SqlExecutor.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_poi_stopRank` ON `poi` (`stopRank`)", "CREATE TABLE IF NOT EXISTS `poi_region` (`geohash` TEXT NOT NULL, `etag` TEXT, `validUntil` TEXT NOT NULL, PRIMARY KEY(`geohash`))", "CREATE TABLE IF NOT EXISTS `routing_search_history` (`timestamp` TEXT NOT NULL, `routingRequest` TEXT, `departureRequest` TEXT, `departurePoi` TEXT, `arrivalPoi` TEXT, PRIMARY KEY(`timestamp`))", "CREATE TABLE IF NOT EXISTS `synced` (`data` TEXT NOT NULL, `hash` TEXT DEFAULT NULL, `timestamp` TEXT NOT NULL, PRIMARY KEY(`data`))");
        // transit_details has two nullable foreign keys, one to journey_leg by text id and one to
        // journey_intent_leg by integer id. SQLite does not check a foreign key whose child column
        // is NULL, so a row may set either, both or neither. Deleting a journey cascades to its
        // journey_leg rows and from there to their transit_details rows. transit_node must share
        // its id with a geofence_region row and name an existing transit_region geohash.
        SqlExecutor.execAll(_db, "CREATE TABLE IF NOT EXISTS `transit_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `legId` TEXT, `legIntentId` INTEGER, `transportId` TEXT, `gtfsRouteId` TEXT, `headsign` TEXT, `tripHeadsign` TEXT, `serviceType` TEXT, `serviceName` TEXT, `serviceShortName` TEXT, `operatorCode` TEXT, `operatorName` TEXT, `departurePlatformPlanned` TEXT, `departurePlatformActual` TEXT, `arrivalPlatformPlanned` TEXT, `arrivalPlatformActual` TEXT, `color` INTEGER NOT NULL, `textColor` INTEGER NOT NULL, `icon` TEXT NOT NULL, `iconShape` TEXT, `frequency` INTEGER, `firstClassOccupancy` TEXT NOT NULL, `secondClassOccupancy` TEXT NOT NULL, `connectionWarning` INTEGER NOT NULL, `cancelled` INTEGER NOT NULL, `sections` TEXT NOT NULL, `serviceMessages` TEXT NOT NULL, `seatReservations` TEXT NOT NULL, FOREIGN KEY(`legId`) REFERENCES `journey_leg`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`legIntentId`) REFERENCES `journey_intent_leg`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_transit_details_legId` ON `transit_details` (`legId`)", "CREATE INDEX IF NOT EXISTS `index_transit_details_legIntentId` ON `transit_details` (`legIntentId`)", "CREATE TABLE IF NOT EXISTS `transit_node` (`id` TEXT NOT NULL, `region` TEXT NOT NULL, `connectedNodes` TEXT NOT NULL, `connectedRegions` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`region`) REFERENCES `transit_region`(`geohash`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `geofence_region`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // user_place_block_details uses a user_place id as its key and foreign key, so a place has
        // at most one block row, removed along with the place. user_place keeps its address,
        // detection and poi_reference parts as prefixed, mostly nullable columns.
        SqlExecutor.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_transit_node_region` ON `transit_node` (`region`)", "CREATE TABLE IF NOT EXISTS `transit_region` (`geohash` TEXT NOT NULL, PRIMARY KEY(`geohash`))", "CREATE TABLE IF NOT EXISTS `user_place` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `source` TEXT NOT NULL, `labels` TEXT NOT NULL, `location_lat` REAL NOT NULL, `location_lon` REAL NOT NULL, `address_floor` TEXT, `address_street` TEXT, `address_streetNumber` TEXT, `address_locality` TEXT, `address_adminAreaLevel1` TEXT, `address_adminAreaLevel2` TEXT, `address_country` TEXT, `address_countryCode` TEXT, `address_postalCode` TEXT, `detection_details_radius` REAL, `poi_reference_sourceName` TEXT, `poi_reference_sourceId` TEXT, `poi_reference_placeType` TEXT, `poi_reference_categories` TEXT, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `user_place_block_details` (`id` TEXT NOT NULL, `reason` TEXT NOT NULL, `timestamp` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `user_place`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // voucher uses an offer_nudge id as its key and cascades from it. Deleting a feed row
        // therefore removes its offer_nudge row and then that offer's voucher. user_place_state is
        // keyed by id but has no foreign key to user_place. user_state_waypoint keeps device_* and
        // search_* fixes in nullable columns.
        SqlExecutor.execAll(_db, "CREATE TABLE IF NOT EXISTS `user_profile` (`id` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, `nameVerified` INTEGER NOT NULL, `email` TEXT, `emailVerified` INTEGER NOT NULL, `phoneNumber` TEXT, `phoneNumberVerified` INTEGER NOT NULL, `locale` TEXT, `ageConfirmed` INTEGER NOT NULL, `address_floor` TEXT, `address_street` TEXT, `address_streetNumber` TEXT, `address_locality` TEXT, `address_adminAreaLevel1` TEXT, `address_adminAreaLevel2` TEXT, `address_country` TEXT, `address_countryCode` TEXT, `address_postalCode` TEXT, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `user_state_waypoint` (`id` TEXT NOT NULL, `waypointType` TEXT NOT NULL, `checkOutReason` TEXT, `elapsedRealtime` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `estimatedCreatedAt` TEXT, `validUntil` TEXT, `likelyBeOutAt` TEXT, `poi` TEXT, `beacons` TEXT, `attributes` TEXT, `device_createdAt` TEXT, `device_accuracy` REAL, `device_provider` TEXT, `device_lat` REAL, `device_lon` REAL, `search_createdAt` TEXT, `search_accuracy` REAL, `search_provider` TEXT, `search_lat` REAL, `search_lon` REAL, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `user_place_state` (`id` TEXT NOT NULL, `score` REAL NOT NULL, `atUserPlace` INTEGER NOT NULL, `timestamp` TEXT NOT NULL, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `voucher` (`id` TEXT NOT NULL, `image` BLOB NOT NULL, `validUntil` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `offer_nudge`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Creates the bookkeeping table in which Room stores the schema identity for this file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id even if this runs again.
        // RoomOpenHelper later compares the stored hash with the expected identity hash it was
        // given. If they differ, Room refuses to open the file as this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9d3a399f268c0f9ed55707d712eff933')");
      }

      // Room calls this when it falls back to destructive migration, before creating the tables
      // again. IF EXISTS lets it run on a file in which some of these tables were never created.
      // All 34 tables from createAllTables are dropped, and then registered callbacks are told
      // about the destructive migration.
      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        // Drops follow the creation order; the bookkeeping room_master_table is not dropped here.
        SqlExecutor.execAll(_db, "DROP TABLE IF EXISTS `active_journey`", "DROP TABLE IF EXISTS `beacon_region`", "DROP TABLE IF EXISTS `station_beacon`", "DROP TABLE IF EXISTS `community`");
        SqlExecutor.execAll(_db, "DROP TABLE IF EXISTS `chronometer_event`", "DROP TABLE IF EXISTS `device_activity_transition`", "DROP TABLE IF EXISTS `device_location`", "DROP TABLE IF EXISTS `device_stationary`");
        SqlExecutor.execAll(_db, "DROP TABLE IF EXISTS `fact`", "DROP TABLE IF EXISTS `feed`", "DROP TABLE IF EXISTS `geofence_region`", "DROP TABLE IF EXISTS `historical_app_termination_event`");
        SqlExecutor.execAll(_db, "DROP TABLE IF EXISTS `info_nudge`", "DROP TABLE IF EXISTS `journey`", "DROP TABLE IF EXISTS `journey_intent`", "DROP TABLE IF EXISTS `journey_bookmark`");
        SqlExecutor.execAll(_db, "DROP TABLE IF EXISTS `journey_leg`", "DROP TABLE IF EXISTS `journey_intent_leg`", "DROP TABLE IF EXISTS `metric`", "DROP TABLE IF EXISTS `monitoring_region`");
        SqlExecutor.execAll(_db, "DROP TABLE IF EXISTS `offer_nudge`", "DROP TABLE IF EXISTS `poi`", "DROP TABLE IF EXISTS `poi_region`", "DROP TABLE IF EXISTS `routing_search_history`");
        SqlExecutor.execAll(_db, "DROP TABLE IF EXISTS `synced`", "DROP TABLE IF EXISTS `transit_details`", "DROP TABLE IF EXISTS `transit_node`", "DROP TABLE IF EXISTS `transit_region`");
        SqlExecutor.execAll(_db, "DROP TABLE IF EXISTS `user_place`", "DROP TABLE IF EXISTS `user_place_block_details`", "DROP TABLE IF EXISTS `user_profile`", "DROP TABLE IF EXISTS `user_state_waypoint`");
        _db.execSQL("DROP TABLE IF EXISTS `user_place_state`");
        _db.execSQL("DROP TABLE IF EXISTS `voucher`");
        // mCallbacks is null when no callbacks were added to the builder, so the loop is skipped
        // then. The callbacks run only after every drop has finished, so they see a database with
        // none of these tables.
        if (mCallbacks != null) {
          // The size is read once before the loop and items are fetched by index, so no iterator
          // is created on this path.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // By the time this runs, createAllTables has already built the schema and validation has
      // passed. This method only forwards the event to each registered callback, in registration
      // order.
      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs for every connection Room opens, including the first after creation or migration. The
      // order matters: the database reference and foreign keys are set before the invalidation
      // tracker is set up, and user callbacks come last, so they see a fully prepared connection.
      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // Stores the opened connection in RoomDatabase's field, so later operations on this
        // database object use this connection.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the tracker on this connection so that writes to the 34 tables registered in
        // createInvalidationTracker can be noticed. The tables must exist before this runs.
        internalInitInvalidationTracker(_db);
        // Callbacks run last; any exception thrown by one propagates out of the open.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations are applied.
      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        // Removes any FTS synchronization triggers so migrations can change tables freely. No FTS
        // tables are registered in this schema, since the shadow table map is empty.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs to happen once migrations finish; validation follows separately.
      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      // For each of the 34 tables in turn, this builds the TableInfo that the entity classes
      // expect and compares it with TableInfo.read of the file. The first table that differs ends
      // the method with an invalid result naming that table and its entity class; later tables are
      // not read at all. Only when every table matches does it return valid. RoomOpenHelper turns
      // an invalid result into an exception, so the database does not open with a mismatched
      // schema.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
        // The map capacity equals the column count, 9 here: eight put calls plus the column that
        // TableInfoUtils.putColumn adds. Capacity is only a sizing hint and does not affect the
        // comparison.
        final HashMap<String, TableInfo.Column> _columnsActiveJourney = new HashMap<String, TableInfo.Column>(9);
        // The Column arguments are name, SQL type, not-null flag, primary-key position (0 when the
        // column is not in the key), default value text and origin. Here id is position 1 and the
        // only key column.
        _columnsActiveJourney.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // legId and legEndType pass false for not-null because their DDL omits NOT NULL. Flipping
        // either flag without changing the DDL fails the comparison.
        _columnsActiveJourney.put("legId", new TableInfo.Column("legId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveJourney.put("legEndType", new TableInfo.Column("legEndType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveJourney.put("event", new TableInfo.Column("event", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveJourney.put("firstLeg", new TableInfo.Column("firstLeg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveJourney.put("lastLeg", new TableInfo.Column("lastLeg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveJourney.put("confidence", new TableInfo.Column("confidence", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveJourney.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Adds the last column and returns the (initially empty) foreign key set of the table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysActiveJourney = TableInfoUtils.putColumn(_columnsActiveJourney, "uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        // active_journey has no indexes. An empty set means an extra index on the file would make
        // the comparison fail.
        final HashSet<TableInfo.Index> _indicesActiveJourney = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActiveJourney = new TableInfo("active_journey", _columnsActiveJourney, _foreignKeysActiveJourney, _indicesActiveJourney);
        // TableInfo.read inspects the live file for this table's columns, foreign keys and
        // indexes.
        final TableInfo _existingActiveJourney = TableInfo.read(_db, "active_journey");
        // TableInfo.equals compares table name, columns, foreign keys and indexes as a whole. One
        // wrong type, nullability or key position anywhere in the table makes this true and stops
        // validation.
        if (!_infoActiveJourney.equals(_existingActiveJourney)) {
          // The message is assembled from the table name with its entity class, the expected
          // TableInfo and the TableInfo read from disk, so the exception shows both side by side.
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("active_journey(com.cyletec.data.persistence.model.context.ActiveJourneyEntity).\n"
                  + " Expected:\n", _infoActiveJourney, "\n"
                  + " Found:\n", _existingActiveJourney));
        }
        // Three key positions encode the composite key: id1 is 1, id2 is 2, id3 is 3. Reordering
        // them, for example making id3 position 1, would no longer match a file created with
        // PRIMARY KEY(id1, id2, id3).
        final HashMap<String, TableInfo.Column> _columnsBeaconRegion = new HashMap<String, TableInfo.Column>(9);
        _columnsBeaconRegion.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconRegion.put("id1", new TableInfo.Column("id1", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconRegion.put("id2", new TableInfo.Column("id2", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconRegion.put("id3", new TableInfo.Column("id3", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconRegion.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconRegion.put("rssi", new TableInfo.Column("rssi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconRegion.put("txPower", new TableInfo.Column("txPower", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconRegion.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // proximity is the only nullable column of beacon_region, and it comes last through
        // putColumn with no foreign keys.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBeaconRegion = TableInfoUtils.putColumn(_columnsBeaconRegion, "proximity", new TableInfo.Column("proximity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesBeaconRegion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBeaconRegion = new TableInfo("beacon_region", _columnsBeaconRegion, _foreignKeysBeaconRegion, _indicesBeaconRegion);
        final TableInfo _existingBeaconRegion = TableInfo.read(_db, "beacon_region");
        if (!_infoBeaconRegion.equals(_existingBeaconRegion)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("beacon_region(com.cyletec.data.persistence.model.place.BeaconRegionEntity).\n"
                  + " Expected:\n", _infoBeaconRegion, "\n"
                  + " Found:\n", _existingBeaconRegion));
        }
        // station_beacon has 7 columns, the same id triple as its key and no foreign key or index.
        // Its rows stand apart from beacon_region even when the triples coincide.
        final HashMap<String, TableInfo.Column> _columnsStationBeacon = new HashMap<String, TableInfo.Column>(7);
        _columnsStationBeacon.put("id1", new TableInfo.Column("id1", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationBeacon.put("id2", new TableInfo.Column("id2", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationBeacon.put("id3", new TableInfo.Column("id3", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationBeacon.put("stopId", new TableInfo.Column("stopId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationBeacon.put("stopName", new TableInfo.Column("stopName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationBeacon.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStationBeacon = TableInfoUtils.putColumn(_columnsStationBeacon, "lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesStationBeacon = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStationBeacon = new TableInfo("station_beacon", _columnsStationBeacon, _foreignKeysStationBeacon, _indicesStationBeacon);
        final TableInfo _existingStationBeacon = TableInfo.read(_db, "station_beacon");
        if (!_infoStationBeacon.equals(_existingStationBeacon)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("station_beacon(com.cyletec.data.persistence.model.place.BeaconStationEntity).\n"
                  + " Expected:\n", _infoStationBeacon, "\n"
                  + " Found:\n", _existingStationBeacon));
        }
        // community has 14 columns, and the set below is sized for its single index.
        final HashMap<String, TableInfo.Column> _columnsCommunity = new HashMap<String, TableInfo.Column>(14);
        _columnsCommunity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("terms", new TableInfo.Column("terms", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("activeFrom", new TableInfo.Column("activeFrom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("activeTo", new TableInfo.Column("activeTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("logoAlternative", new TableInfo.Column("logoAlternative", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("backgroundImage", new TableInfo.Column("backgroundImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("backgroundImageAlternative", new TableInfo.Column("backgroundImageAlternative", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommunity = TableInfoUtils.putColumn(_columnsCommunity, "backgroundColor", new TableInfo.Column("backgroundColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesCommunity = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag, column list and sort orders. The name must match
        // the CREATE INDEX statement exactly, and unique is false as in that DDL.
        _indicesCommunity.add(new TableInfo.Index("index_community_sortOrder", false, Arrays.asList("sortOrder"), Arrays.asList("ASC")));
        final TableInfo _infoCommunity = new TableInfo("community", _columnsCommunity, _foreignKeysCommunity, _indicesCommunity);
        final TableInfo _existingCommunity = TableInfo.read(_db, "community");
        if (!_infoCommunity.equals(_existingCommunity)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("community(com.cyletec.data.persistence.model.campaign.CommunityEntity).\n"
                  + " Expected:\n", _infoCommunity, "\n"
                  + " Found:\n", _existingCommunity));
        }
        // chronometer_event has three columns, with tag as its sole key. Both other columns are
        // required.
        final HashMap<String, TableInfo.Column> _columnsChronometerEvent = new HashMap<String, TableInfo.Column>(3);
        _columnsChronometerEvent.put("tag", new TableInfo.Column("tag", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChronometerEvent.put("elapsedNanos", new TableInfo.Column("elapsedNanos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChronometerEvent = TableInfoUtils.putColumn(_columnsChronometerEvent, "instant", new TableInfo.Column("instant", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesChronometerEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChronometerEvent = new TableInfo("chronometer_event", _columnsChronometerEvent, _foreignKeysChronometerEvent, _indicesChronometerEvent);
        final TableInfo _existingChronometerEvent = TableInfo.read(_db, "chronometer_event");
        if (!_infoChronometerEvent.equals(_existingChronometerEvent)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("chronometer_event(com.cyletec.data.persistence.model.metrics.ChronometerEventEntity).\n"
                  + " Expected:\n", _infoChronometerEvent, "\n"
                  + " Found:\n", _existingChronometerEvent));
        }
        // Positions 1 and 2 on timestamp and activity encode the two-column key; transition sits
        // outside the key.
        final HashMap<String, TableInfo.Column> _columnsDeviceActivityTransition = new HashMap<String, TableInfo.Column>(3);
        _columnsDeviceActivityTransition.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceActivityTransition.put("activity", new TableInfo.Column("activity", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceActivityTransition = TableInfoUtils.putColumn(_columnsDeviceActivityTransition, "transition", new TableInfo.Column("transition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesDeviceActivityTransition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceActivityTransition = new TableInfo("device_activity_transition", _columnsDeviceActivityTransition, _foreignKeysDeviceActivityTransition, _indicesDeviceActivityTransition);
        final TableInfo _existingDeviceActivityTransition = TableInfo.read(_db, "device_activity_transition");
        if (!_infoDeviceActivityTransition.equals(_existingDeviceActivityTransition)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("device_activity_transition(com.cyletec.data.persistence.model.context.DeviceActivityTransitionEntity).\n"
                  + " Expected:\n", _infoDeviceActivityTransition, "\n"
                  + " Found:\n", _existingDeviceActivityTransition));
        }
        // device_location expects 10 REAL or TEXT columns, all not-null, keyed by timestamp at
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsDeviceLocation = new HashMap<String, TableInfo.Column>(10);
        _columnsDeviceLocation.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("horizontalAccuracy", new TableInfo.Column("horizontalAccuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("altitude", new TableInfo.Column("altitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("verticalAccuracy", new TableInfo.Column("verticalAccuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("speedAccuracy", new TableInfo.Column("speedAccuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("bearing", new TableInfo.Column("bearing", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("bearingAccuracy", new TableInfo.Column("bearingAccuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("coordinate_lat", new TableInfo.Column("coordinate_lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceLocation = TableInfoUtils.putColumn(_columnsDeviceLocation, "coordinate_lon", new TableInfo.Column("coordinate_lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesDeviceLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceLocation = new TableInfo("device_location", _columnsDeviceLocation, _foreignKeysDeviceLocation, _indicesDeviceLocation);
        final TableInfo _existingDeviceLocation = TableInfo.read(_db, "device_location");
        if (!_infoDeviceLocation.equals(_existingDeviceLocation)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("device_location(com.cyletec.data.persistence.model.place.DeviceLocationEntity).\n"
                  + " Expected:\n", _infoDeviceLocation, "\n"
                  + " Found:\n", _existingDeviceLocation));
        }
        // In device_stationary only end is nullable, matching the DDL where end lacks NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsDeviceStationary = new HashMap<String, TableInfo.Column>(5);
        _columnsDeviceStationary.put("start", new TableInfo.Column("start", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStationary.put("end", new TableInfo.Column("end", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStationary.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStationary.put("coordinate_lat", new TableInfo.Column("coordinate_lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceStationary = TableInfoUtils.putColumn(_columnsDeviceStationary, "coordinate_lon", new TableInfo.Column("coordinate_lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesDeviceStationary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceStationary = new TableInfo("device_stationary", _columnsDeviceStationary, _foreignKeysDeviceStationary, _indicesDeviceStationary);
        final TableInfo _existingDeviceStationary = TableInfo.read(_db, "device_stationary");
        if (!_infoDeviceStationary.equals(_existingDeviceStationary)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("device_stationary(com.cyletec.data.persistence.model.place.DeviceStationaryEntity).\n"
                  + " Expected:\n", _infoDeviceStationary, "\n"
                  + " Found:\n", _existingDeviceStationary));
        }
        // fact expects 11 columns, of which six (expiration and the five constraint_* columns) may
        // be NULL.
        final HashMap<String, TableInfo.Column> _columnsFact = new HashMap<String, TableInfo.Column>(11);
        _columnsFact.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFact.put("childId", new TableInfo.Column("childId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFact.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFact.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFact.put("confidence", new TableInfo.Column("confidence", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFact.put("expiration", new TableInfo.Column("expiration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFact.put("constraint_time_from", new TableInfo.Column("constraint_time_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFact.put("constraint_time_to", new TableInfo.Column("constraint_time_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFact.put("constraint_location_radius", new TableInfo.Column("constraint_location_radius", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFact.put("constraint_location_center_lat", new TableInfo.Column("constraint_location_center_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFact = TableInfoUtils.putColumn(_columnsFact, "constraint_location_center_lon", new TableInfo.Column("constraint_location_center_lon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesFact = new HashSet<TableInfo.Index>(1);
        // Expected non-unique ascending index on label, matching index_fact_label in the DDL.
        _indicesFact.add(new TableInfo.Index("index_fact_label", false, Arrays.asList("label"), Arrays.asList("ASC")));
        final TableInfo _infoFact = new TableInfo("fact", _columnsFact, _foreignKeysFact, _indicesFact);
        final TableInfo _existingFact = TableInfo.read(_db, "fact");
        if (!_infoFact.equals(_existingFact)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("fact(com.cyletec.data.persistence.model.fact.FactEntity).\n"
                  + " Expected:\n", _infoFact, "\n"
                  + " Found:\n", _existingFact));
        }
        // feed expects 17 columns and the two indexes listed below, both non-unique.
        final HashMap<String, TableInfo.Column> _columnsFeed = new HashMap<String, TableInfo.Column>(17);
        _columnsFeed.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("vibeType", new TableInfo.Column("vibeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("communityId", new TableInfo.Column("communityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("lastModified", new TableInfo.Column("lastModified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("expiration", new TableInfo.Column("expiration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("present", new TableInfo.Column("present", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("detailsOpened", new TableInfo.Column("detailsOpened", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("nudgeShown", new TableInfo.Column("nudgeShown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("nudgeActionsOpened", new TableInfo.Column("nudgeActionsOpened", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("constraint_time_from", new TableInfo.Column("constraint_time_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("constraint_time_to", new TableInfo.Column("constraint_time_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("constraint_location_radius", new TableInfo.Column("constraint_location_radius", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("constraint_location_center_lat", new TableInfo.Column("constraint_location_center_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeed = TableInfoUtils.putColumn(_columnsFeed, "constraint_location_center_lon", new TableInfo.Column("constraint_location_center_lon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesFeed = new HashSet<TableInfo.Index>(2);
        _indicesFeed.add(new TableInfo.Index("index_feed_type", false, Arrays.asList("type"), Arrays.asList("ASC")));
        _indicesFeed.add(new TableInfo.Index("index_feed_communityId", false, Arrays.asList("communityId"), Arrays.asList("ASC")));
        final TableInfo _infoFeed = new TableInfo("feed", _columnsFeed, _foreignKeysFeed, _indicesFeed);
        final TableInfo _existingFeed = TableInfo.read(_db, "feed");
        if (!_infoFeed.equals(_existingFeed)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("feed(com.cyletec.data.persistence.model.campaign.FeedEntity).\n"
                  + " Expected:\n", _infoFeed, "\n"
                  + " Found:\n", _existingFeed));
        }
        // geofence_region expects 9 columns and four single-column indexes. The index set is sized
        // 4 to hold them.
        final HashMap<String, TableInfo.Column> _columnsGeofenceRegion = new HashMap<String, TableInfo.Column>(9);
        _columnsGeofenceRegion.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofenceRegion.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofenceRegion.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofenceRegion.put("inRegion", new TableInfo.Column("inRegion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofenceRegion.put("monitored", new TableInfo.Column("monitored", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofenceRegion.put("lastModified", new TableInfo.Column("lastModified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofenceRegion.put("dwellAt", new TableInfo.Column("dwellAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofenceRegion.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeofenceRegion = TableInfoUtils.putColumn(_columnsGeofenceRegion, "lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesGeofenceRegion = new HashSet<TableInfo.Index>(4);
        _indicesGeofenceRegion.add(new TableInfo.Index("index_geofence_region_type", false, Arrays.asList("type"), Arrays.asList("ASC")));
        _indicesGeofenceRegion.add(new TableInfo.Index("index_geofence_region_monitored", false, Arrays.asList("monitored"), Arrays.asList("ASC")));
        _indicesGeofenceRegion.add(new TableInfo.Index("index_geofence_region_lat", false, Arrays.asList("lat"), Arrays.asList("ASC")));
        _indicesGeofenceRegion.add(new TableInfo.Index("index_geofence_region_lon", false, Arrays.asList("lon"), Arrays.asList("ASC")));
        final TableInfo _infoGeofenceRegion = new TableInfo("geofence_region", _columnsGeofenceRegion, _foreignKeysGeofenceRegion, _indicesGeofenceRegion);
        final TableInfo _existingGeofenceRegion = TableInfo.read(_db, "geofence_region");
        if (!_infoGeofenceRegion.equals(_existingGeofenceRegion)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("geofence_region(com.cyletec.data.persistence.model.place.GeofenceRegionEntity).\n"
                  + " Expected:\n", _infoGeofenceRegion, "\n"
                  + " Found:\n", _existingGeofenceRegion));
        }
        // historical_app_termination_event is keyed by terminatedAt; reasonDescription is the only
        // optional column.
        final HashMap<String, TableInfo.Column> _columnsHistoricalAppTerminationEvent = new HashMap<String, TableInfo.Column>(3);
        _columnsHistoricalAppTerminationEvent.put("terminatedAt", new TableInfo.Column("terminatedAt", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalAppTerminationEvent.put("reason", new TableInfo.Column("reason", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoricalAppTerminationEvent = TableInfoUtils.putColumn(_columnsHistoricalAppTerminationEvent, "reasonDescription", new TableInfo.Column("reasonDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesHistoricalAppTerminationEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoricalAppTerminationEvent = new TableInfo("historical_app_termination_event", _columnsHistoricalAppTerminationEvent, _foreignKeysHistoricalAppTerminationEvent, _indicesHistoricalAppTerminationEvent);
        final TableInfo _existingHistoricalAppTerminationEvent = TableInfo.read(_db, "historical_app_termination_event");
        if (!_infoHistoricalAppTerminationEvent.equals(_existingHistoricalAppTerminationEvent)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("historical_app_termination_event(com.cyletec.data.persistence.model.context.HistoricalAppTerminationEventEntity).\n"
                  + " Expected:\n", _infoHistoricalAppTerminationEvent, "\n"
                  + " Found:\n", _existingHistoricalAppTerminationEvent));
        }
        // info_nudge expects 13 columns. id is key position 1 and must also satisfy the foreign
        // key added below.
        final HashMap<String, TableInfo.Column> _columnsInfoNudge = new HashMap<String, TableInfo.Column>(13);
        _columnsInfoNudge.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoNudge.put("style", new TableInfo.Column("style", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoNudge.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoNudge.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoNudge.put("detailUri", new TableInfo.Column("detailUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoNudge.put("backgroundColor", new TableInfo.Column("backgroundColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoNudge.put("backgroundColorGradient", new TableInfo.Column("backgroundColorGradient", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoNudge.put("backgroundImageUri", new TableInfo.Column("backgroundImageUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoNudge.put("imageUri", new TableInfo.Column("imageUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoNudge.put("imageDescription", new TableInfo.Column("imageDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoNudge.put("animationOverlayUri", new TableInfo.Column("animationOverlayUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoNudge.put("actions", new TableInfo.Column("actions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The last argument, 1, matches the single foreign key added on the next line. In every
        // table of this method that argument equals the number of ForeignKey entries added after
        // it: 0, 1 or 2.
        final HashSet<TableInfo.ForeignKey> _foreignKeysInfoNudge = TableInfoUtils.putColumn(_columnsInfoNudge, "detailContent", new TableInfo.Column("detailContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 1);
        // ForeignKey arguments are the referenced table, the on-delete action, the on-update
        // action, the local columns and the referenced columns. Here info_nudge.id points at
        // feed.id with delete cascade, as in the DDL.
        _foreignKeysInfoNudge.add(new TableInfo.ForeignKey("feed", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesInfoNudge = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInfoNudge = new TableInfo("info_nudge", _columnsInfoNudge, _foreignKeysInfoNudge, _indicesInfoNudge);
        final TableInfo _existingInfoNudge = TableInfo.read(_db, "info_nudge");
        if (!_infoInfoNudge.equals(_existingInfoNudge)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("info_nudge(com.cyletec.data.persistence.model.campaign.InfoNudgeEntity).\n"
                  + " Expected:\n", _infoInfoNudge, "\n"
                  + " Found:\n", _existingInfoNudge));
        }
        // journey expects 14 columns with no foreign keys and no indexes. Its legs and bookmarks
        // point at it, not the other way round.
        final HashMap<String, TableInfo.Column> _columnsJourney = new HashMap<String, TableInfo.Column>(14);
        _columnsJourney.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("departurePoi", new TableInfo.Column("departurePoi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("departureTimePlanned", new TableInfo.Column("departureTimePlanned", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("departureTimeActual", new TableInfo.Column("departureTimeActual", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("departureTimezone", new TableInfo.Column("departureTimezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("arrivalPoi", new TableInfo.Column("arrivalPoi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("arrivalTimePlanned", new TableInfo.Column("arrivalTimePlanned", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("arrivalTimeActual", new TableInfo.Column("arrivalTimeActual", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("arrivalTimezone", new TableInfo.Column("arrivalTimezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("intermodal", new TableInfo.Column("intermodal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("fares", new TableInfo.Column("fares", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("attributes", new TableInfo.Column("attributes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("freq_info_frequencyType", new TableInfo.Column("freq_info_frequencyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJourney = TableInfoUtils.putColumn(_columnsJourney, "freq_info_frequency", new TableInfo.Column("freq_info_frequency", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesJourney = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJourney = new TableInfo("journey", _columnsJourney, _foreignKeysJourney, _indicesJourney);
        final TableInfo _existingJourney = TableInfo.read(_db, "journey");
        if (!_infoJourney.equals(_existingJourney)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("journey(com.cyletec.data.persistence.model.journey.JourneyEntity).\n"
                  + " Expected:\n", _infoJourney, "\n"
                  + " Found:\n", _existingJourney));
        }
        // journey_intent expects 15 columns; only confidence, invalidated and attributes are
        // required besides the id.
        final HashMap<String, TableInfo.Column> _columnsJourneyIntent = new HashMap<String, TableInfo.Column>(15);
        _columnsJourneyIntent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntent.put("sourceId", new TableInfo.Column("sourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntent.put("sourceName", new TableInfo.Column("sourceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntent.put("departurePoi", new TableInfo.Column("departurePoi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntent.put("departureScheduling", new TableInfo.Column("departureScheduling", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntent.put("viaPois", new TableInfo.Column("viaPois", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntent.put("arrivalPoi", new TableInfo.Column("arrivalPoi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntent.put("arrivalScheduling", new TableInfo.Column("arrivalScheduling", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntent.put("confidence", new TableInfo.Column("confidence", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntent.put("invalidated", new TableInfo.Column("invalidated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntent.put("lastInvalidatedDate", new TableInfo.Column("lastInvalidatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntent.put("attributes", new TableInfo.Column("attributes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntent.put("repeating_startDate", new TableInfo.Column("repeating_startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntent.put("repeating_endDate", new TableInfo.Column("repeating_endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJourneyIntent = TableInfoUtils.putColumn(_columnsJourneyIntent, "repeating_activeDaysOfWeek", new TableInfo.Column("repeating_activeDaysOfWeek", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesJourneyIntent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJourneyIntent = new TableInfo("journey_intent", _columnsJourneyIntent, _foreignKeysJourneyIntent, _indicesJourneyIntent);
        final TableInfo _existingJourneyIntent = TableInfo.read(_db, "journey_intent");
        if (!_infoJourneyIntent.equals(_existingJourneyIntent)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("journey_intent(com.cyletec.data.persistence.model.journey.JourneyIntentEntity).\n"
                  + " Expected:\n", _infoJourneyIntent, "\n"
                  + " Found:\n", _existingJourneyIntent));
        }
        // journey_bookmark expects 4 columns, one foreign key to journey and the index on
        // journeyId below.
        final HashMap<String, TableInfo.Column> _columnsJourneyBookmark = new HashMap<String, TableInfo.Column>(4);
        _columnsJourneyBookmark.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyBookmark.put("journeyId", new TableInfo.Column("journeyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyBookmark.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJourneyBookmark = TableInfoUtils.putColumn(_columnsJourneyBookmark, "deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 1);
        // journeyId maps to journey.id with delete cascade. Removing a journey removes its
        // bookmarks, whether or not they are flagged as deleted.
        _foreignKeysJourneyBookmark.add(new TableInfo.ForeignKey("journey", "CASCADE", "NO ACTION", Arrays.asList("journeyId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesJourneyBookmark = new HashSet<TableInfo.Index>(1);
        _indicesJourneyBookmark.add(new TableInfo.Index("index_journey_bookmark_journeyId", false, Arrays.asList("journeyId"), Arrays.asList("ASC")));
        final TableInfo _infoJourneyBookmark = new TableInfo("journey_bookmark", _columnsJourneyBookmark, _foreignKeysJourneyBookmark, _indicesJourneyBookmark);
        final TableInfo _existingJourneyBookmark = TableInfo.read(_db, "journey_bookmark");
        if (!_infoJourneyBookmark.equals(_existingJourneyBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("journey_bookmark(com.cyletec.data.persistence.model.journey.JourneyBookmarkEntity).\n"
                  + " Expected:\n", _infoJourneyBookmark, "\n"
                  + " Found:\n", _existingJourneyBookmark));
        }
        // journey_leg expects 24 columns, one foreign key to journey and one index on journeyId.
        final HashMap<String, TableInfo.Column> _columnsJourneyLeg = new HashMap<String, TableInfo.Column>(24);
        _columnsJourneyLeg.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("journeyId", new TableInfo.Column("journeyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("sourceName", new TableInfo.Column("sourceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("sourceId", new TableInfo.Column("sourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("transitMode", new TableInfo.Column("transitMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("departurePoi", new TableInfo.Column("departurePoi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("departureTimePlanned", new TableInfo.Column("departureTimePlanned", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("departureTimeActual", new TableInfo.Column("departureTimeActual", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("departureTimezone", new TableInfo.Column("departureTimezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("arrivalPoi", new TableInfo.Column("arrivalPoi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("arrivalTimePlanned", new TableInfo.Column("arrivalTimePlanned", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("arrivalTimeActual", new TableInfo.Column("arrivalTimeActual", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("arrivalTimezone", new TableInfo.Column("arrivalTimezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("distance", new TableInfo.Column("distance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("polyline", new TableInfo.Column("polyline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("sharedMobilityDetails", new TableInfo.Column("sharedMobilityDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("trafficSeverity", new TableInfo.Column("trafficSeverity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("trafficCongestions", new TableInfo.Column("trafficCongestions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("trafficDelay", new TableInfo.Column("trafficDelay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("attributes", new TableInfo.Column("attributes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The column literally named index is an ordinary required integer, not an index
        // definition.
        _columnsJourneyLeg.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("freq_info_frequencyType", new TableInfo.Column("freq_info_frequencyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("freq_info_frequency", new TableInfo.Column("freq_info_frequency", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJourneyLeg = TableInfoUtils.putColumn(_columnsJourneyLeg, "environment_impact_co2e", new TableInfo.Column("environment_impact_co2e", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY), 1);
        _foreignKeysJourneyLeg.add(new TableInfo.ForeignKey("journey", "CASCADE", "NO ACTION", Arrays.asList("journeyId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesJourneyLeg = new HashSet<TableInfo.Index>(1);
        _indicesJourneyLeg.add(new TableInfo.Index("index_journey_leg_journeyId", false, Arrays.asList("journeyId"), Arrays.asList("ASC")));
        final TableInfo _infoJourneyLeg = new TableInfo("journey_leg", _columnsJourneyLeg, _foreignKeysJourneyLeg, _indicesJourneyLeg);
        final TableInfo _existingJourneyLeg = TableInfo.read(_db, "journey_leg");
        if (!_infoJourneyLeg.equals(_existingJourneyLeg)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("journey_leg(com.cyletec.data.persistence.model.journey.LegEntity).\n"
                  + " Expected:\n", _infoJourneyLeg, "\n"
                  + " Found:\n", _existingJourneyLeg));
        }
        // journey_intent_leg expects 9 columns and is keyed by an INTEGER id, unlike journey_leg's
        // TEXT id. transit_details.legIntentId is INTEGER to match it.
        final HashMap<String, TableInfo.Column> _columnsJourneyIntentLeg = new HashMap<String, TableInfo.Column>(9);
        _columnsJourneyIntentLeg.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntentLeg.put("journeyIntentId", new TableInfo.Column("journeyIntentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntentLeg.put("transitMode", new TableInfo.Column("transitMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntentLeg.put("departurePoi", new TableInfo.Column("departurePoi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntentLeg.put("departureScheduling", new TableInfo.Column("departureScheduling", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntentLeg.put("arrivalPoi", new TableInfo.Column("arrivalPoi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntentLeg.put("arrivalScheduling", new TableInfo.Column("arrivalScheduling", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntentLeg.put("attributes", new TableInfo.Column("attributes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJourneyIntentLeg = TableInfoUtils.putColumn(_columnsJourneyIntentLeg, "index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 1);
        _foreignKeysJourneyIntentLeg.add(new TableInfo.ForeignKey("journey_intent", "CASCADE", "NO ACTION", Arrays.asList("journeyIntentId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesJourneyIntentLeg = new HashSet<TableInfo.Index>(1);
        _indicesJourneyIntentLeg.add(new TableInfo.Index("index_journey_intent_leg_journeyIntentId", false, Arrays.asList("journeyIntentId"), Arrays.asList("ASC")));
        final TableInfo _infoJourneyIntentLeg = new TableInfo("journey_intent_leg", _columnsJourneyIntentLeg, _foreignKeysJourneyIntentLeg, _indicesJourneyIntentLeg);
        final TableInfo _existingJourneyIntentLeg = TableInfo.read(_db, "journey_intent_leg");
        if (!_infoJourneyIntentLeg.equals(_existingJourneyIntentLeg)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("journey_intent_leg(com.cyletec.data.persistence.model.journey.LegIntentEntity).\n"
                  + " Expected:\n", _infoJourneyIntentLeg, "\n"
                  + " Found:\n", _existingJourneyIntentLeg));
        }
        // metric expects 4 columns with an integer key. Only createdAt carries a default.
        final HashMap<String, TableInfo.Column> _columnsMetric = new HashMap<String, TableInfo.Column>(4);
        _columnsMetric.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetric.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetric.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default is the same STRFTIME expression written in the DDL. Changing one
        // copy without the other risks a mismatch between the schema created on new installs and
        // the schema checked here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMetric = TableInfoUtils.putColumn(_columnsMetric, "createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, "(STRFTIME('%Y-%m-%dT%H:%M:%S.', 'NOW') || SUBSTR(STRFTIME('%f','NOW'),4) || 'Z')", TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesMetric = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMetric = new TableInfo("metric", _columnsMetric, _foreignKeysMetric, _indicesMetric);
        final TableInfo _existingMetric = TableInfo.read(_db, "metric");
        if (!_infoMetric.equals(_existingMetric)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("metric(com.cyletec.data.persistence.model.metrics.MetricEntity).\n"
                  + " Expected:\n", _infoMetric, "\n"
                  + " Found:\n", _existingMetric));
        }
        // The map is sized 1 and filled only by putColumn, because geohash is the table's single
        // column and its whole key.
        final HashMap<String, TableInfo.Column> _columnsMonitoringRegion = new HashMap<String, TableInfo.Column>(1);
        final HashSet<TableInfo.ForeignKey> _foreignKeysMonitoringRegion = TableInfoUtils.putColumn(_columnsMonitoringRegion, "geohash", new TableInfo.Column("geohash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesMonitoringRegion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMonitoringRegion = new TableInfo("monitoring_region", _columnsMonitoringRegion, _foreignKeysMonitoringRegion, _indicesMonitoringRegion);
        final TableInfo _existingMonitoringRegion = TableInfo.read(_db, "monitoring_region");
        if (!_infoMonitoringRegion.equals(_existingMonitoringRegion)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("monitoring_region(com.cyletec.data.persistence.model.monitoring.MonitoringRegionEntity).\n"
                  + " Expected:\n", _infoMonitoringRegion, "\n"
                  + " Found:\n", _existingMonitoringRegion));
        }
        // offer_nudge expects 24 columns. id is listed ninth but carries key position 1; order in
        // a HashMap has no effect, only the position argument does.
        final HashMap<String, TableInfo.Column> _columnsOfferNudge = new HashMap<String, TableInfo.Column>(24);
        _columnsOfferNudge.put("offerIcon", new TableInfo.Column("offerIcon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("offerTitle", new TableInfo.Column("offerTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("offerText", new TableInfo.Column("offerText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("offerCode", new TableInfo.Column("offerCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("redeemText", new TableInfo.Column("redeemText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("redeemToken", new TableInfo.Column("redeemToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("expiration", new TableInfo.Column("expiration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("redeemedAt", new TableInfo.Column("redeemedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("style", new TableInfo.Column("style", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("detailUri", new TableInfo.Column("detailUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("backgroundColor", new TableInfo.Column("backgroundColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("backgroundColorGradient", new TableInfo.Column("backgroundColorGradient", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("backgroundImageUri", new TableInfo.Column("backgroundImageUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("imageUri", new TableInfo.Column("imageUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("imageDescription", new TableInfo.Column("imageDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("animationOverlayUri", new TableInfo.Column("animationOverlayUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("actions", new TableInfo.Column("actions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("detailContent", new TableInfo.Column("detailContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("expiration_defaultText", new TableInfo.Column("expiration_defaultText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("expiration_expiredText", new TableInfo.Column("expiration_expiredText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The last argument, 1, matches the single feed foreign key added next.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfferNudge = TableInfoUtils.putColumn(_columnsOfferNudge, "expiration_replacements", new TableInfo.Column("expiration_replacements", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), 1);
        _foreignKeysOfferNudge.add(new TableInfo.ForeignKey("feed", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesOfferNudge = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfferNudge = new TableInfo("offer_nudge", _columnsOfferNudge, _foreignKeysOfferNudge, _indicesOfferNudge);
        final TableInfo _existingOfferNudge = TableInfo.read(_db, "offer_nudge");
        if (!_infoOfferNudge.equals(_existingOfferNudge)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("offer_nudge(com.cyletec.data.persistence.model.campaign.OfferNudgeEntity).\n"
                  + " Expected:\n", _infoOfferNudge, "\n"
                  + " Found:\n", _existingOfferNudge));
        }
        // poi expects 12 columns. Its key is id, not geohash; geohash is the foreign key to
        // poi_region.
        final HashMap<String, TableInfo.Column> _columnsPoi = new HashMap<String, TableInfo.Column>(12);
        _columnsPoi.put("geohash", new TableInfo.Column("geohash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("sourceName", new TableInfo.Column("sourceName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("sourceId", new TableInfo.Column("sourceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("stopRank", new TableInfo.Column("stopRank", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("stopType", new TableInfo.Column("stopType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("accessibility", new TableInfo.Column("accessibility", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("transitModes", new TableInfo.Column("transitModes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPoi = TableInfoUtils.putColumn(_columnsPoi, "lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 1);
        // Deleting a poi_region row cascades to every poi whose geohash equals that region's
        // geohash.
        _foreignKeysPoi.add(new TableInfo.ForeignKey("poi_region", "CASCADE", "NO ACTION", Arrays.asList("geohash"), Arrays.asList("geohash")));
        // Four non-unique indexes are expected on geohash, lat, lon and stopRank, each matching a
        // CREATE INDEX statement by name.
        final HashSet<TableInfo.Index> _indicesPoi = new HashSet<TableInfo.Index>(4);
        _indicesPoi.add(new TableInfo.Index("index_poi_geohash", false, Arrays.asList("geohash"), Arrays.asList("ASC")));
        _indicesPoi.add(new TableInfo.Index("index_poi_lat", false, Arrays.asList("lat"), Arrays.asList("ASC")));
        _indicesPoi.add(new TableInfo.Index("index_poi_lon", false, Arrays.asList("lon"), Arrays.asList("ASC")));
        _indicesPoi.add(new TableInfo.Index("index_poi_stopRank", false, Arrays.asList("stopRank"), Arrays.asList("ASC")));
        final TableInfo _infoPoi = new TableInfo("poi", _columnsPoi, _foreignKeysPoi, _indicesPoi);
        final TableInfo _existingPoi = TableInfo.read(_db, "poi");
        if (!_infoPoi.equals(_existingPoi)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("poi(com.cyletec.data.persistence.model.place.PoiEntity).\n"
                  + " Expected:\n", _infoPoi, "\n"
                  + " Found:\n", _existingPoi));
        }
        // poi_region expects 3 columns keyed by geohash; etag may be NULL while validUntil may
        // not.
        final HashMap<String, TableInfo.Column> _columnsPoiRegion = new HashMap<String, TableInfo.Column>(3);
        _columnsPoiRegion.put("geohash", new TableInfo.Column("geohash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiRegion.put("etag", new TableInfo.Column("etag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPoiRegion = TableInfoUtils.putColumn(_columnsPoiRegion, "validUntil", new TableInfo.Column("validUntil", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesPoiRegion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPoiRegion = new TableInfo("poi_region", _columnsPoiRegion, _foreignKeysPoiRegion, _indicesPoiRegion);
        final TableInfo _existingPoiRegion = TableInfo.read(_db, "poi_region");
        if (!_infoPoiRegion.equals(_existingPoiRegion)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("poi_region(com.cyletec.data.persistence.model.place.PoiRegionEntity).\n"
                  + " Expected:\n", _infoPoiRegion, "\n"
                  + " Found:\n", _existingPoiRegion));
        }
        // routing_search_history expects 5 columns; everything except the timestamp key is
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsRoutingSearchHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsRoutingSearchHistory.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutingSearchHistory.put("routingRequest", new TableInfo.Column("routingRequest", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutingSearchHistory.put("departureRequest", new TableInfo.Column("departureRequest", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutingSearchHistory.put("departurePoi", new TableInfo.Column("departurePoi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoutingSearchHistory = TableInfoUtils.putColumn(_columnsRoutingSearchHistory, "arrivalPoi", new TableInfo.Column("arrivalPoi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesRoutingSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoutingSearchHistory = new TableInfo("routing_search_history", _columnsRoutingSearchHistory, _foreignKeysRoutingSearchHistory, _indicesRoutingSearchHistory);
        final TableInfo _existingRoutingSearchHistory = TableInfo.read(_db, "routing_search_history");
        if (!_infoRoutingSearchHistory.equals(_existingRoutingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("routing_search_history(com.cyletec.data.persistence.model.routing.RoutingSearchHistoryEntity).\n"
                  + " Expected:\n", _infoRoutingSearchHistory, "\n"
                  + " Found:\n", _existingRoutingSearchHistory));
        }
        // synced is keyed by its data text, so storing the same data twice hits the primary key.
        final HashMap<String, TableInfo.Column> _columnsSynced = new HashMap<String, TableInfo.Column>(3);
        _columnsSynced.put("data", new TableInfo.Column("data", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default is the text NULL, mirroring DEFAULT NULL in the DDL.
        _columnsSynced.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSynced = TableInfoUtils.putColumn(_columnsSynced, "timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesSynced = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSynced = new TableInfo("synced", _columnsSynced, _foreignKeysSynced, _indicesSynced);
        final TableInfo _existingSynced = TableInfo.read(_db, "synced");
        if (!_infoSynced.equals(_existingSynced)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("synced(com.cyletec.data.persistence.model.SyncEntity).\n"
                  + " Expected:\n", _infoSynced, "\n"
                  + " Found:\n", _existingSynced));
        }
        // transit_details expects 28 columns, two foreign keys and two indexes, one per foreign
        // key column.
        final HashMap<String, TableInfo.Column> _columnsTransitDetails = new HashMap<String, TableInfo.Column>(28);
        _columnsTransitDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitDetails.put("legId", new TableInfo.Column("legId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitDetails.put("legIntentId", new TableInfo.Column("legIntentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitDetails.put("transportId", new TableInfo.Column("transportId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitDetails.put("gtfsRouteId", new TableInfo.Column("gtfsRouteId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitDetails.put("headsign", new TableInfo.Column("headsign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitDetails.put("tripHeadsign", new TableInfo.Column("tripHeadsign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitDetails.put("serviceType", new TableInfo.Column("serviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitDetails.put("serviceName", new TableInfo.Column("serviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitDetails.put("serviceShortName", new TableInfo.Column("serviceShortName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitDetails.put("operatorCode", new TableInfo.Column("operatorCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitDetails.put("operatorName", new TableInfo.Column("operatorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitDetails.put("departurePlatformPlanned", new TableInfo.Column("departurePlatformPlanned", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitDetails.put("departurePlatformActual", new TableInfo.Column("departurePlatformActual", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitDetails.put("arrivalPlatformPlanned", new TableInfo.Column("arrivalPlatformPlanned", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitDetails.put("arrivalPlatformActual", new TableInfo.Column("arrivalPlatformActual", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitDetails.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitDetails.put("textColor", new TableInfo.Column("textColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitDetails.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitDetails.put("iconShape", new TableInfo.Column("iconShape", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitDetails.put("frequency", new TableInfo.Column("frequency", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitDetails.put("firstClassOccupancy", new TableInfo.Column("firstClassOccupancy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitDetails.put("secondClassOccupancy", new TableInfo.Column("secondClassOccupancy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitDetails.put("connectionWarning", new TableInfo.Column("connectionWarning", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitDetails.put("cancelled", new TableInfo.Column("cancelled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitDetails.put("sections", new TableInfo.Column("sections", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitDetails.put("serviceMessages", new TableInfo.Column("serviceMessages", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The last argument, 2, matches the two foreign keys added on the following lines.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransitDetails = TableInfoUtils.putColumn(_columnsTransitDetails, "seatReservations", new TableInfo.Column("seatReservations", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 2);
        // legId maps to journey_leg.id with delete cascade, so removing a leg removes its transit
        // details.
        _foreignKeysTransitDetails.add(new TableInfo.ForeignKey("journey_leg", "CASCADE", "NO ACTION", Arrays.asList("legId"), Arrays.asList("id")));
        // legIntentId maps to journey_intent_leg.id with delete cascade.
        _foreignKeysTransitDetails.add(new TableInfo.ForeignKey("journey_intent_leg", "CASCADE", "NO ACTION", Arrays.asList("legIntentId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTransitDetails = new HashSet<TableInfo.Index>(2);
        _indicesTransitDetails.add(new TableInfo.Index("index_transit_details_legId", false, Arrays.asList("legId"), Arrays.asList("ASC")));
        _indicesTransitDetails.add(new TableInfo.Index("index_transit_details_legIntentId", false, Arrays.asList("legIntentId"), Arrays.asList("ASC")));
        final TableInfo _infoTransitDetails = new TableInfo("transit_details", _columnsTransitDetails, _foreignKeysTransitDetails, _indicesTransitDetails);
        final TableInfo _existingTransitDetails = TableInfo.read(_db, "transit_details");
        if (!_infoTransitDetails.equals(_existingTransitDetails)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("transit_details(com.cyletec.data.persistence.model.journey.TransitDetailsEntity).\n"
                  + " Expected:\n", _infoTransitDetails, "\n"
                  + " Found:\n", _existingTransitDetails));
        }
        // transit_node expects 4 columns. Its id is both its key and a foreign key to
        // geofence_region.
        final HashMap<String, TableInfo.Column> _columnsTransitNode = new HashMap<String, TableInfo.Column>(4);
        _columnsTransitNode.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitNode.put("region", new TableInfo.Column("region", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitNode.put("connectedNodes", new TableInfo.Column("connectedNodes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransitNode = TableInfoUtils.putColumn(_columnsTransitNode, "connectedRegions", new TableInfo.Column("connectedRegions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 2);
        // region maps to transit_region.geohash, so deleting a transit region removes every node
        // whose region equals that geohash.
        _foreignKeysTransitNode.add(new TableInfo.ForeignKey("transit_region", "CASCADE", "NO ACTION", Arrays.asList("region"), Arrays.asList("geohash")));
        // Deleting the geofence_region row with the same id also removes the node.
        _foreignKeysTransitNode.add(new TableInfo.ForeignKey("geofence_region", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTransitNode = new HashSet<TableInfo.Index>(1);
        _indicesTransitNode.add(new TableInfo.Index("index_transit_node_region", false, Arrays.asList("region"), Arrays.asList("ASC")));
        final TableInfo _infoTransitNode = new TableInfo("transit_node", _columnsTransitNode, _foreignKeysTransitNode, _indicesTransitNode);
        final TableInfo _existingTransitNode = TableInfo.read(_db, "transit_node");
        if (!_infoTransitNode.equals(_existingTransitNode)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("transit_node(com.cyletec.data.persistence.model.place.TransitNodeEntity).\n"
                  + " Expected:\n", _infoTransitNode, "\n"
                  + " Found:\n", _existingTransitNode));
        }
        // Like monitoring_region, the map holds just the geohash key column, added through
        // putColumn.
        final HashMap<String, TableInfo.Column> _columnsTransitRegion = new HashMap<String, TableInfo.Column>(1);
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransitRegion = TableInfoUtils.putColumn(_columnsTransitRegion, "geohash", new TableInfo.Column("geohash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesTransitRegion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransitRegion = new TableInfo("transit_region", _columnsTransitRegion, _foreignKeysTransitRegion, _indicesTransitRegion);
        final TableInfo _existingTransitRegion = TableInfo.read(_db, "transit_region");
        if (!_infoTransitRegion.equals(_existingTransitRegion)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("transit_region(com.cyletec.data.persistence.model.place.TransitRegionEntity).\n"
                  + " Expected:\n", _infoTransitRegion, "\n"
                  + " Found:\n", _existingTransitRegion));
        }
        // user_place expects 20 columns. Only id, name, source, labels and the two location
        // coordinates are required.
        final HashMap<String, TableInfo.Column> _columnsUserPlace = new HashMap<String, TableInfo.Column>(20);
        _columnsUserPlace.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlace.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlace.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlace.put("labels", new TableInfo.Column("labels", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlace.put("location_lat", new TableInfo.Column("location_lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlace.put("location_lon", new TableInfo.Column("location_lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlace.put("address_floor", new TableInfo.Column("address_floor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlace.put("address_street", new TableInfo.Column("address_street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlace.put("address_streetNumber", new TableInfo.Column("address_streetNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlace.put("address_locality", new TableInfo.Column("address_locality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlace.put("address_adminAreaLevel1", new TableInfo.Column("address_adminAreaLevel1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlace.put("address_adminAreaLevel2", new TableInfo.Column("address_adminAreaLevel2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlace.put("address_country", new TableInfo.Column("address_country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlace.put("address_countryCode", new TableInfo.Column("address_countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlace.put("address_postalCode", new TableInfo.Column("address_postalCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlace.put("detection_details_radius", new TableInfo.Column("detection_details_radius", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlace.put("poi_reference_sourceName", new TableInfo.Column("poi_reference_sourceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlace.put("poi_reference_sourceId", new TableInfo.Column("poi_reference_sourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlace.put("poi_reference_placeType", new TableInfo.Column("poi_reference_placeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPlace = TableInfoUtils.putColumn(_columnsUserPlace, "poi_reference_categories", new TableInfo.Column("poi_reference_categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesUserPlace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserPlace = new TableInfo("user_place", _columnsUserPlace, _foreignKeysUserPlace, _indicesUserPlace);
        final TableInfo _existingUserPlace = TableInfo.read(_db, "user_place");
        if (!_infoUserPlace.equals(_existingUserPlace)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("user_place(com.cyletec.data.persistence.model.place.UserPlaceEntity).\n"
                  + " Expected:\n", _infoUserPlace, "\n"
                  + " Found:\n", _existingUserPlace));
        }
        // The block details table has 3 columns; its id must name an existing user_place row.
        final HashMap<String, TableInfo.Column> _columnsUserPlaceBlockDetails = new HashMap<String, TableInfo.Column>(3);
        _columnsUserPlaceBlockDetails.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlaceBlockDetails.put("reason", new TableInfo.Column("reason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPlaceBlockDetails = TableInfoUtils.putColumn(_columnsUserPlaceBlockDetails, "timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 1);
        // user_place_block_details.id maps to user_place.id with delete cascade.
        _foreignKeysUserPlaceBlockDetails.add(new TableInfo.ForeignKey("user_place", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUserPlaceBlockDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserPlaceBlockDetails = new TableInfo("user_place_block_details", _columnsUserPlaceBlockDetails, _foreignKeysUserPlaceBlockDetails, _indicesUserPlaceBlockDetails);
        final TableInfo _existingUserPlaceBlockDetails = TableInfo.read(_db, "user_place_block_details");
        if (!_infoUserPlaceBlockDetails.equals(_existingUserPlaceBlockDetails)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("user_place_block_details(com.cyletec.data.persistence.model.place.UserPlaceBlockDetailsEntity).\n"
                  + " Expected:\n", _infoUserPlaceBlockDetails, "\n"
                  + " Found:\n", _existingUserPlaceBlockDetails));
        }
        // user_profile expects 19 columns. The three verified flags and ageConfirmed are required
        // integers; names, contact fields, locale and the address columns are optional.
        final HashMap<String, TableInfo.Column> _columnsUserProfile = new HashMap<String, TableInfo.Column>(19);
        _columnsUserProfile.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("nameVerified", new TableInfo.Column("nameVerified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("emailVerified", new TableInfo.Column("emailVerified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("phoneNumberVerified", new TableInfo.Column("phoneNumberVerified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("ageConfirmed", new TableInfo.Column("ageConfirmed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("address_floor", new TableInfo.Column("address_floor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("address_street", new TableInfo.Column("address_street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("address_streetNumber", new TableInfo.Column("address_streetNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("address_locality", new TableInfo.Column("address_locality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("address_adminAreaLevel1", new TableInfo.Column("address_adminAreaLevel1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("address_adminAreaLevel2", new TableInfo.Column("address_adminAreaLevel2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("address_country", new TableInfo.Column("address_country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("address_countryCode", new TableInfo.Column("address_countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfile = TableInfoUtils.putColumn(_columnsUserProfile, "address_postalCode", new TableInfo.Column("address_postalCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesUserProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfile = new TableInfo("user_profile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
        final TableInfo _existingUserProfile = TableInfo.read(_db, "user_profile");
        if (!_infoUserProfile.equals(_existingUserProfile)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("user_profile(com.cyletec.data.persistence.model.profile.UserProfileEntity).\n"
                  + " Expected:\n", _infoUserProfile, "\n"
                  + " Found:\n", _existingUserProfile));
        }
        // user_state_waypoint expects 21 columns with only id, waypointType, elapsedRealtime and
        // createdAt required. The device_* and search_* groups are all nullable.
        final HashMap<String, TableInfo.Column> _columnsUserStateWaypoint = new HashMap<String, TableInfo.Column>(21);
        _columnsUserStateWaypoint.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("waypointType", new TableInfo.Column("waypointType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("checkOutReason", new TableInfo.Column("checkOutReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("elapsedRealtime", new TableInfo.Column("elapsedRealtime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("estimatedCreatedAt", new TableInfo.Column("estimatedCreatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("validUntil", new TableInfo.Column("validUntil", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("likelyBeOutAt", new TableInfo.Column("likelyBeOutAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("poi", new TableInfo.Column("poi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("beacons", new TableInfo.Column("beacons", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("attributes", new TableInfo.Column("attributes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("device_createdAt", new TableInfo.Column("device_createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("device_accuracy", new TableInfo.Column("device_accuracy", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("device_provider", new TableInfo.Column("device_provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("device_lat", new TableInfo.Column("device_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("device_lon", new TableInfo.Column("device_lon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("search_createdAt", new TableInfo.Column("search_createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("search_accuracy", new TableInfo.Column("search_accuracy", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("search_provider", new TableInfo.Column("search_provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("search_lat", new TableInfo.Column("search_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserStateWaypoint = TableInfoUtils.putColumn(_columnsUserStateWaypoint, "search_lon", new TableInfo.Column("search_lon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesUserStateWaypoint = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserStateWaypoint = new TableInfo("user_state_waypoint", _columnsUserStateWaypoint, _foreignKeysUserStateWaypoint, _indicesUserStateWaypoint);
        final TableInfo _existingUserStateWaypoint = TableInfo.read(_db, "user_state_waypoint");
        if (!_infoUserStateWaypoint.equals(_existingUserStateWaypoint)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("user_state_waypoint(com.cyletec.data.persistence.model.context.UserStateWaypointEntity).\n"
                  + " Expected:\n", _infoUserStateWaypoint, "\n"
                  + " Found:\n", _existingUserStateWaypoint));
        }
        // user_place_state expects 4 required columns and no foreign key, so its rows can outlive
        // the user_place row they share an id with.
        final HashMap<String, TableInfo.Column> _columnsUserPlaceState = new HashMap<String, TableInfo.Column>(4);
        _columnsUserPlaceState.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlaceState.put("score", new TableInfo.Column("score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlaceState.put("atUserPlace", new TableInfo.Column("atUserPlace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPlaceState = TableInfoUtils.putColumn(_columnsUserPlaceState, "timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesUserPlaceState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserPlaceState = new TableInfo("user_place_state", _columnsUserPlaceState, _foreignKeysUserPlaceState, _indicesUserPlaceState);
        final TableInfo _existingUserPlaceState = TableInfo.read(_db, "user_place_state");
        if (!_infoUserPlaceState.equals(_existingUserPlaceState)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("user_place_state(com.cyletec.data.persistence.model.place.UserPlaceStateEntity).\n"
                  + " Expected:\n", _infoUserPlaceState, "\n"
                  + " Found:\n", _existingUserPlaceState));
        }
        // voucher expects 3 columns, including the required BLOB image, and one foreign key.
        final HashMap<String, TableInfo.Column> _columnsVoucher = new HashMap<String, TableInfo.Column>(3);
        _columnsVoucher.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("image", new TableInfo.Column("image", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoucher = TableInfoUtils.putColumn(_columnsVoucher, "validUntil", new TableInfo.Column("validUntil", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 1);
        // voucher.id maps to offer_nudge.id with delete cascade, completing the feed, offer_nudge,
        // voucher delete chain.
        _foreignKeysVoucher.add(new TableInfo.ForeignKey("offer_nudge", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesVoucher = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVoucher = new TableInfo("voucher", _columnsVoucher, _foreignKeysVoucher, _indicesVoucher);
        final TableInfo _existingVoucher = TableInfo.read(_db, "voucher");
        if (!_infoVoucher.equals(_existingVoucher)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build("voucher(com.cyletec.data.persistence.model.campaign.VoucherEntity).\n"
                  + " Expected:\n", _infoVoucher, "\n"
                  + " Found:\n", _existingVoucher));
        }
        // Reached only after all 34 tables matched; a valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9d3a399f268c0f9ed55707d712eff933", "100446898954cb1db716315610b98999");
    // The configuration passes on the context, file name and callback from Room's config. When
    // config.name is null, the helper opens an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the builder's configuration. The helper it returns is what
    // RoomDatabase uses for every connection.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that notices writes to the listed tables so observing queries can be
  // refreshed. A table left out of this list would change silently for observers.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no table here has FTS shadow tables to map back to a content table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema defines no views that depend on other tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the same 34 table names, in the same order, as createAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "active_journey","beacon_region","station_beacon","community","chronometer_event","device_activity_transition","device_location","device_stationary","fact","feed","geofence_region","historical_app_termination_event","info_nudge","journey","journey_intent","journey_bookmark","journey_leg","journey_intent_leg","metric","monitoring_region","offer_nudge","poi","poi_region","routing_search_history","synced","transit_details","transit_node","transit_region","user_place","user_place_block_details","user_profile","user_state_waypoint","user_place_state","voucher");
  }

  // Deletes every row of every table inside one transaction, then checkpoints and compacts the
  // file. The tables and room_master_table stay in place.
  @Override
  public void clearAllTables() {
    // Fails when called on the main thread unless the configuration allows it, since the deletes
    // and VACUUM can take a long time.
    assertNotMainThread();
    // Opens the connection if needed, which also runs onOpen and so turns foreign keys on.
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // Uses RoomDatabase's beginTransaction rather than the connection's, so the invalidation
      // tracker is involved in the transaction.
      beginTransaction();
      // Foreign key violations are checked only at commit. The deletes therefore need not run in
      // parent-after-child order, as long as the tables end up consistent.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `active_journey`");
      _db.execSQL("DELETE FROM `beacon_region`");
      _db.execSQL("DELETE FROM `station_beacon`");
      _db.execSQL("DELETE FROM `community`");
      _db.execSQL("DELETE FROM `chronometer_event`");
      _db.execSQL("DELETE FROM `device_activity_transition`");
      _db.execSQL("DELETE FROM `device_location`");
      _db.execSQL("DELETE FROM `device_stationary`");
      _db.execSQL("DELETE FROM `fact`");
      // Because cascades are on, deleting from feed already removes matching info_nudge and
      // offer_nudge rows, and through offer_nudge their vouchers. The later deletes of those
      // tables then find fewer or no rows.
      _db.execSQL("DELETE FROM `feed`");
      _db.execSQL("DELETE FROM `geofence_region`");
      _db.execSQL("DELETE FROM `historical_app_termination_event`");
      _db.execSQL("DELETE FROM `info_nudge`");
      // Deleting journeys cascades to journey_bookmark and journey_leg, and through journey_leg to
      // transit_details. The explicit deletes below still clear any rows outside those chains,
      // such as transit_details rows whose foreign keys are NULL.
      _db.execSQL("DELETE FROM `journey`");
      _db.execSQL("DELETE FROM `journey_intent`");
      _db.execSQL("DELETE FROM `journey_bookmark`");
      _db.execSQL("DELETE FROM `journey_leg`");
      _db.execSQL("DELETE FROM `journey_intent_leg`");
      _db.execSQL("DELETE FROM `metric`");
      _db.execSQL("DELETE FROM `monitoring_region`");
      _db.execSQL("DELETE FROM `offer_nudge`");
      _db.execSQL("DELETE FROM `poi`");
      _db.execSQL("DELETE FROM `poi_region`");
      _db.execSQL("DELETE FROM `routing_search_history`");
      _db.execSQL("DELETE FROM `synced`");
      _db.execSQL("DELETE FROM `transit_details`");
      _db.execSQL("DELETE FROM `transit_node`");
      _db.execSQL("DELETE FROM `transit_region`");
      _db.execSQL("DELETE FROM `user_place`");
      _db.execSQL("DELETE FROM `user_place_block_details`");
      _db.execSQL("DELETE FROM `user_profile`");
      _db.execSQL("DELETE FROM `user_state_waypoint`");
      _db.execSQL("DELETE FROM `user_place_state`");
      _db.execSQL("DELETE FROM `voucher`");
      // Reached only when every delete succeeded. If any delete throws, endTransaction rolls the
      // whole clear back.
      setTransactionSuccessful();
    } finally {
      // In finally, so the transaction is always closed, even after a failed delete.
      endTransaction();
      // A FULL checkpoint copies write-ahead log content into the main file. The returned cursor
      // is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When the caller already held an outer
      // transaction, the connection is still in one here, and the compaction is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the file so pages freed by the deletes are returned instead of left empty.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Room reads this map during initialization to check, for each DAO interface, the type converter
  // classes its implementation reports against the converters supplied in the configuration.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keys and implementations must stay paired as in the getters: BeaconRegionDao with
    // RoomBeaconDao, FeedDao with RoomFeedDao, HistoricalTerminationDao with
    // AppTerminationEventDao_Impl, PoiRegionDao with OfferNudgeDaoImpl and UserPlaceDao with
    // RoomUserPlaceDao. There is one entry for each of the 22 DAO fields.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each value comes from a static method on the implementation class, so building the map never
    // instantiates a DAO.
    _typeConvertersMap.put(ActiveJourneyDao.class, ActiveJourneyDao_Impl.getDependencies());
    _typeConvertersMap.put(BeaconRegionDao.class, RoomBeaconDao.getRequiredConverters());
    _typeConvertersMap.put(CommunityDao.class, CommunityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceActivityTransitionDao.class, DeviceActivityTransitionDaoImpl.getDependencies());
    _typeConvertersMap.put(DeviceStationaryDao.class, DeviceStationaryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceLocationDao.class, DeviceLocationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FactDao.class, FactDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeedDao.class, RoomFeedDao.getRequiredConverters());
    _typeConvertersMap.put(GeofenceRegionDao.class, GeofenceRegionDao_Impl.getRequiredConverters());
    // JourneyDao_Impl names its static method typeConverterClasses; only the returned list matters
    // to the map.
    _typeConvertersMap.put(JourneyDao.class, JourneyDao_Impl.typeConverterClasses());
    _typeConvertersMap.put(HistoricalTerminationDao.class, AppTerminationEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MetricDao.class, MetricDao2_Impl.getRequiredConverters());
    // PoiRegionDao's entry is taken from OfferNudgeDaoImpl, the same class getPoiRegionDao
    // constructs.
    _typeConvertersMap.put(PoiRegionDao.class, OfferNudgeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MonitoringRegionDao.class, MonitoringRegionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TransitDetailsDao.class, TransitDetailsDao_Impl.getTypeConverterClasses());
    _typeConvertersMap.put(RoutingSearchHistoryDao.class, RoutingSearchHistoryDaoImpl.getTypeConverters());
    // ChronometerDao's entry comes from ChronometerEventStore, the class getChronometerDao
    // constructs.
    _typeConvertersMap.put(ChronometerDao.class, ChronometerEventStore.getRequiredConverters());
    _typeConvertersMap.put(TransitNodeDao.class, TransitNodeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TransitRegionDao.class, TransitRegionDaoImpl.getDependencies());
    _typeConvertersMap.put(UserPlaceDao.class, RoomUserPlaceDao.getTypeConverterClasses());
    _typeConvertersMap.put(UserStateWaypointDao.class, UserStateWaypointDaoImpl.requiredConverters());
    _typeConvertersMap.put(UserProfileDao.class, UserProfileDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration spec classes are required, so Room has nothing to instantiate here.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set rather than null, so callers can iterate it without a check.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns no auto-migrations, so any version change must be covered by migrations supplied
  // through the builder's configuration.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // A fresh, empty mutable list is returned on each call.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation. The first read skips the lock once the DAO exists; only the
  // first callers take the lock. All the other getters follow the same pattern for their own
  // field.
  @Override
  public ActiveJourneyDao getActiveJourneyDao() {
    // Fast path. The volatile read shows a fully constructed object if any thread has published
    // one.
    if (_activeJourneyDao != null) {
      return _activeJourneyDao;
    } else {
      // Locks on this database object. Every DAO getter and any other code synchronizing on this
      // instance share this monitor, so first-time creation of one DAO briefly blocks the others.
      synchronized(this) {
        // Checks again under the lock, because another thread may have created the DAO between the
        // unlocked check and acquiring the monitor. Without this recheck two instances could be
        // built and one silently replaced.
        if(_activeJourneyDao == null) {
          // The DAO receives this database object, so its queries use this database's connections
          // and transactions.
          _activeJourneyDao = new ActiveJourneyDao_Impl(this);
        }
        // Returns inside the lock, so the caller gets the instance that was stored, whichever
        // thread created it.
        return _activeJourneyDao;
      }
    }
  }

  // Same lazy pattern. This interface is served by RoomBeaconDao, the class whose converters
  // are registered for BeaconRegionDao.
  @Override
  public BeaconRegionDao getBeaconRegionDao() {
    if (_beaconRegionDao != null) {
      return _beaconRegionDao;
    } else {
      synchronized(this) {
        if(_beaconRegionDao == null) {
          // The constructor runs while the monitor is held, so a slow constructor delays the first
          // call of every other getter.
          _beaconRegionDao = new RoomBeaconDao(this);
        }
        return _beaconRegionDao;
      }
    }
  }

  // Builds CommunityDao_Impl at most once; every later call returns that same instance while this
  // database object lives.
  @Override
  public CommunityDao getCommunityDao() {
    if (_communityDao != null) {
      return _communityDao;
    } else {
      synchronized(this) {
        if(_communityDao == null) {
          _communityDao = new CommunityDao_Impl(this);
        }
        return _communityDao;
      }
    }
  }

  // Same lazy pattern, built once as DeviceActivityTransitionDaoImpl.
  @Override
  public DeviceActivityTransitionDao getDeviceActivityTransitionDao() {
    if (_deviceActivityTransitionDao != null) {
      return _deviceActivityTransitionDao;
    } else {
      synchronized(this) {
        if(_deviceActivityTransitionDao == null) {
          // Stored once; concurrent first callers all receive this same instance.
          _deviceActivityTransitionDao = new DeviceActivityTransitionDaoImpl(this);
        }
        return _deviceActivityTransitionDao;
      }
    }
  }

  // Builds DeviceStationaryDao_Impl once under the shared monitor and returns the cached instance
  // afterwards.
  @Override
  public DeviceStationaryDao getDeviceStationaryDao() {
    if (_deviceStationaryDao != null) {
      return _deviceStationaryDao;
    } else {
      synchronized(this) {
        if(_deviceStationaryDao == null) {
          _deviceStationaryDao = new DeviceStationaryDao_Impl(this);
        }
        return _deviceStationaryDao;
      }
    }
  }

  // Same lazy pattern, built once as DeviceLocationDaoImpl.
  @Override
  public DeviceLocationDao getDeviceLocationDao() {
    if (_deviceLocationDao != null) {
      return _deviceLocationDao;
    } else {
      synchronized(this) {
        if(_deviceLocationDao == null) {
          // Created only when no other thread has stored an instance in the meantime.
          _deviceLocationDao = new DeviceLocationDaoImpl(this);
        }
        return _deviceLocationDao;
      }
    }
  }

  // Builds FactDao_Impl once under the shared monitor and returns the cached instance afterwards.
  @Override
  public FactDao getFactDao() {
    if (_factDao != null) {
      return _factDao;
    } else {
      synchronized(this) {
        if(_factDao == null) {
          _factDao = new FactDao_Impl(this);
        }
        return _factDao;
      }
    }
  }

  // Same lazy pattern. This interface is served by RoomFeedDao, matching its entry in
  // getRequiredTypeConverters.
  @Override
  public FeedDao getFeedDao() {
    if (_feedDao != null) {
      return _feedDao;
    } else {
      synchronized(this) {
        if(_feedDao == null) {
          // The RoomFeedDao is stored in the FeedDao-typed field, so callers see only the
          // interface.
          _feedDao = new RoomFeedDao(this);
        }
        return _feedDao;
      }
    }
  }

  // Builds GeofenceRegionDao_Impl once under the shared monitor and returns the cached instance
  // afterwards.
  @Override
  public GeofenceRegionDao getGeofenceRegionDao() {
    if (_geofenceRegionDao != null) {
      return _geofenceRegionDao;
    } else {
      synchronized(this) {
        if(_geofenceRegionDao == null) {
          _geofenceRegionDao = new GeofenceRegionDao_Impl(this);
        }
        return _geofenceRegionDao;
      }
    }
  }

  // Builds JourneyDao_Impl once under the shared monitor and returns the cached instance
  // afterwards.
  @Override
  public JourneyDao getJourneyDao() {
    if (_journeyDao != null) {
      return _journeyDao;
    } else {
      synchronized(this) {
        if(_journeyDao == null) {
          _journeyDao = new JourneyDao_Impl(this);
        }
        return _journeyDao;
      }
    }
  }

  // Serves HistoricalTerminationDao with an AppTerminationEventDao_Impl, built once. Its converter
  // entry in getRequiredTypeConverters comes from the same class.
  @Override
  public HistoricalTerminationDao getHistoricalTerminationDao() {
    if (_historicalTerminationDao != null) {
      return _historicalTerminationDao;
    } else {
      synchronized(this) {
        if(_historicalTerminationDao == null) {
          _historicalTerminationDao = new AppTerminationEventDao_Impl(this);
        }
        return _historicalTerminationDao;
      }
    }
  }

  // Same lazy pattern, built once as MetricDao2_Impl.
  @Override
  public MetricDao getMetricDao() {
    if (_metricDao != null) {
      return _metricDao;
    } else {
      synchronized(this) {
        if(_metricDao == null) {
          // Stored once; later calls never reach this constructor because the fast path returns
          // first.
          _metricDao = new MetricDao2_Impl(this);
        }
        return _metricDao;
      }
    }
  }

  // Serves PoiRegionDao with an OfferNudgeDaoImpl built once under the shared monitor; the
  // converter map pairs the same two types.
  @Override
  public PoiRegionDao getPoiRegionDao() {
    if (_poiRegionDao != null) {
      return _poiRegionDao;
    } else {
      synchronized(this) {
        if(_poiRegionDao == null) {
          _poiRegionDao = new OfferNudgeDaoImpl(this);
        }
        return _poiRegionDao;
      }
    }
  }

  // Builds MonitoringRegionDao_Impl once under the shared monitor and returns the cached instance
  // afterwards.
  @Override
  public MonitoringRegionDao getMonitoringRegionDao() {
    if (_monitoringRegionDao != null) {
      return _monitoringRegionDao;
    } else {
      synchronized(this) {
        if(_monitoringRegionDao == null) {
          _monitoringRegionDao = new MonitoringRegionDao_Impl(this);
        }
        return _monitoringRegionDao;
      }
    }
  }

  // Builds TransitDetailsDao_Impl once under the shared monitor and returns the cached instance
  // afterwards.
  @Override
  public TransitDetailsDao getTransitDetailsDao() {
    if (_transitDetailsDao != null) {
      return _transitDetailsDao;
    } else {
      synchronized(this) {
        if(_transitDetailsDao == null) {
          _transitDetailsDao = new TransitDetailsDao_Impl(this);
        }
        return _transitDetailsDao;
      }
    }
  }

  // Same lazy pattern, built once as RoutingSearchHistoryDaoImpl.
  @Override
  public RoutingSearchHistoryDao getRoutingSearchHistoryDao() {
    if (_routingSearchHistoryDao != null) {
      return _routingSearchHistoryDao;
    } else {
      synchronized(this) {
        if(_routingSearchHistoryDao == null) {
          // Constructed with this database as its only argument, like every DAO created here.
          _routingSearchHistoryDao = new RoutingSearchHistoryDaoImpl(this);
        }
        return _routingSearchHistoryDao;
      }
    }
  }

  // Same lazy pattern, built once as ChronometerEventStore.
  @Override
  public ChronometerDao getChronometerDao() {
    if (_chronometerDao != null) {
      return _chronometerDao;
    } else {
      synchronized(this) {
        if(_chronometerDao == null) {
          // The ChronometerEventStore is kept in the ChronometerDao-typed field, so callers see
          // only the interface.
          _chronometerDao = new ChronometerEventStore(this);
        }
        return _chronometerDao;
      }
    }
  }

  // Same lazy pattern, built once as TransitNodeDaoImpl.
  @Override
  public TransitNodeDao getTransitNodeDao() {
    if (_transitNodeDao != null) {
      return _transitNodeDao;
    } else {
      synchronized(this) {
        if(_transitNodeDao == null) {
          // Created at most once per database object, under the same monitor as the other getters.
          _transitNodeDao = new TransitNodeDaoImpl(this);
        }
        return _transitNodeDao;
      }
    }
  }

  // Same lazy pattern, built once as TransitRegionDaoImpl.
  @Override
  public TransitRegionDao getTransitRegionDao() {
    if (_transitRegionDao != null) {
      return _transitRegionDao;
    } else {
      synchronized(this) {
        if(_transitRegionDao == null) {
          // Created at most once per database object, under the same monitor as the other getters.
          _transitRegionDao = new TransitRegionDaoImpl(this);
        }
        return _transitRegionDao;
      }
    }
  }

  // Same lazy pattern. This interface is served by RoomUserPlaceDao, matching its converter
  // entry.
  @Override
  public UserPlaceDao getUserPlaceDao() {
    if (_userPlaceDao != null) {
      return _userPlaceDao;
    } else {
      synchronized(this) {
        if(_userPlaceDao == null) {
          // The RoomUserPlaceDao is kept in the UserPlaceDao-typed field, so callers see only the
          // interface.
          _userPlaceDao = new RoomUserPlaceDao(this);
        }
        return _userPlaceDao;
      }
    }
  }

  // Same lazy pattern, built once as UserStateWaypointDaoImpl.
  @Override
  public UserStateWaypointDao getUserStateWaypointDao() {
    if (_userStateWaypointDao != null) {
      return _userStateWaypointDao;
    } else {
      synchronized(this) {
        if(_userStateWaypointDao == null) {
          // Created at most once per database object, under the same monitor as the other getters.
          _userStateWaypointDao = new UserStateWaypointDaoImpl(this);
        }
        return _userStateWaypointDao;
      }
    }
  }

  // Same lazy pattern, built once as UserProfileDaoImpl.
  @Override
  public UserProfileDao getUserProfileDao() {
    if (_userProfileDao != null) {
      return _userProfileDao;
    } else {
      synchronized(this) {
        if(_userProfileDao == null) {
          // Created at most once per database object, under the same monitor as the other getters.
          _userProfileDao = new UserProfileDaoImpl(this);
        }
        return _userProfileDao;
      }
    }
  }
}
