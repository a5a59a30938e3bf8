/*
 * Room migration from schema 66 to 67 that adds an empty community table keyed by a text id. IF
 * NOT EXISTS leaves an existing table untouched, and the columns must match what Room expects for
 * version 67.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration66To67 extends Migration {

  public Migration66To67() {
    super(66, 67);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase database) {
    database.execSQL(
        "CREATE TABLE IF NOT EXISTS `community` (`id` TEXT NOT NULL, `activeFrom` INTEGER, `activeTo` INTEGER, `name` TEXT NOT NULL, `description` TEXT, `terms` TEXT NOT NULL, `status` TEXT NOT NULL, `category` TEXT NOT NULL, `logo` TEXT NOT NULL, `logo2` TEXT NOT NULL, `backgroundImage` TEXT NOT NULL, `backgroundImage2` TEXT NOT NULL, `backgroundColor` INTEGER NOT NULL, PRIMARY KEY(`id`))");
  }
}
