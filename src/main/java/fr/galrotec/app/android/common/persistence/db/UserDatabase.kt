/*
 * Defines the Room database that holds history points and lines, address and transit bookmarks,
 * and cached plan descriptors, currently at schema version 38. Upgrades from version 10 form one
 * unbroken chain. Hand-written migrations in Migrations.MIGRATIONS cover 10→21, 22→23, 25→27 and
 * 28→30, and the annotation's auto-migrations cover every other step up to 38. The nested spec
 * classes tell Room which columns and tables those auto-migrations remove. Every hand-written
 * migration runs its SQL inside one transaction, and the DAOs for the six entity tables come from
 * the abstract accessors.
 */
package fr.galrotec.app.android.common.persistence.db

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.DeleteColumn
import androidx.room.DeleteTable
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.transaction
import fr.galrotec.library.database.user.dao.AddressBookmarkDao
import fr.galrotec.library.database.user.dao.CachedGeneralPlanDescriptorDao
import fr.galrotec.library.database.user.dao.CachedPlanDescriptorDao
import fr.galrotec.library.database.user.dao.HistoryLineDao
import fr.galrotec.library.database.user.dao.HistoryPointDao
import fr.galrotec.library.database.user.dao.TransitBookmarkDao
import fr.galrotec.library.database.user.entity.AddressBookmarkEntity
import fr.galrotec.library.database.user.entity.CachedGeneralPlanDescriptorEntity
import fr.galrotec.library.database.user.entity.CachedPlanDescriptorEntity
import fr.galrotec.library.database.user.entity.HistoryLineEntity
import fr.galrotec.library.database.user.entity.HistoryPointEntity
import fr.galrotec.library.database.user.entity.TransitBookmarkEntity

/**
 * After migrating, Room checks the database against this entity list, so the last migration step
 * must produce exactly these six tables. Each version step from 10 to DB_VERSION is covered by
 * exactly one source: either an autoMigrations entry here or a hand-written Migration, never both.
 */
@Database(
    version = UserDatabase.DB_VERSION,
    entities = [
        HistoryPointEntity::class,
        HistoryLineEntity::class,
        AddressBookmarkEntity::class,
        CachedPlanDescriptorEntity::class,
        CachedGeneralPlanDescriptorEntity::class,
        TransitBookmarkEntity::class
    ],
    autoMigrations = [
        AutoMigration(from = 21, to = 22, spec = UserDatabase.SpecAutoMigrationFrom21To22::class),
        AutoMigration(from = 23, to = 24, spec = UserDatabase.SpecAutoMigrationFrom23To24::class),
        AutoMigration(from = 24, to = 25),
        AutoMigration(from = 27, to = 28),
        AutoMigration(from = 30, to = 31, spec = UserDatabase.SpecAutoMigrationFrom30To31::class),
        AutoMigration(from = 31, to = 32),
        AutoMigration(from = 32, to = 33),
        AutoMigration(from = 33, to = 34, spec = UserDatabase.SpecAutoMigrationFrom33To34::class),
        AutoMigration(from = 34, to = 35, spec = UserDatabase.SpecAutoMigrationFrom34To35::class),
        AutoMigration(from = 35, to = 36, spec = UserDatabase.SpecAutoMigrationFrom35To36::class),
        AutoMigration(from = 36, to = 37, spec = UserDatabase.SpecAutoMigrationFrom36To37::class),
        AutoMigration(from = 37, to = 38),
    ],
)
/**
 * Room applies these converters to entity fields whose types SQLite cannot store directly, in both
 * directions.
 */
@TypeConverters(Converters::class, JsonConverters::class)
abstract class UserDatabase : RoomDatabase() {

    /**
     * Room only discovers auto-migrations through the annotation. These hand-written ones
     * therefore reach Room only when the MIGRATIONS array is passed to the database builder.
     */
    object Migrations {

