/*
 * Room schema migration from version 41 to 42 that creates the network_state table, keyed by
 * timestamp.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration creating the network state persistence table.
 */
class NetworkStateMigration extends Migration {

  public NetworkStateMigration() {
    super(41, 42);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    // internet_available defaults to 0, so inserts that omit it store it as not available.
    database.execSQL(
        "CREATE TABLE `network_state` (`timestamp` INTEGER NOT NULL, "
            + "`internet_available` INTEGER DEFAULT 0 NOT NULL, "
            + "`network_type` TEXT NOT NULL, "
            + "`upload` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
  }
}
