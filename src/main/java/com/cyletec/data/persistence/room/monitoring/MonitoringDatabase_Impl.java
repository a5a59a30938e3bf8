/*
 * Defines the SQLite schema behind the monitoring store and hands out the data-access objects that
 * work on it. When the file is opened through the helper from createOpenHelper, the RoomOpenHelper
 * delegate creates twenty-one data tables plus room_master_table on first use. On every open it
 * switches foreign keys on, and after creation or migration it checks each table against an
 * expected TableInfo before the database is used. createInvalidationTracker names the same
 * twenty-one tables so observers can be told when they change, and clearAllTables empties them in
 * one transaction. Each DAO getter builds its implementation on first call under the instance lock
 * and caches it in a volatile field for all later calls.
 */
package com.cyletec.data.persistence.room.monitoring;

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

import com.cyletec.internal.BatteryDao;
import com.cyletec.internal.BatteryLevelDaoImpl;
import com.cyletec.internal.BeaconRangingEventDao;
import com.cyletec.internal.BatteryStatusDaoImpl;
import com.cyletec.internal.BeaconVisitDao;
import com.cyletec.internal.BeaconVisitDaoImpl;
import com.cyletec.internal.LocationDao;
import com.cyletec.internal.LocationDaoImpl;
import com.cyletec.internal.MonitorStateDao;
import com.cyletec.internal.MonitorStateDaoImpl;
import com.cyletec.internal.MotionActivityDao;
import com.cyletec.internal.ActivityDaoImpl;
import com.cyletec.internal.NetworkStateDao;
import com.cyletec.internal.NetworkStateDaoImpl;
import com.cyletec.internal.PedometerDao;
import com.cyletec.internal.PedometerDaoImpl;
import com.cyletec.internal.PressureDao;
import com.cyletec.internal.PressureDaoImpl;
import com.cyletec.internal.RegionEventDaoImpl;
import com.cyletec.internal.RegionEventDao;
import com.cyletec.internal.SqlExecutor;
import com.cyletec.internal.StepCountDao;
import com.cyletec.internal.StepCountDaoImpl;
import com.cyletec.internal.TerminationEventDao;
import com.cyletec.internal.TerminationEventDaoImpl;
import com.cyletec.internal.ValidationMessageBuilder;
import com.cyletec.internal.VisitDao;
import com.cyletec.internal.UserMotionDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every data table name appears in five places below: the CREATE statements, the DROP statements,
 * the validation blocks, the invalidation tracker list and the DELETE list in clearAllTables.
 * Adding, renaming or removing a table means editing all five together, and changing any column
 * also means changing the matching TableInfo block. If that is missed, validation rejects the file
 * or a table is silently left out of clearing or change tracking.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MonitoringDatabase_Impl extends MonitoringDatabase {
  // Each DAO field starts null and its getter fills it exactly once. volatile makes the instance
  // written inside the synchronized block visible to threads that later read the field on the
  // unlocked fast path.
  private volatile TerminationEventDao _terminationEventDao;

  // Filled by getBatteryDao with a BatteryLevelDaoImpl on that getter's first call, then returned
  // as is.
  private volatile BatteryDao _batteryDao;

  // Read and written only by getBeaconRangingEventDao; it stays null until that getter is first
  // called.
  private volatile BeaconRangingEventDao _beaconRangingEventDao;

  // Filled by getBeaconVisitDao with a BeaconVisitDaoImpl.
  private volatile BeaconVisitDao _beaconVisitDao;

  // Filled by getLocationDao with a LocationDaoImpl.
  private volatile LocationDao _locationDao;

  // Filled by getMonitorStateDao with a MonitorStateDaoImpl.
  private volatile MonitorStateDao _monitorStateDao;

  // Filled by getNetworkStateDao with a NetworkStateDaoImpl.
  private volatile NetworkStateDao _networkStateDao;

  // Filled by getPedometerDao with a PedometerDaoImpl.
  private volatile PedometerDao _pedometerDao;

  // Filled by getPressureDao with a PressureDaoImpl.
  private volatile PressureDao _pressureDao;

  // The declared type is RegionEventDao but the instance is a RegionEventDaoImpl. The same pairing is
  // used as the key in getRequiredTypeConverters.
  private volatile RegionEventDao _regionEventDao;

  // Filled by getStepCountDao with a StepCountDaoImpl.
  private volatile StepCountDao _stepCountDao;

  // Filled by getMotionActivityDao, which stores an ActivityDaoImpl here.
  private volatile MotionActivityDao _motionActivityDao;

  // Filled by getVisitDao, which stores a UserMotionDaoImpl here under the VisitDao type.
  private volatile VisitDao _visitDao;

  // Builds the SupportSQLiteOpenHelper through which the file is opened. The RoomOpenHelper
  // callback carries all schema logic, and the factory taken from config decides how SQLite itself
  // is opened. The helper is returned unopened: none of the delegate methods below run until a
  // readable or writable database is first requested.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate is given schema version 56, and RoomOpenHelper receives two identity strings.
    // On open, RoomOpenHelper compares the first string with the value stored in room_master_table
    // and uses the delegate to create, migrate or validate. The first string is the same literal
    // that createAllTables inserts, so when the schema below changes, the CREATE statements, the
    // validation blocks and that literal must change together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(56) {
      // Called when the file has no schema yet, and again right after dropAllTables during a
      // destructive migration, to lay down every table at once. IF NOT EXISTS keeps a repeated
      // call from failing on tables that are already present.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // beacon_info declares a FOREIGN KEY to beacon_ranging_event before that table is created
        // in the next batch. SQLite accepts this because the reference is only resolved when rows
        // are written. ON DELETE CASCADE removes a ranging event's beacon_info rows along with it,
        // but only on connections where foreign keys are enabled, which onOpen does.
        SqlExecutor.executeAll(db, "CREATE TABLE IF NOT EXISTS `app_termination_event` (`terminatedAt` TEXT NOT NULL, `recordedAt` TEXT NOT NULL, `reason` TEXT NOT NULL, `reasonDescription` TEXT, `upload` INTEGER NOT NULL, PRIMARY KEY(`terminatedAt`))", "CREATE TABLE IF NOT EXISTS `battery_level` (`timestamp` TEXT NOT NULL, `level` REAL NOT NULL, `upload` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))", "CREATE TABLE IF NOT EXISTS `battery_status` (`timestamp` TEXT NOT NULL, `state` INTEGER NOT NULL, `upload` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))", "CREATE TABLE IF NOT EXISTS `beacon_info` (`recordedAt` TEXT NOT NULL, `rangingStarted` TEXT NOT NULL, `beaconId1` TEXT NOT NULL, `beaconId2` TEXT, `beaconId3` TEXT, `rssi` INTEGER NOT NULL, `txPower` INTEGER NOT NULL, `distance` REAL NOT NULL, `proximity` TEXT, PRIMARY KEY(`recordedAt`), FOREIGN KEY(`rangingStarted`) REFERENCES `beacon_ranging_event`(`startTime`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The index on beacon_info.rangingStarted covers the child side of the foreign key, so
        // cascading deletes and lookups by ranging start do not scan the whole table. beacon_visit
        // keys on (startTime, id1, id2, id3), which allows many visits per beacon.
        // beacon_visit_state keys on (id1, id2, id3) alone, so it holds at most one row per beacon
        // identity.
        SqlExecutor.executeAll(db, "CREATE INDEX IF NOT EXISTS `index_beacon_info_rangingStarted` ON `beacon_info` (`rangingStarted`)", "CREATE TABLE IF NOT EXISTS `beacon_visit` (`type` TEXT NOT NULL, `id1` TEXT NOT NULL, `id2` TEXT NOT NULL, `id3` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `upload` INTEGER NOT NULL, `averageDistance` REAL NOT NULL, PRIMARY KEY(`startTime`, `id1`, `id2`, `id3`))", "CREATE TABLE IF NOT EXISTS `beacon_visit_state` (`type` TEXT NOT NULL, `id1` TEXT NOT NULL, `id2` TEXT NOT NULL, `id3` TEXT NOT NULL, `startTime` TEXT NOT NULL, `lastSeenTime` TEXT NOT NULL, `visitCount` INTEGER NOT NULL, `distanceSum` REAL NOT NULL, PRIMARY KEY(`id1`, `id2`, `id3`))", "CREATE TABLE IF NOT EXISTS `beacon_ranging_event` (`startTime` TEXT NOT NULL, `endTime` TEXT, `upload` INTEGER NOT NULL, PRIMARY KEY(`startTime`))");
        // monitor_state and user_motion use two-column keys, so one timestamp can carry several
        // rows. For example, (t, A) and (t, B) can coexist in monitor_state, but a second (t, A)
        // conflicts with the first. location keeps one row per timestamp however many of its other
        // fourteen columns differ.
        SqlExecutor.executeAll(db, "CREATE TABLE IF NOT EXISTS `current_visit` (`timestamp` TEXT NOT NULL, `radius` REAL NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, PRIMARY KEY(`timestamp`))", "CREATE TABLE IF NOT EXISTS `location` (`timestamp` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `horizontalAccuracy` REAL NOT NULL, `altitude` REAL NOT NULL, `verticalAccuracy` REAL NOT NULL, `speed` REAL NOT NULL, `speedAccuracy` REAL NOT NULL, `bearing` REAL NOT NULL, `bearingAccuracy` REAL NOT NULL, `recordedAt` TEXT NOT NULL, `mocked` INTEGER NOT NULL, `recordedInForeground` INTEGER NOT NULL, `upload` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))", "CREATE TABLE IF NOT EXISTS `monitor_state` (`timestamp` TEXT NOT NULL, `monitor` TEXT NOT NULL, `state` TEXT NOT NULL, `reason` TEXT, `upload` INTEGER NOT NULL, PRIMARY KEY(`timestamp`, `monitor`))", "CREATE TABLE IF NOT EXISTS `user_motion` (`timestamp` TEXT NOT NULL, `activityType` TEXT NOT NULL, `recordedAt` TEXT NOT NULL, `confidence` INTEGER NOT NULL, `upload` INTEGER NOT NULL, PRIMARY KEY(`timestamp`, `activityType`))");
        // pedometer_step_count is the only table in this batch without an upload column, and it
        // keys on timestamp alone. pedometer, by contrast, keys on startTime, so two intervals
        // that begin at the same instant cannot both be stored.
        SqlExecutor.executeAll(db, "CREATE TABLE IF NOT EXISTS `network_state` (`timestamp` TEXT NOT NULL, `networkType` TEXT NOT NULL, `internetAvailable` INTEGER NOT NULL, `upload` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))", "CREATE TABLE IF NOT EXISTS `pedometer` (`startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `steps` INTEGER NOT NULL, `upload` INTEGER NOT NULL, PRIMARY KEY(`startTime`))", "CREATE TABLE IF NOT EXISTS `pedometer_step_count` (`timestamp` TEXT NOT NULL, `steps` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))", "CREATE TABLE IF NOT EXISTS `pressure` (`timestamp` TEXT NOT NULL, `pressure` INTEGER NOT NULL, `upload` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
        // region_event keys on (timestamp, regionId), so simultaneous events for different regions
        // are all kept. user_activity has the same columns as user_motion in a different order.
        // Validation matches columns by name, so that order matters only to the CREATE text.
        SqlExecutor.executeAll(db, "CREATE TABLE IF NOT EXISTS `region_event` (`timestamp` TEXT NOT NULL, `regionId` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `radius` REAL NOT NULL, `eventType` TEXT NOT NULL, `type` TEXT NOT NULL, `upload` INTEGER NOT NULL, PRIMARY KEY(`timestamp`, `regionId`))", "CREATE TABLE IF NOT EXISTS `step_count` (`timestamp` TEXT NOT NULL, `steps` INTEGER NOT NULL, `upload` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))", "CREATE TABLE IF NOT EXISTS `significant_motion` (`timestamp` TEXT NOT NULL, `upload` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))", "CREATE TABLE IF NOT EXISTS `user_activity` (`timestamp` TEXT NOT NULL, `recordedAt` TEXT NOT NULL, `activityType` TEXT NOT NULL, `confidence` INTEGER NOT NULL, `upload` INTEGER NOT NULL, PRIMARY KEY(`timestamp`, `activityType`))");
        // The last two statements create room_master_table and write the identity string into the
        // row whose id the statement fixes. INSERT OR REPLACE overwrites that row instead of
        // failing when the row already exists, so a rerun after a destructive migration leaves
        // exactly one current value.
        SqlExecutor.executeAll(db, "CREATE TABLE IF NOT EXISTS `user_activity_transition` (`timestamp` TEXT NOT NULL, `activity` TEXT NOT NULL, `transition` TEXT NOT NULL, `upload` INTEGER NOT NULL, PRIMARY KEY(`timestamp`, `activity`))", "CREATE TABLE IF NOT EXISTS `visit` (`arrival` TEXT NOT NULL, `departure` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `radius` REAL NOT NULL, `recordedAt` TEXT NOT NULL, `upload` INTEGER NOT NULL, PRIMARY KEY(`arrival`))", "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd22af216281378be292ce0b25fd76929')");
      }

      // Used when a destructive migration throws the old schema away. It drops every data table
      // and then notifies registered callbacks. room_master_table is not dropped; the
      // createAllTables call that follows keeps the table and overwrites its identity row.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // beacon_info is dropped in this first batch, ahead of beacon_ranging_event, so the child
        // table goes before the parent it references.
        SqlExecutor.executeAll(db, "DROP TABLE IF EXISTS `app_termination_event`", "DROP TABLE IF EXISTS `battery_level`", "DROP TABLE IF EXISTS `battery_status`", "DROP TABLE IF EXISTS `beacon_info`");
        SqlExecutor.executeAll(db, "DROP TABLE IF EXISTS `beacon_visit`", "DROP TABLE IF EXISTS `beacon_visit_state`", "DROP TABLE IF EXISTS `beacon_ranging_event`", "DROP TABLE IF EXISTS `current_visit`");
        SqlExecutor.executeAll(db, "DROP TABLE IF EXISTS `location`", "DROP TABLE IF EXISTS `monitor_state`", "DROP TABLE IF EXISTS `user_motion`", "DROP TABLE IF EXISTS `network_state`");
        SqlExecutor.executeAll(db, "DROP TABLE IF EXISTS `pedometer`", "DROP TABLE IF EXISTS `pedometer_step_count`", "DROP TABLE IF EXISTS `pressure`", "DROP TABLE IF EXISTS `region_event`");
        SqlExecutor.executeAll(db, "DROP TABLE IF EXISTS `step_count`", "DROP TABLE IF EXISTS `significant_motion`", "DROP TABLE IF EXISTS `user_activity`", "DROP TABLE IF EXISTS `user_activity_transition`");
        // visit, the twenty-first data table, is dropped on its own after five batches of four.
        db.execSQL("DROP TABLE IF EXISTS `visit`");
        // The callback list is copied to a local before the null check so the loop works on one
        // reference. It may be null, in which case no callback is notified.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file and only forwards the event to registered
      // callbacks, which see the freshly created, empty tables.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished, and prepares the
      // connection before any callback sees it.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stored first, so the database object already refers to this connection when the tracker
        // setup and the callbacks below run.
        mDatabase = db;
        // SQLite leaves foreign-key enforcement off on each new connection, so it is switched on
        // at every open. Without it, deleting from beacon_ranging_event would not cascade to
        // beacon_info, and beacon_info rows could name ranging starts that do not exist.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection, so writes to the tables listed in
        // createInvalidationTracker can later be reported to observers.
        internalInitInvalidationTracker(db);
        // Callbacks run last, so they already see foreign keys enforced and change tracking ready.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Called before any migration runs; DBUtil.dropFtsSyncTriggers removes any full-text-search
      // sync triggers that exist in the file.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks the tables one at a time. For each, it builds the TableInfo the entity expects and
      // compares it with TableInfo.read on the open file. The first difference ends the check with
      // a failed result naming that table and its entity, so later tables go unchecked. Only when
      // all twenty-one match does it report success. RoomOpenHelper rejects the database on a
      // failed result, so a migration that leaves a column type, nullability, key position,
      // foreign key or index different from these descriptions stops the open.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Column arguments are: name, SQLite type affinity, not-null flag, position in the primary
        // key (0 outside the key, counting from 1 inside it), default value and origin. Each map's
        // initial capacity equals its column count, five here.
        final HashMap<String, TableInfo.Column> _columnsAppTerminationEvent = new HashMap<String, TableInfo.Column>(5);
        // terminatedAt is the whole primary key, so its position is 1. A row for an instant that
        // is already stored conflicts with the existing one.
        _columnsAppTerminationEvent.put("terminatedAt", new TableInfo.Column("terminatedAt", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppTerminationEvent.put("recordedAt", new TableInfo.Column("recordedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppTerminationEvent.put("reason", new TableInfo.Column("reason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // reasonDescription is the one nullable column of this table, matching the bare TEXT in
        // its CREATE statement. Making it NOT NULL in either place alone fails validation.
        _columnsAppTerminationEvent.put("reasonDescription", new TableInfo.Column("reasonDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppTerminationEvent.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets state that this table is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppTerminationEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppTerminationEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppTerminationEvent = new TableInfo("app_termination_event", _columnsAppTerminationEvent, _foreignKeysAppTerminationEvent, _indicesAppTerminationEvent);
        // Reads the live column, foreign-key and index layout of the table from the file. A table
        // that does not exist reads back with no columns, so it also fails the comparison.
        final TableInfo _existingAppTerminationEvent = TableInfo.read(db, "app_termination_event");
        if (!_infoAppTerminationEvent.equals(_existingAppTerminationEvent)) {
          // The pieces, table(entity), the expected description, then what was found, go to
          // ValidationMessageBuilder.build. What it builds becomes the reason carried by the
          // failed result.
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build(
              "app_termination_event(com.cyletec.data.persistence.model.monitoring.AppTerminationEventEntity).\n"
                  + " Expected:\n", _infoAppTerminationEvent, "\n"
                  + " Found:\n", _existingAppTerminationEvent));
        }
        // battery_level: timestamp is the sole key column at position 1, and level is stored with
        // REAL affinity, so fractional values survive.
        final HashMap<String, TableInfo.Column> _columnsBatteryLevel = new HashMap<String, TableInfo.Column>(3);
        _columnsBatteryLevel.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryLevel.put("level", new TableInfo.Column("level", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryLevel.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBatteryLevel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBatteryLevel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBatteryLevel = new TableInfo("battery_level", _columnsBatteryLevel, _foreignKeysBatteryLevel, _indicesBatteryLevel);
        final TableInfo _existingBatteryLevel = TableInfo.read(db, "battery_level");
        if (!_infoBatteryLevel.equals(_existingBatteryLevel)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build(
              "battery_level(com.cyletec.data.persistence.model.monitoring.BatteryLevelEntity).\n"
                  + " Expected:\n", _infoBatteryLevel, "\n"
                  + " Found:\n", _existingBatteryLevel));
        }
        // battery_status: the same single-key shape as battery_level, but its state column has
        // INTEGER affinity.
        final HashMap<String, TableInfo.Column> _columnsBatteryStatus = new HashMap<String, TableInfo.Column>(3);
        _columnsBatteryStatus.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryStatus.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryStatus.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBatteryStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBatteryStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBatteryStatus = new TableInfo("battery_status", _columnsBatteryStatus, _foreignKeysBatteryStatus, _indicesBatteryStatus);
        final TableInfo _existingBatteryStatus = TableInfo.read(db, "battery_status");
        if (!_infoBatteryStatus.equals(_existingBatteryStatus)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build(
              "battery_status(com.cyletec.data.persistence.model.monitoring.BatteryStatusEntity).\n"
                  + " Expected:\n", _infoBatteryStatus, "\n"
                  + " Found:\n", _existingBatteryStatus));
        }
        // beacon_info: nine columns with recordedAt as the only key column. beaconId2, beaconId3
        // and proximity are the nullable ones (flag false), exactly as in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsBeaconInfo = new HashMap<String, TableInfo.Column>(9);
        _columnsBeaconInfo.put("recordedAt", new TableInfo.Column("recordedAt", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconInfo.put("rangingStarted", new TableInfo.Column("rangingStarted", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconInfo.put("beaconId1", new TableInfo.Column("beaconId1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconInfo.put("beaconId2", new TableInfo.Column("beaconId2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconInfo.put("beaconId3", new TableInfo.Column("beaconId3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconInfo.put("rssi", new TableInfo.Column("rssi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconInfo.put("txPower", new TableInfo.Column("txPower", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconInfo.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconInfo.put("proximity", new TableInfo.Column("proximity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Capacity 1, because beacon_info is the only table here with a foreign key.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBeaconInfo = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are: referenced table, on-delete action, on-update action, local
        // columns, referenced columns. This one matches REFERENCES beacon_ranging_event(startTime)
        // ON UPDATE NO ACTION ON DELETE CASCADE.
        _foreignKeysBeaconInfo.add(new TableInfo.ForeignKey("beacon_ranging_event", "CASCADE", "NO ACTION", Arrays.asList("rangingStarted"), Arrays.asList("startTime")));
        final HashSet<TableInfo.Index> _indicesBeaconInfo = new HashSet<TableInfo.Index>(1);
        // Index arguments are: name, unique flag, columns and their sort orders. The name and the
        // non-unique ascending column must match the CREATE INDEX statement exactly, or validation
        // fails.
        _indicesBeaconInfo.add(new TableInfo.Index("index_beacon_info_rangingStarted", false, Arrays.asList("rangingStarted"), Arrays.asList("ASC")));
        final TableInfo _infoBeaconInfo = new TableInfo("beacon_info", _columnsBeaconInfo, _foreignKeysBeaconInfo, _indicesBeaconInfo);
        final TableInfo _existingBeaconInfo = TableInfo.read(db, "beacon_info");
        if (!_infoBeaconInfo.equals(_existingBeaconInfo)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build(
              "beacon_info(com.cyletec.data.persistence.model.monitoring.BeaconInfoEntity).\n"
                  + " Expected:\n", _infoBeaconInfo, "\n"
                  + " Found:\n", _existingBeaconInfo));
        }
        // beacon_visit: the key positions follow PRIMARY KEY(startTime, id1, id2, id3), so
        // startTime is 1, id1 is 2, id2 is 3 and id3 is 4. type keeps 0 even though it is declared
        // first.
        final HashMap<String, TableInfo.Column> _columnsBeaconVisit = new HashMap<String, TableInfo.Column>(8);
        _columnsBeaconVisit.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconVisit.put("id1", new TableInfo.Column("id1", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconVisit.put("id2", new TableInfo.Column("id2", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconVisit.put("id3", new TableInfo.Column("id3", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconVisit.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconVisit.put("endTime", new TableInfo.Column("endTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconVisit.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconVisit.put("averageDistance", new TableInfo.Column("averageDistance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBeaconVisit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBeaconVisit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBeaconVisit = new TableInfo("beacon_visit", _columnsBeaconVisit, _foreignKeysBeaconVisit, _indicesBeaconVisit);
        final TableInfo _existingBeaconVisit = TableInfo.read(db, "beacon_visit");
        if (!_infoBeaconVisit.equals(_existingBeaconVisit)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build(
              "beacon_visit(com.cyletec.data.persistence.model.monitoring.BeaconVisitEntity).\n"
                  + " Expected:\n", _infoBeaconVisit, "\n"
                  + " Found:\n", _existingBeaconVisit));
        }
        // beacon_visit_state: the key is (id1, id2, id3), giving positions 1, 2 and 3. startTime
        // is an ordinary column here, position 0, unlike in beacon_visit.
        final HashMap<String, TableInfo.Column> _columnsBeaconVisitState = new HashMap<String, TableInfo.Column>(8);
        _columnsBeaconVisitState.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconVisitState.put("id1", new TableInfo.Column("id1", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconVisitState.put("id2", new TableInfo.Column("id2", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconVisitState.put("id3", new TableInfo.Column("id3", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconVisitState.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconVisitState.put("lastSeenTime", new TableInfo.Column("lastSeenTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconVisitState.put("visitCount", new TableInfo.Column("visitCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconVisitState.put("distanceSum", new TableInfo.Column("distanceSum", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBeaconVisitState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBeaconVisitState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBeaconVisitState = new TableInfo("beacon_visit_state", _columnsBeaconVisitState, _foreignKeysBeaconVisitState, _indicesBeaconVisitState);
        final TableInfo _existingBeaconVisitState = TableInfo.read(db, "beacon_visit_state");
        if (!_infoBeaconVisitState.equals(_existingBeaconVisitState)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build(
              "beacon_visit_state(com.cyletec.data.persistence.model.monitoring.BeaconVisitStateEntity).\n"
                  + " Expected:\n", _infoBeaconVisitState, "\n"
                  + " Found:\n", _existingBeaconVisitState));
        }
        // beacon_ranging_event: endTime is nullable (flag false), while beacon_visit's endTime is
        // NOT NULL. startTime is the key that beacon_info's foreign key points at.
        final HashMap<String, TableInfo.Column> _columnsBeaconRangingEvent = new HashMap<String, TableInfo.Column>(3);
        _columnsBeaconRangingEvent.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconRangingEvent.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconRangingEvent.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBeaconRangingEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBeaconRangingEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBeaconRangingEvent = new TableInfo("beacon_ranging_event", _columnsBeaconRangingEvent, _foreignKeysBeaconRangingEvent, _indicesBeaconRangingEvent);
        final TableInfo _existingBeaconRangingEvent = TableInfo.read(db, "beacon_ranging_event");
        if (!_infoBeaconRangingEvent.equals(_existingBeaconRangingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build(
              "beacon_ranging_event(com.cyletec.data.persistence.model.monitoring.BeaconRangingEventEntity).\n"
                  + " Expected:\n", _infoBeaconRangingEvent, "\n"
                  + " Found:\n", _existingBeaconRangingEvent));
        }
        // current_visit: four columns, lat and lon rather than latitude and longitude, no upload
        // column, and timestamp as the only key.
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
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build(
              "current_visit(com.cyletec.data.persistence.model.monitoring.CurrentVisitEntity).\n"
                  + " Expected:\n", _infoCurrentVisit, "\n"
                  + " Found:\n", _existingCurrentVisit));
        }
        // location: fourteen columns, all NOT NULL, with only timestamp in the key. mocked and
        // recordedInForeground are stored with INTEGER affinity.
        final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(14);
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
        _columnsLocation.put("recordedInForeground", new TableInfo.Column("recordedInForeground", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocation = new TableInfo("location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
        final TableInfo _existingLocation = TableInfo.read(db, "location");
        if (!_infoLocation.equals(_existingLocation)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build(
              "location(com.cyletec.data.persistence.model.monitoring.LocationEntity).\n"
                  + " Expected:\n", _infoLocation, "\n"
                  + " Found:\n", _existingLocation));
        }
        // monitor_state: the key is (timestamp, monitor), so timestamp is position 1 and monitor
        // is position 2. reason is the one nullable column.
        final HashMap<String, TableInfo.Column> _columnsMonitorState = new HashMap<String, TableInfo.Column>(5);
        _columnsMonitorState.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonitorState.put("monitor", new TableInfo.Column("monitor", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonitorState.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonitorState.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonitorState.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMonitorState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMonitorState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMonitorState = new TableInfo("monitor_state", _columnsMonitorState, _foreignKeysMonitorState, _indicesMonitorState);
        final TableInfo _existingMonitorState = TableInfo.read(db, "monitor_state");
        if (!_infoMonitorState.equals(_existingMonitorState)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build(
              "monitor_state(com.cyletec.data.persistence.model.monitoring.MonitorStateEntity).\n"
                  + " Expected:\n", _infoMonitorState, "\n"
                  + " Found:\n", _existingMonitorState));
        }
        // user_motion: (timestamp, activityType) give key positions 1 and 2. recordedAt and
        // confidence are ordinary NOT NULL columns.
        final HashMap<String, TableInfo.Column> _columnsUserMotion = new HashMap<String, TableInfo.Column>(5);
        _columnsUserMotion.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMotion.put("activityType", new TableInfo.Column("activityType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMotion.put("recordedAt", new TableInfo.Column("recordedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMotion.put("confidence", new TableInfo.Column("confidence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMotion.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserMotion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserMotion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserMotion = new TableInfo("user_motion", _columnsUserMotion, _foreignKeysUserMotion, _indicesUserMotion);
        final TableInfo _existingUserMotion = TableInfo.read(db, "user_motion");
        if (!_infoUserMotion.equals(_existingUserMotion)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build(
              "user_motion(com.cyletec.data.persistence.model.monitoring.MotionEntity).\n"
                  + " Expected:\n", _infoUserMotion, "\n"
                  + " Found:\n", _existingUserMotion));
        }
        // network_state: single timestamp key. internetAvailable is stored with INTEGER affinity
        // and networkType as TEXT.
        final HashMap<String, TableInfo.Column> _columnsNetworkState = new HashMap<String, TableInfo.Column>(4);
        _columnsNetworkState.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkState.put("networkType", new TableInfo.Column("networkType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkState.put("internetAvailable", new TableInfo.Column("internetAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkState.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNetworkState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNetworkState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNetworkState = new TableInfo("network_state", _columnsNetworkState, _foreignKeysNetworkState, _indicesNetworkState);
        final TableInfo _existingNetworkState = TableInfo.read(db, "network_state");
        if (!_infoNetworkState.equals(_existingNetworkState)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build(
              "network_state(com.cyletec.data.persistence.model.monitoring.NetworkStateEntity).\n"
                  + " Expected:\n", _infoNetworkState, "\n"
                  + " Found:\n", _existingNetworkState));
        }
        // pedometer: startTime is the key at position 1, and endTime and steps are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPedometer = new HashMap<String, TableInfo.Column>(4);
        _columnsPedometer.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPedometer.put("endTime", new TableInfo.Column("endTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPedometer.put("steps", new TableInfo.Column("steps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPedometer.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPedometer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPedometer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPedometer = new TableInfo("pedometer", _columnsPedometer, _foreignKeysPedometer, _indicesPedometer);
        final TableInfo _existingPedometer = TableInfo.read(db, "pedometer");
        if (!_infoPedometer.equals(_existingPedometer)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build(
              "pedometer(com.cyletec.data.persistence.model.monitoring.PedometerEntity).\n"
                  + " Expected:\n", _infoPedometer, "\n"
                  + " Found:\n", _existingPedometer));
        }
        // pedometer_step_count: only two columns, timestamp as key and steps, and no upload flag.
        final HashMap<String, TableInfo.Column> _columnsPedometerStepCount = new HashMap<String, TableInfo.Column>(2);
        _columnsPedometerStepCount.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPedometerStepCount.put("steps", new TableInfo.Column("steps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPedometerStepCount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPedometerStepCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPedometerStepCount = new TableInfo("pedometer_step_count", _columnsPedometerStepCount, _foreignKeysPedometerStepCount, _indicesPedometerStepCount);
        final TableInfo _existingPedometerStepCount = TableInfo.read(db, "pedometer_step_count");
        if (!_infoPedometerStepCount.equals(_existingPedometerStepCount)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build(
              "pedometer_step_count(com.cyletec.data.persistence.model.monitoring.PedometerStepCountEntity).\n"
                  + " Expected:\n", _infoPedometerStepCount, "\n"
                  + " Found:\n", _existingPedometerStepCount));
        }
        // pressure: the pressure column has INTEGER affinity, so whole numbers are what this
        // schema stores.
        final HashMap<String, TableInfo.Column> _columnsPressure = new HashMap<String, TableInfo.Column>(3);
        _columnsPressure.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPressure.put("pressure", new TableInfo.Column("pressure", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPressure.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPressure = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPressure = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPressure = new TableInfo("pressure", _columnsPressure, _foreignKeysPressure, _indicesPressure);
        final TableInfo _existingPressure = TableInfo.read(db, "pressure");
        if (!_infoPressure.equals(_existingPressure)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build(
              "pressure(com.cyletec.data.persistence.model.monitoring.PressureEntity).\n"
                  + " Expected:\n", _infoPressure, "\n"
                  + " Found:\n", _existingPressure));
        }
        // region_event: (timestamp, regionId) are key positions 1 and 2. The other six columns,
        // including the coordinates and radius as REAL, are all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsRegionEvent = new HashMap<String, TableInfo.Column>(8);
        _columnsRegionEvent.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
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
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build(
              "region_event(com.cyletec.data.persistence.model.monitoring.RegionEventEntity).\n"
                  + " Expected:\n", _infoRegionEvent, "\n"
                  + " Found:\n", _existingRegionEvent));
        }
        // step_count: the same shape as pressure, a timestamp key plus one INTEGER value and
        // upload.
        final HashMap<String, TableInfo.Column> _columnsStepCount = new HashMap<String, TableInfo.Column>(3);
        _columnsStepCount.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepCount.put("steps", new TableInfo.Column("steps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepCount.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStepCount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStepCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStepCount = new TableInfo("step_count", _columnsStepCount, _foreignKeysStepCount, _indicesStepCount);
        final TableInfo _existingStepCount = TableInfo.read(db, "step_count");
        if (!_infoStepCount.equals(_existingStepCount)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build(
              "step_count(com.cyletec.data.persistence.model.monitoring.StepCountEntity).\n"
                  + " Expected:\n", _infoStepCount, "\n"
                  + " Found:\n", _existingStepCount));
        }
        // significant_motion: only a timestamp key and upload, so each row records just that
        // something happened at that instant.
        final HashMap<String, TableInfo.Column> _columnsSignificantMotion = new HashMap<String, TableInfo.Column>(2);
        _columnsSignificantMotion.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignificantMotion.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSignificantMotion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSignificantMotion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSignificantMotion = new TableInfo("significant_motion", _columnsSignificantMotion, _foreignKeysSignificantMotion, _indicesSignificantMotion);
        final TableInfo _existingSignificantMotion = TableInfo.read(db, "significant_motion");
        if (!_infoSignificantMotion.equals(_existingSignificantMotion)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build(
              "significant_motion(com.cyletec.data.persistence.model.monitoring.SignificantMotionEntity).\n"
                  + " Expected:\n", _infoSignificantMotion, "\n"
                  + " Found:\n", _existingSignificantMotion));
        }
        // user_activity: five columns, with a two-column key.
        final HashMap<String, TableInfo.Column> _columnsUserActivity = new HashMap<String, TableInfo.Column>(5);
        _columnsUserActivity.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivity.put("recordedAt", new TableInfo.Column("recordedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // activityType is declared third but is key position 2, because PRIMARY KEY(timestamp,
        // activityType) decides the position, not the column order.
        _columnsUserActivity.put("activityType", new TableInfo.Column("activityType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivity.put("confidence", new TableInfo.Column("confidence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivity.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserActivity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserActivity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserActivity = new TableInfo("user_activity", _columnsUserActivity, _foreignKeysUserActivity, _indicesUserActivity);
        final TableInfo _existingUserActivity = TableInfo.read(db, "user_activity");
        if (!_infoUserActivity.equals(_existingUserActivity)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build(
              "user_activity(com.cyletec.data.persistence.model.monitoring.UserActivityEntity).\n"
                  + " Expected:\n", _infoUserActivity, "\n"
                  + " Found:\n", _existingUserActivity));
        }
        // user_activity_transition: (timestamp, activity) are key positions 1 and 2, and
        // transition is an ordinary NOT NULL column.
        final HashMap<String, TableInfo.Column> _columnsUserActivityTransition = new HashMap<String, TableInfo.Column>(4);
        _columnsUserActivityTransition.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivityTransition.put("activity", new TableInfo.Column("activity", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivityTransition.put("transition", new TableInfo.Column("transition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivityTransition.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserActivityTransition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserActivityTransition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserActivityTransition = new TableInfo("user_activity_transition", _columnsUserActivityTransition, _foreignKeysUserActivityTransition, _indicesUserActivityTransition);
        final TableInfo _existingUserActivityTransition = TableInfo.read(db, "user_activity_transition");
        if (!_infoUserActivityTransition.equals(_existingUserActivityTransition)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build(
              "user_activity_transition(com.cyletec.data.persistence.model.monitoring.UserActivityTransitionEntity).\n"
                  + " Expected:\n", _infoUserActivityTransition, "\n"
                  + " Found:\n", _existingUserActivityTransition));
        }
        // visit: arrival is the sole key, so two visits that start at the same instant conflict.
        // departure and recordedAt are NOT NULL TEXT.
        final HashMap<String, TableInfo.Column> _columnsVisit = new HashMap<String, TableInfo.Column>(7);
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
          return new RoomOpenHelper.ValidationResult(false, ValidationMessageBuilder.build(
              "visit(com.cyletec.data.persistence.model.monitoring.VisitEntity).\n"
                  + " Expected:\n", _infoVisit, "\n"
                  + " Found:\n", _existingVisit));
        }
        // Reached only after every table above compared equal. A null message marks success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d22af216281378be292ce0b25fd76929", "7602daae482d46877e5d72f643907a4c");
    // The configuration carries the Android context, the file name from config and the callback
    // above. Under SupportSQLiteOpenHelper's rules, a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory in config creates the helper, so which SQLite implementation backs the database
    // is decided where the configuration was built.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Both maps are empty because no table here has a full-text shadow table and no view is defined.
  // The varargs list must name the same twenty-one tables that createAllTables makes; a table left
  // out could not have observers registered on it.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_termination_event","battery_level","battery_status","beacon_info","beacon_visit","beacon_visit_state","beacon_ranging_event","current_visit","location","monitor_state","user_motion","network_state","pedometer","pedometer_step_count","pressure","region_event","step_count","significant_motion","user_activity","user_activity_transition","visit");
  }

  // Deletes every row from all twenty-one tables in one transaction, then compacts the file. The
  // schema and room_master_table are left in place.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed when the
    // database was built, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through RoomDatabase's transaction methods rather than the connection's own lets the
      // invalidation tracker sync before the deletes and refresh once the transaction ends, so
      // observers learn about the emptied tables.
      super.beginTransaction();
      // Foreign-key checks are postponed until commit, so the order of the deletes below cannot
      // fail on beacon_info's reference to beacon_ranging_event. SQLite turns this setting off
      // again when the transaction ends.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `app_termination_event`");
      _db.execSQL("DELETE FROM `battery_level`");
      _db.execSQL("DELETE FROM `battery_status`");
      // beacon_info is emptied before beacon_ranging_event, so the cascade from the later delete
      // finds no child rows left to remove.
      _db.execSQL("DELETE FROM `beacon_info`");
      _db.execSQL("DELETE FROM `beacon_visit`");
      _db.execSQL("DELETE FROM `beacon_visit_state`");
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
      // Marks the transaction for commit. If any delete above throws, this line is skipped and
      // endTransaction rolls every delete back, leaving all tables as they were.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is always closed, whether it commits or
      // rolls back.
      super.endTransaction();
      // In write-ahead-log mode, a FULL checkpoint copies the logged changes into the main file.
      // The cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction opened
      // by the caller is still active. Otherwise it rebuilds the file to give back the space the
      // deletes freed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs, and Room compares
  // the converters supplied when the database was built against these lists. Each list comes from
  // a static method on the same implementation class that the matching getter instantiates. For
  // example, BeaconRangingEventDao pairs with BatteryStatusDaoImpl both here and in
  // getBeaconRangingEventDao.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Thirteen entries, one per DAO getter below. A new DAO needs an entry here as well as a field
    // and a getter.
    _typeConvertersMap.put(TerminationEventDao.class, TerminationEventDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BatteryDao.class, BatteryLevelDaoImpl.getRequiredConverters());
    // BatteryStatusDaoImpl here matches the class that getBeaconRangingEventDao instantiates.
    _typeConvertersMap.put(BeaconRangingEventDao.class, BatteryStatusDaoImpl.emptyClassList());
    _typeConvertersMap.put(BeaconVisitDao.class, BeaconVisitDaoImpl.emptyClassList());
    _typeConvertersMap.put(LocationDao.class, LocationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MonitorStateDao.class, MonitorStateDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NetworkStateDao.class, NetworkStateDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PedometerDao.class, PedometerDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PressureDao.class, PressureDaoImpl.getDependencies());
    // The key is RegionEventDao and the list comes from RegionEventDaoImpl, the same pairing used in
    // regionEventDao().
    _typeConvertersMap.put(RegionEventDao.class, RegionEventDaoImpl.getDependencies());
    _typeConvertersMap.put(StepCountDao.class, StepCountDaoImpl.getDependencies());
    // ActivityDaoImpl matches what getMotionActivityDao creates.
    _typeConvertersMap.put(MotionActivityDao.class, ActivityDaoImpl.getRequiredConverters());
    // UserMotionDaoImpl matches what getVisitDao creates for VisitDao.
    _typeConvertersMap.put(VisitDao.class, UserMotionDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // The set is empty, so no auto-migration spec has to be supplied when the database is built.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, so moving between schema versions relies on migrations supplied when
  // the database is built, or on the destructive path through dropAllTables and createAllTables.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Lazy, thread-safe creation: the first caller builds a StepCountDaoImpl bound to this database,
  // and every later call returns that same instance.
  @Override
  public StepCountDao getStepCountDao() {
    // Fast path without locking: once the volatile field is set, readers never contend for the
    // lock.
    if (_stepCountDao != null) {
      return _stepCountDao;
    } else {
      // Locks on the database object itself. Every DAO getter shares this monitor, so first calls
      // to different getters briefly wait for one another.
      synchronized(this) {
        // Checked again inside the lock because another thread may have created the instance while
        // this one waited. Without the second check, two instances could be built and one caller
        // would keep a copy that is never cached.
        if(_stepCountDao == null) {
          _stepCountDao = new StepCountDaoImpl(this);
        }
        return _stepCountDao;
      }
    }
  }

  // Same double-checked pattern as getStepCountDao, producing one MonitorStateDaoImpl per database
  // instance.
  @Override
  public MonitorStateDao getMonitorStateDao() {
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

  // Creates the LocationDaoImpl once under the shared lock and returns the cached instance
  // afterwards.
  @Override
  public LocationDao getLocationDao() {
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

  // The BatteryDao returned is a BatteryLevelDaoImpl, created once under the shared lock.
  @Override
  public BatteryDao getBatteryDao() {
    if (_batteryDao != null) {
      return _batteryDao;
    } else {
      synchronized(this) {
        if(_batteryDao == null) {
          _batteryDao = new BatteryLevelDaoImpl(this);
        }
        return _batteryDao;
      }
    }
  }

  // Returns the RegionEventDaoImpl implementation through the RegionEventDao type.
  @Override
  public RegionEventDao getRegionEventDao() {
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

  // Creates the PressureDaoImpl once and caches it in _pressureDao.
  @Override
  public PressureDao getPressureDao() {
    if (_pressureDao != null) {
      return _pressureDao;
    } else {
      synchronized(this) {
        if(_pressureDao == null) {
          _pressureDao = new PressureDaoImpl(this);
        }
        return _pressureDao;
      }
    }
  }

  // The VisitDao returned is a UserMotionDaoImpl, the same class whose converter list
  // getRequiredTypeConverters stores under VisitDao.
  @Override
  public VisitDao getVisitDao() {
    if (_visitDao != null) {
      return _visitDao;
    } else {
      synchronized(this) {
        if(_visitDao == null) {
          _visitDao = new UserMotionDaoImpl(this);
        }
        return _visitDao;
      }
    }
  }

  // Creates the NetworkStateDaoImpl on first call under the shared lock and caches it.
  @Override
  public NetworkStateDao getNetworkStateDao() {
    if (_networkStateDao != null) {
      return _networkStateDao;
    } else {
      synchronized(this) {
        if(_networkStateDao == null) {
          _networkStateDao = new NetworkStateDaoImpl(this);
        }
        return _networkStateDao;
      }
    }
  }

  // The MotionActivityDao returned is an ActivityDaoImpl, built once and cached.
  @Override
  public MotionActivityDao getMotionActivityDao() {
    if (_motionActivityDao != null) {
      return _motionActivityDao;
    } else {
      synchronized(this) {
        if(_motionActivityDao == null) {
          _motionActivityDao = new ActivityDaoImpl(this);
        }
        return _motionActivityDao;
      }
    }
  }

  // Creates the PedometerDaoImpl on first call and returns the cached one afterwards.
  @Override
  public PedometerDao getPedometerDao() {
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

  // Returns a BatteryStatusDaoImpl through the BeaconRangingEventDao type.
  @Override
  public BeaconRangingEventDao getBeaconRangingEventDao() {
    if (_beaconRangingEventDao != null) {
      return _beaconRangingEventDao;
    } else {
      synchronized(this) {
        if(_beaconRangingEventDao == null) {
          _beaconRangingEventDao = new BatteryStatusDaoImpl(this);
        }
        return _beaconRangingEventDao;
      }
    }
  }

  // Creates the BeaconVisitDaoImpl once under the shared lock and caches it in _beaconVisitDao.
  @Override
  public BeaconVisitDao getBeaconVisitDao() {
    if (_beaconVisitDao != null) {
      return _beaconVisitDao;
    } else {
      synchronized(this) {
        if(_beaconVisitDao == null) {
          _beaconVisitDao = new BeaconVisitDaoImpl(this);
        }
        return _beaconVisitDao;
      }
    }
  }

  // Creates the TerminationEventDaoImpl on first call; like every getter here, it passes this
  // database to the constructor, so the DAO works on the connection opened by createOpenHelper.
  @Override
  public TerminationEventDao getTerminationEventDao() {
    if (_terminationEventDao != null) {
      return _terminationEventDao;
    } else {
      synchronized(this) {
        if(_terminationEventDao == null) {
          _terminationEventDao = new TerminationEventDaoImpl(this);
        }
        return _terminationEventDao;
      }
    }
  }
}
