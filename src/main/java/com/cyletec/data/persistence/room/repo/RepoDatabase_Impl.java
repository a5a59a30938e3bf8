/*
 * Defines the SQLite schema behind RepoDatabase and hands out its data access objects.
 * createOpenHelper wraps a RoomOpenHelper whose delegate creates, drops, opens and validates 28
 * tables at schema version 86, and createInvalidationTracker registers the same 28 table names so
 * observers hear about writes. Eighteen volatile fields cache DAO implementations, each built on
 * first request under this object's monitor and reused afterwards. clearAllTables empties every
 * table in one transaction with foreign-key checks deferred, then checkpoints the write-ahead log
 * and vacuums. The table list recurs in clearAllTables, createInvalidationTracker,
 * createAllTables, dropAllTables and onValidateSchema, so the five must stay in step.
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

import com.cyletec.internal.CommunityDao;
import com.cyletec.internal.CommunityDao_Impl;
import com.cyletec.internal.DeviceLocationDao;
import com.cyletec.internal.DeviceLocationDao_Impl;
import com.cyletec.internal.DeviceStationaryDao;
import com.cyletec.internal.DeviceStationaryDao_Impl;
import com.cyletec.internal.FeedDao;
import com.cyletec.internal.FeedDao_Impl;
import com.cyletec.internal.FactDao;
import com.cyletec.internal.FactDao_Impl;
import com.cyletec.internal.GeofenceRegionDao;
import com.cyletec.internal.GeofenceRegionDao_Impl;
import com.cyletec.internal.InfoNudgeDao;
import com.cyletec.internal.InfoNudgeDao_Impl;
import com.cyletec.internal.JourneyDao;
import com.cyletec.internal.JourneyDao_Impl;
import com.cyletec.internal.JourneyIntentDao;
import com.cyletec.internal.JourneyIntentDao_Impl;
import com.cyletec.internal.JourneyLegDao;
import com.cyletec.internal.JourneyLegDao_Impl;
import com.cyletec.internal.MetricDao;
import com.cyletec.internal.MetricDao_Impl;
import com.cyletec.internal.OfferNudgeDao;
import com.cyletec.internal.OfferNudgeDao_Impl;
import com.cyletec.internal.SensingRegionDao;
import com.cyletec.internal.SensingRegionDao_Impl;
import com.cyletec.internal.SqlExecutor;
import com.cyletec.internal.TransitDetailsDao;
import com.cyletec.internal.TransitDetailsDao_Impl;
import com.cyletec.internal.TransitRegionDao;
import com.cyletec.internal.TransitRegionDao_Impl;
import com.cyletec.internal.UserPlaceDao;
import com.cyletec.internal.UserPlaceDao_Impl;
import com.cyletec.internal.UserStateWaypointDao;
import com.cyletec.internal.UserStateWaypointDao_Impl;
import com.cyletec.internal.VoucherDao;
import com.cyletec.internal.VoucherDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete RepoDatabase that fills in the abstract DAO getters and the RoomDatabase hooks for
 * opening, validating, clearing and tracking the schema. Every DAO implementation is constructed
 * with this instance, so all of them share its open helper, its transactions and its invalidation
 * tracker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RepoDatabase_Impl extends RepoDatabase {
  // Cache for the FeedDao implementation; null until getFeedDao first runs. Like every DAO field
  // here it is volatile, so a thread that reads a non-null value outside the lock also sees a
  // fully constructed object, which the unlocked fast path in each getter relies on.
  private volatile FeedDao _feedDao;

  // Filled once by getDeviceStationaryDao; its implementation class also reports required
  // converters in getRequiredTypeConverters.
  private volatile DeviceStationaryDao _deviceStationaryDao;

  // Filled once by getJourneyLegDao and shared by every later caller for the life of this database
  // object.
  private volatile JourneyLegDao _journeyLegDao;

  // Filled once by getFactDao; stays null if no caller ever asks for it.
  private volatile FactDao _factDao;

  // Filled once by getInfoNudgeDao under the same double-checked scheme as the other DAO fields.
  private volatile InfoNudgeDao _infoNudgeDao;

  // Filled once by getOfferNudgeDao; the instance keeps a reference to this database.
  private volatile OfferNudgeDao _offerNudgeDao;

  // Filled once by getUserPlaceDao and never reset afterwards.
  private volatile UserPlaceDao _userPlaceDao;

  // Filled once by getVoucherDao; its converters are listed in getRequiredTypeConverters.
  private volatile VoucherDao _voucherDao;

  // Filled once by getTransitDetailsDao and reused by every later call.
  private volatile TransitDetailsDao _transitDetailsDao;

  // Filled once by getCommunityDao; creation happens under the monitor of this object.
  private volatile CommunityDao _communityDao;

  // Filled once by getSensingRegionDao; volatile so the unlocked read in its getter is sound.
  private volatile SensingRegionDao _sensingRegionDao;

  // Filled once by getTransitRegionDao and shared across threads.
  private volatile TransitRegionDao _transitRegionDao;

  // Filled once by getGeofenceRegionDao; never cleared by clearAllTables, which only empties
  // tables.
  private volatile GeofenceRegionDao _geofenceRegionDao;

  // Filled once by getMetricDao and reused for the life of this object.
  private volatile MetricDao _metricDao;

  // Filled once by getUserStateWaypointDao under the shared lock on this instance.
  private volatile UserStateWaypointDao _userStateWaypointDao;

  // Filled once by getDeviceLocationDao; its implementation's converters are listed for Room's
  // check.
  private volatile DeviceLocationDao _deviceLocationDao;

  // Filled once by getJourneyDao and reused thereafter.
  private volatile JourneyDao _journeyDao;

  // Filled once by getJourneyIntentDao, built lazily like every other DAO field.
  private volatile JourneyIntentDao _journeyIntentDao;

  // Returns one shared FeedDao by double-checked locking: a plain volatile read answers most calls
  // with no lock, and only the first callers fall through to the synchronized block, where the
  // field is tested again so that two threads racing past the first check still create a single
  // instance.
  @Override
  public FeedDao getFeedDao() {
    // Fast path: once the field is set it never changes, so no lock is needed to return it.
    if (_feedDao != null) {
      return _feedDao;
    } else {
      // Locks on this database object; every DAO getter uses the same monitor, so first-time
      // creation of different DAOs is also serialized.
      synchronized(this) {
        // Second check inside the lock: a thread that waited here while another created the DAO
        // finds it set and skips construction.
        if(_feedDao == null) {
          // The implementation receives this database, which it uses for its queries and
          // transactions.
          _feedDao = new FeedDao_Impl(this);
        }
        // Returning from inside the lock hands back whichever instance won, the one just built or
        // one built by a racing thread.
        return _feedDao;
      }
    }
  }

  // Lazily builds and caches the DeviceStationaryDao, with the same unlocked read, locked re-check
  // and single construction as getFeedDao.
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

  // Empties all 28 tables but keeps their schema. The deletes run in one transaction so readers
  // never see a half-cleared database; afterwards the write-ahead log is checkpointed and, when no
  // outer transaction is open, the file is vacuumed to shrink it. The DAO caches are untouched and
  // stay usable.
  @Override
  public void clearAllTables() {
    // RoomDatabase throws here when called on the main thread unless main-thread queries were
    // allowed on the builder, because the deletes and VACUUM block on disk work.
    assertNotMainThread();
    // Getting the writable database may open or create the file, which can run createAllTables,
    // migrations and onOpen before any delete runs.
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    // beginTransaction sits inside the try so the finally block always closes the transaction it
    // opened with endTransaction.
    try {
      beginTransaction();
      // Defers foreign-key checks until commit, so the deletes below need not follow
      // parent-before-child order; by commit every table is empty and no reference can dangle.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // With foreign keys switched on in onOpen, each ON DELETE CASCADE still fires here, so some
      // later deletes find their tables already emptied by a parent delete.
      _db.execSQL("DELETE FROM `active_journey`");
      _db.execSQL("DELETE FROM `community`");
      _db.execSQL("DELETE FROM `device_activity_transition`");
      _db.execSQL("DELETE FROM `device_location`");
      _db.execSQL("DELETE FROM `device_stationary`");
      _db.execSQL("DELETE FROM `fact`");
      // Deleting feed cascades to info_nudge and offer_nudge through their id keys, and
      // offer_nudge cascades again to voucher; so a feed row F takes offer_nudge F and voucher F
      // with it before those tables' own deletes run.
      _db.execSQL("DELETE FROM `feed`");
      _db.execSQL("DELETE FROM `geofence_region`");
      _db.execSQL("DELETE FROM `info_nudge`");
      // Deleting journey cascades to journey_bookmark and journey_leg, and from journey_leg to
      // transit_details rows whose legId pointed at those legs.
      _db.execSQL("DELETE FROM `journey`");
      _db.execSQL("DELETE FROM `journey_intent`");
      _db.execSQL("DELETE FROM `journey_bookmark`");
      _db.execSQL("DELETE FROM `journey_leg`");
      _db.execSQL("DELETE FROM `journey_intent_leg`");
      // metric uses AUTOINCREMENT, and DELETE leaves its sqlite_sequence entry in place, so ids
      // assigned after clearing continue above the old maximum instead of restarting at 1.
      _db.execSQL("DELETE FROM `metric`");
      _db.execSQL("DELETE FROM `offer_nudge`");
      _db.execSQL("DELETE FROM `routing_search_history`");
      _db.execSQL("DELETE FROM `sensing_region`");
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
      // Marks the transaction for commit; if any delete threw, this line is skipped and
      // endTransaction rolls all deletes back, leaving every table as it was.
      setTransactionSuccessful();
    } finally {
      // Commits or rolls back; in a nested call this only ends the inner level and the outer
      // caller decides.
      endTransaction();
      // A FULL checkpoint copies committed pages from the write-ahead log into the main file; the
      // returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when a caller wrapped clearAllTables in its
      // own transaction the database is still in one here and the vacuum is skipped.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file without the space freed by the deletes, so the cleared data no
        // longer takes up room on disk.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Builds the tracker that turns writes to the named tables into notifications for observing
  // queries. It starts from empty maps and lists all 28 table names; a write to a table missing
  // from this list would not notify observers of queries on that table.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables are mapped, which matches a schema with no full-text-search tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No views are mapped, so each observer is tied directly to base tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The name list must match the tables created in createAllTables; onOpen later calls
    // internalInitInvalidationTracker so the tracker can start watching them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "active_journey","community","device_activity_transition","device_location","device_stationary","fact","feed","geofence_region","info_nudge","journey","journey_intent","journey_bookmark","journey_leg","journey_intent_leg","metric","offer_nudge","routing_search_history","sensing_region","synced","transit_details","transit_node","transit_region","user_place","user_place_block_details","user_profile","user_state_waypoint","user_place_state","voucher");
  }

  // Builds the SQLite open helper: a RoomOpenHelper callback carrying the schema delegate, version
  // 86 and two hash strings, wrapped in a SupportSQLiteOpenHelper from the configured factory.
  // RoomOpenHelper decides per open whether to create, migrate, validate or drop, and calls the
  // delegate methods below in that order.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // The delegate's constructor argument is the schema version; opening a file stamped with a
    // lower version makes RoomOpenHelper look for migrations up to 86.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(86) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // active_journey, community with a sortOrder index, and device_activity_transition, whose
        // primary key spans two columns so one timestamp can hold one row per activity.
        SqlExecutor.execute(_db, "CREATE TABLE IF NOT EXISTS `active_journey` (`id` TEXT NOT NULL, `legId` TEXT, `legEndType` TEXT, `event` TEXT NOT NULL, `firstLeg` INTEGER NOT NULL, `lastLeg` INTEGER NOT NULL, `confidence` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `community` (`id` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `category` TEXT NOT NULL, `status` TEXT NOT NULL, `terms` TEXT NOT NULL, `activeFrom` INTEGER, `activeTo` INTEGER, `logo` TEXT NOT NULL, `logoAlternative` TEXT NOT NULL, `backgroundImage` TEXT NOT NULL, `backgroundImageAlternative` TEXT NOT NULL, `backgroundColor` INTEGER NOT NULL, PRIMARY KEY(`id`))", "CREATE INDEX IF NOT EXISTS `index_community_sortOrder` ON `community` (`sortOrder`)", "CREATE TABLE IF NOT EXISTS `device_activity_transition` (`timestamp` INTEGER NOT NULL, `activity` TEXT NOT NULL, `transition` TEXT NOT NULL, PRIMARY KEY(`timestamp`, `activity`))");
        // device_location is keyed by timestamp alone, so two fixes with the same timestamp
        // collide; device_stationary is keyed by start and leaves end nullable; fact gets a label
        // index.
        SqlExecutor.execute(_db, "CREATE TABLE IF NOT EXISTS `device_location` (`timestamp` INTEGER NOT NULL, `horizontalAccuracy` REAL NOT NULL, `altitude` REAL NOT NULL, `verticalAccuracy` REAL NOT NULL, `speed` REAL NOT NULL, `speedAccuracy` REAL NOT NULL, `bearing` REAL NOT NULL, `bearingAccuracy` REAL NOT NULL, `coordinate_lat` REAL NOT NULL, `coordinate_lon` REAL NOT NULL, PRIMARY KEY(`timestamp`))", "CREATE TABLE IF NOT EXISTS `device_stationary` (`start` INTEGER NOT NULL, `end` INTEGER, `radius` REAL NOT NULL, `coordinate_lat` REAL NOT NULL, `coordinate_lon` REAL NOT NULL, PRIMARY KEY(`start`))", "CREATE TABLE IF NOT EXISTS `fact` (`id` TEXT NOT NULL, `childId` TEXT NOT NULL, `label` TEXT NOT NULL, `type` TEXT NOT NULL, `confidence` TEXT NOT NULL, `expiration` INTEGER, `constraint_time_from` INTEGER, `constraint_time_to` INTEGER, `constraint_location_radius` INTEGER, `constraint_location_center_lat` REAL, `constraint_location_center_lon` REAL, PRIMARY KEY(`id`))", "CREATE INDEX IF NOT EXISTS `index_fact_label` ON `fact` (`label`)");
        // feed and its type and communityId indexes, then geofence_region; feed must exist before
        // the nudge tables that reference its id.
        SqlExecutor.execute(_db, "CREATE TABLE IF NOT EXISTS `feed` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `vibeType` TEXT NOT NULL, `communityId` TEXT, `lastModified` INTEGER NOT NULL, `expiration` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `active` INTEGER NOT NULL, `present` INTEGER NOT NULL, `detailsOpened` INTEGER NOT NULL, `nudgeActionsOpened` TEXT, `constraint_time_from` INTEGER, `constraint_time_to` INTEGER, `constraint_location_radius` INTEGER, `constraint_location_center_lat` REAL, `constraint_location_center_lon` REAL, PRIMARY KEY(`id`))", "CREATE INDEX IF NOT EXISTS `index_feed_type` ON `feed` (`type`)", "CREATE INDEX IF NOT EXISTS `index_feed_communityId` ON `feed` (`communityId`)", "CREATE TABLE IF NOT EXISTS `geofence_region` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `radius` REAL NOT NULL, `inRegion` INTEGER NOT NULL, `monitored` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, `dwellAt` INTEGER, `lat` REAL NOT NULL, `lon` REAL NOT NULL, PRIMARY KEY(`id`))");
        // Four single-column indexes on geofence_region, including separate lat and lon indexes
        // rather than one composite.
        SqlExecutor.execute(_db, "CREATE INDEX IF NOT EXISTS `index_geofence_region_type` ON `geofence_region` (`type`)", "CREATE INDEX IF NOT EXISTS `index_geofence_region_monitored` ON `geofence_region` (`monitored`)", "CREATE INDEX IF NOT EXISTS `index_geofence_region_lat` ON `geofence_region` (`lat`)", "CREATE INDEX IF NOT EXISTS `index_geofence_region_lon` ON `geofence_region` (`lon`)");
        // info_nudge shares feed's id as both key and foreign key; journey_bookmark points at
        // journey through journey_id. Both cascade on delete and take no action on update.
        SqlExecutor.execute(_db, "CREATE TABLE IF NOT EXISTS `info_nudge` (`id` TEXT NOT NULL, `style` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `detailUri` TEXT NOT NULL, `backgroundColor` INTEGER NOT NULL, `backgroundColorGradient` TEXT NOT NULL, `backgroundImageUri` TEXT NOT NULL, `imageUri` TEXT NOT NULL, `imageDescription` TEXT, `animationOverlayUri` TEXT NOT NULL, `actions` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `feed`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE TABLE IF NOT EXISTS `journey` (`id` TEXT NOT NULL, `departurePoi` TEXT NOT NULL, `departureTimestampPlanned` INTEGER NOT NULL, `departureTimestampActual` INTEGER, `departureTimezone` TEXT, `arrivalPoi` TEXT NOT NULL, `arrivalTimestampPlanned` INTEGER NOT NULL, `arrivalTimestampActual` INTEGER, `arrivalTimezone` TEXT, `intermodal` INTEGER NOT NULL, `fares` TEXT NOT NULL, `attributes` TEXT NOT NULL, `freq_info_frequencyType` TEXT, `freq_info_frequency` INTEGER, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `journey_intent` (`id` TEXT NOT NULL, `sourceId` TEXT, `sourceName` TEXT, `departurePoi` TEXT, `departureScheduling` TEXT, `viaPois` TEXT, `arrivalPoi` TEXT, `arrivalScheduling` TEXT, `confidence` TEXT NOT NULL, `invalidated` INTEGER NOT NULL, `last_invalidated` TEXT, `attributes` TEXT NOT NULL, `repeating_startDate` TEXT, `repeating_endDate` TEXT, `repeating_activeDays` INTEGER, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `journey_bookmark` (`id` TEXT NOT NULL, `journey_id` TEXT NOT NULL, `created_timestamp` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`journey_id`) REFERENCES `journey`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // journey_leg references journey, and journey_intent_leg takes an AUTOINCREMENT integer
        // key and references journey_intent; the index column is backquoted because INDEX is an
        // SQL keyword.
        SqlExecutor.execute(_db, "CREATE INDEX IF NOT EXISTS `index_journey_bookmark_journey_id` ON `journey_bookmark` (`journey_id`)", "CREATE TABLE IF NOT EXISTS `journey_leg` (`id` TEXT NOT NULL, `journeyId` TEXT NOT NULL, `sourceName` TEXT, `sourceId` TEXT, `transitMode` TEXT NOT NULL, `departurePoi` TEXT NOT NULL, `departureTimestampPlanned` INTEGER NOT NULL, `departureTimestampActual` INTEGER, `departureTimezone` TEXT, `arrivalPoi` TEXT NOT NULL, `arrivalTimestampPlanned` INTEGER NOT NULL, `arrivalTimestampActual` INTEGER, `arrivalTimezone` TEXT, `distance` INTEGER, `polyline` TEXT, `sharedMobilityDetails` TEXT, `trafficSeverity` TEXT, `trafficCongestions` TEXT NOT NULL, `trafficDelay` INTEGER, `attributes` TEXT NOT NULL, `index` INTEGER NOT NULL, `freq_info_frequencyType` TEXT, `freq_info_frequency` INTEGER, `environment_impact_co2e` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`journeyId`) REFERENCES `journey`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_journey_leg_journeyId` ON `journey_leg` (`journeyId`)", "CREATE TABLE IF NOT EXISTS `journey_intent_leg` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `journeyIntentId` TEXT NOT NULL, `transitMode` TEXT, `departurePoi` TEXT, `departureScheduling` TEXT, `arrivalPoi` TEXT, `arrivalScheduling` TEXT, `attributes` TEXT, `index` INTEGER NOT NULL, FOREIGN KEY(`journeyIntentId`) REFERENCES `journey_intent`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // metric's inserted default concatenates Unix seconds from %s with the three millisecond
        // digits cut from %f by SUBSTR from position 4; at 1000 seconds and %f of 12.345 this
        // gives 1000345, that is milliseconds since the epoch.
        SqlExecutor.execute(_db, "CREATE INDEX IF NOT EXISTS `index_journey_intent_leg_journeyIntentId` ON `journey_intent_leg` (`journeyIntentId`)", "CREATE TABLE IF NOT EXISTS `metric` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `upload` INTEGER NOT NULL, `inserted` INTEGER NOT NULL DEFAULT (STRFTIME('%s','NOW') || SUBSTR(STRFTIME('%f','NOW'),4)))", "CREATE TABLE IF NOT EXISTS `offer_nudge` (`offerIcon` TEXT NOT NULL, `offerTitle` TEXT NOT NULL, `offerText` TEXT NOT NULL, `offerCode` TEXT, `redeemText` TEXT, `redeemToken` TEXT NOT NULL, `expiration` INTEGER, `redeemedAt` INTEGER, `id` TEXT NOT NULL, `style` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `detailUri` TEXT NOT NULL, `backgroundColor` INTEGER NOT NULL, `backgroundColorGradient` TEXT NOT NULL, `backgroundImageUri` TEXT NOT NULL, `imageUri` TEXT NOT NULL, `imageDescription` TEXT, `animationOverlayUri` TEXT NOT NULL, `actions` TEXT NOT NULL, `expiration_defaultText` TEXT, `expiration_expiredText` TEXT, `expiration_replacements` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `feed`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE TABLE IF NOT EXISTS `routing_search_history` (`timestamp` INTEGER NOT NULL, `routing_request` TEXT, `departure_request` TEXT, `departure_poi` TEXT, `arrival_poi` TEXT, PRIMARY KEY(`timestamp`))");
        // transit_details may reference a journey_leg, a journey_intent_leg, both or neither; a
        // NULL key column never violates its foreign key, so a detail row can exist with no
        // parent.
        SqlExecutor.execute(_db, "CREATE TABLE IF NOT EXISTS `sensing_region` (`geohash` TEXT NOT NULL, PRIMARY KEY(`geohash`))", "CREATE TABLE IF NOT EXISTS `synced` (`data` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`data`))", "CREATE TABLE IF NOT EXISTS `transit_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `legId` TEXT, `legIntentId` INTEGER, `transportId` TEXT, `gtfsRouteId` TEXT, `headsign` TEXT, `tripHeadsign` TEXT, `serviceType` TEXT, `serviceName` TEXT, `serviceShortName` TEXT, `operatorCode` TEXT, `operatorName` TEXT, `departurePlatformPlanned` TEXT, `departurePlatformActual` TEXT, `arrivalPlatformPlanned` TEXT, `arrivalPlatformActual` TEXT, `color` INTEGER NOT NULL, `textColor` INTEGER NOT NULL, `icon` TEXT NOT NULL, `iconShape` TEXT, `frequency` INTEGER, `firstClassOccupancy` TEXT NOT NULL, `secondClassOccupancy` TEXT NOT NULL, `connectionWarning` INTEGER NOT NULL, `cancelled` INTEGER NOT NULL, `sections` TEXT NOT NULL, `serviceMessages` TEXT NOT NULL, `seatReservations` TEXT NOT NULL, FOREIGN KEY(`legId`) REFERENCES `journey_leg`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`legIntentId`) REFERENCES `journey_intent_leg`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_transit_details_legId` ON `transit_details` (`legId`)");
        // transit_node uses its id both as key and as a reference to geofence_region, and its
        // region column references transit_region.geohash; deleting either parent removes the
        // node.
        SqlExecutor.execute(_db, "CREATE INDEX IF NOT EXISTS `index_transit_details_legIntentId` ON `transit_details` (`legIntentId`)", "CREATE TABLE IF NOT EXISTS `transit_node` (`id` TEXT NOT NULL, `region` TEXT NOT NULL, `connected_nodes` TEXT NOT NULL, `connected_regions` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`region`) REFERENCES `transit_region`(`geohash`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `geofence_region`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_transit_node_region` ON `transit_node` (`region`)", "CREATE TABLE IF NOT EXISTS `transit_region` (`geohash` TEXT NOT NULL, PRIMARY KEY(`geohash`))");
        // user_place, user_place_block_details keyed by the place id, user_profile, and
        // user_state_waypoint with two groups of nullable prefixed location columns.
        SqlExecutor.execute(_db, "CREATE TABLE IF NOT EXISTS `user_place` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `source` TEXT NOT NULL, `labels` TEXT NOT NULL, `location_lat` REAL NOT NULL, `location_lon` REAL NOT NULL, `address_floor` TEXT, `address_street` TEXT, `address_streetNumber` TEXT, `address_locality` TEXT, `address_adminAreaLevel1` TEXT, `address_adminAreaLevel2` TEXT, `address_country` TEXT, `address_countryCode` TEXT, `address_postalCode` TEXT, `detection_details_radius` REAL, `poi_reference_sourceName` TEXT, `poi_reference_sourceId` TEXT, `poi_reference_placeType` TEXT, `poi_reference_categories` TEXT, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `user_place_block_details` (`id` TEXT NOT NULL, `reason` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `user_place`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE TABLE IF NOT EXISTS `user_profile` (`id` TEXT NOT NULL, `first_name` TEXT, `last_name` TEXT, `name_verified` INTEGER NOT NULL, `email` TEXT, `email_verified` INTEGER NOT NULL, `phone_number` TEXT, `phone_number_verified` INTEGER NOT NULL, `locale` TEXT, `age_confirmed` INTEGER NOT NULL, `address_floor` TEXT, `address_street` TEXT, `address_streetNumber` TEXT, `address_locality` TEXT, `address_adminAreaLevel1` TEXT, `address_adminAreaLevel2` TEXT, `address_country` TEXT, `address_countryCode` TEXT, `address_postalCode` TEXT, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `user_state_waypoint` (`id` TEXT NOT NULL, `waypointType` TEXT NOT NULL, `elapsedRealtime` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `estimatedCreatedAt` INTEGER, `poi` TEXT, `attributes` TEXT, `device_createdAt` INTEGER, `device_accuracy` REAL, `device_mocked` INTEGER, `device_lat` REAL, `device_lon` REAL, `search_createdAt` INTEGER, `search_accuracy` REAL, `search_mocked` INTEGER, `search_lat` REAL, `search_lon` REAL, PRIMARY KEY(`id`))");
        // The last group also writes Room's bookkeeping row into room_master_table, keyed 42,
        // holding the identity hash that RoomOpenHelper compares on each later open; a mismatch
        // with the hash passed below stops the open with an exception.
        SqlExecutor.execute(_db, "CREATE TABLE IF NOT EXISTS `user_place_state` (`id` TEXT NOT NULL, `score` REAL NOT NULL, `atUserPlace` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `voucher` (`id` TEXT NOT NULL, `image` BLOB NOT NULL, `validUntil` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `offer_nudge`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9f31d0d92a18f7a7388928d3a79f5616')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        // DROP TABLE IF EXISTS tolerates tables that an older schema never had.
        SqlExecutor.execute(_db, "DROP TABLE IF EXISTS `active_journey`", "DROP TABLE IF EXISTS `community`", "DROP TABLE IF EXISTS `device_activity_transition`", "DROP TABLE IF EXISTS `device_location`");
        SqlExecutor.execute(_db, "DROP TABLE IF EXISTS `device_stationary`", "DROP TABLE IF EXISTS `fact`", "DROP TABLE IF EXISTS `feed`", "DROP TABLE IF EXISTS `geofence_region`");
        SqlExecutor.execute(_db, "DROP TABLE IF EXISTS `info_nudge`", "DROP TABLE IF EXISTS `journey`", "DROP TABLE IF EXISTS `journey_intent`", "DROP TABLE IF EXISTS `journey_bookmark`");
        SqlExecutor.execute(_db, "DROP TABLE IF EXISTS `journey_leg`", "DROP TABLE IF EXISTS `journey_intent_leg`", "DROP TABLE IF EXISTS `metric`", "DROP TABLE IF EXISTS `offer_nudge`");
        SqlExecutor.execute(_db, "DROP TABLE IF EXISTS `routing_search_history`", "DROP TABLE IF EXISTS `sensing_region`", "DROP TABLE IF EXISTS `synced`", "DROP TABLE IF EXISTS `transit_details`");
        SqlExecutor.execute(_db, "DROP TABLE IF EXISTS `transit_node`", "DROP TABLE IF EXISTS `transit_region`", "DROP TABLE IF EXISTS `user_place`", "DROP TABLE IF EXISTS `user_place_block_details`");
        SqlExecutor.execute(_db, "DROP TABLE IF EXISTS `user_profile`", "DROP TABLE IF EXISTS `user_state_waypoint`", "DROP TABLE IF EXISTS `user_place_state`", "DROP TABLE IF EXISTS `voucher`");
        // mCallbacks is the builder's callback list and may be null when none were added; the
        // indexed loop avoids allocating an iterator.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called once the tables of a new file exist; forwards to each registered callback so app
      // code can seed data.
      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        // A null list means no callbacks were registered, which is not an error.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open after creation or migration. The order matters: the database handle is
      // stored first, foreign keys are enabled, the invalidation tracker is wired to this
      // connection, and only then do user callbacks run, so they see a fully prepared database.
      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // Stores the open handle in RoomDatabase's field so later calls use this connection.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up what the tracker needs on this connection so writes to the 28 listed tables are
        // recorded.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, after foreign keys and tracking are active.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before any migration, drops the synchronisation triggers Room keeps for full-text-search
      // tables so migration statements are not hindered by them.
      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to do after migrating; validation happens separately in onValidateSchema.
      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      // Checks that the live file matches this schema table by table: for each of the 28 tables it
      // builds the expected TableInfo from columns, foreign keys and indices, reads the actual
      // TableInfo from the database, and returns a failure at the first difference. RoomOpenHelper
      // turns a failure into an exception carrying the message, so a migration that leaves any
      // column, key or index different stops the open.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
        // The map's starting capacity equals the table's column count; the map is keyed by column
        // name, so column order does not affect the comparison.
        final HashMap<String, TableInfo.Column> _columnsActiveJourney = new HashMap<String, TableInfo.Column>(9);
        // Column arguments are name, type affinity, not-null, primary-key position and default
        // value; position 1 marks the sole key column and 0 means not part of the key.
        _columnsActiveJourney.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // A false not-null flag must match a column declared without NOT NULL; making legId NOT
        // NULL in the database would fail this check.
        _columnsActiveJourney.put("legId", new TableInfo.Column("legId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveJourney.put("legEndType", new TableInfo.Column("legEndType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveJourney.put("event", new TableInfo.Column("event", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveJourney.put("firstLeg", new TableInfo.Column("firstLeg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveJourney.put("lastLeg", new TableInfo.Column("lastLeg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveJourney.put("confidence", new TableInfo.Column("confidence", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveJourney.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveJourney.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets still take part in the comparison, so a foreign key or index present in the
        // file but absent here also counts as a mismatch.
        final HashSet<TableInfo.ForeignKey> _foreignKeysActiveJourney = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActiveJourney = new HashSet<TableInfo.Index>(0);
        // The expected description of active_journey, assembled from the three collections above.
        final TableInfo _infoActiveJourney = new TableInfo("active_journey", _columnsActiveJourney, _foreignKeysActiveJourney, _indicesActiveJourney);
        // Reads columns, foreign keys and indices from the live file; a table that does not exist
        // reads back with no columns and therefore fails the comparison.
        final TableInfo _existingActiveJourney = TableInfo.read(_db, "active_journey");
        // TableInfo equality compares name, columns, foreign keys and indices together.
        if (! _infoActiveJourney.equals(_existingActiveJourney)) {
          // The message names the table and the entity class and prints both descriptions, so the
          // log shows exactly which column, key or index differs.
          return new RoomOpenHelper.ValidationResult(false, "active_journey(com.cyletec.data.persistence.model.context.ActiveJourneyEntity).\n"
                  + " Expected:\n" + _infoActiveJourney + "\n"
                  + " Found:\n" + _existingActiveJourney);
        }
        // community: 14 columns keyed by text id; activeFrom, activeTo and description are the
        // only nullable ones.
        final HashMap<String, TableInfo.Column> _columnsCommunity = new HashMap<String, TableInfo.Column>(14);
        _columnsCommunity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("terms", new TableInfo.Column("terms", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("activeFrom", new TableInfo.Column("activeFrom", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("activeTo", new TableInfo.Column("activeTo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("logoAlternative", new TableInfo.Column("logoAlternative", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("backgroundImage", new TableInfo.Column("backgroundImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("backgroundImageAlternative", new TableInfo.Column("backgroundImageAlternative", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("backgroundColor", new TableInfo.Column("backgroundColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommunity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommunity = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag, columns and sort orders;
        // index_community_sortOrder is non-unique, so several communities may share a sortOrder
        // value.
        _indicesCommunity.add(new TableInfo.Index("index_community_sortOrder", false, Arrays.asList("sortOrder"), Arrays.asList("ASC")));
        final TableInfo _infoCommunity = new TableInfo("community", _columnsCommunity, _foreignKeysCommunity, _indicesCommunity);
        final TableInfo _existingCommunity = TableInfo.read(_db, "community");
        if (! _infoCommunity.equals(_existingCommunity)) {
          return new RoomOpenHelper.ValidationResult(false, "community(com.cyletec.data.persistence.model.campaign.CommunityEntity).\n"
                  + " Expected:\n" + _infoCommunity + "\n"
                  + " Found:\n" + _existingCommunity);
        }
        // device_activity_transition has a composite primary key, described by key positions 1 and
        // 2 below.
        final HashMap<String, TableInfo.Column> _columnsDeviceActivityTransition = new HashMap<String, TableInfo.Column>(3);
        // Position 1 makes timestamp the first key column; together with activity at position 2
        // the pair must be unique, so two rows at the same timestamp need different activities.
        _columnsDeviceActivityTransition.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceActivityTransition.put("activity", new TableInfo.Column("activity", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceActivityTransition.put("transition", new TableInfo.Column("transition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceActivityTransition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceActivityTransition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceActivityTransition = new TableInfo("device_activity_transition", _columnsDeviceActivityTransition, _foreignKeysDeviceActivityTransition, _indicesDeviceActivityTransition);
        final TableInfo _existingDeviceActivityTransition = TableInfo.read(_db, "device_activity_transition");
        if (! _infoDeviceActivityTransition.equals(_existingDeviceActivityTransition)) {
          return new RoomOpenHelper.ValidationResult(false, "device_activity_transition(com.cyletec.data.persistence.model.context.DeviceActivityTransitionEntity).\n"
                  + " Expected:\n" + _infoDeviceActivityTransition + "\n"
                  + " Found:\n" + _existingDeviceActivityTransition);
        }
        // device_location: ten NOT NULL columns keyed by timestamp, every value a REAL except the
        // key.
        final HashMap<String, TableInfo.Column> _columnsDeviceLocation = new HashMap<String, TableInfo.Column>(10);
        _columnsDeviceLocation.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("horizontalAccuracy", new TableInfo.Column("horizontalAccuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("altitude", new TableInfo.Column("altitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("verticalAccuracy", new TableInfo.Column("verticalAccuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("speedAccuracy", new TableInfo.Column("speedAccuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("bearing", new TableInfo.Column("bearing", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("bearingAccuracy", new TableInfo.Column("bearingAccuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("coordinate_lat", new TableInfo.Column("coordinate_lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("coordinate_lon", new TableInfo.Column("coordinate_lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceLocation = new TableInfo("device_location", _columnsDeviceLocation, _foreignKeysDeviceLocation, _indicesDeviceLocation);
        final TableInfo _existingDeviceLocation = TableInfo.read(_db, "device_location");
        if (! _infoDeviceLocation.equals(_existingDeviceLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "device_location(com.cyletec.data.persistence.model.context.DeviceLocationEntity).\n"
                  + " Expected:\n" + _infoDeviceLocation + "\n"
                  + " Found:\n" + _existingDeviceLocation);
        }
        // device_stationary: keyed by start; end is the only nullable column, so an open period
        // can be stored without an end.
        final HashMap<String, TableInfo.Column> _columnsDeviceStationary = new HashMap<String, TableInfo.Column>(5);
        _columnsDeviceStationary.put("start", new TableInfo.Column("start", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStationary.put("end", new TableInfo.Column("end", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStationary.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStationary.put("coordinate_lat", new TableInfo.Column("coordinate_lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStationary.put("coordinate_lon", new TableInfo.Column("coordinate_lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceStationary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceStationary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceStationary = new TableInfo("device_stationary", _columnsDeviceStationary, _foreignKeysDeviceStationary, _indicesDeviceStationary);
        final TableInfo _existingDeviceStationary = TableInfo.read(_db, "device_stationary");
        if (! _infoDeviceStationary.equals(_existingDeviceStationary)) {
          return new RoomOpenHelper.ValidationResult(false, "device_stationary(com.cyletec.data.persistence.model.context.DeviceStationaryEntity).\n"
                  + " Expected:\n" + _infoDeviceStationary + "\n"
                  + " Found:\n" + _existingDeviceStationary);
        }
        // fact: eleven columns; everything after confidence is nullable, so a fact may carry no
        // expiration and no time or location constraint.
        final HashMap<String, TableInfo.Column> _columnsFact = new HashMap<String, TableInfo.Column>(11);
        _columnsFact.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFact.put("childId", new TableInfo.Column("childId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFact.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFact.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFact.put("confidence", new TableInfo.Column("confidence", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFact.put("expiration", new TableInfo.Column("expiration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFact.put("constraint_time_from", new TableInfo.Column("constraint_time_from", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFact.put("constraint_time_to", new TableInfo.Column("constraint_time_to", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFact.put("constraint_location_radius", new TableInfo.Column("constraint_location_radius", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFact.put("constraint_location_center_lat", new TableInfo.Column("constraint_location_center_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFact.put("constraint_location_center_lon", new TableInfo.Column("constraint_location_center_lon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFact = new HashSet<TableInfo.Index>(1);
        // The label index must be present in the file under exactly this name for the check to
        // pass.
        _indicesFact.add(new TableInfo.Index("index_fact_label", false, Arrays.asList("label"), Arrays.asList("ASC")));
        final TableInfo _infoFact = new TableInfo("fact", _columnsFact, _foreignKeysFact, _indicesFact);
        final TableInfo _existingFact = TableInfo.read(_db, "fact");
        if (! _infoFact.equals(_existingFact)) {
          return new RoomOpenHelper.ValidationResult(false, "fact(com.cyletec.data.persistence.model.fact.FactEntity).\n"
                  + " Expected:\n" + _infoFact + "\n"
                  + " Found:\n" + _existingFact);
        }
        // feed: 16 columns with two non-unique indexes; it is the parent that info_nudge and
        // offer_nudge reference.
        final HashMap<String, TableInfo.Column> _columnsFeed = new HashMap<String, TableInfo.Column>(16);
        _columnsFeed.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("vibeType", new TableInfo.Column("vibeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("communityId", new TableInfo.Column("communityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // expiration here is NOT NULL, unlike the nullable expiration columns in fact and
        // offer_nudge.
        _columnsFeed.put("expiration", new TableInfo.Column("expiration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("present", new TableInfo.Column("present", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("detailsOpened", new TableInfo.Column("detailsOpened", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("nudgeActionsOpened", new TableInfo.Column("nudgeActionsOpened", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The five constraint_ columns are all nullable, so a feed item may have a time window, a
        // location circle, both or neither.
        _columnsFeed.put("constraint_time_from", new TableInfo.Column("constraint_time_from", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("constraint_time_to", new TableInfo.Column("constraint_time_to", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("constraint_location_radius", new TableInfo.Column("constraint_location_radius", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("constraint_location_center_lat", new TableInfo.Column("constraint_location_center_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("constraint_location_center_lon", new TableInfo.Column("constraint_location_center_lon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeed = new HashSet<TableInfo.Index>(2);
        _indicesFeed.add(new TableInfo.Index("index_feed_type", false, Arrays.asList("type"), Arrays.asList("ASC")));
        _indicesFeed.add(new TableInfo.Index("index_feed_communityId", false, Arrays.asList("communityId"), Arrays.asList("ASC")));
        final TableInfo _infoFeed = new TableInfo("feed", _columnsFeed, _foreignKeysFeed, _indicesFeed);
        final TableInfo _existingFeed = TableInfo.read(_db, "feed");
        if (! _infoFeed.equals(_existingFeed)) {
          return new RoomOpenHelper.ValidationResult(false, "feed(com.cyletec.data.persistence.model.campaign.FeedEntity).\n"
                  + " Expected:\n" + _infoFeed + "\n"
                  + " Found:\n" + _existingFeed);
        }
        // geofence_region: nine columns keyed by text id; dwellAt is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsGeofenceRegion = new HashMap<String, TableInfo.Column>(9);
        _columnsGeofenceRegion.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofenceRegion.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofenceRegion.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofenceRegion.put("inRegion", new TableInfo.Column("inRegion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofenceRegion.put("monitored", new TableInfo.Column("monitored", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofenceRegion.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofenceRegion.put("dwellAt", new TableInfo.Column("dwellAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofenceRegion.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofenceRegion.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeofenceRegion = new HashSet<TableInfo.ForeignKey>(0);
        // Four separate non-unique indexes; each must exist under its own name for the table to
        // validate.
        final HashSet<TableInfo.Index> _indicesGeofenceRegion = new HashSet<TableInfo.Index>(4);
        _indicesGeofenceRegion.add(new TableInfo.Index("index_geofence_region_type", false, Arrays.asList("type"), Arrays.asList("ASC")));
        _indicesGeofenceRegion.add(new TableInfo.Index("index_geofence_region_monitored", false, Arrays.asList("monitored"), Arrays.asList("ASC")));
        _indicesGeofenceRegion.add(new TableInfo.Index("index_geofence_region_lat", false, Arrays.asList("lat"), Arrays.asList("ASC")));
        _indicesGeofenceRegion.add(new TableInfo.Index("index_geofence_region_lon", false, Arrays.asList("lon"), Arrays.asList("ASC")));
        final TableInfo _infoGeofenceRegion = new TableInfo("geofence_region", _columnsGeofenceRegion, _foreignKeysGeofenceRegion, _indicesGeofenceRegion);
        final TableInfo _existingGeofenceRegion = TableInfo.read(_db, "geofence_region");
        if (! _infoGeofenceRegion.equals(_existingGeofenceRegion)) {
          return new RoomOpenHelper.ValidationResult(false, "geofence_region(com.cyletec.data.persistence.model.context.monitoring.GeofenceRegionEntity).\n"
                  + " Expected:\n" + _infoGeofenceRegion + "\n"
                  + " Found:\n" + _existingGeofenceRegion);
        }
        // info_nudge: twelve columns; imageDescription is the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsInfoNudge = new HashMap<String, TableInfo.Column>(12);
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
        final HashSet<TableInfo.ForeignKey> _foreignKeysInfoNudge = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are parent table, on-delete action, on-update action, child columns
        // and parent columns; here info_nudge.id points at feed.id with cascade on delete.
        _foreignKeysInfoNudge.add(new TableInfo.ForeignKey("feed", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesInfoNudge = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInfoNudge = new TableInfo("info_nudge", _columnsInfoNudge, _foreignKeysInfoNudge, _indicesInfoNudge);
        final TableInfo _existingInfoNudge = TableInfo.read(_db, "info_nudge");
        if (! _infoInfoNudge.equals(_existingInfoNudge)) {
          return new RoomOpenHelper.ValidationResult(false, "info_nudge(com.cyletec.data.persistence.model.campaign.InfoNudgeEntity).\n"
                  + " Expected:\n" + _infoInfoNudge + "\n"
                  + " Found:\n" + _existingInfoNudge);
        }
        // journey: 14 columns with no foreign keys or indexes; journey_leg and journey_bookmark
        // point at it.
        final HashMap<String, TableInfo.Column> _columnsJourney = new HashMap<String, TableInfo.Column>(14);
        _columnsJourney.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("departurePoi", new TableInfo.Column("departurePoi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("departureTimestampPlanned", new TableInfo.Column("departureTimestampPlanned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Planned times are NOT NULL while actual times and timezones are nullable, so a journey
        // can be stored before it has run.
        _columnsJourney.put("departureTimestampActual", new TableInfo.Column("departureTimestampActual", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("departureTimezone", new TableInfo.Column("departureTimezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("arrivalPoi", new TableInfo.Column("arrivalPoi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("arrivalTimestampPlanned", new TableInfo.Column("arrivalTimestampPlanned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("arrivalTimestampActual", new TableInfo.Column("arrivalTimestampActual", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("arrivalTimezone", new TableInfo.Column("arrivalTimezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("intermodal", new TableInfo.Column("intermodal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("fares", new TableInfo.Column("fares", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("attributes", new TableInfo.Column("attributes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("freq_info_frequencyType", new TableInfo.Column("freq_info_frequencyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("freq_info_frequency", new TableInfo.Column("freq_info_frequency", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJourney = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJourney = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJourney = new TableInfo("journey", _columnsJourney, _foreignKeysJourney, _indicesJourney);
        final TableInfo _existingJourney = TableInfo.read(_db, "journey");
        if (! _infoJourney.equals(_existingJourney)) {
          return new RoomOpenHelper.ValidationResult(false, "journey(com.cyletec.data.persistence.model.journey.JourneyEntity).\n"
                  + " Expected:\n" + _infoJourney + "\n"
                  + " Found:\n" + _existingJourney);
        }
        // journey_intent: 15 columns; only id, confidence, invalidated and attributes are NOT
        // NULL, so most of an intent may be unknown.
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
        _columnsJourneyIntent.put("last_invalidated", new TableInfo.Column("last_invalidated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntent.put("attributes", new TableInfo.Column("attributes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntent.put("repeating_startDate", new TableInfo.Column("repeating_startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntent.put("repeating_endDate", new TableInfo.Column("repeating_endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntent.put("repeating_activeDays", new TableInfo.Column("repeating_activeDays", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJourneyIntent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJourneyIntent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJourneyIntent = new TableInfo("journey_intent", _columnsJourneyIntent, _foreignKeysJourneyIntent, _indicesJourneyIntent);
        final TableInfo _existingJourneyIntent = TableInfo.read(_db, "journey_intent");
        if (! _infoJourneyIntent.equals(_existingJourneyIntent)) {
          return new RoomOpenHelper.ValidationResult(false, "journey_intent(com.cyletec.data.persistence.model.journey.JourneyIntentEntity).\n"
                  + " Expected:\n" + _infoJourneyIntent + "\n"
                  + " Found:\n" + _existingJourneyIntent);
        }
        // journey_bookmark: four NOT NULL columns and one link to journey.
        final HashMap<String, TableInfo.Column> _columnsJourneyBookmark = new HashMap<String, TableInfo.Column>(4);
        _columnsJourneyBookmark.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyBookmark.put("journey_id", new TableInfo.Column("journey_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyBookmark.put("created_timestamp", new TableInfo.Column("created_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyBookmark.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJourneyBookmark = new HashSet<TableInfo.ForeignKey>(1);
        // Deleting a journey removes its bookmarks; updating journey.id does not propagate to
        // journey_id.
        _foreignKeysJourneyBookmark.add(new TableInfo.ForeignKey("journey", "CASCADE", "NO ACTION", Arrays.asList("journey_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesJourneyBookmark = new HashSet<TableInfo.Index>(1);
        _indicesJourneyBookmark.add(new TableInfo.Index("index_journey_bookmark_journey_id", false, Arrays.asList("journey_id"), Arrays.asList("ASC")));
        final TableInfo _infoJourneyBookmark = new TableInfo("journey_bookmark", _columnsJourneyBookmark, _foreignKeysJourneyBookmark, _indicesJourneyBookmark);
        final TableInfo _existingJourneyBookmark = TableInfo.read(_db, "journey_bookmark");
        if (! _infoJourneyBookmark.equals(_existingJourneyBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "journey_bookmark(com.cyletec.data.persistence.model.journey.JourneyBookmarkEntity).\n"
                  + " Expected:\n" + _infoJourneyBookmark + "\n"
                  + " Found:\n" + _existingJourneyBookmark);
        }
        // journey_leg: 24 columns, the widest journey table, linked to journey and indexed on
        // journeyId.
        final HashMap<String, TableInfo.Column> _columnsJourneyLeg = new HashMap<String, TableInfo.Column>(24);
        _columnsJourneyLeg.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("journeyId", new TableInfo.Column("journeyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("sourceName", new TableInfo.Column("sourceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("sourceId", new TableInfo.Column("sourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("transitMode", new TableInfo.Column("transitMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("departurePoi", new TableInfo.Column("departurePoi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("departureTimestampPlanned", new TableInfo.Column("departureTimestampPlanned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("departureTimestampActual", new TableInfo.Column("departureTimestampActual", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("departureTimezone", new TableInfo.Column("departureTimezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("arrivalPoi", new TableInfo.Column("arrivalPoi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("arrivalTimestampPlanned", new TableInfo.Column("arrivalTimestampPlanned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("arrivalTimestampActual", new TableInfo.Column("arrivalTimestampActual", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("arrivalTimezone", new TableInfo.Column("arrivalTimezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("distance", new TableInfo.Column("distance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("polyline", new TableInfo.Column("polyline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("sharedMobilityDetails", new TableInfo.Column("sharedMobilityDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("trafficSeverity", new TableInfo.Column("trafficSeverity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("trafficCongestions", new TableInfo.Column("trafficCongestions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("trafficDelay", new TableInfo.Column("trafficDelay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("attributes", new TableInfo.Column("attributes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The column name index needs the backquotes seen in createAllTables because it is an SQL
        // keyword; here it is an ordinary NOT NULL integer.
        _columnsJourneyLeg.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("freq_info_frequencyType", new TableInfo.Column("freq_info_frequencyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("freq_info_frequency", new TableInfo.Column("freq_info_frequency", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyLeg.put("environment_impact_co2e", new TableInfo.Column("environment_impact_co2e", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJourneyLeg = new HashSet<TableInfo.ForeignKey>(1);
        // Deleting a journey cascades to its legs, and from there to transit_details rows that
        // reference those legs.
        _foreignKeysJourneyLeg.add(new TableInfo.ForeignKey("journey", "CASCADE", "NO ACTION", Arrays.asList("journeyId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesJourneyLeg = new HashSet<TableInfo.Index>(1);
        // Without this index, the cascade from journey would have to scan journey_leg to find a
        // journey's legs.
        _indicesJourneyLeg.add(new TableInfo.Index("index_journey_leg_journeyId", false, Arrays.asList("journeyId"), Arrays.asList("ASC")));
        final TableInfo _infoJourneyLeg = new TableInfo("journey_leg", _columnsJourneyLeg, _foreignKeysJourneyLeg, _indicesJourneyLeg);
        final TableInfo _existingJourneyLeg = TableInfo.read(_db, "journey_leg");
        if (! _infoJourneyLeg.equals(_existingJourneyLeg)) {
          return new RoomOpenHelper.ValidationResult(false, "journey_leg(com.cyletec.data.persistence.model.journey.LegEntity).\n"
                  + " Expected:\n" + _infoJourneyLeg + "\n"
                  + " Found:\n" + _existingJourneyLeg);
        }
        // journey_intent_leg: nine columns; its integer id is filled by AUTOINCREMENT.
        final HashMap<String, TableInfo.Column> _columnsJourneyIntentLeg = new HashMap<String, TableInfo.Column>(9);
        // The key is INTEGER here, not TEXT as in most tables, which is why
        // transit_details.legIntentId is an INTEGER column.
        _columnsJourneyIntentLeg.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntentLeg.put("journeyIntentId", new TableInfo.Column("journeyIntentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntentLeg.put("transitMode", new TableInfo.Column("transitMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntentLeg.put("departurePoi", new TableInfo.Column("departurePoi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntentLeg.put("departureScheduling", new TableInfo.Column("departureScheduling", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntentLeg.put("arrivalPoi", new TableInfo.Column("arrivalPoi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntentLeg.put("arrivalScheduling", new TableInfo.Column("arrivalScheduling", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntentLeg.put("attributes", new TableInfo.Column("attributes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyIntentLeg.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJourneyIntentLeg = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysJourneyIntentLeg.add(new TableInfo.ForeignKey("journey_intent", "CASCADE", "NO ACTION", Arrays.asList("journeyIntentId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesJourneyIntentLeg = new HashSet<TableInfo.Index>(1);
        _indicesJourneyIntentLeg.add(new TableInfo.Index("index_journey_intent_leg_journeyIntentId", false, Arrays.asList("journeyIntentId"), Arrays.asList("ASC")));
        final TableInfo _infoJourneyIntentLeg = new TableInfo("journey_intent_leg", _columnsJourneyIntentLeg, _foreignKeysJourneyIntentLeg, _indicesJourneyIntentLeg);
        final TableInfo _existingJourneyIntentLeg = TableInfo.read(_db, "journey_intent_leg");
        if (! _infoJourneyIntentLeg.equals(_existingJourneyIntentLeg)) {
          return new RoomOpenHelper.ValidationResult(false, "journey_intent_leg(com.cyletec.data.persistence.model.journey.LegIntentEntity).\n"
                  + " Expected:\n" + _infoJourneyIntentLeg + "\n"
                  + " Found:\n" + _existingJourneyIntentLeg);
        }
        // metric: four columns; the only default value in the whole schema is on inserted.
        final HashMap<String, TableInfo.Column> _columnsMetric = new HashMap<String, TableInfo.Column>(4);
        _columnsMetric.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetric.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetric.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default expression is compared as text, so it must match the one in createAllTables
        // character for character or validation fails even though values would be the same.
        _columnsMetric.put("inserted", new TableInfo.Column("inserted", "INTEGER", true, 0, "(STRFTIME('%s','NOW') || SUBSTR(STRFTIME('%f','NOW'),4))", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMetric = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMetric = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMetric = new TableInfo("metric", _columnsMetric, _foreignKeysMetric, _indicesMetric);
        final TableInfo _existingMetric = TableInfo.read(_db, "metric");
        if (! _infoMetric.equals(_existingMetric)) {
          return new RoomOpenHelper.ValidationResult(false, "metric(com.cyletec.data.persistence.model.metrics.MetricEntity).\n"
                  + " Expected:\n" + _infoMetric + "\n"
                  + " Found:\n" + _existingMetric);
        }
        // offer_nudge: 23 columns combining offer fields with the same presentation columns as
        // info_nudge, keyed by the feed id it shares.
        final HashMap<String, TableInfo.Column> _columnsOfferNudge = new HashMap<String, TableInfo.Column>(23);
        _columnsOfferNudge.put("offerIcon", new TableInfo.Column("offerIcon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("offerTitle", new TableInfo.Column("offerTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("offerText", new TableInfo.Column("offerText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("offerCode", new TableInfo.Column("offerCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("redeemText", new TableInfo.Column("redeemText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("redeemToken", new TableInfo.Column("redeemToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("expiration", new TableInfo.Column("expiration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("redeemedAt", new TableInfo.Column("redeemedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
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
        _columnsOfferNudge.put("expiration_defaultText", new TableInfo.Column("expiration_defaultText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("expiration_expiredText", new TableInfo.Column("expiration_expiredText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferNudge.put("expiration_replacements", new TableInfo.Column("expiration_replacements", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfferNudge = new HashSet<TableInfo.ForeignKey>(1);
        // Same cascade from feed as info_nudge; voucher in turn cascades from this table, giving
        // the chain feed to offer_nudge to voucher.
        _foreignKeysOfferNudge.add(new TableInfo.ForeignKey("feed", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesOfferNudge = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfferNudge = new TableInfo("offer_nudge", _columnsOfferNudge, _foreignKeysOfferNudge, _indicesOfferNudge);
        final TableInfo _existingOfferNudge = TableInfo.read(_db, "offer_nudge");
        if (! _infoOfferNudge.equals(_existingOfferNudge)) {
          return new RoomOpenHelper.ValidationResult(false, "offer_nudge(com.cyletec.data.persistence.model.campaign.OfferNudgeEntity).\n"
                  + " Expected:\n" + _infoOfferNudge + "\n"
                  + " Found:\n" + _existingOfferNudge);
        }
        // routing_search_history: keyed by timestamp, with all four payload columns nullable.
        final HashMap<String, TableInfo.Column> _columnsRoutingSearchHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsRoutingSearchHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutingSearchHistory.put("routing_request", new TableInfo.Column("routing_request", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutingSearchHistory.put("departure_request", new TableInfo.Column("departure_request", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutingSearchHistory.put("departure_poi", new TableInfo.Column("departure_poi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutingSearchHistory.put("arrival_poi", new TableInfo.Column("arrival_poi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoutingSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoutingSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoutingSearchHistory = new TableInfo("routing_search_history", _columnsRoutingSearchHistory, _foreignKeysRoutingSearchHistory, _indicesRoutingSearchHistory);
        final TableInfo _existingRoutingSearchHistory = TableInfo.read(_db, "routing_search_history");
        if (! _infoRoutingSearchHistory.equals(_existingRoutingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "routing_search_history(com.cyletec.data.persistence.model.routing.RoutingSearchHistoryEntity).\n"
                  + " Expected:\n" + _infoRoutingSearchHistory + "\n"
                  + " Found:\n" + _existingRoutingSearchHistory);
        }
        // sensing_region: a single geohash column that is also the key.
        final HashMap<String, TableInfo.Column> _columnsSensingRegion = new HashMap<String, TableInfo.Column>(1);
        _columnsSensingRegion.put("geohash", new TableInfo.Column("geohash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSensingRegion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSensingRegion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSensingRegion = new TableInfo("sensing_region", _columnsSensingRegion, _foreignKeysSensingRegion, _indicesSensingRegion);
        final TableInfo _existingSensingRegion = TableInfo.read(_db, "sensing_region");
        if (! _infoSensingRegion.equals(_existingSensingRegion)) {
          return new RoomOpenHelper.ValidationResult(false, "sensing_region(com.cyletec.data.persistence.model.sensing.SensingRegionEntity).\n"
                  + " Expected:\n" + _infoSensingRegion + "\n"
                  + " Found:\n" + _existingSensingRegion);
        }
        // synced: keyed by its data text, so each distinct value holds one timestamp.
        final HashMap<String, TableInfo.Column> _columnsSynced = new HashMap<String, TableInfo.Column>(2);
        _columnsSynced.put("data", new TableInfo.Column("data", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSynced.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSynced = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSynced = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSynced = new TableInfo("synced", _columnsSynced, _foreignKeysSynced, _indicesSynced);
        final TableInfo _existingSynced = TableInfo.read(_db, "synced");
        if (! _infoSynced.equals(_existingSynced)) {
          return new RoomOpenHelper.ValidationResult(false, "synced(com.cyletec.data.persistence.model.SyncEntity).\n"
                  + " Expected:\n" + _infoSynced + "\n"
                  + " Found:\n" + _existingSynced);
        }
        // transit_details: 28 columns, two optional parent links and an index on each.
        final HashMap<String, TableInfo.Column> _columnsTransitDetails = new HashMap<String, TableInfo.Column>(28);
        _columnsTransitDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Both parent references are nullable; a NULL in either satisfies its foreign key, so a
        // detail row may belong to a leg, an intent leg, or neither.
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
        _columnsTransitDetails.put("seatReservations", new TableInfo.Column("seatReservations", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransitDetails = new HashSet<TableInfo.ForeignKey>(2);
        // Deleting a journey_leg deletes the details that point at it.
        _foreignKeysTransitDetails.add(new TableInfo.ForeignKey("journey_leg", "CASCADE", "NO ACTION", Arrays.asList("legId"), Arrays.asList("id")));
        // Deleting a journey_intent_leg, or a journey_intent which cascades to its legs, likewise
        // deletes the linked details.
        _foreignKeysTransitDetails.add(new TableInfo.ForeignKey("journey_intent_leg", "CASCADE", "NO ACTION", Arrays.asList("legIntentId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTransitDetails = new HashSet<TableInfo.Index>(2);
        _indicesTransitDetails.add(new TableInfo.Index("index_transit_details_legId", false, Arrays.asList("legId"), Arrays.asList("ASC")));
        _indicesTransitDetails.add(new TableInfo.Index("index_transit_details_legIntentId", false, Arrays.asList("legIntentId"), Arrays.asList("ASC")));
        final TableInfo _infoTransitDetails = new TableInfo("transit_details", _columnsTransitDetails, _foreignKeysTransitDetails, _indicesTransitDetails);
        final TableInfo _existingTransitDetails = TableInfo.read(_db, "transit_details");
        if (! _infoTransitDetails.equals(_existingTransitDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "transit_details(com.cyletec.data.persistence.model.journey.TransitDetailsEntity).\n"
                  + " Expected:\n" + _infoTransitDetails + "\n"
                  + " Found:\n" + _existingTransitDetails);
        }
        // transit_node: four NOT NULL columns with two foreign keys.
        final HashMap<String, TableInfo.Column> _columnsTransitNode = new HashMap<String, TableInfo.Column>(4);
        _columnsTransitNode.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitNode.put("region", new TableInfo.Column("region", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitNode.put("connected_nodes", new TableInfo.Column("connected_nodes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitNode.put("connected_regions", new TableInfo.Column("connected_regions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransitNode = new HashSet<TableInfo.ForeignKey>(2);
        // Deleting a transit_region by geohash removes every node whose region names it.
        _foreignKeysTransitNode.add(new TableInfo.ForeignKey("transit_region", "CASCADE", "NO ACTION", Arrays.asList("region"), Arrays.asList("geohash")));
        // The node's own id is a reference to geofence_region.id, so each node must share its id
        // with an existing geofence region and vanishes when that region is deleted.
        _foreignKeysTransitNode.add(new TableInfo.ForeignKey("geofence_region", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTransitNode = new HashSet<TableInfo.Index>(1);
        _indicesTransitNode.add(new TableInfo.Index("index_transit_node_region", false, Arrays.asList("region"), Arrays.asList("ASC")));
        final TableInfo _infoTransitNode = new TableInfo("transit_node", _columnsTransitNode, _foreignKeysTransitNode, _indicesTransitNode);
        final TableInfo _existingTransitNode = TableInfo.read(_db, "transit_node");
        if (! _infoTransitNode.equals(_existingTransitNode)) {
          return new RoomOpenHelper.ValidationResult(false, "transit_node(com.cyletec.data.persistence.model.context.monitoring.TransitNodeEntity).\n"
                  + " Expected:\n" + _infoTransitNode + "\n"
                  + " Found:\n" + _existingTransitNode);
        }
        // transit_region: a single geohash key column, the parent of transit_node.
        final HashMap<String, TableInfo.Column> _columnsTransitRegion = new HashMap<String, TableInfo.Column>(1);
        _columnsTransitRegion.put("geohash", new TableInfo.Column("geohash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransitRegion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransitRegion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransitRegion = new TableInfo("transit_region", _columnsTransitRegion, _foreignKeysTransitRegion, _indicesTransitRegion);
        final TableInfo _existingTransitRegion = TableInfo.read(_db, "transit_region");
        if (! _infoTransitRegion.equals(_existingTransitRegion)) {
          return new RoomOpenHelper.ValidationResult(false, "transit_region(com.cyletec.data.persistence.model.context.monitoring.TransitRegionEntity).\n"
                  + " Expected:\n" + _infoTransitRegion + "\n"
                  + " Found:\n" + _existingTransitRegion);
        }
        // user_place: 20 columns; name, source, labels and location are NOT NULL, while the
        // address, detection radius and point-of-interest columns are all nullable.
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
        _columnsUserPlace.put("poi_reference_categories", new TableInfo.Column("poi_reference_categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPlace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserPlace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserPlace = new TableInfo("user_place", _columnsUserPlace, _foreignKeysUserPlace, _indicesUserPlace);
        final TableInfo _existingUserPlace = TableInfo.read(_db, "user_place");
        if (! _infoUserPlace.equals(_existingUserPlace)) {
          return new RoomOpenHelper.ValidationResult(false, "user_place(com.cyletec.data.persistence.model.place.UserPlaceEntity).\n"
                  + " Expected:\n" + _infoUserPlace + "\n"
                  + " Found:\n" + _existingUserPlace);
        }
        // user_place_block_details: three NOT NULL columns keyed by the place id.
        final HashMap<String, TableInfo.Column> _columnsUserPlaceBlockDetails = new HashMap<String, TableInfo.Column>(3);
        _columnsUserPlaceBlockDetails.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlaceBlockDetails.put("reason", new TableInfo.Column("reason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlaceBlockDetails.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPlaceBlockDetails = new HashSet<TableInfo.ForeignKey>(1);
        // Shares its key with user_place, so there is at most one block record per place and it
        // goes when the place is deleted.
        _foreignKeysUserPlaceBlockDetails.add(new TableInfo.ForeignKey("user_place", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUserPlaceBlockDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserPlaceBlockDetails = new TableInfo("user_place_block_details", _columnsUserPlaceBlockDetails, _foreignKeysUserPlaceBlockDetails, _indicesUserPlaceBlockDetails);
        final TableInfo _existingUserPlaceBlockDetails = TableInfo.read(_db, "user_place_block_details");
        if (! _infoUserPlaceBlockDetails.equals(_existingUserPlaceBlockDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "user_place_block_details(com.cyletec.data.persistence.model.place.UserPlaceBlockDetailsEntity).\n"
                  + " Expected:\n" + _infoUserPlaceBlockDetails + "\n"
                  + " Found:\n" + _existingUserPlaceBlockDetails);
        }
        // user_profile: 19 columns; the four boolean-style flags are NOT NULL integers while
        // names, contact fields, locale and address may be null.
        final HashMap<String, TableInfo.Column> _columnsUserProfile = new HashMap<String, TableInfo.Column>(19);
        _columnsUserProfile.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("name_verified", new TableInfo.Column("name_verified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("email_verified", new TableInfo.Column("email_verified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("phone_number_verified", new TableInfo.Column("phone_number_verified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("age_confirmed", new TableInfo.Column("age_confirmed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("address_floor", new TableInfo.Column("address_floor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("address_street", new TableInfo.Column("address_street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("address_streetNumber", new TableInfo.Column("address_streetNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("address_locality", new TableInfo.Column("address_locality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("address_adminAreaLevel1", new TableInfo.Column("address_adminAreaLevel1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("address_adminAreaLevel2", new TableInfo.Column("address_adminAreaLevel2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("address_country", new TableInfo.Column("address_country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("address_countryCode", new TableInfo.Column("address_countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("address_postalCode", new TableInfo.Column("address_postalCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfile = new TableInfo("user_profile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
        final TableInfo _existingUserProfile = TableInfo.read(_db, "user_profile");
        if (! _infoUserProfile.equals(_existingUserProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "user_profile(com.cyletec.data.persistence.model.profile.UserProfileEntity).\n"
                  + " Expected:\n" + _infoUserProfile + "\n"
                  + " Found:\n" + _existingUserProfile);
        }
        // user_state_waypoint: 17 columns; after the first four, every column including both
        // prefixed location groups is nullable.
        final HashMap<String, TableInfo.Column> _columnsUserStateWaypoint = new HashMap<String, TableInfo.Column>(17);
        _columnsUserStateWaypoint.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("waypointType", new TableInfo.Column("waypointType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("elapsedRealtime", new TableInfo.Column("elapsedRealtime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("estimatedCreatedAt", new TableInfo.Column("estimatedCreatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("poi", new TableInfo.Column("poi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("attributes", new TableInfo.Column("attributes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("device_createdAt", new TableInfo.Column("device_createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("device_accuracy", new TableInfo.Column("device_accuracy", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("device_mocked", new TableInfo.Column("device_mocked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("device_lat", new TableInfo.Column("device_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("device_lon", new TableInfo.Column("device_lon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("search_createdAt", new TableInfo.Column("search_createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("search_accuracy", new TableInfo.Column("search_accuracy", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("search_mocked", new TableInfo.Column("search_mocked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("search_lat", new TableInfo.Column("search_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateWaypoint.put("search_lon", new TableInfo.Column("search_lon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserStateWaypoint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserStateWaypoint = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserStateWaypoint = new TableInfo("user_state_waypoint", _columnsUserStateWaypoint, _foreignKeysUserStateWaypoint, _indicesUserStateWaypoint);
        final TableInfo _existingUserStateWaypoint = TableInfo.read(_db, "user_state_waypoint");
        if (! _infoUserStateWaypoint.equals(_existingUserStateWaypoint)) {
          return new RoomOpenHelper.ValidationResult(false, "user_state_waypoint(com.cyletec.data.persistence.model.context.UserStateWaypointEntity).\n"
                  + " Expected:\n" + _infoUserStateWaypoint + "\n"
                  + " Found:\n" + _existingUserStateWaypoint);
        }
        // user_place_state: four NOT NULL columns keyed by id, with no link to user_place.
        final HashMap<String, TableInfo.Column> _columnsUserPlaceState = new HashMap<String, TableInfo.Column>(4);
        _columnsUserPlaceState.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlaceState.put("score", new TableInfo.Column("score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlaceState.put("atUserPlace", new TableInfo.Column("atUserPlace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlaceState.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPlaceState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserPlaceState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserPlaceState = new TableInfo("user_place_state", _columnsUserPlaceState, _foreignKeysUserPlaceState, _indicesUserPlaceState);
        final TableInfo _existingUserPlaceState = TableInfo.read(_db, "user_place_state");
        if (! _infoUserPlaceState.equals(_existingUserPlaceState)) {
          return new RoomOpenHelper.ValidationResult(false, "user_place_state(com.cyletec.data.persistence.model.context.UserPlaceStateEntity).\n"
                  + " Expected:\n" + _infoUserPlaceState + "\n"
                  + " Found:\n" + _existingUserPlaceState);
        }
        // voucher: three NOT NULL columns, including a BLOB image.
        final HashMap<String, TableInfo.Column> _columnsVoucher = new HashMap<String, TableInfo.Column>(3);
        _columnsVoucher.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // BLOB affinity must match exactly; storing the image as TEXT in the file would fail this
        // check.
        _columnsVoucher.put("image", new TableInfo.Column("image", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("validUntil", new TableInfo.Column("validUntil", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoucher = new HashSet<TableInfo.ForeignKey>(1);
        // voucher.id points at offer_nudge.id; removing the offer nudge, or the feed item above
        // it, removes the voucher.
        _foreignKeysVoucher.add(new TableInfo.ForeignKey("offer_nudge", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesVoucher = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVoucher = new TableInfo("voucher", _columnsVoucher, _foreignKeysVoucher, _indicesVoucher);
        final TableInfo _existingVoucher = TableInfo.read(_db, "voucher");
        if (! _infoVoucher.equals(_existingVoucher)) {
          return new RoomOpenHelper.ValidationResult(false, "voucher(com.cyletec.data.persistence.model.campaign.VoucherEntity).\n"
                  + " Expected:\n" + _infoVoucher + "\n"
                  + " Found:\n" + _existingVoucher);
        }
        // Reached only when all 28 tables matched; a valid result lets the open continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9f31d0d92a18f7a7388928d3a79f5616", "023d9b51598bba44bc5a2ec71fed99d9");
    // The configuration carries the context, the file name from the builder and the callback
    // above; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the builder configuration, so the SQLite implementation used is
    // chosen there rather than here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lazily creates the JourneyIntentDao once and returns the cached instance on every later call.
  @Override
  public JourneyIntentDao getJourneyIntentDao() {
    if (_journeyIntentDao != null) {
      return _journeyIntentDao;
    } else {
      synchronized(this) {
        if(_journeyIntentDao == null) {
          _journeyIntentDao = new JourneyIntentDao_Impl(this);
        }
        return _journeyIntentDao;
      }
    }
  }

  // Lazily creates the DeviceLocationDao; concurrent first calls still produce a single instance
  // because of the locked re-check.
  @Override
  public DeviceLocationDao getDeviceLocationDao() {
    if (_deviceLocationDao != null) {
      return _deviceLocationDao;
    } else {
      synchronized(this) {
        if(_deviceLocationDao == null) {
          _deviceLocationDao = new DeviceLocationDao_Impl(this);
        }
        return _deviceLocationDao;
      }
    }
  }

  // Returns the shared GeofenceRegionDao, constructing it only on the first call.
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

  // Returns the shared JourneyDao, built once under this object's monitor.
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

  // Returns the shared UserStateWaypointDao, built on first use and cached in its volatile field.
  @Override
  public UserStateWaypointDao getUserStateWaypointDao() {
    if (_userStateWaypointDao != null) {
      return _userStateWaypointDao;
    } else {
      synchronized(this) {
        if(_userStateWaypointDao == null) {
          _userStateWaypointDao = new UserStateWaypointDao_Impl(this);
        }
        return _userStateWaypointDao;
      }
    }
  }

  // No auto-migrations are declared, so schema upgrades depend on Migration objects given to the
  // builder or on destructive fallback through dropAllTables.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // A new empty list on each call, whatever specs the map holds.
    return new ArrayList<Migration>();
  }

  // Tells the builder that no AutoMigrationSpec instances are needed, so none have to be supplied.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty set: no spec classes are required.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  // Maps each DAO interface to the converter classes its implementation needs; Room checks this
  // against the converters supplied on the builder when the database is built, so a missing
  // required converter is reported at startup rather than at first query.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Rebuilt on every call rather than cached.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each entry asks the DAO implementation for its own converter list, so a DAO that adds a
    // converter is covered here without editing this method.
    _typeConvertersMap.put(FeedDao.class, FeedDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(JourneyLegDao.class, JourneyLegDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FactDao.class, FactDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InfoNudgeDao.class, InfoNudgeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfferNudgeDao.class, OfferNudgeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceStationaryDao.class, DeviceStationaryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserPlaceDao.class, UserPlaceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VoucherDao.class, VoucherDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TransitDetailsDao.class, TransitDetailsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommunityDao.class, CommunityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SensingRegionDao.class, SensingRegionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TransitRegionDao.class, TransitRegionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GeofenceRegionDao.class, GeofenceRegionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MetricDao.class, MetricDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserStateWaypointDao.class, UserStateWaypointDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceLocationDao.class, DeviceLocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(JourneyDao.class, JourneyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(JourneyIntentDao.class, JourneyIntentDao_Impl.getRequiredConverters());
    // All 18 DAO interfaces with fields above have an entry.
    return _typeConvertersMap;
  }

  // Returns the shared CommunityDao, building it on the first call only.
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

  // Returns the shared OfferNudgeDao, built once and reused.
  @Override
  public OfferNudgeDao getOfferNudgeDao() {
    if (_offerNudgeDao != null) {
      return _offerNudgeDao;
    } else {
      synchronized(this) {
        if(_offerNudgeDao == null) {
          _offerNudgeDao = new OfferNudgeDao_Impl(this);
        }
        return _offerNudgeDao;
      }
    }
  }

  // Returns the shared InfoNudgeDao, built once and reused.
  @Override
  public InfoNudgeDao getInfoNudgeDao() {
    if (_infoNudgeDao != null) {
      return _infoNudgeDao;
    } else {
      synchronized(this) {
        if(_infoNudgeDao == null) {
          _infoNudgeDao = new InfoNudgeDao_Impl(this);
        }
        return _infoNudgeDao;
      }
    }
  }

  // Returns the shared UserPlaceDao; the first caller pays for construction.
  @Override
  public UserPlaceDao getUserPlaceDao() {
    if (_userPlaceDao != null) {
      return _userPlaceDao;
    } else {
      synchronized(this) {
        if(_userPlaceDao == null) {
          _userPlaceDao = new UserPlaceDao_Impl(this);
        }
        return _userPlaceDao;
      }
    }
  }

  // Returns the shared MetricDao; later calls skip the lock entirely.
  @Override
  public MetricDao getMetricDao() {
    if (_metricDao != null) {
      return _metricDao;
    } else {
      synchronized(this) {
        if(_metricDao == null) {
          _metricDao = new MetricDao_Impl(this);
        }
        return _metricDao;
      }
    }
  }

  // Returns the shared JourneyLegDao, using the same double-checked scheme.
  @Override
  public JourneyLegDao getJourneyLegDao() {
    if (_journeyLegDao != null) {
      return _journeyLegDao;
    } else {
      synchronized(this) {
        if(_journeyLegDao == null) {
          _journeyLegDao = new JourneyLegDao_Impl(this);
        }
        return _journeyLegDao;
      }
    }
  }

  // Returns the shared TransitDetailsDao, built once on demand.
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

  // Returns the shared SensingRegionDao, built once on demand.
  @Override
  public SensingRegionDao getSensingRegionDao() {
    if (_sensingRegionDao != null) {
      return _sensingRegionDao;
    } else {
      synchronized(this) {
        if(_sensingRegionDao == null) {
          _sensingRegionDao = new SensingRegionDao_Impl(this);
        }
        return _sensingRegionDao;
      }
    }
  }

  // Returns the shared TransitRegionDao, built once on demand.
  @Override
  public TransitRegionDao getTransitRegionDao() {
    if (_transitRegionDao != null) {
      return _transitRegionDao;
    } else {
      synchronized(this) {
        if(_transitRegionDao == null) {
          _transitRegionDao = new TransitRegionDao_Impl(this);
        }
        return _transitRegionDao;
      }
    }
  }

  // Returns the shared VoucherDao, built once on demand.
  @Override
  public VoucherDao getVoucherDao() {
    if (_voucherDao != null) {
      return _voucherDao;
    } else {
      synchronized(this) {
        if(_voucherDao == null) {
          _voucherDao = new VoucherDao_Impl(this);
        }
        return _voucherDao;
      }
    }
  }

  // Returns the shared FactDao, built once on demand.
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
}
