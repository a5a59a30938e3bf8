/*
 * Gives Room the concrete sensing database: an open helper whose callback creates, drops and
 * checks the nineteen sensing tables, an invalidation tracker over the same tables, a bulk clear,
 * and one lazily built DAO per accessor. Room calls createOpenHelper once; the helper's
 * RoomOpenHelper then runs createAllTables on a fresh file, checks the stored hash and
 * onValidateSchema on an existing or migrated one, and finishes every open in onOpen. The table
 * names in createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables must stay in step. The DAO fields are shared state, each written once under a
 * lock on this object.
 */
package com.cyletec.data.persistence.room.sensing;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.cyletec.internal.ApplicationEventDao;
import com.cyletec.internal.ApplicationEventDaoImpl;
import com.cyletec.internal.BatteryLevelDao;
import com.cyletec.internal.BatteryLevelDaoImpl;
import com.cyletec.internal.BatteryStatusDao;
import com.cyletec.internal.BatteryStatusDaoImpl;
import com.cyletec.internal.BeaconInfoDao;
import com.cyletec.internal.BeaconInfoDaoImpl;
import com.cyletec.internal.BeaconRangingEventDao;
import com.cyletec.internal.BeaconRangingEventDaoImpl;
import com.cyletec.internal.CurrentVisitDao;
import com.cyletec.internal.CurrentVisitDaoImpl;
import com.cyletec.internal.LocationDao;
import com.cyletec.internal.LocationDaoImpl;
import com.cyletec.internal.MonitorStateDao;
import com.cyletec.internal.MonitorStateDaoImpl;
import com.cyletec.internal.MotionDao;
import com.cyletec.internal.MotionDaoImpl;
import com.cyletec.internal.PedometerDao;
import com.cyletec.internal.PedometerDaoImpl;
import com.cyletec.internal.RegionEventDao;
import com.cyletec.internal.RegionEventDaoImpl;
import com.cyletec.internal.VisitDao;
import com.cyletec.internal.VisitDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room builds instances of this class itself when the database builder runs, so callers reach the
 * tables only through the DAO accessors and the inherited RoomDatabase methods. The suppressed
 * warnings do not change what the code does.
 */
@SuppressWarnings({"unchecked", "deprecation", "Anonymous2InnerClass"})
public final class SensingDatabase_Impl extends SensingDatabase {
  // Each DAO field starts null and is set at most once by its accessor. Because it is volatile, a
  // thread that reads a non-null value without taking the lock also sees a fully constructed DAO,
  // not a half-built one.
  private volatile ApplicationEventDao _applicationEventDao;

  private volatile BatteryLevelDao _batteryLevelDao;

  private volatile BatteryStatusDao _batteryStatusDao;

  private volatile BeaconInfoDao _beaconInfoDao;

  private volatile BeaconRangingEventDao _beaconRangingEventDao;

  private volatile CurrentVisitDao _currentVisitDao;

  private volatile LocationDao _locationDao;

  private volatile MonitorStateDao _monitorStateDao;

  private volatile MotionDao _motionDao;

  private volatile PedometerDao _pedometerDao;

  private volatile RegionEventDao _regionEventDao;

  // Follows the same write-once rule as the other DAO fields and is assigned only inside
  // visitDao().
  private volatile VisitDao _visitDao;

