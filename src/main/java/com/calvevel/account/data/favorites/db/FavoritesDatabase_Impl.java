/*
 * Room database for a single FavoriteDomain table at schema version 1. The three DAO getters each
 * create their implementation once, passing in this database, so every DAO runs its SQL through
 * it. The open delegate creates the table and Room's bookkeeping table on first creation. It
 * starts the invalidation tracker on every open, so queries that observe changes re-run after
 * writes. When Room asks, it also checks the stored table against the expected columns.
 */
package com.calvevel.account.data.favorites.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.calvevel.account.data.favorites.features.deletefavorites.datasources.local.DeleteFavoritesDao;
import com.calvevel.account.data.favorites.features.deletefavorites.datasources.local.DeleteFavoritesDao_Impl;
import com.calvevel.account.data.favorites.features.fetchfavorites.datasources.local.GetFavoritesDao;
import com.calvevel.account.data.favorites.features.fetchfavorites.datasources.local.GetFavoritesDao_Impl;
import com.calvevel.account.data.favorites.features.savefavorites.datasources.local.SaveFavoritesDao;
import com.calvevel.account.data.favorites.features.savefavorites.datasources.local.SaveFavoritesDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FavoritesDatabase_Impl extends FavoritesDatabase {
  /**
   * Each DAO field starts null and is set once by its getter; volatile makes a value written under
   * the lock visible to threads that read it without locking.
   */
  private volatile SaveFavoritesDao _saveFavoritesDao;

  private volatile DeleteFavoritesDao _deleteFavoritesDao;

  private volatile GetFavoritesDao _getFavoritesDao;

  @Override
  public void clearAllTables() {
    // Deletes every row of FavoriteDomain; false means no foreign-key handling is needed, which
    // matches the empty foreign-key set the schema check expects.
    super.performClear(false, "FavoriteDomain");
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables or views, only FavoriteDomain itself is tracked, and writes to it
    // notify observers such as the favorites Flow.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "FavoriteDomain");
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so the list stays empty.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public DeleteFavoritesDao getDeleteFavoritesDao() {
    // Double-checked locking: the unlocked read serves the common case, and the re-check inside
    // the lock stops two threads that both saw null from creating two DAO instances.
    if (_deleteFavoritesDao != null) {
      return _deleteFavoritesDao;
    } else {
      synchronized(this) {
        if(_deleteFavoritesDao == null) {
          _deleteFavoritesDao = new DeleteFavoritesDao_Impl(this);
        }
        return _deleteFavoritesDao;
      }
    }
  }

  @Override
  public GetFavoritesDao getGetFavoritesDao() {
    // Same double-checked creation as the delete DAO getter.
    if (_getFavoritesDao != null) {
      return _getFavoritesDao;
    } else {
      synchronized(this) {
        if(_getFavoritesDao == null) {
          _getFavoritesDao = new GetFavoritesDao_Impl(this);
        }
        return _getFavoritesDao;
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
    // Maps each DAO interface to the converter classes its implementation reports, so Room can
    // check that any converters the DAOs need were supplied when the database was built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(GetFavoritesDao.class, GetFavoritesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SaveFavoritesDao.class, SaveFavoritesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeleteFavoritesDao.class, DeleteFavoritesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public SaveFavoritesDao getSaveFavoritesDao() {
    if (_saveFavoritesDao != null) {
      return _saveFavoritesDao;
    } else {
      synchronized(this) {
        if(_saveFavoritesDao == null) {
          _saveFavoritesDao = new SaveFavoritesDao_Impl(this);
        }
        return _saveFavoritesDao;
      }
    }
  }

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Version 1 plus two schema hashes; createAllTables records the first one in room_master_table
    // so later opens can compare it with the hash the code expects.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "ea197e597050cdf59e739a5943cade01", "2e9dcdf510beeb3978fec2ac364c51d5") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // uuid is the NOT NULL primary key, poiId and label may be null, showHome keeps its
        // boolean as INTEGER and type keeps the type as TEXT.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `FavoriteDomain` (`uuid` TEXT NOT NULL, `poiId` TEXT, `label` TEXT, `address` TEXT NOT NULL, `showHome` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        // Room's bookkeeping table for the schema identity hash; INSERT OR REPLACE keeps a single
        // row even if creation runs again.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ea197e597050cdf59e739a5943cade01')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the data table is dropped; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `FavoriteDomain`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Runs on every open so the invalidation tracker can watch FavoriteDomain; without it,
        // change notifications would not reach observers such as the favorites Flow.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Expected layout, column by column: name, SQL type, NOT NULL flag, primary-key position
        // (1 for uuid, 0 for the other columns) and no default value.
        final Map<String, TableInfo.Column> _columnsFavoriteDomain = new HashMap<String, TableInfo.Column>(6);
        _columnsFavoriteDomain.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteDomain.put("poiId", new TableInfo.Column("poiId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteDomain.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteDomain.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteDomain.put("showHome", new TableInfo.Column("showHome", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteDomain.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysFavoriteDomain = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesFavoriteDomain = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteDomain = new TableInfo("FavoriteDomain", _columnsFavoriteDomain, _foreignKeysFavoriteDomain, _indicesFavoriteDomain);
        // Reads the table as it actually exists in the opened file, from SQLite's own table
        // metadata.
        final TableInfo _existingFavoriteDomain = TableInfo.read(connection, "FavoriteDomain");
        // Any difference in columns, nullability, key position, foreign keys or indices fails
        // validation. The message prints both layouts, so a file where address was created
        // nullable would show that column's different nullability under Found.
        if (!_infoFavoriteDomain.equals(_existingFavoriteDomain)) {
          return new RoomOpenDelegate.ValidationResult(false, "FavoriteDomain(com.calvevel.account.domain.favorites.model.FavoriteDomain).\n"
                  + " Expected:\n" + _infoFavoriteDomain + "\n"
                  + " Found:\n" + _existingFavoriteDomain);
        }
        // The stored schema matches, so the database can be used as it is.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }
}