        /**
         * Add boolean to store CGU acceptance and create the station bookmark table
         */
        private val MIGRATION_10_11 = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Wrapping the column addition, table creation and index creation in one
                // transaction means a failure rolls all three back together.
                database.transaction {
                    // The new column is nullable, so rows already in the table simply get NULL.
                    execSQL("ALTER TABLE `authentication` ADD COLUMN `cgu` INTEGER")
                    execSQL(
                        """
            CREATE TABLE IF NOT EXISTS `bookmark_station` (
              `type` TEXT NOT NULL,
              `station_id` TEXT NOT NULL,
              `sync_id` TEXT,
              `sync_updated_at` INTEGER,
              `sync_status` TEXT NOT NULL,
              `sync_sort_order` INTEGER NOT NULL,
              `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
              `creation_date` INTEGER NOT NULL,
              `last_modification_date` INTEGER NOT NULL
            )
                    """.trimIndent(),
                    )
                    // The unique index allows one row per (type, station_id) pair; a second insert
                    // with the same pair violates the constraint.
                    execSQL(
                        """
            CREATE UNIQUE INDEX `index_bookmark_station_uniqueness` ON `bookmark_station` (
              `type`,
              `station_id`
            )
                    """.trimIndent(),
                    )
                }
            }
        }

        /**
         * New table: alert_period
         */
        private val MIGRATION_11_12 = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.transaction {
                    execSQL(
                        """
            CREATE TABLE IF NOT EXISTS `alert_period` (
              `type` TEXT NOT NULL,
              `alerted_item_id` TEXT NOT NULL,
              `always_notified` INTEGER NOT NULL,
              `period_days` INTEGER NOT NULL,
              `period_start` TEXT NOT NULL,
              `period_end` TEXT NOT NULL,
              `sync_id` TEXT,
              `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
              `creation_date` INTEGER NOT NULL,
              `last_modification_date` INTEGER NOT NULL
            )
                    """.trimIndent(),
                    )
                    // Uniqueness spans all six period-describing columns, so two rows conflict
                    // only when every one of those values matches.
                    execSQL(
                        """
            CREATE UNIQUE INDEX `index_alert_period_uniqueness` ON `alert_period` (
              `type`,
              `alerted_item_id`,
              `always_notified`,
              `period_days`,
              `period_start`,
              `period_end`
            )
                    """.trimIndent(),
                    )
                }
            }
        }

        /**
         * Add boolean to store general alerts consents (optin)
         */
        private val MIGRATION_12_13 = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The new column is nullable, so existing rows read NULL until it is written.
                database.transaction { execSQL("ALTER TABLE `authentication` ADD COLUMN `optin_alert` INTEGER") }
            }
        }

        /**
         * Creates the ticketing authentication table, with a unique index that allows at most one
         * row per email.
         */
        private val MIGRATION_13_14 = object : Migration(13, 14) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.transaction {
                    execSQL(
                        """
            CREATE TABLE IF NOT EXISTS `authentication_ticketing` (
              `token` TEXT NOT NULL,
              `token_expiry` INTEGER NOT NULL,
              `refresh_token` TEXT NOT NULL,
              `refresh_token_expiry` INTEGER NOT NULL,
              `email` TEXT NOT NULL,
              `last_name` TEXT,
              `first_name` TEXT,
              `birth_date` INTEGER,
              `phone_number` TEXT,
              `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
              `creation_date` INTEGER NOT NULL,
              `last_modification_date` INTEGER NOT NULL
            )
                    """.trimIndent(),
                    )
                    execSQL(
                        """
            CREATE UNIQUE INDEX `index_authentication_ticketing_email` ON `authentication_ticketing` (
              `email`
            )
                    """.trimIndent(),
                    )
                }
            }
        }

        private val MIGRATION_14_15 = object : Migration(14, 15) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite rejects adding a NOT NULL column without a default, so existing rows are
                // filled with '0' here.
                database.transaction { execSQL("ALTER TABLE `authentication_ticketing` ADD COLUMN `user_id` TEXT NOT NULL DEFAULT '0'") }
            }
        }

        /**
         * Rebuilds the ticketing table through copy-and-swap, because this SQLite form cannot drop
         * a column in place. The rebuilt table leaves out phone_number and declares user_id
         * without its default.
         */
        private val MIGRATION_15_16 = object : Migration(15, 16) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.transaction {
                    execSQL(
                        """CREATE TABLE IF NOT EXISTS `authentication_ticketing_new` (
  `token` TEXT NOT NULL,
  `token_expiry` INTEGER NOT NULL,
  `refresh_token` TEXT NOT NULL,
  `refresh_token_expiry` INTEGER NOT NULL,
  `user_id` TEXT NOT NULL,
  `email` TEXT NOT NULL,
  `last_name` TEXT,
  `first_name` TEXT,
  `birth_date` INTEGER,
  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
  `creation_date` INTEGER NOT NULL,
  `last_modification_date` INTEGER NOT NULL
)""",
                    )
                    // The column lists are explicit so values land by name rather than by
                    // position; id is copied too, which keeps existing row identities.
                    execSQL(
                        """INSERT INTO `authentication_ticketing_new`(
    `token`,
    `token_expiry`,
    `refresh_token`,
    `refresh_token_expiry`,
    `user_id`,
    `email`,
    `last_name`,
    `first_name`,
    `birth_date`,
    `id`,
    `creation_date`,
    `last_modification_date`
) SELECT 
    `token`,
    `token_expiry`,
    `refresh_token`,
    `refresh_token_expiry`,
    `user_id`,
    `email`,
    `last_name`,
    `first_name`,
    `birth_date`,
    `id`,
    `creation_date`,
    `last_modification_date`
FROM `authentication_ticketing`""",
                    )
                    // Dropping the old table also drops its email index, so the index has to be
                    // created again after the rename.
                    execSQL("DROP TABLE `authentication_ticketing`")
                    // The rename must follow the drop, since the target name is still taken until
                    // the old table is gone.
                    execSQL("ALTER TABLE `authentication_ticketing_new` RENAME TO `authentication_ticketing`")
                    execSQL(
                        """
            CREATE UNIQUE INDEX `index_authentication_ticketing_email` ON `authentication_ticketing` (
              `email`
            )""".trimIndent(),
                    )
                }
            }
        }

        /**
         * Splits the single category value into the new sub-category columns. For example, a row
         * with category "Cafe" ends with sub_category "Cafe" and category NULL.
         */
        private val MIGRATION_16_17 = object : Migration(16, 17) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.transaction {
                    execSQL("ALTER TABLE `history_point` ADD `sub_category_id` TEXT")
                    execSQL("ALTER TABLE `history_point` ADD `sub_category` TEXT")
                    // This copy must run before the next statement clears category, or the values
                    // would be lost.
                    execSQL("UPDATE `history_point` SET `sub_category` = `category`")
                    execSQL("UPDATE `history_point` SET `category` = NULL")
                }
            }
        }

        /**
         * The composite primary key on (line_id, state) allows only one cached descriptor per line
         * and state.
         */
        private val MIGRATION_17_18 = object : Migration(17, 18) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.transaction {
                    execSQL(
                        """CREATE TABLE IF NOT EXISTS `cached_plan_descriptor` (
  `line_id` TEXT NOT NULL,
  `state` TEXT NOT NULL,
  `checksum` TEXT NOT NULL,
  `from_date` TEXT,
  `cache_file_key` TEXT NOT NULL,
  CONSTRAINT PK_cached_plan PRIMARY KEY (line_id,state)
)""",
                    )
                }
            }
        }

        /**
         * Rebuilds authentication with exactly the listed columns, so any other column in the old
         * table is not carried over.
         */
        private val MIGRATION_18_19 = object : Migration(18, 19) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.transaction {
                    execSQL(
                        """CREATE TABLE IF NOT EXISTS `authentication_new` (
  `owner_token` TEXT NOT NULL,
  `anonymous` INTEGER NOT NULL,
  `login` TEXT NOT NULL,
  `title` TEXT,
  `last_name` TEXT,
  `first_name` TEXT,
  `birth_date` INTEGER,
  `postcode` TEXT,
  `city` TEXT,
  `phone` TEXT,
  `accept_communication_ratp` INTEGER,
  `accept_communication_partners` INTEGER,
  `cgu` INTEGER,
  `push_id` TEXT,
  `optin_alert` INTEGER,
  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
  `creation_date` INTEGER NOT NULL,
  `last_modification_date` INTEGER NOT NULL
)""",
                    )
                    // NOT NULL columns in the new table (owner_token, anonymous, login and the
                    // dates) will fail this insert if an old row holds NULL in one of them,
                    // rolling the whole step back.
                    execSQL(
                        """INSERT INTO `authentication_new`(
    `owner_token`,
    `anonymous`,
    `login`,
    `title`,
    `last_name`,
    `first_name`,
    `birth_date`,
    `postcode`,
    `city`,
    `phone`,
    `accept_communication_ratp`,
    `accept_communication_partners`,
    `cgu`,
    `push_id`,
    `optin_alert`,
    `id`,
    `creation_date`,
    `last_modification_date`
) SELECT 
    `owner_token`,
    `anonymous`,
    `login`,
    `title`,
    `last_name`,
    `first_name`,
    `birth_date`,
    `postcode`,
    `city`,
    `phone`,
    `accept_communication_ratp`,
    `accept_communication_partners`,
    `cgu`,
    `push_id`,
    `optin_alert`,
    `id`,
    `creation_date`,
    `last_modification_date`
FROM `authentication`""",
                    )
                    execSQL("DROP TABLE `authentication`")
                    execSQL("ALTER TABLE `authentication_new` RENAME TO `authentication`")
                    // The rebuild also introduces a unique login index, so duplicate logins in the
                    // copied rows make this statement fail.
                    execSQL(
                        """
            CREATE UNIQUE INDEX `index_authentication_login` ON `authentication` (
              `login`
            )
                    """.trimIndent(),
                    )
                }
            }
        }

        private val MIGRATION_19_20 = object : Migration(19, 20) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite requires a default when adding a NOT NULL column; existing rows receive
                // the declared default value.
                database.transaction { execSQL("ALTER TABLE `authentication` ADD COLUMN `user_id` TEXT NOT NULL DEFAULT ''") }
            }
        }

        /**
         * Removes cache_file_key from cached_plan_descriptor by copying the four remaining columns
         * into a fresh table with the same composite key.
         */
        private val MIGRATION_20_21 = object : Migration(20, 21) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.transaction {
                    execSQL(
                        """CREATE TABLE IF NOT EXISTS `cached_plan_descriptor_new` (
  `line_id` TEXT NOT NULL,
  `state` TEXT NOT NULL,
  `checksum` TEXT NOT NULL,
  `from_date` TEXT,
  CONSTRAINT PK_cached_plan PRIMARY KEY (line_id,state)
)""",
                    )
                    execSQL(
                        """INSERT INTO `cached_plan_descriptor_new`(
   `line_id`,
   `state`,
   `checksum`,
   `from_date`
) SELECT 
   `line_id`,
   `state`,
   `checksum`,
   `from_date`
FROM `cached_plan_descriptor`""",
                    )
                    execSQL("DROP TABLE `cached_plan_descriptor`")
                    execSQL("ALTER TABLE `cached_plan_descriptor_new` RENAME TO `cached_plan_descriptor`")
                }
            }
        }

        private val MIGRATION_22_23 = object : Migration(22, 23) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.transaction {
                    // Keeps only the newest row for each (name, type) pair so that the unique
                    // index below can be created. For example, rows with rowid 3 and 7 sharing a
                    // name and type leave only rowid 7.
                    execSQL("DELETE FROM `bookmark` WHERE `rowid` NOT IN (SELECT MAX(`rowid`) FROM `bookmark` GROUP BY `name`, `type`)")
                    // The old point_id index is dropped, because uniqueness now rests on (name,
                    // type) instead.
                    execSQL("DROP INDEX IF EXISTS index_bookmark_point_id")
                    execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_bookmark_name_type` ON `bookmark` (`name`, `type`)")
                }
            }
        }

        private val MIGRATION_25_26 = object : Migration(25, 26) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.transaction {
                    // Same deduplication as the bookmark step: for each (name, latitude,
                    // longitude) group only the highest rowid survives, which the new unique index
                    // needs.
                    execSQL("DELETE FROM `history_point` WHERE `rowid` NOT IN (SELECT MAX(`rowid`) FROM `history_point` GROUP BY `name`, `latitude`, `longitude`)")
                    execSQL("DROP INDEX IF EXISTS index_history_point_uniqueness")
                    // Despite its name, the index covers name as well as the two coordinates.
                    execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_history_point_latitude_longitude` ON `history_point` (`name`, `latitude`, `longitude`)")
                }
            }
        }

        /**
         * Renames bookmark to address_bookmark, then rebuilds it with copy-and-swap so that only
         * the listed columns and the point_id foreign key remain.
         */
        private val MIGRATION_26_27 = object : Migration(26, 27) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.transaction {
                    // The new table keeps a foreign key from point_id to history_point.id with NO
                    // ACTION, so deleting a history point is not cascaded to bookmarks.
                    fun SupportSQLiteDatabase.createNewTable() {
                        execSQL(
                            """CREATE TABLE IF NOT EXISTS `address_bookmark_new` (
 `point_id` INTEGER NOT NULL,
 `type` TEXT NOT NULL,
 `name` TEXT,
 `name_normalized` TEXT,
 `deleted` INTEGER NOT NULL,
 `remote_id` TEXT NOT NULL DEFAULT '',
 `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
 `creation_date` INTEGER NOT NULL,
 `last_modification_date` INTEGER NOT NULL,
 FOREIGN KEY(`point_id`) REFERENCES `history_point`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION 
 )""",
                        )
                    }

                    // By the time this runs, address_bookmark is the renamed former bookmark
                    // table, not a separate one.
                    fun SupportSQLiteDatabase.deleteOldTable() {
                        execSQL("DROP TABLE `address_bookmark`")
                    }

                    // Copying id explicitly preserves bookmark identities that other rows may
                    // reference.
                    fun SupportSQLiteDatabase.fillNewTable() {
                        execSQL(
                            """INSERT INTO `address_bookmark_new`(
    `point_id`,
    `type`,
    `name`,
    `name_normalized`,
    `deleted`,
    `remote_id`,
    `id`,
    `creation_date`,
    `last_modification_date`
) SELECT 
    `point_id`,
    `type`,
    `name`,
    `name_normalized`,
    `deleted`,
    `remote_id`,
    `id`,
    `creation_date`,
    `last_modification_date`
FROM `address_bookmark`""",
                        )
                    }

                    // The index inherited from the old bookmark table disappears with the drop, so
                    // it is recreated on the swapped-in table.
                    fun SupportSQLiteDatabase.recreateTableIndex() {
                        execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_bookmark_name_type` ON `address_bookmark` (`name`, `type`)")
                    }

                    fun SupportSQLiteDatabase.renameTable() {
                        execSQL("ALTER TABLE `bookmark` RENAME TO `address_bookmark`")
                    }

                    fun SupportSQLiteDatabase.renameNewTable() {
                        execSQL("ALTER TABLE `address_bookmark_new` RENAME TO `address_bookmark`")
                    }

                    // The order matters: the new table must be filled before the old one is
                    // dropped, and the drop must happen before the rename can take the freed name.
                    fun SupportSQLiteDatabase.deleteColumns() {
                        createNewTable()
                        fillNewTable()
                        deleteOldTable()
                        renameNewTable()
                        recreateTableIndex()
                    }

                    // The rename has to come first, because the rebuild helpers all refer to
                    // address_bookmark.
                    renameTable()
                    deleteColumns()
                }
            }
        }

        /**
         * Rebuilds both tables together. Bookmarks stop pointing at history_point and instead
         * carry their own coordinates and address, while history_point keeps only rows that were
         * actually used.
         */
        private val MIGRATION_28_29 = object : Migration(28, 29) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.transaction {
                    fun SupportSQLiteDatabase.createNewAddressBookmarkTable() {
                        execSQL(
                            """CREATE TABLE IF NOT EXISTS `address_bookmark_new` (
 `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
 `type` TEXT NOT NULL,
 `name` TEXT,
 `name_normalized` TEXT,
 `deleted` INTEGER NOT NULL,
 `creation_date` INTEGER NOT NULL,
 `last_modification_date` INTEGER NOT NULL,
 `remote_id` TEXT NOT NULL DEFAULT '',
 `latitude` REAL, 
 `longitude` REAL,
 `address` TEXT,
 `address_normalized` TEXT,
 `address_postal_code` TEXT,
 `address_city` TEXT,
 `address_city_normalized` TEXT
 )""",
                        )
                    }

                    // This column list is the only one the rebuilt history_point will have, so any
                    // old column not named here, such as usage_count, is removed.
                    fun SupportSQLiteDatabase.createNewHistoryPointTable() {
                        execSQL(
                            """CREATE TABLE IF NOT EXISTS `history_point_new` (
 `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
  `origin` TEXT NOT NULL,
  `origin_id` TEXT NOT NULL,
  `type` TEXT NOT NULL,
  `name` TEXT,
  `name_normalized` TEXT,
  `address` TEXT,
  `address_normalized` TEXT,
  `address_postal_code` TEXT,
  `address_city` TEXT,
  `address_city_normalized` TEXT,
  `category_id` TEXT,
  `category` TEXT,
  `sub_category_id` TEXT,
  `sub_category` TEXT,
  `latitude` REAL,
  `longitude` REAL,
  `creation_date` INTEGER NOT NULL,
  `last_modification_date` INTEGER NOT NULL,
  `lines` TEXT
 )""",
                        )
                    }

                    fun SupportSQLiteDatabase.deleteOldTables() {
                        execSQL("DROP TABLE `address_bookmark`")
                        execSQL("DROP TABLE `history_point`")
                    }

                    // The INNER JOIN drops any bookmark whose point_id matches no history_point
                    // row. Matched bookmarks take their coordinates and address fields from the
                    // joined point.
                    fun SupportSQLiteDatabase.fillNewAddressBookmarkTable() {
                        execSQL(
                            """INSERT INTO `address_bookmark_new`(
`id`,
`type`,
`name`,
`name_normalized`,
`deleted`,
`creation_date`,
`last_modification_date`,
`remote_id`,
`latitude`,
`longitude`,
`address`,
`address_normalized`,
`address_postal_code`,
`address_city`,
`address_city_normalized`
)
SELECT
`address_bookmark`.`id`,
`address_bookmark`.`type`,
`address_bookmark`.`name`,
`address_bookmark`.`name_normalized`,
`address_bookmark`.`deleted`,
`address_bookmark`.`creation_date`,
`address_bookmark`.`last_modification_date`,
`address_bookmark`.`remote_id`,
`history_point`.`latitude`,
`history_point`.`longitude`,
`history_point`.`address`,
`history_point`.`address_normalized`,
`history_point`.`address_postal_code`,
`history_point`.`address_city`,
`history_point`.`address_city_normalized`
FROM
`address_bookmark`
INNER JOIN `history_point` ON `address_bookmark`.`point_id` = `history_point`.`id`""",
                        )
                    }

                    // Only rows with usage_count above zero are copied. A point kept alive solely
                    // by a bookmark is therefore left out, although its data has already been
                    // copied into the bookmark.
                    fun SupportSQLiteDatabase.fillNewHistoryPointTable() {
                        execSQL(
                            """INSERT INTO `history_point_new`(
`id`,
`creation_date`,
`last_modification_date`,
`type`,
`name`,
`name_normalized`,
`address`,
`address_normalized`,
`address_postal_code`,
`address_city`,
`address_city_normalized`,
`latitude`,
`longitude`,
`origin`,
`origin_id`,
`category_id`,
`category`,
`sub_category_id`,
`sub_category`,
`lines`
 )
SELECT
`id`,
`creation_date`,
`last_modification_date`,
`type`,
`name`,
`name_normalized`,
`address`,
`address_normalized`,
`address_postal_code`,
`address_city`,
`address_city_normalized`,
`latitude`,
`longitude`,
`origin`,
`origin_id`,
`category_id`,
`category`,
`sub_category_id`,
`sub_category`,
`lines`
FROM
`history_point`
WHERE 
history_point.usage_count > 0""",
                        )
                    }

                    // Both indexes are created after the old tables are dropped. If they were
                    // created earlier, the identically named indexes on the old tables would make
                    // IF NOT EXISTS skip the creation, and the drop would then remove them.
                    fun SupportSQLiteDatabase.recreateTablesIndexes() {
                        execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_bookmark_name_type` ON `address_bookmark` (`name`, `type`)")
                        execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_history_point_latitude_longitude` ON `history_point` (`name`, `latitude`, `longitude`)")
                    }

                    fun SupportSQLiteDatabase.renameNewTables() {
                        execSQL("ALTER TABLE `address_bookmark_new` RENAME TO `address_bookmark`")
                        execSQL("ALTER TABLE `history_point_new` RENAME TO `history_point`")
                    }

                    // Both fill steps read the old tables, so they must run before
                    // deleteOldTables. Between the two of them, order does not matter.
                    createNewAddressBookmarkTable()
                    createNewHistoryPointTable()
                    fillNewHistoryPointTable()
                    fillNewAddressBookmarkTable()
                    deleteOldTables()
                    renameNewTables()
                    recreateTablesIndexes()
                }
            }
        }

        private val MIGRATION_29_30 = object : Migration(29, 30) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.transaction {
                    // The new column is nullable, so existing bookmarks read NULL.
                    execSQL(
                        "ALTER TABLE `address_bookmark` ADD COLUMN `street_number` TEXT",
                    )
                }
            }
        }

        /**
         * Gaps in this chain, such as 21→22 and 23→25, are filled by the annotation's
         * auto-migrations. A new hand-written step must be added here to take effect.
         */
        val MIGRATIONS = arrayOf(
            MIGRATION_10_11,
            MIGRATION_11_12,
            MIGRATION_12_13,
            MIGRATION_13_14,
            MIGRATION_14_15,
            MIGRATION_15_16,
            MIGRATION_16_17,
            MIGRATION_17_18,
            MIGRATION_18_19,
            MIGRATION_19_20,
            MIGRATION_20_21,
            MIGRATION_22_23,
            MIGRATION_25_26,
            MIGRATION_26_27,
            MIGRATION_28_29,
            MIGRATION_29_30,
        )
    }

    /**
     * Room needs this spec to tell a removed column apart from a rename. Without it,
     * auto-migration generation cannot resolve the 21→22 schema difference.
     */
    @DeleteColumn(tableName = "history_point", columnName = "suggestion_refused")
    class SpecAutoMigrationFrom21To22 : AutoMigrationSpec

    /**
     * All six route_search columns are deleted in one step; any omitted column would leave the
     * 23→24 schema diff ambiguous.
     */
    @DeleteColumn(tableName = "bookmark", columnName = "route_search_status")
    @DeleteColumn(tableName = "bookmark", columnName = "route_search_duration")
    @DeleteColumn(tableName = "bookmark", columnName = "route_search_date")
    @DeleteColumn(tableName = "bookmark", columnName = "route_search_transport_mode")
    @DeleteColumn(tableName = "bookmark", columnName = "route_search_lat")
    @DeleteColumn(tableName = "bookmark", columnName = "route_search_lon")
    class SpecAutoMigrationFrom23To24 : AutoMigrationSpec

    /**
     * Declares that the ticketing authentication table created by the hand-written migrations is
     * removed at 31.
     */
    @DeleteTable.Entries(DeleteTable(tableName = "authentication_ticketing"))
    class SpecAutoMigrationFrom30To31 : AutoMigrationSpec

    /**
     * Removes the station bookmark table created in the 10→11 migration.
     */
    @DeleteTable.Entries(DeleteTable(tableName = "bookmark_station"))
    class SpecAutoMigrationFrom33To34 : AutoMigrationSpec

    /**
     * Drops the origin column, which was declared NOT NULL in the 28→29 rebuild.
     */
    @DeleteColumn(tableName = "history_point", columnName = "origin")
    class SpecAutoMigrationFrom34To35 : AutoMigrationSpec

    /**
     * Removes the alert_period table and, with it, its six-column unique index.
     */
    @DeleteTable(tableName = "alert_period")
    class SpecAutoMigrationFrom35To36 : AutoMigrationSpec

    /**
     * Drops authentication, which the earlier hand-written migrations rebuilt and extended.
     */
    @DeleteTable(tableName = "authentication")
    class SpecAutoMigrationFrom36To37 : AutoMigrationSpec

    /**
     * Room generates the implementation of each of these DAO accessors from the annotations on the
     * matching interface.
     */
    abstract fun addressBookmarkDao(): AddressBookmarkDao
    abstract fun cachedPlanDescriptorDao(): CachedPlanDescriptorDao
    abstract fun cachedGeneralPlanDescriptorDao(): CachedGeneralPlanDescriptorDao
    abstract fun historyPointDao(): HistoryPointDao
    abstract fun historyLineDao(): HistoryLineDao
    abstract fun transitBookmarkDao(): TransitBookmarkDao

    /**
     * DB_NAME names the database file on disk, and DB_VERSION feeds the version in the annotation
     * above.
     */
    companion object {

        const val DB_NAME = "user.db"
        /**
         * This must equal the target of the last migration step (37→38); raising it needs a new
         * auto-migration or hand-written step reaching the new value.
         */
        const val DB_VERSION = 38
    }
}
