/*
 * Takes the user database from version 27 to 28 by adding a nullable lines column to history_point
 * and creating the history_line table with a unique index on line_id.
 */
package fr.galrotec.app.android.common.persistence.db

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@Suppress("ClassName", "RedundantVisibilityModifier")
public class UserDatabase_AutoMigration_27_28_Impl() : Migration(27, 28) {
  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("ALTER TABLE `history_point` ADD COLUMN `lines` TEXT DEFAULT NULL")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `history_line` (`line_id` TEXT NOT NULL, `line_code` TEXT NOT NULL, `asset_name` TEXT, `asset_url` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `creation_date` INTEGER NOT NULL, `last_modification_date` INTEGER NOT NULL)")
    // The unique index rejects a second row with the same line_id.
    connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_history_line_line_id` ON `history_line` (`line_id`)")
  }
}
