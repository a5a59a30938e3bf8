/*
 * Defines the SQLite schema for stored log lines and converts between LogLine objects and table
 * rows. onCreate builds one LogLine table with an autoincrement id and four text columns.
 * toContentValues turns a LogLine into an insertable row, and cursorToLogLine rebuilds one from a
 * queried row.
 */
package com.calvevel.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class LogLineDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "Calvevel.Logs";
    private static final int DATABASE_VERSION = 1;
    static final String TABLE_NAME = "LogLine";
    /**
     * Projection order is id, date, level, tag, message; cursorToLogLine reads columns by position
     * in exactly this order, so reordering here breaks row decoding.
     */
    static final String[] COLUMNS = new String[]{LogLineDatabaseHelper.COLUMN_ID, LogLineDatabaseHelper.COLUMN_DATE, LogLineDatabaseHelper.COLUMN_LOG_LEVEL, LogLineDatabaseHelper.COLUMN_TAG, LogLineDatabaseHelper.COLUMN_MESSAGE};
    private static final String COLUMN_ID = "_id", COLUMN_DATE = "_date", COLUMN_LOG_LEVEL = "log_level", COLUMN_TAG = "tag", COLUMN_MESSAGE = "message";
    private static final String COLUMN_SEPARATOR = ", ";
    private static final String ID_COLUMN_DEFINITION = COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT", DATE_COLUMN_DEFINITION = COLUMN_DATE + " TEXT", LOG_LEVEL_COLUMN_DEFINITION = COLUMN_LOG_LEVEL + " TEXT", TAG_COLUMN_DEFINITION = COLUMN_TAG + " TEXT", MESSAGE_COLUMN_DEFINITION = COLUMN_MESSAGE + " TEXT";
    private static final String CREATE_TABLE_SQL = "create table " + LogLineDatabaseHelper.TABLE_NAME + "("
            + ID_COLUMN_DEFINITION + COLUMN_SEPARATOR
            + DATE_COLUMN_DEFINITION + COLUMN_SEPARATOR
            + LOG_LEVEL_COLUMN_DEFINITION + COLUMN_SEPARATOR
            + TAG_COLUMN_DEFINITION + COLUMN_SEPARATOR
            + MESSAGE_COLUMN_DEFINITION + ");";
    private static final String DELETE_ALL_SQL = "delete * from " + LogLineDatabaseHelper.TABLE_NAME + ";";

    /**
     * Same limit as Logger.getMaxLogLines(): 30 when BuildUtil.isDebugging() is true, otherwise
     * 100.
     */
    private static final int MAX_LOG_LINES = BuildUtil.isDebugging() ? 30 : 100;

    /**
     * Matches every row whose id is not among the newest MAX_LOG_LINES rows by date; dates are
     * TEXT, so newest means greatest in string order.
     */
    static final String OLD_LINES_WHERE_CLAUSE = COLUMN_ID + " NOT IN (SELECT "
            + COLUMN_ID + " from " + TABLE_NAME + " ORDER BY " + COLUMN_DATE + " DESC LIMIT " + MAX_LOG_LINES + ")";

    private static final int VERSION_1 = 1, VERSION_2 = 2, VERSION_3 = 3, VERSION_4 = 4;

    LogLineDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The cursor must come from a query projected with COLUMNS: index 0 is the id and is skipped,
     * then indexes 1 to 4 feed the LogLine constructor, whose argument order differs from the
     * column order.
     */
    static com.calvevel.utils.LogLine cursorToLogLine(Cursor cursor) {
        int i = 0;

        // Skip the id column
        i++;

        String date = cursor.getString(i++);
        String logLevel = cursor.getString(i++);
        String tag = cursor.getString(i++);
        String message = cursor.getString(i++);

        return new com.calvevel.utils.LogLine(logLevel, tag, message, date);
    }

    /**
     * No id is put, so SQLite assigns one on insert; the level is stored as its getValue() text.
     */
    static ContentValues toContentValues(com.calvevel.utils.LogLine logLine) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_DATE, logLine.getDate());
        contentValues.put(COLUMN_LOG_LEVEL, logLine.getLogLevel().getValue());
        contentValues.put(COLUMN_TAG, logLine.getTag());
        contentValues.put(COLUMN_MESSAGE, logLine.getMessage());

        return contentValues;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
