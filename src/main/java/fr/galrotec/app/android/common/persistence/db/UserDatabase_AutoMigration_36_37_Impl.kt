/*
 * Takes the user database from version 36 to 37 by dropping the authentication table. Only after
 * that does the spec's onPostMigrate run on the same connection.
 */
package fr.galrotec.app.android.common.persistence.db

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@Suppress("ClassName", "RedundantVisibilityModifier")
public class UserDatabase_AutoMigration_36_37_Impl() : Migration(36, 37) {
  private val callback: AutoMigrationSpec = UserDatabase.SpecAutoMigrationFrom36To37()

  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("DROP TABLE `authentication`")
    callback.onPostMigrate(connection)
  }
}
