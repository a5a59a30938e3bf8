/*
 * Rebuilds history_point to take the user database from version 34 to 35. A new table with the
 * target columns is filled from the old one, the old table is dropped and the new one is renamed.
 * The unique index is then recreated, and the spec's onPostMigrate runs last on the finished
 * table.
 */
package fr.galrotec.app.android.common.persistence.db

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@Suppress("ClassName", "RedundantVisibilityModifier")
public class UserDatabase_AutoMigration_34_35_Impl() : Migration(34, 35) {
  private val callback: AutoMigrationSpec = UserDatabase.SpecAutoMigrationFrom34To35()

  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_history_point` (`origin_id` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT, `name_normalized` TEXT, `address` TEXT, `address_normalized` TEXT, `address_postal_code` TEXT, `address_city` TEXT, `address_city_normalized` TEXT, `category_id` TEXT, `category` TEXT, `sub_category_id` TEXT, `sub_category` TEXT, `latitude` REAL, `longitude` REAL, `lines` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `creation_date` INTEGER NOT NULL, `last_modification_date` INTEGER NOT NULL)")
    // Copies every column by name, so existing id values are kept for rows that refer to them.
    connection.execSQL("INSERT INTO `_new_history_point` (`origin_id`,`type`,`name`,`name_normalized`,`address`,`address_normalized`,`address_postal_code`,`address_city`,`address_city_normalized`,`category_id`,`category`,`sub_category_id`,`sub_category`,`latitude`,`longitude`,`lines`,`id`,`creation_date`,`last_modification_date`) SELECT `origin_id`,`type`,`name`,`name_normalized`,`address`,`address_normalized`,`address_postal_code`,`address_city`,`address_city_normalized`,`category_id`,`category`,`sub_category_id`,`sub_category`,`latitude`,`longitude`,`lines`,`id`,`creation_date`,`last_modification_date` FROM `history_point`")
    connection.execSQL("DROP TABLE `history_point`")
    connection.execSQL("ALTER TABLE `_new_history_point` RENAME TO `history_point`")
    // The index named after latitude and longitude also covers name. Two rows may share
    // coordinates only if their names differ, and copied rows that clash on all three make this
    // statement fail.
    connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_history_point_latitude_longitude` ON `history_point` (`name`, `latitude`, `longitude`)")
    callback.onPostMigrate(connection)
  }
}
