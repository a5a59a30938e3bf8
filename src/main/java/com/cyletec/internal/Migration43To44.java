/*
 * Room migration from schema 43 to 44 that drops the sensing_region, transit_region and
 * transit_node tables along with all their rows.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration43To44 extends Migration {

  public Migration43To44() {
    super(43, 44);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    database.execSQL("DROP TABLE `sensing_region`");
    database.execSQL("DROP TABLE `transit_region`");
    database.execSQL("DROP TABLE `transit_node`");
  }
}
