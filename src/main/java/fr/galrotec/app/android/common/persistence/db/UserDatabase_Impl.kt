/*
 * Room database implementation that builds, checks and clears the SQLite schema of six tables and
 * hands out one DAO object per table. The open delegate carries schema version 38: on a fresh file
 * it runs createAllTables; on an existing file it compares every table against the expected
 * TableInfo in onValidateSchema. The invalidation tracker, clearAllTables and createAllTables each
 * repeat the same six table names, so they must change together when a table is added or renamed.
 * The DAO objects are built lazily from this database instance, and the auto-migration list tells
 * Room which version steps it can apply without hand-written migrations.
 */
package fr.galrotec.app.android.common.persistence.db

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import fr.galrotec.library.database.user.dao.AddressBookmarkDao
import fr.galrotec.library.database.user.dao.AddressBookmarkDao_Impl
import fr.galrotec.library.database.user.dao.CachedGeneralPlanDescriptorDao
import fr.galrotec.library.database.user.dao.CachedGeneralPlanDescriptorDao_Impl
import fr.galrotec.library.database.user.dao.CachedPlanDescriptorDao
import fr.galrotec.library.database.user.dao.CachedPlanDescriptorDao_Impl
import fr.galrotec.library.database.user.dao.HistoryLineDao
import fr.galrotec.library.database.user.dao.HistoryLineDao_Impl
import fr.galrotec.library.database.user.dao.HistoryPointDao
import fr.galrotec.library.database.user.dao.HistoryPointDao_Impl
import fr.galrotec.library.database.user.dao.TransitBookmarkDao
import fr.galrotec.library.database.user.dao.TransitBookmarkDao_Impl
import kotlin.reflect.KClass

