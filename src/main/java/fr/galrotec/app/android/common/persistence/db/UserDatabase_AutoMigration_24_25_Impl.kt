/*
 * Adds remote_id to bookmark for version 24 to 25. The column is NOT NULL, so existing rows get
 * the empty-string default.
 */
package fr.galrotec.app.android.common.persistence.db

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@Suppress("ClassName", "RedundantVisibilityModifier")
public class UserDatabase_AutoMigration_24_25_Impl() : Migration(24, 25) {
  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("ALTER TABLE `bookmark` ADD COLUMN `remote_id` TEXT NOT NULL DEFAULT ''")
  }
}
