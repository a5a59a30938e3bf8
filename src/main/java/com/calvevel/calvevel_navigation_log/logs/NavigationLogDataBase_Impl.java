package com.calvevel.calvevel_navigation_log.logs;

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
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class NavigationLogDataBase_Impl extends NavigationLogDataBase {
  private volatile NavigationLogLocation.NavigationLogLocationDao _navigationLogLocation;

  private volatile NavigationLogSnapLocation.NavigationLogSnapLocationDao _navigationLogSnapLocation;

  private volatile NavigationLogRequest.NavigationLogRequestDao _navigationLogRequest;

  private volatile NavigationLogMain.NavigationLogMainDao _navigationLogMain;

  private volatile NavigationLogEvent.NavigationLogEventDao _navigationLogEvent;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`timestamp` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `alt` REAL NOT NULL, `speed` REAL NOT NULL, `course` REAL NOT NULL, `horizontalAccuracy` REAL NOT NULL, PRIMARY KEY(`timestamp`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `snaplocations` (`timestamp` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `alt` REAL NOT NULL, `speed` REAL NOT NULL, `course` REAL NOT NULL, `horizontalAccuracy` REAL NOT NULL, PRIMARY KEY(`timestamp`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `main` (`sessionStartTimestamp` INTEGER NOT NULL, `sessionEndTimestamp` INTEGER NOT NULL, `calvevelGPSDumpVersion` REAL NOT NULL, `userAgent` TEXT, `routeRequestId` INTEGER, `transportRequestId` INTEGER, `gpsRequestId` INTEGER, `lastSpokenInstruction` TEXT, PRIMARY KEY(`sessionStartTimestamp`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `requests` (`timestamp` INTEGER NOT NULL, `url` TEXT, `responseTimestamp` INTEGER, `response` TEXT, `responseStatus` REAL, `requestBody` TEXT, `httpMethod` TEXT, PRIMARY KEY(`timestamp`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`timestamp` INTEGER NOT NULL, `description` TEXT, PRIMARY KEY(`timestamp`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e34ed461cf15d1da48c2d1ae5f59812')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `locations`");
        db.execSQL("DROP TABLE IF EXISTS `snaplocations`");
        db.execSQL("DROP TABLE IF EXISTS `main`");
        db.execSQL("DROP TABLE IF EXISTS `requests`");
        db.execSQL("DROP TABLE IF EXISTS `events`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsLocations = new HashMap<String, TableInfo.Column>(7);
        _columnsLocations.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("alt", new TableInfo.Column("alt", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("course", new TableInfo.Column("course", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("horizontalAccuracy", new TableInfo.Column("horizontalAccuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocations = new TableInfo("locations", _columnsLocations, _foreignKeysLocations, _indicesLocations);
        final TableInfo _existingLocations = TableInfo.read(db, "locations");
        if (!_infoLocations.equals(_existingLocations)) {
          return new RoomOpenHelper.ValidationResult(false, "locations(com.calvevel.calvevel_navigation_log.logs.NavigationLogLocation).\n"
                  + " Expected:\n" + _infoLocations + "\n"
                  + " Found:\n" + _existingLocations);
        }
        final HashMap<String, TableInfo.Column> _columnsSnaplocations = new HashMap<String, TableInfo.Column>(7);
        _columnsSnaplocations.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSnaplocations.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSnaplocations.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSnaplocations.put("alt", new TableInfo.Column("alt", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSnaplocations.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSnaplocations.put("course", new TableInfo.Column("course", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSnaplocations.put("horizontalAccuracy", new TableInfo.Column("horizontalAccuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSnaplocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSnaplocations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSnaplocations = new TableInfo("snaplocations", _columnsSnaplocations, _foreignKeysSnaplocations, _indicesSnaplocations);
        final TableInfo _existingSnaplocations = TableInfo.read(db, "snaplocations");
        if (!_infoSnaplocations.equals(_existingSnaplocations)) {
          return new RoomOpenHelper.ValidationResult(false, "snaplocations(com.calvevel.calvevel_navigation_log.logs.NavigationLogSnapLocation).\n"
                  + " Expected:\n" + _infoSnaplocations + "\n"
                  + " Found:\n" + _existingSnaplocations);
        }
        final HashMap<String, TableInfo.Column> _columnsMain = new HashMap<String, TableInfo.Column>(8);
        _columnsMain.put("sessionStartTimestamp", new TableInfo.Column("sessionStartTimestamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMain.put("sessionEndTimestamp", new TableInfo.Column("sessionEndTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMain.put("calvevelGPSDumpVersion", new TableInfo.Column("calvevelGPSDumpVersion", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMain.put("userAgent", new TableInfo.Column("userAgent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMain.put("routeRequestId", new TableInfo.Column("routeRequestId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMain.put("transportRequestId", new TableInfo.Column("transportRequestId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMain.put("gpsRequestId", new TableInfo.Column("gpsRequestId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMain.put("lastSpokenInstruction", new TableInfo.Column("lastSpokenInstruction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMain = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMain = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMain = new TableInfo("main", _columnsMain, _foreignKeysMain, _indicesMain);
        final TableInfo _existingMain = TableInfo.read(db, "main");
        if (!_infoMain.equals(_existingMain)) {
          return new RoomOpenHelper.ValidationResult(false, "main(com.calvevel.calvevel_navigation_log.logs.NavigationLogMain).\n"
                  + " Expected:\n" + _infoMain + "\n"
                  + " Found:\n" + _existingMain);
        }
        final HashMap<String, TableInfo.Column> _columnsRequests = new HashMap<String, TableInfo.Column>(7);
        _columnsRequests.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequests.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequests.put("responseTimestamp", new TableInfo.Column("responseTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequests.put("response", new TableInfo.Column("response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequests.put("responseStatus", new TableInfo.Column("responseStatus", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequests.put("requestBody", new TableInfo.Column("requestBody", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequests.put("httpMethod", new TableInfo.Column("httpMethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRequests = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRequests = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRequests = new TableInfo("requests", _columnsRequests, _foreignKeysRequests, _indicesRequests);
        final TableInfo _existingRequests = TableInfo.read(db, "requests");
        if (!_infoRequests.equals(_existingRequests)) {
          return new RoomOpenHelper.ValidationResult(false, "requests(com.calvevel.calvevel_navigation_log.logs.NavigationLogRequest).\n"
                  + " Expected:\n" + _infoRequests + "\n"
                  + " Found:\n" + _existingRequests);
        }
        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(2);
        _columnsEvents.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableInfo _existingEvents = TableInfo.read(db, "events");
        if (!_infoEvents.equals(_existingEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "events(com.calvevel.calvevel_navigation_log.logs.NavigationLogEvent).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2e34ed461cf15d1da48c2d1ae5f59812", "c0a49a28c4d53445267131dc94ad3277");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "locations","snaplocations","main","requests","events");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `locations`");
      _db.execSQL("DELETE FROM `snaplocations`");
      _db.execSQL("DELETE FROM `main`");
      _db.execSQL("DELETE FROM `requests`");
      _db.execSQL("DELETE FROM `events`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NavigationLogLocation.NavigationLogLocationDao.class, NavigationLogLocation_NavigationLogLocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NavigationLogSnapLocation.NavigationLogSnapLocationDao.class, NavigationLogSnapLocation_NavigationLogSnapLocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NavigationLogRequest.NavigationLogRequestDao.class, NavigationLogRequest_NavigationLogRequestDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NavigationLogMain.NavigationLogMainDao.class, NavigationLogMain_NavigationLogMainDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NavigationLogEvent.NavigationLogEventDao.class, NavigationLogEvent_NavigationLogEventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public NavigationLogLocation.NavigationLogLocationDao navigationLogLocationDao() {
    if (_navigationLogLocation != null) {
      return _navigationLogLocation;
    } else {
      synchronized(this) {
        if(_navigationLogLocation == null) {
          _navigationLogLocation = new NavigationLogLocation_NavigationLogLocationDao_Impl(this);
        }
        return _navigationLogLocation;
      }
    }
  }

  @Override
  public NavigationLogSnapLocation.NavigationLogSnapLocationDao navigationLogSnapLocationDao() {
    if (_navigationLogSnapLocation != null) {
      return _navigationLogSnapLocation;
    } else {
      synchronized(this) {
        if(_navigationLogSnapLocation == null) {
          _navigationLogSnapLocation = new NavigationLogSnapLocation_NavigationLogSnapLocationDao_Impl(this);
        }
        return _navigationLogSnapLocation;
      }
    }
  }

  @Override
  public NavigationLogRequest.NavigationLogRequestDao navigationLogRequestDao() {
    if (_navigationLogRequest != null) {
      return _navigationLogRequest;
    } else {
      synchronized(this) {
        if(_navigationLogRequest == null) {
          _navigationLogRequest = new NavigationLogRequest_NavigationLogRequestDao_Impl(this);
        }
        return _navigationLogRequest;
      }
    }
  }

  @Override
  public NavigationLogMain.NavigationLogMainDao navigationLogMainDao() {
    if (_navigationLogMain != null) {
      return _navigationLogMain;
    } else {
      synchronized(this) {
        if(_navigationLogMain == null) {
          _navigationLogMain = new NavigationLogMain_NavigationLogMainDao_Impl(this);
        }
        return _navigationLogMain;
      }
    }
  }

  @Override
  public NavigationLogEvent.NavigationLogEventDao navigationLogEventDao() {
    if (_navigationLogEvent != null) {
      return _navigationLogEvent;
    } else {
      synchronized(this) {
        if(_navigationLogEvent == null) {
          _navigationLogEvent = new NavigationLogEvent_NavigationLogEventDao_Impl(this);
        }
        return _navigationLogEvent;
      }
    }
  }
}
