/*
 * Takes the user database from version 32 to 33 by creating transit_bookmark, keyed by transit_id.
 * sync_status is required and sync_id may be null.
 */
package fr.galrotec.app.android.common.persistence.db

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@Suppress("ClassName", "RedundantVisibilityModifier")
public class UserDatabase_AutoMigration_32_33_Impl() : Migration(32, 33) {
  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("CREATE TABLE IF NOT EXISTS `transit_bookmark` (`transit_id` TEXT NOT NULL, `sync_status` TEXT NOT NULL, `sync_id` TEXT, PRIMARY KEY(`transit_id`))")
  }
}
