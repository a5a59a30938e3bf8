/*
 * Rebuilds history_point for user schema 22 the way SQLite needs for a change of table definition:
 * create a copy, move every row, drop the old table and rename the copy. The spec's post-migration
 * hook then runs on the same connection.
 */
package fr.galrotec.app.android.common.persistence.db

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

internal class UserDatabase_AutoMigration_21_22_Impl : Migration(21, 22) {
  private val callback: AutoMigrationSpec = UserDatabase.SpecAutoMigrationFrom21To22()

  override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_history_point` (`origin` TEXT NOT NULL, `origin_id` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT, `name_normalized` TEXT, `address` TEXT, `address_normalized` TEXT, `address_postal_code` TEXT, `address_city` TEXT, `address_city_normalized` TEXT, `category_id` TEXT, `category` TEXT, `sub_category_id` TEXT, `sub_category` TEXT, `latitude` REAL, `longitude` REAL, `usage_count` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `creation_date` INTEGER NOT NULL, `last_modification_date` INTEGER NOT NULL)")
    // Copies ids as they are, so existing rows keep their ids; a null in any NOT NULL column of
    // the new table aborts the migration.
    connection.execSQL("INSERT INTO `_new_history_point` (`origin`,`origin_id`,`type`,`name`,`name_normalized`,`address`,`address_normalized`,`address_postal_code`,`address_city`,`address_city_normalized`,`category_id`,`category`,`sub_category_id`,`sub_category`,`latitude`,`longitude`,`usage_count`,`id`,`creation_date`,`last_modification_date`) SELECT `origin`,`origin_id`,`type`,`name`,`name_normalized`,`address`,`address_normalized`,`address_postal_code`,`address_city`,`address_city_normalized`,`category_id`,`category`,`sub_category_id`,`sub_category`,`latitude`,`longitude`,`usage_count`,`id`,`creation_date`,`last_modification_date` FROM `history_point`")
    connection.execSQL("DROP TABLE `history_point`")
    connection.execSQL("ALTER TABLE `_new_history_point` RENAME TO `history_point`")
    // Dropping the old table removed its index, so it is recreated here; duplicate origin,
    // origin_id and type rows would make this statement fail.
    connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_history_point_uniqueness` ON `history_point` (`origin`, `origin_id`, `type`)")
    callback.onPostMigrate(connection)
  }
}
