/*
 * Rebuilds the bookmark table to take the user database from version 23 to 24. A new table is
 * created with a foreign key from point_id to history_point, every row is copied across, the old
 * table is dropped and the new one is renamed. The index is then restored, foreign keys are
 * checked and the spec's onPostMigrate hook runs last.
 */
package fr.galrotec.app.android.common.persistence.db

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.foreignKeyCheck
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@Suppress("ClassName", "RedundantVisibilityModifier")
public class UserDatabase_AutoMigration_23_24_Impl() : Migration(23, 24) {
  private val callback: AutoMigrationSpec = UserDatabase.SpecAutoMigrationFrom23To24()

  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_bookmark` (`point_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT, `name_normalized` TEXT, `deleted` INTEGER NOT NULL, `sync_id` TEXT, `sync_updated_at` INTEGER, `sync_pending` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `creation_date` INTEGER NOT NULL, `last_modification_date` INTEGER NOT NULL, FOREIGN KEY(`point_id`) REFERENCES `history_point`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
    connection.execSQL("INSERT INTO `_new_bookmark` (`point_id`,`type`,`name`,`name_normalized`,`deleted`,`sync_id`,`sync_updated_at`,`sync_pending`,`id`,`creation_date`,`last_modification_date`) SELECT `point_id`,`type`,`name`,`name_normalized`,`deleted`,`sync_id`,`sync_updated_at`,`sync_pending`,`id`,`creation_date`,`last_modification_date` FROM `bookmark`")
    connection.execSQL("DROP TABLE `bookmark`")
    connection.execSQL("ALTER TABLE `_new_bookmark` RENAME TO `bookmark`")
    // Dropping the old table also removed its indexes, so the unique index on name and type is
    // built again on the renamed table.
    connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_bookmark_name_type` ON `bookmark` (`name`, `type`)")
    foreignKeyCheck(connection, "bookmark")
    callback.onPostMigrate(connection)
  }
}