/**
 * Concrete subclass of UserDatabase that fills in the abstract hooks Room calls while opening,
 * migrating and clearing the database, and that backs each abstract DAO getter with a cached
 * instance.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
@StabilityInferred(parameters = 0)
public class UserDatabase_Impl : UserDatabase() {
  /**
   * Each DAO is held in a Kotlin lazy, which by default is synchronized, so the first getter call
   * builds the implementation once with this database and every later call returns the same
   * object.
   */
  private val _historyPointDao: Lazy<HistoryPointDao> = lazy {
    HistoryPointDao_Impl(this)
  }

  private val _historyLineDao: Lazy<HistoryLineDao> = lazy {
    HistoryLineDao_Impl(this)
  }

  private val _addressBookmarkDao: Lazy<AddressBookmarkDao> = lazy {
    AddressBookmarkDao_Impl(this)
  }

  private val _cachedPlanDescriptorDao: Lazy<CachedPlanDescriptorDao> = lazy {
    CachedPlanDescriptorDao_Impl(this)
  }

  private val _cachedGeneralPlanDescriptorDao: Lazy<CachedGeneralPlanDescriptorDao> = lazy {
    CachedGeneralPlanDescriptorDao_Impl(this)
  }

  private val _transitBookmarkDao: Lazy<TransitBookmarkDao> = lazy {
    TransitBookmarkDao_Impl(this)
  }

  /**
   * Room calls this once while setting up the database; the returned delegate decides what happens
   * on first creation, before and after migration, on open, and when checking the stored schema.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // 38 is the schema version; the first hash is the identity hash that createAllTables writes
    // into room_master_table. Room compares the stored value with the hashes given here when
    // opening an existing file.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(38,
        "1c88f21b727a3565fc8610184db57f35", "db2034d9f755bc9d8b20f1fee52afb24") {
      // Runs only when the database file is new; every statement uses IF NOT EXISTS, so a rerun on
      // a partly built file does not fail on tables or indices already present.
      public override fun createAllTables(connection: SQLiteConnection) {
        // id is an AUTOINCREMENT primary key, so SQLite hands out rising ids and does not reuse
        // them after deletes; creation_date and last_modification_date are required integers.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `history_point` (`origin_id` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT, `name_normalized` TEXT, `address` TEXT, `address_normalized` TEXT, `address_postal_code` TEXT, `address_city` TEXT, `address_city_normalized` TEXT, `category_id` TEXT, `category` TEXT, `sub_category_id` TEXT, `sub_category` TEXT, `latitude` REAL, `longitude` REAL, `lines` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `creation_date` INTEGER NOT NULL, `last_modification_date` INTEGER NOT NULL)")
        // The unique index covers name as well as latitude and longitude. Two rows with name "A"
        // at the same coordinates conflict, yet SQLite treats NULLs as distinct, so two rows with
        // a null name at the same point can both be stored.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_history_point_latitude_longitude` ON `history_point` (`name`, `latitude`, `longitude`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `history_line` (`line_id` TEXT NOT NULL, `line_code` TEXT NOT NULL, `asset_name` TEXT, `asset_url` TEXT, `background_color` INTEGER, `font_color` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `creation_date` INTEGER NOT NULL, `last_modification_date` INTEGER NOT NULL)")
        // A unique line_id means a second insert with the same line_id is a conflict, which leaves
        // one history_line row per line.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_history_line_line_id` ON `history_line` (`line_id`)")
        // remote_id is NOT NULL with a declared default, so inserts that omit it still succeed;
        // deleted is stored as an INTEGER flag rather than by removing the row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `address_bookmark` (`type` TEXT NOT NULL, `name` TEXT, `name_normalized` TEXT, `deleted` INTEGER NOT NULL, `remote_id` TEXT NOT NULL DEFAULT '', `street_number` TEXT, `address` TEXT, `address_normalized` TEXT, `address_postal_code` TEXT, `address_city` TEXT, `address_city_normalized` TEXT, `latitude` REAL, `longitude` REAL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `creation_date` INTEGER NOT NULL, `last_modification_date` INTEGER NOT NULL)")
        // Uniqueness is on the pair (name, type): the same name may appear under different types,
        // and because nulls are distinct in SQLite, rows with a null name never collide here.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_address_bookmark_name_type` ON `address_bookmark` (`name`, `type`)")
        // The composite primary key (line_id, state) allows one row per line for each state;
        // inserting the same pair twice is a conflict.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cached_plan_descriptor` (`line_id` TEXT NOT NULL, `state` TEXT NOT NULL, `checksum` TEXT NOT NULL, `from_date` TEXT, PRIMARY KEY(`line_id`, `state`))")
        // id is TEXT and declared NOT NULL. Unlike the integer ids above it is not auto-assigned,
        // so callers must supply it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cached_general_plan_descriptor` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `accessibility_name` TEXT NOT NULL, `url` TEXT NOT NULL, `type` TEXT NOT NULL, `icon` TEXT, PRIMARY KEY(`id`))")
        // transit_id is the sole key, allowing one bookmark row per transit id; sync_id may stay
        // null while sync_status is required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `transit_bookmark` (`transit_id` TEXT NOT NULL, `sync_status` TEXT NOT NULL, `sync_id` TEXT, PRIMARY KEY(`transit_id`))")
        // Room keeps its identity hash in this bookkeeping table and reads it back on later opens
        // to detect a schema change without a version bump.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id together with INSERT OR REPLACE keeps a single row that is overwritten on
        // each create, and its hash must equal the identity hash given to the delegate above.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1c88f21b727a3565fc8610184db57f35')")
      }

      // Drops the six entity tables but leaves room_master_table in place; Room calls this on
      // destructive recreation, then runs createAllTables, which overwrites the stored hash row.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `history_point`")
        connection.execSQL("DROP TABLE IF EXISTS `history_line`")
        connection.execSQL("DROP TABLE IF EXISTS `address_bookmark`")
        connection.execSQL("DROP TABLE IF EXISTS `cached_plan_descriptor`")
        connection.execSQL("DROP TABLE IF EXISTS `cached_general_plan_descriptor`")
        connection.execSQL("DROP TABLE IF EXISTS `transit_bookmark`")
      }

      // Nothing extra is done after the tables are first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Attaches the invalidation tracker to the opened connection, so the tables listed in
      // createInvalidationTracker can be watched for writes from then on.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Room's helper removes any full-text-search sync triggers before migrations run, so a
      // migration that rebuilds tables is not blocked by stale triggers.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // No cleanup is needed after migrations finish.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected shape of each table, reads the real shape from the connection, and
      // stops at the first table that differs, returning false with both shapes in the message; it
      // returns true only if all six match.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        // Columns are keyed by name. Each TableInfo.Column gives the name, SQL type, whether it is
        // NOT NULL, its position in the primary key (0 when not part of it), its default text and
        // where the definition came from.
        val _columnsHistoryPoint: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHistoryPoint.put("origin_id", TableInfo.Column("origin_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryPoint.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryPoint.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryPoint.put("name_normalized", TableInfo.Column("name_normalized", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryPoint.put("address", TableInfo.Column("address", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryPoint.put("address_normalized", TableInfo.Column("address_normalized",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryPoint.put("address_postal_code", TableInfo.Column("address_postal_code",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryPoint.put("address_city", TableInfo.Column("address_city", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryPoint.put("address_city_normalized",
            TableInfo.Column("address_city_normalized", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryPoint.put("category_id", TableInfo.Column("category_id", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryPoint.put("category", TableInfo.Column("category", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryPoint.put("sub_category_id", TableInfo.Column("sub_category_id", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryPoint.put("sub_category", TableInfo.Column("sub_category", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryPoint.put("latitude", TableInfo.Column("latitude", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryPoint.put("longitude", TableInfo.Column("longitude", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryPoint.put("lines", TableInfo.Column("lines", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // A primary-key position of 1 marks id as the single-column key, matching the INTEGER
        // PRIMARY KEY declared in createAllTables.
        _columnsHistoryPoint.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryPoint.put("creation_date", TableInfo.Column("creation_date", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryPoint.put("last_modification_date",
            TableInfo.Column("last_modification_date", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // An empty foreign-key set means a table that has any foreign key on disk fails the
        // comparison.
        val _foreignKeysHistoryPoint: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHistoryPoint: MutableSet<TableInfo.Index> = mutableSetOf()
        // The expected index lists the columns in order with ASC sort each; a stored index with
        // the columns in another order, or not unique, would not compare equal.
        _indicesHistoryPoint.add(TableInfo.Index("index_history_point_latitude_longitude", true,
            listOf("name", "latitude", "longitude"), listOf("ASC", "ASC", "ASC")))
        val _infoHistoryPoint: TableInfo = TableInfo("history_point", _columnsHistoryPoint,
            _foreignKeysHistoryPoint, _indicesHistoryPoint)
        // read inspects the live table through the connection, so the comparison reflects what is
        // actually on disk after any migration.
        val _existingHistoryPoint: TableInfo = read(connection, "history_point")
        // Any difference in columns, types, nullability, defaults, keys or indices fails the
        // check. For example, if history_point lacked the unique index, this returns false and the
        // message shows the expected and found table info side by side.
        if (!_infoHistoryPoint.equals(_existingHistoryPoint)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |history_point(fr.galrotec.library.database.user.entity.HistoryPointEntity).
              | Expected:
              |""".trimMargin() + _infoHistoryPoint + """
              |
              | Found:
              |""".trimMargin() + _existingHistoryPoint)
        }
        val _columnsHistoryLine: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHistoryLine.put("line_id", TableInfo.Column("line_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryLine.put("line_code", TableInfo.Column("line_code", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryLine.put("asset_name", TableInfo.Column("asset_name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryLine.put("asset_url", TableInfo.Column("asset_url", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryLine.put("background_color", TableInfo.Column("background_color", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryLine.put("font_color", TableInfo.Column("font_color", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryLine.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryLine.put("creation_date", TableInfo.Column("creation_date", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryLine.put("last_modification_date",
            TableInfo.Column("last_modification_date", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHistoryLine: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHistoryLine: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesHistoryLine.add(TableInfo.Index("index_history_line_line_id", true,
            listOf("line_id"), listOf("ASC")))
        val _infoHistoryLine: TableInfo = TableInfo("history_line", _columnsHistoryLine,
            _foreignKeysHistoryLine, _indicesHistoryLine)
        val _existingHistoryLine: TableInfo = read(connection, "history_line")
        if (!_infoHistoryLine.equals(_existingHistoryLine)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |history_line(fr.galrotec.library.database.user.entity.HistoryLineEntity).
              | Expected:
              |""".trimMargin() + _infoHistoryLine + """
              |
              | Found:
              |""".trimMargin() + _existingHistoryLine)
        }
        val _columnsAddressBookmark: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAddressBookmark.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddressBookmark.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddressBookmark.put("name_normalized", TableInfo.Column("name_normalized", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddressBookmark.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The expected default is the SQL text exactly as written in the DDL, including the
        // quotes, so a column declared with a different default expression would fail validation
        // even if it behaved the same.
        _columnsAddressBookmark.put("remote_id", TableInfo.Column("remote_id", "TEXT", true, 0,
            "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsAddressBookmark.put("street_number", TableInfo.Column("street_number", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddressBookmark.put("address", TableInfo.Column("address", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddressBookmark.put("address_normalized", TableInfo.Column("address_normalized",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddressBookmark.put("address_postal_code", TableInfo.Column("address_postal_code",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddressBookmark.put("address_city", TableInfo.Column("address_city", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddressBookmark.put("address_city_normalized",
            TableInfo.Column("address_city_normalized", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddressBookmark.put("latitude", TableInfo.Column("latitude", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddressBookmark.put("longitude", TableInfo.Column("longitude", "REAL", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddressBookmark.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddressBookmark.put("creation_date", TableInfo.Column("creation_date", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddressBookmark.put("last_modification_date",
            TableInfo.Column("last_modification_date", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAddressBookmark: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAddressBookmark: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAddressBookmark.add(TableInfo.Index("index_address_bookmark_name_type", true,
            listOf("name", "type"), listOf("ASC", "ASC")))
        val _infoAddressBookmark: TableInfo = TableInfo("address_bookmark", _columnsAddressBookmark,
            _foreignKeysAddressBookmark, _indicesAddressBookmark)
        val _existingAddressBookmark: TableInfo = read(connection, "address_bookmark")
        if (!_infoAddressBookmark.equals(_existingAddressBookmark)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |address_bookmark(fr.galrotec.library.database.user.entity.AddressBookmarkEntity).
              | Expected:
              |""".trimMargin() + _infoAddressBookmark + """
              |
              | Found:
              |""".trimMargin() + _existingAddressBookmark)
        }
        val _columnsCachedPlanDescriptor: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Positions 1 and 2 record the order of the composite primary key; swapping them would
        // stop matching a table built as PRIMARY KEY(line_id, state).
        _columnsCachedPlanDescriptor.put("line_id", TableInfo.Column("line_id", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedPlanDescriptor.put("state", TableInfo.Column("state", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedPlanDescriptor.put("checksum", TableInfo.Column("checksum", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedPlanDescriptor.put("from_date", TableInfo.Column("from_date", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCachedPlanDescriptor: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // No indices are expected here, so an extra index added to this table by hand would make
        // validation fail.
        val _indicesCachedPlanDescriptor: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCachedPlanDescriptor: TableInfo = TableInfo("cached_plan_descriptor",
            _columnsCachedPlanDescriptor, _foreignKeysCachedPlanDescriptor,
            _indicesCachedPlanDescriptor)
        val _existingCachedPlanDescriptor: TableInfo = read(connection, "cached_plan_descriptor")
        if (!_infoCachedPlanDescriptor.equals(_existingCachedPlanDescriptor)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |cached_plan_descriptor(fr.galrotec.library.database.user.entity.CachedPlanDescriptorEntity).
              | Expected:
              |""".trimMargin() + _infoCachedPlanDescriptor + """
              |
              | Found:
              |""".trimMargin() + _existingCachedPlanDescriptor)
        }
        val _columnsCachedGeneralPlanDescriptor: MutableMap<String, TableInfo.Column> =
            mutableMapOf()
        // The key column is TEXT with position 1, unlike the INTEGER ids of the history and
        // bookmark tables.
        _columnsCachedGeneralPlanDescriptor.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedGeneralPlanDescriptor.put("name", TableInfo.Column("name", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedGeneralPlanDescriptor.put("accessibility_name",
            TableInfo.Column("accessibility_name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedGeneralPlanDescriptor.put("url", TableInfo.Column("url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedGeneralPlanDescriptor.put("type", TableInfo.Column("type", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedGeneralPlanDescriptor.put("icon", TableInfo.Column("icon", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCachedGeneralPlanDescriptor: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        val _indicesCachedGeneralPlanDescriptor: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCachedGeneralPlanDescriptor: TableInfo =
            TableInfo("cached_general_plan_descriptor", _columnsCachedGeneralPlanDescriptor,
            _foreignKeysCachedGeneralPlanDescriptor, _indicesCachedGeneralPlanDescriptor)
        val _existingCachedGeneralPlanDescriptor: TableInfo =
            read(connection, "cached_general_plan_descriptor")
        if (!_infoCachedGeneralPlanDescriptor.equals(_existingCachedGeneralPlanDescriptor)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |cached_general_plan_descriptor(fr.galrotec.library.database.user.entity.CachedGeneralPlanDescriptorEntity).
              | Expected:
              |""".trimMargin() + _infoCachedGeneralPlanDescriptor + """
              |
              | Found:
              |""".trimMargin() + _existingCachedGeneralPlanDescriptor)
        }
        val _columnsTransitBookmark: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // transit_id is the only primary-key column, matching PRIMARY KEY(transit_id) in
        // createAllTables.
        _columnsTransitBookmark.put("transit_id", TableInfo.Column("transit_id", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransitBookmark.put("sync_status", TableInfo.Column("sync_status", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransitBookmark.put("sync_id", TableInfo.Column("sync_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTransitBookmark: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTransitBookmark: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTransitBookmark: TableInfo = TableInfo("transit_bookmark", _columnsTransitBookmark,
            _foreignKeysTransitBookmark, _indicesTransitBookmark)
        val _existingTransitBookmark: TableInfo = read(connection, "transit_bookmark")
        if (!_infoTransitBookmark.equals(_existingTransitBookmark)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |transit_bookmark(fr.galrotec.library.database.user.entity.TransitBookmarkEntity).
              | Expected:
              |""".trimMargin() + _infoTransitBookmark + """
              |
              | Found:
              |""".trimMargin() + _existingTransitBookmark)
        }
        // Reached only when all six tables matched their expected shape.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Both maps are empty: no table has a shadow table and no view depends on these tables, so the
   * tracker watches only the six tables listed.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // These names must match createAllTables; a table missing from this list would have its writes
    // go unnoticed by observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "history_point", "history_line",
        "address_bookmark", "cached_plan_descriptor", "cached_general_plan_descriptor",
        "transit_bookmark")
  }

  /**
   * Deletes all rows from the six tables while keeping their schema; false tells performClear that
   * no foreign-key handling is needed, which fits the empty foreign-key sets checked in
   * onValidateSchema.
   */
  public override fun clearAllTables() {
    super.performClear(false, "history_point", "history_line", "address_bookmark",
        "cached_plan_descriptor", "cached_general_plan_descriptor", "transit_bookmark")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation needs, so Room can check
   * at build time that each one was supplied to the database builder.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(HistoryPointDao::class, HistoryPointDao_Impl.getRequiredConverters())
    // Some implementations expose their list as a property and others through a getter; both give
    // the same kind of list of KClass values.
    _typeConvertersMap.put(HistoryLineDao::class, HistoryLineDao_Impl.requiredConverters)
    _typeConvertersMap.put(AddressBookmarkDao::class, AddressBookmarkDao_Impl.requiredConverters)
    _typeConvertersMap.put(CachedPlanDescriptorDao::class,
        CachedPlanDescriptorDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CachedGeneralPlanDescriptorDao::class,
        CachedGeneralPlanDescriptorDao_Impl.getRequiredConverters())
    // This implementation returns Java Class objects, so each one is turned into a KClass through
    // .kotlin to fit the map's value type.
    _typeConvertersMap.put(TransitBookmarkDao::class, TransitBookmarkDao_Impl.getRequiredConverters().map { it.kotlin })
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, meaning none of the auto-migrations below needs a user-supplied
   * AutoMigrationSpec.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * The argument is not read, which is consistent with the empty spec set above; each listed
   * object moves the schema up by exactly one version.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out
      AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // Only these twelve single steps are registered. An upgrade must pass through consecutive
    // steps, so a path from version 22 to 23, for instance, is not covered by this list.
    _autoMigrations.add(UserDatabase_AutoMigration_21_22_Impl())
    _autoMigrations.add(UserDatabase_AutoMigration_23_24_Impl())
    _autoMigrations.add(UserDatabase_AutoMigration_24_25_Impl())
    _autoMigrations.add(UserDatabase_AutoMigration_27_28_Impl())
    _autoMigrations.add(UserDatabase_AutoMigration_30_31_Impl())
    _autoMigrations.add(UserDatabase_AutoMigration_31_32_Impl())
    _autoMigrations.add(UserDatabase_AutoMigration_32_33_Impl())
    _autoMigrations.add(UserDatabase_AutoMigration_33_34_Impl())
    _autoMigrations.add(UserDatabase_AutoMigration_34_35_Impl())
    _autoMigrations.add(UserDatabase_AutoMigration_35_36_Impl())
    _autoMigrations.add(UserDatabase_AutoMigration_36_37_Impl())
    _autoMigrations.add(UserDatabase_AutoMigration_37_38_Impl())
    return _autoMigrations
  }

  /**
   * Each getter returns the lazily built instance, creating it on the first call only.
   */
  public override fun historyPointDao(): HistoryPointDao = _historyPointDao.value

  public override fun historyLineDao(): HistoryLineDao = _historyLineDao.value

  public override fun addressBookmarkDao(): AddressBookmarkDao = _addressBookmarkDao.value

  public override fun cachedPlanDescriptorDao(): CachedPlanDescriptorDao = _cachedPlanDescriptorDao.value

  public override fun cachedGeneralPlanDescriptorDao(): CachedGeneralPlanDescriptorDao = _cachedGeneralPlanDescriptorDao.value

  public override fun transitBookmarkDao(): TransitBookmarkDao = _transitBookmarkDao.value
}