  // Room calls this once while the database is being built. The returned helper opens the file
  // lazily, and its open, create and upgrade events all pass through the RoomOpenHelper callback
  // built below.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate's argument, 50, is the schema version. If the file's stored version differs,
    // RoomOpenHelper runs the builder's migrations, or it drops and recreates the tables when
    // destructive fallback is allowed. The two hash strings passed after the delegate are what
    // RoomOpenHelper compares with room_master_table. The first of them must equal the hash that
    // createAllTables writes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(50) {
      // Runs on a fresh file and again after dropAllTables during a destructive migration. Every
      // statement uses IF NOT EXISTS, so a table that is already present is left untouched instead
      // of raising an error.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Most tables are keyed by a TEXT timestamp. Two rows carrying exactly the same timestamp
        // string therefore collide on the primary key; for example, two application_event rows
        // stamped with identical text cannot both be stored.
        db.execSQL("CREATE TABLE IF NOT EXISTS `application_event` (`timestamp` TEXT NOT NULL, `event` TEXT NOT NULL, `upload` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `battery_level` (`timestamp` TEXT NOT NULL, `level` REAL NOT NULL, `upload` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `battery_status` (`timestamp` TEXT NOT NULL, `state` INTEGER NOT NULL, `upload` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
        // Each beacon_info row points at a beacon_ranging_event through rangingStarted =
        // startTime. Deleting a ranging event also deletes its beacon rows through ON DELETE
        // CASCADE, but only because onOpen turns foreign keys on. SQLite accepts this table before
        // its parent exists, so the creation order does not matter.
        db.execSQL("CREATE TABLE IF NOT EXISTS `beacon_info` (`recordedAt` TEXT NOT NULL, `rangingStarted` TEXT NOT NULL, `beaconId1` TEXT NOT NULL, `beaconId2` TEXT, `beaconId3` TEXT, `rssi` INTEGER NOT NULL, `txPower` INTEGER NOT NULL, PRIMARY KEY(`recordedAt`), FOREIGN KEY(`rangingStarted`) REFERENCES `beacon_ranging_event`(`startTime`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This non-unique index on the child column lets cascaded deletes and lookups by ranging
        // event find beacon rows without scanning the whole table. Its name, column and ASC order
        // must match the Index that onValidateSchema expects.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_beacon_info_rangingStarted` ON `beacon_info` (`rangingStarted`)");
        // Only startTime is required here; endTime is nullable, so a ranging event row can exist
        // without an end time.
        db.execSQL("CREATE TABLE IF NOT EXISTS `beacon_ranging_event` (`startTime` TEXT NOT NULL, `endTime` TEXT, `upload` INTEGER NOT NULL, PRIMARY KEY(`startTime`))");
        // This table uses the column names lat and lon, while location, region_event and visit use
        // latitude and longitude. It also has no upload column. Validation compares names exactly,
        // so these spellings must stay as they are.
        db.execSQL("CREATE TABLE IF NOT EXISTS `current_visit` (`timestamp` TEXT NOT NULL, `radius` REAL NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, PRIMARY KEY(`timestamp`))");
        // All thirteen columns are NOT NULL. mocked and upload are INTEGER columns. recordedAt is
        // a second TEXT time, separate from the timestamp key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `location` (`timestamp` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `horizontalAccuracy` REAL NOT NULL, `altitude` REAL NOT NULL, `verticalAccuracy` REAL NOT NULL, `speed` REAL NOT NULL, `speedAccuracy` REAL NOT NULL, `bearing` REAL NOT NULL, `bearingAccuracy` REAL NOT NULL, `recordedAt` TEXT NOT NULL, `mocked` INTEGER NOT NULL, `upload` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
        // The key is the pair (timestamp, monitor). Two monitors can write rows with the same
        // timestamp, but one monitor cannot write twice at the same timestamp. reason may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `monitor_state` (`timestamp` TEXT NOT NULL, `monitor` TEXT NOT NULL, `state` TEXT NOT NULL, `reason` TEXT, `upload` INTEGER NOT NULL, PRIMARY KEY(`timestamp`, `monitor`))");
        // The key is the pair (timestamp, activityType). For example, (t, A) and (t, B) can both
        // exist, while a second (t, A) conflicts with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_motion` (`timestamp` TEXT NOT NULL, `activityType` TEXT NOT NULL, `recordedAt` TEXT NOT NULL, `confidence` INTEGER NOT NULL, `upload` INTEGER NOT NULL, PRIMARY KEY(`timestamp`, `activityType`))");
        // The snake_case column names internet_available and network_type are part of the schema
        // that validation checks, so they must be kept exactly.
        db.execSQL("CREATE TABLE IF NOT EXISTS `network_state` (`timestamp` TEXT NOT NULL, `internet_available` INTEGER NOT NULL, `network_type` TEXT NOT NULL, `upload` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
        // Keyed by startTime alone. Unlike in beacon_ranging_event, endTime here is NOT NULL, so
        // every row needs both times.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pedometer` (`startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `steps` INTEGER NOT NULL, `upload` INTEGER NOT NULL, PRIMARY KEY(`startTime`))");
        // Has the same shape as step_count except that it has no upload column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pedometer_step_count` (`timestamp` TEXT NOT NULL, `steps` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `pressure` (`timestamp` TEXT NOT NULL, `pressure` INTEGER NOT NULL, `upload` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
        // The key is the pair (timestamp, regionId), so several regions can record events at the
        // same instant.
        db.execSQL("CREATE TABLE IF NOT EXISTS `region_event` (`timestamp` TEXT NOT NULL, `regionId` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `radius` REAL NOT NULL, `eventType` TEXT NOT NULL, `type` TEXT NOT NULL, `upload` INTEGER NOT NULL, PRIMARY KEY(`timestamp`, `regionId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `step_count` (`timestamp` TEXT NOT NULL, `steps` INTEGER NOT NULL, `upload` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `significant_motion` (`timestamp` TEXT NOT NULL, `upload` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
        // recordedAt is declared before activityType here, the reverse of user_motion. Column
        // order in CREATE TABLE does not affect validation, which compares columns by name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_activity` (`timestamp` TEXT NOT NULL, `recordedAt` TEXT NOT NULL, `activityType` TEXT NOT NULL, `confidence` INTEGER NOT NULL, `upload` INTEGER NOT NULL, PRIMARY KEY(`timestamp`, `activityType`))");
        // The key is the pair (timestamp, activity); transition is an ordinary required column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_activity_transition` (`timestamp` TEXT NOT NULL, `activity` TEXT NOT NULL, `transition` TEXT NOT NULL, `upload` INTEGER NOT NULL, PRIMARY KEY(`timestamp`, `activity`))");
        // Keyed by arrival. Because departure is NOT NULL, a visit row can only be written once
        // both times are known.
        db.execSQL("CREATE TABLE IF NOT EXISTS `visit` (`arrival` TEXT NOT NULL, `departure` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `radius` REAL NOT NULL, `recordedAt` TEXT NOT NULL, `upload` INTEGER NOT NULL, PRIMARY KEY(`arrival`))");
        // room_master_table holds the schema identity hash. RoomOpenHelper reads it on each open
        // to detect a file written under a different schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE under a fixed id keeps a single row, so running createAllTables again
        // after a destructive migration overwrites that row instead of adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fd0cc5496a8765452c1fb375b6f2efc3')");
      }

      // Drops every sensing table but leaves room_master_table in place. When createAllTables runs
      // afterwards, its INSERT OR REPLACE rewrites the hash row.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `application_event`");
        db.execSQL("DROP TABLE IF EXISTS `battery_level`");
        db.execSQL("DROP TABLE IF EXISTS `battery_status`");
        // beacon_info is dropped before its parent table, beacon_ranging_event.
        db.execSQL("DROP TABLE IF EXISTS `beacon_info`");
        db.execSQL("DROP TABLE IF EXISTS `beacon_ranging_event`");
        db.execSQL("DROP TABLE IF EXISTS `current_visit`");
        db.execSQL("DROP TABLE IF EXISTS `location`");
        db.execSQL("DROP TABLE IF EXISTS `monitor_state`");
        db.execSQL("DROP TABLE IF EXISTS `user_motion`");
        db.execSQL("DROP TABLE IF EXISTS `network_state`");
        db.execSQL("DROP TABLE IF EXISTS `pedometer`");
        db.execSQL("DROP TABLE IF EXISTS `pedometer_step_count`");
        db.execSQL("DROP TABLE IF EXISTS `pressure`");
        db.execSQL("DROP TABLE IF EXISTS `region_event`");
        db.execSQL("DROP TABLE IF EXISTS `step_count`");
        db.execSQL("DROP TABLE IF EXISTS `significant_motion`");
        db.execSQL("DROP TABLE IF EXISTS `user_activity`");
        db.execSQL("DROP TABLE IF EXISTS `user_activity_transition`");
        db.execSQL("DROP TABLE IF EXISTS `visit`");
        // The callback list is read into a local once, so the null check and the loop use the same
        // reference. Null means the builder registered no callbacks.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks are told about the destructive migration only after every table has been
            // dropped.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Only forwards the creation event to registered callbacks. It adds no SQL of its own; table
      // creation lives in createAllTables.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs every time a connection is opened, including after creation or migration. It is the
      // single place where per-connection settings are applied.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored first, so the tracker setup and the callbacks that follow can
        // use this RoomDatabase's current database.
        mDatabase = db;
        // SQLite keeps foreign key enforcement off for each new connection, so it must be switched
        // on at every open. Without this, the beacon_info cascade and its reference check would
        // not run.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the tracker returned by createInvalidationTracker on this connection, so writes
        // to the tracked tables can be reported to observers.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        // Callbacks run last, so they see foreign keys already enabled and the tracker already set
        // up.
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before migration steps. DBUtil.dropFtsSyncTriggers removes Room's full-text-search
      // sync triggers so that migration SQL is not held up by them.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs to happen after migrations. The schema check that follows is done in
      // onValidateSchema.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // For each table, builds the expected TableInfo and compares it with what TableInfo.read
      // finds in the live file. It returns at the first mismatch, in the order written below, and
      // reports success only if all nineteen tables match. A failed result makes RoomOpenHelper
      // throw rather than open the database.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The map's initial capacity equals the column count and only sizes the map. Each Column
        // gives, in order: name, affinity, notNull, primary-key position (0 means not part of the
        // key), default value (none), and where the definition came from.
        final HashMap<String, TableInfo.Column> _columnsApplicationEvent = new HashMap<String, TableInfo.Column>(3);
        // Position 1 marks timestamp as the only key column, matching PRIMARY KEY(`timestamp`) in
        // createAllTables.
        _columnsApplicationEvent.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationEvent.put("event", new TableInfo.Column("event", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationEvent.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean the live table must have none. An index added to
        // this table by hand would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysApplicationEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApplicationEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApplicationEvent = new TableInfo("application_event", _columnsApplicationEvent, _foreignKeysApplicationEvent, _indicesApplicationEvent);
        // Reads the columns, foreign keys and indices SQLite actually holds for the named table.
        // If the table is missing, the result has no columns and cannot equal the expected info.
        final TableInfo _existingApplicationEvent = TableInfo.read(db, "application_event");
        if (!_infoApplicationEvent.equals(_existingApplicationEvent)) {
          // The message names the table and its entity class, then prints both TableInfo objects,
          // so the column, key or index that differs can be seen directly.
          return new RoomOpenHelper.ValidationResult(false, "application_event(com.cyletec.data.persistence.model.sensing.ApplicationEventEntity).\n"
                  + " Expected:\n" + _infoApplicationEvent + "\n"
                  + " Found:\n" + _existingApplicationEvent);
        }
        final HashMap<String, TableInfo.Column> _columnsBatteryLevel = new HashMap<String, TableInfo.Column>(3);
        _columnsBatteryLevel.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryLevel.put("level", new TableInfo.Column("level", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryLevel.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBatteryLevel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBatteryLevel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBatteryLevel = new TableInfo("battery_level", _columnsBatteryLevel, _foreignKeysBatteryLevel, _indicesBatteryLevel);
        final TableInfo _existingBatteryLevel = TableInfo.read(db, "battery_level");
        if (!_infoBatteryLevel.equals(_existingBatteryLevel)) {
          return new RoomOpenHelper.ValidationResult(false, "battery_level(com.cyletec.data.persistence.model.sensing.BatteryLevelEntity).\n"
                  + " Expected:\n" + _infoBatteryLevel + "\n"
                  + " Found:\n" + _existingBatteryLevel);
        }
        final HashMap<String, TableInfo.Column> _columnsBatteryStatus = new HashMap<String, TableInfo.Column>(3);
        _columnsBatteryStatus.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryStatus.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryStatus.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBatteryStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBatteryStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBatteryStatus = new TableInfo("battery_status", _columnsBatteryStatus, _foreignKeysBatteryStatus, _indicesBatteryStatus);
        final TableInfo _existingBatteryStatus = TableInfo.read(db, "battery_status");
        if (!_infoBatteryStatus.equals(_existingBatteryStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "battery_status(com.cyletec.data.persistence.model.sensing.BatteryStatusEntity).\n"
                  + " Expected:\n" + _infoBatteryStatus + "\n"
                  + " Found:\n" + _existingBatteryStatus);
        }
        final HashMap<String, TableInfo.Column> _columnsBeaconInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsBeaconInfo.put("recordedAt", new TableInfo.Column("recordedAt", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconInfo.put("rangingStarted", new TableInfo.Column("rangingStarted", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconInfo.put("beaconId1", new TableInfo.Column("beaconId1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // beaconId2 and beaconId3 are the only nullable columns in this table (notNull false),
        // matching the CREATE TABLE text. Changing either side alone breaks validation.
        _columnsBeaconInfo.put("beaconId2", new TableInfo.Column("beaconId2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconInfo.put("beaconId3", new TableInfo.Column("beaconId3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconInfo.put("rssi", new TableInfo.Column("rssi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconInfo.put("txPower", new TableInfo.Column("txPower", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBeaconInfo = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are: parent table, ON DELETE action, ON UPDATE action, child columns,
        // parent columns. Note that the delete action comes before the update action here, the
        // reverse of the order in the SQL.
        _foreignKeysBeaconInfo.add(new TableInfo.ForeignKey("beacon_ranging_event", "CASCADE", "NO ACTION", Arrays.asList("rangingStarted"), Arrays.asList("startTime")));
        final HashSet<TableInfo.Index> _indicesBeaconInfo = new HashSet<TableInfo.Index>(1);
        // unique is false and the order is ASC, mirroring the CREATE INDEX statement exactly.
        _indicesBeaconInfo.add(new TableInfo.Index("index_beacon_info_rangingStarted", false, Arrays.asList("rangingStarted"), Arrays.asList("ASC")));
        final TableInfo _infoBeaconInfo = new TableInfo("beacon_info", _columnsBeaconInfo, _foreignKeysBeaconInfo, _indicesBeaconInfo);
        final TableInfo _existingBeaconInfo = TableInfo.read(db, "beacon_info");
        if (!_infoBeaconInfo.equals(_existingBeaconInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "beacon_info(com.cyletec.data.persistence.model.sensing.BeaconInfoEntity).\n"
                  + " Expected:\n" + _infoBeaconInfo + "\n"
                  + " Found:\n" + _existingBeaconInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsBeaconRangingEvent = new HashMap<String, TableInfo.Column>(3);
        _columnsBeaconRangingEvent.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Expected nullable, matching the optional endTime in beacon_ranging_event.
        _columnsBeaconRangingEvent.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconRangingEvent.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBeaconRangingEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBeaconRangingEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBeaconRangingEvent = new TableInfo("beacon_ranging_event", _columnsBeaconRangingEvent, _foreignKeysBeaconRangingEvent, _indicesBeaconRangingEvent);
        final TableInfo _existingBeaconRangingEvent = TableInfo.read(db, "beacon_ranging_event");
        if (!_infoBeaconRangingEvent.equals(_existingBeaconRangingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "beacon_ranging_event(com.cyletec.data.persistence.model.sensing.BeaconRangingEventEntity).\n"
                  + " Expected:\n" + _infoBeaconRangingEvent + "\n"
                  + " Found:\n" + _existingBeaconRangingEvent);
        }
        final HashMap<String, TableInfo.Column> _columnsCurrentVisit = new HashMap<String, TableInfo.Column>(4);
        _columnsCurrentVisit.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentVisit.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentVisit.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentVisit.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrentVisit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrentVisit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrentVisit = new TableInfo("current_visit", _columnsCurrentVisit, _foreignKeysCurrentVisit, _indicesCurrentVisit);
        final TableInfo _existingCurrentVisit = TableInfo.read(db, "current_visit");
        if (!_infoCurrentVisit.equals(_existingCurrentVisit)) {
          return new RoomOpenHelper.ValidationResult(false, "current_visit(com.cyletec.data.persistence.model.sensing.CurrentVisitEntity).\n"
                  + " Expected:\n" + _infoCurrentVisit + "\n"
                  + " Found:\n" + _existingCurrentVisit);
        }
        // The thirteen expected columns here must match the thirteen declared for location, with
        // the same names and affinities.
        final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(13);
        _columnsLocation.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("horizontalAccuracy", new TableInfo.Column("horizontalAccuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("altitude", new TableInfo.Column("altitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("verticalAccuracy", new TableInfo.Column("verticalAccuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("speedAccuracy", new TableInfo.Column("speedAccuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("bearing", new TableInfo.Column("bearing", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("bearingAccuracy", new TableInfo.Column("bearingAccuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("recordedAt", new TableInfo.Column("recordedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("mocked", new TableInfo.Column("mocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocation = new TableInfo("location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
        final TableInfo _existingLocation = TableInfo.read(db, "location");
        if (!_infoLocation.equals(_existingLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "location(com.cyletec.data.persistence.model.sensing.LocationEntity).\n"
                  + " Expected:\n" + _infoLocation + "\n"
                  + " Found:\n" + _existingLocation);
        }
        final HashMap<String, TableInfo.Column> _columnsMonitorState = new HashMap<String, TableInfo.Column>(5);
        _columnsMonitorState.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 2 puts monitor second in the composite key. The positions must follow the
        // PRIMARY KEY(`timestamp`, `monitor`) order, so swapping 1 and 2 would fail validation.
        _columnsMonitorState.put("monitor", new TableInfo.Column("monitor", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonitorState.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // reason is the one nullable column of monitor_state.
        _columnsMonitorState.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonitorState.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMonitorState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMonitorState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMonitorState = new TableInfo("monitor_state", _columnsMonitorState, _foreignKeysMonitorState, _indicesMonitorState);
        final TableInfo _existingMonitorState = TableInfo.read(db, "monitor_state");
        if (!_infoMonitorState.equals(_existingMonitorState)) {
          return new RoomOpenHelper.ValidationResult(false, "monitor_state(com.cyletec.data.persistence.model.sensing.MonitorStateEntity).\n"
                  + " Expected:\n" + _infoMonitorState + "\n"
                  + " Found:\n" + _existingMonitorState);
        }
        final HashMap<String, TableInfo.Column> _columnsUserMotion = new HashMap<String, TableInfo.Column>(5);
        _columnsUserMotion.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // activityType is the second key column, after timestamp.
        _columnsUserMotion.put("activityType", new TableInfo.Column("activityType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMotion.put("recordedAt", new TableInfo.Column("recordedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMotion.put("confidence", new TableInfo.Column("confidence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMotion.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserMotion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserMotion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserMotion = new TableInfo("user_motion", _columnsUserMotion, _foreignKeysUserMotion, _indicesUserMotion);
        final TableInfo _existingUserMotion = TableInfo.read(db, "user_motion");
        if (!_infoUserMotion.equals(_existingUserMotion)) {
          return new RoomOpenHelper.ValidationResult(false, "user_motion(com.cyletec.data.persistence.model.sensing.MotionEntity).\n"
                  + " Expected:\n" + _infoUserMotion + "\n"
                  + " Found:\n" + _existingUserMotion);
        }
        final HashMap<String, TableInfo.Column> _columnsNetworkState = new HashMap<String, TableInfo.Column>(4);
        _columnsNetworkState.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkState.put("internet_available", new TableInfo.Column("internet_available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkState.put("network_type", new TableInfo.Column("network_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkState.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNetworkState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNetworkState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNetworkState = new TableInfo("network_state", _columnsNetworkState, _foreignKeysNetworkState, _indicesNetworkState);
        final TableInfo _existingNetworkState = TableInfo.read(db, "network_state");
        if (!_infoNetworkState.equals(_existingNetworkState)) {
          return new RoomOpenHelper.ValidationResult(false, "network_state(com.cyletec.data.persistence.model.sensing.NetworkStateEntity).\n"
                  + " Expected:\n" + _infoNetworkState + "\n"
                  + " Found:\n" + _existingNetworkState);
        }
        final HashMap<String, TableInfo.Column> _columnsPedometer = new HashMap<String, TableInfo.Column>(4);
        _columnsPedometer.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Expected NOT NULL, unlike endTime in beacon_ranging_event.
        _columnsPedometer.put("endTime", new TableInfo.Column("endTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPedometer.put("steps", new TableInfo.Column("steps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPedometer.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPedometer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPedometer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPedometer = new TableInfo("pedometer", _columnsPedometer, _foreignKeysPedometer, _indicesPedometer);
        final TableInfo _existingPedometer = TableInfo.read(db, "pedometer");
        if (!_infoPedometer.equals(_existingPedometer)) {
          return new RoomOpenHelper.ValidationResult(false, "pedometer(com.cyletec.data.persistence.model.sensing.PedometerEntity).\n"
                  + " Expected:\n" + _infoPedometer + "\n"
                  + " Found:\n" + _existingPedometer);
        }
        // Two columns only; there is no upload entry to expect for this table.
        final HashMap<String, TableInfo.Column> _columnsPedometerStepCount = new HashMap<String, TableInfo.Column>(2);
        _columnsPedometerStepCount.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPedometerStepCount.put("steps", new TableInfo.Column("steps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPedometerStepCount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPedometerStepCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPedometerStepCount = new TableInfo("pedometer_step_count", _columnsPedometerStepCount, _foreignKeysPedometerStepCount, _indicesPedometerStepCount);
        final TableInfo _existingPedometerStepCount = TableInfo.read(db, "pedometer_step_count");
        if (!_infoPedometerStepCount.equals(_existingPedometerStepCount)) {
          return new RoomOpenHelper.ValidationResult(false, "pedometer_step_count(com.cyletec.data.persistence.model.sensing.PedometerStepCountEntity).\n"
                  + " Expected:\n" + _infoPedometerStepCount + "\n"
                  + " Found:\n" + _existingPedometerStepCount);
        }
        final HashMap<String, TableInfo.Column> _columnsPressure = new HashMap<String, TableInfo.Column>(3);
        _columnsPressure.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPressure.put("pressure", new TableInfo.Column("pressure", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPressure.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPressure = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPressure = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPressure = new TableInfo("pressure", _columnsPressure, _foreignKeysPressure, _indicesPressure);
        final TableInfo _existingPressure = TableInfo.read(db, "pressure");
        if (!_infoPressure.equals(_existingPressure)) {
          return new RoomOpenHelper.ValidationResult(false, "pressure(com.cyletec.data.persistence.model.sensing.PressureEntity).\n"
                  + " Expected:\n" + _infoPressure + "\n"
                  + " Found:\n" + _existingPressure);
        }
        final HashMap<String, TableInfo.Column> _columnsRegionEvent = new HashMap<String, TableInfo.Column>(8);
        _columnsRegionEvent.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // regionId is second in the composite key after timestamp. A mismatch in either position
        // value fails the check.
        _columnsRegionEvent.put("regionId", new TableInfo.Column("regionId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionEvent.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionEvent.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionEvent.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionEvent.put("eventType", new TableInfo.Column("eventType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionEvent.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionEvent.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegionEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegionEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegionEvent = new TableInfo("region_event", _columnsRegionEvent, _foreignKeysRegionEvent, _indicesRegionEvent);
        final TableInfo _existingRegionEvent = TableInfo.read(db, "region_event");
        if (!_infoRegionEvent.equals(_existingRegionEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "region_event(com.cyletec.data.persistence.model.sensing.RegionEventEntity).\n"
                  + " Expected:\n" + _infoRegionEvent + "\n"
                  + " Found:\n" + _existingRegionEvent);
        }
        final HashMap<String, TableInfo.Column> _columnsStepCount = new HashMap<String, TableInfo.Column>(3);
        _columnsStepCount.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepCount.put("steps", new TableInfo.Column("steps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepCount.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStepCount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStepCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStepCount = new TableInfo("step_count", _columnsStepCount, _foreignKeysStepCount, _indicesStepCount);
        final TableInfo _existingStepCount = TableInfo.read(db, "step_count");
        if (!_infoStepCount.equals(_existingStepCount)) {
          return new RoomOpenHelper.ValidationResult(false, "step_count(com.cyletec.data.persistence.model.sensing.StepCountEntity).\n"
                  + " Expected:\n" + _infoStepCount + "\n"
                  + " Found:\n" + _existingStepCount);
        }
        final HashMap<String, TableInfo.Column> _columnsSignificantMotion = new HashMap<String, TableInfo.Column>(2);
        _columnsSignificantMotion.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignificantMotion.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSignificantMotion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSignificantMotion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSignificantMotion = new TableInfo("significant_motion", _columnsSignificantMotion, _foreignKeysSignificantMotion, _indicesSignificantMotion);
        final TableInfo _existingSignificantMotion = TableInfo.read(db, "significant_motion");
        if (!_infoSignificantMotion.equals(_existingSignificantMotion)) {
          return new RoomOpenHelper.ValidationResult(false, "significant_motion(com.cyletec.data.persistence.model.sensing.SignificantMotionEntity).\n"
                  + " Expected:\n" + _infoSignificantMotion + "\n"
                  + " Found:\n" + _existingSignificantMotion);
        }
        final HashMap<String, TableInfo.Column> _columnsUserActivity = new HashMap<String, TableInfo.Column>(5);
        _columnsUserActivity.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivity.put("recordedAt", new TableInfo.Column("recordedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Although activityType is put third in the map, only its position value 2 matters,
        // because columns are compared by name and key position, not by insertion order.
        _columnsUserActivity.put("activityType", new TableInfo.Column("activityType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivity.put("confidence", new TableInfo.Column("confidence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivity.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserActivity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserActivity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserActivity = new TableInfo("user_activity", _columnsUserActivity, _foreignKeysUserActivity, _indicesUserActivity);
        final TableInfo _existingUserActivity = TableInfo.read(db, "user_activity");
        if (!_infoUserActivity.equals(_existingUserActivity)) {
          return new RoomOpenHelper.ValidationResult(false, "user_activity(com.cyletec.data.persistence.model.sensing.UserActivityEntity).\n"
                  + " Expected:\n" + _infoUserActivity + "\n"
                  + " Found:\n" + _existingUserActivity);
        }
        final HashMap<String, TableInfo.Column> _columnsUserActivityTransition = new HashMap<String, TableInfo.Column>(4);
        _columnsUserActivityTransition.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // activity is the second column of the (timestamp, activity) key.
        _columnsUserActivityTransition.put("activity", new TableInfo.Column("activity", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivityTransition.put("transition", new TableInfo.Column("transition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivityTransition.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserActivityTransition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserActivityTransition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserActivityTransition = new TableInfo("user_activity_transition", _columnsUserActivityTransition, _foreignKeysUserActivityTransition, _indicesUserActivityTransition);
        final TableInfo _existingUserActivityTransition = TableInfo.read(db, "user_activity_transition");
        if (!_infoUserActivityTransition.equals(_existingUserActivityTransition)) {
          return new RoomOpenHelper.ValidationResult(false, "user_activity_transition(com.cyletec.data.persistence.model.sensing.UserActivityTransitionEntity).\n"
                  + " Expected:\n" + _infoUserActivityTransition + "\n"
                  + " Found:\n" + _existingUserActivityTransition);
        }
        final HashMap<String, TableInfo.Column> _columnsVisit = new HashMap<String, TableInfo.Column>(7);
        // arrival is the sole key column of visit.
        _columnsVisit.put("arrival", new TableInfo.Column("arrival", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisit.put("departure", new TableInfo.Column("departure", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisit.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisit.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisit.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisit.put("recordedAt", new TableInfo.Column("recordedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisit.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVisit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVisit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVisit = new TableInfo("visit", _columnsVisit, _foreignKeysVisit, _indicesVisit);
        final TableInfo _existingVisit = TableInfo.read(db, "visit");
        if (!_infoVisit.equals(_existingVisit)) {
          return new RoomOpenHelper.ValidationResult(false, "visit(com.cyletec.data.persistence.model.sensing.VisitEntity).\n"
                  + " Expected:\n" + _infoVisit + "\n"
                  + " Found:\n" + _existingVisit);
        }
        // Reached only when all nineteen comparisons have passed; a null message is expected on
        // success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fd0cc5496a8765452c1fb375b6f2efc3", "aa7118392985a7843bbfe11617e9d184");
    // The configuration carries the context, the file name and the callback. Under
    // SupportSQLiteOpenHelper rules, a null config.name gives an in-memory database instead of a
    // file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the builder's configuration, so the SQLite implementation is chosen
    // outside this class. The file is not opened until a database is first requested.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker is what lets observers of DAO queries learn that a table changed. Nothing is
  // registered for full-text-search shadow tables or for views, so both maps are empty.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the SQL table names exactly, and the tracker watches only the tables
    // listed. A table left out here would never report its changes. The order does not matter.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "application_event","battery_level","battery_status","beacon_info","beacon_ranging_event","current_visit","location","monitor_state","user_motion","network_state","pedometer","pedometer_step_count","pressure","region_event","step_count","significant_motion","user_activity","user_activity_transition","visit");
  }

  // Deletes every row from all nineteen tables but keeps the tables, the index and
  // room_master_table, then compacts the file when it can.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed on the
    // builder.
    super.assertNotMainThread();
    // Getting the writable database opens the file if needed, which runs creation, migration and
    // validation first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses RoomDatabase's transaction methods rather than the raw database, so all deletes
      // commit or roll back together under Room's own transaction handling.
      super.beginTransaction();
      // Defers foreign key checks until commit, so the order of the deletes cannot trip the
      // beacon_info to beacon_ranging_event reference partway through. SQLite switches this
      // setting off again when the transaction ends.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `application_event`");
      _db.execSQL("DELETE FROM `battery_level`");
      _db.execSQL("DELETE FROM `battery_status`");
      // Child rows are deleted before their parent table. With cascade on, deleting the parents
      // first would also remove these rows.
      _db.execSQL("DELETE FROM `beacon_info`");
      _db.execSQL("DELETE FROM `beacon_ranging_event`");
      _db.execSQL("DELETE FROM `current_visit`");
      _db.execSQL("DELETE FROM `location`");
      _db.execSQL("DELETE FROM `monitor_state`");
      _db.execSQL("DELETE FROM `user_motion`");
      _db.execSQL("DELETE FROM `network_state`");
      _db.execSQL("DELETE FROM `pedometer`");
      _db.execSQL("DELETE FROM `pedometer_step_count`");
      _db.execSQL("DELETE FROM `pressure`");
      _db.execSQL("DELETE FROM `region_event`");
      _db.execSQL("DELETE FROM `step_count`");
      _db.execSQL("DELETE FROM `significant_motion`");
      _db.execSQL("DELETE FROM `user_activity`");
      _db.execSQL("DELETE FROM `user_activity_transition`");
      _db.execSQL("DELETE FROM `visit`");
      // Marking success is the last step inside try. If any DELETE throws, this line is skipped
      // and endTransaction rolls back every delete.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in every case, committing or rolling back. This must happen before
      // the checkpoint and VACUUM, which cannot act inside the open transaction.
      super.endTransaction();
      // A full WAL checkpoint copies committed pages back into the main file. The returned cursor
      // is closed at once because only the checkpoint's side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. So if clearAllTables was called from within an
      // outer transaction, that transaction is still open here and compaction is skipped, even
      // though the rows were deleted.
      if (!_db.inTransaction()) {
        // Rebuilds the database file, releasing the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports needing. Room
  // compares these lists with the converters supplied on the builder.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Twelve entries, one for each DAO accessor below, keyed by the interface rather than by the
    // implementation class.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ApplicationEventDao.class, ApplicationEventDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BatteryLevelDao.class, BatteryLevelDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BatteryStatusDao.class, BatteryStatusDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BeaconInfoDao.class, BeaconInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BeaconRangingEventDao.class, BeaconRangingEventDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CurrentVisitDao.class, CurrentVisitDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LocationDao.class, LocationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MonitorStateDao.class, MonitorStateDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MotionDao.class, MotionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PedometerDao.class, PedometerDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RegionEventDao.class, RegionEventDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VisitDao.class, VisitDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set, so the builder needs no AutoMigrationSpec instances for this database.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, so any version change relies on migrations added through the builder or
  // on destructive fallback.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation. Once the field is set, calls return it without locking, so every
  // caller after the first gets the same ApplicationEventDaoImpl.
  @Override
  public ApplicationEventDao applicationEventDao() {
    if (_applicationEventDao != null) {
      return _applicationEventDao;
    } else {
      // Locks the database object itself. The lock is shared by all twelve accessors, so a first
      // call to one accessor can briefly wait on a first call to another.
      synchronized(this) {
        // Checks again under the lock. Two threads can both see null outside it; only the first
        // one creates the DAO, and the second returns that same instance.
        if(_applicationEventDao == null) {
          // Built with this database instance, once per database object.
          _applicationEventDao = new ApplicationEventDaoImpl(this);
        }
        // Reads the field inside the lock after any write, so the caller never gets null.
        return _applicationEventDao;
      }
    }
  }

  // Works like applicationEventDao: one BatteryLevelDaoImpl per database, created on first call.
  @Override
  public BatteryLevelDao batteryLevelDao() {
    if (_batteryLevelDao != null) {
      return _batteryLevelDao;
    } else {
      synchronized(this) {
        if(_batteryLevelDao == null) {
          _batteryLevelDao = new BatteryLevelDaoImpl(this);
        }
        return _batteryLevelDao;
      }
    }
  }

  @Override
  public BatteryStatusDao batteryStatusDao() {
    if (_batteryStatusDao != null) {
      return _batteryStatusDao;
    } else {
      synchronized(this) {
        if(_batteryStatusDao == null) {
          _batteryStatusDao = new BatteryStatusDaoImpl(this);
        }
        return _batteryStatusDao;
      }
    }
  }

  // Same write-once pattern. This DAO's rows depend on beacon_ranging_event through the cascading
  // foreign key.
  @Override
  public BeaconInfoDao beaconInfoDao() {
    if (_beaconInfoDao != null) {
      return _beaconInfoDao;
    } else {
      synchronized(this) {
        if(_beaconInfoDao == null) {
          _beaconInfoDao = new BeaconInfoDaoImpl(this);
        }
        return _beaconInfoDao;
      }
    }
  }

  @Override
  public BeaconRangingEventDao beaconRangingEventDao() {
    if (_beaconRangingEventDao != null) {
      return _beaconRangingEventDao;
    } else {
      synchronized(this) {
        if(_beaconRangingEventDao == null) {
          _beaconRangingEventDao = new BeaconRangingEventDaoImpl(this);
        }
        return _beaconRangingEventDao;
      }
    }
  }

  @Override
  public CurrentVisitDao currentVisitDao() {
    if (_currentVisitDao != null) {
      return _currentVisitDao;
    } else {
      synchronized(this) {
        if(_currentVisitDao == null) {
          _currentVisitDao = new CurrentVisitDaoImpl(this);
        }
        return _currentVisitDao;
      }
    }
  }

  // Same write-once pattern, returning the single LocationDaoImpl held in _locationDao.
  @Override
  public LocationDao locationDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDaoImpl(this);
        }
        return _locationDao;
      }
    }
  }

  @Override
  public MonitorStateDao monitorStateDao() {
    if (_monitorStateDao != null) {
      return _monitorStateDao;
    } else {
      synchronized(this) {
        if(_monitorStateDao == null) {
          _monitorStateDao = new MonitorStateDaoImpl(this);
        }
        return _monitorStateDao;
      }
    }
  }

  @Override
  public MotionDao motionDao() {
    if (_motionDao != null) {
      return _motionDao;
    } else {
      synchronized(this) {
        if(_motionDao == null) {
          _motionDao = new MotionDaoImpl(this);
        }
        return _motionDao;
      }
    }
  }

  @Override
  public PedometerDao pedometerDao() {
    if (_pedometerDao != null) {
      return _pedometerDao;
    } else {
      synchronized(this) {
        if(_pedometerDao == null) {
          _pedometerDao = new PedometerDaoImpl(this);
        }
        return _pedometerDao;
      }
    }
  }

  @Override
  public RegionEventDao regionEventDao() {
    if (_regionEventDao != null) {
      return _regionEventDao;
    } else {
      synchronized(this) {
        if(_regionEventDao == null) {
          _regionEventDao = new RegionEventDaoImpl(this);
        }
        return _regionEventDao;
      }
    }
  }

  // The last accessor, following the same double-checked pattern with the same lock on this
  // object.
  @Override
  public VisitDao visitDao() {
    if (_visitDao != null) {
      return _visitDao;
    } else {
      synchronized(this) {
        if(_visitDao == null) {
          _visitDao = new VisitDaoImpl(this);
        }
        // Returns the instance created here or by a thread that got the lock earlier.
        return _visitDao;
      }
    }
  }
}
