/*
 * Takes the user database from version 31 to 32 by creating cached_general_plan_descriptor, keyed
 * by its text id. Only icon may be null; every other column is required.
 */
package fr.galrotec.app.android.common.persistence.db

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@Suppress("ClassName", "RedundantVisibilityModifier")
public class UserDatabase_AutoMigration_31_32_Impl() : Migration(31, 32) {
  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("CREATE TABLE IF NOT EXISTS `cached_general_plan_descriptor` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `accessibility_name` TEXT NOT NULL, `url` TEXT NOT NULL, `type` TEXT NOT NULL, `icon` TEXT, PRIMARY KEY(`id`))")
  }
}
