package com.cyletec.internal;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class SqlExecutor {

  /** Executes the given SQL statements in order. */
  public static void executeAll(final SupportSQLiteDatabase database, final String... statements) {
    // Statements run one by one with no transaction opened here. A failure stops the remaining
    // ones.
    for (final String sql : statements) {
      database.execSQL(sql);
    }
  }

  /** Same as executeAll. */
  public static void execAll(final SupportSQLiteDatabase database, final String... statements) {
    executeAll(database, statements);
  }

  /** Same as executeAll. */
  public static void execute(final SupportSQLiteDatabase database, final String... statements) {
    executeAll(database, statements);
  }
}
