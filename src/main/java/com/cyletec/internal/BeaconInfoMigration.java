package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Adds the columns {@code distance} and {@code proximity} to {@code beacon_info}. */
class BeaconInfoMigration extends Migration {

  /**
   * Moves the schema from version 54 to 55.
   */
  public BeaconInfoMigration() {
    super(54, 55);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    // ALTER TABLE needs a default for a NOT NULL column, so existing rows receive -1.
    database.execSQL("ALTER TABLE `beacon_info` ADD COLUMN `distance` REAL NOT NULL DEFAULT -1");
    database.execSQL("ALTER TABLE `beacon_info` ADD COLUMN `proximity` TEXT DEFAULT NULL");
  }
}
