/*
 * Takes the user database from version 33 to 34 by dropping bookmark_station, then runs the spec's
 * onPostMigrate. The DROP has no IF EXISTS, so a missing table fails the step.
 */
package fr.galrotec.app.android.common.persistence.db

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@Suppress("ClassName", "RedundantVisibilityModifier")
public class UserDatabase_AutoMigration_33_34_Impl() : Migration(33, 34) {
  private val callback: AutoMigrationSpec = UserDatabase.SpecAutoMigrationFrom33To34()

  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("DROP TABLE `bookmark_station`")
    callback.onPostMigrate(connection)
  }
}
