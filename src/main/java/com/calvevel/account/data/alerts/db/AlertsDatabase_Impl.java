/*
 * Room database implementation for a single AlertDomain table. It creates, validates and clears
 * that table, tracks it for change notifications, and hands out lazily built DAO objects for
 * saving, fetching and deleting alerts. The three DAO getters share one lock on the database
 * instance, and each caches its DAO in a volatile field. createOpenDelegate supplies the schema
 * steps Room runs when the database is opened: table creation on first use, tracker setup on every
 * open, and a schema check that compares the live table with the expected columns.
 */
package com.calvevel.account.data.alerts.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.calvevel.account.data.alerts.features.deletealerts.datasources.local.DeleteAlertsDao;
import com.calvevel.account.data.alerts.features.deletealerts.datasources.local.DeleteAlertsDao_Impl;
import com.calvevel.account.data.alerts.features.fetchalerts.datasources.local.GetAlertsDao;
import com.calvevel.account.data.alerts.features.fetchalerts.datasources.local.GetAlertsDao_Impl;
import com.calvevel.account.data.alerts.features.savealerts.datasources.local.SaveAlertsDao;
import com.calvevel.account.data.alerts.features.savealerts.datasources.local.SaveAlertsDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AlertsDatabase_Impl extends AlertsDatabase {
   /**
    * Cached DAO instances stay null until first requested. They are volatile so that a DAO built
    * under the lock is fully visible to threads that read the field without locking.
    */
   private volatile SaveAlertsDao _saveAlertsDao;

   private volatile DeleteAlertsDao _deleteAlertsDao;

   private volatile GetAlertsDao _getAlertsDao;

   @Override
   public void clearAllTables() {
      // Deletes every row of AlertDomain. The false flag tells Room there are no foreign keys to
      // handle, which agrees with the empty foreign-key set checked in onValidateSchema.
      super.performClear(false, "AlertDomain");
   }

   @Override
   @NonNull
   protected InvalidationTracker createInvalidationTracker() {
      // Both maps are empty because there are no FTS shadow tables and no views, so only
      // AlertDomain itself is observed for changes.
      final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
      final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AlertDomain");
   }

   @Override
   @NonNull
   public List<Migration> getAutoMigrations(
       @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      // No automatic migrations are registered, so this list is always empty.
      final List<Migration> _autoMigrations = new ArrayList<Migration>();
      return _autoMigrations;
   }

   @Override
   public DeleteAlertsDao getDeleteAlertsDao() {
      // Double-checked locking: the unsynchronized read returns the cached DAO quickly, and the
      // second null check inside the lock stops two threads that both saw null from building two
      // instances.
      if (_deleteAlertsDao != null) {
         return _deleteAlertsDao;
      } else {
        synchronized(this) {
          if(_deleteAlertsDao == null) {
            _deleteAlertsDao = new DeleteAlertsDao_Impl(this);
          }
          return _deleteAlertsDao;
        }
      }
   }

   @Override
   public GetAlertsDao getGetAlertsDao() {
      if (_getAlertsDao != null) {
         return _getAlertsDao;
      } else {
        synchronized(this) {
          if(_getAlertsDao == null) {
            _getAlertsDao = new GetAlertsDao_Impl(this);
          }
          return _getAlertsDao;
        }
      }
   }

   @Override
   @NonNull
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
      return _autoMigrationSpecsSet;
   }

   @Override
   @NonNull
   protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
      // Maps each DAO interface to the converter classes its implementation needs; the delete DAO
      // contributes an empty list.
      _typeConvertersMap.put(GetAlertsDao.class, GetAlertsDao_Impl.getRequiredConverters());
      _typeConvertersMap.put(SaveAlertsDao.class, SaveAlertsDao_Impl.getRequiredConverters());
      _typeConvertersMap.put(DeleteAlertsDao.class, DeleteAlertsDao_Impl.getRequiredConverters());
      return _typeConvertersMap;
   }

   @Override
   public SaveAlertsDao getSaveAlertsDao() {
      if (_saveAlertsDao != null) {
         return _saveAlertsDao;
      } else {
        synchronized(this) {
          if(_saveAlertsDao == null) {
            _saveAlertsDao = new SaveAlertsDao_Impl(this);
          }
          return _saveAlertsDao;
        }
      }
   }

   @Override
   @NonNull
   protected RoomOpenDelegate createOpenDelegate() {
      // Schema version 1; the first hash is the same one written to room_master_table in
      // createAllTables.
      final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "8eb6a72b38e7e3a72254ee0e539a8ec6", "c43cca748f3d2ad6b956b65da9b59040") {
        @Override
        public void createAllTables(@NonNull final SQLiteConnection connection) {
          // The columns times, fromFavoriteId and toFavoriteId lack NOT NULL here, so they must
          // also stay nullable in onValidateSchema or validation fails.
          SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `AlertDomain` (`id` TEXT NOT NULL, `activate` INTEGER NOT NULL, `label` TEXT NOT NULL, `provider` TEXT NOT NULL, `transportMode` TEXT NOT NULL, `times` TEXT, `fromFavoriteId` TEXT, `toFavoriteId` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
          SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
          // The fixed row id 42 holds the identity hash, and INSERT OR REPLACE keeps that a single
          // row.
          SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8eb6a72b38e7e3a72254ee0e539a8ec6')");
        }

        @Override
        public void dropAllTables(@NonNull final SQLiteConnection connection) {
          SQLite.execSQL(connection, "DROP TABLE IF EXISTS `AlertDomain`");
        }

        @Override
        public void onCreate(@NonNull final SQLiteConnection connection) {
        }

        @Override
        public void onOpen(@NonNull final SQLiteConnection connection) {
          // Runs on every open so the invalidation tracker is ready before any query observes
          // AlertDomain.
          internalInitInvalidationTracker(connection);
        }

        @Override
        public void onPreMigrate(@NonNull final SQLiteConnection connection) {
          // Removes full-text-search sync triggers before migrating; no FTS tables are declared
          // here.
          DBUtil.dropFtsSyncTriggers(connection);
        }

        @Override
        public void onPostMigrate(@NonNull final SQLiteConnection connection) {
        }

        @Override
        @NonNull
        public RoomOpenDelegate.ValidationResult onValidateSchema(
            @NonNull final SQLiteConnection connection) {
          // Builds the expected description. Each Column takes a name, SQL type, not-null flag and
          // primary-key position, so id is key position 1 and all other columns are 0.
          final Map<String, TableInfo.Column> _columnsAlertDomain = new HashMap<String, TableInfo.Column>(9);
          _columnsAlertDomain.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsAlertDomain.put("activate", new TableInfo.Column("activate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsAlertDomain.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsAlertDomain.put("provider", new TableInfo.Column("provider", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsAlertDomain.put("transportMode", new TableInfo.Column("transportMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsAlertDomain.put("times", new TableInfo.Column("times", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsAlertDomain.put("fromFavoriteId", new TableInfo.Column("fromFavoriteId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsAlertDomain.put("toFavoriteId", new TableInfo.Column("toFavoriteId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsAlertDomain.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          final Set<TableInfo.ForeignKey> _foreignKeysAlertDomain = new HashSet<TableInfo.ForeignKey>(0);
          final Set<TableInfo.Index> _indicesAlertDomain = new HashSet<TableInfo.Index>(0);
          final TableInfo _infoAlertDomain = new TableInfo("AlertDomain", _columnsAlertDomain, _foreignKeysAlertDomain, _indicesAlertDomain);
          // Reads the actual table from the connection. Any difference in columns, types,
          // nullability, keys or indices yields a failed result whose message shows both forms.
          final TableInfo _existingAlertDomain = TableInfo.read(connection, "AlertDomain");
          if (!_infoAlertDomain.equals(_existingAlertDomain)) {
            return new RoomOpenDelegate.ValidationResult(false, "AlertDomain(com.calvevel.account.domain.alerts.model.AlertDomain).\n"
                  + " Expected:\n" + _infoAlertDomain + "\n"
                  + " Found:\n" + _existingAlertDomain);
          }
          return new RoomOpenDelegate.ValidationResult(true, null);
        }
      };
      return _openDelegate;
   }
}
