/*
 * Describes the SQLite schema of a transit referential store (lines, directions, stop areas,
 * exits, facilities, points of interest, cities and SVG pictures) and the Room plumbing that keeps
 * a device database in line with it. createOpenHelper builds a RoomOpenHelper delegate whose
 * callbacks create or drop the eleven tables, turn on foreign keys at each open and check every
 * table's live structure against an expected description. clearAllTables empties the same tables
 * in one transaction, and three DAO getters lazily build their implementations on this shared
 * database instance. The table names appear in five places (createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker, clearAllTables), so a table added to only some of
 * them is left out of checking, change tracking or clearing.
 */
package fr.galrotec.app.android.common.persistence.db;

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

import fr.galrotec.library.autocomplete.data.persistence.AutocompletionDao;
import fr.galrotec.library.autocomplete.data.persistence.AutocompletionDao_Impl;
import fr.galrotec.library.database.referential.dao.ReferentialDao;
import fr.galrotec.library.database.referential.dao.ReferentialDao_Impl;
import fr.galrotec.library.poi.data.datasource.LocalPublicTransportsDao;
import fr.galrotec.library.poi.data.datasource.LocalPublicTransportsDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of ReferentialDatabase that Room instantiates; every DAO it hands out wraps
 * this instance, so they all share its open helper, transactions and invalidation tracker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReferentialDatabase_Impl extends ReferentialDatabase {
  // Cached DAO, built on first request by referentialDao(); volatile so a thread taking the
  // unlocked fast path sees a fully constructed object published by another thread inside the
  // lock.
  private volatile ReferentialDao _referentialDao;

  // Cached DAO for autocompletion, filled once by autocompletionDao() under the same
  // double-checked pattern as the other two fields.
  private volatile AutocompletionDao _autocompletionDao;

  // Cached DAO for local public transport data, created on demand by localPublicTransportsDao()
  // and then reused for the life of this database object.
  private volatile LocalPublicTransportsDao _localPublicTransportsDao;

  // Builds the SupportSQLiteOpenHelper that Room uses for every connection: the RoomOpenHelper
  // callback decides on first open whether to create, validate or migrate the schema, and the
  // factory from the configuration turns that callback into the real helper.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 1 is given to the delegate; the two strings after the delegate are the
    // identity hashes the helper compares with the value stored in room_master_table to tell
    // whether the file on disk matches this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // SQLite records a foreign key to a table that does not exist yet, so direction may
        // reference line before line is created; the reference is only enforced when rows are
        // written with foreign_keys on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `direction` (`name` TEXT NOT NULL, `name_normalized` TEXT NOT NULL, `line_id` INTEGER NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`line_id`) REFERENCES `line`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exit` (`latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `network_type` INTEGER NOT NULL, `hopper_type` INTEGER NOT NULL, `circulation` INTEGER NOT NULL, `displayed_symbol` INTEGER NOT NULL, `name` TEXT, `exit_number` INTEGER NOT NULL, `street_side` INTEGER NOT NULL, `touristic_info` TEXT, `other` TEXT, `stoparea_id` INTEGER NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `facility` (`stop_area_id` INTEGER NOT NULL, `code` TEXT NOT NULL, `type` TEXT NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`stop_area_id`) REFERENCES `stoparea`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Composite primary key: the same attrib_name may appear for many facilities, but a given
        // facility_id can hold each attrib_name only once, e.g. (7, 'x') and (8, 'x') coexist
        // while a second (7, 'x') conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `facility_attribute` (`facility_id` INTEGER NOT NULL, `attrib_name` TEXT NOT NULL, `attrib_value` TEXT, PRIMARY KEY(`facility_id`, `attrib_name`), FOREIGN KEY(`facility_id`) REFERENCES `facility`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Secondary index on facility_id, declared again in onValidateSchema with ascending order
        // so the validated structure includes it.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_facility_attribute_facility_id` ON `facility_attribute` (`facility_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group_of_lines` (`name` TEXT NOT NULL, `name_normalized` TEXT NOT NULL, `group_svg_id` INTEGER, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`group_svg_id`) REFERENCES `svg`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // line carries two foreign keys, one to svg (nullable line_svg_id) and one to
        // group_of_lines (non-null group_of_lines_id), so each line must belong to an existing
        // group while its picture is optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `line` (`name` TEXT NOT NULL, `name_normalized` TEXT NOT NULL, `code` TEXT NOT NULL, `R` INTEGER NOT NULL, `V` INTEGER NOT NULL, `B` INTEGER NOT NULL, `group_of_lines_id` INTEGER NOT NULL, `line_svg_id` INTEGER, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`line_svg_id`) REFERENCES `svg`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`group_of_lines_id`) REFERENCES `group_of_lines`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `poi` (`name` TEXT, `name_normalized` TEXT, `latitude` REAL, `longitude` REAL, `type` INTEGER NOT NULL, `api_id` TEXT NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stoparea` (`name` TEXT NOT NULL, `name_normalized` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `x` REAL, `y` REAL, `city_id` INTEGER, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`city_id`) REFERENCES `city`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // stoppoint_in_direction links to stoparea and line through foreign keys, while
        // direction_id is declared only as a nullable integer; onValidateSchema expects exactly
        // these two keys, so both places must change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stoppoint_in_direction` (`latitude` REAL, `longitude` REAL, `line_id` INTEGER NOT NULL, `stoparea_id` INTEGER NOT NULL, `direction_id` INTEGER, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`stoparea_id`) REFERENCES `stoparea`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`line_id`) REFERENCES `line`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `city` (`town` TEXT, `postcode` TEXT, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `svg` (`type` TEXT NOT NULL, `svg_code` TEXT NOT NULL, `svg_content` TEXT NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // room_master_table holds one row, id 42, whose identity_hash the helper reads on later
        // opens; INSERT OR REPLACE keeps it at a single row if creation runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a1a4ee92d6a3898ad608e21732de13b2')");
      }

      // Drops every schema table and then tells each registered callback about a destructive
      // migration; the helper invokes it when it rebuilds the database instead of migrating it,
      // and room_master_table is left in place.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `direction`");
        _db.execSQL("DROP TABLE IF EXISTS `exit`");
        _db.execSQL("DROP TABLE IF EXISTS `facility`");
        _db.execSQL("DROP TABLE IF EXISTS `facility_attribute`");
        _db.execSQL("DROP TABLE IF EXISTS `group_of_lines`");
        _db.execSQL("DROP TABLE IF EXISTS `line`");
        _db.execSQL("DROP TABLE IF EXISTS `poi`");
        _db.execSQL("DROP TABLE IF EXISTS `stoparea`");
        _db.execSQL("DROP TABLE IF EXISTS `stoppoint_in_direction`");
        _db.execSQL("DROP TABLE IF EXISTS `city`");
        _db.execSQL("DROP TABLE IF EXISTS `svg`");
        // mCallbacks is copied into a local before the null check so the loop iterates one list,
        // whatever later happens to the field.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      // Runs only after createAllTables on a brand-new database, forwarding the event to each
      // registered RoomDatabase.Callback so it can seed or log the fresh schema.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      // Called on every open once creation or migration is settled; it publishes the connection,
      // enables constraints and starts change tracking before user callbacks run so that anything
      // they write is already checked and tracked.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in the base class, which its transaction and query helpers
        // rely on; it must be set before the callbacks below use the database.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Lets the invalidation tracker set up its bookkeeping on this connection so the tables
        // listed in createInvalidationTracker can report changes to observers.
        internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      // Runs before any migration step and removes the triggers Room uses to keep full-text tables
      // in sync; this schema declares no full-text tables, so only leftover triggers of that kind
      // would be affected.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after a migration because onPreMigrate removed no triggers this schema
      // relies on.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Rebuilds the expected description of each table (columns, foreign keys, indices) and
      // compares it with what TableInfo.read finds on disk, in the order direction, exit,
      // facility, facility_attribute, group_of_lines, line, poi, stoparea, stoppoint_in_direction,
      // city, svg; the first mismatch ends the check with a failure naming that table.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Initial capacity equals the column count (four here); it only sizes the map, while the
        // comparison uses the entries put below.
        final HashMap<String, TableInfo.Column> _columnsDirection = new HashMap<String, TableInfo.Column>(4);
        // Each Column gives name, declared type, whether it is NOT NULL, its position in the
        // primary key (0 means not part of it), no default value, and that it was described from
        // the entity.
        _columnsDirection.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirection.put("name_normalized", new TableInfo.Column("name_normalized", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirection.put("line_id", new TableInfo.Column("line_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Primary-key position 1 marks _id as the sole key column, matching PRIMARY KEY(`_id`) in
        // the CREATE statement.
        _columnsDirection.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDirection = new HashSet<TableInfo.ForeignKey>(1);
        // Expected foreign key: parent table line, both ON UPDATE and ON DELETE as NO ACTION,
        // child column line_id pointing at parent column _id; the lists are positional, so
        // multi-column keys would pair entries by index.
        _foreignKeysDirection.add(new TableInfo.ForeignKey("line", "NO ACTION", "NO ACTION", Arrays.asList("line_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesDirection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDirection = new TableInfo("direction", _columnsDirection, _foreignKeysDirection, _indicesDirection);
        // Reads the live structure of the table from the open database; a missing table yields a
        // description with no columns, which then fails the comparison below.
        final TableInfo _existingDirection = TableInfo.read(_db, "direction");
        // TableInfo equality compares the name, the column map, foreign keys and indices, so any
        // drift such as a column that became nullable in the file on disk makes the check fail.
        if (!_infoDirection.equals(_existingDirection)) {
          // The failure message names the table and its entity class and prints the expected and
          // found structures, which the helper reports when it refuses to open a mismatched
          // database.
          return new RoomOpenHelper.ValidationResult(false, "direction(fr.galrotec.library.database.referential.entity.Direction).\n"
                  + " Expected:\n" + _infoDirection + "\n"
                  + " Found:\n" + _existingDirection);
        }
        // exit declares thirteen columns and neither foreign keys nor indices, so stoparea_id is
        // checked only as a non-null integer.
        final HashMap<String, TableInfo.Column> _columnsExit = new HashMap<String, TableInfo.Column>(13);
        _columnsExit.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExit.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExit.put("network_type", new TableInfo.Column("network_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExit.put("hopper_type", new TableInfo.Column("hopper_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExit.put("circulation", new TableInfo.Column("circulation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExit.put("displayed_symbol", new TableInfo.Column("displayed_symbol", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // name is nullable here (false), unlike the NOT NULL name columns of direction, line and
        // stoparea; the flag must mirror the DDL exactly or validation fails.
        _columnsExit.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExit.put("exit_number", new TableInfo.Column("exit_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExit.put("street_side", new TableInfo.Column("street_side", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExit.put("touristic_info", new TableInfo.Column("touristic_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExit.put("other", new TableInfo.Column("other", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExit.put("stoparea_id", new TableInfo.Column("stoparea_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExit.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExit = new TableInfo("exit", _columnsExit, _foreignKeysExit, _indicesExit);
        final TableInfo _existingExit = TableInfo.read(_db, "exit");
        if (!_infoExit.equals(_existingExit)) {
          return new RoomOpenHelper.ValidationResult(false, "exit(fr.galrotec.library.database.referential.entity.Exit).\n"
                  + " Expected:\n" + _infoExit + "\n"
                  + " Found:\n" + _existingExit);
        }
        final HashMap<String, TableInfo.Column> _columnsFacility = new HashMap<String, TableInfo.Column>(4);
        _columnsFacility.put("stop_area_id", new TableInfo.Column("stop_area_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacility.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacility.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacility.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFacility = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFacility.add(new TableInfo.ForeignKey("stoparea", "NO ACTION", "NO ACTION", Arrays.asList("stop_area_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesFacility = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFacility = new TableInfo("facility", _columnsFacility, _foreignKeysFacility, _indicesFacility);
        final TableInfo _existingFacility = TableInfo.read(_db, "facility");
        if (!_infoFacility.equals(_existingFacility)) {
          return new RoomOpenHelper.ValidationResult(false, "facility(fr.galrotec.library.database.referential.entity.Facility).\n"
                  + " Expected:\n" + _infoFacility + "\n"
                  + " Found:\n" + _existingFacility);
        }
        final HashMap<String, TableInfo.Column> _columnsFacilityAttribute = new HashMap<String, TableInfo.Column>(3);
        // Position 1 in the primary key: facility_id comes first in the composite key, followed by
        // attrib_name at position 2.
        _columnsFacilityAttribute.put("facility_id", new TableInfo.Column("facility_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityAttribute.put("attrib_name", new TableInfo.Column("attrib_name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityAttribute.put("attrib_value", new TableInfo.Column("attrib_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFacilityAttribute = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFacilityAttribute.add(new TableInfo.ForeignKey("facility", "NO ACTION", "NO ACTION", Arrays.asList("facility_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesFacilityAttribute = new HashSet<TableInfo.Index>(1);
        // Expected index: not unique, over facility_id, ascending; its name must equal the one
        // used in createAllTables because the comparison includes index names.
        _indicesFacilityAttribute.add(new TableInfo.Index("index_facility_attribute_facility_id", false, Arrays.asList("facility_id"), Arrays.asList("ASC")));
        final TableInfo _infoFacilityAttribute = new TableInfo("facility_attribute", _columnsFacilityAttribute, _foreignKeysFacilityAttribute, _indicesFacilityAttribute);
        final TableInfo _existingFacilityAttribute = TableInfo.read(_db, "facility_attribute");
        if (!_infoFacilityAttribute.equals(_existingFacilityAttribute)) {
          return new RoomOpenHelper.ValidationResult(false, "facility_attribute(fr.galrotec.library.database.referential.entity.FacilityAttribute).\n"
                  + " Expected:\n" + _infoFacilityAttribute + "\n"
                  + " Found:\n" + _existingFacilityAttribute);
        }
        final HashMap<String, TableInfo.Column> _columnsGroupOfLines = new HashMap<String, TableInfo.Column>(4);
        _columnsGroupOfLines.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupOfLines.put("name_normalized", new TableInfo.Column("name_normalized", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupOfLines.put("group_svg_id", new TableInfo.Column("group_svg_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupOfLines.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupOfLines = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysGroupOfLines.add(new TableInfo.ForeignKey("svg", "NO ACTION", "NO ACTION", Arrays.asList("group_svg_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesGroupOfLines = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupOfLines = new TableInfo("group_of_lines", _columnsGroupOfLines, _foreignKeysGroupOfLines, _indicesGroupOfLines);
        final TableInfo _existingGroupOfLines = TableInfo.read(_db, "group_of_lines");
        if (!_infoGroupOfLines.equals(_existingGroupOfLines)) {
          return new RoomOpenHelper.ValidationResult(false, "group_of_lines(fr.galrotec.library.database.referential.entity.GroupOfLines).\n"
                  + " Expected:\n" + _infoGroupOfLines + "\n"
                  + " Found:\n" + _existingGroupOfLines);
        }
        // line is checked with nine columns, including the integer columns R, V and B, and two
        // foreign keys to svg and group_of_lines.
        final HashMap<String, TableInfo.Column> _columnsLine = new HashMap<String, TableInfo.Column>(9);
        _columnsLine.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLine.put("name_normalized", new TableInfo.Column("name_normalized", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLine.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLine.put("R", new TableInfo.Column("R", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLine.put("V", new TableInfo.Column("V", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLine.put("B", new TableInfo.Column("B", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLine.put("group_of_lines_id", new TableInfo.Column("group_of_lines_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLine.put("line_svg_id", new TableInfo.Column("line_svg_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLine.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLine = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysLine.add(new TableInfo.ForeignKey("svg", "NO ACTION", "NO ACTION", Arrays.asList("line_svg_id"), Arrays.asList("_id")));
        _foreignKeysLine.add(new TableInfo.ForeignKey("group_of_lines", "NO ACTION", "NO ACTION", Arrays.asList("group_of_lines_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesLine = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLine = new TableInfo("line", _columnsLine, _foreignKeysLine, _indicesLine);
        final TableInfo _existingLine = TableInfo.read(_db, "line");
        if (!_infoLine.equals(_existingLine)) {
          return new RoomOpenHelper.ValidationResult(false, "line(fr.galrotec.library.database.referential.entity.Line).\n"
                  + " Expected:\n" + _infoLine + "\n"
                  + " Found:\n" + _existingLine);
        }
        // poi has nullable name, coordinates and normalized name, while type and api_id are
        // required, and no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsPoi = new HashMap<String, TableInfo.Column>(7);
        _columnsPoi.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("name_normalized", new TableInfo.Column("name_normalized", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("api_id", new TableInfo.Column("api_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPoi = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPoi = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPoi = new TableInfo("poi", _columnsPoi, _foreignKeysPoi, _indicesPoi);
        final TableInfo _existingPoi = TableInfo.read(_db, "poi");
        if (!_infoPoi.equals(_existingPoi)) {
          return new RoomOpenHelper.ValidationResult(false, "poi(fr.galrotec.library.database.referential.entity.PoiEntity).\n"
                  + " Expected:\n" + _infoPoi + "\n"
                  + " Found:\n" + _existingPoi);
        }
        // stoparea allows null coordinates in both latitude/longitude and x/y, and city_id is a
        // nullable reference to city.
        final HashMap<String, TableInfo.Column> _columnsStoparea = new HashMap<String, TableInfo.Column>(8);
        _columnsStoparea.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoparea.put("name_normalized", new TableInfo.Column("name_normalized", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoparea.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoparea.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoparea.put("x", new TableInfo.Column("x", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoparea.put("y", new TableInfo.Column("y", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoparea.put("city_id", new TableInfo.Column("city_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoparea.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoparea = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysStoparea.add(new TableInfo.ForeignKey("city", "NO ACTION", "NO ACTION", Arrays.asList("city_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesStoparea = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStoparea = new TableInfo("stoparea", _columnsStoparea, _foreignKeysStoparea, _indicesStoparea);
        final TableInfo _existingStoparea = TableInfo.read(_db, "stoparea");
        if (!_infoStoparea.equals(_existingStoparea)) {
          return new RoomOpenHelper.ValidationResult(false, "stoparea(fr.galrotec.library.database.referential.entity.StopArea).\n"
                  + " Expected:\n" + _infoStoparea + "\n"
                  + " Found:\n" + _existingStoparea);
        }
        // Six columns with two foreign keys; direction_id is expected nullable and without a key,
        // as in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsStoppointInDirection = new HashMap<String, TableInfo.Column>(6);
        _columnsStoppointInDirection.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoppointInDirection.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoppointInDirection.put("line_id", new TableInfo.Column("line_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoppointInDirection.put("stoparea_id", new TableInfo.Column("stoparea_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoppointInDirection.put("direction_id", new TableInfo.Column("direction_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoppointInDirection.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoppointInDirection = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysStoppointInDirection.add(new TableInfo.ForeignKey("stoparea", "NO ACTION", "NO ACTION", Arrays.asList("stoparea_id"), Arrays.asList("_id")));
        _foreignKeysStoppointInDirection.add(new TableInfo.ForeignKey("line", "NO ACTION", "NO ACTION", Arrays.asList("line_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesStoppointInDirection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStoppointInDirection = new TableInfo("stoppoint_in_direction", _columnsStoppointInDirection, _foreignKeysStoppointInDirection, _indicesStoppointInDirection);
        final TableInfo _existingStoppointInDirection = TableInfo.read(_db, "stoppoint_in_direction");
        if (!_infoStoppointInDirection.equals(_existingStoppointInDirection)) {
          return new RoomOpenHelper.ValidationResult(false, "stoppoint_in_direction(fr.galrotec.library.database.referential.entity.StoppointInDirection).\n"
                  + " Expected:\n" + _infoStoppointInDirection + "\n"
                  + " Found:\n" + _existingStoppointInDirection);
        }
        // city has nullable town and postcode; stoparea.city_id refers to its _id.
        final HashMap<String, TableInfo.Column> _columnsCity = new HashMap<String, TableInfo.Column>(3);
        _columnsCity.put("town", new TableInfo.Column("town", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("postcode", new TableInfo.Column("postcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCity = new TableInfo("city", _columnsCity, _foreignKeysCity, _indicesCity);
        final TableInfo _existingCity = TableInfo.read(_db, "city");
        if (!_infoCity.equals(_existingCity)) {
          return new RoomOpenHelper.ValidationResult(false, "city(fr.galrotec.library.database.referential.entity.City).\n"
                  + " Expected:\n" + _infoCity + "\n"
                  + " Found:\n" + _existingCity);
        }
        // svg is the parent of both group_of_lines.group_svg_id and line.line_svg_id; all three of
        // its text columns are required.
        final HashMap<String, TableInfo.Column> _columnsSvg = new HashMap<String, TableInfo.Column>(4);
        _columnsSvg.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSvg.put("svg_code", new TableInfo.Column("svg_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSvg.put("svg_content", new TableInfo.Column("svg_content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSvg.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSvg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSvg = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSvg = new TableInfo("svg", _columnsSvg, _foreignKeysSvg, _indicesSvg);
        final TableInfo _existingSvg = TableInfo.read(_db, "svg");
        if (!_infoSvg.equals(_existingSvg)) {
          return new RoomOpenHelper.ValidationResult(false, "svg(fr.galrotec.library.database.referential.entity.Svg).\n"
                  + " Expected:\n" + _infoSvg + "\n"
                  + " Found:\n" + _existingSvg);
        }
        // Reached only when all eleven tables matched; the null message signals success to the
        // helper.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a1a4ee92d6a3898ad608e21732de13b2", "a819b8699184e36c9b531b58548112c2");
    // The configuration carries the application context, the database file name from the Room
    // configuration and the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory supplied through the Room configuration builds the real helper, so the SQLite
    // implementation can be swapped without changing this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker watches the eleven schema tables listed below; both maps are empty because this
  // schema has no full-text shadow tables and no views that would need mapping to underlying
  // tables.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "direction","exit","facility","facility_attribute","group_of_lines","line","poi","stoparea","stoppoint_in_direction","city","svg");
  }

  // Deletes every row of every table in one transaction, then checkpoints the write-ahead log and
  // compacts the file; the schema and room_master_table are kept.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since deleting all rows and VACUUM can block for a long
    // time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Opening the transaction through the base class keeps Room's own transaction bookkeeping
      // and invalidation notifications consistent with the deletes.
      super.beginTransaction();
      // Defers foreign-key checks to commit time, so rows may be removed while children still
      // reference them, as long as no dangling reference remains when the transaction ends.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Child tables are emptied before their parents (facility_attribute before facility, line
      // before group_of_lines, stoparea before city, svg last), which also keeps each intermediate
      // state consistent.
      _db.execSQL("DELETE FROM `direction`");
      _db.execSQL("DELETE FROM `exit`");
      _db.execSQL("DELETE FROM `facility_attribute`");
      _db.execSQL("DELETE FROM `facility`");
      _db.execSQL("DELETE FROM `stoppoint_in_direction`");
      _db.execSQL("DELETE FROM `line`");
      _db.execSQL("DELETE FROM `group_of_lines`");
      _db.execSQL("DELETE FROM `poi`");
      _db.execSQL("DELETE FROM `stoparea`");
      _db.execSQL("DELETE FROM `city`");
      _db.execSQL("DELETE FROM `svg`");
      // Marks the deletes for commit; if any statement threw before this, endTransaction rolls all
      // of them back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not it succeeded, before the maintenance steps that cannot
      // run inside a transaction.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead log pages back into the main file; the returned
      // cursor is closed at once as only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when the caller already had one open
      // and this call's transaction was nested in it.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // No automatic migrations exist for this schema, so an empty list is returned and the spec map
  // is not read.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  // Returns an empty set, so no AutoMigrationSpec classes have to be supplied when the database is
  // built.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO interface to the converter classes its implementation needs, letting Room verify
  // at build time that every required converter has been supplied.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ReferentialDao.class, ReferentialDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AutocompletionDao.class, AutocompletionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocalPublicTransportsDao.class, LocalPublicTransportsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation: the first volatile read avoids locking once the DAO exists, and
  // the second check inside the lock keeps two racing threads from each creating their own
  // instance.
  @Override
  public AutocompletionDao autocompletionDao() {
    if (_autocompletionDao != null) {
      return _autocompletionDao;
    } else {
      // Locks on this database object, the same monitor the other two getters use, so the three
      // DAOs are never created concurrently.
      synchronized(this) {
        if(_autocompletionDao == null) {
          _autocompletionDao = new AutocompletionDao_Impl(this);
        }
        // Returning from inside the lock gives every caller the single stored instance, including
        // the thread that lost the race.
        return _autocompletionDao;
      }
    }
  }

  // Same pattern as autocompletionDao(): built on first call with this database, then the cached
  // object is returned.
  @Override
  public LocalPublicTransportsDao localPublicTransportsDao() {
    if (_localPublicTransportsDao != null) {
      return _localPublicTransportsDao;
    } else {
      synchronized(this) {
        if(_localPublicTransportsDao == null) {
          _localPublicTransportsDao = new LocalPublicTransportsDao_Impl(this);
        }
        return _localPublicTransportsDao;
      }
    }
  }

  // Same lazy, locked creation for the referential DAO; every caller receives one shared instance
  // bound to this database.
  @Override
  public ReferentialDao referentialDao() {
    if (_referentialDao != null) {
      return _referentialDao;
    } else {
      synchronized(this) {
        if(_referentialDao == null) {
          _referentialDao = new ReferentialDao_Impl(this);
        }
        return _referentialDao;
      }
    }
  }
}
