/*
 * Takes the user database from version 37 to 38 by adding the nullable integer columns
 * background_color and font_color to history_line. Existing rows get NULL in both.
 */
package fr.galrotec.app.android.common.persistence.db

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@Suppress("ClassName", "RedundantVisibilityModifier")
public class UserDatabase_AutoMigration_37_38_Impl() : Migration(37, 38) {
  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("ALTER TABLE `history_line` ADD COLUMN `background_color` INTEGER DEFAULT NULL")
    connection.execSQL("ALTER TABLE `history_line` ADD COLUMN `font_color` INTEGER DEFAULT NULL")
  }
}
