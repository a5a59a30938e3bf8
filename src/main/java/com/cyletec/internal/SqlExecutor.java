package com.cyletec.internal;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class SqlExecutor {

  /** Executes the four given SQL statements in order. */
  public static void executeAll(
      final SupportSQLiteDatabase database, final String sql1, final String sql2, final String sql3, final String sql4) {
    // Statements run one by one with no transaction opened here. A failure stops the remaining
    // ones.
    database.execSQL(sql1);
    database.execSQL(sql2);
    database.execSQL(sql3);
    database.execSQL(sql4);
  }
}
