/*
 * Rebuilds the metric table from scratch, discarding its rows.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration for database version 60 to version 61.
 */
class Migration60To61 extends Migration {
  public Migration60To61() {
    super(60, 61);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("DROP TABLE `metric`");
    // The inserted default joins whole epoch seconds with the three millisecond digits of %f. For
    // example, 1700000000 and 12.345 give 1700000000345 in milliseconds.
    db.execSQL("CREATE TABLE `metric` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
        " `value` TEXT NOT NULL, `upload` INTEGER NOT NULL, `inserted` INTEGER NOT NULL DEFAULT" +
        " (STRFTIME('%s','NOW') || SUBSTR(STRFTIME('%f','NOW'),4)))");
  }
}
